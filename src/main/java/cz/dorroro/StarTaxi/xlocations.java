package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** The user's places; the app only initialises it. */
public class xlocations extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "cz.dorroro.StarTaxi.xlocations");
        return "";
    }
}
