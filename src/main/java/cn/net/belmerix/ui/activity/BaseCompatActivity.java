/*
 * Template for the app's activities. onCreate runs in a fixed order: the optional transition
 * override, registration in BaseAppManager, the optional translucent status bar, then the subclass
 * hooks. onDestroy unregisters the screen. Subclasses answer the abstract hooks and get helpers
 * for starting screens, toasts and an empty-state view that stands in for getLoadingTargetView.
 * Permission results go on to PermissionUtil.
 */
package cn.net.belmerix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.belmerix.ui.BaseAppManager;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissionUtil;

/**
 * Base of every screen: reads the extras, sets the layout, binds the views and then lets the
 * subclass set itself up.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
	protected String TAG = getClass().getSimpleName();
	/**
	 * Set at construction, so subclass field initialisers can already use it.
	 */
	protected Context oContext = this;
	private TextView oEmptyView;

	public enum TransitionMode {
		RIGHT
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate here and again after super.finish, so the slide animation
		// applies both when the screen opens and when it closes.
		overrideTransition();
		super.onCreate(savedInstanceState);
		// Registered before any subclass hook runs, so BaseAppManager already holds this screen
		// during initViewsAndEvents.
		BaseAppManager.getInstance().addActivity(this);
		if (isApplyStatusBarTranslucency() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			getBundleExtras(extras);
		}
		setContentView(getContentViewLayoutID());
		ButterKnife.bind(this);
		initViewsAndEvents();
	}

	@Override
	public void finish() {
		super.finish();
		overrideTransition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseAppManager.getInstance().removeActivity(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding here lets PermissionUtil receive results for every subclass without each one
		// overriding this method.
		PermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
	}

	private void overrideTransition() {
		// Both conditions must hold; a null mode means no override even when the toggle is true.
		if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.RIGHT) {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}

	protected void readyGo(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	protected void readyGo(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		// Unlike readyGo(clazz), this copies the bundle's entries in as extras, which the target
		// screen receives in getBundleExtras.
		intent.putExtras(bundle);
		startActivity(intent);
	}

	protected void readyGoForResult(Class<?> clazz, int requestCode) {
		startActivityForResult(new Intent(this, clazz), requestCode);
	}

	protected void showToast(String msg) {
		T.showToastShort(this, msg);
	}

	/**
	 * Shows msg in place of getLoadingTargetView() (which is hidden meanwhile), or as a toast when
	 * there is no such view; false brings the view back.
	 */
	protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
		View target = getLoadingTargetView();
		if (target == null) {
			if (toggle) {
				showToast(msg);
			}
			return;
		}
		if (toggle) {
			// The empty view is created once and reused. It takes the target's index and layout
			// params in the same parent, so the target must already sit in a ViewGroup.
			if (oEmptyView == null) {
				oEmptyView = new TextView(this);
				oEmptyView.setGravity(Gravity.CENTER);
				ViewGroup parent = (ViewGroup) target.getParent();
				parent.addView(oEmptyView, parent.indexOfChild(target), target.getLayoutParams());
			}
			oEmptyView.setText(msg);
			// The listener is replaced on every call, so a null argument drops any earlier one.
			oEmptyView.setOnClickListener(onClickListener);
			oEmptyView.setVisibility(View.VISIBLE);
			target.setVisibility(View.GONE);
		} else if (oEmptyView != null) {
			oEmptyView.setVisibility(View.GONE);
			target.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called only when the starting intent has extras, before the layout is set.
	 */
	protected abstract void getBundleExtras(Bundle extras);

	protected abstract int getContentViewLayoutID();

	/**
	 * Called after the layout is set and the views are bound.
	 */
	protected abstract void initViewsAndEvents();

	protected abstract void onEventComming(EventCenter eventCenter);

	protected abstract View getLoadingTargetView();

	protected abstract void onNetworkConnected(NetUtils.NetType type);

	protected abstract void onNetworkDisConnected();

	protected abstract boolean isApplyStatusBarTranslucency();

	protected abstract boolean isBindEventBusHere();

	protected abstract boolean toggleOverridePendingTransition();

	protected abstract TransitionMode getOverridePendingTransitionMode();
}
