// Stand-in for the app's MyBluetoothLeScanner on the uk.co.alt236 scanner sample (no registry serves it), written from FloatViewService's calls on the framework's BluetoothAdapter.
package uk.co.alt236.btlescan.util;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a Bluetooth LE scan for a given time, then stops it.
 */
public class MyBluetoothLeScanner {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final BluetoothAdapter.LeScanCallback mLeScanCallback;
	private final BluetoothUtils mBluetoothUtils;
	private boolean mScanning;
	private final Runnable mStop = new Runnable() {
		@Override
		public void run() {
			scanLeDevice(0, false);
		}
	};

	public MyBluetoothLeScanner(BluetoothAdapter.LeScanCallback leScanCallback, BluetoothUtils bluetoothUtils) {
		mLeScanCallback = leScanCallback;
		mBluetoothUtils = bluetoothUtils;
	}

	/**
	 * With enable, scans for duration ms (a running scan gets the full time again); without, stops.
	 */
	public synchronized void scanLeDevice(int duration, boolean enable) {
		mHandler.removeCallbacks(mStop);
		BluetoothAdapter adapter = mBluetoothUtils.getBluetoothAdapter();
		if (enable) {
			mHandler.postDelayed(mStop, duration);
			if (!mScanning) {
				mScanning = adapter.startLeScan(mLeScanCallback);
			}
		} else if (mScanning) {
			mScanning = false;
			adapter.stopLeScan(mLeScanCallback);
		}
	}
}
