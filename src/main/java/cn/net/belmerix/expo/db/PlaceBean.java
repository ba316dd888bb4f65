/*
 * Serializable data holder for one place row, filled by DBSearch.toPlaceBean. Integer columns
 * become 0 and string columns null when a query does not select them. parentid, subtitle,
 * provider, simple_page, r and symbol have setters but no getters, so they cannot be read back
 * from this class.
 */
package cn.net.belmerix.expo.db;

import java.io.Serializable;

/**
 * A row of table place: a hall, an exhibit or another point on a map. X and Y come from realx and realy.
 */
public class PlaceBean implements Serializable {
	/**
	 * An int here, while DBSearch.getPlaceBeanbyId takes the id as a string to bind it.
	 */
	private int placeid;
	private int parentid;
	/**
	 * Kept as the raw string from column placetypeid.
	 */
	private String placetypeid;
	private String title;
	private String subtitle;
	private String description;
	private String description2;
	/**
	 * The icon and the five image ids are strings and stay null when their columns are missing.
	 */
	private String icon_imageid;
	private String imageid1;
	private String imageid2;
	private String imageid3;
	private String imageid4;
	private String imageid5;
	private String provider;
	private String simple_page;
	/**
	 * A string, while MapBean holds mapid as an int, so matching the two needs a conversion.
	 */
	private String mapid;
	/**
	 * Holds column realx, and y holds column realy; both are 0 when the query leaves them out.
	 */
	private int x;
	private int y;
	private int r;
	/**
	 * Read with num, so it is 0 when column collect is absent.
	 */
	private int collect;
	/**
	 * Kept as a string, so comparing two values compares text, not numbers.
	 */
	private String sequence;
	private String symbol;

	public int getPlaceid() {
		return placeid;
	}

	public void setPlaceid(int placeid) {
		this.placeid = placeid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public String getPlacetypeid() {
		return placetypeid;
	}

	public void setPlacetypeid(String placetypeid) {
		this.placetypeid = placetypeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getIcon_imageid() {
		return icon_imageid;
	}

	public void setIcon_imageid(String icon_imageid) {
		this.icon_imageid = icon_imageid;
	}

	public String getImageid1() {
		return imageid1;
	}

	public void setImageid1(String imageid1) {
		this.imageid1 = imageid1;
	}

	public String getImageid2() {
		return imageid2;
	}

	public void setImageid2(String imageid2) {
		this.imageid2 = imageid2;
	}

	public String getImageid3() {
		return imageid3;
	}

	public void setImageid3(String imageid3) {
		this.imageid3 = imageid3;
	}

	public String getImageid4() {
		return imageid4;
	}

	public void setImageid4(String imageid4) {
		this.imageid4 = imageid4;
	}

	public String getImageid5() {
		return imageid5;
	}

	public void setImageid5(String imageid5) {
		this.imageid5 = imageid5;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setSimple_page(String simple_page) {
		this.simple_page = simple_page;
	}

	public String getMapid() {
		return mapid;
	}

	public void setMapid(String mapid) {
		this.mapid = mapid;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setR(int r) {
		this.r = r;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
