// Stand-in for the B4A GPS library's Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	/** Degrees as "degrees:minutes:seconds". */
	public String ConvertToSeconds(double degrees) {
		return Location.convert(degrees, Location.FORMAT_SECONDS);
	}
}
