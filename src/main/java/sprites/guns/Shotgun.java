/*
 * Shotgun that fires three Marbles per shot for both player and enemy, uses a fixed 600 ms
 * cooldown instead of tshootMin, and changes its Player's speed and jump values.
 */
package sprites.guns;

import nhp.otk.game.mafiaguns.R;

import sounds.SoundGame;

import sprites.Player;
import sprites.guns.bullets.Marbles;

public class Shotgun extends Gun {
	public Shotgun(Player sprite) {
		super(sprite);
		xpower = 120;
		ypower = 0;	
		xpowerPercent = 0.9f;
		ypowerPercent = 1.0f;
		spr.vxMax = 7.0f;
		spr.vyJump1 = 11.4f;
		spr.vyJump2 = 8.4f;
	}
	@Override
	protected void initParams(){
		name = "shotgun";
	}
	@Override
	public boolean shootForPlayer(){
		return shootGun();
	}
	@Override
	public boolean shootForEnemy(){
		return shootGun();
	}
	public boolean shootGun(){
		// Each Marbles gets shoot with -2, 0 or 2 as its first argument; neither withPlayer nor
		// withEnemy is called, so both sides take this same path.
		if(System.currentTimeMillis()-tshoot>600) {
			tshoot = System.currentTimeMillis();
			SoundGame.PLAY(R.raw.ball);
			Marbles b = new Marbles(this);
			gv.bullets.add(b);
			b.shoot(-2,0);
			
			b = new Marbles(this);
			gv.bullets.add(b);
			b.shoot(0,0);
			
			b = new Marbles(this);
			gv.bullets.add(b);
			b.shoot(2,0);
			return true;
		}else return false;
	}
}
