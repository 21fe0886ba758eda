/*
 * A shuriken that launches level from the gun's facing side and spins 120 degrees each frame,
 * ignoring gun power. It is removed past the map bottom or one map width beyond either side,
 * leaving a red DestroyMulti burst and a CrashedEffect.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Color;

import sprites.destroies.DestroyMulti;
import sprites.effects.CrashedEffect;
import sprites.guns.Gun;

public class ShurikenBullet extends Bullet {

	public ShurikenBullet(Gun gun) {
		super(gun);
		hurt = 0.1f;
	}

	protected void initParams() {
		name = "shuriken";
	}

	protected void shoot() {
		vx = (gun.flip ? -12f
				: 12f);
		vy = 0;
		a = 0;
		// x moves xShoot to the gun's facing side. y adds yShoot, where Bullet subtracts it.
		x = gun.x + (!gun.flip ? gun.xShoot : -gun.xShoot);
		y = gun.y + gun.yShoot;
	}

	public void draw(Canvas comps) {
		super.draw(comps);
	}

	public void update() {
		// Only x advances, so the shuriken keeps its launch height.
		x += vx;
		a += 120;

		if (y > gv.map.h)
			destroy();
		if (x < -gv.map.w || x > gv.map.w * 2)
			destroy();
		crash();
	}

	public void destroy() {
		gv.bullets.remove(this);
		new DestroyMulti(this, Color.RED);
		new CrashedEffect(this);
	}
}
