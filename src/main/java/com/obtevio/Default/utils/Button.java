/*
 * A labelled button sized to its text. It counts as clicked only on the tick of a left press
 * inside its box. While hovered, it draws an outlined description to its right.
 */
package com.obtevio.Default.utils;

import com.obtevio.Default.Handler;
import com.obtevio.Default.gfx.transform.Tran;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class Button {
	
	static final Font font = Public.runescape.deriveFont(20f);
	
	public boolean on = false;
	
	Handler game;
	int x, y, w, h;
	String description, text;
	
	public Button(Handler game, int x, int y, String description, String text) {
		this.game = game;
		this.x = x;
		this.y = y;
		this.description = description;
		this.text = text;
		// Adds 10 px padding each side, matching the label drawn at x + 10.
		this.w = (int)Public.width(text, font) + 20;
		this.h = 30;
	}
	
	boolean hovered() {
		return game.getMouse().touches(x, y, x + w, y + h);
	}
	
	public void tick() {
		// touches includes both edges, so the live box is w + 1 by h + 1 pixels.
		this.on = hovered() && game.getMouse().isLeft();
	}
	
	public void render(Graphics2D g) {
		g.setFont(font);
		g.setColor(Color.lightGray);
		g.fill3DRect(x, y, w, h, true);
		g.setColor(Color.black);
		g.drawString(text, x + 10, y + 22);
		if(hovered()) Tran.drawOutlinedText(g, x + w + 10, y + 22, description, 1, Color.black, Color.white);
	}
}
