/*
 * Builds and hit-tests the interactive place markers over the map. addButtons clears the surface
 * and adds a new Map_coverView for route lines and step icons. It then inflates each placed bean's
 * marker layout once, caches it in bean.viewhold, and positions it from the map matrix scale.
 * setClick picks the first bean whose hit circle contains the tap and calls its onCheckClick. The
 * pixel sizes are computed from MConfig.context when the class is first initialized, so that
 * context must be set before first use.
 */
package cn.net.belmerix.museum.keqiao.map;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.expo.utils.DensityUtil;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.map.data.PlaceBeanMapdata;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.museum.keqiao.view.RoundImageView;

import java.util.List;

public class MyMapOverlayTool {

	public static String TAG = "MapOverlay";
	/**
	 * These dp-to-pixel values are fixed once at class initialization; later changes to
	 * MConfig.context do not update them.
	 */
	public static int width_overlay_icon = DensityUtil.DipToPixels(MConfig.context, 57);
	public static int height_overlay_icon = DensityUtil.DipToPixels(MConfig.context, 90);
	public static int text_height = DensityUtil.DipToPixels(MConfig.context, 18);
	public static int offy_normal = DensityUtil.DipToPixels(MConfig.context, 10);
	public static int offy_click = DensityUtil.DipToPixels(MConfig.context, 20);
	MyFrameLayout myFrameLayout;
	public static float standScale = 8;

	/**
	 * Each hit circle sits above the bean's point by its radius: 20 dp for beans in STATUS_click,
	 * 10 dp otherwise. Example at 2 pixels per dp: a normal bean at (300,400) and a tap at
	 * (305,385) give sqrt(25 + 25) ≈ 7.1, which is under 20, so the bean is hit. The tap is
	 * compared with raw bean coordinates, without the /8 scaling.
	 */
	public static void setClick(Context context, PointF Pnt, List<PlaceBeanMapdata> pointBeans) {
		Log.i(TAG, "clcik point x:" + Pnt.x + " y:" + Pnt.y);
		for (PlaceBeanMapdata bean : pointBeans) {
			if (bean.status == PlaceBeanMapdata.STATUS_click) {
				double distance = Math.sqrt((double) (Pnt.x - bean.placebean.getX()) * (Pnt.x - bean.placebean.getX()) + (double) (Pnt.y - bean.placebean.getY() + offy_click) * (Pnt.y - bean.placebean.getY() + offy_click));
				if (distance < offy_click) {
					bean.onCheckClick(context);
					break;
				}
			} else {
				double distance = Math.sqrt((double) (Pnt.x - bean.placebean.getX()) * (Pnt.x - bean.placebean.getX()) + (double) (Pnt.y - bean.placebean.getY() + offy_normal) * (Pnt.y - bean.placebean.getY() + offy_normal));
				if (distance < offy_normal) {
					Log.e(TAG, "distance:" + distance+ "  point.x:"+Pnt.x + "  point.y"+Pnt.y+"   bean.placebean.getX():"+bean.placebean.getX()+"   bean.placebean.getY():"+bean.placebean.getY());
					bean.onCheckClick(context);
					break;
				}
			}
		}
	}

	public static void addButtons(final Handler handler, TranslateTool translateTool, LayoutInflater inflater, Context context, MyFrameLayout myFrameLayout, RelativeLayout mapPane_surface, List<PlaceBeanMapdata> placeBeans, List<PlaceBeanMapdata> stepsbeans, String pathfrom, String pathto) {
		mapPane_surface.removeAllViews();
		Log.e(TAG, "addButtons");
		Matrix m = myFrameLayout.matrix;
		float[] f = new float[9];
		m.getValues(f);
		float dx = f[2];
		final float dy = f[5];
		// 缩放比例
		float scale_w = f[0];
		// A scale of exactly 1 is treated as an untransformed matrix, and a width-based default is
		// used instead.
		if (scale_w == 1) {
			// 地图还没调整大小时按平常最佳比例设置
			Matrix matrix = new Matrix();
			matrix.getValues(f);
			scale_w = (Variable.ScreenWidth - 30) * standScale / StaticInfo.realMapWidth;
		}
		// The cover view is added before the markers, so the markers draw above its lines and
		// icons.
		final Map_coverView coverview = new Map_coverView(context, pathfrom, pathto, stepsbeans, scale_w);
		RelativeLayout.LayoutParams cparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		coverview.setLayoutParams(cparams);
		mapPane_surface.addView(coverview);
		int delay = 0;
		for (final PlaceBeanMapdata bean : placeBeans) {
			if (bean.placebean.getX() == 0 || bean.placebean.getY() == 0) {
				continue;
			}
			// Markers are inflated only once and reused afterwards. removeAllViews has already
			// detached them, so they can be added to this surface again.
			if (bean.viewhold.view_root == null) {
				View view_root = inflater.inflate(R.layout.map_item, null);
				bean.viewhold.view_root = view_root;
				bean.viewhold.image_icon = (ImageView) view_root.findViewById(R.id.image_icon);
				bean.viewhold.image_route = (ImageView) view_root.findViewById(R.id.image_route);
				bean.viewhold.layout_click = view_root.findViewById(R.id.layout_click);
				bean.viewhold.image_click = (RoundImageView) view_root.findViewById(R.id.image_click);
				bean.viewhold.text_click = (TextView) view_root.findViewById(R.id.text_click);
				GlideUtils.loadImageCenterCrop(context, bean.placebean.getIcon_imageid(), R.mipmap.keqiao_icon, null, bean.viewhold.image_click);
				bean.viewhold.text_click.setText(translateTool.translate(bean.placebean.getTitle()));
				Log.e(TAG, "bean.placebean.getTitle():" + bean.placebean.getTitle() + "   translateTool.translate(bean.placebean.getTitle()):" + translateTool.translate(bean.placebean.getTitle()));
				view_root.setTag(bean);
				bean.checkVisibility();
				// Hidden after checkVisibility runs. Once the delay passes, a message carrying the
				// bean with what 0 and arg1 0 goes to the caller's handler.
				view_root.setVisibility(View.INVISIBLE);
				view_root.postDelayed(new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = bean;
						msg.what = 0;
						msg.arg1 = 0;
						handler.sendMessage(msg);
					}
				}, delay);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_overlay_icon, height_overlay_icon);
			params.leftMargin = (int) (bean.placebean.getX() / 8 * scale_w - width_overlay_icon / 2);
			// Adding text_height puts the marker's bottom text_height below the point. The left
			// margin centres the marker horizontally.
			params.topMargin = (int) (bean.placebean.getY() / 8 * scale_w - height_overlay_icon + text_height);
			bean.viewhold.view_root.setLayoutParams(params);
			mapPane_surface.addView(bean.viewhold.view_root);
			// Records the surface the marker was attached to on the bean.
			bean.rootView = mapPane_surface;

			delay += 300;
		}
	}
}
