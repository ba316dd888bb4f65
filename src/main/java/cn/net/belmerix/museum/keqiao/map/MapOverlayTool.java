/*
 * Static helpers for a map of places. setClick matches a tap to the first place within 60 units
 * and opens CollectionBoutiqueDetail with that place's id. addButtons rebuilds a layer of marker
 * buttons placed from each PlaceBean's stored coordinates and the map matrix's scale. setClick
 * compares the tap directly with the bean's x and y, so the caller must pass the tap in that same
 * coordinate space.
 */
package cn.net.belmerix.museum.keqiao.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;

import java.util.List;

public class MapOverlayTool {

	public static String TAG = "MapOverlay";
	public static int width_overlay_icon = 30;
	public static int height_overlay_icon = 34;
	MyFrameLayout myFrameLayout;
	public static float standScale = 8;

	/**
	 * Uses straight-line distance and stops at the first match, so list order decides when two
	 * places are both in range. Example: a tap at (100,100) and a place at (130,140) give
	 * sqrt(900+1600) = 50, which is under 60, so the screen opens.
	 */
	public static void setClick(Context context, PointF Pnt, List<PlaceBean> pointBeans) {
		Log.i(TAG, "clcik point x:" + Pnt.x + " y:" + Pnt.y);
		int distance_standard = 60;
		int len = pointBeans.size();
		for (int i = 0; i < len; i++) {
			PlaceBean pointBean = pointBeans.get(i);
			Log.i(TAG, pointBean.toString());
			double distance = Math.sqrt((double) (Pnt.x - pointBean.getX()) * (Pnt.x - pointBean.getX()) + (double) (Pnt.y - pointBean.getY()) * (Pnt.y - pointBean.getY()));
			Log.i(TAG, "distance:" + distance);
			if (distance < distance_standard) {
				Intent intent = new Intent();
				intent.setClass(context, CollectionBoutiqueDetail.class);
				intent.putExtra("placeId", pointBean.getPlaceid());
				context.startActivity(intent);
				break;
			}
		}

	}

	public static void addButtons(Context context, MyFrameLayout myFrameLayout, RelativeLayout mapPane_surface, List<PlaceBean> placeBeans) {
		// Clearing first stops repeated calls from stacking duplicate markers.
		mapPane_surface.removeAllViews();
		Matrix m = myFrameLayout.matrix;
		float[] f = new float[9];
		m.getValues(f);
		float dx = f[2];
		float dy = f[5];
		// 缩放比例
		float scale_w = f[0];
		// A scale of exactly 1 is treated as an untransformed matrix. Example: ScreenWidth 1080
		// and realMapWidth 4200 give 1050 * 8 / 4200 = 2.0.
		if (scale_w == 1) {
			// 地图还没调整大小时按平常最佳比例设置
			Matrix matrix = new Matrix();
			matrix.getValues(f);
			Log.i(TAG, "canvasWidth" + Variable.ScreenWidth);
			scale_w = (Variable.ScreenWidth - 30) * standScale /StaticInfo.realMapWidth;
		}

		Log.i(TAG, "matrix scale:" + scale_w);

		Log.i(TAG, "beans:" + placeBeans.toString());
		for (PlaceBean bean : placeBeans) {
			ImageButton imageButton = new ImageButton(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_overlay_icon, height_overlay_icon);
			if (bean.getPlacetypeid().equals("1")) {
				imageButton.setBackgroundResource(R.mipmap.map_marking_now);
			} else {
				imageButton.setBackgroundResource(R.mipmap.map_marking);
			}
			Log.i(TAG, "x:" + bean.getX());
			Log.i(TAG, "y:" + bean.getY());
			Log.i(TAG, "scale:" + scale_w);
			Log.i(TAG, "....................");
			// Beans with a zero x or y are skipped as unplaced.
			if (bean.getX() == 0 || bean.getY() == 0) {
				continue;
			}
			// Subtracting half the icon width centres the icon on the point, and subtracting the
			// full height sets its bottom edge on it. Example: x 800 at scale 2 gives 200 - 15 =
			// 185.
			params.leftMargin = (int) (bean.getX() / 8 * scale_w - width_overlay_icon / 2);
			params.topMargin = (int) (bean.getY() / 8 * scale_w - height_overlay_icon);
			imageButton.setLayoutParams(params);
			mapPane_surface.addView(imageButton);
		}
	}

}
