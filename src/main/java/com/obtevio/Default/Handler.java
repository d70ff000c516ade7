/*
 * Lets components reach the game's mouse and key managers without holding the game's other
 * members.
 */
package com.obtevio.Default;

import com.obtevio.Default.input.KeyManager;
import com.obtevio.Default.input.MouseManager;

public class Handler {
	
	Game game;
	
	public Handler(Game game) {
		this.game = game;
	}
	
	public MouseManager getMouse() {
		return game.mouse;
	}
	
	public KeyManager getKeyManager() {
		return game.keyManager;
	}
}
