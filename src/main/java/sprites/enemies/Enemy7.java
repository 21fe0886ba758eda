/*
 * Works like Enemy6, but a dodged bullet also sets move: vx > 0 gives move 1 and vx < 0 gives move
 * 2, replacing the cell rule's choice. The order is cell rule, then shoot check, then the bullet
 * loop, so a matching bullet wins over the cell's move for that call.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy7 extends Enemy {

    public Enemy7(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy7";
    }

    @Override
    protected void think() {
        xT = (int) (x / MapGame.gird);
        // Rows count down from the map's top: gird = 32, map.h = 640 and y = 500 give 140 / 32,
        // truncated to 4, plus 1 = 5.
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
                    // moveUpDown changes only when the enemy is more than 8 below the player:
                    // player.y = 100 needs y < 92.
                    if (y < (gv.player.y - 8))
                        moveUpDown = 3;
                    break;
                case 40:
                    move = 1;
                    break;
                case 42:
                    if (y > (gv.player.y + 8))
                        moveUpDown = 4;
                    break;
            }
        }
        if (Math.abs(y - gv.player.y) < 8) {
            shoot = true;
        }


        int i;
        boolean posXGood, cloud_v;
        float delta;
        Bullet b;
        for (i = 0; i < gv.bullets.size(); i++) {
            b = gv.bullets.get(i);
            // get enemy position in relation to the bullet
            delta = 2 * (this.w + b.w);
            // Only this test resets posXGood; the next one can set it but never clear it, so the
            // two directions are OR-ed.
            if ((b.vx > 0 && this.x > b.x && this.x < b.x + delta * 2))
                posXGood = true;
            else posXGood = false;
            if ((b.vx < 0 && this.x < b.x && this.x > b.x - delta * 2))
                posXGood = true;
            // check vertical overlap with the bullet
            cloud_v = false;
            if ((Math.abs(this.y - b.y) <= (this.h + b.h) / 2.0f))
                cloud_v = true;
            // With several matching bullets, the last one in the list sets move.
            if (cloud_v && posXGood) {
                moveUpDown = 3;
                if (b.vx > 0) move = 1;
                else if (b.vx < 0) move = 2;
            }
        }
    }
}
