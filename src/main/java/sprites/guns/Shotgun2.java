/*
 * Burst gun for the player that fires Marbles in groups of three, using a 600, 50, 50 ms cycle of
 * gaps.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Marbles;

public class Shotgun2 extends Gun {
	protected int itshoot;
	/**
	 * Protected so subclasses such as Shuriken share the cycle; itshoot wraps from 3 back to 0
	 * after the third shot.
	 */
	protected long[] tshoots = new long[] { 600, 50, 50 };

	public Shotgun2(Player sprite) {
		super(sprite);
	}

	@Override
	protected void initParams() {
		name = "shotgun2";
	}

	@Override
	public boolean shootForPlayer() {
		return shootGun();
	}

	protected boolean shootGun() {
		if (System.currentTimeMillis() - tshoot > tshoots[itshoot]) {
			if (++itshoot >= tshoots.length)
				itshoot = 0;
			tshoot = System.currentTimeMillis();
			MyMedia.shoot();
			Marbles b = new Marbles(this);
			gv.bullets.add(b);
			b.withPlayer();
			return true;
		} else
			return false;
	}
}
