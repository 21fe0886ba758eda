/*
 * A GameViewParent subclass whose every frame fills the whole surface with a random colour;
 * nextInt covers all 32 bits, so alpha is random too.
 */
package nhp.otk.game.mafiaguns;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

import tiles.MapGame;

public class TopGame extends GameViewParent {
    private MapGame map;

    public TopGame(Context context) {
        super(context);
    }
    private Random random = new Random();

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        canvas.drawColor(random.nextInt());
    }
}
