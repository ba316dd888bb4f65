package cn.net.belmerix.expo.db;

/**
 * A row of table emergency.
 */
public class EmergencyBean {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
