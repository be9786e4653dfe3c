// Stand-in for the ad SDK's full-screen ad: a plain placeholder screen that Back closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView placeholder = new TextView(this);
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setTextSize(48);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(0xFF3050A0);
		setContentView(placeholder);
	}
}
