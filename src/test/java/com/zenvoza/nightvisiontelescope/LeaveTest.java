/*
 * Checks how main is left. Back or menu starts the ad activity, and the exit question is shown
 * once the ad is out of the way. Yes finishes main and no keeps it. Dialog answers go through
 * AppRun.answer, which must be queued before the action that shows the modal dialog. Refusing the
 * camera permission also finishes main, and the wake lock taken at start is released on pause.
 */
package com.zenvoza.nightvisiontelescope;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

import com.google.android.gms.ads.AdActivity;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
	private static boolean press(main activity, int keyCode) {
		// Calls onKeyDown directly and returns whether main consumed the key, after letting posted
		// work run.
		boolean consumed = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		AppRun.idle();
		return consumed;
	}

	private static String started(main activity) {
		// Takes the next activity main started and removes it from the list, so each call checks a
		// new start.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void backWithAnAdLoadedShowsTheAdThenAsksAfterResume() {
		main activity = AppRun.start();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(AdActivity.class.getName(), started(activity));
		// While the ad is up, no question is shown yet.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		AppRun.controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Queued before resume, because the question appears only once main is resumed.
		AppRun.answer(DialogInterface.BUTTON_POSITIVE);
		AppRun.controller.resume();
		AppRun.idle();
		// The expected message keeps its trailing space.
		assertEquals("Exit the Night Vision? ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNoAdLoadsOneAndAsksAtOnce() {
		main activity = AppRun.start();
		// The menu key is consumed and starts the ad activity too.
		assertTrue(press(activity, KeyEvent.KEYCODE_MENU));
		assertEquals(AdActivity.class.getName(), started(activity));
		// This back press starts an ad and asks at once; answering no keeps main open.
		AppRun.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(AdActivity.class.getName(), started(activity));
		assertFalse(activity.isFinishing());
		// The next back asks again, and yes finishes main.
		AppRun.answer(DialogInterface.BUTTON_POSITIVE);
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusedCameraPermissionFinishesMain() {
		// Camera is the third request; denying it finishes main, unlike location in HudTest.
		assertEquals(Manifest.permission.CAMERA, AppRun.askedPermissions(PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED).get(2));
		assertTrue(AppRun.controller.get().isFinishing());
	}

	@Test
	public void panelButtonsShowAnAdAndExit() {
		main activity = AppRun.start();
		// button8 and button9 are looked up by resource name; button8 hides panel4 and starts an
		// ad, and button9 then finishes main.
		View more = activity.findViewById(activity.getResources().getIdentifier("button8", "id", activity.getPackageName()));
		AppRun.click(more);
		assertEquals(View.GONE, activity._panel4.getObject().getVisibility());
		assertEquals(AdActivity.class.getName(), started(activity));
		assertFalse(activity.isFinishing());
		AppRun.click(activity.findViewById(activity.getResources().getIdentifier("button9", "id", activity.getPackageName())));
		assertTrue(activity.isFinishing());
	}
}
