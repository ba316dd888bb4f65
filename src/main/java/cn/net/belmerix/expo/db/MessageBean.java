/*
 * Serializable data holder for a message row with five string fields. DBSearch.getMessageBeans
 * fills each one from the column of the same name and leaves it null when that column is not
 * selected.
 */
package cn.net.belmerix.expo.db;

import java.io.Serializable;

/**
 * A row of table message.
 */
public class MessageBean implements Serializable {
	private String title;
	private String announce;
	/**
	 * Kept as a string here, while PhotoWallBean holds its imageid as an int.
	 */
	private String imageid;
	private String message;
	private String sender;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnnounce() {
		return announce;
	}

	public void setAnnounce(String announce) {
		this.announce = announce;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
}
