// Runtime stand-in (stubs/): a button.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class ButtonWrapper extends TextViewWrapper<TextView> {
}
