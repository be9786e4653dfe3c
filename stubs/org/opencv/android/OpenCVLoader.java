// Stand-in for OpenCV's Android loader: loads the natives that org.openpnp:opencv ships.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
	public static final String OPENCV_VERSION_2_4_3 = "2.4.3";

	public static boolean initDebug() {
		try {
			nu.pattern.OpenCV.loadLocally();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/** Loads the library here, as there is no manager app, and tells the callback how it went. */
	public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
		boolean loaded = initDebug();
		// Calls back before returning; OpenCV's calls back later, once its manager connects.
		callback.onManagerConnected(loaded ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
		return loaded;
	}
}
