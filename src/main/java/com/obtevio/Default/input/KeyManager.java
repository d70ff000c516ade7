package com.obtevio.Default.input;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class KeyManager extends KeyAdapter {
	
	public boolean[] keys = new boolean[65536];
	
	public boolean ctrl, f1;
	
	public boolean existantTyped;
	
	private boolean pressed;
	
	private String typed = "";
	
	private StringBuilder buffer = new StringBuilder();
	
	/**
	 * Keys let go before a tick saw them held, and those to let go at the next tick.
	 */
	private ArrayList<Integer> released = new ArrayList<Integer>(), late = new ArrayList<Integer>();
	
	/**
	 * Called once a tick: the presses and characters gathered since the last tick become this
	 * tick's.
	 */
	public synchronized void update() {
		for(int code: late) keys[code] = false;
		late.clear();
		late.addAll(released);
		released.clear();
		this.existantTyped = pressed;
		this.pressed = false;
		this.typed = buffer.toString();
		buffer.setLength(0);
		this.ctrl = keys[KeyEvent.VK_CONTROL];
		this.f1 = keys[KeyEvent.VK_F1];
	}
	
	/**
	 * The characters typed since the previous tick, Backspace as '\b'.
	 */
	public String getTyped() {
		return typed;
	}
	
	@Override
	public synchronized void keyPressed(KeyEvent e) {
		keys[e.getKeyCode()] = pressed = true;
	}
	
	@Override
	public synchronized void keyReleased(KeyEvent e) {
		if(pressed) released.add(e.getKeyCode());
		else keys[e.getKeyCode()] = false;
	}
	
	@Override
	public synchronized void keyTyped(KeyEvent e) {
		buffer.append(e.getKeyChar());
	}
}
