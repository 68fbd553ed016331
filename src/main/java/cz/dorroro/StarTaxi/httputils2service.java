package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Sends the jobs' requests off the main thread and hands each result back to its job on the main
 * thread.
 */
public class httputils2service {
    public static String _submitjob(final httpjob _job) {
        new Thread(() -> {
            boolean ok;
            String result;
            try {
                result = OkHttpClientWrapper.execute(_job._req);
                ok = true;
            } catch (Exception e) {
                result = String.valueOf(e);
                ok = false;
            }
            final boolean fok = ok;
            final String fresult = result;
            BA.post(() -> {
                try {
                    _job._complete(fok, fresult);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }).start();
        return "";
    }
}
