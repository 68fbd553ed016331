/*
 * Rescales all views, then gives imageview1 a fixed 6.74 aspect ratio with its bottom at the
 * screen's vertical center. It overlaps loadingtextlbl onto the image's bottom and centers
 * preskocitgpsbtn near the screen's bottom.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_loading{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("imageview1").vw.setWidth((int)(0.9 * width));
// On a 1080 by 1920 screen the image is 972 by 144, its top is 960 - 144 = 816 and its left is 540
// - 486 = 54.
views.get("imageview1").vw.setHeight((int)(views.get("imageview1").vw.getWidth() / 6.74));
views.get("imageview1").vw.setTop((int)(0.5*height-views.get("imageview1").vw.getHeight()));
views.get("imageview1").vw.setLeft((int)(0.5*width - views.get("imageview1").vw.getWidth()/2.0));

views.get("loadingtextlbl").vw.setTop((int)((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()) - 30.0*scale));

// The button is 60*scale tall and sits 20*scale above the bottom, and a 15% left margin with 70%
// width leaves 15% on the right, centering it.
views.get("preskocitgpsbtn").vw.setHeight((int)(60.0*scale));
views.get("preskocitgpsbtn").vw.setTop((int)(1.0*height-scale*20.0-views.get("preskocitgpsbtn").vw.getHeight()));
views.get("preskocitgpsbtn").vw.setWidth((int)(0.7*width));
views.get("preskocitgpsbtn").vw.setLeft((int)(0.15*width));
}
}
