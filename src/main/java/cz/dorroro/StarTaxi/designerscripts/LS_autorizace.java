/*
 * Rescales every view in the layout, then centers autkod and autsmsbtn across the autorizacepnl
 * width and aligns two more buttons to autsmsbtn's left edge.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_autorizace{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Left is half the panel width minus half the view width, so a panel of 400 and a view of 200 give
// 100.
views.get("autkod").vw.setLeft((int)((views.get("autorizacepnl").vw.getWidth()/2.0) - (views.get("autkod").vw.getWidth() / 2.0)));
views.get("autsmsbtn").vw.setLeft((int)((views.get("autorizacepnl").vw.getWidth()/2.0) - (views.get("autsmsbtn").vw.getWidth() / 2.0)));
// Reads autsmsbtn's left edge only after it has been centered above.
views.get("autorizovatbtn").vw.setLeft(views.get("autsmsbtn").vw.getLeft());
views.get("autzpetbtn").vw.setLeft(views.get("autsmsbtn").vw.getLeft());
}
}
