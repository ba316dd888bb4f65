/*
 * Shows an exhibition map with place markers that can animate and a step list. init builds the
 * base map for the shared Variable.currentMapID and sizes it to at least one screen. initOverlays
 * then loads the current map's located places into list. list and list_step both go to
 * MyMapOverlayTool.addButtons and to the MyTouchListenerWithOverlay2 zoom/pan listener, so both
 * share them, and handler goes only to addButtons. Picking a different map updates
 * Variable.currentMapID, clears the old views and runs init again. onDestroy resets static map
 * state.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MapBean;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.map.DrawMapTool;
import cn.net.belmerix.expo.map.LocationOverlay;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.expo.map.MyMapbackView;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.map.Map_coverView;
import cn.net.belmerix.museum.keqiao.map.MyMapOverlayTool;
import cn.net.belmerix.museum.keqiao.map.MyTouchListenerWithOverlay2;
import cn.net.belmerix.museum.keqiao.map.data.PlaceBeanMapdata;
import cn.net.belmerix.museum.keqiao.view.PopupMenu;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMapGuideDetail extends BaseCompatActivity {
	@Bind(R.id.common_title_bar) CommonTitleBar oCommonTitleBar;
	@Bind(R.id.map_frame_layout)
    MyFrameLayout oMapFrameLayout;
	MyMapbackView myimageView;// 地图视图
	LocationOverlay layoutOverlay;// 地标覆盖物
	@Bind(R.id.noMapText) TextView oNoMapText;
	@Bind(R.id.myLayout) FrameLayout oMyLayout;
	
	DrawMapTool drawMapTool;// 地图绘制工具
	DBSearch search = new DBSearch(oContext);
	String[] titles;
	int index;
	List<MapBean> oMapBeans;
	TranslateTool oTranslateTool;
	
	LayoutInflater inflater;
	/**
	 * Filled again by each initOverlays call and shared with the overlay tool and the touch
	 * listener.
	 */
	private List<PlaceBeanMapdata> list = new ArrayList<PlaceBeanMapdata>();
	private List<PlaceBeanMapdata> list_step = new ArrayList<PlaceBeanMapdata>();
	/**
	 * Tied to the looper of the thread that creates the activity. A message with what 0 and arg1 0
	 * calls moveIn on the PlaceBeanMapdata in obj, and every other message is ignored.
	 */
	Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			int arg = msg.arg1;
			if (what == 0 && arg == 0) {
				((PlaceBeanMapdata)msg.obj).moveIn();
				}
		}
		};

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
		oTranslateTool = new TranslateTool(oContext);
		oCommonTitleBar.setTitle(titles[index]);
		if (oMapBeans == null) {
			oMapBeans = new DBSearch(oContext).getMapBeans();
		}
		oCommonTitleBar.setRightTV(R.string.exhibition_map, new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				PopupMenu popupMenu = new PopupMenu(oContext, titles);
	            popupMenu.showLocation(v, oContext);
	            // The map count is taken when the menu opens.
	            final int len = oMapBeans.size();
	            popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
					
					@Override
					public void onClick(View v, int index) {
						// A position at or past the map count gives "0": with 3 maps and 4 titles,
						// position 3 gives "0".
						String currentMapID = "" + (index < len ? oMapBeans.get(index).getMapid() : "0");
						// Picking the map already shown only shows a toast, and nothing is
						// rebuilt.
						if (currentMapID.equals(Variable.currentMapID)) {
							T.showToastShort(oContext, "已在当前地图！");
						}else {
							// Set before init, because init reads the id from here.
							Variable.currentMapID = currentMapID;
							oCommonTitleBar.setTitle(titles[index]);
							oMapFrameLayout.removeAllViews();
							oMapFrameLayout.invalidate();
							// 当前地图不存在时没有覆盖物
							if (layoutOverlay != null) {
								layoutOverlay.removeAllViews();
								layoutOverlay.invalidate();
								// initOverlays adds a new layer to oMyLayout every time, so the
								// old one is removed here or the layers would stack.
								oMyLayout.removeView(layoutOverlay);
							}
							init();
						}
						
						
					}
				});
			}
		});
		
				
		// 初始化
		init();
	}
	
	/**
	 * Rebuilds the map for Variable.currentMapID. The size lookup runs before resetViewSize, which
	 * reads StaticInfo.realMapWidth and realMapHeight. Markers and the touch listener are only
	 * added when a map exists.
	 */
	private void init(){
		// The same inflater goes to the overlay tool and to the touch listener.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		drawMapTool = new DrawMapTool(oContext, Variable.currentMapID, MConfig.Server, MConfig.imagepath);
		// 获取地图原始尺寸
		drawMapTool.getRealMapWidthAndHeight();
		// 装载底图
		myimageView = new MyMapbackView(oContext, oMapFrameLayout, Variable.currentMapID, MConfig.Server, MConfig.imagepath);
		oMapFrameLayout.addView(myimageView, 0);
		// Runs on every init, before the map check, so it applies whether a map exists or not.
		setMapMinusHeight();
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
			oMapFrameLayout.setOnTouchListener(new MyTouchListenerWithOverlay2(oTranslateTool,inflater, oMapFrameLayout, oContext, myimageView, layoutOverlay, false,list,list_step,"","",null));
		} else {
			// 没有地图时显示提示文字
			oNoMapText.setVisibility(View.VISIBLE);
			// Clears a listener left over from a map that was shown before.
			oMapFrameLayout.setOnTouchListener(null);
		}
	}
	
	/**
	 * 设置地图布局的高度偏移量
	 */
	private void setMapMinusHeight(){
		oMapFrameLayout.minusHeight = 148;
		
	}
	
	/**
	 * Reads the current map's places that have coordinates, in sequence order, and wraps each one
	 * in a PlaceBeanMapdata. It then creates a marker layer sized like the map and hands it to
	 * MyMapOverlayTool.
	 */
	private void initOverlays(){
		String sql="SELECT * FROM place where x is not null and y is not null and mapid="+Variable.currentMapID+" order by sequence";// 获取有坐标的地点
		List<PlaceBean> beans = search.getPlaceBeans(sql);
		// Cleared so that after a map switch only the new map's places remain. The touch listener
		// holds this same list.
		list.clear();
		for(PlaceBean placeBean:beans){
			// A place whose translated title contains a hyphen gets no marker: if a title
			// translates to "A-1", that place is skipped.
			if(!oTranslateTool.translate(placeBean.getTitle()).contains("-"))
				list.add(new PlaceBeanMapdata(oContext, placeBean, PlaceBeanMapdata.STATUS_normal, PlaceBeanMapdata.TYPE_normal));
		}
		oMapFrameLayout.invalidate();
		layoutOverlay = new LocationOverlay(oContext, oMapFrameLayout);
		oMyLayout.addView(layoutOverlay);
		// The layer is sized before the buttons are added, using the same map-or-screen size as
		// the map views.
		resetViewSize(layoutOverlay);
		MyMapOverlayTool.addButtons(handler, oTranslateTool,inflater, oContext, oMapFrameLayout, layoutOverlay, list,list_step,"","");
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
	
	/**
	 * Sets the static Variable.imagedownloadPath back to MConfig.imagepath and drops
	 * Map_coverView.pathBeans, so this screen's map state does not carry over to the next screen
	 * that uses them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Variable.imagedownloadPath = MConfig.imagepath;
		Map_coverView.pathBeans=null;
	};

}
