package cn.net.belmerix.ar;

import android.app.Activity;
import android.os.Bundle;

import cn.net.belmerix.ar.engine.AREngine;
import cn.net.belmerix.util.T;

/**
 * The AR screen of the treasure hunt. The AR engine first checks the licence key given under KEY;
 * on a refusal the screen says so and finishes. (A recognised target of targets.json would finish
 * it with RESULT_OK and the target's "uid", which Antiques reads.)
 */
public class EasyARActivity extends Activity {
	public static final String KEY = "key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AREngine.initialize(getIntent().getStringExtra(KEY))) {
			T.showToastLeng(this, "AR授权校验未通过，无法启动AR识别");
			finish();
		}
	}
}
