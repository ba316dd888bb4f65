package cn.net.belmerix.museum.keqiao.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.utils.DensityUtil;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.map.data.PlaceBeanMapdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom View laid over the map. It draws each route segment in the static pathBeans list as a
 * line, then a fixed icon centred on each kept place. Stored coordinates map to pixels as value /
 * 8 * canvasScale. The newest instance is kept in currentView, so any message sent to the static
 * handler redraws it.
 */
public class Map_coverView extends View {
	private Context context;

	private Paint paint;

	private ImageView image_map;
	private String pathfrom;
	private String pathto;
	private float canvasScale;
	public SharedPreferences sp;
	public DBSearch dbSearch;
	private List<PlaceBeanMapdata> placeBeans;
	public static String TAG = "Map_coverView";
	public static List<PathBean> pathBeans;
	public static Map_coverView currentView;
	public static int offy_click;

	/**
	 * Invalidates whichever view was constructed last; a view must exist before a message is sent,
	 * since currentView starts unset.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			currentView.invalidate();
		};
	};

	public Map_coverView(Context context, String pathfrom, String pathto, List<PlaceBeanMapdata> placeBeans, float canvasScale) {
		super(context);
		currentView = this;
		this.context = context;
		sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
		dbSearch = new DBSearch(context);
		this.placeBeans = new ArrayList<PlaceBeanMapdata>();
		this.image_map = image_map;
		// offy_click is static, so each new view overwrites the shared value with 30 dp in pixels.
		this.offy_click = DensityUtil.DipToPixels(context, 30);

		this.canvasScale = canvasScale;
		for (PlaceBeanMapdata bean : placeBeans) {
			// Keeps only places where both coordinates are positive, so zero and negative
			// positions are dropped.
			if (!(bean.placebean.getX() > 0 && bean.placebean.getY() > 0)) {
				continue;
			}
			this.placeBeans.add(bean);
		}

		init();
	}

	private void init() {
		paint = new Paint();
		paint.setStrokeWidth(5);
		paint.setARGB(255, 227, 124, 93);
		paint.setAntiAlias(true);
		paint.setTextSize(30);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画小标
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.keqiao_icon);
		// 画路线
		if (pathBeans != null && pathBeans.size() > 0) {
			for (int k = 0; k < pathBeans.size(); k++) {
				PlaceBean placeBean1 = pathBeans.get(k).getFromPlaceBean();
				PlaceBean placeBean2 = pathBeans.get(k).getToPlaceBean();
				canvas.drawLine(placeBean1.getX() / 8.0f * canvasScale, placeBean1.getY() / 8.0f * canvasScale, placeBean2.getX() / 8.0f * canvasScale, placeBean2.getY() / 8.0f * canvasScale, paint);
			}
		}

		for (int i = 0; i < placeBeans.size(); i++) {
			PlaceBeanMapdata placeBean = placeBeans.get(i);
			// Subtracting half the bitmap size centres the icon. Example: x 800 at scale 2 gives
			// 200, and a 40-pixel icon starts at 180.
			canvas.drawBitmap(bitmap, placeBean.placebean.getX() / 8.0f * canvasScale - bitmap.getWidth() / 2, placeBean.placebean.getY() / 8.0f * canvasScale - bitmap.getHeight() / 2, null);
		}
	}

}
