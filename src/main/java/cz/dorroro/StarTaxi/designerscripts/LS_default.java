/*
 * Rescales all views, then sizes and places buttons from the lastridepnl and defaultpnl
 * dimensions, stacking one below lastridepnl, splitting others into halves and right-aligning
 * them. Each width is set before any left edge computed from it.
 */
package cz.dorroro.StarTaxi.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_default{

public static void LS_general(BA ba, View activity, LayoutValues values, 
Map m, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Places the button 24*scale below the panel's bottom, so top 100, height 200 and scale 2 give
// 348.
views.get("novajizdabtn").vw.setTop((int)((views.get("lastridepnl").vw.getTop() + views.get("lastridepnl").vw.getHeight()) + 24.0*scale));

// Makes two columns with a 32*scale gap, so panel width 720 and scale 2 give (720-64)/2 = 328.
views.get("zopakovatbtn").vw.setWidth((int)((views.get("lastridepnl").vw.getWidth()-(scale*32.0))/2));

views.get("sledovatbtn").vw.setWidth(views.get("zopakovatbtn").vw.getWidth());

// Right-aligns with a 4*scale margin, giving 720 - 8 - 328 = 384 in the same example.
views.get("sledovatbtn").vw.setLeft((int)(views.get("lastridepnl").vw.getWidth()-(scale*4.0) - views.get("sledovatbtn").vw.getWidth()));
views.get("hodnititbtn").vw.setWidth(views.get("sledovatbtn").vw.getWidth());
views.get("hodnititbtn").vw.setLeft((int)(views.get("lastridepnl").vw.getWidth()-(scale*4.0) - views.get("hodnititbtn").vw.getWidth()));

views.get("unpaidpaynewcardbtn").vw.setWidth((int)(views.get("defaultpnl").vw.getWidth() / 2.0 - scale*8.0));
views.get("unpaidpaynewcardbtn").vw.setLeft((int)(views.get("defaultpnl").vw.getWidth() - scale*8.0 - views.get("unpaidpaynewcardbtn").vw.getWidth()));

views.get("unpaidpaysavedcardbtn").vw.setWidth((int)(views.get("defaultpnl").vw.getWidth() / 2.0 - scale*8.0));
views.get("unpaidpaybtn").vw.setWidth((int)(views.get("defaultpnl").vw.getWidth() - scale*20.0));
// Centering uses the lastridepnl width, although the button's width comes from defaultpnl.
views.get("unpaidpaybtn").vw.setLeft((int)((views.get("lastridepnl").vw.getWidth()/2.0) - (views.get("unpaidpaybtn").vw.getWidth() / 2.0)));
}
}
