// Runtime stand-in (stubs/): the part of the app's runtime that dispatches subs and events, written
// for this project from its callers. Subs are the methods named _<sub>; events reach them by name.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    static final Handler handler = new Handler(Looper.getMainLooper());
    /** Resumable subs that wait for an event from one sender. */
    private static final ArrayList<Object[]> waiting = new ArrayList<>();
    public HashMap<String, Method> htSubs;
    public final Object eventsTarget;
    public final String className;
    public Context context;
    private Exception lastException;

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this(parent == null ? applicationContext : parent.context, eventsTarget, htSubs, className);
    }

    public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = context;
        if (context != null) applicationContext = context.getApplicationContext();
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A sub that holds its place in state and goes on with resume when the awaited event comes. */
    public abstract static class ResumableSub {
        public int state;
        public BA waitBA;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /**
     * Fixed at false in this stub, so callers never take their shell-mode branch; in B4A it
     * reports whether the app runs in the rapid debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void addWaiting(String event, BA ba, ResumableSub rs, Object sender) {
        rs.waitBA = ba;
        waiting.add(new Object[] {event.toLowerCase(), sender, rs});
    }

    /** Resumes the sub that waits for this event from this sender; true when there was one. */
    public static boolean resumeWaiting(String event, Object sender, Object[] params) {
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            if (w[0].equals(event) && w[1] == sender) {
                waiting.remove(i);
                ResumableSub rs = (ResumableSub) w[2];
                try {
                    rs.resume(rs.waitBA, params);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Hands the event to a sub waiting for it from this sender, else calls the sub of that name. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase();
        if (resumeWaiting(event, sender, params)) return null;
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            try {
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append("=").append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }
}
