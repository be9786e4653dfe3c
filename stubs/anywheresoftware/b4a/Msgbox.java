// Stand-in for the B4A runtime's modal dialog state.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	/** The modal dialog that is open, if any. */
	public static Dialog current;

	/** Closes an open modal dialog; its Msgbox2 call then returns. */
	public static void dismiss(boolean closing) {
		if (current != null) {
			isDismissing = closing;
			current.dismiss();
		}
	}
}
