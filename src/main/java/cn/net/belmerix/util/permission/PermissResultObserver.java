package cn.net.belmerix.util.permission;

/**
 * Receives the answer to PermissionUtil.request on the UI thread.
 */
public interface PermissResultObserver {
	void onResult(boolean result);
}
