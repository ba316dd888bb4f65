// Stand-in for uk.co.alt236.bluetoothlelib's IBeaconDevice (no registry serves it), written from FloatViewService's calls.
package uk.co.alt236.bluetoothlelib.device.beacon.ibeacon;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * An iBeacon reading. The advertisement holds a manufacturer-data block (length 26, type 0xFF)
 * of company 0x004C with the bytes 0x02 0x15, a 16-byte UUID, major, minor (big-endian) and the
 * signed signal strength measured at 1 m.
 */
public class IBeaconDevice extends BluetoothLeDevice {
	private final int mMajor;
	private final int mMinor;
	private final int mTxPower;

	/**
	 * @throws IllegalArgumentException when the advertisement is not an iBeacon's
	 */
	public IBeaconDevice(BluetoothLeDevice device) {
		super(device.getDevice(), device.getRssi(), device.getScanRecord(), device.getTimestamp());
		byte[] r = device.getScanRecord();
		int at = -1;
		for (int i = 0; r != null && i + 26 < r.length && r[i] > 0; i += r[i] + 1) {
			if (r[i] == 26 && r[i + 1] == (byte) 0xFF && r[i + 2] == 0x4C && r[i + 3] == 0 && r[i + 4] == 2 && r[i + 5] == 0x15) {
				at = i;
				break;
			}
		}
		if (at < 0) {
			throw new IllegalArgumentException("Not an iBeacon advertisement");
		}
		mMajor = (r[at + 22] & 0xFF) << 8 | r[at + 23] & 0xFF;
		mMinor = (r[at + 24] & 0xFF) << 8 | r[at + 25] & 0xFF;
		mTxPower = r[at + 26];
	}

	public int getMajor() {
		return mMajor;
	}

	public int getMinor() {
		return mMinor;
	}

	/**
	 * Distance in metres from the path loss in free space: 1 m at the measured power, ten times
	 * as far for every 20 dB less.
	 */
	public double getAccuracy() {
		return Math.pow(10, (mTxPower - getRssi()) / 20d);
	}
}
