// Stand-in for the B4A runtime's ViewWrapper: a view's place, size, look and events.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Hooks the view's events: a click raises name_click, a seek bar name_valuechanged(value, userChanged). */
	public void innerInitialize(final BA ba, final String eventName) {
		final View v = getObject();
		if (v instanceof SeekBar) {
			((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
					ba.raiseEvent(v, eventName + "_valuechanged", progress, fromUser);
				}

				public void onStartTrackingTouch(SeekBar bar) {
				}

				public void onStopTrackingTouch(SeekBar bar) {
				}
			});
		} else if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}
}
