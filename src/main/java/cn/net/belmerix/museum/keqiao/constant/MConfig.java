package cn.net.belmerix.museum.keqiao.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.ServerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MConfig {
	public static final boolean CopyDatabase = true;
	public static Context context;
	public static String apkDownloadPath = Environment.getExternalStorageDirectory() + "/.belmerix/";

	public static String PhotoWallPath;

	public static int oCurrentPlaceId;
	public static String originalServer;
	private final String TAG = "MConfig";
	public static String apkUrl;
	public static List<String> serverList = new ArrayList<String>();
	public static String Authcode = "DuQ06VQO";

	public static String Server = "";
	public static String versiontype = "1.0.1_GOP";
	public static String imagepath;
	public static String cameraPath;
	public static String imageDownloadPath = Environment.getExternalStorageDirectory() + "/.belmerix/";
	public static String token = "";
	public static String VM = "";
	public static String versionName = "";
	public static int versionCode = 1;
	/**
	 * Starts at -2, which makes the first updateServer call take entry 0; after that each call
	 * picks entry currentServerindex + 1 and then increments.
	 */
	private static int currentServerindex = -2;
	public static List<ServerBean> servers = new ArrayList<ServerBean>();
	public static int currentMapid = 21;

	public static String st;
	public static int serverid;

	public MConfig(Context context) {
		MConfig.context = context;
	}

	/**
	 * Only NameNotFoundException is caught. If a lookup fails, fields assigned before it keep
	 * their new values and the rest keep their earlier ones.
	 */
	public void initConfig() {
		try {
			ApplicationInfo mApp;
			mApp = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String manifestServer = mApp.metaData.getString("server");
			VM = mApp.metaData.getString("vm");
			originalServer = manifestServer + "/tess/";
			Server = manifestServer + "/tess/";
			System.out.println("server:" + Server);
			System.out.println("vm:" + VM);

			PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			versionCode = packageinfo.versionCode;
			versionName = packageinfo.versionName;
			System.out.println("versionCode:" + versionCode);
			System.out.println("versionName:" + versionName);

			// Example: versionName 1.0.1 and vm GOP give 1.0.1_GOP, the same form as the field's
			// default.
			versiontype = versionName + "_" + VM;
			apkUrl = Server + "/ips.php?getversion=" + Authcode + "&vi=" + versiontype;

			// Replaces the external-storage default from the field initializer with the app cache
			// directory.
			imageDownloadPath = context.getCacheDir().getAbsolutePath() + "/";
			imagepath = getSDPath() + "/belmerix.keqiao.museum/";
			Log.e("debug", "imagepath:" + imagepath);
			Variable.imagedownloadPath = imagepath;
			cameraPath = getSDPath() + "/keqiao.bizhi/";
			PhotoWallPath = imagepath + "photowall/";

			Variable.Server = Server;
			Variable.Versiontype = versiontype;
			Variable.Authcode = Authcode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example with three URLs: successive calls set Server to entries 0, 0, 1, 2, then the index
	 * resets and calls continue with 0, 1, 2. The loop repeats the same assignment once per entry,
	 * so an empty list leaves Server unchanged while the index still advances. If the index has
	 * run past the list, the else branch restores originalServer.
	 */
	public void updateServer() {
	Log.i(TAG, "currentIndex:" + currentServerindex);
		if (currentServerindex == serverList.size() - 1) {
			currentServerindex = -1;
		}

		for (int i = 0; i < serverList.size(); i++) {
			if (currentServerindex != -2) {
				if ((currentServerindex + 1) < serverList.size()) {
					Server = serverList.get(currentServerindex + 1);
				} else {
					Log.i(TAG, "else");
					Server = originalServer;

				}
			} else {
				Server = serverList.get(0);
			}
		}
		Log.i(TAG, "update server:" + Server);
		currentServerindex++;
	}

	/**
	 * Appends to serverList without clearing it, so each call adds the URLs again, while servers
	 * is replaced by a new list. An empty table leaves the cursor after-last at once, so the
	 * method returns an empty list.
	 */
	public List<ServerBean> getServerList() {
		servers = new ArrayList<ServerBean>();
		SQLiteDatabase db = MyDatabase.getInstance(context);
		String sql = "select * from server order by priority desc";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ServerBean serverBean = new ServerBean();
			String hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
			String port = cursor.getString(cursor.getColumnIndexOrThrow("port"));
			String url = "https://" + hostname + ":" + port + "/tess/";
			serverList.add(url);
			serverBean.setHostname(cursor.getString(cursor.getColumnIndexOrThrow("hostname")));
			serverBean.setPort(cursor.getString(cursor.getColumnIndexOrThrow("port")));
			serverBean.setServerid(cursor.getInt(cursor.getColumnIndexOrThrow("serverid")));
			servers.add(serverBean);
			cursor.moveToNext();
		}
		cursor.close();
		Log.i(TAG, "serverListSize:" + serverList.size());
		Log.i(TAG, serverList.toString());
		return servers;
	}

	/**
	 * Uses the external storage root when it is mounted, otherwise the app's internal files
	 * directory.
	 */
	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		} else {
			sdDir = context.getFilesDir();
		}
		return sdDir.toString();
	}
}
