/*
 * An enemy that navigates like Enemy10, using the first bonus in gv.bonusies as its jump and drop
 * target, and also runs straight at that bonus when level with it. The bonus check comes last in
 * think(), so it overrides any left or right choice made by the tile hint.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class Enemy11 extends Enemy {
    public Enemy11(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy11";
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
                    // An empty bonus list makes the player the vertical target.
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
        // Within 8 units vertically of the first bonus, the enemy heads toward it: at x 100 with
        // the bonus at 300, move becomes 2 and it goes right. At equal x, move keeps its hinted
        // value.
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
