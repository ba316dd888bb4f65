package cn.net.belmerix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;

/**
 * Base of a pager page: inflates and binds its layout, sets it up, then tells the page when the
 * user first sees it, sees it again and leaves it.
 */
public abstract class BaseLFragment extends Fragment {
	protected Context oContext;
	private boolean isFirstVisible = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		oContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getContentViewLayoutID(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		initViewsAndEvents();
		if (getUserVisibleHint()) {
			userVisible();
		}
	}

	/**
	 * The pager sets the hint of a page before its view exists; that page is told in onViewCreated.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getView() == null) {
			return;
		}
		if (isVisibleToUser) {
			userVisible();
		} else {
			onUserInvisible();
		}
	}

	private void userVisible() {
		if (isFirstVisible) {
			isFirstVisible = false;
			onFirstUserVisible();
		} else {
			onUserVisible();
		}
	}

	protected void showToast(String msg) {
		T.showToastShort(oContext, msg);
	}

	/**
	 * Called after the layout is inflated and its views are bound.
	 */
	protected abstract void initViewsAndEvents();

	protected abstract int getContentViewLayoutID();

	protected abstract void onFirstUserVisible();

	protected abstract void onUserVisible();

	protected abstract void onUserInvisible();

	protected abstract View getLoadingTargetView();

	protected abstract boolean isBindEventBusHere();

	protected abstract void onEventComming(EventCenter center);
}
