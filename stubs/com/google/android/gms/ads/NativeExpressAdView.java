// Stand-in for the ad SDK's banner: a plain view that shows as a solid placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {
	private static final int PLACEHOLDER = 0xFF3050A0;

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * Unlike the SDK view, this loads with no ad size or unit id set.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(PLACEHOLDER);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setBackground(null);
	}
}
