/*
 * Guest side of the link: it opens an RFCOMM socket to the chosen device. Once linked, it messages
 * the activity's handler, starts its own round and then sends code 100 so the host starts too.
 */
package bluetooths;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import nhp.otk.game.mafiaguns.GameActivity;

import sprites.Player;

/**
 * Guest side: connects to the host's device, starts the round and plays gv.enemys.get(0) against
 * the host's gv.player.
 */
public class ClientThread extends BluetoothThread {
    private final BluetoothDevice device;

    public ClientThread(GameActivity ga, BluetoothDevice device) {
        super(ga);
        this.device = device;
    }

    @Override
    protected BluetoothSocket connect() throws IOException {
        // The UUID has to match the one the host listens with, or the connection is refused.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(MY_UUID);
        socket.connect();
        return socket;
    }

    @Override
    protected void linked() {
        handler.sendEmptyMessage(101);
        // This takes the same lock that incoming messages hold while they are applied, so play()
        // does not overlap them.
        synchronized (ga.gv.bullets) {
            ga.gv.play();
        }
        // This is sent after the local round has started.
        send(100);
    }

    @Override
    protected Player fighter() {
        return ga.gv.player;
    }
}
