/*
 * Combines the cell-rule steering with bullet dodging and a gun-dependent height change. After the
 * cell rule, being within 8 of the player's height sets shoot, and also sets moveUpDown to 3 if
 * this enemy's gunName is "" or "shortgun" while the player's is neither. A matching bullet then
 * sets moveUpDown to 3 and sets move from the sign of the bullet's vx.
 */
package sprites.enemies;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

public class Enemy9 extends Enemy {

    public Enemy9(GameView gv) {
        super(gv);
    }

    @Override
    protected void initParams() {
        name = "enemy9";
    }

    @Override
    protected void think() {
        xT = (int) (x / MapGame.gird);
        // The + 1 offsets the row: y = gv.map.h gives yT = 1, not 0.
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
            // Enemy8 changes move at this point, but here only moveUpDown is set.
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
            // The reach is delta * 2 = 4 * (w + b.w), so w = 16 and b.w = 4 cover 80 past the
            // bullet's x in the direction of vx.
            if ((b.vx > 0 && this.x > b.x && this.x < b.x + delta * 2))
                posXGood = true;
            else posXGood = false;
            if ((b.vx < 0 && this.x < b.x && this.x > b.x - delta * 2))
                posXGood = true;
            // check vertical overlap with the bullet
            cloud_v = false;
            if ((Math.abs(this.y - b.y) <= (this.h + b.h) / 2.0f))
                cloud_v = true;
            // Matches from several bullets overwrite each other, and the last one in gv.bullets
            // decides move.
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
