/*
 * An enemy whose think() keeps the base tile-hint steering but aims its jumps and drops at the
 * first bonus in gv.bonusies when one exists, falling back to the player otherwise. It still fires
 * whenever it is level with the player.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import tiles.MapGame;

public class Enemy10 extends Enemy {
    public Enemy10(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy10";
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
                    // The first bonus outranks the player: on a 39 hint with a bonus at y 200, the
                    // enemy jumps from y 150 even if the player is far below.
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

        // Checked after steering; it only arms a shot for updateOnePlayer and does not move the
        // enemy.
        if(Math.abs(y - gv.player.y) < 8) {
            shoot = true;
        }
    }
}
