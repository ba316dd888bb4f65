/*
 * Keeps one shared SQLite handle for the process and can seed the app's database file from a
 * packaged raw resource. The file is written to the path the platform gives for
 * MyConst.databaseName. On start, the copy happens only when it is requested and the file is
 * missing.
 */
package cn.net.belmerix.expo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.net.belmerix.expo.constant.MyConst;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyDatabase {
	/**
	 * Shared by all callers. It is replaced only when it is null or has been closed.
	 */
	public static SQLiteDatabase db;
	Context context;
	String TAG="MyDatabase";
	public MyDatabase(Context context) {
		this.context = context;

	}
	/**
	 * Returns the cached handle while it is open. Otherwise it opens a new one through
	 * DBOpenHelper and caches that.
	 */
	public static SQLiteDatabase getInstance(Context context){
		if(db!=null&&db.isOpen()){
			return db;
		}
		DBOpenHelper helper=new DBOpenHelper(context);
		db=helper.getMyWritableDatabase();
		return db;
	}

	// ///////////////////////////////////////////////////////////////////////
	public void initDataBase(boolean isCopyDatabase, int databaseRawID) {  //databaseRawID指db在res中位置
		String dPath = context.getDatabasePath(MyConst.databaseName).getPath();
		// The copy runs only when it is requested and the file is absent, so this path never
		// overwrites an existing database.
		if (isCopyDatabase) {
			File f = new File(dPath);
			if (!f.exists()) {
				CopyAndLoadDB(databaseRawID);
			}
		}
	}
	public void CopyAndLoadDB(int databaseRawID) {
		String dPath = context.getDatabasePath(MyConst.databaseName).getPath();
		Log.i(TAG, "copy dataBase");
		File f = new File(dPath);
		// On first run the databases directory may not exist yet, and mkdirs creates it.
		f.getParentFile().mkdirs();
		if (f.exists()) {
			f.delete();
		}
		// 开始拷贝
		InputStream is = context.getResources().openRawResource(databaseRawID);

		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream(dPath);
			// Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends the
			// loop.
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
		} catch (FileNotFoundException e) {
			// Failing to open the output is rethrown as an unchecked exception, so callers do not
			// have to declare it.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			// No partial copy stays, so the next start copies again.
			f.delete();
			throw new IllegalStateException(e);
		} finally {
			// Runs on success and on failure alike, and closes the output before the input.
			streamClose(fos, is);
		}
	}

	/**
	 * Closes each non-null stream in turn. A failed close is only logged, so the remaining streams
	 * still get closed.
	 */
	private void streamClose(Closeable... args) {
		for (Closeable item : args) {
			if (item != null) {
				try {
					item.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
