// Runtime stand-in (stubs/): the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        if (!(ba.context instanceof Activity)) return;
        View focus = ((Activity) ba.context).getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) ba.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
