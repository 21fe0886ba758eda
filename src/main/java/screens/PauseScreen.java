/*
 * Pause screen: show sets status 99, which GameViewCanvas does not paint, and the button sets
 * status 0, the case that draws the game info and joystick again.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class PauseScreen extends Screen {
    public PauseScreen(GameView gv) {
        super(gv);
        new GameObject(this,"pause.png",
                544, 375,
                340,  340);
        new GameButton(this,"top_play.png",
                544, 37.5f,
                540, 75,
                new GameButton.OnClickListener() {
                    @Override
                    public void onClick() {
                        gv.Status = 0;                   }
                });
    }
    @Override
    public void show() {
        super.show();
        gv.Status = 99;
    }
}
