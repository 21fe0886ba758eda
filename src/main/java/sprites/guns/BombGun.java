/*
 * Bomb launcher that fires a Bomb with the bum sound, needs more than 1200 ms between shots and
 * slows its Player's top speed to 1.0.
 */
package sprites.guns;

import nhp.otk.game.mafiaguns.R;

import sounds.SoundGame;

import sprites.Player;
import sprites.guns.bullets.Bomb;
import sprites.guns.bullets.Bullet;

public class BombGun extends Gun {
    /**
     * These assignments run after Gun's constructor has loaded the texture and properties, so they
     * overwrite the base defaults and the Player's movement values.
     */
    public BombGun(Player p) {
        super(p);
        spr.vxMax = 1.0f;
        spr.vyJump1 = 10.5f;
        spr.vyJump2 = 6.0f;
        tshootMin = 1200;
        xpower = 120f;
        ypower = 0;
        xpowerPercent = 1.0f;
    }

    @Override
    protected void initParams() {
        name = "bombgun";
    }

    @Override
    protected Bullet createBullet() {
        SoundGame.PLAY(R.raw.bum);
        return new Bomb(this);
    }

    /**
     * Kick values start at 60, twice the base 30, and update() then decays them.
     */
    public void shoot() {
        dxshoot = 60;
        dashoot = 60;
    }
}
