// Runtime stand-in (stubs/): a text field; its TextChanged event gives the old and the new text.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
    public static final int INPUT_TYPE_NO_SUGGESTIONS = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

    @Override
    protected View createView(BA ba) {
        return new EditText(ba.context);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }
}
