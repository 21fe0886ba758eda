/*
 * Spawns two to five DestroyItem dots in one color from a sprite, then removes itself from the
 * effect list at once.
 */
package sprites.destroies;

import java.util.Random;

import sprites.Sprite;

public class DestroyMulti extends Effect {
    private Random rd = new Random();
    private int n = 2 + rd.nextInt(4);

    public DestroyMulti(Sprite sprite, int color){
        super(sprite.gv);
        for(int j = 0; j < n; j++){
            new DestroyItem(sprite, color);
        }
        destroy();
    }

}
