/*
 * Gun that fires TargetDetecter projectiles with the CHIU sound under the base 300 ms cooldown,
 * with its assets under the name target_detecter_gun.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.TargetDetecter;

public class TargetDetecterGun extends Gun {
    public TargetDetecterGun(Player en) {
        super(en);
    }

    @Override
    protected void initParams() {
        name = "target_detecter_gun";
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.CHIU();
        return new TargetDetecter(this);
    }
}
