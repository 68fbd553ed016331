/*
 * Lays out a side menu after automatic scaling. The menu panel gets 70% of the width and the full
 * height, and a column of equal-height buttons is stacked down it with a 10*scale gap between
 * buttons. closemenupnl fills the strip to the menu's right. Each button's top is computed from
 * the button set just before it, so the statements must run in this order. Every name looked up
 * must be in Controls, or get returns null and the call on it throws.
 */
package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_menu {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        // The rate is set before scaleAll runs. Every explicit size and position below is written
        // after scaleAll, so those values are the ones that stay.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);

        // With width 1080 the menu is 756 wide and as tall as the whole layout.
        Controls.get("menu").vw.setWidth((int)(width * 0.7D));
        Controls.get("menu").vw.setHeight((int)(height * 1.0D));
        // Buttons are 20*scale narrower than the menu: a menu 756 wide at scale 2 gives 716.
        // mapabtn's top is not set here, so the stack starts wherever scaling left it.
        Controls.get("mapabtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("mapabtn").vw.setHeight((int)(60D * scale));
        Controls.get("objednavkabtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        // Every later button copies mapabtn's height, which is why mapabtn is sized first.
        Controls.get("objednavkabtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        // Each top is the previous button's top plus its height plus 10*scale. With scale 2 and
        // mapabtn at top 0 and 120 tall, objednavkabtn lands at 140 and cenikbtn at 280.
        Controls.get("objednavkabtn").vw.setTop((int)(Controls.get("mapabtn").vw.getTop() + Controls.get("mapabtn").vw.getHeight() + 10D * scale));
        Controls.get("cenikbtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("cenikbtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("cenikbtn").vw.setTop((int)(Controls.get("objednavkabtn").vw.getTop() + Controls.get("objednavkabtn").vw.getHeight() + 10D * scale));
        Controls.get("podminkybtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("podminkybtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("podminkybtn").vw.setTop((int)(Controls.get("cenikbtn").vw.getTop() + Controls.get("cenikbtn").vw.getHeight() + 10D * scale));
        Controls.get("vipbtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("vipbtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("vipbtn").vw.setTop((int)(Controls.get("podminkybtn").vw.getTop() + Controls.get("podminkybtn").vw.getHeight() + 10D * scale));
        Controls.get("volatbtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("volatbtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("volatbtn").vw.setTop((int)(Controls.get("vipbtn").vw.getTop() + Controls.get("vipbtn").vw.getHeight() + 10D * scale));
        Controls.get("nastavenibtn").vw.setWidth((int)(Controls.get("menu").vw.getWidth() - 20D * scale));
        Controls.get("nastavenibtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("nastavenibtn").vw.setTop((int)(Controls.get("volatbtn").vw.getTop() + Controls.get("volatbtn").vw.getHeight() + 10D * scale));
        Controls.get("verzebtn").vw.setHeight((int)(50D * scale));
        Controls.get("verzebtn").vw.setHeight(Controls.get("mapabtn").vw.getHeight());
        Controls.get("verzebtn").vw.setTop((int)(Controls.get("nastavenibtn").vw.getTop() + Controls.get("nastavenibtn").vw.getHeight() + 10D * scale));
        // closemenupnl starts where the menu ends and takes the rest of the width. At width 1080
        // it sits at 756 and is 324 wide.
        Controls.get("closemenupnl").vw.setLeft(Controls.get("menu").vw.getWidth());
        Controls.get("closemenupnl").vw.setWidth((int)(width * 1.0D - Controls.get("menu").vw.getWidth()));
        Controls.get("closemenupnl").vw.setHeight((int)(height * 1.0D));
    }
}
