package cz.dorroro.StarTaxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import dispatch.DispatchServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Test helpers: waits as a Wait For would, and a dispatch stand-in on changed data. */
class Await {
    /** Idles the main looper until the sub completes; gives its value. */
    static Object complete(BA ba, Common.ResumableSubWrapper rs) throws Exception {
        final Object[] got = new Object[1];
        final boolean[] done = new boolean[1];
        Common.WaitFor("complete", ba, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                got[0] = result[0];
                done[0] = true;
            }
        }, rs);
        until(() -> done[0]);
        return got[0];
    }

    static void until(java.util.function.BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A stand-in whose settings file has texts replaced: from, to, from, to, ... */
    static DispatchServer serverWith(String... fromTo) throws Exception {
        Path dir = Files.createTempDirectory("dispatch");
        for (Path p : Files.newDirectoryStream(Paths.get("stubs/dispatch/data"))) {
            String text = new String(Files.readAllBytes(p), "UTF-8");
            for (int i = 0; i < fromTo.length; i += 2) text = text.replace(fromTo[i], fromTo[i + 1]);
            Files.write(dir.resolve(p.getFileName()), text.getBytes("UTF-8"));
        }
        return new DispatchServer(dir.toString());
    }
}
