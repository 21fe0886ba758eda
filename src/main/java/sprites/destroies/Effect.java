/*
 * Base for visual effects: each one registers itself in gv.effects on construction and leaves that
 * list when destroyed.
 */
package sprites.destroies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.Sprite;

public class Effect extends Sprite{
    public Effect(GameView gv) {
        super(gv);
        add();
    }


    private void add() {
        gv.effects.add(this);
    }

    @Override
    public void destroy(){
        super.destroy();
        gv.effects.remove(this);
    }
}
