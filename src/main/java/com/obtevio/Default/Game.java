/*
 * Opens a fixed 1280×720 window whose canvas passes mouse and key events to two managers. It then
 * loops forever: the managers update, the designer ticks and draws through a triple-buffered
 * canvas, and the thread sleeps until the next frame.
 */
package com.obtevio.Default;

import com.obtevio.Default.input.KeyManager;
import com.obtevio.Default.input.MouseManager;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;
import javax.swing.JFrame;

public class Game implements Runnable {
	
	public DesignerInterface designer;
	
	JFrame frame;
	Canvas canvas;
	MouseManager mouse;
	KeyManager keyManager;
	
	public Game() {
		this.mouse = new MouseManager();
		this.keyManager = new KeyManager();
		this.canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(1280, 720));
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addMouseWheelListener(mouse);
		canvas.addKeyListener(keyManager);
		
		this.frame = new JFrame("Trader Design");
		frame.add(canvas);
		frame.setResizable(false);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		canvas.requestFocus();
		
		this.designer = new DesignerInterface(new Handler(this));
	}
	
	public void tick() {
		// Managers update first, so the designer reads this tick's clicks, typed text and wheel
		// notches.
		mouse.update();
		keyManager.update();
		designer.tick();
	}
	
	public void render() {
		BufferStrategy bs = canvas.getBufferStrategy();
		if(bs == null) {
			// The first call only creates the buffers and draws nothing; frames appear from the
			// next call.
			canvas.createBufferStrategy(3);
			return;
		}
		Graphics2D g = (Graphics2D)bs.getDrawGraphics();
		designer.render(g);
		g.dispose();
		bs.show();
	}
	
	public void run() {
		while(true) {
			// 1000 / 60 is 16 ms in integer division, about 62 frames a second; an overrunning
			// frame sleeps zero.
			long next = System.currentTimeMillis() + 1000 / 60;
			tick();
			render();
			try {
				Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
			} catch(InterruptedException e) {
				return;
			}
		}
	}
}
