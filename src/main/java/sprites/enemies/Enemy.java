/*
 * Runs an enemy fighter built on Player, steered either by its own think() logic or by the
 * on-screen joystick. Each updateOnePlayer call first lets think() set two intents from the map's
 * per-tile movement hints: move (1 left, 2 right, anything else no thrust) and moveUpDown (3 jump,
 * 4 drop, -1 none). It then applies velocity and gravity, handles falling off the map, acts on the
 * intents through jump(), down() and shoot(), and places sprite and gun through draw(). Subclasses
 * replace think(). A network client reports jumps, drops, shots and direction changes through
 * gv.ga.thrClient as numeric codes, and falling off the map spends one of the lives in
 * gv.map.live, with the game won at zero.
 */
package sprites.enemies;

import alvavik.Joytic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import nhp.otk.game.mafiaguns.GameView;

import sounds.MyMedia;

import sprites.Bonus;
import sprites.Player;
import sprites.effects.BonusGun;
import sprites.effects.JumpEffect;

import tiles.MapGame;

public class Enemy extends Player {
    protected Random rd;
    /**
     * 1 thrusts left with flip set and 2 thrusts right with flip cleared; any other value, such as
     * 3 from a tile hint, adds no thrust, so friction slows the enemy.
     */
    protected int move;

    /**
     * Tile column and row under the enemy, recomputed by think(); the row counts down from the
     * map's top.
     */
    protected int xT;
    protected int yT;
    protected int v;

    /**
     * jump() always resets this to -1, while down() resets it only when it acts.
     */
    protected int moveUpDown;
    private Paint paText;

    public Enemy(GameView gv) {
        super(gv);
        rd = new Random();

        moveUpDown = -1;
        move = 2;
        paText = new Paint();
        paText.setTextSize(32);
        paText.setColor(Color.RED);
        paText.setStyle(Paint.Style.STROKE);
        init();
    }

    @Override
    protected void initColor() {
        pa.setColor(Color.GREEN);
    }

    @Override
    protected void initParams() {
        name = "enemy";
        x = 51 * 16;
        flip = true;
    }

    protected void think(){
        thinkLeftRight();
    }

    private void thinkLeftRight() {
        // Being level with the player to within 8 units arms a shot, which updateOnePlayer fires
        // after moving.
        if(Math.abs(y - gv.player.y) < 8) {
            shoot = true;
        }

        xT = (int) (x / MapGame.gird);
        // For example, with map.h 640, gird 32 and y 600, (640 - 600) / 32 = 1, so yT is 2.
        yT = (int) ((gv.map.h - y) / MapGame.gird) + 1;
        // Off either edge the enemy jumps and heads back inward; the tile grid is read only inside
        // both bounds.
        if(xT < 0) {
            moveUpDown = 3;
            move = 2;
            flip = false;
        }else if(xT >= MapGame.wT) {
            moveUpDown = 3;
            move = 1;
            flip = true;
        }else if(yT >= 0 && yT < MapGame.hT) {
            // steer by the movement hint of the current tile
            v = gv.map.mapsMoving[xT][yT];

            // Hint values not listed leave move and moveUpDown unchanged, so an intent persists
            // until another hinted tile replaces it.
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
                    // Jumps give positive vy, so y grows upward: this jumps only when more than 8
                    // units below the player, and 42 drops only when more than 8 units above.
                    if(y < gv.player.y - 8) {
                        moveUpDown = 3;
                    }
                    break;
                case 40:
                    move = 1;
                    break;
                case 42:
                    if(y > gv.player.y + 8) {
                        moveUpDown = 4;
                    }
                    break;
            }
        }
    }

    public void updateOnePlayer(){
        // Above yMap the enemy is pushed down 32 units and yMap becomes twice the map height; that
        // update skips thinking, physics and actions.
        if(y > yMap) {
            y -= 32;
            yMap = gv.map.h * 2;
        }else {
            if(gun != null) gun.update();

            tCanJump--;

            // Deciding before moving means a new move value changes vx only after x has advanced
            // with the old one.
            think();

            x += vx;
            // With vx 5, x gains 5 and vx decays to 4.5; a right thrust below then makes it 5.5,
            // because the vxMax check (say 5) comes before adding 1.
            vx *= 0.9f;

            vy += Gravity;
            // Fall speed limit: any vy below -32 becomes -31.
            if (vy < -32) {
                vy = -31;
            }
            y += vy;
            // Landing is tested only while falling; a hit refills jumps to canJumpMax, and a miss
            // clears canDown.
            if (vy < 0) {
                if (crashD()) {
                    canJump = canJumpMax;
                } else {
                    canDown = false;
                }
            }
            // Falling more than a map height below zero spends one life; at zero gv.win() runs,
            // and destroy() runs either way.
            if (y < -gv.map.h) {
                MyMedia.fall();

                gv.map.live --;
                if(gv.map.live > 0) {
                    flip = true;
                }else {
                    gv.win();
                }
                destroy();
            }

            switch (move) {
                case 1:
                    flip = true;
                    if (vx > -vxMax)
                        vx -= 1;
                    break;
                case 2:
                    flip = false;
                    if (vx < vxMax)
                        vx += 1;
                    break;
            }

            switch (moveUpDown) {
                case 3:
                    jump();
                    break;
                case 4:
                    down();
                    break;
            }

            // Clearing the flag first limits shots to one per update; shoot() may still refuse.
            if (shoot) {
                shoot = false;
                shoot();
            }
        }


        // This runs in both branches so that sprite and gun follow the enemy; draw() never uses
        // the canvas, so null is accepted.
        draw(null);
    }

    @Override
    public void shoot() {
        // A shot needs the gun's approval and spends one bullet; the last bullet discards the gun
        // and creates a BonusGun with "shortgun" for this enemy, and a client then sends code 2.
        if(gun != null && gun.shootForEnemy()) {
            gun.shoot();
            gun.bulletCount --;
            if(gun.bulletCount <= 0) {
                gun.destroy();
                gun = null;
                new BonusGun(this, "shortgun");
            }

            if(gv.ga.isClient())
                gv.ga.thrClient.send(2);
        }
    }

    @Override
    public void draw(Canvas c) {
        // Only positions the bitmap and gun; nothing is painted.
        bm.x = x;
        bm.y = y;

        if(gun != null) {
            float dx;
            if (flip){
                dx = gun.dxshoot;
            }else{
                dx = -gun.dxshoot;
            }
            float gx = x + dx;
            float gy = y;
            gun.x = gx;
            gun.y = gy;
            gun.flip = flip;
            // In one-player mode the gun aims at 180, mirrored vertically, when the enemy is right
            // of the player, and at 0 otherwise; in two-player mode it follows flip. dashoot then
            // tilts the angle, with its sign set by which side of the player the enemy is on.
            if(gv.ga.isOnePlay()) {
                if (x > gv.player.x) {
                    gun.a = 180;
                    gun.flipy = true;
                } else {
                    gun.a = 0;
                    gun.flipy = false;
                }
            }else {//if twoplay
                if (flip) {
                    gun.a = 180;
                    gun.flipy = true;
                } else {
                    gun.a = 0;
                    gun.flipy = false;
                }
            }
            if(x > gv.player.x) {
                gun.a -= gun.dashoot;
            }else {
                gun.a += gun.dashoot;
            }
        }
    }

    @Override
    public void destroy() {
        // In one-player mode the enemy is removed from gv.enemys and replaced through
        // createEnemy(1); a two-player client restarts instead, and otherwise nothing happens.
        if(gv.ga.isOnePlay()) {
            super.destroy();
            gv.enemys.remove(this);
            gv.map.createEnemy(1);
        }else {
            if(gv.ga.isClient()) {
                restart();
            }
        }
    }

    @Override
    public void jump() {
        // tCanJump = 10 blocks another jump for 10 updates, because updateOnePlayer lowers it by
        // one each time.
        if (canJump > 0 && tCanJump <= 0) {
            MyMedia.JUMP(0.2f);
            canJump--;
            tCanJump = 10;
            // The last jump is weaker: with canJump 2 the first jump gives vy 11.49 and leaves 1,
            // and the next gives 8.5 and leaves 0.
            if(canJump > 0)
                vy = 11.49f;
            else
                vy = 8.5f;

            new JumpEffect(this, color);
            if(gv.ga.isClient())
                gv.ga.thrClient.send(1);
        }

        // The request is consumed even when the jump is refused, so think() must ask again.
        moveUpDown = -1;
    }

    @Override
    public void down() {
        // If canDown is already set, moveUpDown stays 4 and down() is retried each update until
        // falling clears canDown.
        if (!canDown) {
            canDown = true;
            moveUpDown = -1;
            if(gv.ga.isClient())
                gv.ga.thrClient.send(3);
        }
    }

    @Override
    public void bonus(Bonus name) {
        super.bonus(name);

        // A "live" bonus also raises the lives counter that falling off the map spends.
        if(name.name == "live") {
            gv.map.live ++;
        }
    }

    @Override
    public void control(){
        // Holding a direction keeps accelerating up to vxMax; a client sends code 0, then x, y, vx
        // and vy, then 0 for left or 1 for right.
        switch (gv.joytic.moveLefRig) {
            case Joytic.LEFT:
                flip = true;
                if (vx > -vxMax)
                    vx -= 1;
                if(gv.ga.isClient()) {
                    gv.ga.thrClient.send(0);
                    gv.ga.thrClient.send(x);
                    gv.ga.thrClient.send(y);
                    gv.ga.thrClient.send(vx);
                    gv.ga.thrClient.send(vy);
                    gv.ga.thrClient.send(0);
                }
                break;
            case Joytic.RIGHT:
                flip = false;
                if(vx < vxMax)
                    vx += 1;
                if(gv.ga.isClient()){
                    gv.ga.thrClient.send(0);
                    gv.ga.thrClient.send(x);
                    gv.ga.thrClient.send(y);
                    gv.ga.thrClient.send(vx);
                    gv.ga.thrClient.send(vy);
                    gv.ga.thrClient.send(1);
                }
                break;
        }

        switch (gv.joytic.moveUpDown) {
            case Joytic.UP:
                jump();
                break;
            case Joytic.DOWN:
                down();
                break;
        }

        if(gv.joytic.shoot) {
            shoot();
        }
    }

    @Override
    public void controlTwoPlay(){
        // Acts only on a change of direction: vx goes straight to full speed, and a client sends
        // 0, x, y, then 0 for left or 1 for right, without velocities; holding a direction sends
        // nothing.
        switch (gv.joytic.moveLefRig) {
            case Joytic.LEFT:
                if(!flip) {
                    flip = true;
                    vx = -vxMax;
                    if (gv.ga.isClient()) {
                        gv.ga.thrClient.send(0);
                        gv.ga.thrClient.send(x);
                        gv.ga.thrClient.send(y);
                        gv.ga.thrClient.send(0);
                    }
                }
                break;
            case Joytic.RIGHT:
                if (flip) {
                    flip = false;
                    vx = vxMax;
                    if (gv.ga.isClient()) {
                        gv.ga.thrClient.send(0);
                        gv.ga.thrClient.send(x);
                        gv.ga.thrClient.send(y);
                        gv.ga.thrClient.send(1);
                    }
                }
                break;
        }

        switch (gv.joytic.moveUpDown) {
            case Joytic.UP:
                jump();
                break;
            case Joytic.DOWN:
                down();
                break;
        }

        if(gv.joytic.shoot) {
            shoot();
        }
    }
}
