/*
 * One long Robolectric test goes from StartGuide's stack of hall cards to a hall's audio list in
 * StartListenerActivity, and on to the hall's exhibits in Collection. A dispatcher answers by
 * path: getfile=703 sends part of a 64 KiB body and then drops the connection, other getfile
 * requests get the 10-byte body "OggS audio", and everything else gets 404. Downloads run off the
 * main thread, so the test sleeps and idles the looper while it waits for their effects.
 * ViewHolders and cards are rebound by hand to check that reused views are handled.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** The hall cards, a hall's audio with download, and the hall's exhibits. */
@RunWith(RobolectricTestRunner.class)
public class StartGuideTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		// Closed without a null check, so this test relies on the activities having opened the
		// database.
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void hallCardListsAudioDownloadsItAndOpensExhibits() throws Exception {
		// A dispatcher rather than a queue, because the answer depends on the requested file and
		// not on the order of requests.
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				if (request.getPath().contains("getfile=703")) {
					return new MockResponse().setBody(new Buffer().write(new byte[65536])).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
				}
				return request.getPath().contains("getfile=") ? new MockResponse().setBody("OggS audio") : new MockResponse().setResponseCode(404);
			}
		});
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StackView stack = guide.findViewById(R.id.guide_stack);
		assertEquals(2, stack.getAdapter().getCount());
		// The second card is hall 6302, which the reused card must open at 350.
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
		// Waits up to about 5 s for the size label to hide; a finished download leaves it at 100%
		// and invisible.
		for (int i = 0; i < 100 && size.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("100%", size.getText().toString());
		assertEquals(View.INVISIBLE, size.getVisibility());
		// 10 bytes is the length of "OggS audio", so the whole body was written.
		assertEquals(10, new File(MConfig.imagepath + "702.mp3").length());
		row.performClick();
		// Tapping a row opens that exhibit with placeId 6362.
		assertEquals(6362, shadowOf(listener).getNextStartedActivity().getIntExtra("placeId", 0));

		// A row reused while its download runs: the download leaves the new row alone, and a row
		// whose file exists starts no download.
		RecyclerView.ViewHolder reused = rows.getChildViewHolder(rows.getChildAt(0));
		reused.itemView.findViewById(R.id.audio_download_listener).performClick();
		// The holder is bound to row 2 while row 0's download runs; after 701.mp3 reaches 10 bytes
		// and 200 ms more, its label must still be visible, because the old download did not touch
		// it.
		rows.getAdapter().bindViewHolder(reused, 2);
		for (int i = 0; i < 100 && new File(MConfig.imagepath + "701.mp3").length() < 10; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.audio_size).getVisibility());
		// A download cut off midway leaves no file that would pass for a whole one.
		reused.itemView.findViewById(R.id.audio_download_listener).performClick();
		Thread.sleep(2000);
		assertFalse(new File(MConfig.imagepath + "703.mp3").exists());
		rows.getAdapter().bindViewHolder(reused, 1);
		// Row 1's file exists, so its button has no click listener and performClick returns false.
		assertFalse(reused.itemView.findViewById(R.id.audio_download_listener).performClick());

		card.findViewById(R.id.fine_cultural).performClick();
		Collection exhibits = Robolectric.buildActivity(Collection.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, ((RecyclerView) exhibits.findViewById(R.id.common_recycle_view)).getAdapter().getItemCount());

		// The card reused for the second hall opens that hall.
		stack.getAdapter().getView(1, ((ViewGroup) card).getChildAt(0), stack).findViewById(R.id.card_view).performClick();
		assertEquals(6302, shadowOf(guide).getNextStartedActivity().getIntExtra("placeId", 0));
	}
}
