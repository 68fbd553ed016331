// Runtime stand-in (stubs/): JSON through Android's org.json; objects come back as java.util.Map and
// arrays as java.util.List.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap(new JSONObject(text)));
        return m;
    }

    private static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) return toMap((JSONObject) o);
        if (o instanceof JSONArray) return toList((JSONArray) o);
        return o == JSONObject.NULL ? null : o;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext();) {
            String k = keys.next();
            m.put(k, toJava(o.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(toJava(a.get(i)));
        return l;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) throws JSONException {
            json = (JSONObject) toJson(map.getObject());
        }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof Map || o instanceof List) o = ((anywheresoftware.b4a.AbsObjectWrapper<?>) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject j = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                    j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return j;
            }
            if (o instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object x : (java.util.List<?>) o) a.put(toJson(x));
                return a;
            }
            return o == null ? JSONObject.NULL : o;
        }

        public String ToString() {
            return json.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            return json.toString(indent);
        }
    }
}
