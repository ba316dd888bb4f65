package cn.net.belmerix.https;

import android.app.Activity;
import android.content.Context;

import cn.net.belmerix.util.DialogUtil;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper.get that shows the loading dialog while the request runs (only where
 * the context is an Activity that can show one).
 */
public abstract class SpotsCallBack<T> {
	private DialogUtil dialogUtil;

	public SpotsCallBack(Context context) {
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialogUtil = new DialogUtil(context);
		}
	}

	public void onBeforeRequest(Request request) {
		if (dialogUtil != null) {
			dialogUtil.showLoadingDialog();
		}
	}

	public void onFailure(Request request, Exception e) {
		closeDialog();
		onError(null, -1, e);
	}

	public void onResponse(Response response) {
		closeDialog();
	}

	private void closeDialog() {
		if (dialogUtil != null) {
			dialogUtil.closeLoadingDialog();
		}
	}

	public abstract void onSuccess(Response response, T t);

	public abstract void onError(Response response, int code, Exception e);
}
