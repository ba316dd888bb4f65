package cn.net.belmerix.museum.keqiao;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.constant.MConfig;

/**
 * Sets up the app-wide settings, the screen size and the bundled database before any screen runs.
 */
public class BelmerixApplication extends Application {
	public static Context oApplicationContext;

	@Override
	public void onCreate() {
		super.onCreate();
		oApplicationContext = getApplicationContext();
		new MConfig(this).initConfig();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Variable.ScreenWidth = metrics.widthPixels;
		Variable.ScreenHeight = metrics.heightPixels;
		new MyDatabase(this).initDataBase(MConfig.CopyDatabase, R.raw.keqiao);
	}
}
