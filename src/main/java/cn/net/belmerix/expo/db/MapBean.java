/*
 * Serializable data holder for a map row. DBSearch.getMapBeans fills mapid, floorName from column
 * floorname, and map_imageid read as an int.
 */
package cn.net.belmerix.expo.db;

import java.io.Serializable;

/**
 * A row of table map.
 */
public class MapBean implements Serializable {
	private int mapid;
	private String floorName;
	private int map_imageid;

	public int getMapid() {
		return mapid;
	}

	public void setMapid(int mapid) {
		this.mapid = mapid;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public int getMap_imageid() {
		return map_imageid;
	}

	public void setMap_imageid(int map_imageid) {
		this.map_imageid = map_imageid;
	}
}
