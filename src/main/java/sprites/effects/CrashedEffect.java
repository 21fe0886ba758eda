/*
 * A spinning copy of a crashed sprite's texture, size and angle that falls away.
 */
package sprites.effects;

import android.graphics.Canvas;

import java.util.Random;

import sprites.Sprite;
import sprites.destroies.Effect;

public class CrashedEffect extends Effect {
    private Random rd = new Random();

    public CrashedEffect(Sprite sprite){
        super(sprite.gv);
        texture = sprite.texture;
        w = sprite.w;
        h = sprite.h;
        x = sprite.x;
        y = sprite.y;
        a = sprite.a;
        // vx spans -4 to 11 and vy -4 to -7; with -0.6 added each frame, the piece only speeds up
        // downward.
        vx = rd.nextInt(16) - 4;
        vy = -rd.nextInt(4) - 4;
    }

    @Override
    public void update() {
        x += vx;
        y += vy;
        a += 60;
        vy += -0.6f;
        // Spins 60 degrees per frame and is removed once it falls below -gv.map.h.
        if(y < -gv.map.h) destroy();
    }

    @Override
    public void draw(Canvas canvas) {
        // The transform sits between save and restore, so later draws keep the canvas state.
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);
        canvas.restore();
    }
}
