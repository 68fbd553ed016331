// Dispatch server stand-in (stubs/): a small HTTP server on 127.0.0.1 for the app's api/ and api2/
// calls, answering from its data files in stubs/dispatch/data and from what it was sent. SMS codes are
// printed as the SMS gateway would send them; CheckRideIsPaid is the billing stand-in: a ride stays
// unpaid until markPaid, which only a test calls.
package dispatch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public class DispatchServer {
    private static final long CODE_VALID_MS = 15 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String dataDir;
    /** phone|guid -> {code, time sent} */
    private final HashMap<String, Object[]> codes = new HashMap<>();
    private final HashMap<String, String> lastSms = new HashMap<>();
    private final HashSet<String> authorised = new HashSet<>();
    private final HashMap<String, JSONObject> orders = new HashMap<>();
    private final HashSet<String> paid = new HashSet<>();
    private long clockShift;

    public DispatchServer(String dataDir) throws Exception {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DispatchServer start() throws Exception {
        return new DispatchServer(System.getProperty("dispatch.data", "stubs/dispatch/data"));
    }

    /** The address to put in config._apiurl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS text sent to this phone. */
    public String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** Moves the server's clock on, so that codes can expire. */
    public void advanceMinutes(int minutes) {
        clockShift += minutes * 60000L;
    }

    /** What the payment gateway reports once the customer has paid: only tests call it. */
    public void markPaid(String enigma) {
        paid.add(enigma);
    }

    private JSONObject data(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(dataDir, name)), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(b);
            }
            String path = ex.getRequestURI().getPath().substring(1);
            JSONObject req = new JSONObject(b.toString("UTF-8"));
            Object answer;
            synchronized (this) {
                answer = answer(path, req);
            }
            byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, JSONObject req) throws Exception {
        String phone = req.optString("kliTel");
        String device = phone + "|" + req.optString("devAppGUID");
        JSONObject klienti = data("klienti.json");
        boolean blocked = klienti.getJSONArray("blokovani").toString().contains("\"" + phone + "\"");
        switch (path) {
            case "api/NastaveniKlienti":
                return data("nastaveni.json");
            case "api/sendAutSMS": {
                if (blocked || phone.isEmpty()) return new JSONObject().put("result", "false");
                String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                codes.put(device, new Object[] {code, now()});
                lastSms.put(phone, "Autorizacni kod: " + code);
                System.out.println("SMS to " + phone + ": " + lastSms.get(phone));
                return new JSONObject().put("result", "true");
            }
            case "api/Autorize": {
                Object[] sent = codes.get(device);
                String result;
                if (blocked) result = "Blocked";
                else if (sent == null || !sent[0].equals(req.optString("devKod"))) result = "neplatnyKod";
                else if (now() - (Long) sent[1] > CODE_VALID_MS) result = "kodVyprsel";
                else {
                    authorised.add(device);
                    codes.remove(device);
                    result = "Autorized";
                }
                return new JSONObject().put("result", result);
            }
            case "api/isAutorized":
                return new JSONObject().put("result", blocked ? "blocked" : String.valueOf(authorised.contains(device)));
            case "api/getUserState": {
                JSONObject k = klienti.getJSONObject("klienti").optJSONObject(phone);
                int count = 0;
                for (JSONObject o : orders.values()) if (o.optString("kliTel").equals(phone)) count++;
                return new JSONObject().put("kliBody", k == null ? 0 : k.optInt("body")).put("kliVoucher", k == null ? 0 : k.optInt("voucher"))
                        .put("kliPocetZakazek", count).put("kliBlackList", blocked);
            }
            case "api2/autocomplete": {
                String text = normalize(req.optString("text"));
                JSONArray found = new JSONArray();
                JSONArray mista = data("mista.json").getJSONArray("mista");
                for (int i = 0; i < mista.length(); i++) {
                    JSONObject m = mista.getJSONObject(i);
                    if (normalize(m.getString("title") + " " + m.getString("address")).contains(text))
                        found.put(new JSONObject().put("title", m.getString("title")).put("address", m.getString("address"))
                                .put("latLng", new JSONObject().put("lat", m.getDouble("lat")).put("lng", m.getDouble("lng"))));
                }
                return new JSONObject().put("data", found);
            }
            case "api/KalkulaceCeny":
                return kalkulace(req);
            case "api/NovaObjednavka": {
                if (blocked) return new JSONObject().put("result", "Blocked");
                String key = req.optString("nastup") + "|" + req.optString("vystup") + "|" + req.optString("termin");
                for (JSONObject o : orders.values())
                    if (key.equals(o.optString("nastup") + "|" + o.optString("vystup") + "|" + o.optString("termin")))
                        return new JSONObject().put("result", "Duplicate");
                String enigma = String.format(Locale.ROOT, "%016x", random.nextLong());
                orders.put(enigma, req);
                return new JSONObject().put("result", "OK").put("enigma", enigma);
            }
            case "api/CreatePayment": {
                String enigma = req.optString("Enigma");
                return new JSONObject().put("data", new JSONObject().put("pay_url", url() + "pay/" + enigma)
                        .put("detail_url", url() + "detail/" + enigma));
            }
            case "api/CheckRideIsPaid":
                return new JSONObject().put("data", paid.contains(req.optString("Enigma")));
            default:
                return null;
        }
    }

    /** Route length from the air distance, time from the mode's speed, a price per tariff from its rates. */
    private JSONObject kalkulace(JSONObject req) throws Exception {
        boolean fastest = "fastest".equals(req.optString("vypocetTrasyZpusob"));
        double lat1 = req.getDouble("nastupLat"), lng1 = req.getDouble("nastupLng");
        double lat2 = req.getDouble("vystupLat"), lng2 = req.getDouble("vystupLng");
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        double km = Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * (fastest ? 1.4 : 1.25) * 10) / 10.0;
        long minutes = Math.round(km / (fastest ? 40 : 30) * 60);
        JSONArray services = new JSONArray();
        JSONArray sluzby = data("tarify.json").getJSONArray("sluzby");
        for (int i = 0; i < sluzby.length(); i++) {
            JSONObject s = sluzby.getJSONObject(i);
            JSONArray tarifs = new JSONArray();
            JSONArray t = s.getJSONArray("tarify");
            for (int j = 0; j < t.length(); j++) {
                JSONObject tarif = t.getJSONObject(j);
                double price = tarif.getDouble("nastupne") + km * tarif.getDouble("zaKm") + minutes * tarif.getDouble("zaMinutu");
                tarifs.put(new JSONObject().put("guid", tarif.getString("guid")).put("priceListId", tarif.getString("cenik"))
                        .put("serviceGuid", s.getString("guid")).put("name", tarif.getString("name"))
                        .put("description", tarif.optString("description")).put("countedPrice", Math.round(price)));
            }
            services.put(new JSONObject().put("name", s.getString("name")).put("icon", s.optString("icon")).put("tarifsMini", tarifs));
        }
        return new JSONObject().put("km", String.valueOf(km)).put("time", String.valueOf(minutes)).put("services", services)
                .put("route", new JSONArray().put(new JSONArray().put(lat1).put(lng1)).put(new JSONArray().put(lat2).put(lng2)));
    }

    private long now() {
        return System.currentTimeMillis() + clockShift;
    }

    private static String normalize(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
