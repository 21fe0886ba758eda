package bluetooths;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import nhp.otk.game.mafiaguns.GameActivity;

import sprites.Player;

/**
 * Host side: listens for one guest, then plays the host's fighter gv.player against the guest's
 * gv.enemys.get(0).
 */
public class ServerThread extends BluetoothThread {
    /** This device's Bluetooth name, shown while hosting. */
    public String name;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public ServerThread(GameActivity ga) {
        super(ga);
        name = adapter.getName();
    }

    @Override
    protected BluetoothSocket connect() throws IOException {
        BluetoothServerSocket serverSocket = adapter.listenUsingRfcommWithServiceRecord(name, MY_UUID);
        BluetoothSocket socket = serverSocket.accept();
        serverSocket.close();
        return socket;
    }

    @Override
    protected void linked() {
        handler.sendEmptyMessage(100);
    }

    @Override
    protected Player fighter() {
        return ga.gv.enemys.size() > 0 ? ga.gv.enemys.get(0) : null;
    }
}
