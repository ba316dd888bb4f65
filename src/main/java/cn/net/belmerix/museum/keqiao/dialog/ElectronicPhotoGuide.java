package cn.net.belmerix.museum.keqiao.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_photo_guide, container, false);
		view.findViewById(R.id.guide_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}
}
