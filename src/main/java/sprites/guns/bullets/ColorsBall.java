/*
 * A ball round that cycles blue, green and red across successive instances. It grows quickly from
 * a tenth of its size and bursts in its own colour when destroyed. It launches level from beside
 * the player, or from an enemy along a given angle.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;
import android.graphics.Color;

import sprites.Sprite;
import sprites.destroies.DestroyMulti;
import sprites.enemies.Enemy;
import sprites.guns.Gun;

public class ColorsBall extends Bullet {
	private float sx = 0.1f, sy = 0.1f;

	public ColorsBall(Gun gun) {
		super(gun);
		hurt = 0.15f;
	}

	/**
	 * This is shared by every instance, so each new ball takes the next colour: the first is green
	 * (0 becomes 1), then red, then blue.
	 */
	private static int type = 0;
	/** This ball's own colour, the type it was made with. */
	private int colorType;

	protected void initParams() {
		String names[] = new String[]{"ball_blue", "ball_green", "ball_red"};
		if (++type >= 3)
			type = 0;
		name = names[type];
		// This copy is needed because the static type moves on when the next ball is made.
		colorType = type;
	}

	public void draw(Canvas comps) {
		comps.save();
		comps.translate(x, y);
		comps.scale(sx, sy);
		comps.restore();
	}

	public void update() {
		super.update();
		// The scale goes 0.1, 0.6, 1.1, so growth stops after two frames, slightly above full
		// size.
		if (sx < 1) {
			sx += 0.5f;
			sy += 0.5f;
		}
	}

	public void withPlayer() {
		vx = (gun.flip ? -12f
				: 12f);
		vy = 0;
		a=0;
		x = gv.player.x + (gun.flip ? -4 : 4);
		y = gv.player.y + 0;
	}

	public void withEnemy(Sprite enemy, double a) {
		vx = (float) (Math.cos(a) * 12);
		// Vertical speed and offset use 48 against 12 horizontally; at a=π/4, vx≈8.5 and vy≈33.9.
		vy = (float) (Math.sin(a) * 48);
		this.a=(float) Math.toDegrees(a);
		x = (float) (enemy.x + 4 * Math.cos(a));
		y = (float) (enemy.y + Math.sin(a) * 48);
	}

	protected void crash() {
		// Unlike Bullet, this ball destroys itself before passing itself to the player's destroy.
		if (crash(gv.player)) {
			destroy();
			destroySprite(gv.player);
		} else
			for (int i = 0; i < gv.enemys.size(); i++) {
				Enemy enemy = gv.enemys.get(i);
				if (crash(enemy)) {
					destroySprite(enemy);
					destroy();
					break;
				}
			}
	}

	private void destroySprite(Sprite sprite) {
		sprite.destroy(this);
	}

	public void destroy() {
		// The burst takes this ball's own colour.
		switch (colorType) {
			case 0:
				new DestroyMulti(this, Color.BLUE);
				break;
			case 1:
				new DestroyMulti(this, Color.GREEN);
				break;
			case 2:
				new DestroyMulti(this, Color.RED);
				break;
		}
		gv.bullets.remove(this);
	}
}
