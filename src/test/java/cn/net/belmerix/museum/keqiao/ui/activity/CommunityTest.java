/*
 * Tests the community menu, the AR treasure hunt and the quiz under Robolectric. The mock server
 * answers every request with the same PNG bytes from the stubs folder, or with a 404 page while
 * errorPage is set, so the hunt test can compare a failed and a successful tag-image download. The
 * hunt tests read the activity's exhibit list and found-state views directly and feed scan results
 * through onActivityResult. The quiz test drives the answer boxes and the next and commit buttons,
 * then reads the counters.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.net.belmerix.ar.CreateARFile;
import cn.net.belmerix.ar.EasyARActivity;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.ARBean;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The community screen, the AR treasure hunt and the quiz. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	private MockWebServer server = new MockWebServer();
	/**
	 * Volatile because the dispatcher reads it on the mock server's own thread while the test
	 * thread sets it.
	 */
	private volatile boolean errorPage;

	@Before
	public void setUp() throws Exception {
		// Read once per test from the working directory; the same bytes answer every request path.
		final byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/4011.png"));
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return errorPage ? new MockResponse().setResponseCode(404).setBody("not found") : new MockResponse().setBody(new Buffer().write(png));
			}
		});
		server.start();
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
	}

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		// The static handle is closed only when it is set, so a test that never opened the
		// database does not fail here.
		if (MyDatabase.db != null) MyDatabase.db.close();
		server.shutdown();
	}

	/**
	 * Clicks and then drains the main looper, so toasts, views and intents posted by the click
	 * exist before the caller asserts.
	 */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void communityOpensNewsHuntAndQuiz() {
		Community community = Robolectric.buildActivity(Community.class).setup().get();
		// rows[i] must open screens[i], so both arrays keep the same order.
		int[] rows = {R.id.community_news, R.id.community_antiques, R.id.community_game};
		Class<?>[] screens = {News.class, Antiques.class, StartGame.class};
		for (int i = 0; i < rows.length; i++) {
			click(community.findViewById(rows[i]));
			assertEquals(screens[i].getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Lists each bean's arid in list order, so two hunts can be compared by both their exhibits
	 * and their order.
	 */
	private static List<Integer> arids(Antiques hunt) {
		List<Integer> arids = new ArrayList<>();
		for (ARBean bean : hunt.oARBeanList) arids.add(bean.getArid());
		return arids;
	}

	/**
	 * Taps the exhibit name, then polls up to 200 times, 50 ms apart (about 10 s), idling the main
	 * looper each round, until a started activity shows up; returns null if none does.
	 */
	private static Intent tapAndAwaitAr(Antiques hunt) throws Exception {
		click(hunt.oAntiquesName);
		Intent ar = null;
		// Polling is needed because the AR screen starts only after work that ends asynchronously,
		// such as the tag-image download.
		for (int i = 0; i < 200 && ar == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			ar = shadowOf(hunt).getNextStartedActivity();
		}
		return ar;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void huntKeepsItsFiveExhibitsAndTheArScreenRefusesThePlaceholderKey() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The second hunt must pick the same five arids in the same order as the first.
		List<Integer> first = arids(Robolectric.buildActivity(Antiques.class).setup().get());
		assertEquals(5, first.size());
		Antiques hunt = Robolectric.buildActivity(Antiques.class).setup().get();
		assertEquals(first, arids(hunt));

		// An error page for the tag images writes no file, and the AR screen still opens.
		errorPage = true;
		assertNotNull(tapAndAwaitAr(hunt));
		assertFalse(new File(CreateARFile.ARPath + "4051.png").exists());
		errorPage = false;
		// With the PNG served again, this tap writes the tag file under CreateARFile.ARPath.
		Intent ar = tapAndAwaitAr(hunt);
		assertTrue(new File(CreateARFile.ARPath + "4051.png").exists());
		// The AR intent carries its key under EasyARActivity.KEY; the AR screen fails its
		// authorization check with this key, so it finishes during setup and shows the refusal
		// toast.
		assertEquals("YOUR_EASYAR_KEY", ar.getStringExtra(EasyARActivity.KEY));
		assertTrue(Robolectric.buildActivity(EasyARActivity.class, ar).setup().get().isFinishing());
		assertEquals("AR授权校验未通过，无法启动AR识别", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReturnedUidMarksItsExhibitFoundAndAllFiveShowTheDialog() {
		Antiques hunt = Robolectric.buildActivity(Antiques.class).setup().get();
		// Read by reflection; page i belongs to the bean at index i, and its child 1 is the found
		// mark that turns visible.
		FrameLayout[] pages = ReflectionHelpers.getField(hunt, "oFrameLayouts");
		for (int i = 0; i < 5; i++) {
			// The uid is the exhibit's arid followed by the digit 1, so an arid of 4051 gives the
			// uid 40511.
			Intent result = new Intent().putExtra("uid", hunt.oARBeanList.get(i).getArid() + "1");
			hunt.onActivityResult(0, Activity.RESULT_OK, result);
			assertEquals(View.VISIBLE, pages[i].getChildAt(1).getVisibility());
			// The toast after the first find reports one found; after the fifth the completion
			// dialog is shown, read from its standard message view.
			shadowOf(Looper.getMainLooper()).idle();
			if (i == 0) assertEquals("恭喜您，您已找齐1件展品,请再接再厉!", ShadowToast.getTextOfLatestToast());
		}
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您，您已全部找齐!", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void quizMarksAWrongAnswerCountsItAndCommitClearsTheAnswers() {
		StartGame game = Robolectric.buildActivity(StartGame.class).setup().get();
		// The quiz holds four questions.
		assertEquals("共4题", game.oTotalSubject.getText().toString());
		click(game.oStartGame);
		assertEquals(View.VISIBLE, game.oQuestionsView.getVisibility());
		// Takes the option after the right one, wrapping at 4, so a right index of 3 gives 0 and
		// the pick is always wrong.
		int wrong = (game.oQuestions.get(0).getRightIndex() + 1) % 4;
		click(game.answerBoxes[wrong]);
		// A wrong pick swaps that box's drawable to the error mipmap and raises the error count to
		// 1.
		assertEquals(R.mipmap.cb_error, shadowOf(game.answerBoxes[wrong].getButtonDrawable()).getCreatedFromResId());
		assertEquals("1", game.oErrorNumber.getText().toString());
		// Stepping through the rest with next leaves the error count unchanged.
		for (int i = 0; i < 4; i++) click(game.findViewById(R.id.next));
		assertEquals("1", game.oErrorNumber.getText().toString());
		// Commit resets the count to 0, goes back to question 1, clears the answered flag and
		// restores the default box drawable.
		click(game.oGameCommit);
		assertEquals("0", game.oErrorNumber.getText().toString());
		assertEquals("第 1 题", game.oCurrentSubject.getText().toString());
		assertFalse(game.oQuestions.get(0).isAnswer());
		assertEquals(R.mipmap.cb_default, shadowOf(game.answerBoxes[wrong].getButtonDrawable()).getCreatedFromResId());
	}
}
