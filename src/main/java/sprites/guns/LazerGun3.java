/*
 * Gun that fires Lazer3Bullet with the MyMedia.CHIU sound under the base 300 ms cooldown, with its
 * assets under the name gunlazer3.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.Lazer3Bullet;

public class LazerGun3 extends Gun {
    public LazerGun3(Player ef) {
        super(ef);
    }

    @Override
    protected void initParams() {
        name = "gunlazer3";
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.CHIU();
        return new Lazer3Bullet(this);
    }

}
