// Stand-in for the B4A GPS library: Android's GPS provider; each fix raises name_locationchanged.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class GPS implements LocationListener {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName + "_locationchanged";
	}

	private LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void Start(BA ba, long minimumTime, float minimumDistance) {
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, this, BA.handler.getLooper());
	}

	public void Stop() {
		manager().removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
		LocationWrapper l = new LocationWrapper();
		l.setObject(location);
		ba.raiseEvent2(null, true, eventName, false, l);
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * The callbacks here are empty, so turning the GPS provider on or off raises no
	 * name_userenabled event, unlike the B4A GPS library, where it does.
	 */
	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}
}
