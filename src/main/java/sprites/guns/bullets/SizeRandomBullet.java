/*
 * A marble round dealing 0.15 hurt, whose size is multiplied at creation by a random whole factor
 * from 1 to 8.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

import sprites.guns.Gun;

public class SizeRandomBullet extends Bullet {

	public SizeRandomBullet(Gun gun) {
		super(gun);
		hurt = 0.15f;
		// nextInt(8) gives 0 to 7, so the +1 keeps the factor at least 1; for example, 5 turns a
		// 10-wide texture into one 50 wide.
		float rd=new Random().nextInt(8)+1;
		w*=rd;
		h*=rd;
		dst=new Rect(-(int) w/2 , -(int) h/2 ,(int) w/2 ,(int) h/2);
	}

	protected void initParams() {
		name = "marbles";
	}

	public void draw(Canvas comps) {
		comps.save();
		comps.translate(x, y);
		comps.restore();
	}

	private Rect src;
	private Rect dst;

}
