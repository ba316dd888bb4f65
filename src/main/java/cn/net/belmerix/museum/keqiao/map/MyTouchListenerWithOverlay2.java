/*
 * Turns touch events on a map that also shows a route into pan and pinch-zoom transforms held in a
 * Matrix. The place list, step list and path endpoints given to the constructor are passed to
 * MyMapOverlayTool.addButtons whenever the overlay buttons are rebuilt. Each gesture copies the
 * layout's matrix into matrix and savedMatrix on ACTION_DOWN. Every move then recomputes matrix
 * from savedMatrix using the total offset or pinch ratio. After each event the matrix goes back to
 * the layout and the layout is redrawn. On the final lift the touch point and canvas centre are
 * mapped into map coordinates, and a tap goes to MyMapOverlayTool.setClick.
 */
package cn.net.belmerix.museum.keqiao.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.net.belmerix.expo.constant.StaticInfo;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.ExhibitorBean;
import cn.net.belmerix.expo.db.HotspotBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.map.MyFrameLayout;
import cn.net.belmerix.expo.map.MyMapbackView;
import cn.net.belmerix.museum.keqiao.map.data.PlaceBeanMapdata;

import java.util.List;

@SuppressLint("NewApi")
public class MyTouchListenerWithOverlay2 implements View.OnTouchListener {

	private final String TAG="MyMulitPointTouch";
	/**
	 * Last lift point in map coordinates, multiplied by 8. It is static, so all instances share
	 * it.
	 */
	public static PointF clickPoint;
	private float left;
	private float right;
	private float top;
	private float bottom;
	Matrix locationOverlayMatrix;
	/**
	 * Scale read from savedMatrix during the latest pinch move. It is static and shared by every
	 * instance.
	 */
	public static float totalScale=1f;
	
	Context context;
	public MyFrameLayout layout;
	public MyMapbackView image;
	RelativeLayout locationOverLay;
	List<PlaceBeanMapdata> beans;

	LayoutInflater inflater;
	List<Button> buttons;
	TranslateTool translateTool;
	/**
	 * The lists are assigned, not copied, and are reread on every button rebuild. Changes the
	 * caller makes to them therefore show up on the next rebuild. Unlike a database-backed
	 * listener, places come only from the caller.
	 */
	public MyTouchListenerWithOverlay2(TranslateTool translateTool,LayoutInflater inflater,MyFrameLayout layout,Context context,MyMapbackView image,RelativeLayout locationOverlay,Boolean isother,List<PlaceBeanMapdata> list,List<PlaceBeanMapdata> list_step,String pathFrom,String pathTo,List<HotspotBean> hotspotbeans) {
		 super();
		 this.translateTool=translateTool;
		 this.inflater=inflater;
		 this.context=context;
		 this.layout=layout;
		 this.image=image;
		 this.locationOverLay=locationOverlay;
			beans=list;
	   this.list_step=list_step;
		this.pathFrom=pathFrom;
		this.pathTo=pathTo;
		this.hotspotbeans=hotspotbeans;
		 }
	// These matrices will be used to move and zoom image
		Matrix matrix = new Matrix();
		/**
		 * Base that moves start from. It is reset on ACTION_DOWN and at pinch start, so a zoom
		 * continues from the current pan.
		 */
		Matrix savedMatrix = new Matrix();

		// We can be in one of these 3 states
		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		int mode = NONE;
		// Remember some things for zooming
		PointF start = new PointF();
		PointF mid = new PointF();
		float oldDist = 1f;
		boolean pointerUP = false;
		/**
		 * The only test for a tap in this class. It is set by a drag past 5 px or any zoom step,
		 * and cleared on ACTION_DOWN.
		 */
		boolean isDragOrZoom = false;
		PointF relativePoint = new PointF();
		private void getMatrixValues() {
			matrix.getValues(matrixValues);
		}
		/**
		 * 最大放大倍数
		 */
		public static float MaxScale=20f;
		/**
		 * 最小缩小比例
		 */
		public static float MinScale=.7f;
		
		public float getMinScale() {
			return MinScale;
		}
		public void setMinScale(float minScale) {
			// This writes the static field, so the new minimum applies to all instances.
			MinScale = minScale;
		}
		ScrollView mapScrollView;
		ExhibitorBean exhibitorsBean;

		float[] matrixValues = new float[9];
		Rect rect = new Rect();
		float deltaX;
		float deltaY;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Cleared on every event and set true only on ACTION_UP, so the layout sees it true
			// only until the next event.
			layout.pointerUP=false;
			layout.invalidate();
			if (locationOverLay!=null) {
				locationOverLay.invalidate();
			}
			// Masking removes the pointer-index bits so that second-finger events match the
			// POINTER cases.
			switch (event.getAction()&MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				isDragOrZoom=false;
				matrix.set(layout.getMatrix());
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				getMatrixValues();
				
				image.getDrawingRect(rect);
				left = matrixValues[2];
				top= matrixValues[5] ;
				right = left + rect.width() * matrixValues[0];
				bottom = top + rect.height() * matrixValues[4];
				mode = DRAG;
				pointerUP=false;
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
				Log.w("MyMulitPointTouch", "pointer two up");
				pointerUP=true;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:// 第二个点按下
				// 记录两个手指按下的距离
				oldDist = spacing(event);
				// Fingers 10 px or less apart do not start a zoom. This also keeps the later ratio
				// away from a near-zero divisor.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				Log.w("FLAG", "ACTION_POINTER_UP");
				// With mode at NONE, the finger still down stops panning until the next
				// ACTION_DOWN.
				mode = NONE;
				pointerUP=true;
				
				image.addMapSlices();
				
				layout.invalidate();
				// Buttons are rebuilt with the route steps and endpoints each time a finger lifts
				// while another stays down.
				MyMapOverlayTool.addButtons(null,translateTool,inflater, context, layout, locationOverLay, beans,list_step,pathFrom,pathTo);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.w("FLAG", "ACTION_MOVE");
				if (mode == DRAG) {
					matrix.set(savedMatrix);
					PointF p = new PointF();
					p.x = event.getRawX();
					p.y = event.getRawY();

					// The offset runs from the down point. Because matrix was reset to savedMatrix
					// above, moves do not accumulate.
					deltaX = (event.getX() - start.x);
					deltaY = (event.getY() - start.y);
					if (Math.abs(deltaX) >5||Math.abs(deltaY)>5) {
						isDragOrZoom=true;
					}
					matrix.postTranslate(deltaX, deltaY);
					StaticInfo.Mode="move";
				} else if (mode == ZOOM) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						// Example: fingers 80 px apart at pinch start and 120 px now give 1.5,
						// applied about the pinch-start mid.
						float scale = newDist / oldDist;
						StaticInfo.Mode="scale";
						controlSize(scale);
						layout.centerPoint=mid;
						isDragOrZoom=true;
						// Buttons are rebuilt on every accepted zoom move, not only when the pinch
						// ends.
						MyMapOverlayTool.addButtons(null,translateTool,inflater, context, layout, locationOverLay, beans,list_step,pathFrom,pathTo);
					}
				}
				image.invalidate();
				layout.invalidate();
				break;
			case MotionEvent.ACTION_UP:
				Log.i(TAG, "action UP");
				float[] values = new float[9];
				matrix.getValues(values);
					
				pointerUP=true;
				layout.pointerUP=true;
				// Undoes translate then scale: with translation 50 and scale 4, a lift at x 250
				// maps to (250-50)/4 = 50, stored as 400.
				float relativeX=(event.getX() - values[2]) / values[0];
				float relativeY=(event.getY() - values[5]) / values[4];
				clickPoint = new PointF(8*relativeX,8*relativeY);
				image.setClickPoint(clickPoint);				
				relativePoint.x=values[2]/values[0];
				relativePoint.y=values[5]/values[4];
				Log.i(TAG, "ClickX:" + clickPoint.x + " clickY:" + clickPoint.y);
				// Any lift with no drag or zoom flagged counts as a tap, so a finger that drifted
				// up to 5 px on each axis still taps.
				if (!isDragOrZoom) {
					setClick(clickPoint);
				}
				// The canvas centre is mapped with the same inversion, without the factor of 8.
				float centerX=(image.canvasWidth/2 - values[2]) / values[0];
				float centerY=(image.canvasHeight/2 - values[5]) / values[4];
				PointF centerPoint = new PointF(centerX,centerY);
				image.setCenterPoint(centerPoint);
				image.invalidate();
				image.addMapSlices();
				layout.invalidate();
				break;
			default:
				Log.d(TAG, "default");
				break;
			}
			// The layout receives the matrix after every action, unhandled ones included.
			// Returning true keeps the rest of the gesture coming here.
			layout.setMatrix(matrix);
			layout.invalidate();
			return true;
		}
		/**
		 * 获取两点距离
		 */
		private float spacing(MotionEvent event) {
			// Needs at least two pointers in the event.
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}
		/**
		 * 获取两点中点
		 */
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
		
		/**
		 * Limits scale so that the pinch-start scale times scale stays within MinScale to
		 * MaxScale, then applies it to matrix about mid. With a start scale of 2 and a pinch of
		 * 0.2, 0.4 is below 0.7, so scale becomes 0.35.
		 */
		private void controlSize(float scale) {
			float[] values=new float[9];
			savedMatrix.getValues(values);
			// The limit is checked against the scale at the pinch's start, which the move scales
			// from. With totalScale 10 and a pinch of 3, 30 exceeds 20, so scale becomes 2. A
			// shrinking pinch is never cut by MaxScale, and a growing one never by MinScale.
			totalScale=values[0];
			Log.i(TAG, "totalScale:"+totalScale);
            if (totalScale*scale>MaxScale&&scale>1) {
				Log.i(TAG, "scale:"+scale);
				scale= MaxScale/totalScale;
			}else if (totalScale*scale<MinScale&&scale<1) {
				scale=MinScale/totalScale;
			}
            matrix.postScale(scale, scale, mid.x, mid.y);
		}
		static int	times=0;
	    /**
	     * Built from Variable.currentMapID once, when the instance is created.
	     */
	    String sql="SELECT * FROM place where x is not null and y is not null and mapid="+Variable.currentMapID;
	    List<PlaceBeanMapdata> list_step;
		private void setClick(PointF clickPoint) {
			// Passes the map-space point and the caller's places to MyMapOverlayTool.
			MyMapOverlayTool.setClick(context, clickPoint,beans);
		}
		
		String pathFrom,pathTo;
		List<HotspotBean> hotspotbeans;
}
