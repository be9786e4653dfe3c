// Stand-in for the B4A Phone library: the SDK version, broadcasts and keeping the screen on.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		/** Keeps the screen on (bright or dim) until ReleaseKeepAlive. */
		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
			wakeLock.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
			wakeLock = null;
		}
	}
}
