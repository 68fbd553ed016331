/*
 * Rescales all views, stretches hlavicka to the full width and sizes hlavickalogo with a fixed
 * 7.35 width-to-height ratio, pinning it to the right edge level with menubutton.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_hlavicka{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("hlavicka").vw.setWidth((int)(1.0*width));
views.get("hlavickalogo").vw.setHeight((int)(30.0*scale));
// Scale 2 gives a height of 60 and a width of 441, and on a 1080-wide screen the left edge then
// becomes 1080 - 8 - 441 = 631.
views.get("hlavickalogo").vw.setWidth((int)(views.get("hlavickalogo").vw.getHeight() * 7.35));
views.get("hlavickalogo").vw.setLeft((int)(1.0*width - 4.0*scale - views.get("hlavickalogo").vw.getWidth()));
views.get("hlavickalogo").vw.setTop((int)(views.get("menubutton").vw.getTop() - 2.0*scale));
}
}
