/*
 * A copy of the destroyed sprite's bitmap that flies off spinning 45 degrees a frame and is
 * removed once y drops below 0.
 */
package sprites.destroies;

import android.graphics.Canvas;

import java.util.Random;

import sprites.Sprite;

public class DestroyGun extends Effect {
    private Random rd = new Random();

    public DestroyGun(Sprite sprite) {
        super(sprite.gv);
        texture = sprite.getBitmap();
        x = sprite.x;
        y = sprite.y;
        w = sprite.w;
        h = sprite.h;
        a = rd.nextInt(360);
        // Upward speed of 16 to 31 falls by 0.6 a frame, so a start of 20 peaks after about 34
        // frames; vx spans -15 to 15.
        vy = 16 + rd.nextInt(16);
        vx = rd.nextInt(16);
        vx = !rd.nextBoolean() ? -vx : vx;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);
        canvas.scale(.5f, .5f);
        canvas.restore();
    }

    @Override
    public void update() {
        x += vx;
        y += vy;
        vy += -.6f;
        a += 45;
        if (y < 0) destroy();
    }
}
