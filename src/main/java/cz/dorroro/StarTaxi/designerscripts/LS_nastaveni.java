/*
 * Arranges views after automatic scaling. jazyklbl, gdprpnl, the save and close buttons, and
 * nasautorizovatbtn form a vertical chain in which each top comes from the view above it.
 */
package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_nastaveni {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);

        Controls.get("gdprpnl").vw.setTop((int)(Controls.get("jazyklbl").vw.getTop() + Controls.get("jazyklbl").vw.getHeight() + 24D * scale));
        Controls.get("nastavenisavebtn").vw.setTop((int)(Controls.get("gdprpnl").vw.getTop() + Controls.get("gdprpnl").vw.getHeight() + 24D * scale));
        // Each of the two buttons is half of nastavenipnl's width minus 32*scale: a panel 1000
        // wide at scale 1 gives 468.
        Controls.get("nasclosebtn").vw.setWidth((int)(Controls.get("nastavenipnl").vw.getWidth() * 0.5D - 32D * scale));
        Controls.get("nastavenisavebtn").vw.setWidth(Controls.get("nasclosebtn").vw.getWidth());
        // Right-aligns the save button 8*scale inside the panel's right edge. A panel at left 0
        // and 1000 wide, with a button 468 wide at scale 1, gives 524.
        Controls.get("nastavenisavebtn").vw.setLeft((int)(Controls.get("nastavenipnl").vw.getLeft() + Controls.get("nastavenipnl").vw.getWidth() - 8D * scale - Controls.get("nastavenisavebtn").vw.getWidth()));
        // The close button shares the save button's row; its left is not set here.
        Controls.get("nasclosebtn").vw.setTop(Controls.get("nastavenisavebtn").vw.getTop());
        Controls.get("nasautorizovatbtn").vw.setTop((int)(Controls.get("nasclosebtn").vw.getTop() + Controls.get("nasclosebtn").vw.getHeight() + 32D * scale));
        // Centres gdprbox and gdprlbl together across the full width. width 1080 with widths 60
        // + 400 gives 540 - 230 = 310.
        Controls.get("gdprpnl").vw.setLeft((int)(width * 0.5D - (Controls.get("gdprbox").vw.getWidth() + Controls.get("gdprlbl").vw.getWidth()) / 2D));
    }
}
