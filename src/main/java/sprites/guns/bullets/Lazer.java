/*
 * A beam drawn as a red line from its position along its velocity scaled by 1000; its update is
 * empty, so it stays where it was placed.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Color;

import sprites.Sprite;
import sprites.guns.Gun;

public class Lazer extends Bullet {

	public Lazer(Gun gun) {
		super(gun);
		hurt = 0.01f;
	}

	public float xcrash,ycrash;

	protected void initParams() {
		name = "lazer";
		// The colour is set here because this runs during the Bullet constructor; init is left
		// empty, so no texture loads.
		pa.setColor(Color.RED);
	}

	public void update() {
	}

	public void draw(Canvas comps) {
		comps.drawLine(x,y,x+vx*1000,y+vy*1000,pa);
		pa.setAlpha(alpha);
		pa.setStrokeWidth(width);
	}
	private int alpha = 255;
	private float width=6;
	protected boolean crash(Sprite mc) {
		xcrash=mc.x;
		// y of the beam at the sprite's x, checked against the sprite's vertical extent
		ycrash=(vy/vx)*(mc.x-x)+y;
		// For a beam at (0,0) with vx=12 and vy=6, a sprite at x=100 gives ycrash=50. This counts
		// as a hit when the sprite's centre y lies within h/2 of 50.
		return (ycrash<mc.y+mc.h/2) && (ycrash>mc.y-mc.h/2);
	}

	protected void init() {

	}
	public void destroy(){
		gv.bullets.remove(this);
	}
}
