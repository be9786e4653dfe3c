// Stand-in for the B4A runtime's SeekBar.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	public void setMax(int max) {
		getObject().setMax(max);
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
