package com.zenvoza.nightvisiontelescope.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_photo {

	// Positions and sizes the views of the "photo" layout relative to the screen size
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) {
// The two buttons fill the right tenth of the screen. button1 ends just above button2 (0.66 +
// 0.16 = 0.82 of the height; button2 starts at 0.84), and button2 ends at the bottom: 0.84 + 0.16 = 1.0.
LayoutBuilder.setScaleRate(0.3);
(map.get("imageview1").vw).setLeft(0);
(map.get("imageview1").vw).setTop(0);
(map.get("imageview1").vw).setWidth(1*width);
(map.get("imageview1").vw).setHeight(1*height);
(map.get("button1").vw).setLeft((int)(0.9*width));
(map.get("button1").vw).setTop((int)(0.66*height));
(map.get("button1").vw).setWidth((int)(0.1*width));
(map.get("button1").vw).setHeight((int)(0.16*height));
(map.get("button2").vw).setLeft((int)(0.9*width));
(map.get("button2").vw).setTop((int)(0.84*height));
(map.get("button2").vw).setWidth((int)(0.1*width));
(map.get("button2").vw).setHeight((int)(0.16*height));
}
}
