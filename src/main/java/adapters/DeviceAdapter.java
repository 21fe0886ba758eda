/*
 * Builds each device row from the row view that ArrayAdapter inflates or recycles, then replaces
 * its text with the device's name above its address.
 */
package adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List rows of Bluetooth devices, each showing the device's name and address.
 */
public class DeviceAdapter extends ArrayAdapter<BluetoothDevice> {
    public DeviceAdapter(Context context, int resource, List<BluetoothDevice> devices) {
        super(context, resource, devices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if the resource given to the constructor is a layout whose root is a
        // TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        BluetoothDevice device = getItem(position);
        // A device without a name shows as "null" here, because string concatenation turns a null
        // name into that word.
        view.setText(device.getName() + "\n" + device.getAddress());
        return view;
    }
}
