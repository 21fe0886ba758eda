/*
 * Gun that fires a Lazer with the LAZER sound.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.Lazer;

public class LazerGun extends Gun {
    public LazerGun(Player ef) {
        super(ef);
    }

    @Override
    protected void initParams() {
        name = "lazer_gun";
        // Gun initializes tshootMin before it calls initParams, so the 800 ms cooldown set here is
        // kept.
        tshootMin = 800;
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.LAZER();
        return new Lazer(this);
    }
}
