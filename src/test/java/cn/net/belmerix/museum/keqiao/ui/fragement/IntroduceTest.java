/*
 * Opens MuseumIntroduce, whose first fragment, Introduce, fetches getfile=700 from a MockWebServer
 * and plays it with its MediaPlayer when the play button is pressed. ShadowMediaPlayer only plays
 * a data source that has media info registered for it, so the target path is registered first,
 * with a duration of 1000 ms and no preparation delay. The test then checks the request, the
 * playing state, the downloaded bytes and that a second press stops playback.
 */
package cn.net.belmerix.museum.keqiao.ui.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.ui.activity.MuseumIntroduce;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The intro tab of the museum introduction downloads its audio and plays it. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceTest {
	private MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		// Closed without a null check; the activity is expected to have opened the database.
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void introTabPlaysTheDownloadedAudio() throws Exception {
		server.enqueue(new MockResponse().setBody("OggS intro"));
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		String path = MConfig.imagepath + "700.mp3";
		// Registered before the activity starts, so the info is there when the player is given
		// this path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MuseumIntroduce activity = Robolectric.buildActivity(MuseumIntroduce.class, new Intent()).setup().get();
		Introduce intro = (Introduce) activity.getSupportFragmentManager().getFragments().get(0);

		assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("getfile=700"));
		// Clicks are repeated, up to 400 times 50 ms apart, because the download finishes off the
		// main thread at a time the test cannot know; the loop ends once the player reports
		// playing.
		for (int i = 0; i < 400 && !intro.oMediaPlayer.isPlaying(); i++) {
			Thread.sleep(50);
			intro.oIntroducePlayBtn.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(intro.oMediaPlayer.isPlaying());
		// The saved file holds exactly the body the server sent.
		assertEquals("OggS intro", new String(Files.readAllBytes(new File(path).toPath())));

		// Pressing the button while the audio plays stops it.
		intro.oIntroducePlayBtn.performClick();
		assertFalse(intro.oMediaPlayer.isPlaying());
	}
}
