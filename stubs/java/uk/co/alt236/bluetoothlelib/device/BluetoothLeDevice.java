// Stand-in for uk.co.alt236.bluetoothlelib's BluetoothLeDevice (no registry serves it), written from FloatViewService's calls.
package uk.co.alt236.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;

/**
 * One scan result: the device, its signal strength and its advertisement.
 */
public class BluetoothLeDevice {
	private final BluetoothDevice mDevice;
	private final int mRssi;
	private final byte[] mScanRecord;
	private final long mTimestamp;

	public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
		mDevice = device;
		mRssi = rssi;
		mScanRecord = scanRecord;
		mTimestamp = timestamp;
	}

	public BluetoothDevice getDevice() {
		return mDevice;
	}

	public String getAddress() {
		return mDevice.getAddress();
	}

	public int getRssi() {
		return mRssi;
	}

	public byte[] getScanRecord() {
		return mScanRecord;
	}

	public long getTimestamp() {
		return mTimestamp;
	}
}
