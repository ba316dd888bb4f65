/*
 * Data holder for a server row. All three fields have setters only, and port is kept as a string.
 */
package cn.net.belmerix.expo.db;

/**
 * A row of table server.
 */
public class ServerBean {
	private int serverid;
	private String hostname;
	private String port;

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
