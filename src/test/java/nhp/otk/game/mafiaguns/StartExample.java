/*
 * Drives one whole single-player game on Robolectric. It clicks the one-player button, builds the
 * game activity from the intent that click started, then makes the renderer calls and touches
 * itself. frames() draws, drains the main looper, sleeps and prints a line whenever gv.Status
 * changes. touch() sends a made-up MotionEvent to the GL surface. play() sets ga and gv before the
 * first frames() or touch() call, because both helpers read them.
 */
package nhp.otk.game.mafiaguns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sprites.enemies.Enemy;

/**
 * Starts the game from its launcher on Robolectric, the Android host: mvn -B test -Dtest=StartExample
 * It does the host's part only: the GL thread's calls to the renderer, and the player's finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class StartExample {
    private GameActivity ga;
    private GameView gv;
    /**
     * Holds the last status printed; it starts at Integer.MIN_VALUE, which no named status uses,
     * so the first frame prints.
     */
    private int shown = Integer.MIN_VALUE;

    @Test
    public void play() throws Exception {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        launcher.findViewById(R.id.bt_one_player).performClick();
        // The game activity is built from the intent the click queued, so it gets whatever extras
        // the launcher put on it.
        ga = Robolectric.buildActivity(GameActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        gv = ga.gv;
        // These calls take the GL thread's place: the surface is created, then sized to 1088x750
        // to match the qualifiers, before any frame is drawn.
        gv.onSurfaceCreated(null, null);
        gv.onSurfaceChanged(null, 1088, 750);
        frames(15);
        touch(MotionEvent.ACTION_UP, 544, 712); // PLAY on the top screen
        frames(15);
        touch(MotionEvent.ACTION_UP, 544, 712); // PLAY on the intro
        // A 90-second wall-clock deadline ends the loop even if the game never leaves status 0.
        long end = System.currentTimeMillis() + 90000;
        boolean paused = false;
        for (int i = 0; gv.Status == 0 && System.currentTimeMillis() < end; i++) {
            // Pauses once, at step 300; the flag keeps the pause from repeating.
            if (!paused && i == 300) {
                ga.onBackPressed(); // pause
                frames(15);
                touch(MotionEvent.ACTION_UP, 544, 712); // PLAY resumes
                paused = true;
            }
            // Only the first enemy is chased, and it is null when the list is empty.
            Enemy enemy = gv.enemys.isEmpty() ? null : gv.enemys.get(0);
            // run toward the enemy, jump up to it or drop down to it, and shoot
            if (enemy != null && Math.abs(enemy.x - gv.player.x) > 120)
                touch(MotionEvent.ACTION_DOWN, enemy.x > gv.player.x ? 272 : 90, 637);
            else
                touch(MotionEvent.ACTION_UP, 272, 637);
            // Fires on steps 0, 20, 40 and so on, and only while the enemy's y is more than 64
            // above the player's.
            if (enemy != null && i % 20 == 0 && enemy.y > gv.player.y + 64) touch(MotionEvent.ACTION_DOWN, 861, 523);
            // Fires on steps 10, 50, 90 and so on; the press and release are a frame apart.
            if (enemy != null && i % 40 == 10 && enemy.y < gv.player.y - 64) {
                touch(MotionEvent.ACTION_DOWN, 861, 705);
                frames(1);
                touch(MotionEvent.ACTION_UP, 861, 705);
            }
            // The fire button is pressed on every step and released only after the loop.
            touch(MotionEvent.ACTION_DOWN, 975, 614);
            frames(1);
            // Prints state on steps 0, 90, 180 and so on.
            if (i % 90 == 0)
                System.out.printf("  player at %.0f,%.0f lives %d gun %s; enemies %d%s; bonuses %d; bullets %d%n",
                        gv.player.x, gv.player.y, gv.player.live, gv.player.gunName, gv.enemys.size(),
                        enemy == null ? "" : String.format(" (first at %.0f,%.0f)", enemy.x, enemy.y),
                        gv.bonusies.size(), gv.bullets.size());
        }
        touch(MotionEvent.ACTION_UP, 975, 614);
        frames(15);
        touch(MotionEvent.ACTION_UP, 544, 712); // the win or lose screen's button
        frames(15);
        ga.onBackPressed(); // back to the top screen
        frames(15);
        ga.onBackPressed(); // and out
        System.out.println("activity finishing: " + ga.isFinishing());
    }

    /**
     * Each frame draws once, then runs the tasks queued on the main looper, then sleeps 30 ms, so
     * n frames take at least 30n ms.
     */
    private void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            gv.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30); // the game's own timers run on the wall clock
            if (gv.Status != shown) {
                shown = gv.Status;
                System.out.printf("screen %s: status %d, level %d (unlocked %d), player lives %d, map lives %d, enemies %d, bonuses %d%n",
                        name(shown), shown, gv.app.level, gv.app.unlock_level, gv.player.live, gv.map.live,
                        gv.enemys.size(), gv.bonusies.size());
            }
        }
    }

    /**
     * The down time and event time are both now, with meta state 0. The event is recycled after
     * dispatch because obtain() takes it from a pool.
     */
    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        ga.getGLSurf().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Gives the labels that the printed lines use; any other status prints as "?".
     */
    private static String name(int status) {
        switch (status) {
            case 100: return "TOP";
            case 101: return "INTRO";
            case 0: return "PLAY";
            case 99: return "PAUSE";
            case 1: return "WIN";
            case -1: return "LOSE";
            default: return "?";
        }
    }
}
