/*
 * Holds the database file name and schema version as mutable static fields.
 */
package cn.net.belmerix.expo.constant;

/**
 * Database constants.
 */
public class MyConst {
	public static String databaseName = "keqiao.db";
	public static int DATABASE_VERSION = 1;
}
