/*
 * Title screen with a background and a title image, plus a play button that is added only when the
 * game is in one-player mode at construction.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class TopScreen extends Screen {
    public TopScreen(GameView gv) {
        super(gv);
        new GameObject(this,"scr_top.png",
                544, 375,
                1088,  750);
        new GameObject(this, "top_title.png",
                544, 675,
                1080, 150);
        if (gv.ga.isOnePlay()) {
            new GameButton(this, "top_play.png",
                    544, 37.5f,
                    540, 100,
                    new GameButton.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The mode is checked again at tap time, so a tap after the mode has
                            // changed leads nowhere.
                            if (gv.ga.isOnePlay()) {
                                gv.showIntro();
                            }
                        }
                    });
        }
    }
}
