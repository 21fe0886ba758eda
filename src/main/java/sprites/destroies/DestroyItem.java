/*
 * A colored dot that pops out of a sprite with random speed, falls under a gravity of 1 per frame
 * and fades, removing itself once invisible.
 */
package sprites.destroies;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import sprites.Sprite;

public class DestroyItem extends Effect {
    /**
     * vx, vy and pa here hide the inherited fields of those names, so this class moves and paints
     * with its own.
     */
    private float vy, va, vx;
    private Paint pa = new Paint();
    private int r = 16;
    private Random rd = new Random();
    private int alpha = 255;

    public DestroyItem(Sprite sprite, int color){
        super(sprite.gv);
        vy = -4 - rd.nextInt(4);
        vx = rd.nextInt(4);
        vx = !rd.nextBoolean() ? -vx : vx;
        x = sprite.x;
        y = sprite.y;
        w = 1;
        h = 1;
        // Replaces the default 16 with a radius of 0 to 15.
        r = rd.nextInt(16);
        pa.setStyle(Paint.Style.FILL_AND_STROKE);
        pa.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        pa.setAlpha(alpha);
        canvas.drawCircle(x, y, r, pa);
        canvas.drawPoint(x, y, pa);
    }

    @Override
    public void update() {
        x += vx;
        y += vy;
        vy += 1;
        alpha *= .9f;
        if(alpha <= 0) destroy();
    }
}
