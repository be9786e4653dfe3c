// Stand-in for the ad SDK's AdSize, in dp. The placeholder banner takes the size its panel gives it.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Both sizes are dropped; the SDK's AdSize keeps them for getWidth and getHeight.
	 */
	public AdSize(int width, int height) {
	}
}
