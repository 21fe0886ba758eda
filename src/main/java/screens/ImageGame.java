/*
 * A Sprite whose texture field is set directly from the constructor argument.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.Sprite;

public class ImageGame extends Sprite {
    public ImageGame(GameView gv, int texture) {
        super(gv);
        this.texture = texture;
    }
}
