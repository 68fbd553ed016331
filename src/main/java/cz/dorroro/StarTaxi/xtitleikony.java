package cz.dorroro.StarTaxi;

/** Title prefixes of the order form's fields, set by config. */
public class xtitleikony {
    public String _telefontitle = "";
    public String _jmenotitle = "";
    public String _nastuptitle = "";
    public String _termintitle = "";
    public String _vystuptitle = "";
    public String _poznamkatitle = "";
}
