/*
 * Gun that fires SizeRandomBullet with the VEOVEO sound and keeps the base cooldown, power and
 * Player movement, with its assets under the name water_gun.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Bullet;
import sprites.guns.bullets.SizeRandomBullet;

public class WaterGun extends Gun {
    public WaterGun(Player en) {
        super(en);
    }

    @Override
    protected void initParams() {
        name = "water_gun";
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.VEOVEO();
        return new SizeRandomBullet(this);
    }

}
