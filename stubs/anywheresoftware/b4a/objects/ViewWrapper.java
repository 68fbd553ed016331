// Runtime stand-in (stubs/): the base of the view wrappers. Views sit in AbsoluteLayouts; position and
// size are those of their layout params. Events go to the subs named <event>_click etc.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Creates the view; the wrappers of each kind give theirs. */
    protected View createView(BA ba) {
        return new View(ba.context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) createView(ba));
        hookEvents(ba, getObject(), eventName.toLowerCase());
    }

    /** Raises the view's events (click, text changed, checked change, item click) to the subs that exist. */
    public static void hookEvents(final BA ba, final View v, final String e) {
        if (ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, e + "_click"));
        if (v instanceof TextView && ba.subExists(e + "_textchanged"))
            ((TextView) v).addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    if (!old.equals(s.toString())) ba.raiseEvent(v, e + "_textchanged", old, s.toString());
                }
            });
        if (v instanceof CompoundButton && ba.subExists(e + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, e + "_checkedchange", checked));
        if (v instanceof android.widget.ListView && ba.subExists(e + "_itemclick"))
            ((AdapterView<?>) v).setOnItemClickListener((p, x, position, id) ->
                    ba.raiseEvent(v, e + "_itemclick", position, p.getItemAtPosition(position)));
    }

    private AbsoluteLayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return (AbsoluteLayout.LayoutParams) p;
        AbsoluteLayout.LayoutParams a = new AbsoluteLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height, 0, 0);
        if (p == null || getObject().getParent() instanceof AbsoluteLayout) getObject().setLayoutParams(a);
        return a;
    }

    private void update(AbsoluteLayout.LayoutParams p) {
        ViewGroup.LayoutParams cur = getObject().getLayoutParams();
        if (cur != null && cur != p) {
            cur.width = p.width;
            cur.height = p.height;
        }
        getObject().setLayoutParams(cur == null ? p : cur);
    }

    public int getLeft() {
        return lp().x;
    }

    public int getTop() {
        return lp().y;
    }

    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }

    public void setLeft(int v) {
        AbsoluteLayout.LayoutParams p = lp();
        p.x = v;
        update(p);
    }

    public void setTop(int v) {
        AbsoluteLayout.LayoutParams p = lp();
        p.y = v;
        update(p);
    }

    public void setWidth(int v) {
        AbsoluteLayout.LayoutParams p = lp();
        p.width = v;
        update(p);
    }

    public void setHeight(int v) {
        AbsoluteLayout.LayoutParams p = lp();
        p.height = v;
        update(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams p = lp();
        p.x = left;
        p.y = top;
        p.width = width;
        p.height = height;
        update(p);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
