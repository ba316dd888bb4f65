/*
 * Mutable static settings shared across the app; BelmerixApplication fills the screen width and
 * height at startup.
 */
package cn.net.belmerix.expo.constant;

/**
 * App-wide mutable values.
 */
public class Variable {
	public static String Language = "chinese";
	public static String Server = "";
	public static String Versiontype = "";
	public static String Authcode = "";
	public static String imagedownloadPath = "";
	public static String currentMapID = "";
	public static int ScreenWidth;
	public static int ScreenHeight;
}
