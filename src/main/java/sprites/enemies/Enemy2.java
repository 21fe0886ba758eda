/*
 * Moves this enemy by the value of its map cell and then chases the player's x. Cell values 39 and
 * 42 set moveUpDown and mark move as -1 while the enemy is more than 8 off the player's height.
 * After the shoot check, a -1 left by this or an earlier call becomes 2 or 1 by comparing x with
 * the player's.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class Enemy2 extends Enemy {

    public Enemy2(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy2";
    }

    @Override
    protected void think() {

        // The int casts truncate toward zero, so x between -gird and 0 still gives xT = 0, and
        // only x <= -gird takes the first branch.
        xT = (int) (x / MapGame.gird);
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
        if (Math.abs(y - gv.player.y) < 8) {
            shoot = true;
            // v is not a local, so when the cell lookup was skipped it still holds the value from
            // an earlier call.
            if (v == 42) {
                moveUpDown = 4;
                move = -1;
            }
        } else if (move == -1) {
            // Equal x leaves move at -1.
            if (x < gv.player.x) move = 2;
            else if (x > gv.player.x) move = 1;
        }
    }
}
