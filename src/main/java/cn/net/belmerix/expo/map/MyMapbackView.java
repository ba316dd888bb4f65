package cn.net.belmerix.expo.map;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.util.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The base map: the tiles of table mapslice, each at col * width, row * height in map units.
 * It draws one map unit as 1/8 px; the MyFrameLayout's matrix scales that, as the markers'
 * x / 8 * scale. A tile image missing from the image folder is downloaded from the server.
 */
public class MyMapbackView extends View {
	public int canvasWidth;
	public int canvasHeight;
	private MyFrameLayout frame;
	private String serverUrl;
	private String imagePath;
	private List<Slice> slices = new ArrayList<Slice>();
	private volatile boolean loading;
	private PointF clickPoint;
	private PointF centerPoint;

	public MyMapbackView(Context context, MyFrameLayout frame, String mapId, String serverUrl, String imagePath) {
		super(context);
		this.frame = frame;
		this.serverUrl = serverUrl;
		this.imagePath = imagePath;
		Cursor c = MyDatabase.getInstance(context).rawQuery("select imageid, col, row, width, height from mapslice where mapid=? order by level", new String[]{mapId});
		while (c.moveToNext()) {
			slices.add(new Slice(c.getString(0), new RectF(c.getInt(1) * c.getInt(3) / 8f, c.getInt(2) * c.getInt(4) / 8f, (c.getInt(1) + 1) * c.getInt(3) / 8f, (c.getInt(2) + 1) * c.getInt(4) / 8f)));
		}
		c.close();
		// At first the map spans the screen width less 15 px on each side.
		if (StaticInfo.realMapWidth > 0) {
			float scale = (Variable.ScreenWidth - 30) * 8f / StaticInfo.realMapWidth;
			frame.matrix.setScale(scale, scale);
			frame.matrix.postTranslate(15, 15);
		}
	}

	/**
	 * Loads the tile images not yet in memory, off the UI thread, then redraws.
	 */
	public void addMapSlices() {
		if (loading) {
			return;
		}
		loading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (Slice slice : slices) {
					if (slice.bitmap == null) {
						slice.bitmap = loadImage(slice.imageId);
					}
				}
				loading = false;
				postInvalidate();
			}
		}).start();
	}

	private Bitmap loadImage(String imageId) {
		File file = new File(imagePath + imageId + ".png");
		try {
			if (!file.exists()) {
				Response response = OkHttpHelper.getmInstance().getResponse(URLSet.getimagefile(serverUrl, imageId, SPUtils.getToken(getContext())));
				if (response == null || !response.isSuccessful()) {
					return null;
				}
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(response.body().bytes());
				out.close();
			}
			FileInputStream in = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
	}

	/** The last tap, in map units. */
	public void setClickPoint(PointF clickPoint) {
		this.clickPoint = clickPoint;
	}

	/** The centre of the visible map, in map units / 8. */
	public void setCenterPoint(PointF centerPoint) {
		this.centerPoint = centerPoint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		View visible = (View) frame.getParent();
		canvasWidth = visible.getWidth();
		canvasHeight = visible.getHeight();
		for (Slice slice : slices) {
			if (slice.bitmap != null) {
				canvas.drawBitmap(slice.bitmap, null, slice.rect, null);
			}
		}
	}

	private static class Slice {
		String imageId;
		RectF rect;
		volatile Bitmap bitmap;

		Slice(String imageId, RectF rect) {
			this.imageId = imageId;
			this.rect = rect;
		}
	}
}
