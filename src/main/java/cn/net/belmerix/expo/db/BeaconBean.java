/*
 * Data holder for a beacon row. beaconid, mapid, x, y and r have setters but no getters, so only
 * placeid and minor can be read back.
 */
package cn.net.belmerix.expo.db;

/**
 * A row of table beacon.
 */
public class BeaconBean {
	private int beaconid;
	private int placeid;
	private int minor;
	private int mapid;
	private int x;
	private int y;
	private int r;

	public void setBeaconid(int beaconid) {
		this.beaconid = beaconid;
	}

	public int getPlaceid() {
		return placeid;
	}

	public void setPlaceid(int placeid) {
		this.placeid = placeid;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public void setMapid(int mapid) {
		this.mapid = mapid;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setR(int r) {
		this.r = r;
	}
}
