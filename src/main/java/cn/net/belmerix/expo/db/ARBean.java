/*
 * Data holder for one AR treasure row that DBSearch.toARBean fills column by column. It has
 * getters and setters only and no checks.
 */
package cn.net.belmerix.expo.db;

/**
 * A row of table ar: a treasure of the AR hunt and its tag images.
 */
public class ARBean {
	private int arid;
	private String title;
	/**
	 * Read with num, so it is 0 when the query does not select column success.
	 */
	private int success;
	/**
	 * The four tag image ids are strings and stay null when their columns are not selected.
	 */
	private String tagimageid1;
	private String tagimageid2;
	private String tagimageid3;
	private String tagimageid4;
	/**
	 * Also a string; null when the query leaves out column showimageid.
	 */
	private String showimageid;

	public int getArid() {
		return arid;
	}

	public void setArid(int arid) {
		this.arid = arid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getTagimageid1() {
		return tagimageid1;
	}

	public void setTagimageid1(String tagimageid1) {
		this.tagimageid1 = tagimageid1;
	}

	public String getTagimageid2() {
		return tagimageid2;
	}

	public void setTagimageid2(String tagimageid2) {
		this.tagimageid2 = tagimageid2;
	}

	public String getTagimageid3() {
		return tagimageid3;
	}

	public void setTagimageid3(String tagimageid3) {
		this.tagimageid3 = tagimageid3;
	}

	public String getTagimageid4() {
		return tagimageid4;
	}

	public void setTagimageid4(String tagimageid4) {
		this.tagimageid4 = tagimageid4;
	}

	public String getShowimageid() {
		return showimageid;
	}

	public void setShowimageid(String showimageid) {
		this.showimageid = showimageid;
	}
}
