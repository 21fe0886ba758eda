/*
 * Cannon that fires Cannon bullets with a 150 ms cooldown and xpower 40, and sets its Player's top
 * speed to 6.0 and jump speeds to 11.4 and 8.0.
 */
package sprites.guns;

import nhp.otk.game.mafiaguns.R;

import sounds.SoundGame;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.Cannon;

public class GunCannon extends Gun {
	public GunCannon(Player ef) {
		super(ef);
		xpower = 40;
		xpowerPercent = 1.0f;
		spr.vxMax = 6.0f;
		spr.vyJump1 = 11.4f;
		spr.vyJump2 = 8.0f;
		tshootMin = 150;
	}
	@Override
	protected void initParams(){
		name = "cannon";
	}
	@Override
	protected Bullet createBullet() {
		SoundGame.PLAY(R.raw.veoveo);
		return new Cannon(this);
	}
}
