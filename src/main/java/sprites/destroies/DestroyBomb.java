/*
 * Shows a red filled circle of radius 160 at a destroyed sprite's position that fades out and then
 * removes itself.
 */
package sprites.destroies;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sprites.Sprite;

public class DestroyBomb extends Effect {
    private int r = 160;
    private int alpha = 255;

    public DestroyBomb(Sprite sprite) {
        super(sprite.gv);
        x = sprite.x;
        y = sprite.y;
        w = 1;
        h = 1;
        pa.setStyle(Paint.Style.FILL_AND_STROKE);
        pa.setColor(Color.RED);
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
        // The int is truncated after each multiply, e.g. 255, 229, 206, 185, so alpha reaches 0
        // and ends the effect.
        alpha *= .9f;
        if (alpha <= 0) destroy();
    }
}
