package cz.dorroro.StarTaxi;

import android.app.Activity;

public class main extends Activity {
    public static boolean _povinnynaseptavac = false;
    public static double _cena = 0;
}
