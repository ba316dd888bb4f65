/*
 * Declares the display states a screen implements: loading with a message, hiding it, and error,
 * network-error and empty states that each take a click listener.
 */
package cn.net.belmerix.interf;

import android.view.View;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg, View.OnClickListener onClickListener);

    void showNetError(View.OnClickListener onClickListener);

    void showEmpty(String msg, View.OnClickListener onClickListener, int res);
    void showEmpty(String msg,View.OnClickListener onClickListener);
}
