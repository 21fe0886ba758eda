/*
 * An Enemy subclass whose only override sets name to "ninja".
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

public class Ninja extends Enemy {

    public Ninja(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "ninja";
    }
}
