package com.obtevio.Default.utils;

import java.awt.Color;
import java.awt.Graphics2D;

public class BevelPlatform {
	
	static final Color body = new Color(215, 190, 140);
	
	int x, y, w, h;
	
	/**
	 * Null for a raised panel; else the translucent colour laid over one.
	 */
	Color tint;
	
	public BevelPlatform(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	
	/**
	 * A tint of the given hue in degrees and alpha out of 255.
	 */
	public BevelPlatform(int x, int y, int w, int h, int hue, int alpha) {
		this(x, y, w, h);
		Color c = Color.getHSBColor(hue / 360f, 1, 1);
		this.tint = new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}
	
	public void render(Graphics2D g, int x, int y) {
		x += this.x;
		y += this.y;
		g.setColor(tint == null ? body : tint);
		g.fillRect(x, y, w, h);
		if(tint != null) return;
		for(int i = 0; i < 4; i++) g.draw3DRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, true);
	}
}
