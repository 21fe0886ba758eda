/*
 * An enemy with Enemy13's bonus-seeking navigation, bullet jumping with a run toward the bullet's
 * side, and chasing of a level bonus, plus backing away from a nearby level player when the
 * gun-name test below passes. think() applies tile hints, then the retreat, then bullet reactions,
 * then bonus chasing, and each can overwrite move set by the one before. A threatening bullet also
 * replaces any hinted drop with a jump.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy14 extends Enemy {
    public Enemy14(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy14";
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

            // with a weaker gun than the player's, back away when close
            if(gunName == "" || gunName == "shortgun"){
                if(gv.player.gunName != "" && gv.player.gunName != "shortgun") {
                    boolean right = false, left = false;

                    // The enemy backs away when within 300 units: with the player at x 500, an
                    // enemy at 650 gets move 2 and goes right, and one at 400 gets move 1. At 850
                    // or beyond, or at exactly 500, move is left unchanged.
                    if (x > gv.player.x && x < gv.player.x + 300) {
                        right = true;
                    } else if (x < gv.player.x && x > gv.player.x - 300) {
                        left = true;
                    }

                    if(right) {
                        move = 2;
                    }else if(left){
                        move = 1;
                    }
                }
            }
        }

        // jump over bullets heading this way
        for(Bullet bul : gv.bullets) {
            boolean right = false, left = false;

            // This uses the same window as Enemy12, dx * 2, which is four times the combined
            // widths ahead of the bullet.
            float dx = (w + bul.w) * 2;
            if (bul.vx > 0 && x > bul.x && x < bul.x + dx * 2) {
                right = true;
            } else if (bul.vx < 0 && x < bul.x && x > bul.x - dx * 2) {
                left = true;
            }
            if (Math.abs(y - bul.y) <= (h + bul.h) / 2.0f && (right || left)) {
                moveUpDown = 3;

                // Moving toward the side the bullet comes from overrides any retreat chosen above.
                if(right) {
                    move = 1;
                }else if(left){
                    move = 2;
                }
            }
        }

        // Checked last, so a level bonus within 8 units sets the final direction over both retreat
        // and dodge.
        if(gv.bonusies.size() > 0){
            if(Math.abs(y - gv.bonusies.get(0).y) < 8) {
                if(x < gv.bonusies.get(0).x) {
                    move = 2;
                }else if(x > gv.bonusies.get(0).x){
                    move = 1;
                }
            }
        }
    }
}
