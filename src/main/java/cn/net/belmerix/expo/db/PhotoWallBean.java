package cn.net.belmerix.expo.db;

/**
 * A row of table photowall.
 */
public class PhotoWallBean {
	private int imageid;

	public int getImageid() {
		return imageid;
	}

	public void setImageid(int imageid) {
		this.imageid = imageid;
	}
}
