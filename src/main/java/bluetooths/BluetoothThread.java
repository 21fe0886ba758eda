package bluetooths;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

import nhp.otk.game.mafiaguns.GameActivity;
import nhp.otk.game.mafiaguns.GameView;

import sprites.Player;

/**
 * The two-player link of either side. Every value goes out as a 4-byte float, so a message is its
 * code followed by its values: 0 run (x, y, direction), 1 jump, 2 shoot, 3 drop, 4 bonus (x, yMap,
 * type), 5 lives (host's, guest's), 100 start a round.
 */
public abstract class BluetoothThread extends Thread {
    /** The RFCOMM service record that host and guest share. */
    public static final UUID MY_UUID = UUID.fromString("5d1d7a2e-8c43-4b6e-9f0a-3c1e6b2d4f87");

    protected final GameActivity ga;
    protected final Handler handler;
    private DataOutputStream out;

    protected BluetoothThread(GameActivity ga) {
        this.ga = ga;
        handler = new Handler(Looper.getMainLooper(), ga);
    }

    /** Opens the link; blocks until the other device is there. */
    protected abstract BluetoothSocket connect() throws IOException;

    /** Runs on the main thread once the link is up. */
    protected abstract void linked();

    /** The other device's fighter, or null while there is none. */
    protected abstract Player fighter();

    @Override
    public void run() {
        try {
            BluetoothSocket socket = connect();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            synchronized (this) {
                out = new DataOutputStream(socket.getOutputStream());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    linked();
                }
            });
            while (true) {
                final int code = (int) in.readFloat();
                // Run and bonus carry three values, lives two, the rest none.
                final float[] v = new float[code == 0 || code == 4 ? 3 : code == 5 ? 2 : 0];
                for (int i = 0; i < v.length; i++) v[i] = in.readFloat();
                // Posted to the main thread, which runs after GameActivity.onCreate has made ga.gv.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ga.gv.bullets) {
                            apply(code, v);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // The link has ended.
            e.printStackTrace();
        }
    }

    private void apply(int code, float[] v) {
        GameView gv = ga.gv;
        Player f = fighter();
        switch (code) {
            case 0:
                if (f == null) break;
                f.x = v[0];
                f.y = v[1];
                f.flip = v[2] == 0;
                f.vx = f.flip ? -f.vxMax : f.vxMax;
                break;
            case 1:
                if (f != null) f.jump();
                break;
            case 2:
                if (f != null) f.shoot();
                break;
            case 3:
                if (f != null) f.down();
                break;
            case 4:
                gv.map.createBonus(v[0], (int) v[1], (int) v[2]);
                break;
            case 5:
                gv.player.live = (int) v[0];
                if (gv.enemys.size() > 0) gv.enemys.get(0).live = (int) v[1];
                gv.gvc.draw();
                break;
            case 100:
                gv.play();
                break;
        }
    }

    /** Ints are sent as floats too; nothing goes out before the link is up. */
    public synchronized void send(float value) {
        if (out == null) return;
        try {
            out.writeFloat(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
