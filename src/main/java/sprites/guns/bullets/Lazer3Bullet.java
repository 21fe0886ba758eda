/*
 * A wobbling marble round four times as wide and twice as tall as its texture. Its vertical speed
 * is nudged each frame by a cycling offset table that starts at a random index. It is removed
 * after falling past the map bottom or moving one map width beyond either side.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

import sprites.guns.Gun;

public class Lazer3Bullet extends Bullet {

	public Lazer3Bullet(Gun gun) {
		super(gun);
		hurt = 0.1f;
		w*=4;
		h*=4;
		h/=2;
		dst=new Rect(-(int) w/2 , -(int) h/2 ,(int) w/2 ,(int) h/2);
		tShoot=rd.nextInt(arr.length);
	}

	protected void initParams() {
		name = "marbles";
	}

	public void draw(Canvas comps) {
		comps.save();
		comps.translate(x, y);
		comps.rotate(a);
		comps.restore();
	}

	private float arr[]={0,-1,-2,-3,-4,-5,5,4,3,2,1};
	private int tShoot=0;
	private Rect src;
	private Rect dst;

	public void update() {
		if(++tShoot>=arr.length)
			tShoot=0;
		// The table sums to zero, so a full 11-frame cycle leaves vy unchanged while the bullet
		// weaves up and down.
		vy+=arr[tShoot]*1;
		x += vx;
		y += vy;
		a=(float) Math.toDegrees(Math.atan2(vy, vx));
		if (y > gv.map.h)
			super.destroy();
		if (x < -gv.map.w|| x > gv.map.w * 2)
			super.destroy();
		crash();
	}

	private Random rd=new Random();
}
