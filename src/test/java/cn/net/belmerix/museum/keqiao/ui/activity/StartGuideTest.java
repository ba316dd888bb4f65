package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.StackView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 12: the hall cards, a hall's audio with download, and the hall's exhibits. */
@RunWith(RobolectricTestRunner.class)
public class StartGuideTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife\'s re-enable of clicks, which later tests\' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void hallCardListsAudioDownloadsItAndOpensExhibits() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return request.getPath().contains("getfile=702") ? new MockResponse().setBody("OggS audio") : new MockResponse().setResponseCode(404);
			}
		});
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StackView stack = guide.findViewById(R.id.guide_stack);
		assertEquals(2, stack.getAdapter().getCount());
		assertEquals(6302, ((PlaceBean) stack.getAdapter().getItem(1)).getPlaceid());
		View card = stack.getCurrentView();
		assertEquals("青铜玉器厅", ((TextView) card.findViewById(R.id.guide_name)).getText().toString());

		card.findViewById(R.id.start_listener).performClick();
		StartListenerActivity listener = Robolectric.buildActivity(StartListenerActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView rows = listener.findViewById(R.id.listener_recycle);
		assertEquals(3, rows.getAdapter().getItemCount());
		View row = rows.getChildAt(1);
		assertEquals("青铜剑", ((TextView) row.findViewById(R.id.audio_name)).getText().toString());
		row.findViewById(R.id.audio_download_listener).performClick();
		TextView size = row.findViewById(R.id.audio_size);
		for (int i = 0; i < 100 && size.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("100%", size.getText().toString());
		assertEquals(View.INVISIBLE, size.getVisibility());
		assertEquals(10, new File(MConfig.imagepath + "702.mp3").length());
		row.performClick();
		assertEquals(6362, shadowOf(listener).getNextStartedActivity().getIntExtra("placeId", 0));

		card.findViewById(R.id.fine_cultural).performClick();
		Collection exhibits = Robolectric.buildActivity(Collection.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, ((RecyclerView) exhibits.findViewById(R.id.common_recycle_view)).getAdapter().getItemCount());
	}
}
