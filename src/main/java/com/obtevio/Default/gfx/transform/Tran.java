/*
 * Text helpers: multi-line strings stepped a fixed height apart, and text outlined by stamping it
 * at every offset around its place.
 */
package com.obtevio.Default.gfx.transform;

import java.awt.Color;
import java.awt.Graphics2D;

public class Tran {
	
	public static void drawString(Graphics2D g, String text, int x, int y) {
		for(String line: text.split("\n")) {
			g.drawString(line, x, y);
			// Line step is 5/4 of the font size: 20 pt gives 25 px.
			y += g.getFont().getSize() * 5 / 4;
		}
	}
	
	public static void drawOutlinedText(Graphics2D g, int x, int y, String text, int thickness, Color outline, Color fill) {
		g.setColor(outline);
		for(int i = -thickness; i <= thickness; i++) {
			// Draws (2·thickness + 1)² copies: thickness 1 draws nine.
			for(int j = -thickness; j <= thickness; j++) g.drawString(text, x + i, y + j);
		}
		g.setColor(fill);
		g.drawString(text, x, y);
	}
}
