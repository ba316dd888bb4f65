/*
 * Static helpers that turn a server image id into a URL and load it with Glide. Each public method
 * builds the URL from MConfig.Server, the id and the token stored in SPUtils. It then passes the
 * URL to load for the placeholder and progress handling, applies fitCenter or centerCrop, and
 * starts the request into the ImageView. The helpers differ only in the URLSet function
 * (thumbnail, full file or user thumbnail) and in scaling.
 */
package cn.net.belmerix.museum.keqiao.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

/**
 * Loads server images by id into an ImageView. A placeholder id of 0 means none; the progress bar,
 * when given, is hidden once the load ends, whether it succeeded or not.
 */
public class GlideUtils {

	public static void loadImageThFitCenter(Context context, String imageId, int placeholder, CircularProgressBar progress, ImageView target) {
		load(context, URLSet.getimageth(MConfig.Server, imageId, SPUtils.getToken(context)), placeholder, progress).fitCenter().into(target);
	}

	public static void loadImageThCenterCrop(Context context, String imageId, int placeholder, CircularProgressBar progress, ImageView target) {
		load(context, URLSet.getimageth(MConfig.Server, imageId, SPUtils.getToken(context)), placeholder, progress).centerCrop().into(target);
	}

	public static void loadImageCenterCrop(Context context, String imageId, int placeholder, CircularProgressBar progress, ImageView target) {
		load(context, URLSet.getimagefile(MConfig.Server, imageId, SPUtils.getToken(context)), placeholder, progress).centerCrop().into(target);
	}

	public static void loadUserImageCenterCrop(Context context, String imageId, int placeholder, CircularProgressBar progress, ImageView target) {
		load(context, URLSet.getuserimageth(MConfig.Server, imageId, SPUtils.getToken(context)), placeholder, progress).centerCrop().into(target);
	}

	/**
	 * Returns a builder without any scaling set, so each caller picks its own. The listener is
	 * attached only when a progress bar is given, so a null progress costs nothing.
	 */
	private static DrawableRequestBuilder<String> load(Context context, String url, int placeholder, final CircularProgressBar progress) {
		DrawableRequestBuilder<String> builder = Glide.with(context).load(url).placeholder(placeholder);
		if (progress == null) {
			return builder;
		}
		return builder.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				progress.setVisibility(View.GONE);
				// Returning false from either callback leaves Glide's normal handling in place. On
				// failure Glide goes on to its error handling, and on success it still sets the
				// image on the target. Only the progress bar is hidden here.
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				progress.setVisibility(View.GONE);
				return false;
			}
		});
	}
}
