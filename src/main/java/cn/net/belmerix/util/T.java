/*
 * Shows toasts through one shared Toast, so a new message replaces the current text instead of
 * stacking another toast. Each method posts its work to the main looper of the given context,
 * which lets callers on any thread use it. The first call builds the Toast; later calls reuse it
 * with new text and a new duration.
 */
package cn.net.belmerix.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * <b> describle:系统Toast方法的封装，需要在使用的地方单位化 </b> <br>
 */

public class T {

    /**
     * Read and written only inside runnables posted to the main looper, so every access happens on
     * the main thread.
     */
    private static Toast oToast;

    /**
     * Throwing here also stops instances made through reflection; every member is static.
     */
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     *  显示 短Toast
     */
    public static void showToastShort(final Context context, final String message) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                // The Toast is built only on the first call, with the application context; later
                // calls only change its text and duration.
                if(oToast == null){
                    oToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                }else{
                    oToast.setText(message);
                    oToast.setDuration(Toast.LENGTH_SHORT);
                }
                oToast.show();
            }
        });
    }

    /**
     *  显示 短Toast
     */
    public static void showToastShort(final Context context, final int message) {
        // In the int overloads the message is a string resource id, passed to makeText or to
        // setText(int).
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                if(oToast == null){
                    oToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                }else{
                    oToast.setText(message);
                    oToast.setDuration(Toast.LENGTH_SHORT);
                }
                oToast.show();
            }
        });
    }
    /**
     *  显示 长Toast
     */
    public static void showToastLeng(final Context context, final String message) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                if(oToast == null){
                    oToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
                }else{
                    oToast.setText(message);
                    // The duration is reset each time it is reused, so a short toast shown earlier
                    // does not stay short.
                    oToast.setDuration(Toast.LENGTH_LONG);
                }
                oToast.show();
            }
        });
    }

    /**
     *  显示 长Toast
     */
    public static void showToastLeng(final Context context, final int message) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                if(oToast == null){
                    oToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
                }else{
                    oToast.setText(message);
                    oToast.setDuration(Toast.LENGTH_LONG);
                }
                oToast.show();
            }
        });
    }
}
