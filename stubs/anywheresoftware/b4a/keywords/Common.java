// Stand-in for the B4A runtime's keywords (Common): the constants and functions that the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** The device scale, set with BALayout.setDeviceScale. */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();

	public static class Colors {
		public static final int Transparent = android.graphics.Color.TRANSPARENT;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
		public static final int KEYCODE_MENU = android.view.KeyEvent.KEYCODE_MENU;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** Percent of the activity's layout width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.Initialize();
		for (Object o : array)
			list.getObject().add(o);
		return list;
	}

	/** Starts the activity class from the module's current activity. */
	public static void StartActivity(BA ba, Object activity) {
		Context from = ba.activity;
		if (from == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			from = ba.sharedProcessBA.activityBA.get().activity;
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
		if (from == null) {
			from = BA.applicationContext;
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		from.startActivity(intent);
	}

	/** Queues a call of the sub on the component's process BA. */
	public static void CallSubDelayed(BA ba, Object component, final String sub) {
		final BA target;
		try {
			target = (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// This stub only posts the call and never starts the component, unlike B4A's
		// CallSubDelayed, which first starts an activity or service that is not running.
		BA.handler.post(new Runnable() {
			public void run() {
				target.raiseEvent2(null, true, sub, true);
			}
		});
	}

	/** The next such event resumes the sub with its params instead of raising its own sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		// The sender argument is ignored in this stub, so any sender's event resumes the sub,
		// unlike B4A's Wait For (sender), which waits only for that sender.
		ba.waitFor(event, sub);
	}

	/**
	 * Shows a dialog and returns only after it is answered or closed: messages are dispatched here
	 * meanwhile. An empty button text gives no button.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL, 0};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		// The icon argument is never used in this stub, unlike B4A's Msgbox2, which shows the
		// bitmap in the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		AlertDialog dialog = b.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				result[1] = 1;
			}
		});
		Msgbox.current = dialog;
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (result[1] == 0) {
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			Msgbox.current = null;
		}
		return result[0];
	}
}
