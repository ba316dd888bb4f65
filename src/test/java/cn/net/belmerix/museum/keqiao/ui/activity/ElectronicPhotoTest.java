/*
 * Checks the photo wall screen under Robolectric: its guide fragment, the list of sample photos
 * and the detail intent for one, and the ways a picked or taken photo reaches the doodle screen. A
 * gallery pick returns a file or content URI that is turned into a path, and a content URI whose
 * query finds no row opens nothing. A camera capture writes to the file named in EXTRA_OUTPUT, and
 * the second test shows that path still reaches the doodle screen after the activity is recreated.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockWebServer;

/** The photo wall, its guide, a photo tap and a gallery pick. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicPhotoTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void wallListsSamplePhotosAndGalleryPickOpensDoodle() throws Exception {
		// Set inside the test, since this class has no setUp; the wall's image URLs are built from
		// MConfig.Server.
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		ElectronicPhoto activity = Robolectric.buildActivity(ElectronicPhoto.class).setup().get();
		// Drains the looper so the guide fragment is committed and the wall adapter is filled.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ElectronicPhotoGuide"));
		RecyclerView wall = activity.findViewById(R.id.common_recycle_view);
		assertEquals(4, wall.getAdapter().getItemCount());
		wall.getChildAt(0).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoViewDetail.class.getName(), detail.getComponent().getClassName());
		// The URL must begin with the server base and the user-image endpoint for photo 9001, the
		// first sample; startsWith leaves any later parameters unchecked.
		assertTrue(detail.getStringExtra("imageUrl").startsWith(MConfig.Server + "api/ips.php?getuserimagefile=9001"));

		activity.findViewById(R.id.take_photo).performClick();
		// Idled before the next click, so the view holding select_photo_btn is shown first.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.select_photo_btn).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A file URI is used as a path directly: its path becomes the doodle's path extra.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/p.jpg"))));
		Intent doodle = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoDoodle.class.getName(), doodle.getComponent().getClassName());
		assertEquals("/sdcard/p.jpg", doodle.getStringExtra("path"));

		// A provider's empty result opens nothing, and its cursor is closed.
		final MatrixCursor empty = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
		// Registers a provider for the photos authority that answers every query with the empty
		// cursor, so the content URI below resolves to no row.
		ShadowContentResolver.registerProviderInternal("photos", new ContentProvider() {
			@Override public boolean onCreate() { return true; }
			@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return empty; }
			@Override public String getType(Uri u) { return null; }
			@Override public Uri insert(Uri u, ContentValues v) { return null; }
			@Override public int delete(Uri u, String s, String[] a) { return 0; }
			@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		activity.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The screen must close the cursor even when it finds no row to read.
		assertTrue(empty.isClosed());
	}

	@Test
	public void aPhotoTakenWhileTheScreenWasRecreatedOpensDoodle() throws Exception {
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		ActivityController<ElectronicPhoto> controller = Robolectric.buildActivity(ElectronicPhoto.class).setup();
		controller.get().findViewById(R.id.take_photo_btn).performClick();
		// The camera intent's EXTRA_OUTPUT URI names the file the photo is to be written to.
		Uri output = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = new File(output.getPath());
		// Writes a 10x10 PNG at that path as a camera app would, creating its folders first.
		photo.getParentFile().mkdirs();
		Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		// recreate() destroys and rebuilds the activity, so the new instance must get the output
		// path from saved state.
		ElectronicPhoto activity = controller.recreate().get();
		// Request code 1 with no data intent is the camera result; the path comes from the saved
		// output, not from the intent.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		// Removes the photo and the folders made for it.
		for (File f = photo; f.delete(); f = f.getParentFile()) ;
		Intent doodle = shadowOf(activity).getNextStartedActivity();
		// The loop above stops at the first folder that still holds files; endsWith accepts the
		// extra whether or not it carries the same leading folders as the file's path.
		assertTrue(photo.getPath().endsWith(doodle.getStringExtra("path")));
	}
}
