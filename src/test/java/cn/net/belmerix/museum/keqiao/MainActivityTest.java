/*
 * Checks under Robolectric that Welcome with location granted starts MainActivity with isAllow
 * true, that tapping the layout shows the circle menu, and that the menu's centre swaps the item
 * set while its items start screens or show a toast.
 */
package cn.net.belmerix.museum.keqiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.belmerix.museum.keqiao.ui.activity.Welcome;
import cn.net.belmerix.museum.keqiao.widget.CircleRotateMenu;

/** Welcome hands over to the main menu, whose centre swaps the items and whose items open their screens, except the virtual tour, which is not open yet. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void tearDown() {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void welcomeOpensTheMainMenu() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		assertTrue(welcome.isFinishing());
		// Welcome finishes itself and flags the granted permission in the intent that MainActivity
		// is then built from.
		assertTrue(intent.getBooleanExtra("isAllow", false));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		CircleRotateMenu menu = (CircleRotateMenu) main.findViewById(R.id.circle_menu);
		main.findViewById(R.id.main_layout).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("[博物馆介绍, 藏品精萃, 定位导览, 博物馆社区, 拍照, 开始导览]", items(menu));

		// Child 0 is the centre: tapping it replaces the six items with three and changes the
		// centre text.
		menu.getChildAt(0).performClick();
		assertEquals("[系统设置, 虚拟漫游, 紧急求助]", items(menu));
		assertEquals("返回", ((TextView) main.findViewById(R.id.menu_item_text)).getText().toString());
		// Items start at child 1, so child 3 is the third item of the swapped set, which starts
		// EmergencyServices.
		menu.getChildAt(3).performClick();
		assertEquals("cn.net.belmerix.museum.keqiao.ui.activity.EmergencyServices", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void virtualTourIsNotOpenYet() {
		// Built with no intent, and so with no isAllow extra.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CircleRotateMenu menu = (CircleRotateMenu) main.findViewById(R.id.circle_menu);
		menu.getChildAt(0).performClick();
		// Child 2, the second item of the swapped set, shows a toast instead of a screen; idling
		// lets the toast appear.
		menu.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Lists item texts from child 1 on, skipping the centre at child 0, in the form of
	 * List.toString.
	 */
	private static String items(CircleRotateMenu menu) {
		List<CharSequence> texts = new ArrayList<CharSequence>();
		for (int i = 1; i < menu.getChildCount(); i++) {
			texts.add(((TextView) menu.getChildAt(i)).getText());
		}
		return texts.toString();
	}
}
