/*
 * Scales the views, then puts loadingspinner at 40% of the layout height and odesilanitextlbl a
 * fixed 20 below the spinner's bottom.
 */
package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_odesilaniobjednavky {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        // The label's top reads the spinner's top and height, so the spinner is placed first. The
        // spinner's height itself comes from the scaling.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);
        
        // With height 1000 and a spinner 100 tall, the tops are 400 and 520. The 20 is not
        // multiplied by scale.
        Controls.get("loadingspinner").vw.setTop((int)(height * 0.4D));
        Controls.get("odesilanitextlbl").vw.setTop((int)(Controls.get("loadingspinner").vw.getTop() + Controls.get("loadingspinner").vw.getHeight() + 20D));

    }
}
