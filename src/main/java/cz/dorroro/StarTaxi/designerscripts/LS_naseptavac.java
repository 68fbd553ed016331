/*
 * Applies automatic scaling at rate 0.3 to every view in Controls and does nothing else. No view
 * gets an explicit size or position, so the scaled layout values stand.
 */
package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_naseptavac {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);

    }
}
