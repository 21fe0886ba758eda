/*
 * Bomb launcher that, unlike BombGun, keeps the base 300 ms cooldown and the Player's movement; it
 * sets xpower to 128 and plays MyMedia.TACH for each bomb.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bomb;
import sprites.guns.bullets.Bullet;

public class BombGun2 extends Gun {
	public BombGun2(Player p) {
		super(p);
		xpower = 128f;
		ypower = 0;
	}
	@Override
	protected void initParams(){
		name = "bombgun2";
	}
	@Override
	protected Bullet createBullet() {
		MyMedia.TACH();
		return new Bomb(this);
	}

}
