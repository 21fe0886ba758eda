/*
 * Reuses Ninja unchanged except that initParams sets name to "indian".
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

public class Indian extends Ninja {

    public Indian(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "indian";
    }
}
