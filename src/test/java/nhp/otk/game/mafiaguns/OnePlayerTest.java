/*
 * Plays the one-player game through GameHost's frame and touch helpers. The tests cover the
 * launcher route into the game, running, jumping and shooting, enemy spawning by level, and bonus
 * pickup. They also cover winning and losing with what each saves to SharedPreferences, the back
 * key, and the play button acting only when lifted.
 */
package nhp.otk.game.mafiaguns;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sprites.CharacterGame;
import sprites.enemies.Enemy;
import sprites.enemies.EnemyBall;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class OnePlayerTest {

    @Test
    public void launcherStartsOnePlayerGameThroughTopAndIntro() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        launcher.findViewById(R.id.bt_two_players).performClick();
        // The two-player button opens BluetoothDemo instead of the game.
        assertEquals(BluetoothDemo.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.bt_one_player).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals("oneplay", intent.getStringExtra("command"));

        GameActivity ga = start(intent);
        assertTrue(ga.isOnePlay());
        // The game opens at Status 100 and needs two PLAY taps, through 101, to reach 0.
        assertEquals(100, ga.gv.Status);
        press(ga, PLAY);
        assertEquals(101, ga.gv.Status);
        press(ga, PLAY);
        assertEquals(0, ga.gv.Status);
    }

    @Test
    public void roundLandsRunsJumpsShootsSpawnsEnemyAndPicksBonus() throws Exception {
        GameActivity ga = playing();
        GameView gv = ga.gv;
        assertTrue("player landed", gv.map.canCreateEnemy);
        float x = gv.player.x, y = gv.player.y;
        touch(ga, ACTION_DOWN, RIGHT);
        frames(ga, 5);
        assertTrue(gv.player.x > x);
        touch(ga, ACTION_UP, RIGHT);
        touch(ga, ACTION_DOWN, JUMP);
        frames(ga, 5);
        // Five frames of jumping must lift the player more than 30 units.
        assertTrue(gv.player.y > y + 30);
        touch(ga, ACTION_UP, JUMP);
        touch(ga, ACTION_DOWN, SHOOT);
        frames(ga, 1);
        touch(ga, ACTION_UP, SHOOT);
        assertFalse(gv.bullets.isEmpty());

        Thread.sleep(1100); // the map's spawn interval, on the wall clock
        frames(ga, 1);
        // Level 0 spawns the plain Enemy type.
        assertEquals(Enemy.class, gv.enemys.get(0).getClass()); // level 0's type

        frames(ga, 60);
        int lives = gv.player.live;
        gv.map.createBonus(gv.player.x, (int) gv.player.y, 3); // a live falls onto the player
        // The bonus starts above the map's height and has to fall onto the player.
        assertTrue(gv.bonusies.get(0).y > gv.map.h);
        frames(ga, 60);
        assertTrue(gv.bonusies.isEmpty());
        // Picking up the bonus added exactly one life.
        assertEquals(lives + 1, gv.player.live);
    }

    @Test
    public void knockingNineEnemiesOffWinsAndSavesNextLevel() throws Exception {
        GameActivity ga = playing();
        GameView gv = ga.gv;
        Thread.sleep(1100);
        // Each pass lets a frame run and then drops the current first enemy below -map.h. Nine
        // knockouts must end the round with Status 1 and save unlock_level 1.
        for (int i = 0; i < 9; i++) {
            frames(ga, 1);
            gv.enemys.get(0).y = -gv.map.h - 1; // knocked off the map
            frames(ga, 1);
        }
        assertEquals(1, gv.Status);
        SharedPreferences prefs = ga.getSharedPreferences(ga.getPackageName(), Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("unlock_level", 0));
        press(ga, PLAY);
        assertEquals(101, gv.Status);
        press(ga, PLAY);
        Thread.sleep(1100);
        frames(ga, 80);
        // The newest spawn is checked, because earlier enemies may still be on the map.
        assertEquals(EnemyBall.class, gv.enemys.get(gv.enemys.size() - 1).getClass()); // level 1's type
    }

    @Test
    public void losingAllLivesLosesAndSavesLoweredLevelAndReset() {
        GameActivity ga = playing();
        GameView gv = ga.gv;
        // The test starts from level 3 with a cannon and 5 jumps, so that losing visibly lowers
        // unlock_level to 2 and resets lives to 9, jumps to 2 and the gun.
        gv.app.level = gv.app.unlock_level = 3;
        gv.player.initGun("cannon");
        gv.player.canJumpMax = 5;
        CharacterGame character = new CharacterGame(ga, "player");
        gv.app.saveCharacter(character);
        // Nine falls are expected to use up every life.
        for (int i = 0; i < 9; i++) {
            gv.player.y = -gv.map.h - 1;
            frames(ga, 1);
        }
        assertEquals(-1, gv.Status);
        SharedPreferences prefs = ga.getSharedPreferences(ga.getPackageName(), Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("unlock_level", -1));
        assertEquals(9, prefs.getInt("live", -1));
        assertEquals(2, prefs.getInt("canJump", -1));
        assertNull(prefs.getString("gunName", null));
        // The separately saved character is not touched by the reset.
        assertEquals(character.gun, gv.app.loadCharacter()[5]); // the saved character keeps its gun
        press(ga, PLAY);
        assertEquals(101, gv.Status);
    }

    @Test
    public void backPausesPlayResumesAndBackOnTopLeaves() {
        GameActivity ga = playing();
        ga.onBackPressed();
        // Back during play gives Status 99, and PLAY brings it back to 0.
        assertEquals(99, ga.gv.Status);
        press(ga, PLAY);
        assertEquals(0, ga.gv.Status);
        ga.gv.showIntro();
        // On the intro, the first back returns to Status 100 without leaving. Only the second back
        // finishes the activity.
        ga.onBackPressed();
        assertEquals(100, ga.gv.Status);
        assertFalse(ga.isFinishing());
        ga.onBackPressed();
        assertTrue(ga.isFinishing());
    }

    @Test
    public void replayingLowerLevelUnlocksNothingAndLosingLevelZeroStaysAtZero() {
        GameActivity ga = playing();
        GameApp app = ga.gv.app;
        app.level = 0;
        app.unlock_level = 2;
        // Winning a level below the unlocked one keeps unlock_level at 2. Losing at level 0 keeps
        // it at 0.
        ga.gv.win();
        assertEquals(2, app.unlock_level);
        app.level = app.unlock_level = 0;
        ga.gv.lose();
        assertEquals(0, app.unlock_level);
    }

    @Test
    public void playButtonActsOnLiftOnlyAndIntroPastLastLevelHasNone() {
        GameActivity ga = start("oneplay");
        frames(ga, 30);
        // A touch down on PLAY does nothing. Only the lift that press() sends changes the status.
        touch(ga, ACTION_DOWN, PLAY);
        assertEquals(100, ga.gv.Status);
        // With level set to 15, the test expects the second PLAY to leave Status at 101.
        ga.gv.app.level = 15;
        press(ga, PLAY);
        assertEquals(101, ga.gv.Status);
        press(ga, PLAY);
        assertEquals(101, ga.gv.Status);
    }
}
