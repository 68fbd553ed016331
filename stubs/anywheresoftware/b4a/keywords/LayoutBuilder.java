// Runtime stand-in (stubs/): loads res/layout/<name>.xml (or <name>_.xml) (an AbsoluteLayout; view ids are the names),
// puts each view in the target's field _<name>, raises its events, creates designer custom views, then
// runs the layout's script designerscripts.LS_<name> with the views by name.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LayoutBuilder {
    /** The screen that the layouts were designed for, in dip. */
    static final int DESIGN_WIDTH = 360, DESIGN_HEIGHT = 640;
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales positions and sizes by the rate, from the screen's size against the designed one. */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double delta = (dm.widthPixels + dm.heightPixels) / (dm.density * (DESIGN_WIDTH + DESIGN_HEIGHT)) - 1;
        double s = 1 + scaleRate * delta;
        for (ViewWrapperAndAnchor v : views.values())
            v.vw.SetLayout((int) (v.vw.getLeft() * s), (int) (v.vw.getTop() * s), (int) (v.vw.getWidth() * s),
                    (int) (v.vw.getHeight() * s));
    }

    /**
     * Layouts are read here from Android res/layout XML resources, unlike B4A, which loads its
     * .bal layout files from the app's assets.
     */
    @SuppressWarnings("unchecked")
    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        android.content.Context c = ba.context;
        int id = c.getResources().getIdentifier(name, "layout", c.getPackageName());
        // a name that Java keeps for itself (default) is stored as <name>_
        if (id == 0) id = c.getResources().getIdentifier(name + "_", "layout", c.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) LayoutInflater.from(c).inflate(id, parent, false);
        HashMap<String, ViewWrapperAndAnchor> views = new HashMap<>();
        java.util.ArrayList<View> customViews = new java.util.ArrayList<>();
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(child);
            bind(child, ba, views, customViews);
        }
        Class<?> script = Class.forName(c.getPackageName() + ".designerscripts.LS_" + name);
        LayoutValues values = new LayoutValues();
        values.Width = width;
        values.Height = height;
        values.Scale = c.getResources().getDisplayMetrics().density;
        script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
                java.util.Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, values, new HashMap<>(), views, width, height, values.Scale);
        for (View v : customViews) createCustomView(v, ba);
    }

    @SuppressWarnings("unchecked")
    private static void bind(View v, BA ba, HashMap<String, ViewWrapperAndAnchor> views, java.util.List<View> customViews) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase();
            ViewWrapper<View> vw = new ViewWrapper<>();
            vw.setObject(v);
            views.put(name, new ViewWrapperAndAnchor(vw));
            if (String.valueOf(v.getTag()).startsWith("customview:")) {
                customViews.add(v);
                return;
            }
            Field f = field(ba.eventsTarget, name);
            if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(ba.eventsTarget, w);
            }
            ViewWrapper.hookEvents(ba, v, name);
        }
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i), ba, views, customViews);
    }

    /** tag: customview:<class>;<Prop>=<value>;...  The class gets _initialize(ba, callback, name) and _designercreateview. */
    private static void createCustomView(View base, BA ba) throws Exception {
        String name = base.getResources().getResourceEntryName(base.getId()).toLowerCase();
        String[] parts = ((String) base.getTag()).substring("customview:".length()).split(";");
        Map props = new Map();
        props.Initialize();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            props.Put(kv[0], kv[1].startsWith("0x") ? (Object) (int) Long.parseLong(kv[1].substring(2), 16) : kv[1]);
        }
        Class<?> cls = Class.forName(parts[0]);
        Object custom = cls.getDeclaredConstructor().newInstance();
        cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, ba.eventsTarget, name);
        PanelWrapper basePanel = new PanelWrapper();
        basePanel.setObject((ViewGroup) base);
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new android.widget.TextView(ba.context));
        cls.getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class).invoke(custom, basePanel, lbl, props);
        Field f = field(ba.eventsTarget, name);
        if (f != null) f.set(ba.eventsTarget, custom);
    }

    private static Field field(Object target, String name) {
        try {
            return target == null ? null : target.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
