package com.obtevio.Default.utils;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class Public {
	
	/**
	 * The program's base font. Its own font file is missing, so the JDK's Dialog font stands in.
	 */
	public static Font runescape = new Font(Font.DIALOG, Font.PLAIN, 20);
	
	private static final FontRenderContext frc = new FontRenderContext(null, true, true);
	
	public static double range(double min, double max, double value) {
		return Math.max(min, Math.min(max, value));
	}
	
	public static double width(String text, Font font) {
		return font.getStringBounds(text, frc).getWidth();
	}
	
	/**
	 * Breaks the text into lines of at most width pixels, at the last space of a line where
	 * there is one.
	 */
	public static String limit(String text, int width, Font font) {
		String out = "", line = "";
		for(char c: text.toCharArray()) {
			while(!line.isEmpty() && width(line + c, font) > width) {
				int space = line.lastIndexOf(' ');
				if(space < 1) space = line.length();
				out += line.substring(0, space) + "\n";
				line = line.substring(Math.min(space + 1, line.length()));
			}
			line += c;
		}
		return out + line;
	}
	
	/**
	 * Cuts the text where its whole run, line breaks left out, would pass width pixels. A binary
	 * search, as every tab calls this on every frame.
	 */
	public static String clip(String text, int width, Font font) {
		int low = 0, high = text.length();
		while(low < high) {
			int mid = (low + high + 1) / 2;
			if(width(text.substring(0, mid).replace("\n", ""), font) <= width) low = mid;
			else high = mid - 1;
		}
		return text.substring(0, low);
	}
}
