package cn.net.belmerix.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the running screens, newest last. BaseCompatActivity adds each screen when it is
 * created and removes it when it is destroyed.
 */
public class BaseAppManager {
	private static BaseAppManager oInstance;
	private final List<Activity> oActivities = new ArrayList<Activity>();

	public static synchronized BaseAppManager getInstance() {
		if (oInstance == null) {
			oInstance = new BaseAppManager();
		}
		return oInstance;
	}

	public synchronized void addActivity(Activity activity) {
		oActivities.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		oActivities.remove(activity);
	}

	/**
	 * The most recently created screen still on the stack, or null when there is none.
	 */
	public synchronized Activity getForwardActivity() {
		return oActivities.isEmpty() ? null : oActivities.get(oActivities.size() - 1);
	}
}
