package sprites.effects;

import sprites.Sprite;
import sprites.destroies.Effect;

public class BloodsEffect extends Effect {

    public BloodsEffect(Sprite sprite){
        super(sprite.gv);
        // Three drops, all starting from this sprite's position.
        for(int i = 0; i < 3; i++){
            new BloodEffect(sprite);
        }
        // The drops move on their own, so this effect leaves the list at once.
        destroy();
    }
}
