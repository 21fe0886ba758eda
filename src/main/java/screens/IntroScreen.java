/*
 * Intro screen holding an enemy picture and a play button that starts the game. Both are built
 * only if the map offers an intro path at construction; otherwise the fields stay null and show
 * skips them.
 */
package screens;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class IntroScreen extends Screen {
    private GameObject enemyIntro;
    private GameObject btPlay;

    public IntroScreen(GameView gv) {
        super(gv);
        String path =  gv.map.getEnemyIntroPath();
        if (path != null) {
             enemyIntro = new GameObject(this,path,
                    544, 375,
                   340,  340);
             btPlay = new GameButton(this,"top_play.png",
                     544, 37.5f,
                     540, 75,
                     new GameButton.OnClickListener() {
                         @Override
                         public void onClick() {
                             gv.play();
                         }
                     });
        }
    }

    @Override
    public void show() {
        super.show();
        // Status 101 makes GameViewCanvas call drawIntro, and the posted repaint shows it.
        gv.Status = 101;
        gv.gvc.draw();
        if (enemyIntro != null) {
            // The path is read again because it may differ from the one used at construction; a
            // null now hides both objects.
            String path =  gv.map.getEnemyIntroPath();
            if (path != null) {
                enemyIntro.texture(path);
                enemyIntro.setVisible(true);
                btPlay.setVisible(true);
            } else {
                enemyIntro.setVisible(false);
                btPlay.setVisible(false);
            }
        }
    }
}
