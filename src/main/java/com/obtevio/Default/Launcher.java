package com.obtevio.Default;

public class Launcher {
	
	/**
	 * The running program, read by the tabs to reach the designer.
	 */
	public static Game main;
	
	public static void main(String[] args) {
		main = new Game();
		main.run();
	}
}
