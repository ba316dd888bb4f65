/*
 * Data holder for a file row. DBSearch fills every field, and getFileByPlaceid returns one with
 * fileid -1 and null strings when a place has no audio file. file_type and parameter have setters
 * only.
 */
package cn.net.belmerix.expo.db;

/**
 * A row of table file; fileid -1 stands for no file.
 */
public class FileBean {
	private int fileid;
	private String placeid;
	private String title;
	private String file_type;
	private String parameter;

	public int getFileid() {
		return fileid;
	}

	public void setFileid(int fileid) {
		this.fileid = fileid;
	}

	public String getPlaceid() {
		return placeid;
	}

	public void setPlaceid(String placeid) {
		this.placeid = placeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
}
