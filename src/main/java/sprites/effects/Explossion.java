/*
 * A short-lived explosion texture named by key, placed at a given point, whose alpha halves on
 * each update until it is removed.
 */
package sprites.effects;

import android.graphics.Canvas;

import nhp.otk.game.mafiaguns.GameView;

import sprites.destroies.Effect;

import utilities.ResHandler;
import utilities.TextureData;

public class Explossion extends Effect {
    private int live = 4;
    private int alpha = 255;

    public Explossion(GameView gv, float x, float y, String key){
        super(gv);
        TextureData bitmap = new ResHandler(gv.getContext()).getBitmap(key + ".png");
        texture = bitmap.texture;
        w = bitmap.w;
        h = bitmap.h;
        this.x = x;
        this.y = y;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);
        canvas.restore();
    }

    @Override
    public void update() {
        // The alpha is applied before halving, so updates set 255, 127, 63, 31, 15 and 7; live
        // reaches -1 on the fifth update and the sixth destroys it.
        pa.setAlpha(alpha);
        alpha *= .5f;
        if(live < 0) destroy();
        else live--;
    }

}
