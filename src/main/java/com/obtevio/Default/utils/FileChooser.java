package com.obtevio.Default.utils;

import javax.swing.JFileChooser;

public class FileChooser {
	
	/**
	 * Shows a save dialog starting in the folder, or in the user's home for "HOME". Returns the
	 * chosen path, or null when cancelled.
	 */
	public String saveFile(String folder) {
		JFileChooser chooser = new JFileChooser(folder.equals("HOME") ? System.getProperty("user.home") : folder);
		if(chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		return chooser.getSelectedFile().getPath();
	}
}
