/*
 * Fires ColorsBall projectiles for the player in bursts of three by replacing the single cooldown
 * with a cycle of gaps.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.ColorsBall;

public class GunBallsSmale extends Gun {
    private int itshoot;
    /**
     * Gaps in ms, indexed by itshoot: wait more than 600, then more than 50 twice, then back to
     * 600.
     */
    private long[] tshoots = new long[]{600, 50, 50};

    public GunBallsSmale(Player ef) {
        super(ef);
    }

    @Override
    protected void initParams() {
        name = "gunballsmale";
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.POC();
        return new ColorsBall(this);
    }

    @Override
    public boolean shootForPlayer() {
        // Checks the current gap before advancing the index; this path builds the ColorsBall
        // directly instead of calling createBullet.
        if (System.currentTimeMillis() - tshoot > tshoots[itshoot]) {
            MyMedia.POC();
            if (++itshoot >= tshoots.length) {
                itshoot = 0;
            }
            tshoot = System.currentTimeMillis();
            ColorsBall b = new ColorsBall(this);
            gv.bullets.add(b);
            b.withPlayer();
            return true;
        } else return false;
    }
}
