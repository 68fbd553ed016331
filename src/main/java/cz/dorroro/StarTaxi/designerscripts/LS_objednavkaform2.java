/*
 * Places form views after automatic scaling. Every input is offset from its label's top, labels
 * terminlbl and pocetosoblbl start at the bottom of the input above them, and the two action
 * buttons share one row beneath poznamka, split across the layout width.
 */
package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_objednavkaform2 {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);

        // Each input's top is its label's top plus 16*scale, or 12*scale for nastup and vystup. At
        // scale 1.5, a label at 200 puts its input at 224.
        Controls.get("telefon").vw.setTop((int)(Controls.get("telefonlbl").vw.getTop() + 16D * scale));
        Controls.get("jmeno").vw.setTop((int)(Controls.get("jmenolbl").vw.getTop() + 16D * scale));
        Controls.get("nastup").vw.setTop((int)(Controls.get("nastuplbl").vw.getTop() + 12D * scale));
        // checkgpsbtn's bottom edge meets nastuplbl's: label top plus label height minus button
        // height.
        Controls.get("checkgpsbtn").vw.setTop(Controls.get("nastuplbl").vw.getTop() + Controls.get("nastuplbl").vw.getHeight() - Controls.get("checkgpsbtn").vw.getHeight());
        // terminlbl starts exactly where nastup ends, so nastup's top must be set first. The same
        // holds for vystup and pocetosoblbl.
        Controls.get("terminlbl").vw.setTop(Controls.get("nastup").vw.getTop() + Controls.get("nastup").vw.getHeight());
        Controls.get("termin").vw.setTop((int)(Controls.get("terminlbl").vw.getTop() + 16D * scale));
        Controls.get("vystup").vw.setTop((int)(Controls.get("vystuplbl").vw.getTop() + 12D * scale));
        Controls.get("delvystupbtn").vw.setTop(Controls.get("vystuplbl").vw.getTop());
        Controls.get("pocetosoblbl").vw.setTop(Controls.get("vystup").vw.getTop() + Controls.get("vystup").vw.getHeight());
        Controls.get("pocetosob").vw.setTop((int)(Controls.get("pocetosoblbl").vw.getTop() + 16D * scale));
        Controls.get("kodzakazky").vw.setTop((int)(Controls.get("kodzakazkylbl").vw.getTop() + 16D * scale));
        Controls.get("poznamka").vw.setTop((int)(Controls.get("poznamkalbl").vw.getTop() + 16D * scale));
        // Both buttons share one top, 8*scale under poznamka's bottom.
        Controls.get("odeslatbtn").vw.setTop((int)(Controls.get("poznamka").vw.getTop() + Controls.get("poznamka").vw.getHeight() + 8D * scale));
        Controls.get("spocitatbtn").vw.setTop((int)(Controls.get("poznamka").vw.getTop() + Controls.get("poznamka").vw.getHeight() + 8D * scale));
        Controls.get("odeslatbtn").vw.setWidth((int)(0.4D * width));
        // spocitatbtn copies odeslatbtn's width, set just above. At width 1000 the buttons span
        // 50–450 and 500–900.
        Controls.get("spocitatbtn").vw.setWidth(Controls.get("odeslatbtn").vw.getWidth());
        Controls.get("spocitatbtn").vw.setLeft((int)(0.05D * width));
        Controls.get("odeslatbtn").vw.setLeft((int)(0.9D * width - Controls.get("odeslatbtn").vw.getWidth()));
    }
}
