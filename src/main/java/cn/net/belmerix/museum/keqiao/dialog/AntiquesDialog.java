package cn.net.belmerix.museum.keqiao.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.net.belmerix.museum.keqiao.R;

/**
 * The rules of the AR treasure hunt, with a close button (the hunt shows it not cancelable).
 */
public class AntiquesDialog extends DialogFragment {

	public static AntiquesDialog newInstance(int type) {
		return new AntiquesDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.antiques)
				.setMessage(R.string.antiques_rules)
				.setPositiveButton(R.string.close, null)
				.create();
	}
}
