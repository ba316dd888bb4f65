package cn.net.belmerix.util;

import android.content.Context;

import java.io.File;

/**
 * Clears what the app can fetch again; the database and the settings stay.
 */
public class DataCleanManager {

	/**
	 * Deletes the internal and external cache and everything under each given folder. Blocks, so
	 * it is called off the main thread.
	 */
	public static void cleanApplicationData(Context context, String... filePaths) {
		deleteFilesIn(context.getCacheDir());
		deleteFilesIn(context.getExternalCacheDir());
		for (String filePath : filePaths) {
			deleteFilesIn(new File(filePath));
		}
	}

	private static void deleteFilesIn(File directory) {
		File[] files = directory == null ? null : directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteFilesIn(file);
			file.delete();
		}
	}
}
