/*
 * Shuriken subclass whose createBullet returns a GunPoleaxBullet with the Makibishi sound.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.GunPoleaxBullet;

public class GunPoleax extends Shuriken {
	public GunPoleax(Player p) {
		super(p);
	}
	@Override
	protected void initParams(){
		// Uses the class name, so assets load from characters/gun/GunPoleax.png and GunPoleax.txt.
		name = getClass().getSimpleName();
	}
	@Override
	protected Bullet createBullet() {
		MyMedia.Makibishi();
		return new GunPoleaxBullet(this);
	}
}
