/*
 * Runs a zoomable, pannable canvas of linked TradeTab nodes and turns the graph into lines of put
 * calls. Each tick reads zoom, panning and shortcuts, ticks the tabs that are on screen, and
 * handles the add and save buttons. render draws the tabs in world units under a centred, scaled
 * transform, then draws the editors and buttons in screen space. The static scroll and offset
 * fields act as the camera that TradeTab reads to map its world position onto the 1280 by 720
 * screen.
 */
package com.obtevio.Default;

import com.obtevio.Default.gfx.ImageLoader;
import com.obtevio.Default.gfx.transform.Tran;
import com.obtevio.Default.utils.Button;
import com.obtevio.Default.utils.FileChooser;
import com.obtevio.Default.utils.IconButton;
import com.obtevio.Default.utils.Public;
import com.obtevio.Default.utils.TextEditor;
import com.obtevio.Default.utils.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

public class DesignerInterface {
	/**
	 * Set in the constructor before any TradeTab exists, because the TradeTab constructor derives
	 * its editor fonts from it.
	 */
	public static Font font;
	
	Handler game;
	
	TextEditor tradingName;

	ArrayList<TradeTab> tabs;

	/**
	 * Root node whose outputs are what writeString exports; it has no response box.
	 */
	TradeTab start;
	
	public static double scroll = 1;

	public static double xOffset = 0, yOffset = 0;
	
	/**
	 * Mouse position from the previous tick, used as the base of the right-drag pan delta.
	 */
	private double preMouseX, preMouseY;

	IconButton add;
	
	Button save;
	
	long totalTime, renderTime, tickTime;
	
	public DesignerInterface(Handler game) {
		DesignerInterface.font = Public.runescape.deriveFont(20f);

		this.preMouseX = 0;
		
		this.preMouseY = 0;
		
		tradingName = new TextEditor(game, 100, 10, 1170, 1, "Trader name", font);
		
		tabs = new ArrayList<TradeTab>();
		
		start = new TradeTab(game, -100, -75, true);
		
		tabs.add(start);
		
		this.game = game;
		
		this.add = new IconButton(game, 10, 60, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		
		this.save = new Button(game, 10, 100, "Opens and saves a file with all the code needed to make", "Save");
	}
	
	public void tick() {
		long pre = System.currentTimeMillis();
		tradingName.tick();
		
		// Zoom changes in proportion to the current zoom: at scroll 2 one wheel step subtracts
		// 0.2, giving 1.8, and the next line clamps it to 0.1 to 20.
		DesignerInterface.scroll -= game.getMouse().getMouseScroll() * 0.1*scroll;
		DesignerInterface.scroll = Public.range(0.1, 20, scroll);
		if(game.getMouse().fullRight) {
			// Dividing by scroll keeps the canvas under the cursor: at scroll 2 a 10 pixel drag
			// adds 5 world units, which x() scales back to 10 pixels.
			DesignerInterface.xOffset += (game.getMouse().getMouseX()-preMouseX)/scroll;
			DesignerInterface.yOffset += (game.getMouse().getMouseY()-preMouseY)/scroll;
		}
		for(TradeTab t: tabs) {
			// Only tabs whose screen box overlaps the 1280 by 720 view are ticked.
			if(t.x()+t.w() > 0 && t.x() < 1280 && t.y()+t.h() > 0 && t.y() < 720) t.tick();
		}
		
		// Updated after the pan so that the next tick measures the drag from here.
		preMouseX = game.getMouse().getMouseX();
		preMouseY = game.getMouse().getMouseY();
		
		add.tick();
		save.tick();
		
		if(save.on) writeString();
		
		if(add.on) {
			// The new tab sits 150 world units right of the view centre, so 150*scroll pixels
			// right of the screen centre.
			tabs.add(new TradeTab(game, (int)(-xOffset+150), (int)(-yOffset-50), false));
		}
		if(game.getKeyManager().ctrl && game.getKeyManager().keys[KeyEvent.VK_A] && game.getKeyManager().existantTyped) {
			// Inverts x() and y(), so the tab's horizontal centre and the top of its response box
			// land on the cursor; the -100 is half of w and the +75 undoes the response offset in
			// y().
			tabs.add(new TradeTab(game, (int)((game.getMouse().getMouseX()-640)/scroll-xOffset-100), (int)((game.getMouse().getMouseY()-360)/scroll-yOffset+75), false));
		}
		if(game.getKeyManager().ctrl && game.getKeyManager().keys[KeyEvent.VK_D] && game.getKeyManager().existantTyped && TradeTab.selected != null) {
			// The copy is offset by 20 world units and takes the selected tab's text and response
			// but none of its links.
			TradeTab dupe = new TradeTab(game, TradeTab.selected.x+20, TradeTab.selected.y+20, false);
			dupe.responseEdit.setContent(TradeTab.selected.response);
			dupe.textEdit.setContent(TradeTab.selected.text);
			dupe.response = TradeTab.selected.response;
			dupe.text = TradeTab.selected.text;
			tabs.add(dupe);
		}
		if(game.getKeyManager().keys[KeyEvent.VK_DELETE] && game.getKeyManager().existantTyped && TradeTab.selected != null) {
			// Links that point at the removed tab are dropped first, so export never reaches it.
			for(TradeTab t: tabs) t.output.remove(TradeTab.selected);
			tabs.remove(TradeTab.selected);
			TradeTab.selected = null;
		}
		tickTime = System.currentTimeMillis()-pre;
	}
	
	public void writeString() {
	
		FileChooser f = new FileChooser();
		String path = f.saveFile("HOME");
		// A tab reachable along several paths emits its put more than once, so the lines are
		// filtered below.
		String out = start.getString(tradingName.getContent());
		String[] filter = out.split(System.lineSeparator());
		
		String filtered = "";
		for(int i = 0; i < filter.length; i++) {
			// A line is kept only if its text does not already occur anywhere in the accumulated
			// output.
			if(!filtered.contains(filter[i])) filtered += filter[i] + System.lineSeparator();
		}
		
		try {
			// Nothing is written when the chooser returns no path.
			if(path != null) Utils.fileWriter(filtered, path);
		} catch(Exception e) {
			e.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(null, "Could not save: " + e);
		}
		
	}
	
	
	public void render(Graphics2D g) {
		long pre = System.currentTimeMillis();
		g.setColor(new Color(120,200,255));
		g.fillRect(0, 0, 1280, 720);
		g.setFont(DesignerInterface.font);
		g.setColor(Color.green);
		g.drawRect((int)preMouseX, (int)preMouseY, 2, 2);
		AffineTransform af = g.getTransform();
		// The origin moves to the screen centre and is scaled by the zoom, which is the mapping
		// that TradeTab.x() and y() reproduce.
		g.translate(640, 360);
		g.scale(scroll, scroll);
		for(TradeTab t: tabs) {
			// A selected tab that scrolls out of view loses its selection in the else branch.
			if(t.x()+t.w() > 0 && t.x() < 1280 && t.y()+t.h() > 0 && t.y() < 720) t.render(g);
			else if(TradeTab.selected == t) TradeTab.selected = null;
		}
		renderTime = System.currentTimeMillis()-pre;
		pre = System.currentTimeMillis();
		// Editors and buttons are drawn after the transform is restored, so they stay at fixed
		// screen positions.
		g.setTransform(af);
		for(TradeTab t: tabs) {
			if(t.x()+t.w() > 0 && t.x() < 1280 && t.y()+t.h() > 0 && t.y() < 720) t.renderGUI(g);
		}
		add.render(g);
		Tran.drawOutlinedText(g, 10, 35, "Trader: ", 1, Color.black, Color.white);
		tradingName.render(g);
		save.render(g);
		renderTime += System.currentTimeMillis()-pre;
		totalTime = renderTime+tickTime;
		if(game.getKeyManager().f1) System.out.println(totalTime + ", " + tickTime + ", " + renderTime);
	}
	
}
