/*
 * Runs DBSearch against the app database under Robolectric: one test inserts a place and checks
 * how its row maps to a bean, the other writes the AR targets file from the ar rows and compares
 * it text for text.
 */
package cn.net.belmerix.expo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.net.belmerix.ar.CreateARFile;

/** The row mapping of DBSearch, and the AR targets file. */
@RunWith(RobolectricTestRunner.class)
public class DBSearchTest {
	/**
	 * Opened for each test instance and closed in tearDown.
	 */
	private SQLiteDatabase db = MyDatabase.getInstance(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		db.close();
	}

	@Test
	public void placesTakeXYFromRealxyAndMissingRowsAreMarked() {
		db.execSQL("insert into place (placeid, title, x, y, realx, realy, mapid, imageid1) values (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {5, "vase", 1, 2, 800, 1600, "3", "44"});
		// A null context is passed; the queries used here run on the database alone.
		DBSearch search = new DBSearch(null);
		PlaceBean place = search.getPlaceBeans("select * from place").get(0);
		// The bean's coordinates come from realx and realy, 800 and 1600, not from x and y.
		assertEquals(800, place.getX());
		assertEquals(1600, place.getY());
		assertEquals("3", place.getMapid());
		assertEquals("44", place.getImageid1());
		assertEquals("vase", search.getPlaceBeanbyId("5").getTitle());
		// A placeid with no row gives null, while a place with no file row gives a bean whose
		// fileid is -1.
		assertNull(search.getPlaceBeanbyId("6"));
		assertEquals(-1, search.getFileByPlaceid("5").getFileid());
	}

	@Test
	public void targetsFileListsEachTagImageWithItsUid() throws Exception {
		// Keeps only the ar rows whose arid is 1, so the file lists just their tag images.
		db.delete("ar", "arid <> ?", new String[] {"1"});
		List<ARBean> beans = new DBSearch(null).getTreasureARBeans("select * from ar");
		// Output goes to the app's files folder; each image entry is this prefix plus its name and
		// ".png".
		CreateARFile.ARPath = RuntimeEnvironment.getApplication().getFilesDir() + "/ar/";
		CreateARFile.createARJsonFile(beans);
		String json = new String(Files.readAllBytes(new File(CreateARFile.ARPath, "targets.json").toPath()), StandardCharsets.UTF_8);
		assertEquals("{\"images\":[{\"image\":\"" + CreateARFile.ARPath + "4011.png\",\"name\":\"4011\",\"uid\":\"10\"},"
				+ "{\"image\":\"" + CreateARFile.ARPath + "4012.png\",\"name\":\"4012\",\"uid\":\"11\"}]}", json);
	}
}
