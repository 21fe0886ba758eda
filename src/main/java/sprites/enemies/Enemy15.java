/*
 * Steers this enemy from its map cell, the player, live bullets and the first entry of
 * gv.bonusies. think() applies the cell rule under the enemy, sets shoot when level with the
 * player, lets each matching bullet override the move, then turns toward the bonus when level with
 * it, so later steps win over earlier ones.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy15 extends Enemy {

    public Enemy15(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy15";
    }

    @Override
    protected void think() {
        // yT counts rows down from gv.map.h: with gird = 32, map.h = 640 and y = 600, 40 / 32
        // truncates to 1, plus 1 gives yT = 2.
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
                    // Sets moveUpDown only while more than 8 below the first bonus, or below the
                    // player when the list is empty.
                    if (gv.bonusies.size() > 0) {
                        if (y < (gv.bonusies.get(0).y - 8))
                            moveUpDown = 3;
                    } else if (y < (gv.player.y - 8))
                        moveUpDown = 3;
                    break;
                case 40:
                    move = 1;
                    break;
                case 42:
                    if (gv.bonusies.size() > 0) {
                        if (y > (gv.bonusies.get(0).y + 8))
                            moveUpDown = 4;
                    } else if (y > (gv.player.y + 8))
                        moveUpDown = 4;
                    break;
            }
        }
        // Uses the same 8-unit band as the cell checks.
        if (Math.abs(y - gv.player.y) < 8) {
            shoot = true;
            if ((gunName == "" || gunName == "shortgun"))
                if (gv.player.gunName != "" && gv.player.gunName != "shortgun")
                    moveUpDown = 3;
        }
        int i;
        boolean posXGood, cloud_v;
        float delta;
        Bullet b;
        for (i = 0; i < gv.bullets.size(); i++) {
            b = gv.bullets.get(i);
            // get enemy position in relation to the bullet
            delta = 2 * (this.w + b.w);
            // The reach is 4 * (w + b.w) past the bullet in the direction of vx: w = 16 and b.w =
            // 4 give 80, so a bullet at x = 100 with vx > 0 covers x from 100 to 180.
            if ((b.vx > 0 && this.x > b.x && this.x < b.x + delta * 2))
                posXGood = true;
            else posXGood = false;
            if ((b.vx < 0 && this.x < b.x && this.x > b.x - delta * 2))
                posXGood = true;
            // check vertical overlap with the bullet
            cloud_v = false;
            if ((Math.abs(this.y - b.y) <= (this.h + b.h) / 2.0f))
                cloud_v = true;
            // Every matching bullet overwrites move, so the last one in gv.bullets decides.
            if (cloud_v && posXGood) {
                moveUpDown = 3;
                if (b.vx > 0) move = 1;
                else if (b.vx < 0) move = 2;
            }
        }
        // Runs last, so being level with the bonus overrides a dodge move.
        if (gv.bonusies.size() > 0)
            if ((Math.abs(y - gv.bonusies.get(0).y) < 8)) {
                if (x < gv.bonusies.get(0).x)
                    move = 2;
                else if (x > gv.bonusies.get(0).x)
                    move = 1;
            }
    }
}
