/*
 * Reads an image found through this class's classpath lookup, rethrowing read errors unchecked so
 * callers need no try block.
 */
package com.obtevio.Default.gfx;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class ImageLoader {
	
	public static BufferedImage loadImage(String path) {
		try {
			return ImageIO.read(ImageLoader.class.getResource(path));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
