/*
 * Two-player setup screen with a title and two buttons: the upper one asks the system to make this
 * device discoverable over Bluetooth, and the lower one has an empty handler. show sets status
 * 102, which GameViewCanvas has no case for.
 */
package screens;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class TwoPlayerBluetoothScreen extends Screen {
    public TwoPlayerBluetoothScreen(GameView gv) {
        super(gv);
        new GameObject(this, "top_title.png",
                544, 675,
                1080, 150);
        new GameButton(this, "top_play.png",
                544, 150,
                540, 75,
                new GameButton.OnClickListener() {
                    @Override
                    public void onClick() {
                        // gv.ga is passed as the Activity that checks permissions and starts the
                        // request.
                        makeDiscoverable(gv.ga);

                    }
                });
        new GameButton(this,"top_play.png",
                544, 37.5f,
                540, 75,
                new GameButton.OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
    }
   @Override
    public void show() {
        super.show();
        gv.Status = 102;
    }
    /**
     * Request code under which the discoverable result reaches the activity's onActivityResult.
     */
    public final int REQUEST_ENABLE_DISCOVERABLE = 1000;
    /**
     * Also used as the request code for the advertise permission request below.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;

    private void makeDiscoverable(Activity ga) {
        // On Android 12 and later, without BLUETOOTH_ADVERTISE the method only requests it and
        // returns, so the user must tap again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(ga, android.Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ga,
                        new String[]{android.Manifest.permission.BLUETOOTH_ADVERTISE}, MY_PERMISSIONS_REQUEST_LOCATION);
                return;
            }
        }

        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // Asks for 300 seconds of discoverability; the system shows a dialog the user may refuse.
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        ga.startActivityForResult(intent, REQUEST_ENABLE_DISCOVERABLE);
        // Logged as soon as the request starts, before the user answers.
        Log.i("MyDebug", "Discoverable ");
    }
}
