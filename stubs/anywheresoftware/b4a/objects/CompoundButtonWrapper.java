// Runtime stand-in (stubs/): check boxes and radio buttons.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

public class CompoundButtonWrapper extends TextViewWrapper<CompoundButton> {
    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper {
        @Override
        protected android.view.View createView(anywheresoftware.b4a.BA ba) {
            return new android.widget.CheckBox(ba.context);
        }
    }

    /**
     * Initialize gives a plain View here, unlike B4A, which creates a RadioButton.
     */
    public static class RadioButtonWrapper extends CompoundButtonWrapper {
    }
}
