package cz.dorroro.StarTaxi;

/** Database helpers; the app only names the module. */
public class xdbutils {
}
