/*
 * Base projectile sprite. The constructor copies the gun's power values, calls initParams to pick
 * a name, then calls init to load characters/bullet/<name>.png, so subclasses change behaviour
 * through these hooks. withPlayer and withEnemy place the bullet through shoot. Each update moves
 * it, decays its power and checks for hits against the player first, then the enemies. A bullet
 * removes itself from gv.bullets on a hit, on leaving the map bounds or when its power runs out.
 */
package sprites.guns.bullets;

import android.graphics.Canvas;

import sprites.Sprite;
import sprites.effects.Explossion;
import sprites.effects.ExplossionScale;
import sprites.guns.Gun;

import utilities.ResHandler;
import utilities.TextureData;

public class Bullet extends Sprite {
    public static int ballLiveNumber = 10;
    protected String name;
    public float vx, vy;
    private final float radius = 12;
    public float hurt = 0;
    private boolean side = true, sidetop = true;
    private static final float DAMP = 0.99f;
    public final float Gravity = 1;
    private final float Floor = 750;
    private final float BounceG = -0.95F;
    private final float minJumper = 6;
    private boolean isFloor = false;
    protected Gun gun;
    public float xpower, ypower, xpowerPercent, ypowerPercent;

    public Bullet(Gun gun) {
        super(gun.gv);
        this.gun = gun;
        this.xpower = gun.xpower;
        this.ypower = gun.ypower;
        this.xpowerPercent = gun.xpowerPercent;
        this.ypowerPercent = gun.ypowerPercent;

        // These hooks run inside this constructor, before any subclass field initializers, so an
        // override must not rely on subclass fields that have initializers.
        initParams();
        init();
    }

    protected void initParams() {
        name = "bullet";
    }

    protected void init() {
        TextureData data = new ResHandler(gv.getContext()).getBitmap("characters/bullet/" + name + ".png");
        texture = data.texture;
        w = data.w;
        h = data.h;
    }

    public void withPlayer() {
        shoot();
    }

    public void withEnemy() {
        shoot();
    }

    protected void shoot() {
        vx = (gun.flip ? -12f : 12f);
        vy = 0;
        x = gun.x + (gun.flip ? -gun.xShoot : gun.xShoot);
        y = gun.y - gun.yShoot;
        new Explossion(gv, x, y, "explossion1");
    }

    public void update() {
        // Power decays geometrically each frame. For example, xpower 32 with xpowerPercent 0.9
        // falls to about 15.3 after 7 frames, and the check at the end of update then destroys the
        // bullet.
        xpower *= xpowerPercent;
        ypower *= ypowerPercent;
        x += vx;
        y += vy;
        // The heading in degrees comes from the velocity and is used by draw's rotate.
        a = (float) Math.toDegrees(Math.atan2(vy, vx));
        if (y < -gv.map.h / 4)
            destroy();
        if (x < -gv.map.w / 2 || x > gv.map.w + gv.map.w / 2)
            destroy();
        crash();
        if (xpower < 16)
            destroy();
    }

    protected void crash() {
        // Only when the player is missed are the enemies scanned, and the scan stops at the first
        // enemy hit.
        if (crash(gv.player)) {
            gv.player.destroy(this);
            destroy();
        } else
            for (int i = 0; i < gv.enemys.size(); i++)
                if (crash(gv.enemys.get(i))) {
                    gv.enemys.get(i).destroy(this);
                    destroy();
                    return;
                }
    }

    public void draw(Canvas comps) {
        comps.save();
        comps.translate(x, y);
        comps.rotate(a);
        comps.restore();
    }


    public void destroy() {
        gv.bullets.remove(this);
        new ExplossionScale(gv, x, y, "explossion1");
    }
}
