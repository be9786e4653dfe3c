/*
 * Checks main's first start on a 1280x720-pixel landscape screen: layout positions follow the
 * screen size, the Colour label loads, and permissions are asked one at a time in the order
 * storage, audio, camera.
 */
package com.zenvoza.nightvisiontelescope;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MainStartTest {
	@Test
	public void startLoadsTheLayoutAndAsksForPermissionsInTurn() {
		List<String> asked = AppRun.askedPermissions(PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED);
		main activity = AppRun.controller.get();
		int width = activity.layout.getWidth(), height = activity.layout.getHeight();
		// button4's top sits 0.4 of the width above the bottom: 720 - 0.4 * 1280 = 208 when the
		// layout fills the screen.
		assertEquals((int) (height - 0.4 * width), activity._button4.getTop());
		// panel4 is 320 dp wide, 640 pixels at density 2.
		assertEquals((int) (320.0 * 2), activity._panel4.getWidth());
		assertEquals("Colour", activity._button1.getObject().getText().toString());
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
				asked);
	}
}
