package com.obtevio.Default.input;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public class MouseManager extends MouseAdapter {
	
	/**
	 * True while that button is held, and on the tick that sees a click shorter than a tick.
	 */
	public boolean fullLeft, fullRight;
	
	private boolean left, leftPressed, rightPressed, leftHeld, rightHeld;
	
	private int mouseX, mouseY, scroll, wheel;
	
	/**
	 * Called once a tick: the click edge and the wheel notches gathered since the last tick
	 * become this tick's.
	 */
	public synchronized void update() {
		this.left = leftPressed;
		this.fullLeft = leftHeld || leftPressed;
		this.fullRight = rightHeld || rightPressed;
		this.leftPressed = rightPressed = false;
		this.scroll = wheel;
		this.wheel = 0;
	}
	
	public boolean isLeft() {
		return left;
	}
	
	public int getMouseX() {
		return mouseX;
	}
	
	public int getMouseY() {
		return mouseY;
	}
	
	public int getMouseScroll() {
		return scroll;
	}
	
	public boolean touches(int x1, int y1, int x2, int y2) {
		return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
	}
	
	@Override
	public synchronized void mousePressed(MouseEvent e) {
		mouseDragged(e);
		if(e.getButton() == MouseEvent.BUTTON1) leftHeld = leftPressed = true;
		if(e.getButton() == MouseEvent.BUTTON3) rightHeld = rightPressed = true;
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		if(e.getButton() == MouseEvent.BUTTON1) leftHeld = false;
		if(e.getButton() == MouseEvent.BUTTON3) rightHeld = false;
	}
	
	/**
	 * Only sent while no button is held, so it also ends a hold whose release went to a dialog.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		mouseDragged(e);
		this.leftHeld = rightHeld = false;
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		this.mouseX = e.getX();
		this.mouseY = e.getY();
	}
	
	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent e) {
		this.wheel += e.getWheelRotation();
	}
}
