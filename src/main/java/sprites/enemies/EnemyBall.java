/*
 * Combines the cell-rule steering with chasing the player's x after a vertical move. Cell values
 * 39 and 42 set moveUpDown and mark move as -1 while the enemy is more than 8 off the player's
 * height. When not level, a -1 move becomes 2 if x is less than the player's and 1 if greater;
 * when level, it only sets shoot.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class EnemyBall extends Enemy {

    public EnemyBall(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemyball";
    }

    @Override
    protected void think() {
        xT = (int) (x / MapGame.gird);
        // Example: gird = 32, map.h = 640 and y = 640 give yT = 1.
        yT = (int) ((gv.map.h - y) / MapGame.gird) + 1;
        if (xT < 0) {
            moveUpDown = 3;
            move = 2;
            flip = false;
        } else if (xT >= MapGame.wT) {
            moveUpDown = 3;
            move = 1;
            flip = true;
        } else if (yT >= 0 && yT < MapGame.hT) {
            v = gv.map.mapsMoving[xT][yT];
            switch (v) {
                case 35:
                    move = 2;
                    break;
                case 36:
                    move = 3;
                    break;
                case 37:
                    move = 1;
                    break;
                case 38:
                    move = 2;
                    break;
                case 39:
                    if (y < (gv.player.y - 8)) {
                        moveUpDown = 3;
                        move = -1;
                    }
                    break;
                case 40:
                    move = 1;
                    break;
                case 42:
                    if (y > (gv.player.y + 8)) {
                        moveUpDown = 4;
                        move = -1;
                    }
                    break;
            }
        }
        // When level, a -1 move from the cell rule is left unchanged for this call.
        if (Math.abs(y - gv.player.y) < 8) shoot = true;
        else if (move == -1) {
            if (x < gv.player.x) move = 2;
            else if (x > gv.player.x) move = 1;
        }
    }
}
