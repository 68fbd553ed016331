package cz.dorroro.StarTaxi;

/** Title prefixes of the order form's fields, set by config: the title fields that xpreklad holds. */
public class xtitleikony extends xpreklad {
}
