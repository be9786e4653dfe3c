/*
 * Lays out a screen by looking up each view in the map by name and setting its left, top, width
 * and height as fractions of the screen width and height. panel4 and the two buttons under it also
 * use the density scale. Every name used must be in the map, or get returns null and the call
 * throws.
 */
package com.zenvoza.nightvisiontelescope.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Buttons 4 to 7 are squares of side 0.1*width stacked upward from the bottom right corner, with
 * tops at height-0.4w, -0.3w, -0.2w and -0.1w, so they touch and button7 ends exactly at the
 * bottom edge.
 */
public class LS_nvc {

	// Positions and sizes the views of the "nvc" layout relative to the screen size and density
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) {
// panel4 is a box centred on screen: a 160*scale area with a row of two buttons below it. For
// width 1000, height 600 and scale 2, it is 640 wide and 320+90=410 tall, at left (1000-640)/2=180
// and top (600-410)/2=95. Each button is 640/2-10=310 wide and 90 tall at top 320, with button8 at
// left 0 and button9 at left 640-310=330, leaving a gap of 2*0.01*width=20.
LayoutBuilder.setScaleRate(0.3);
(map.get("panel1").vw).setLeft(0);
(map.get("panel1").vw).setTop(0);
(map.get("panel1").vw).setWidth(1*width);
(map.get("panel1").vw).setHeight(1*height);
(map.get("panel2").vw).setLeft(0);
(map.get("panel2").vw).setTop(0);
(map.get("panel2").vw).setWidth(1*width);
(map.get("panel2").vw).setHeight(1*height);
(map.get("seekbar1").vw).setLeft((int)(0.15*width));
(map.get("seekbar1").vw).setTop(0);
(map.get("seekbar1").vw).setWidth((int)(0.7*width));
(map.get("seekbar1").vw).setHeight((int)(0.08*height));
(map.get("seekbar2").vw).setLeft((int)(0.15*width));
(map.get("seekbar2").vw).setTop((int)(0.88*height));
(map.get("seekbar2").vw).setWidth((int)(0.7*width));
(map.get("seekbar2").vw).setHeight((int)(0.08*height));
(map.get("label1").vw).setLeft((int)(0.25*width));
(map.get("label1").vw).setTop((int)(0.8*height));
(map.get("label1").vw).setWidth((int)(0.5*width));
(map.get("label1").vw).setHeight((int)(0.08*height));
(map.get("button1").vw).setLeft(0);
(map.get("button1").vw).setTop(0);
(map.get("button1").vw).setWidth((int)(0.1*width));
(map.get("button1").vw).setHeight((int)(0.1*width));
(map.get("button2").vw).setLeft(0);
(map.get("button2").vw).setTop((int)(1*height-0.1*width));
(map.get("button2").vw).setWidth((int)(0.1*width));
(map.get("button2").vw).setHeight((int)(0.1*width));
(map.get("button3").vw).setLeft((int)(0.9*width));
(map.get("button3").vw).setTop(0);
(map.get("button3").vw).setWidth((int)(0.1*width));
(map.get("button3").vw).setHeight((int)(0.1*width));
(map.get("button4").vw).setLeft((int)(0.9*width));
(map.get("button4").vw).setTop((int)(1*height-0.4*width));
(map.get("button4").vw).setWidth((int)(0.1*width));
(map.get("button4").vw).setHeight((int)(0.1*width));
(map.get("button5").vw).setLeft((int)(0.9*width));
(map.get("button5").vw).setTop((int)(1*height-0.3*width));
(map.get("button5").vw).setWidth((int)(0.1*width));
(map.get("button5").vw).setHeight((int)(0.1*width));
(map.get("button6").vw).setLeft((int)(0.9*width));
(map.get("button6").vw).setTop((int)(1*height-0.2*width));
(map.get("button6").vw).setWidth((int)(0.1*width));
(map.get("button6").vw).setHeight((int)(0.1*width));
(map.get("button7").vw).setLeft((int)(0.9*width));
(map.get("button7").vw).setTop((int)(1*height-0.1*width));
(map.get("button7").vw).setWidth((int)(0.1*width));
(map.get("button7").vw).setHeight((int)(0.1*width));
(map.get("panel4").vw).setLeft((int)((width-320.0*scale)/(double)2));
(map.get("panel4").vw).setTop((int)((height-160.0*scale-0.15*height)/(double)2));
(map.get("panel4").vw).setWidth((int)(320.0*scale));
(map.get("panel4").vw).setHeight((int)(160.0*scale+0.15*height));
(map.get("button8").vw).setLeft(0);
(map.get("button8").vw).setTop((int)(160.0*scale));
(map.get("button8").vw).setWidth((int)((map.get("panel4").vw).getWidth()/(double)2-0.01*width));
(map.get("button8").vw).setHeight((int)(0.15*height));
// button9's width must be set before its left edge, which depends on it
(map.get("button9").vw).setWidth((int)((map.get("panel4").vw).getWidth()/(double)2-0.01*width));
(map.get("button9").vw).setHeight((int)(0.15*height));
(map.get("button9").vw).setLeft((int)((map.get("panel4").vw).getWidth()-(map.get("button9").vw).getWidth()));
(map.get("button9").vw).setTop((int)(160.0*scale));
}
}
