package cz.dorroro.StarTaxi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Key-value store kept in an SQLite file, so the values outlive the app run.
 */
public class xkeyvaluestore extends B4AClass.ImplB4AClass {
    private SQLiteDatabase _sql1 = null;

    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        ba = new BA(_ba, this, null, "cz.dorroro.StarTaxi.xkeyvaluestore");
        _sql1 = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir, _filename), null);
        _sql1.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }

    /** Returns the stored value, or null when the key is absent. */
    public Object _get(String _key) throws Exception {
        try (Cursor c = _sql1.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {_key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public String _put(String _key, Object _value) throws Exception {
        _sql1.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)", new Object[] {_key, BA.ObjectToString(_value)});
        return "";
    }
}
