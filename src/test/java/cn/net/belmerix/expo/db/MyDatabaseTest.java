/*
 * Copies the bundled database through initDataBase, and checks by place counts that a second call
 * keeps the existing file.
 */
package cn.net.belmerix.expo.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.belmerix.museum.keqiao.R;

/** The bundled database is copied on a fresh install, and only then. */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
	@Test
	public void copiesTheBundledDatabaseOnce() {
		Context context = RuntimeEnvironment.getApplication();
		new MyDatabase(context).initDataBase(true, R.raw.keqiao);
		SQLiteDatabase db = MyDatabase.getInstance(context);
		// The 8 places of type 2 come from the bundled copy.
		assertEquals(8, new DBSearch(context).getPlaceBeans("select * from place where placetypeid = ?", "2").size());
		// Had the second initDataBase copied again, place would be refilled; the count of 0 shows
		// it left the emptied file as it was.
		db.execSQL("delete from place");
		db.close();

		new MyDatabase(context).initDataBase(true, R.raw.keqiao);
		db = MyDatabase.getInstance(context);
		assertEquals(0, new DBSearch(context).getPlaceBeans("select * from place").size());
		db.close();
	}
}
