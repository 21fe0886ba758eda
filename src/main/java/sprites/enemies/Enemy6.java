/*
 * Combines the cell-rule steering with bullet dodging that changes only moveUpDown. think() sets
 * move, moveUpDown and flip from the map cell, sets shoot within 8 of the player's height, then
 * sets moveUpDown to 3 if any bullet in gv.bullets is heading at the enemy within range and
 * overlaps it vertically. move is left as the cell rule chose.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy6 extends Enemy {

    public Enemy6(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy6";
    }

    @Override
    protected void think() {
        // The xT bounds are handled before any array read, and yT is range-checked in the third
        // branch.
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
        }


        int i;
        boolean posXGood, cloud_v;
        float delta;
        Bullet b;
        for (i = 0; i < gv.bullets.size(); i++) {
            b = gv.bullets.get(i);
            // get enemy position in relation to the bullet
            delta = 2 * (this.w + b.w);
            // The reach is delta * 2 = 4 * (w + b.w): w = 16 and b.w = 4 give 80 past the bullet
            // in its direction of travel, and a bullet with vx == 0 never matches.
            if ((b.vx > 0 && this.x > b.x && this.x < b.x + delta * 2))
                posXGood = true;
            else posXGood = false;
            if ((b.vx < 0 && this.x < b.x && this.x > b.x - delta * 2))
                posXGood = true;
            // check vertical overlap with the bullet
            cloud_v = false;
            // Counts as overlap when |y - b.y| is at most half the summed heights, so h = 32 and
            // b.h = 8 allow 20.
            if ((Math.abs(this.y - b.y) <= (this.h + b.h) / 2.0f))
                cloud_v = true;
            if (cloud_v && posXGood) {
                moveUpDown = 3;
            }
        }
    }
}
