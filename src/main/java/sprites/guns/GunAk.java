/*
 * Automatic rifle that fires AkBullet with a random cooldown between 20 and 119 ms.
 */
package sprites.guns;

import java.util.Random;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.AkBullet;
import sprites.guns.bullets.Bullet;

public class GunAk extends Gun {
	private Random rd = new Random();
	public GunAk(Player ef) {
		super(ef);
		tshootMin = rd.nextInt(100)+20;
	}
	@Override
	protected void initParams(){
		name = "gunak";
	}
	@Override
	protected Bullet createBullet() {
		// Rerolled on every shot, so each gap before the next shot differs.
		tshootMin = rd.nextInt(100)+20;
		MyMedia.shoot();
		return new AkBullet(this);
	}
}
