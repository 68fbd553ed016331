// Runtime stand-in (stubs/): a drop-down list of texts.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

/**
 * Initialize makes a plain View here, unlike B4A, which creates a Spinner.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    public void AddAll(List items) {
        ArrayAdapter<Object> a = new ArrayAdapter<>(getObject().getContext(), android.R.layout.simple_spinner_item);
        for (int i = 0; i < items.getSize(); i++) a.add(items.Get(i));
        getObject().setAdapter(a);
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        return String.valueOf(getObject().getSelectedItem());
    }
}
