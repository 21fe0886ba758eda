/*
 * Shows a gun picked up by a player, keeps it on the player's position, and hands it over through
 * initGun after a countdown.
 */
package sprites.effects;

import android.graphics.Canvas;

import sprites.Player;
import sprites.destroies.Effect;

import utilities.ResHandler;
import utilities.TextureData;

public class BonusGun extends Effect{
    private String name;
    private Player spr;
    private int live = 32;
    public BonusGun(Player spr, String name) {
        super(spr.gv);
        this.spr = spr;
        this.name = name;
        TextureData bitmap = new ResHandler(gv.getContext()).getBitmap("characters/gun/" + name + ".png");
        texture = bitmap.texture;
        w = bitmap.w;
        h = bitmap.h;
        x = spr.x;
        y = spr.y;
        a = 90;
    }

    @Override
    public void draw(Canvas canvas) {
        x = spr.x;
        y = spr.y;
        // draw ignores the canvas, so update can pass null; live counts from 32 down to -1, and
        // the next call grants the gun and destroys the effect.
        if(live < 0) {
            spr.initGun(name);
            destroy();
        }
        else live--;

    }

    @Override
    public void update() {
        draw(null);
    }
}
