package cz.dorroro.StarTaxi;

/** The starter service; the app only names the module. */
public class starter {
}
