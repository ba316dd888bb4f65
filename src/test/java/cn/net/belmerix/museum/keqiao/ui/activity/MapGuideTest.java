/*
 * Tests the map list, the detailed map screen with its markers and floor popup, and the simple map
 * screen, under Robolectric with a fail-fast empty mock server, so map data comes from the local
 * database. Taps are placed by mapping map coordinates to screen pixels through the frame's own
 * matrix, and pinches are built as raw two-pointer MotionEvents, so both go through the frame's
 * normal touch handling. Variable.currentMapID is static state that the screens read and write;
 * mapIntent sets it before building the extras, and tests assert on it after switching maps.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.expo.map.LocationOverlay;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** The map list, the map screen with its markers, the floor popup, the simple map. */
@RunWith(RobolectricTestRunner.class)
public class MapGuideTest {
	private MockWebServer server = new MockWebServer();

	@Before
	public void setUp() throws Exception {
		// With fail-fast set and nothing enqueued, any request gets an immediate error response
		// instead of waiting.
		QueueDispatcher dispatcher = new QueueDispatcher();
		dispatcher.setFailFast(true);
		server.setDispatcher(dispatcher);
		server.start();
		MConfig.Server = Variable.Server = server.url("/tess/").toString();
	}

	@After
	public void tearDown() throws Exception {
		// Runs ButterKnife's re-enable of clicks, which later tests' clicks need.
		shadowOf(Looper.getMainLooper()).idle();
		MyDatabase.db.close();
		server.shutdown();
	}

	/** The extras MapGuideAdapter gives for the first map, after it sets the current map. */
	private Intent mapIntent(Class<?> screen) {
		// The adapter sets the current map before starting the screen, so the first map's id is
		// set here the same way.
		Variable.currentMapID = "21";
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", 0)
				.putExtra("titles", new String[]{"一层展厅", "二层展厅"})
				.putExtra("data", (Serializable) new DBSearch(RuntimeEnvironment.getApplication()).getMapBeans());
	}

	private MyMapGuideDetail startMap(Intent intent) {
		MyMapGuideDetail map = Robolectric.buildActivity(MyMapGuideDetail.class, intent).setup().get();
		// Advances the looper clock by 2 seconds so work the screen posts with a delay has run
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return map;
	}

	/**
	 * Only visible overlay children that hold a text_click view count, taken in child order.
	 */
	private List<String> markerTitles(LocationOverlay overlay) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < overlay.getChildCount(); i++) {
			View marker = overlay.getChildAt(i).findViewById(R.id.text_click);
			if (marker != null && overlay.getChildAt(i).getVisibility() == View.VISIBLE) {
				titles.add(((TextView) marker).getText().toString());
			}
		}
		return titles;
	}

	/** Taps the frame where the map point (x, y) in map units is drawn, released slide px to the left. */
	private void tap(MyFrameLayout frame, float x, float y, float slide) {
		// Map units divide by 8 to give the frame's base pixels, then go through its current
		// matrix: map point (800, 190) is base (100, 23.75) before the matrix's scale and offset.
		float[] p = {x / 8, y / 8};
		frame.matrix.mapPoints(p);
		// Down and up share the same times, so only the gap between their x positions decides tap
		// or slide.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0] - slide, p[1], 0));
	}

	/** Two fingers 20 px apart, then spread to each given distance in turn. */
	private void pinch(MyFrameLayout frame, float... spreads) {
		// The first finger goes down at (100, 100); the second goes down 20 px to its right with
		// pointer index 1 in the action's index bits.
		frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1, 20));
		frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 20));
		for (float spread : spreads) {
			// Each move sets the second finger at x = 100 + spread, so 2000 and then 2400 px
			// apart, far beyond the starting 20 px.
			frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, spread));
		}
	}

	private MotionEvent fingers(int action, int count, float spread) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 + i * spread;
			coords[i].y = 100;
		}
		// After the pointer arrays come meta and button state 0, x and y precision 1, then device,
		// edge flags, source and flags all 0.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void mapListOpensTheMapWithItsMarkers() {
		MapGuide list = Robolectric.buildActivity(MapGuide.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The local data holds two maps, so there are two cards.
		assertEquals(2, list.oMapRecycle.getChildCount());
		// The first card, bound again for the second map as a scrolled list reuses it.
		RecyclerView.ViewHolder card = list.oMapRecycle.getChildViewHolder(list.oMapRecycle.getChildAt(0));
		RecyclerView.Adapter adapter = list.oMapRecycle.getAdapter();
		adapter.bindViewHolder(card, 1);
		// The click must use the position just bound, so map 22 becomes current rather than 21.
		card.itemView.performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(MyMapGuideDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals("22", Variable.currentMapID);
		MyMapGuideDetail map = startMap(intent);
		assertEquals("二层展厅", ((TextView) map.findViewById(R.id.tv_center)).getText().toString());
		// The second floor's marker titles, in overlay child order.
		assertEquals("[原始青瓷罐, 青瓷碗, 丝绸残片, 刺绣香囊]", markerTitles(map.layoutOverlay).toString());
	}

	@Test
	public void markerTappedTwiceOpensItsExhibit() {
		MyMapGuideDetail map = startMap(mapIntent(MyMapGuideDetail.class));
		// The first tap on the marker at map point (800, 190) starts nothing; the second tap on it
		// opens exhibit 6362.
		tap(map.oMapFrameLayout, 800, 190, 0);
		assertEquals(null, shadowOf(map).getNextStartedActivity());
		tap(map.oMapFrameLayout, 800, 190, 0);
		Intent intent = shadowOf(map).getNextStartedActivity();
		assertEquals(CollectionBoutiqueDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(6362, intent.getIntExtra("placeId", 0));
	}

	@Test
	public void floorPopupSwitchesMapsAndRedrawsMarkers() {
		MyMapGuideDetail map = startMap(mapIntent(MyMapGuideDetail.class));
		for (int i = 0; i < 2; i++) {
			// Picks popup row 1 twice: the first pick switches to map 22, the second finds it
			// already current and shows the toast.
			map.oCommonTitleBar.getmTvRight().performClick();
			ListView floors = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			floors.performItemClick(null, 1, 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		assertEquals("22", Variable.currentMapID);
		assertEquals("[原始青瓷罐, 青瓷碗, 丝绸残片, 刺绣香囊]", markerTitles(map.layoutOverlay).toString());
		assertEquals("已在当前地图！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void simpleMapShowsPlaceButtonsAndOpensTheTappedPlace() {
		MapGuideDetail map = Robolectric.buildActivity(MapGuideDetail.class, mapIntent(MapGuideDetail.class)).setup().get();
		int buttons = 0;
		for (int i = 0; i < map.layoutOverlay.getChildCount(); i++) {
			// Counts only ImageButton children, the place buttons this screen adds to the overlay.
			buttons += map.layoutOverlay.getChildAt(i) instanceof ImageButton ? 1 : 0;
		}
		assertEquals(4, buttons);
		// A release 3 px left of the touch-down is a slide, as one to the right is, not a tap.
		tap(map.oMapFrameLayout, 780, 540, 3);
		assertEquals(null, shadowOf(map).getNextStartedActivity());
		// The same point released with no slide is a tap and opens place 6364.
		tap(map.oMapFrameLayout, 780, 540, 0);
		Intent intent = shadowOf(map).getNextStartedActivity();
		assertEquals(6364, intent.getIntExtra("placeId", 0));
	}

	@Test
	public void pinchStopsAtTheLargestScaleOnBothMapScreens() {
		// The same check runs on both map screens, each built from the first map's extras.
		MyFrameLayout[] frames = {startMap(mapIntent(MyMapGuideDetail.class)).oMapFrameLayout,
				Robolectric.buildActivity(MapGuideDetail.class, mapIntent(MapGuideDetail.class)).setup().get().oMapFrameLayout};
		for (MyFrameLayout frame : frames) {
			pinch(frame, 2000, 2400);
			float[] values = new float[9];
			frame.matrix.getValues(values);
			// values[0] is the matrix's x scale; it must stop at 20 however far the fingers
			// spread.
			assertEquals(20, values[0], 0.01);
		}
	}

	@Test
	public void simpleMapHidesTheNoMapTextWhenAMapShowsAgain() {
		// The data holds two maps, so the third title gives floor index 2 no map and shows the
		// no-map text; picking floor 0 afterwards must hide it.
		Intent intent = mapIntent(MapGuideDetail.class).putExtra("titles", new String[]{"一层展厅", "二层展厅", "三层展厅"});
		MapGuideDetail map = Robolectric.buildActivity(MapGuideDetail.class, intent).setup().get();
		for (int floor : new int[]{2, 0}) {
			map.oCommonTitleBar.getmTvRight().performClick();
			ListView floors = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			floors.performItemClick(null, floor, floor);
			assertEquals(floor == 2 ? View.VISIBLE : View.GONE, map.oNoMapText.getVisibility());
		}
	}
}
