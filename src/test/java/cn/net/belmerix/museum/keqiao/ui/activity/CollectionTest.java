/*
 * Runs the collection screens under Robolectric against a local MockWebServer whose queue stays
 * empty and fails fast, so the exhibit data the tests assert on is read from the local database
 * through MyDatabase and DBSearch. Intents the screens start are recorded, not launched, so each
 * test replays them: the boutique pager leads to a category's exhibit list and then to a detail
 * intent. Other tests cover the detail screen's title, HTML body and collect toggle stored in the
 * database, sharing for an unknown place, search by typed number, and a QR frame decoded by the
 * capture screen whose result the search screen turns into an exhibit.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.ui.activity.CaptureActivity;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** Collection highlights, exhibit detail, search by number and QR. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets its own server, started in setUp
	 * and shut down in tearDown.
	 */
	private MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception {
		// With fail-fast set and nothing enqueued, any request the app makes gets an immediate
		// error response instead of waiting.
		QueueDispatcher dispatcher = new QueueDispatcher();
		dispatcher.setFailFast(true);
		server.setDispatcher(dispatcher);
		server.start();
		// Both config holders point at the mock server's /tess/ path, so URLs the app builds from
		// them reach this server.
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
	}

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		// The handle is a static field, so it is closed between tests instead of carrying over
		// into the next test's application.
		MyDatabase.db.close();
		server.shutdown();
	}

	/**
	 * Runs the tasks already queued on the main looper, so posted work such as filling a list is
	 * done before the asserts read views.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void categoryPageListsItsExhibitsAndOpensOne() {
		CollectionBoutique boutique = Robolectric.buildActivity(CollectionBoutique.class).setup().get();
		ViewPager pager = boutique.findViewById(R.id.boutique_vp);
		// Moves to page index 1 with no animation, so the name label shows that category at once.
		pager.setCurrentItem(1, false);
		assertEquals("玉石器", ((TextView) boutique.findViewById(R.id.boutique_name)).getText().toString());
		// The click only records the started intent; it is replayed to build the Collection
		// screen.
		pager.getChildAt(1).performClick();
		Intent list = shadowOf(boutique).getNextStartedActivity();
		Collection collection = Robolectric.buildActivity(Collection.class, list).setup().get();
		// Lets the list adapter fill before counting; this category holds two exhibits in the
		// local data.
		idle();
		RecyclerView items = collection.findViewById(R.id.common_recycle_view);
		assertEquals(2, items.getAdapter().getItemCount());
		items.getChildAt(0).performClick();
		Intent detail = shadowOf(collection).getNextStartedActivity();
		assertEquals(CollectionBoutiqueDetail.class.getName(), detail.getComponent().getClassName());
		// The first item's place id travels as the int extra placeId; the 0 default would show the
		// extra was missing.
		assertEquals(6363, detail.getIntExtra("placeId", 0));
	}

	@Test
	public void detailShowsPlaceAndCollectToggleIsStored() {
		// Place 6361 exists in the local data; its title and HTML body are set on the views during
		// setup.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionBoutiqueDetail.class).putExtra("placeId", 6361);
		Activity detail = Robolectric.buildActivity(CollectionBoutiqueDetail.class, intent).setup().get();
		assertEquals("青铜鼎", ((TextView) detail.findViewById(R.id.collection_detail_title)).getText().toString());
		WebView content = detail.findViewById(R.id.collection_detail_content);
		assertEquals("<p>鼎用于烹煮和盛放祭品，腹部饰云雷纹。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
		// Each click flips the stored collect flag, read back fresh through DBSearch: the first
		// click stores 1, the second stores 0 again.
		detail.findViewById(R.id.collection).performClick();
		assertEquals(1, new DBSearch(null).getPlaceBeanbyId("6361").getCollect());
		detail.findViewById(R.id.collection).performClick();
		assertEquals(0, new DBSearch(null).getPlaceBeanbyId("6361").getCollect());
	}

	@Test
	public void unknownPlaceSharesNothing() {
		// Place id 1 matches no place, so the share click must start no activity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionBoutiqueDetail.class).putExtra("placeId", 1);
		Activity detail = Robolectric.buildActivity(CollectionBoutiqueDetail.class, intent).setup().get();
		detail.findViewById(R.id.share).performClick();
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void typedNumberOpensExhibitAndWrongOneToasts() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText input = search.findViewById(R.id.exhibitionNo_input);
		// 999 matches no exhibit number, so the button click shows the error toast and starts
		// nothing.
		input.setText("999");
		search.findViewById(R.id.search_in_btn).performClick();
		idle();
		assertEquals("您输入的编号不正确", ShadowToast.getTextOfLatestToast());
		input.setText("102");
		// The keyboard's search action runs the same lookup as the button: 102 leads to place
		// 6362, and the search screen finishes after starting the detail.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(6362, shadowOf(search).getNextStartedActivity().getIntExtra("placeId", 0));
		assertTrue(search.isFinishing());
	}

	@Test
	public void qrFrameWithSymbolOpensExhibit() throws Exception {
		// Camera permission is granted first so the scan button can start the capture screen for a
		// result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		search.findViewById(R.id.qr_scanning).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		BitMatrix qr = new QRCodeWriter().encode("http://museum/qr?s=203", BarcodeFormat.QR_CODE, 640, 480);
		// The frame has NV21 size: width times height luminance bytes, then half as many chroma
		// bytes, so 640 * 480 * 3 / 2 = 460800 bytes.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		// Only the luminance plane is filled, row by row with x = i % 640 and y = i / 640: 0
		// (black) where the QR matrix is set, 255 (white) elsewhere; the chroma bytes stay 0.
		for (int i = 0; i < 640 * 480; i++) {
			frame[i] = (byte) (qr.get(i % 640, i / 640) ? 0 : 255);
		}
		capture.onPreviewFrame(frame, Camera.open());
		// The result code is checked right after the call, so decoding and setting the result
		// happen within onPreviewFrame.
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The capture screen's result intent is handed back to the search screen as the scan's
		// return; the exhibit number in the encoded text leads to place 6367.
		shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals(6367, shadowOf(search).getNextStartedActivity().getIntExtra("placeId", 0));
	}
}
