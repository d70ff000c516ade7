/*
 * A single text box. A left press inside it selects it, and one outside deselects it. While
 * selected, each tick adds the typed characters, and Backspace drops the last one. Rendering wraps
 * the content to the box, keeps the last rows that fit, and shows a grey placeholder when it is
 * empty and unselected.
 */
package com.obtevio.Default.utils;

import com.obtevio.Default.Handler;
import com.obtevio.Default.gfx.transform.Tran;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class TextEditor {
	
	Handler game;
	int x, y, w, h, lines;
	String placeholder, content = "";
	Font font;
	boolean selected = false;
	
	public TextEditor(Handler game, int x, int y, int w, int lines, String placeholder, Font font) {
		this.game = game;
		this.x = x;
		this.y = y;
		this.w = w;
		this.lines = lines;
		// Matches the 5/4 line step of Tran.drawString plus 6 px: 3 lines at 20 pt give 81.
		this.h = lines * font.getSize() * 5 / 4 + 6;
		this.placeholder = placeholder;
		this.font = font;
	}
	
	public void tick() {
		// Selection changes only on a left-press tick, so moving the cursor away keeps it.
		if(game.getMouse().isLeft()) selected = game.getMouse().touches(x, y, x + w, y + h);
		if(!selected) return;
		for(char c: game.getKeyManager().getTyped().toCharArray()) {
			// Backspace on empty content is dropped, and the next branch skips other control
			// characters.
			if(c == '\b' && !content.isEmpty()) content = content.substring(0, content.length() - 1);
			else if(!Character.isISOControl(c)) content += c;
		}
	}
	
	public void render(Graphics2D g) {
		g.setColor(Color.white);
		g.fillRect(x, y, w, h);
		g.setColor(selected ? Color.blue : Color.black);
		g.drawRect(x, y, w, h);
		g.setFont(font);
		// Only the last lines that fit are shown, so the end being typed stays in view.
		String[] wrapped = Public.limit(content + (selected ? "|" : ""), w - 10, font).split("\n");
		// With 2 lines and 5 wrapped rows, rows 3 and 4 stay.
		String shown = String.join("\n", java.util.Arrays.copyOfRange(wrapped, Math.max(0, wrapped.length - lines), wrapped.length));
		boolean placeholding = content.isEmpty() && !selected;
		g.setColor(placeholding ? Color.gray : Color.black);
		// The first baseline sits one font size below the top, so the first row's glyphs fall
		// inside the box.
		Tran.drawString(g, placeholding ? placeholder : shown, x + 5, y + font.getSize());
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public boolean isSelected() {
		return selected;
	}
}
