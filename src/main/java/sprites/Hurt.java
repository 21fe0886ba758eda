/*
 * Hit-effect sprite tied to a Player, with a random rotation from 0 to 359 degrees and an offset
 * kept within the player's size.
 */
package sprites;

import android.graphics.Canvas;

import java.util.Random;

import utilities.ResHandler;

public class Hurt extends Sprite {
	private Player spr;
	private Random rd = new Random();
	public Hurt(Player spr, float x, float y) {
		super(spr.gv);
		this.spr = spr;
		new ResHandler(gv.getContext());
		a = rd.nextInt(360);
		this.x = x;
		this.y = y;
		// Clamps x and y to the sprite's half extents.
		if(x > spr.w / 2){
			this.x = spr.w / 2;
		}else if(x < -spr.w / 2){
			this.x = -spr.w / 2;
		}
		if(y > spr.h / 2){
			this.y = spr.h / 2;
		}else if(y < -spr.h / 2){
			this.y = -spr.h / 2;
		}
	}
	@Override
	public void draw(Canvas cv) {
		// Rotates by a degrees about the canvas origin.
		cv.rotate(a);
	}
}
