/*
 * Wraps one lazily created OkHttpClient with a 10 s connect timeout and a 30 s read timeout.
 * getResponse blocks the caller and returns the Response, or null on any exception. get queues the
 * call, reads the body on OkHttp's thread, then posts to the main looper. There the callback gets
 * onResponse, then onSuccess with the body or onError with the status code.
 */
package cn.net.belmerix.https;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client: synchronous GETs for worker threads, asynchronous GETs that call back
 * on the main thread.
 */
public class OkHttpHelper {
	private static OkHttpHelper mInstance;
	public OkHttpClient mHttpClient;
	private Handler mHandler;

	private OkHttpHelper() {
		mHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS).build();
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * synchronized, so concurrent first calls still build only one client.
	 */
	public static synchronized OkHttpHelper getmInstance() {
		if (mInstance == null) {
			mInstance = new OkHttpHelper();
		}
		return mInstance;
	}

	/**
	 * Runs a GET on the calling thread; null when the request fails.
	 */
	public Response getResponse(String url) {
		try {
			// The caller owns the returned Response and its body.
			return mHttpClient.newCall(new Request.Builder().url(url).build()).execute();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void get(String url, final SpotsCallBack<String> callback) {
		Request request;
		try {
			request = new Request.Builder().url(url).build();
		} catch (final IllegalArgumentException e) {
			// A malformed URL reaches onFailure before onBeforeRequest, so no loading dialog is
			// ever shown.
			callback.onFailure(null, e);
			return;
		}
		callback.onBeforeRequest(request);
		mHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(call.request(), e);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// The body is read here, off the main thread, because string() does I/O; a null
				// body becomes an empty string.
				final String body = response.body() == null ? "" : response.body().string();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResponse(response);
						if (response.isSuccessful()) {
							callback.onSuccess(response, body);
						} else {
							callback.onError(response, response.code(), null);
						}
					}
				});
			}
		});
	}
}
