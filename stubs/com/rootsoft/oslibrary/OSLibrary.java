// Stand-in for the OSLibrary library: the SDK version.
package com.rootsoft.oslibrary;

import android.os.Build;

public class OSLibrary {
	public int getSDK() {
		return Build.VERSION.SDK_INT;
	}
}
