/*
 * Follows the same cell-and-chase rules as Enemy2, with an empty initColor override. Cell values
 * 39 and 42 set moveUpDown and set move to -1 while more than 8 off the player's height. When
 * level it shoots and, on cell 39, keeps moveUpDown at 3 with move -1; otherwise a -1 move becomes
 * 2 or 1 from the player's x.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class Enemy4 extends Enemy {

    public Enemy4(GameView gv) {
        super(gv);
    }

    /**
     * The empty body means nothing runs here in place of the inherited initColor.
     */
    @Override
    protected void initColor() {
    }

    @Override
    protected void initParams() {
        name = "enemy4";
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
            // Enemy2 repeats this step for v == 42 with moveUpDown 4 instead.
            if (v == 39) {
                moveUpDown = 3;
                move = -1;
            }
        } else if (move == -1) {
            // Example: x = 50 with player.x = 120 gives move 2, while x = 120 leaves move at -1.
            if (x < gv.player.x) move = 2;
            else if (x > gv.player.x) move = 1;
        }
    }
}
