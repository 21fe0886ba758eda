package nhp.otk.game.mafiaguns;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

/**
 * The Android host's part in the tests: starts GameActivity, runs the GL thread's renderer calls
 * and sends the player's touches to the GL view, on a 1088x750 screen.
 */
public final class GameHost {
    // joystick and button spots on that screen
    public static final float[] PLAY = {544, 712}, RIGHT = {272, 637}, LEFT = {90, 637},
            JUMP = {861, 523}, DROP = {861, 705}, SHOOT = {975, 614};

    private GameHost() {
    }

    public static GameActivity start(Intent intent) {
        GameActivity ga = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ga.gv.onSurfaceCreated(null, null);
        ga.gv.onSurfaceChanged(null, 1088, 750);
        frames(ga, 1);
        return ga;
    }

    public static GameActivity start(String command) {
        Intent intent = new Intent(Robolectric.setupActivity(MainActivity.class), GameActivity.class);
        return start(intent.putExtra("command", command));
    }

    /** A one-player game on the play screen, its player landed. */
    public static GameActivity playing() {
        GameActivity ga = start("oneplay");
        press(ga, PLAY);
        press(ga, PLAY);
        for (int i = 0; i < 200 && !ga.gv.map.canCreateEnemy; i++) frames(ga, 1);
        return ga;
    }

    public static void frames(GameActivity ga, int n) {
        for (int i = 0; i < n; i++) {
            ga.gv.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the screen's buttons grow to their size, then taps. */
    public static void press(GameActivity ga, float[] at) {
        frames(ga, 30);
        touch(ga, MotionEvent.ACTION_UP, at);
    }

    public static void touch(GameActivity ga, int action, float[] at) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, at[0], at[1], 0);
        ga.getGLSurf().dispatchTouchEvent(event);
        event.recycle();
    }
}
