/*
 * An enemy with Enemy10's navigation toward the first bonus or the player, plus a scan of every
 * bullet in gv.bullets that makes it jump when one is about to reach it. The scan runs last, so a
 * threatening bullet turns any hinted drop into a jump. Left and right intent stay as the tile
 * hint set them.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy12 extends Enemy {
    public Enemy12(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy12";
    }

    @Override
    protected void think(){
        xT = (int) (x / MapGame.gird);
        yT = (int) ((gv.map.h - y) / MapGame.gird) + 1;
        if(xT < 0) {
            moveUpDown = 3;
            move = 2;
            flip = false;
        }else if(xT >= MapGame.wT) {
            moveUpDown = 3;
            move = 1;
            flip = true;
        }else if(yT >= 0 && yT < MapGame.hT) {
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
                    if(gv.bonusies.size()>0){
                        if(y < gv.bonusies.get(0).y - 8) {
                            moveUpDown = 3;
                        }
                    }else if(y < gv.player.y - 8) {
                        moveUpDown = 3;
                    }
                    break;
                case 40:
                    move = 1;
                    break;
                case 42:
                    if(gv.bonusies.size()>0){
                        if(y > gv.bonusies.get(0).y + 8) {
                            moveUpDown = 4;
                        }
                    }else if(y > gv.player.y + 8) {
                        moveUpDown = 4;
                    }
                    break;
            }
        }

        if(Math.abs(y - gv.player.y) < 8) {
            shoot = true;
        }

        // jump over bullets heading this way
        for(Bullet bul : gv.bullets) {
            boolean right = false, left = false;

            // The look-ahead window is dx * 2 = 4 * (w + bul.w); with w 32 and bul.w 8, the enemy
            // must be within 160 units ahead of the bullet in its direction of travel.
            float dx = (w + bul.w) * 2;
            if (bul.vx > 0 && x > bul.x && x < bul.x + dx * 2) {
                right = true;
            } else if (bul.vx < 0 && x < bul.x && x > bul.x - dx * 2) {
                left = true;
            }
            // Vertical overlap test: the centres may be at most half the summed heights apart, so
            // h 48 and bul.h 8 allow 28 units.
            if (Math.abs(y - bul.y) <= (h + bul.h) / 2.0f && (right || left)) {
                moveUpDown = 3;
            }
        }
    }
}
