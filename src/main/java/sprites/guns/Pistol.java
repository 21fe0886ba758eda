/*
 * Pistol that fires Marbles with the shoot sound and xpower 32, and sets its Player's top speed to
 * 8.0 and jump speeds to 11.49 and 8.5.
 */
package sprites.guns;

import nhp.otk.game.mafiaguns.R;

import sounds.SoundGame;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.Marbles;

public class Pistol extends Gun {
	public Pistol(Player p) {
		super(p);
		xpower = 32;
		xpowerPercent = 1.0f;
		spr.vxMax = 8.0f;
		spr.vyJump1 = 11.49f;
		spr.vyJump2 = 8.5f;
	}
	@Override
	protected void initParams(){
		name = "shortgun";
	}
	@Override
	protected Bullet createBullet() {
		SoundGame.PLAY(R.raw.shoot);
		return new Marbles(this);
	}
}
