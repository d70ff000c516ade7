/*
 * One dialogue node on the designer canvas: it holds a say text and, unless it is the root, a
 * response, plus directed links to other nodes. tick handles linking from its bottom node,
 * selecting, dragging and editing, using the camera values that DesignerInterface keeps in static
 * fields. render draws the tab in world units under the designer's scaled transform. The static
 * selected and connectingOut fields are shared by every tab, so at most one tab is selected and no
 * tab can be grabbed while a link is being dragged; getString on the root walks the links depth
 * first to build the export text.
 */
package com.obtevio.Default;

import com.obtevio.Default.gfx.ImageLoader;
import com.obtevio.Default.gfx.transform.Tran;
import com.obtevio.Default.utils.BevelPlatform;
import com.obtevio.Default.utils.Public;
import com.obtevio.Default.utils.TextEditor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

class TradeTab {
	
	/**
	 * Body size in world units; a non-root tab also has a 75 unit response box above its body.
	 */
	public static final int w = 200, h = 150;
	
	public ArrayList<TradeTab> output, input;
	
	public static boolean connectingOut = false;
	/**
	 * The single tab being edited or dragged; DesignerInterface reads it for the duplicate and
	 * delete shortcuts.
	 */
	public static TradeTab selected = null;
	
	Handler game;
	boolean start = false;
	
	/**
	 * World coordinates of the body's top-left corner; offx and offy hold the grab offset while
	 * dragging.
	 */
	int x, y, offx = 0, offy = 0;
	
	BevelPlatform body, responseBody, bodySelected, responseSelected;
	
	TextEditor textEdit;
	TextEditor responseEdit;
	
	String text;
	String response;
	
	boolean connecting = false;
	/**
	 * Marks the tabs on the current export path so that a cycle of links does not recurse forever.
	 */
	boolean visiting = false;
	
	public TradeTab(Handler game, int x, int y, boolean start) {
		this.output = new ArrayList<TradeTab>();
		this.input = new ArrayList<TradeTab>();
		this.game = game;
		this.x = x;
		this.y = y;
		this.start = start;
		
		textEdit = new TextEditor(game, 10, 660, 1260, 2, "Say", DesignerInterface.font.deriveFont(20f));
		responseEdit = new TextEditor(game, 10, 600, 1260, 2, "Response", DesignerInterface.font.deriveFont(20f));
		
		text = textEdit.getContent();
		response = responseEdit.getContent();
		
		body = new BevelPlatform(0, 0, w, h);

		responseBody = new BevelPlatform(0, 0, w, 75);

		bodySelected = new BevelPlatform(0, 0, w, h, 300, 50);

		responseSelected = new BevelPlatform(0, 0, w, 75, 300, 50);
	}
	
	/**
	 * Emits this tab's put, then recurses into its outputs with this tab's text as their parent. A
	 * child that links straight back to this tab, or is on the path, is not followed, so a loop ends.
	 */
	public String getOutputString(String parent, String traderName) {
		String out = traderName + ".put(\"" + literal(parent) + "\", \"" + literal(responseEdit.getContent()) + "\", \"" + literal(textEdit.getContent()) +"\");";
		visiting = true;
		for(TradeTab t: output) {
			// The child receives this tab's say text as its parent key.
			if(!t.output.contains(this) && !t.visiting) out += System.lineSeparator() + t.getOutputString(textEdit.getContent(), traderName);
		}
		// Cleared on return, so a tab reached again by another path is emitted again; writeString
		// filters out the repeated lines.
		visiting = false;
		return out;
	}
	
	static String literal(String s) {
		// Backslashes are doubled first so that the escapes added for quotes are not doubled
		// again; the text a"b becomes a\"b.
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Link handle image, drawn at x 96 so that it lines up with the plus or minus 4 unit hitbox
	 * around w/2 in tick.
	 */
	BufferedImage node = ImageLoader.loadImage("/textures/Gui/node.png");
	
	public String getString(String traderName) {
		// The root emits no put of its own; its say text is the parent of every first-level line.
		String out = "//" + traderName + ": Designed in Trader Design - Example Author";
		for(TradeTab t: output) {
				out += System.lineSeparator() + t.getOutputString(textEdit.getContent(), traderName);
		}
		return out;
	}
	
	public void addInput(TradeTab t) {
		input.add(t);
	}
	public void addOutput(TradeTab t) {
		if(!output.contains(t))output.add(t);
	}
	
	public void tick() {
		
		DesignerInterface d = Launcher.main.designer;
		
		// Output node at the bottom centre of the tab
		if(game.getMouse().touches((int)(x()+w()/2-4*s()), (int)(y()+h()-4*s()), (int)(x()+w()/2+4*s()), (int)(y()+h()+4*s()))) {
			// Inside the 8*scroll pixel square around that node, a left press starts a link and a
			// right press removes all outgoing links.
			if(game.getMouse().fullLeft) connecting = true;
			if(game.getMouse().fullRight) output.clear();
		}
		
		// Releasing the button ends this tab's link, and clears the shared flag only if this tab
		// set it.
		if(!game.getMouse().fullLeft) {
			if(connectingOut&&connecting) connectingOut = false;
			connecting=false;
		}
		if(connecting) {
			for(TradeTab t: d.tabs) {
				if(t != this&&game.getMouse().touches(t.x(), t.y(), t.x()+t.w(), t.y()+t.h())) {
					// Every other tab the cursor passes over during the drag is linked; addOutput
					// ignores a tab that is already linked.
					addOutput(t);
				}
			}
		}
		
		connectingOut = connectingOut||connecting;
		
		// A tab can only be grabbed when none is selected and no link is being dragged.
		if(selected == null && game.getMouse().touches(x(), y(), x()+w(), y()+h())&&game.getMouse().fullLeft&&!connectingOut) {
			// The offset makes the drag formula return the current x at the moment of grabbing: x
			// 0, scroll 2, mouse 700 gives offx -150 and x = 350 - 200 - 150 = 0; moving the mouse
			// to 720 then gives x 10, which is 20 pixels on screen.
			offx = this.x + w()/2 - (int)(game.getMouse().getMouseX()/s());
			offy = this.y + h()/2 - (int)(game.getMouse().getMouseY()/s());
			selected = this;
		}
		if(selected == this) {
			textEdit.tick();
			// The root has no response, so its response editor is never ticked.
			if(!start) responseEdit.tick();
			this.text = textEdit.getContent();
			this.response = responseEdit.getContent();

			// Deselects on a left click outside the box while neither editor has focus.
			if(game.getMouse().isLeft() && !textEdit.isSelected() && !responseEdit.isSelected() && !game.getMouse().touches(x(), y(), x()+w(), y()+h())) {
				selected = null;
				System.out.println("Deselected");
			}else if(game.getMouse().fullLeft) {
				if(game.getMouse().isLeft()) {
					// Re-anchoring on isLeft keeps the tab from jumping when a drag restarts.
					offx = this.x + w()/2 - (int)(game.getMouse().getMouseX()/s());
					offy = this.y + h()/2 - (int)(game.getMouse().getMouseY()/s());
				}
				this.x = (int)(game.getMouse().getMouseX()/s())-w()/2+offx;
				this.y = (int)(game.getMouse().getMouseY()/s())-h()/2+offy;
			}
		}
	}
	
	static double s() {
		return DesignerInterface.scroll;
	}
	static double xo() {
		return DesignerInterface.xOffset;
	}
	static double yo() {
		return DesignerInterface.yOffset;
	}
	
	int x() {
		// World to screen is (x + xOffset) * scroll + 640; x -100 at scroll 1 with no offset gives
		// 540.
		return (int)(x*s()+xo()*s()+640);
	}
	int y() {
		// Non-root tabs report the top of the response box, 75 world units above the body, so y()
		// and h() together cover the whole tab.
		return (int)((start?y*s()+yo()*s()+360:y*s()+yo()*s()+360-75*s()));
	}
	int w() {
		return (int)(TradeTab.w*s());
	}
	int h() {
		return (int)((start?TradeTab.h*s():(75+TradeTab.h)*s()));
	}
	
	public void render(Graphics2D g) {
		AffineTransform af = g.getTransform();
		// Drawn in world units: the caller's transform already centres and scales, so only the pan
		// offset is added.
		g.translate(x+DesignerInterface.xOffset, y+DesignerInterface.yOffset);
		
		if(!start)responseBody.render(g, 0, -75);
		body.render(g, 0, 0);
		
		if(selected == this) {
			if(!start)responseSelected.render(g, 0, -75);
			bodySelected.render(g, 0, 0);
		}
		
		g.setFont(Public.runescape.deriveFont(20f));
		g.setColor(Color.black);
		
		// The clipped text always has an ellipsis appended.
		if(!start)Tran.drawString(g, Public.clip(Public.limit(response, w-20, g.getFont()), 530, g.getFont())+"...", 5, -50);
		Tran.drawString(g, Public.clip(Public.limit(text, w-20, g.getFont()), 1000, g.getFont())+"...", 5, 25);
		
		if(!start)g.drawImage(node, 96, -79, null);
		g.drawImage(node, 96, 146, null);

		g.setTransform(af);

		if(connecting) {
			// Screen points are mapped back to world units by undoing the centre shift and
			// dividing by scroll, because this runs under the scaled transform.
			g.drawLine((int)((x()+w()/2-640)/s()), (int)((y()+h()-360)/s()), (int)((game.getMouse().getMouseX()-640)/s()), (int)((game.getMouse().getMouseY()-360)/s()));
		}
		for(TradeTab t: output) {
			// Each link runs from this tab's bottom centre to the target's top centre, which for a
			// non-root target is the top of its response box.
			g.drawLine((int)((x()+w()/2-640)/s()), (int)((y()+h()-360)/s()), (int)((t.x()+t.w()/2-640)/s()), (int)((t.y()-360)/s()));
		}
		
		
	}
	
	public void renderGUI(Graphics2D g) {
		if(selected == this) {
			// The editors use fixed screen positions near the bottom, so they are drawn after the
			// designer restores the transform.
			textEdit.render(g);
			if(!start)responseEdit.render(g);
		}
	}

}
