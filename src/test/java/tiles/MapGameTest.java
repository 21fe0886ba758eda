/*
 * Loads the "oneplay" map and checks its size of 34 by 24 tiles, its pixel width at 32 per tile
 * and its nine starting lives. It also checks that random positions fall on non-zero tiles away
 * from the side columns.
 */
package tiles;

import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;

import android.graphics.Point;

import nhp.otk.game.mafiaguns.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class MapGameTest {
    @Test
    public void loadsMapSizeAndLivesAndPicksSolidInnerTiles() {
        GameView gv = start("oneplay").gv;
        assertEquals(34, MapGame.wT);
        assertEquals(24, MapGame.hT);
        assertEquals(34 * 32, gv.map.w, 0);
        assertEquals(9, gv.map.live);
        // 200 draws sample the random positions.
        for (int i = 0; i < 200; i++) {
            Point p = gv.map.getRandomPosition();
            // With wT 34, x must lie from 1 to 32, which excludes both border columns.
            assertTrue(p.x >= 1 && p.x <= MapGame.wT - 2);
            assertNotEquals(0, gv.map.maps[p.x][p.y]);
        }
    }
}
