package cn.net.belmerix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * Opens the system share sheet.
 */
public class ShareUtil {

	public static void shareTextWithPlaceId(Context context, String title, int placeId) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + " (" + placeId + ")");
		context.startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * Shares the image at imgPath through the media store, which gives it a content URI other apps
	 * may read; without it only the text is shared.
	 */
	public static void shareMsg(Context context, String msgTitle, String msgText, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		try {
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imgPath, msgTitle, msgText);
			if (uri != null) {
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.startActivity(Intent.createChooser(intent, msgTitle));
	}
}
