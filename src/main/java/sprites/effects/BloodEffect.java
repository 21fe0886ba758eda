/*
 * A blood texture thrown from a sprite with upward speed 8 to 23 and sideways speed -8 to 7,
 * falling 0.6 per frame and tilted along its path.
 */
package sprites.effects;

import java.util.Random;

import sprites.Sprite;
import sprites.destroies.Effect;

import utilities.ResHandler;
import utilities.TextureData;

public class BloodEffect extends Effect {
    private int live = 100;
    private Random rd = new Random();

    public BloodEffect(Sprite sprite) {
        super(sprite.gv);
        TextureData bitmap = new ResHandler(gv.getContext()).getBitmap("blood.png");
        texture = bitmap.texture;
        w = bitmap.w;
        h = bitmap.h;
        x = sprite.x;
        y = sprite.y;
        vy = 8 + rd.nextInt(16);
        vx = -8 + rd.nextInt(16);
    }

    @Override
    public void update() {
        super.update();
        vy += -0.6f;
        x += vx;
        y += vy;
        a = (float) Math.toDegrees(Math.atan2(vy, vx));
        // Because of the pre-decrement, live hits -1 on the 101st update, which destroys it.
        if(--live < 0) destroy();
    }
}
