/*
 * Spawns two to five DestroyExplorerItem pieces at a given point, then drops itself from the
 * effect list at once.
 */
package sprites.destroies;

import java.util.Random;

import sprites.Sprite;

public class DestroyExplorer extends Effect {
    private Random rd = new Random();
    private int n = 2 + rd.nextInt(4);

    public DestroyExplorer(Sprite sprite, float x, float y, String key){
        super(sprite.gv);
        for(int j = 0; j < n; j++){
            new DestroyExplorerItem(sprite, x, y, key);
        }
        destroy();
    }

}
