/*
 * Combines the cell-rule steering with bullet dodging and a gun-dependent horizontal move near the
 * player. When level with the player it shoots, and if its own gunName is "" or "shortgun" while
 * the player's is neither, it sets move from its side of the player within 300 units of x. The
 * bullet loop runs afterward, so a matching bullet's move replaces that choice.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy8 extends Enemy {

    public Enemy8(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy8";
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
            if ((gunName == "" || gunName == "shortgun"))
                if (gv.player.gunName != "" && gv.player.gunName != "shortgun") {
                    // keep away from a player with a stronger gun
                    boolean enemyPosXGood = false;
                    // This int delta is local to the block, so it does not clash with the float
                    // delta declared after it.
                    int delta = 300;
                    // Example: player.x = 400 makes x strictly between 100 and 700 count, and x
                    // exactly 400 matches neither test.
                    if ((this.x > gv.player.x && this.x < gv.player.x + delta))
                        enemyPosXGood = true;
                    if ((this.x < gv.player.x && this.x > gv.player.x - delta))
                        enemyPosXGood = true;
                    if (enemyPosXGood) {
                        // These values are the reverse of the chase step in Enemy2, which sets 2
                        // when x is below the player's.
                        if (this.x < gv.player.x)
                            move = 1;
                        else if (this.x > gv.player.x)
                            move = 2;
                    }
                }
        }
        int i;
        boolean posXGood, cloud_v;
        float delta;
        Bullet b;
        for (i = 0; i < gv.bullets.size(); i++) {
            b = gv.bullets.get(i);
            // get enemy position in relation to the bullet
            delta = 2 * (this.w + b.w);
            // The reach ahead of the bullet is 4 * (w + b.w), for example 80 for w = 16 and b.w =
            // 4; only this test can clear posXGood.
            if ((b.vx > 0 && this.x > b.x && this.x < b.x + delta * 2))
                posXGood = true;
            else posXGood = false;
            if ((b.vx < 0 && this.x < b.x && this.x > b.x - delta * 2))
                posXGood = true;
            // check vertical overlap with the bullet
            cloud_v = false;
            // The vertical test is |y - b.y| <= (h + b.h) / 2, so h = 32 and b.h = 8 tolerate 20.
            if ((Math.abs(this.y - b.y) <= (this.h + b.h) / 2.0f))
                cloud_v = true;
            if (cloud_v && posXGood) {
                moveUpDown = 3;
                if (b.vx > 0)
                    move = 1;
                else if (b.vx < 0)
                    move = 2;
            }
        }
    }
}
