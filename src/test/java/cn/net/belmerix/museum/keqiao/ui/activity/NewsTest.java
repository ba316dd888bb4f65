/*
 * Opens the news list from local data and checks the three titles in display order. The clicked
 * row's recorded intent is then replayed to build the detail screen, whose title, date line and
 * HTML body are checked.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockWebServer;

/** News lists the info messages newest first and the detail shows the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void listsMessagesNewestFirstAndOpensTheChosenOne() throws Exception {
		// Set inside the test, since this class has no setUp, before the screen builds any URL
		// from it.
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		News news = Robolectric.buildActivity(News.class, new Intent()).setup().get();
		// Lets the list fill before its children are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Expected titles in display order, newest first.
		String[] titles = {"国际博物馆日免费开放", "春季开放时间调整", "新展预告：青瓷特展"};
		assertEquals(3, news.oCommonRecycleView.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) news.oCommonRecycleView.getChildAt(i).findViewById(R.id.common_item_title)).getText().toString());
		}
		// The middle row is chosen so the detail must follow the clicked position, not the first
		// or last item.
		news.oCommonRecycleView.getChildAt(1).performClick();

		// The click only records the started intent, so the detail screen is built from it.
		NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, shadowOf(news).getNextStartedActivity()).setup().get();
		assertEquals(titles[1], detail.oDetailTitle.getText().toString());
		assertEquals("2024-03-01", detail.oDetailSubtitle.getText().toString());
		assertEquals("<p>3月起每日9:00至17:00开放，周一闭馆。</p>", shadowOf(detail.oWebViewContent).getLastLoadDataWithBaseURL().data);
	}
}
