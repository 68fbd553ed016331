// Runtime stand-in (stubs/): the keywords that the project's code calls, written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static TypefaceWrapper Typeface = null;
    public static Bit Bit = null;
    public static GravityWrapper Gravity = null;

    /** Stands for a resumable sub that was called; its complete event comes with this sub as sender. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class GravityWrapper {
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int RIGHT = android.view.Gravity.RIGHT;
    }

    public static class TypefaceWrapper {
        private static Typeface fontAwesome;

        /** The icon font, read from the app's assets. */
        public static Typeface getFONTAWESOME() {
            if (fontAwesome == null)
                fontAwesome = android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
            return fontAwesome;
        }
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }

    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Wait For: the sub goes on when the event comes from this sender. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ResumableSubWrapper) sender = ((ResumableSubWrapper) sender).getObject();
        BA.addWaiting(event, ba, rs, sender);
    }

    /** Completes the sub: its complete event is raised later on the main looper, for the Wait For that follows the call. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.post(() -> BA.resumeWaiting("complete", rs, new Object[] {value}));
    }

    private static BA baOf(BA ba, Object component) {
        return component instanceof B4AClass ? ((B4AClass) component).getBA() : ba;
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = baOf(ba, component);
        return target != null && target.subExists(sub);
    }

    /** Calls the sub of the component; the caller is the sender, so a Wait For on the caller catches it. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return baOf(ba, component).raiseEvent(ba.eventsTarget, sub, arg);
    }

    /** The sender of the event that is being handled. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }
}
