// Runtime stand-in (stubs/): the HTTP client, on HttpURLConnection; execute blocks, so callers run it
// off the main thread.
package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpClientWrapper {
    public static class OkHttpRequest {
        String url;
        byte[] body;
        String contentType = "application/octet-stream";

        public void InitializePost2(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }
    }

    /** Sends the request; gives the body of a 2xx answer, else throws. */
    public static String execute(OkHttpRequest req) throws Exception {
        // The library's Execute is an instance method taking a task id and reports through
        // ResponseSuccess or ResponseError events; this one is static and returns the body.
        HttpURLConnection c = (HttpURLConnection) new URL(req.url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", req.contentType);
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.body);
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) throw new Exception("HTTP " + code + " " + c.getResponseMessage());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
            return b.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
