// Runtime stand-in (stubs/): the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Raises <event>_HeightChanged(newHeight, oldHeight) when the activity's visible height changes, as the keyboard opens or closes. */
    public void AddHeightChangedEvent(final BA ba) {
        ((Activity) ba.context).findViewById(android.R.id.content).addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (bottom - top != oldBottom - oldTop)
                        ba.raiseEvent(this, eventName + "_heightchanged", bottom - top, oldBottom - oldTop);
                });
    }

    public void HideKeyboard(BA ba) {
        if (!(ba.context instanceof Activity)) return;
        View focus = ((Activity) ba.context).getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) ba.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
