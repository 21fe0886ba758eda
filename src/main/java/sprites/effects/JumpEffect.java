/*
 * Draws a stroked oval at a jumping player's x, half its height lower in y, which grows toward a
 * speed-scaled size and fades.
 */
package sprites.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import sprites.Player;
import sprites.destroies.Effect;

import utilities.ResHandler;

public class JumpEffect extends Effect {
    private RectF rectF = new RectF();
    private int alpha = 255;
    private float wmax, hmax;
    public JumpEffect(Player spr, int color){
        super(spr.gv);
        x = spr.x;
        y = spr.y - spr.h / 2;
        // With vxMax 12, f is 1, so the ring grows toward the player's width by 16; a vxMax of 6
        // halves both.
        float f = spr.vxMax / 12.0f;
        wmax = spr.w * f;
        hmax = 16 * f;
        pa.setColor(color);
        pa.setStyle(Paint.Style.STROKE);
        pa.setStrokeWidth(4);
        // Expects jump.png to be present in ResHandler.TEXTUREIDS already.
        texture = ResHandler.TEXTUREIDS.get("jump.png").texture;
    }

    @Override
    public void draw(Canvas canvas) {
        rectF.left = x - w / 2;
        rectF.right = x + w / 2;
        rectF.top = y - h / 2;
        rectF.bottom = y + h / 2;
        canvas.drawOval(rectF, pa);
    }

    @Override
    public void update() {
        // ease the ring's size toward its maximum while fading out
        w += (wmax - w) / 10;
        h += (hmax - h) / 10;
        // Truncation gives 255, 252, 249; below 100 alpha drops by 1 per step, so it reaches 0 and
        // ends the effect.
        alpha *= .99f;
        pa.setAlpha(alpha);
        if(alpha <= .01f) destroy();
    }

}
