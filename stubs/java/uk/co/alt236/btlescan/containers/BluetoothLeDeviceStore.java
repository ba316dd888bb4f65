// Stand-in for the uk.co.alt236 scanner sample's BluetoothLeDeviceStore (no registry serves it), written from FloatViewService's calls.
package uk.co.alt236.btlescan.containers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * The latest reading of each device, by address. The scan callback and the service's worker
 * thread use it at once.
 */
public class BluetoothLeDeviceStore {
	private final Map<String, BluetoothLeDevice> mDevices = new LinkedHashMap<String, BluetoothLeDevice>();

	public synchronized void addDevice(BluetoothLeDevice device) {
		mDevices.put(device.getAddress(), device);
	}

	public synchronized List<BluetoothLeDevice> getDeviceList() {
		return new ArrayList<BluetoothLeDevice>(mDevices.values());
	}

	public synchronized void clear() {
		mDevices.clear();
	}
}
