/*
 * Mission-failed screen with a play button whose action depends on the game mode: one player goes
 * back to the intro, while a server or client restarts play locally and then sends 100 to the
 * peer. If none of the three modes is set, the tap does nothing.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class LoseScreen extends Screen{
    public LoseScreen(GameView gv) {
        super(gv);
        new GameObject(this,"mission_failed.png",
                544, 375,
                845,  123);
        new GameButton(this,"top_play.png",
                    544, 37.5f,
                    540, 75,
                    new GameButton.OnClickListener() {
                        @Override
                        public void onClick() {
                            if (gv.ga.isOnePlay()) {
                                gv.showIntro();
                            } else if (gv.ga.isServer()) {
                                gv.play();
                                gv.ga.thrServer.send(100);
                            } else if (gv.ga.isClient()) {
                                gv.play();
                                gv.ga.thrClient.send(100);
                            }
                        }
                    });
    }
    @Override
    public void show() {
        super.show();
        // GameViewCanvas has no case for -1, so only the base view is painted.
        gv.Status = -1;
    }
}
