/*
 * A cannon round dealing 0.15 hurt; its init loads cannon.png directly, ignoring the name set by
 * initParams.
 */
package sprites.guns.bullets;

import sprites.guns.Gun;

import utilities.ResHandler;
import utilities.TextureData;

public class Cannon extends Bullet {

	public Cannon(Gun gun) {
		super(gun);
		hurt=0.15f;
	}
	protected void init(){
		TextureData data = new ResHandler(gv.getContext()).getBitmap("characters/bullet/cannon.png");
		texture=data.texture;
		w=data.w;
		h=data.h;
	}
}
