/*
 * Checks the HUD text main builds on each frame: the date and time alone until a GPS fix arrives,
 * then that text followed by the position in degrees, minutes and seconds. It also checks that
 * refusing location leaves main open.
 */
package com.zenvoza.nightvisiontelescope;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HudTest {
	/**
	 * yyyy/MM/dd HH:mm:ss with any digits, so the test passes at any clock time.
	 */
	private static final String DATE_TIME = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}";

	@Test
	public void hudShowsTheGpsFixOnceThereIsOne() {
		AppRun.start();
		AppRun.frame(80, 90);
		assertTrue(main._hudtext, main._hudtext.matches(DATE_TIME));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// 48.858222 degrees is 48 degrees, 0.858222 * 60 = 51.493 minutes and 0.49332 * 60 =
		// 29.599 seconds, shown as 48:51:29.5 and more digits. Likewise -2.2945 gives -2:17:40.2.
		fix.setLatitude(48.858222);
		fix.setLongitude(-2.2945);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		AppRun.idle();
		// The HUD text is rebuilt only on a new frame, so one is sent after the fix.
		AppRun.frame(80, 90);
		assertTrue(main._hudtext, main._hudtext.matches(DATE_TIME + " @ Lat:48:51:29\\.5\\d* Long:-2:17:40\\.2\\d*"));
	}

	@Test
	public void refusedLocationKeepsTheAppOpen() {
		// Location is the fourth request, after the three granted here.
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, AppRun.askedPermissions(PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED).get(3));
		assertFalse(AppRun.controller.get().isFinishing());
	}
}
