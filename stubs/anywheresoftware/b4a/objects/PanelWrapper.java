// Runtime stand-in (stubs/): a panel, an AbsoluteLayout that holds views and loads layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected View createView(BA ba) {
        return new AbsoluteLayout(ba.context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** Loads res/layout/<name>.xml into this panel (see LayoutBuilder). */
    public void LoadLayout(String name, BA ba) throws Exception {
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        // the activity's own panel fills the screen
        LayoutBuilder.loadLayout(name, ba, getObject(), getWidth() > 0 ? getWidth() : dm.widthPixels,
                getHeight() > 0 ? getHeight() : dm.heightPixels);
    }
}
