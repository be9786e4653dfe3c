// Stand-in for the B4A RuntimePermissions library: checks and asks for dangerous permissions.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Raises activity_permissionresult(permission, granted): queued at once when already granted,
	 * else the activity asks and its onRequestPermissionsResult raises it.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
		else
			ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
	}
}
