// Stand-in for the AR engine (an image-target renderer and camera device): it has no licence service, so its licence check refuses every key.
package cn.net.belmerix.ar.engine;

public class AREngine {
	/**
	 * The licence check that must pass before the renderer and camera may start. No key passes.
	 */
	public static boolean initialize(String key) {
		return false;
	}
}
