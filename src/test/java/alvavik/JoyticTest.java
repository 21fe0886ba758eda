/*
 * Checks how touches on a one-player play screen set the joystick's state. The left-side spots
 * choose a run direction, and a later move can change it. The right-side spots set shoot or a
 * vertical direction, and only a fresh press changes that. Lifting each spot clears only its own
 * state.
 */
package alvavik;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;

import nhp.otk.game.mafiaguns.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class JoyticTest {
    @Test
    public void leftHalfMovesRightHalfShootsJumpsAndDrops() {
        GameActivity ga = playing();
        Joytic j = ga.gv.joytic;
        touch(ga, ACTION_DOWN, LEFT);
        assertEquals(Joytic.LEFT, j.moveLefRig);
        // A move onto the right-hand spot switches the run direction without lifting the finger.
        touch(ga, ACTION_MOVE, RIGHT);
        assertEquals(Joytic.RIGHT, j.moveLefRig);
        touch(ga, ACTION_DOWN, SHOOT);
        assertTrue(j.shoot);
        assertEquals(Joytic.RIGHT, j.moveLefRig); // the run goes on while shooting
        // Lifting the shoot button clears only the shoot flag.
        touch(ga, ACTION_UP, SHOOT);
        assertFalse(j.shoot);
        touch(ga, ACTION_DOWN, DROP);
        assertEquals(Joytic.DOWN, j.moveUpDown);
        touch(ga, ACTION_MOVE, JUMP); // a move keeps the direction chosen when pressed
        assertEquals(Joytic.DOWN, j.moveUpDown);
        touch(ga, ACTION_DOWN, JUMP);
        assertEquals(Joytic.UP, j.moveUpDown);
        touch(ga, ACTION_UP, JUMP);
        assertEquals(Joytic.NOMOVE, j.moveUpDown);
        // Lifting at the left spot ends the run, even though the run was moved to the right.
        touch(ga, ACTION_UP, LEFT);
        assertEquals(Joytic.NOMOVE, j.moveLefRig);
    }
}
