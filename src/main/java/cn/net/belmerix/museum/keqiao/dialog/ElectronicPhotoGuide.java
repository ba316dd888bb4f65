package cn.net.belmerix.museum.keqiao.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.net.belmerix.museum.keqiao.R;

/**
 * The photo wall's guide: a short text and a close button.
 */
public class ElectronicPhotoGuide extends DialogFragment {

	/**
	 * @param style a DialogFragment style, e.g. 1 = STYLE_NO_TITLE
	 */
	public static ElectronicPhotoGuide newInstance(int style) {
		ElectronicPhotoGuide guide = new ElectronicPhotoGuide();
		guide.setStyle(style, 0);
		return guide;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.photo_guide)
				.setPositiveButton(R.string.close, null)
				.create();
	}
}
