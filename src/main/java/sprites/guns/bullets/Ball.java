/*
 * A ball round dealing 0.2 hurt that leaves a red DestroyMulti burst and removes itself from
 * gv.bullets when destroyed.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Color;

import sprites.destroies.DestroyMulti;
import sprites.guns.Gun;

public class Ball extends Bullet {

	public Ball(Gun gun) {
		super(gun);
		hurt=0.2f;
	}
	protected  void initParams() {
		name="ball";
	}
	
	public void draw(Canvas comps) {
		comps.save();
		comps.translate(x, y);
		comps.restore();
	}
	public void destroy(){
		new DestroyMulti(this, Color.RED);
		gv.bullets.remove(this);
	}
}
