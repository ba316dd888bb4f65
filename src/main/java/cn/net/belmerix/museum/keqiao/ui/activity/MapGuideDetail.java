/*
 * Shows one exhibition map and lets the user switch maps from a popup menu. initViewsAndEvents
 * sets the title from the extras and calls init. init builds the base map for the map id held in
 * the shared Variable.currentMapID, sizes the views to at least one screen, and adds place markers
 * and a zoom/pan touch listener, or shows a notice when there is no map. Switching writes the new
 * id into Variable.currentMapID, removes the old views and runs init again.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MapBean;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.map.DrawMapTool;
import cn.net.belmerix.expo.map.LocationOverlay;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.expo.map.MyMapbackView;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.map.MapOverlayTool;
import cn.net.belmerix.museum.keqiao.map.MyTouchListenerWithOverlay;
import cn.net.belmerix.museum.keqiao.view.PopupMenu;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.util.List;

public class MapGuideDetail extends BaseCompatActivity {
	@Bind(R.id.common_title_bar) CommonTitleBar oCommonTitleBar;
	@Bind(R.id.map_frame_layout) MyFrameLayout oMapFrameLayout;
	MyMapbackView myimageView;// 地图视图
	LocationOverlay layoutOverlay;// 地标覆盖物
	@Bind(R.id.noMapText) TextView oNoMapText;
	@Bind(R.id.myLayout) FrameLayout oMyLayout;
	
	DrawMapTool drawMapTool;// 地图绘制工具
	DBSearch search = new DBSearch(oContext);
	String[] titles;
	int index;
	/**
	 * Uses the same positions as titles, so one menu position picks both the title shown and the
	 * map id used.
	 */
	List<MapBean> oMapBeans;

	@Override
	protected void getBundleExtras(Bundle extras) {
		titles = extras.getStringArray("titles");
		index = extras.getInt("position");
		// This is null when no "data" extra was passed, and initViewsAndEvents then loads the list
		// from the database.
		oMapBeans = (List<MapBean>) extras.getSerializable("data"); 
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_map_gudie_detail;
	}

	@Override
	protected void initViewsAndEvents() {
		// Relies on getBundleExtras having filled titles and index.
		oCommonTitleBar.setTitle(titles[index]);
		if (oMapBeans == null) {
			oMapBeans = new DBSearch(oContext).getMapBeans();
		}
		oCommonTitleBar.setRightTV(R.string.exhibition_map, new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				PopupMenu popupMenu = new PopupMenu(oContext, titles);
	            popupMenu.showLocation(v, oContext);
	            // The map count is taken when the menu opens. A picked position at or past it
	            // falls back to map id "0": with 3 maps and 4 titles, position 3 gives "0".
	            final int len = oMapBeans.size();
	            popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
					
					@Override
					public void onClick(View v, int index) {
						oCommonTitleBar.setTitle(titles[index]);
						Variable.currentMapID = "" + (index < len ? oMapBeans.get(index).getMapid() : "0");
						// init adds a fresh base map at index 0, so without this the old map would
						// stay under the new one.
						oMapFrameLayout.removeAllViews();
						// 当前地图不存在时没有覆盖物
						if (layoutOverlay != null) {
							// The marker layer sits in oMyLayout, not in the map frame, and
							// initOverlays adds a new one on every init, so the old one is
							// detached here.
							layoutOverlay.removeAllViews();
							oMyLayout.removeView(layoutOverlay);
						}
						init();
					}
				});
			}
		});
		
				
		// 初始化
		init();
	}
	
	/**
	 * Rebuilds the map view for Variable.currentMapID. The size lookup runs before resetViewSize,
	 * which sizes views from StaticInfo.realMapWidth and realMapHeight. Markers and the touch
	 * listener are only set up when a map exists.
	 */
	private void init(){
		drawMapTool = new DrawMapTool(oContext, Variable.currentMapID, MConfig.Server, MConfig.imagepath);
		// 获取地图原始尺寸
		drawMapTool.getRealMapWidthAndHeight();
		// 装载底图
		myimageView = new MyMapbackView(oContext, oMapFrameLayout, Variable.currentMapID, MConfig.Server, MConfig.imagepath);
		// Index 0 keeps the base map below the frame's other children.
		oMapFrameLayout.addView(myimageView, 0);
		// 判断是否有地图
		if (drawMapTool.hasMap()) {
			oNoMapText.setVisibility(View.GONE);
			// 重置尺寸
			resetViewSize(myimageView);
			resetViewSize(oMapFrameLayout);
			myimageView.addMapSlices();
			// 初始化覆盖物
			initOverlays();
			// 设置缩放平移
			oMapFrameLayout.setOnTouchListener(new MyTouchListenerWithOverlay(oMapFrameLayout, oContext, myimageView, layoutOverlay, false, null));
		} else {
			// 没有地图时显示提示文字
			oNoMapText.setVisibility(View.VISIBLE);
			// Clears a listener left over from a map that was shown before.
			oMapFrameLayout.setOnTouchListener(null);
		}
	}
	/**
	 * Creates a new marker layer in oMyLayout, sizes it like the map, and passes the current map's
	 * places that have both x and y to MapOverlayTool.addButtons.
	 */
	private void initOverlays(){
		oMapFrameLayout.invalidate();
		layoutOverlay = new LocationOverlay(oContext, oMapFrameLayout);
		oMyLayout.addView(layoutOverlay);
		List<PlaceBean> data = search.getPlaceBeans("SELECT * FROM place where x is not null and y is not null and mapid=" + Variable.currentMapID);
		resetViewSize(layoutOverlay);
		MapOverlayTool.addButtons(oContext, oMapFrameLayout, layoutOverlay, data);
	}
	
	/**
	 * Sizes v to the map's real size, but uses the screen size in any dimension where the map is
	 * smaller. On a 1080x1920 screen, a 2000x600 map gives 2000x1920 and an 800x600 map gives
	 * 1080x1920.
	 */
	public void resetViewSize(View v){
		// 地图原始尺寸
		int width = StaticInfo.realMapWidth;
		int height = StaticInfo.realMapHeight;
		// 如果不足一屏，则用一屏尺寸
		if (StaticInfo.realMapWidth < Variable.ScreenWidth) {
			width = Variable.ScreenWidth;
		}
		if (StaticInfo.realMapHeight < Variable.ScreenHeight) {
			height = Variable.ScreenHeight;
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		v.setLayoutParams(params);
	}

	/**
	 * This and the overrides below turn off base-class features: no event bus, no loading view, no
	 * network handling, no custom transition and no translucent status bar.
	 */
	@Override
	protected void onEventComming(EventCenter eventCenter) {
		
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected BaseCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

}
