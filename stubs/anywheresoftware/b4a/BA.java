// Stand-in for the B4A runtime's BA: keeps a module's subs (static methods named _name) and raises
// events to them by lower-case name, with the pause, WaitFor and activity-result plumbing.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;

	/** State shared by a module's process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> subs = new HashMap<String, Method>();
		final HashMap<String, ArrayList<ResumableSub>> waiting = new HashMap<String, ArrayList<ResumableSub>>();
		final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
		boolean paused = true;
		Exception lastException;
	}

	/** A sub that suspends at Wait For and goes on from its saved state. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		if (applicationContext == null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * A sub waiting for this event is resumed with the params instead of the event's own sub. A
	 * paused activity gets no events unless allowDuringPause.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String name = event.toLowerCase(cul);
		ArrayList<ResumableSub> waiters = sharedProcessBA.waiting.remove(name);
		try {
			if (waiters != null) {
				for (ResumableSub rs : waiters)
					rs.resume(this, params);
				return null;
			}
			if (sharedProcessBA.paused && !allowDuringPause) {
				LogInfo("ignoring event: " + name);
				return null;
			}
			Method m = sharedProcessBA.subs.get(name);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + name + " was not found.");
				return null;
			}
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissing, params);
			}
		});
	}

	public void waitFor(String event, ResumableSub rs) {
		String name = event.toLowerCase(cul);
		if (!sharedProcessBA.waiting.containsKey(name))
			sharedProcessBA.waiting.put(name, new ArrayList<ResumableSub>());
		sharedProcessBA.waiting.get(name).add(rs);
	}

	/** Runs the hook sub of that name, if the module has one. True when it handled the call. */
	public boolean runHook(String hook, Object target, Object[] args) {
		if (!subExists(hook))
			return false;
		return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	/** Starts the intent from the current activity; the result goes to the listener. */
	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		int requestCode = sharedProcessBA.results.size() + 1;
		while (sharedProcessBA.results.containsKey(requestCode))
			requestCode++;
		sharedProcessBA.results.put(requestCode, listener);
		sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, requestCode);
	}

	/** Delivered once the activity is current again, as Android resumes it right after the result. */
	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		final IOnActivityResult listener = sharedProcessBA.results.remove(requestCode);
		if (listener == null)
			return;
		handler.post(new Runnable() {
			public void run() {
				listener.ResultArrived(resultCode, data);
			}
		});
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/**
	 * Always false in this stub, whereas the B4A runtime reports whether the app runs in its debug
	 * shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	/** Index of the first value equal to test, or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
		return Enum.valueOf(type, name);
	}
}
