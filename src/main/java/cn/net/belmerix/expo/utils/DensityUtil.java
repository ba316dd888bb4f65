/*
 * Converts density-independent pixels to physical pixels.
 */
package cn.net.belmerix.expo.utils;

import android.content.Context;

public class DensityUtil {
	public static int DipToPixels(Context context, int dp) {
		// Adding 0.5f rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, cast to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
