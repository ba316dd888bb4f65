package cn.net.belmerix.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions. BaseCompatActivity forwards the answer to onRequestPermissionsResult.
 */
public class PermissionUtil {
	public static final int REQUEST_CODE = 0x5e;
	private static PermissResultObserver oObserver;

	/**
	 * Calls back at once with true when every permission is already granted. Otherwise the
	 * context, an Activity, asks for them and the observer gets true only if all are granted.
	 */
	public static void request(Context context, String[] permissions, PermissResultObserver observer) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				oObserver = observer;
				ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
				return;
			}
		}
		observer.onResult(true);
	}

	public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		if (requestCode != REQUEST_CODE || oObserver == null) {
			return;
		}
		PermissResultObserver observer = oObserver;
		oObserver = null;
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		observer.onResult(granted);
	}
}
