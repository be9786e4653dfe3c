/*
 * Gives the tests one way to start main under Robolectric, answer its permission requests and
 * dialogs, and push synthetic camera frames, all through one shared ActivityController. Every
 * start first resets the B4A static state of main, photo and BA so each test begins as a fresh
 * process. It then idles the paused main looper so the delayed layout polling and posted events
 * run. Frames are built at the camera's current preview size and delivered through the shadow
 * camera's preview callback, and shown reads back the bitmap main puts on panel1.
 */
package com.zenvoza.nightvisiontelescope;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.Msgbox;

/** Test helpers: main started as a person starts it, and camera frames handed to its camera. */
class AppRun {
	/**
	 * Set by start and askedPermissions; tests read the latest activity from it and use it to
	 * pause and resume main.
	 */
	static ActivityController<main> controller;

	static void idle() {
		// Robolectric's main looper is paused, so nothing posted with a delay runs until the clock
		// moves; 300 ms covers the 5 ms layout polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Clicks the view, as a person taps it, and lets main run its event. */
	static void click(Object view) {
		((android.view.View) view).performClick();
		idle();
	}

	/** Robolectric keeps static fields from test to test: each test starts as a new process. */
	static void newProcess() {
		try {
			// These three are set without setAccessible, so they must be public; the two flags
			// below need it.
			for (String field : new String[] {"processBA", "mostCurrent", "previousOne"})
				main.class.getDeclaredField(field).set(null, null);
			for (String field : new String[] {"isFirst", "processGlobalsRun"}) {
				java.lang.reflect.Field f = main.class.getDeclaredField(field);
				f.setAccessible(true);
				// isFirst becomes true and processGlobalsRun false, the values of a process that
				// has not yet started.
				f.set(null, field.equals("isFirst"));
			}
			photo.processBA = null;
			// Cleared so the next BA takes its application context from this test's application.
			anywheresoftware.b4a.BA.applicationContext = null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts main with its permissions granted and lets it run through create, resume and check_all. */
	static main start() {
		newProcess();
		// Granted before setup so main finds every permission held and asks for none.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		return controller.get();
	}

	/** Starts main with no permission granted and answers its requests in turn; returns what it asked for. */
	static List<String> askedPermissions(int... results) {
		newProcess();
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		List<String> asked = new ArrayList<String>();
		for (int result : results) {
			// Only the first name of the latest request is recorded, so this expects main to ask
			// for one permission at a time.
			asked.add(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
			// Fed straight to main's callback with request code 1, then idled so main's next step
			// runs.
			controller.get().onRequestPermissionsResult(1, new String[] {asked.get(asked.size() - 1)}, new int[] {result});
			idle();
		}
		return asked;
	}

	/** Answers the next modal dialog with that button once it shows (Msgbox2 dispatches this meanwhile). */
	static void answer(final int button) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			// Counts reposts; after 21 tries with no dialog showing, the runnable stops and leaves
			// any later dialog unanswered.
			int tries;

			public void run() {
				if (Msgbox.current != null)
					((AlertDialog) Msgbox.current).getButton(button).performClick();
				else if (tries++ < 20)
					handler.post(this);
			}
		});
	}

	static Camera camera() {
		return (Camera) main._camera.getObject();
	}

	/** An NV21 preview frame whose left half has luma left and right half luma right, with no colour. */
	static void frame(int left, int right) {
		Camera.Size size = camera().getParameters().getPreviewSize();
		// NV21 is a full Y plane plus half as many interleaved chroma bytes: 640x480 gives 307200
		// + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 in every chroma byte means no colour; the loop below overwrites only the Y plane.
		Arrays.fill(nv21, (byte) 128);
		for (int i = 0; i < size.width * size.height; i++)
			nv21[i] = (byte) (i % size.width < size.width / 2 ? left : right);
		shadowOf(camera()).invokePreviewCallback(nv21);
		idle();
	}

	/** The picture panel1 shows. */
	static Bitmap shown(main activity) {
		// Casts panel1's background to a BitmapDrawable, so this throws if main has set no such
		// background.
		return ((BitmapDrawable) activity._panel1.getObject().getBackground()).getBitmap();
	}
}
