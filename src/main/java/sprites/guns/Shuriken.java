/*
 * Shotgun2 subclass with shuriken assets; its ShurikenBullet is used by the inherited Gun paths
 * such as shootForEnemy, while shootForPlayer still goes through shootGun.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.ShurikenBullet;

public class Shuriken extends Shotgun2 {
	public Shuriken(Player p) {
		super(p);
	}
	@Override
	protected void initParams(){
		name = "shuriken";
	}
	@Override
	protected Bullet createBullet() {
		MyMedia.Makibishi();
		return new ShurikenBullet(this);
	}
}
