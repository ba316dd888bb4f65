/*
 * Sends a missing-person report through the emergency screen to a mock server holding one reply
 * with status 0, then checks the request path, the success toast, the list size and the cleared
 * input. An empty submit is rejected with a toast before any request, which the final request
 * count of 1 confirms.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A missing-person report goes to the server and joins the list; an empty one toasts. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyServicesTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void reportReachesTheServerAndJoinsTheList() throws Exception {
		// Only one reply is queued, so a second request would wait for another.
		server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		EmergencyServices activity = Robolectric.buildActivity(EmergencyServices.class, new Intent()).setup().get();
		RecyclerView.Adapter list = activity.oFindInfo.getAdapter();
		// The list starts with three reports.
		assertEquals(3, list.getItemCount());
		activity.findViewById(R.id.find_commit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("输入的信息不能为空！", ShadowToast.getTextOfLatestToast());

		// The message holds spaces, an & and a #, which must be encoded for the whole text to
		// arrive in the path.
		activity.oFindInput.setText("男孩 红色上衣&蓝裤子 #3门");
		activity.findViewById(R.id.find_commit).performClick();
		// Decoded so the assert can match the raw text; takeRequest waits at most 5 s.
		String path = URLDecoder.decode(server.takeRequest(5, TimeUnit.SECONDS).getPath(), "UTF-8");
		assertTrue(path, path.contains("sendemergency&token=&emergencytype=PERSON&sender=&message=男孩 红色上衣&蓝裤子 #3门"));
		// The reply is handled asynchronously, so the toast is waited for, not read at once.
		SettingCenterTest.waitForToast("发送成功！");
		// A sent report joins the list (3 to 4) and the input is cleared.
		assertEquals(4, list.getItemCount());
		assertEquals("", activity.oFindInput.getText().toString());
		assertEquals(1, server.getRequestCount());
	}
}
