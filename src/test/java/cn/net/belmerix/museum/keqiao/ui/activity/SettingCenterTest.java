/*
 * Robolectric tests of SettingCenter against a MockWebServer: one follows the suggestion button
 * into the Suggestion survey and submits it, the other taps clear cache twice. waitForToast is
 * package-level and also used by PhotoDoodleTest; it idles the main looper every 50 ms for up to
 * about 20 s, until the latest toast has the given text.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Settings with the survey and the cache clearing. */
@RunWith(RobolectricTestRunner.class)
public class SettingCenterTest {
	/**
	 * A new server for each test; a test that uses none leaves it unstarted.
	 */
	private MockWebServer server = new MockWebServer();
	private SettingCenter settings;

	@Before
	public void setUp() {
		// Set before the activity is built, so anything it reads at start-up already points to the
		// mock server.
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		settings = Robolectric.buildActivity(SettingCenter.class, new Intent()).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		server.shutdown();
	}

	static void waitForToast(String text) throws InterruptedException {
		// Sleeping lets background threads finish, and idling then runs the toasts they posted; if
		// the text never appears, the assert below fails with the last toast seen.
		for (int i = 0; i < 400 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void surveyRefusesAGapAndSendsAllTwelveAnswers() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
		settings.findViewById(R.id.suggestion).performClick();
		// Robolectric only records the started intent, so it is replayed here into a real
		// Suggestion activity.
		Suggestion survey = Robolectric.buildActivity(Suggestion.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		survey.findViewById(R.id.tv_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("第1题还没作答！", ShadowToast.getTextOfLatestToast());

		// Child 1 in each group, except the eighth question's group, which gets child 4; that
		// choice needs its "other" text, so the next submit is refused at question 8.
		for (RadioGroup group : survey.oRadioGroups) {
			((RadioButton) group.getChildAt(group == survey.oQEight ? 4 : 1)).setChecked(true);
		}
		survey.oSuggestionEleven.setText("讲解清楚");
		survey.oSuggestionTwelve.setText("多办特展");
		survey.findViewById(R.id.tv_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("第8题其他说明未填写！", ShadowToast.getTextOfLatestToast());
		// No request has been made while any check fails.
		assertEquals(0, server.getRequestCount());

		survey.oEightOther.setText("朋友推荐");
		survey.findViewById(R.id.tv_right).performClick();
		// Waits up to 5 s; with no request, takeRequest gives null and getPath throws.
		String path = URLDecoder.decode(server.takeRequest(5, TimeUnit.SECONDS).getPath(), "UTF-8");
		assertTrue(path, path.contains("submitdata&t=survey&data="));
		for (int i = 0; i < 10; i++) {
			// Keys choice0 to choice9, zero-based: choice7 is question 8, whose value carries the
			// other text after "4、"; only the prefix of each value is checked.
			assertTrue(path, path.contains("\"choice" + i + "\":\"" + (i == 7 ? "4、朋友推荐" : "1、")));
		}
		assertTrue(path, path.contains("11、讲解清楚") && path.contains("12、多办特展"));
		waitForToast("感谢您参与问卷调查，祝您生活愉快！");
	}

	@Test
	public void cacheIsClearedOnlyOnASecondTap() throws Exception {
		// A file in the image folder stands for cached audio; it must survive the first tap and be
		// gone after the second.
		File audio = new File(MConfig.imagepath, "701.mp3");
		audio.getParentFile().mkdirs();
		assertTrue(audio.createNewFile());
		settings.findViewById(R.id.clear_cache).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("再按一次清除缓存！", ShadowToast.getTextOfLatestToast());
		assertTrue(audio.exists());

		settings.findViewById(R.id.clear_cache).performClick();
		waitForToast(settings.getString(R.string.clean_success));
		assertFalse(audio.exists());
		// The app database is kept.
		assertTrue(settings.getDatabasePath("keqiao.db").exists());
	}
}
