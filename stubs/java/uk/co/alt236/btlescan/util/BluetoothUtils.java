// Stand-in for the uk.co.alt236 scanner sample's BluetoothUtils (no registry serves it), written from the app's calls on the framework's BluetoothAdapter.
package uk.co.alt236.btlescan.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The device's Bluetooth adapter and its state.
 */
public class BluetoothUtils {
	public static final int REQUEST_ENABLE_BT = 2001;
	private final Activity mActivity;
	private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	public BluetoothUtils(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Asks the user to switch Bluetooth on when the device has Bluetooth LE and it is off.
	 */
	public void askUserToEnableBluetooth(Activity activity) {
		if (isBluetoothLeSupported() && !isBluetoothOn()) {
			activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
		}
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	public boolean isBluetoothLeSupported() {
		return mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isBluetoothOn() {
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}
}
