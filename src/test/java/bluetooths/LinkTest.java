/*
 * Drives a GameActivity as host or as guest against Robolectric's Bluetooth socket. The test
 * writes floats into the socket's input feeder as the other device would, and reads the game's
 * floats from its output sink using the game's own code-and-values framing. Helpers open the link,
 * wait while idling the main looper so that posted messages get applied, and step frames until the
 * remote fighter has landed, so each test starts from a known round.
 */
package bluetooths;

import static android.view.MotionEvent.ACTION_DOWN;
import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

import nhp.otk.game.mafiaguns.GameActivity;
import nhp.otk.game.mafiaguns.GameApp;
import nhp.otk.game.mafiaguns.GameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sprites.Player;

/** Two players: Robolectric's Bluetooth shadows stand in for the other device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi", shadows = LinkTest.ListeningAdapter.class)
public class LinkTest {
    /** Keeps the server socket that the host listens on, so the test can connect a guest to it. */
    @Implements(BluetoothAdapter.class)
    public static class ListeningAdapter extends ShadowBluetoothAdapter {
        /**
         * The host's thread sets this, and the test thread polls it. It is reset before each test
         * so that a socket from an earlier test is never used.
         */
        static BluetoothServerSocket listening;

        @Implementation
        protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
            return listening = super.listenUsingRfcommWithServiceRecord(name, uuid);
        }
    }

    private BluetoothAdapter adapter;
    private BluetoothDevice other;
    private BluetoothSocket socket;
    private DataOutputStream toGame;
    private DataInputStream fromGame;

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the code checks is granted, so the normal path runs. The permission
        // test revokes one again.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The host test expects this name in its "YOUR NAME:" line.
        adapter.setName("Host phone");
        // This device is the guest in host tests and the host in guest tests.
        other = adapter.getRemoteDevice("00:11:22:33:44:55");
        ListeningAdapter.listening = null;
    }

    @After
    public void linkEnds() throws IOException {
        // Closing the feeder ends the input that the game's reading thread waits on.
        if (toGame != null) toGame.close();
    }

    private GameActivity host() throws Exception {
        return guestJoins(start("server"));
    }

    /** A host whose guest has sent 100 and whose fighter has landed. */
    private GameActivity hostInRound() throws Exception {
        GameActivity ga = host();
        // Code 100 from the guest makes the host call gv.play(), which the test sees as Status 0.
        send(100);
        await(() -> ga.gv.Status == 0);
        landedEnemy(ga);
        return ga;
    }

    private GameActivity guestJoins(GameActivity host) throws Exception {
        // The host's thread reaches its listen call on its own schedule, so this polls for up to
        // 500 times 10 ms.
        for (int i = 0; i < 500 && ListeningAdapter.listening == null; i++) Thread.sleep(10);
        // deviceConnected hands a socket to the host's waiting accept().
        socket = shadowOf(ListeningAdapter.listening).deviceConnected(other);
        return linked(host, "SOCKET CONNECTED");
    }

    private GameActivity guest() throws Exception {
        ((GameApp) RuntimeEnvironment.getApplication()).device = other;
        socket = other.createRfcommSocketToServiceRecord(BluetoothThread.MY_UUID);
        // the host answers once this device's GL surface is up
        shadowOf(socket).blockConnect();
        GameActivity ga = start("client");
        shadowOf(socket).unblockConnect();
        return linked(ga, "FOUND SOCKET CONNECTED");
    }

    private GameActivity linked(GameActivity ga, String toast) throws Exception {
        // Streams are named from the game's side: the game reads what the test writes here, and
        // the test reads what the game writes.
        toGame = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        fromGame = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        // The link is complete only once the game has shown its toast, which happens on the main
        // thread.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return ga;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Idling the main looper runs the Runnables that the reading thread posted. Without it, no
        // incoming message would ever be applied.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition is still false after about 5 s, the test fails here.
        assertTrue(done.getAsBoolean());
    }

    private void send(float... values) throws IOException {
        for (float v : values) toGame.writeFloat(v);
        // Flushing pushes the floats through now, so the game's reader does not wait on buffered
        // bytes.
        toGame.flush();
    }

    /** The next message the game sent with the given code, as code and values. */
    private float[] next(int code) throws IOException {
        // Only floats that have already arrived are read. Messages with other codes are consumed
        // and dropped. For example, with a run message and then a lives message pending, next(5)
        // skips the run's four floats and returns {5, host lives, guest lives}.
        while (fromGame.available() > 0) {
            int c = (int) fromGame.readFloat();
            // The extra slot holds the code itself.
            float[] m = new float[1 + (c == 0 || c == 4 ? 3 : c == 5 ? 2 : 0)];
            m[0] = c;
            for (int i = 1; i < m.length; i++) m[i] = fromGame.readFloat();
            if (c == code) return m;
        }
        return null;
    }

    /** Plays until the guest's fighter has landed. */
    private static Player landedEnemy(GameActivity ga) {
        // The loop steps up to 200 frames. It treats a nonzero canJump on the first enemy as
        // landed and waits while the enemy list is still empty.
        for (int i = 0; i < 200 && (ga.gv.enemys.isEmpty() || ga.gv.enemys.get(0).canJump == 0); i++) frames(ga, 1);
        return ga.gv.enemys.get(0);
    }

    @Test
    public void hostShowsItsNameAcceptsGuestAndPlaysOnHundred() throws Exception {
        GameActivity ga = start("server");
        // The host screen is drawn onto a bitmap-backed canvas so that its first two text calls
        // can be read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1088, 750, Bitmap.Config.ARGB_8888));
        ga.gvc.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals("HOSTING GAME", drawn.getDrawnTextEvent(0).text);
        assertEquals("YOUR NAME: Host phone", drawn.getDrawnTextEvent(1).text);

        guestJoins(ga);
        // Until the guest sends 100, the host stays at Status 100.
        assertEquals(100, ga.gv.Status);
        send(100);
        await(() -> ga.gv.Status == 0);
    }

    @Test
    public void guestConnectsStartsRoundAndSendsHundred() throws Exception {
        GameActivity ga = guest();
        assertEquals(0, ga.gv.Status);
        // The first float the guest sends is the start code, with nothing before it.
        assertEquals(100f, fromGame.readFloat(), 0);
    }

    @Test
    public void hostAppliesGuestsMovesAndSendsItsOwn() throws Exception {
        GameActivity ga = hostInRound();
        Player guest = ga.gv.enemys.get(0);

        // The direction value 1 gives flip false, because only 0 flips. The speed then becomes
        // +vxMax.
        send(0, 300, guest.y, 1);
        await(() -> guest.x == 300);
        assertFalse(guest.flip);
        assertEquals(guest.vxMax, guest.vx, 0);
        send(1);
        // A jump shows up as upward speed.
        await(() -> guest.vy > 0);
        send(2);
        await(() -> !ga.gv.bullets.isEmpty());

        touch(ga, ACTION_DOWN, LEFT);
        frames(ga, 1);
        // After the host runs left for one frame, a run message must be among those sent. Its
        // direction slot is 0.
        float[] run = next(0);
        assertNotNull(run);
        assertEquals(0f, run[3], 0); // to the left
    }

    @Test
    public void guestAppliesHostsMovesBonusAndLives() throws Exception {
        GameActivity ga = guest();
        // This discards the 100 that the guest sent on linking.
        fromGame.readFloat();
        GameView gv = ga.gv;
        Player guest = landedEnemy(ga);

        // Direction 0 flips the host's fighter, so its speed becomes -vxMax.
        send(0, 500, gv.player.y, 0);
        await(() -> gv.player.x == 500);
        assertEquals(-gv.player.vxMax, gv.player.vx, 0);
        // The bonus is placed at x 200 and map y 150 with type 1. The test expects type 1 to make
        // the bonus named "shotgun".
        send(4, 200, 150, 1);
        await(() -> gv.bonusies.size() == 1);
        assertEquals("shotgun", gv.bonusies.get(0).name);
        // The first value goes to the host's gv.player and the second to the guest's own fighter,
        // enemys.get(0).
        send(5, 7, 4);
        await(() -> gv.player.live == 7);
        assertEquals(4, guest.live);

        touch(ga, ACTION_DOWN, JUMP);
        frames(ga, 1);
        assertNotNull(next(1));
    }

    @Test
    public void nothingGoesOutBeforeTheLink() throws Exception {
        GameActivity ga = start("server");
        // The link is not up yet, so send() drops the value. The sink is still empty after the
        // guest joins.
        ga.thrServer.send(7);
        guestJoins(ga);
        assertEquals(0, fromGame.available());
    }

    @Test
    public void androidTwelveAsksForConnectPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to S so that the version-dependent permission code asks for
        // BLUETOOTH_CONNECT. The finally block restores the value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S);
        try {
            GameActivity ga = start("server");
            assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(ga).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void hostFallingSendsLivesLastLifeLosesAndButtonRestartsBoth() throws Exception {
        GameActivity ga = hostInRound();
        Player guest = ga.gv.enemys.get(0);
        guest.live = 5;
        ga.gv.player.live = 2;
        // Putting the player below -map.h counts as a fall off the map. With 2 lives it costs one,
        // and the host reports {5, 1, 5}: the code, its own 1 life and the guest's 5.
        ga.gv.player.y = -ga.gv.map.h - 1;
        frames(ga, 1);
        assertArrayEquals(new float[]{5, 1, 5}, next(5), 0);
        ga.gv.player.y = -ga.gv.map.h - 1;
        frames(ga, 1);
        // The second fall uses up the last life, and the status the test expects then is -1.
        assertEquals(-1, ga.gv.Status);
        press(ga, PLAY);
        assertEquals(0, ga.gv.Status);
        // Restarting sends code 100 so the guest restarts as well.
        assertNotNull(next(100));
    }
}
