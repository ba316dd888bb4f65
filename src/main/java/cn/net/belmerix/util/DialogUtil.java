/*
 * Shows a non-cancelable loading dialog with a rotating image and closes it either on demand or
 * after ten seconds, whichever comes first. The timeout is posted on a main-thread handler shared
 * by all instances, with this instance as its token, so closing removes only this instance's
 * pending timeout.
 */
package cn.net.belmerix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.net.belmerix.libs.R;

/**
 * 显示加载对话框类用于加载等待时显示转圈对话框
 * 
 */
public class DialogUtil {
	private Context context;
	/**
	 * Set by showLoadingDialog and cleared on close, so a second close finds null.
	 */
	private Dialog loadingDialog = null;
	private static Handler handler = new Handler(Looper.getMainLooper());

	public DialogUtil(Context context) {
		this.context = context;
	}

	/**
	 * 显示一个加载动画
	 * 
	 */
	public void showLoadingDialog() {
		// 自定义style
		loadingDialog = new Dialog(context, R.style.loadingDialog);
		// 设置自定义布局
		loadingDialog.setContentView(R.layout.loading_progress);
		ImageView loading_img = (ImageView) loadingDialog
				.findViewById(R.id.loading_img);
		Animation loadingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_rotate);
		loading_img.startAnimation(loadingAnimation);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// 10秒后自动关闭加载对话框
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				closeLoadingDialog();
			}
		}, this, SystemClock.uptimeMillis() + 10000);

	}

	/**
	 * 关闭加载对话框
	 * 
	 */
	public boolean closeLoadingDialog() {
		// Returns true only when a dialog was open; a repeated call returns false.
		boolean isClose = false;
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
			handler.removeCallbacksAndMessages(this);
			isClose = true;
		}
		return isClose;
	}
}
