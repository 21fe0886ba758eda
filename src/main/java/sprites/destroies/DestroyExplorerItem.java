/*
 * A fragment launched upward with a small random sideways speed, pulled back by gravity, turned to
 * face its motion and faded out.
 */
package sprites.destroies;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import sprites.Sprite;

import utilities.ResHandler;

public class DestroyExplorerItem extends Effect {
    private float vy, va, vx;
    private Paint pa = new Paint();
    private Random rd = new Random();
    private int alpha = 255;

    public DestroyExplorerItem(Sprite sprite, float x, float y, String key) {
        super(sprite.gv);
        // vy ranges from -4 to -7, and vx from 0 to 3 with a random sign.
        vy = -4 - rd.nextInt(4);
        vx = rd.nextInt(4);
        vx = !rd.nextBoolean() ? -vx : vx;
        this.x = x;
        this.y = y;
        new ResHandler(gv.getContext());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        pa.setAlpha(alpha);

        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);
        canvas.restore();
    }

    @Override
    public void update() {
        x += vx;
        y += vy;
        vy += 1;
        // The heading in degrees follows the velocity, e.g. vx 3 and vy -3 give -45.
        a = (float) Math.toDegrees(Math.atan2(vy, vx));
        alpha *= .9f;
        if (alpha <= 0) destroy();
    }
}
