/*
 * Runs the Bluetooth screen with one bonded device and one device that is announced by a discovery
 * broadcast. The tests check that the paired list shows addresses, that a device found twice is
 * listed once, and that the search and cancel buttons swap which views are visible. They also
 * check that picking a device or accepting discoverability starts GameActivity as client or server
 * and finishes the screen, and how a missing permission or missing Bluetooth support is handled.
 */
package nhp.otk.game.mafiaguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDemoTest {
    private BluetoothAdapter adapter;
    private BluetoothDevice paired, found;
    private BluetoothDemo demo;
    private ListView lvPaired, lvFound;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        found = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        // The bonded set is filled before the activity is created, so the paired list is filled
        // when the screen opens.
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        demo = Robolectric.setupActivity(BluetoothDemo.class);
        lvPaired = demo.findViewById(R.id.listViewPaired);
        lvFound = demo.findViewById(R.id.listViewDetected);
    }

    private void click(int id) {
        demo.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return demo.findViewById(id).getVisibility();
    }

    /**
     * The helper checks the target class, the mode extra, and that the screen finishes itself.
     */
    private void assertStartsGame(String command) {
        Intent intent = shadowOf(demo).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(command, intent.getStringExtra("command"));
        assertTrue(demo.isFinishing());
    }

    @Test
    public void pairedListSearchListsFoundOnceAndCancelGoesBack() {
        assertEquals(View.GONE, visibility(R.id.ll_devices));
        assertEquals(1, lvPaired.getAdapter().getCount());
        TextView row = (TextView) lvPaired.getAdapter().getView(0, null, lvPaired);
        assertTrue(row.getText().toString().contains("00:11:22:33:44:55"));

        click(R.id.buttonSearch);
        assertTrue(adapter.isDiscovering());
        assertEquals(View.VISIBLE, visibility(R.id.ll_devices));
        assertEquals(View.GONE, visibility(R.id.bt_listen));
        // The same device is announced twice, and the list must still hold one row.
        for (int i = 0; i < 2; i++)
            demo.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // Idling runs the broadcast receiver, which the sent intents queue on the main looper.
        shadowOf(demo.getMainLooper()).idle();
        assertEquals(1, lvFound.getAdapter().getCount());

        click(R.id.bt_cancel);
        assertEquals(View.GONE, visibility(R.id.ll_devices));
        assertEquals(View.VISIBLE, visibility(R.id.buttonSearch));
        assertEquals(View.VISIBLE, visibility(R.id.bt_listen));
        assertEquals(View.GONE, visibility(R.id.bt_cancel));
    }

    @Test
    public void pickingDeviceJoinsAsClient() {
        lvPaired.performItemClick(null, 0, 0);
        assertStartsGame("client");
        // The picked device is left in GameApp, where the client game reads it.
        assertEquals(paired, ((GameApp) demo.getApplication()).device);
    }

    @Test
    public void hostAsksDiscoverableThenStartsServerOnThreeHundred() {
        click(R.id.bt_listen);
        ShadowActivity.IntentForResult request = shadowOf(demo).getNextStartedActivityForResult();
        // Clearing the plain started-activity queue makes the assertNull below see only starts
        // made after a result arrives.
        shadowOf(demo).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, request.intent.getAction());
        assertEquals(300, request.intent.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
        // For a discoverability request, the result code carries the granted duration in seconds.
        // A 0 means refused.
        shadowOf(demo).receiveResult(request.intent, 0, null); // refused: stays
        assertNull(shadowOf(demo).getNextStartedActivity());
        shadowOf(demo).receiveResult(request.intent, 300, null);
        assertStartsGame("server");
    }

    @Test
    public void bluetoothOffWithoutConnectAsksForItAndSearchStillWorks() {
        // With BLUETOOTH_CONNECT denied and Bluetooth off, the screen must ask for the permission.
        // Searching must still open the device list.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(false);
        demo = Robolectric.setupActivity(BluetoothDemo.class);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(demo).getLastRequestedPermission().requestedPermissions[0]);
        click(R.id.buttonSearch);
        assertEquals(View.VISIBLE, visibility(R.id.ll_devices));
    }

    @Test
    public void deviceWithoutBluetoothLeavesTheScreen() {
        // With support switched off, Robolectric's getDefaultAdapter returns null, and the screen
        // must finish during onCreate.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Android runs no onStart once onCreate has finished the screen.
        demo = Robolectric.buildActivity(BluetoothDemo.class).create().get();
        assertTrue(demo.isFinishing());
    }
}
