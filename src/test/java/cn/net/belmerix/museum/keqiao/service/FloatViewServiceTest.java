/*
 * Runs the whole beacon path under Robolectric: MainActivity starts the services, the
 * FloatViewService built from its intent scans through a shadow Bluetooth adapter, a fed scan
 * record shows the floating listener, and a tap downloads 701.mp3 from a MockWebServer and plays
 * it. Playing the next item must cancel the progress timer of the first play.
 */
package cn.net.belmerix.museum.keqiao.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.museum.keqiao.MainActivity;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A sample beacon in range picks its place, whose audio downloads and plays after a tap. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {
	private final MockWebServer server = new MockWebServer();
	/**
	 * Set in the test and destroyed in tearDown, which stops the service before the database is
	 * closed.
	 */
	private ServiceController<FloatViewService> controller;

	@After
	public void tearDown() throws Exception {
		controller.destroy();
		Thread.sleep(400); // the worker thread's last round
		// MyDatabase.db is the static handle the service used; it is closed only after the worker
		// has had time for its last round.
		MyDatabase.db.close();
		server.shutdown();
	}

	@Test
	public void nearBeaconPlaysItsPlaceAudioAfterATap() throws Exception {
		server.enqueue(new MockResponse().setBody("OggS tone"));
		// Both server settings point at the mock, so the audio request lands there.
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
		Application app = RuntimeEnvironment.getApplication();
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);
		// The adapter is enabled and the LE feature is declared, so the service's scan can
		// register a callback, which the first wait checks.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isAllow", true)).setup();
		shadowOf(app).getNextStartedService(); // DownloadService, then FloatViewService
		// The service is built from the intent MainActivity started; only create is run.
		controller = Robolectric.buildService(FloatViewService.class, shadowOf(app).getNextStartedService()).create();
		final FloatViewService service = controller.get();

		waitFor(() -> !adapter.getLeScanCallbacks().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The first 1.5 s scan has stopped; the rescan takes the beacon: major 18, minor 1, 2 m away.
		byte[] record = new byte[30];
		System.arraycopy(new byte[]{2, 1, 6, 26, (byte) 0xFF, 0x4C, 0, 2, 0x15}, 0, record, 0, 9);
		record[26] = 18;
		record[28] = 1;
		record[29] = -59;
		// The callback the service registered gets the record, with RSSI -65, from a fixed device
		// address.
		adapter.getSingleLeScanCallback().onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -65, record);
		final View listener = service.mFloatLayout.findViewById(R.id.ble_listener);
		waitFor(() -> listener.getVisibility() == View.VISIBLE);

		String path = MConfig.imagepath + "701.mp3";
		// Registers a 1000 ms duration for the file path so the shadow player can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A down and an up event make a tap through the touch path rather than through
		// performClick.
		listener.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		listener.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		waitFor(() -> service.oMediaPlayer.isPlaying());
		// The only queued response answered the request for file 701.
		assertTrue(server.takeRequest().getPath().contains("getfile=701"));
		assertEquals("青铜鼎讲解", ((TextView) service.mFloatLayout.findViewById(R.id.audio_title)).getText().toString());

		// Playing again leaves no progress timer of the first play running.
		Timer first = service.oTimer;
		service.mFloatLayout.findViewById(R.id.audio_next).performClick();
		// Timer.schedule throws IllegalStateException once the timer has been cancelled, so this
		// shows the replay cancelled the first timer.
		assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() { public void run() {} }, 0));
	}

	/** Lets the service's threads run, handing their messages to the main looper, for up to 5 s. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Checks before each pause; 50 pauses of 100 ms make the 5 s.
		for (int i = 0; i < 50 && !condition.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last check after the loop fails the test if the condition never held.
		assertTrue(condition.call());
	}
}
