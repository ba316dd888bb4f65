/*
 * Mutable holder for one beacon reading: a boxed distance that may be null, a scan time and a
 * minor value, with plain getters and setters.
 */
package cn.net.belmerix.museum.keqiao.bean;

public class BeaconItem {
	Double distance;
	int scantime;
	int minor;
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public int getScantime() {
		return scantime;
	}
	public void setScantime(int scantime) {
		this.scantime = scantime;
	}
	public int getMinor() {
		return minor;
	}
	public void setMinor(int minor) {
		this.minor = minor;
	}
}
