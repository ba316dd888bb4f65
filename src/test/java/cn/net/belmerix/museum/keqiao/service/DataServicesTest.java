/*
 * Tests the download, like upload, translation and server rotation code against the app database
 * and a MockWebServer whose URL is put into MConfig.Server before each test. Each test queues
 * exactly the responses it expects to be asked for.
 */
package cn.net.belmerix.museum.keqiao.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.useraction.UserActionTool;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Audio download, likes upload, translation and the server list. */
@RunWith(RobolectricTestRunner.class)
public class DataServicesTest {
	private Context context;
	private SQLiteDatabase db;
	/**
	 * Starts on a free local port in setUp and shuts down in tearDown.
	 */
	private MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server.start();
		MConfig.Server = server.url("/tess/").toString();
		db = MyDatabase.getInstance(context);
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		server.shutdown();
	}

	@Test
	public void downloadServiceFetchesMissingBeaconAudioOnly() throws Exception {
		// Empty 704.mp3 and 706.mp3 files count as present: only 701 is fetched, and 704 keeps its
		// length of 0.
		new File(MConfig.imagepath).mkdirs();
		File present = new File(MConfig.imagepath + "704.mp3");
		assertTrue(present.createNewFile());
		assertTrue(new File(MConfig.imagepath + "706.mp3").createNewFile());
		// "ID3 tone" is 8 bytes, the length 701.mp3 must have afterwards.
		server.enqueue(new MockResponse().setBody("ID3 tone"));

		// Called directly rather than through startService, so the downloads run within this call.
		Robolectric.buildService(DownloadService.class).create().get().onHandleIntent(null);

		assertEquals(1, server.getRequestCount());
		assertTrue(server.takeRequest().getPath().contains("getfile=701"));
		assertEquals(8, new File(MConfig.imagepath + "701.mp3").length());
		assertEquals(0, present.length());
	}

	@Test
	public void downloadServiceKeepsNoFileOfAFailedDownload() throws Exception {
		new File(MConfig.imagepath).mkdirs();
		assertTrue(new File(MConfig.imagepath + "706.mp3").createNewFile());
		// The first response breaks off mid-body and the second is a 404; neither failure may
		// leave a partial or error file behind.
		server.enqueue(new MockResponse().setBody("ID3 tone").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
		server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));

		Robolectric.buildService(DownloadService.class).create().get().onHandleIntent(null);

		assertFalse(new File(MConfig.imagepath + "701.mp3").exists());
		assertFalse(new File(MConfig.imagepath + "704.mp3").exists());
	}

	@Test
	public void uploadCollectSendsLikesNewerThanTheServerTimestamp() throws Exception {
		// Three likes: id 7 at 1000000000, and id 8 liked at 1500000000 then unliked a second
		// later; the expected upload holds only the newest record of id 8, with value 0.
		UserActionTool.saveCollect(db, "7", 1000000000, "place", 1);
		UserActionTool.saveCollect(db, "8", 1500000000, "place", 1);
		UserActionTool.saveCollect(db, "8", 1500000001, "place", 0);
		server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));

		UserActionTool.uploadCollect(context, db, MConfig.Server, "tk");

		// takeRequest returns null if no request arrives within 5 s, and the next line then fails.
		RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		// The data array travels URL-encoded in the path, so the path is decoded before the match.
		String path = URLDecoder.decode(request.getPath(), "UTF-8");
		assertTrue(path, path.contains("t=like&data=[{\"id\":\"8\",\"value\":\"0\",\"type\":\"place\"}]"));
	}

	@Test
	public void translatesIntoTheCurrentLanguageAndRotatesServers() {
		// Adds a row whose original, Chinese and English texts are all "same".
		db.execSQL("insert into translation (id, original, chinese, english) values (?, ?, ?, ?)", new Object[] {9999, "same", "same", "same"});
		TranslateTool tool = new TranslateTool(context);
		assertEquals("青铜鼎", tool.translate("place.6361.title"));
		// translate gives "" both for that row and for a key with no row, while
		// translateHasOriginal falls back to the key itself for the unknown one.
		assertEquals("", tool.translate("same"));
		assertEquals("", tool.translate("unknown"));
		assertEquals("青铜鼎", tool.translateHasOriginal("place.6361.title"));
		assertEquals("unknown", tool.translateHasOriginal("unknown"));

		MConfig config = new MConfig(context);
		assertEquals(2, config.getServerList().size());
		String[] expected = {"https://127.0.0.1:8080/tess/", "https://127.0.0.1:8080/tess/", "https://localhost:8080/tess/", "https://127.0.0.1:8080/tess/"};
		for (String url : expected) {
			config.updateServer();
			assertEquals(url, MConfig.Server);
		}
	}
}
