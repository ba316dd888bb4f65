/*
 * Drives Welcome into MainActivity under Robolectric with native graphics, runs delayed tasks,
 * taps the layout, prints the shown texts and writes a screenshot.
 */
package cn.net.belmerix.museum.keqiao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.net.belmerix.museum.keqiao.ui.activity.Welcome;

/**
 * The start command (README; not a test): starts the app from Welcome with the location permission
 * granted, opens the menu with a tap, prints the texts on screen and saves target/launch-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		// Granted before Welcome starts, so its next started activity is the main screen, as
		// MainActivityTest checks.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Intent intent = shadowOf(Robolectric.buildActivity(Welcome.class).setup().get()).getNextStartedActivity();
		// Reusing Welcome's intent gives MainActivity the same extras, such as isAllow.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs main-looper tasks posted with delays of up to one second before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.findViewById(R.id.main_layout).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = main.getWindow().getDecorView();
		print(root);
		Bitmap bitmap = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
		// FileOutputStream needs the target folder to exist and throws FileNotFoundException
		// otherwise.
		try (FileOutputStream out = new FileOutputStream("target/launch-app.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/launch-app.png");
	}

	/**
	 * Walks the tree depth-first in child order and prints each TextView that is shown; hidden
	 * views and their texts are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
