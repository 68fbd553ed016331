/*
 * Only rescales the layout's views uniformly at a 0.3 scale rate, with no per-view adjustments
 * afterward.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_kalkulaceservice{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
// Sets the rate that scaleAll applies next.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
