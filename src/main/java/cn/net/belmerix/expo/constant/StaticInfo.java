package cn.net.belmerix.expo.constant;

/**
 * Map state: the gesture in progress and the size of the map shown.
 */
public class StaticInfo {
	public static String Mode = "";
	public static int realMapWidth;
	public static int realMapHeight;
}
