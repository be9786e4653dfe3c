// Stand-in for the B4A runtime's DateTime keyword: the time now and its formats.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public long getNow() {
		return System.currentTimeMillis();
	}

	public void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	public String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}
}
