/*
 * Checks enemy behaviour in a game that is already playing. landed() spawns one enemy and runs 80
 * frames so that it has settled before it is returned. thinkOn() places that enemy over a chosen
 * movement hint with the player above or below it, then runs a single think(). The other tests
 * check shooting against the player's height, the cost of falling off, and the spawn limits.
 */
package sprites.enemies;

import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;

import nhp.otk.game.mafiaguns.GameActivity;
import nhp.otk.game.mafiaguns.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tiles.MapGame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class EnemyTest {
    private final GameActivity ga = playing();
    private final GameView gv = ga.gv;

    private Enemy landed() {
        gv.map.createEnemy(1);
        frames(ga, 80);
        return gv.enemys.get(0);
    }

    /** Puts the enemy in tile (xT, yT), counted from the top, over the given hint and thinks. */
    private void thinkOn(Enemy e, int hint, float playerDy) {
        // Tile rows count from the top, so the row becomes a y that grows upward: for yT 10, y is
        // map.h minus 304.
        int xT = 3, yT = 10;
        e.x = xT * 32 + 16;
        e.y = gv.map.h - (yT - 1) * 32 - 16;
        gv.player.y = e.y + playerDy;
        gv.map.mapsMoving[xT][yT] = (byte) hint;
        // Resetting move and moveUpDown first means the asserted values come only from this
        // think() call.
        e.move = 0;
        e.moveUpDown = -1;
        e.think();
    }

    @Test
    public void mapHintsSteerTheEnemy() {
        Enemy e = landed();
        for (int hint : new int[]{35, 38}) {
            thinkOn(e, hint, 100);
            assertEquals(2, e.move);
        }
        for (int hint : new int[]{37, 40}) {
            thinkOn(e, hint, 100);
            assertEquals(1, e.move);
        }
        thinkOn(e, 36, 100);
        assertEquals(3, e.move);
        thinkOn(e, 39, 100);
        assertEquals(3, e.moveUpDown);
        // Hint 39 gives moveUpDown 3 only while the player is 100 above the enemy; with the player
        // below, it stays -1. Hint 42 is the reverse.
        thinkOn(e, 39, -100);
        assertEquals(-1, e.moveUpDown);
        thinkOn(e, 42, -100);
        assertEquals(4, e.moveUpDown);
        thinkOn(e, 42, 100);
        assertEquals(-1, e.moveUpDown);

        // Outside either edge of the map, think() overrides the hints.
        e.x = -40; // past the left edge: back right with a jump
        e.think();
        assertEquals(2, e.move);
        assertEquals(3, e.moveUpDown);
        e.x = MapGame.wT * 32 + 8;
        e.think();
        assertEquals(1, e.move);
    }

    @Test
    public void shootsOnlyWhenLevelWithThePlayer() throws InterruptedException {
        Enemy e = landed();
        // The 310 ms sleep lets the gun fire on the first call.
        Thread.sleep(310); // past the gun's cooldown
        int bullets = gv.bullets.size();
        // The player is 100 away in y, so no bullet is fired; at 4 away, exactly one is.
        gv.player.y = e.y + 100;
        e.updateOnePlayer();
        assertEquals(bullets, gv.bullets.size());
        gv.player.y = e.y + 4;
        e.updateOnePlayer();
        assertEquals(bullets + 1, gv.bullets.size());
    }

    @Test
    public void fallingOffCostsAMapLifeAndSpawnsStayWithinCapAndLives() {
        Enemy e = landed();
        // Any y below -map.h counts as fallen off, and the next frame removes the enemy.
        e.y = -gv.map.h - 1;
        frames(ga, 1);
        assertEquals(8, gv.map.live);
        assertFalse(gv.enemys.contains(e));
        assertEquals(1, gv.enemys.size()); // replaced

        // With one enemy alive, asking for another adds none. After map.live is set to 2, two
        // calls asking for 5 leave only 2 enemies.
        gv.map.createEnemy(1);
        assertEquals(1, gv.enemys.size());
        gv.map.live = 2;
        gv.map.createEnemy(5);
        gv.map.createEnemy(5);
        assertEquals(2, gv.enemys.size());
    }
}
