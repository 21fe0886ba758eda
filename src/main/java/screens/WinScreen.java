/*
 * Mission-complete screen whose play button behaves as in LoseScreen: intro for one player, or a
 * local restart followed by sending 100 to the peer for a server or client.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class WinScreen extends Screen {
    public WinScreen(GameView gv) {
        super(gv);
        new GameObject(this,"mission_complete.png",
                544, 375,
                1080,  126);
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
        // Status 1 has no case in GameViewCanvas, so only the base view is painted.
        gv.Status = 1;
    }
}
