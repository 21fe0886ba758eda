/*
 * Gun that fires a Ball with the MyMedia.POC sound and keeps the base cooldown, power and Player
 * movement.
 */
package sprites.guns;

import sounds.MyMedia;

import sprites.Player;
import sprites.guns.bullets.Ball;
import sprites.guns.bullets.Bullet;

public class GunBall extends Gun {
    public GunBall(Player ef) {
        super(ef);
    }

    @Override
    protected void initParams() {
        name = "gunball";
    }

    @Override
    protected Bullet createBullet() {
        MyMedia.POC();
        return new Ball(this);
    }
}
