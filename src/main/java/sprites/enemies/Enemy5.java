/*
 * Combines the level-with-player rules of Enemy2 and Enemy4. Within 8 of the player's height it
 * shoots and, on cell 39 or 42, keeps moveUpDown at 3 or 4 with move -1. Otherwise a -1 move, set
 * by the cell rule now or on an earlier call, is resolved by comparing x with the player's.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class Enemy5 extends Enemy {

    public Enemy5(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy5";
    }

    @Override
    protected void think() {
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
        } else if ((yT >= 0) && (yT < MapGame.hT)) {
            // This is reached only when 0 <= xT < MapGame.wT and 0 <= yT < MapGame.hT.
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
            // v comes from the last lookup that ran, which is from an earlier call when this one
            // skipped the cell read.
            switch (v) {
                case 39:
                    moveUpDown = 3;
                    move = -1;
                    break;
                case 42:
                    moveUpDown = 4;
                    move = -1;
                    break;
            }
        } else if (move == -1) {
            // Ties on x leave move at -1.
            if (x < gv.player.x) {
                move = 2;
            } else if (x > gv.player.x) {
                move = 1;
            }
        }
    }
}
