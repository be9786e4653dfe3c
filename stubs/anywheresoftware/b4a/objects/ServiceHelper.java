// Stand-in for the B4A runtime's ServiceHelper. This app has no starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: there is no starter service to wait for, so the caller goes on itself. */
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean fromActivity) {
			return true;
		}
	}
}
