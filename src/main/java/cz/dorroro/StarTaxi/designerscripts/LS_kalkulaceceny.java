/*
 * Rescales all views, stacks three views directly under one another and splits paymentpnl's width
 * into three equal columns for platbalbl, cashrb and cardrb.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_kalkulaceceny{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("trasacenalbl").vw.setTop(views.get("selectedtariflbl").vw.getTop() + views.get("selectedtariflbl").vw.getHeight());
// Depends on trasacenalbl having been moved first, so the two stacking steps must keep this order.
views.get("odeslatscenoubtn").vw.setTop(views.get("trasacenalbl").vw.getTop() + views.get("trasacenalbl").vw.getHeight());
// Integer truncation can leave up to two pixels unused, since a width of 601 gives three columns
// of 200.
views.get("platbalbl").vw.setWidth((int)(views.get("paymentpnl").vw.getWidth() / 3.0));
views.get("cashrb").vw.setWidth((int)(views.get("paymentpnl").vw.getWidth() / 3.0));
views.get("cardrb").vw.setWidth((int)(views.get("paymentpnl").vw.getWidth() / 3.0));
views.get("cashrb").vw.setLeft(views.get("platbalbl").vw.getLeft() + views.get("platbalbl").vw.getWidth());
// Right-aligns cardrb, so with width 600 and platbalbl at 0, cashrb spans 200 to 400 and cardrb
// starts at 400.
views.get("cardrb").vw.setLeft(views.get("paymentpnl").vw.getWidth() - views.get("cardrb").vw.getWidth());
}
}
