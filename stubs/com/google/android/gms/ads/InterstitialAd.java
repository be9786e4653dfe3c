// Stand-in for the ad SDK's interstitial: loadAd makes it loaded at once, show opens AdActivity.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * Unlike the SDK, this loads with no ad unit id set.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** An ad is shown once; another needs another loadAd. */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		context.startActivity(new Intent(context, AdActivity.class));
	}
}
