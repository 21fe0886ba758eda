/*
 * Like the plain explosion sprite, but with a random angle of 0 to 359 and independent random x
 * and y scale factors; it fades by half each update and is removed on the sixth.
 */
package sprites.effects;

import android.graphics.Canvas;

import java.util.Random;

import nhp.otk.game.mafiaguns.GameView;

import sprites.destroies.Effect;

import utilities.ResHandler;
import utilities.TextureData;

public class ExplossionScale extends Effect {
    private int live = 4;
    private int alpha = 255;
    private Random rd = new Random();
    private float sx = 1, sy = 1;

    public ExplossionScale(GameView gv, float x, float y, String key){
        super(gv);
        TextureData bitmap = new ResHandler(gv.getContext()).getBitmap(key + ".png");
        texture = bitmap.texture;
        w = bitmap.w;
        h = bitmap.h;
        this.x = x;
        this.y = y;
        a = rd.nextInt(360);
        // nextFloat gives 0 up to but not including 1, so each axis is shrunk separately, e.g. 0.8
        // by 0.2 flattens it.
        sx = rd.nextFloat();
        sy = rd.nextFloat();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);
        canvas.scale(sx, sy);
        canvas.restore();
    }

    @Override
    public void update() {
        pa.setAlpha(alpha);
        alpha *= .5f;
        if(live < 0) destroy();
        else live--;
    }

}
