package cn.net.belmerix.expo.map;

import android.content.Context;
import android.database.Cursor;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.db.MyDatabase;

/**
 * Looks up one map of the table map: its original size and whether it exists.
 */
public class DrawMapTool {
	private Context context;
	private String mapId;
	private boolean hasMap;

	public DrawMapTool(Context context, String mapId, String serverUrl, String imagePath) {
		this.context = context;
		this.mapId = mapId;
	}

	/**
	 * Puts the map's width and height (map units) into StaticInfo; 0 when the map is missing.
	 */
	public void getRealMapWidthAndHeight() {
		Cursor c = MyDatabase.getInstance(context).rawQuery("select width, height from map where mapid=?", new String[]{mapId});
		hasMap = c.moveToFirst() && c.getInt(0) > 0 && c.getInt(1) > 0;
		StaticInfo.realMapWidth = hasMap ? c.getInt(0) : 0;
		StaticInfo.realMapHeight = hasMap ? c.getInt(1) : 0;
		c.close();
	}

	public boolean hasMap() {
		return hasMap;
	}
}
