/*
 * A marble round shot along the gun's angle plus a given offset, bursting red when destroyed.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Color;

import sprites.destroies.DestroyMulti;
import sprites.effects.Explossion;
import sprites.guns.Gun;

public class Marbles extends Bullet {

	public Marbles(Gun gun) {
		super(gun);
		hurt = 0.1f;
	}

	protected void initParams() {
		name = "marbles";
	}

	public void draw(Canvas comps) {
		comps.save();
		comps.translate(x, y);
		comps.restore();
	}

	public void destroy() {
		new DestroyMulti(this, Color.RED);
		gv.bullets.remove(this);
	}

	public void shoot(float a, float dis) {
		double ag = Math.toRadians(gun.a + a);
		vx = (float) (Math.cos(ag) * 12);
		vy = (float) (Math.sin(ag) * 48);
		this.a = (float) Math.toDegrees(ag);
		// The spawn point sits dis+100 units along the aim. For example, gun.a 0, a 90 and dis 20
		// place it 120 units along +y, with vx near 0 and vy 48.
		x = (float) (gun.x + (dis + 100f) * Math.cos(ag));
		y = (float) (gun.y + (dis + 100f) * Math.sin(ag));
		new Explossion(gv, x, y, "explossion1");
	}
}
