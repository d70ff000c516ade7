/*
 * An image-only button whose clickable box is the image's size; its label and description are
 * empty.
 */
package com.obtevio.Default.utils;

import com.obtevio.Default.Handler;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class IconButton extends Button {
	
	BufferedImage image;
	
	public IconButton(Handler game, int x, int y, BufferedImage image) {
		super(game, x, y, "", "");
		this.image = image;
		// Replaces the label-based size set by the parent constructor.
		this.w = image.getWidth();
		this.h = image.getHeight();
	}
	
	@Override
	public void render(Graphics2D g) {
		g.drawImage(image, x, y, null);
	}
}
