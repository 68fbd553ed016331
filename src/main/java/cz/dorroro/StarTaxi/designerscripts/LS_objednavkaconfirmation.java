package cz.dorroro.StarTaxi.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_objednavkaconfirmation {

    public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
            java.util.Map Props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> Controls, int width, int height, float scale)
        throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Controls);

        // The title panel spans the full width. The three views below take 80% with 10% margins:
        // width 1000 gives left 100 and width 800.
        Controls.get("confirmationtexttitlepnl").vw.setWidth((int)(1.0D * width));
        Controls.get("zavritconfirmationbtn").vw.setWidth((int)(0.8D * width));
        Controls.get("zavritconfirmationbtn").vw.setLeft((int)(0.1D * width));
        Controls.get("dalsiobjednavkabtn").vw.setWidth((int)(0.8D * width));
        Controls.get("dalsiobjednavkabtn").vw.setLeft((int)(0.1D * width));
        Controls.get("confirmationinfolbl").vw.setWidth((int)(0.8D * width));
        Controls.get("confirmationinfolbl").vw.setLeft((int)(0.1D * width));

        Controls.get("volatridicibtn").vw.setLeft((int)(10D * scale));
        // stornobtn is right-aligned 10*scale in from confirmationtextpnl's width, mirroring
        // volatridicibtn's 10*scale left inset.
        Controls.get("stornobtn").vw.setLeft((int)(Controls.get("confirmationtextpnl").vw.getWidth() - 10D*scale - Controls.get("stornobtn").vw.getWidth()));

    }
}
