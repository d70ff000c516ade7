/*
 * Writes the string to the path, replacing any existing file and passing IO errors to the caller.
 */
package com.obtevio.Default.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Utils {
	
	public static void fileWriter(String content, String path) throws IOException {
		Files.writeString(Path.of(path), content);
	}
}
