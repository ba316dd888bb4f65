/*
 * Robolectric tests of PhotoDoodle. Each test writes a 200×200 white PNG to the cache folder,
 * opens the activity on it and points both server fields at a MockWebServer. The first test draws
 * a stroke with touch events, undoes it and draws again, then presses complete twice: the first
 * upload fails and the second is posted. The second test breaks the save through the photo wall
 * path, then deletes a saved file before its upload. The helpers open, stroke and complete are
 * shared by both tests.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.view.DoodleView;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Drawing on a photo, undo, and complete's upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDoodleTest {
	/**
	 * JUnit builds a new test instance for each test, so each test gets its own server, whose
	 * queued responses are served in order.
	 */
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		// The database handle is static and outlives the activity; the null check covers a test in
		// which it was never set.
		if (MyDatabase.db != null) MyDatabase.db.close();
		server.shutdown();
	}

	/**
	 * Only a down at (10,10) and a move to (100,100) are sent, with no up event; the first test
	 * shows that this already changes the saved image.
	 */
	private static void stroke(DoodleView doodle) {
		doodle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		doodle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
	}

	private static PhotoDoodle open() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
		Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		// PNG is lossless, so the quality argument has no effect and the file decodes back to
		// plain white.
		white.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDoodle.class).putExtra("path", photo.getPath());
		// setup() runs create, start and resume, so the views can be found and clicked straight
		// away.
		return Robolectric.buildActivity(PhotoDoodle.class, intent).setup().get();
	}

	/**
	 * The complete button first asks for confirmation, so the positive button of the latest dialog
	 * is pressed to start the save.
	 */
	private static void complete(PhotoDoodle activity) {
		activity.findViewById(R.id.doodle_complete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper only until the save starts, so its result waits for the next idle.
		for (int i = 0; i < 100 && !activity.pd.isShowing(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
	}

	@Test
	public void strokeChangesImageUndoTakesItBackCompleteUploadsPng() throws Exception {
		// Two complete presses use these in order: the first gets a 500 and the second gets status
		// "0".
		server.enqueue(new MockResponse().setResponseCode(500));
		server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		PhotoDoodle activity = open();
		DoodleView doodle = activity.findViewById(R.id.doodle_view);
		// A snapshot from before the stroke; sameAs compares pixels, so the undo below must
		// restore every pixel.
		Bitmap before = doodle.saveImage();
		stroke(doodle);
		assertFalse(before.sameAs(doodle.saveImage()));
		activity.findViewById(R.id.recall_one).performClick();
		assertTrue(before.sameAs(doodle.saveImage()));

		stroke(doodle);
		shadowOf(Looper.getMainLooper()).idle();
		// A server error keeps the screen open and says the upload failed.
		complete(activity);
		SettingCenterTest.waitForToast("上传照片失败~");
		assertFalse(activity.isFinishing());
		assertFalse(activity.pd.isShowing());
		// Removes the failed first request so that the loop below reads only the second.
		server.takeRequest();
		complete(activity);
		RecordedRequest request = null;
		// Idles the looper so main-thread callbacks run, then waits up to 50 ms for a request, up
		// to 400 times; if none arrives, request stays null and the next line throws.
		for (int i = 0; i < 400 && request == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			request = server.takeRequest(50, TimeUnit.MILLISECONDS);
		}
		assertEquals("POST", request.getMethod());
		assertTrue(request.getPath().startsWith("/tess/api/ips.php?token="));
		byte[] body = request.getBody().readByteArray();
		// ISO-8859-1 maps each byte to one char, so an index in text is also an offset into body;
		// the PNG signature found at 107 is used that way.
		String text = new String(body, "ISO-8859-1");
		assertTrue(text.contains("name=\"uploadphoto\"\r\nContent-Length: 1\r\n\r\n1\r\n"));
		assertTrue(text.contains("name=\"photo\"; filename=\"IMG_"));
		int png = text.indexOf("\u0089PNG");
		assertTrue(doodle.saveImage().sameAs(BitmapFactory.decodeByteArray(body, png, body.length - png)));
	}

	@Test
	public void aFailedOrLostSaveClosesTheProgressAndSaysSo() throws Exception {
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		PhotoDoodle activity = open();
		// Saved so that it can be restored at 122 after being pointed under a plain file.
		String wall = MConfig.PhotoWallPath;
		// A folder under a plain file cannot be made, so the save fails.
		MConfig.PhotoWallPath = RuntimeEnvironment.getApplication().getCacheDir() + "/p.png/";
		activity.findViewById(R.id.doodle_share).performClick();
		SettingCenterTest.waitForToast("保存图片失败，请重试！");
		assertFalse(activity.pd.isShowing());

		MConfig.PhotoWallPath = wall;
		complete(activity);
		// Polls the real wall folder for up to about 20 s until the save writes its file, then
		// deletes it so the upload that follows finds no photo.
		File[] saved = null;
		for (int i = 0; i < 400 && (saved == null || saved.length == 0); i++) {
			Thread.sleep(50);
			saved = new File(wall).listFiles();
		}
		assertTrue(saved[0].delete());
		SettingCenterTest.waitForToast("照片不存在,上传照片失败~");
		assertFalse(activity.pd.isShowing());
	}
}
