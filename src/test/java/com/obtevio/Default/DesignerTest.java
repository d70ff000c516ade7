package com.obtevio.Default;

import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import com.obtevio.Default.utils.Public;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class DesignerTest {
	
	static final String n = System.lineSeparator(), head = "//Bob: Designed in Trader Design - Example Author";
	
	@Rule
	public Timeout timeout = Timeout.seconds(20);
	
	Game game;
	DesignerInterface d;
	
	@Before
	public void start() {
		DesignerInterface.scroll = 1;
		DesignerInterface.xOffset = DesignerInterface.yOffset = 0;
		TradeTab.selected = null;
		Launcher.main = game = new Game();
		d = game.designer;
	}
	
	@After
	public void stop() {
		game.frame.dispose();
	}
	
	void mouse(int id, int button, int x, int y) {
		MouseEvent e = new MouseEvent(game.canvas, id, 0, 0, x, y, 1, false, button);
		if(id == MOUSE_PRESSED) game.mouse.mousePressed(e);
		else if(id == MOUSE_RELEASED) game.mouse.mouseReleased(e);
		else if(id == MOUSE_MOVED) game.mouse.mouseMoved(e);
		else game.mouse.mouseDragged(e);
		game.tick();
	}
	
	void click(int button, int x, int y) {
		mouse(MOUSE_MOVED, 0, x, y);
		mouse(MOUSE_PRESSED, button, x, y);
		mouse(MOUSE_RELEASED, button, x, y);
	}
	
	void keys(boolean down, int... codes) {
		for(int code: codes) {
			KeyEvent e = new KeyEvent(game.canvas, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
			if(down) game.keyManager.keyPressed(e);
			else game.keyManager.keyReleased(e);
		}
	}
	
	void press(int... codes) {
		keys(true, codes);
		game.tick();
		game.tick();
		keys(false, codes);
		game.tick();
	}
	
	void type(String text) {
		for(char c: text.toCharArray()) game.keyManager.keyTyped(new KeyEvent(game.canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		game.tick();
	}
	
	void wheel(int notches) {
		game.mouse.mouseWheelMoved(new MouseWheelEvent(game.canvas, MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, notches));
		game.tick();
	}
	
	TradeTab tab(String response, String say) {
		TradeTab t = new TradeTab(d.game, 0, 0, false);
		t.responseEdit.setContent(response);
		t.textEdit.setContent(say);
		return t;
	}
	
	TradeTab added() {
		click(BUTTON1, 20, 70);
		click(BUTTON1, 890, 300);
		return d.tabs.get(1);
	}
	
	void answer(File file, boolean approve) {
		new Timer(50, e -> {
			for(Window w: Window.getWindows()) if(w instanceof JDialog && w.isShowing()) {
				((Timer)e.getSource()).stop();
				JFileChooser c = (JFileChooser)((JDialog)w).getContentPane().getComponent(0);
				c.setSelectedFile(file);
				if(approve) c.approveSelection();
				else c.cancelSelection();
			}
		}).start();
	}
	
	@Test
	public void startShowsCanvasAndStartTab() {
		BufferedImage image = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
		d.render(image.createGraphics());
		assertEquals(new Color(120, 200, 255).getRGB(), image.getRGB(1000, 600));
		assertNotEquals(image.getRGB(1000, 600), image.getRGB(640, 360));
	}
	
	@Test
	public void traderNameTyped() {
		click(BUTTON1, 200, 20);
		type("Bobx\b\u0001");
		click(BUTTON1, 200, 300);
		type("y");
		assertEquals("Bob", d.tradingName.getContent());
	}
	
	@Test
	public void plusAddsOneTabPerClick() {
		click(BUTTON1, 20, 70);
		game.tick();
		assertEquals(2, d.tabs.size());
	}
	
	@Test
	public void ctrlAAddsOneTabAtTheCursor() {
		mouse(MOUSE_MOVED, 0, 300, 200);
		press(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		assertEquals(2, d.tabs.size());
		assertEquals(-440, d.tabs.get(1).x);
		assertEquals(-85, d.tabs.get(1).y);
	}
	
	@Test
	public void sayAndResponseTypedIntoTheSelectedTab() {
		TradeTab t = added();
		click(BUTTON1, 640, 620);
		type("Hi?");
		click(BUTTON1, 640, 680);
		type("Hello");
		assertSame(t, TradeTab.selected);
		assertEquals("Hello", t.text);
		assertEquals("Hi?", t.response);
	}
	
	@Test
	public void ctrlDCopiesTheSelectedTabWithItsText() {
		TradeTab t = added();
		t.textEdit.setContent("Hello");
		game.tick();
		press(KeyEvent.VK_CONTROL, KeyEvent.VK_D);
		TradeTab copy = d.tabs.get(2);
		assertEquals(3, d.tabs.size());
		assertEquals("Hello", copy.text);
		assertEquals(t.x + 20, copy.x);
	}
	
	@Test
	public void deleteRemovesTheSelectedTabAndItsLinks() {
		d.start.addOutput(added());
		press(KeyEvent.VK_DELETE);
		assertEquals(List.of(d.start), d.tabs);
		assertEquals(List.of(), d.start.output);
		assertNull(TradeTab.selected);
	}
	
	@Test
	public void tabSelectedDraggedAndDeselected() {
		mouse(MOUSE_MOVED, 0, 640, 360);
		mouse(MOUSE_PRESSED, BUTTON1, 640, 360);
		mouse(MOUSE_DRAGGED, 0, 690, 380);
		mouse(MOUSE_RELEASED, BUTTON1, 690, 380);
		assertSame(d.start, TradeTab.selected);
		assertEquals(-50, d.start.x);
		assertEquals(-55, d.start.y);
		click(BUTTON1, 100, 500);
		assertNull(TradeTab.selected);
	}
	
	@Test
	public void linkDraggedFromTheNodeAndClearedByARightClick() {
		click(BUTTON1, 20, 70);
		mouse(MOUSE_MOVED, 0, 640, 435);
		mouse(MOUSE_PRESSED, BUTTON1, 640, 435);
		mouse(MOUSE_DRAGGED, 0, 890, 300);
		mouse(MOUSE_RELEASED, BUTTON1, 890, 300);
		assertEquals(List.of(d.tabs.get(1)), d.start.output);
		assertNull(TradeTab.selected);
		click(BUTTON3, 640, 435);
		assertEquals(List.of(), d.start.output);
	}
	
	@Test
	public void wheelZoomsByATenthWithinBounds() {
		wheel(1);
		game.tick();
		assertEquals(0.9, DesignerInterface.scroll, 1e-9);
		wheel(100);
		assertEquals(0.1, DesignerInterface.scroll, 1e-9);
		wheel(-10000);
		assertEquals(20, DesignerInterface.scroll, 1e-9);
	}
	
	@Test
	public void rightDragPansWithTheCursor() {
		DesignerInterface.scroll = 2;
		mouse(MOUSE_MOVED, 0, 100, 100);
		mouse(MOUSE_PRESSED, BUTTON3, 100, 100);
		mouse(MOUSE_DRAGGED, 0, 150, 130);
		assertEquals(25, DesignerInterface.xOffset, 1e-9);
		assertEquals(15, DesignerInterface.yOffset, 1e-9);
	}
	
	@Test
	public void saveWritesEachLineOnceAndCancelWritesNothing() throws Exception {
		File file = new File(Files.createTempDirectory("trader").toFile(), "bob.txt");
		d.tradingName.setContent("Bob");
		d.start.textEdit.setContent("Hi");
		TradeTab a = tab("ra", "sa"), b = tab("rb", "sb"), c = tab("rc", "sc"), e = tab("re", "se");
		d.start.addOutput(a);
		d.start.addOutput(b);
		a.addOutput(c);
		b.addOutput(c);
		c.addOutput(e);
		answer(file, false);
		d.writeString();
		assertFalse(file.exists());
		answer(file, true);
		click(BUTTON1, 20, 110);
		assertEquals(head + n + "Bob.put(\"Hi\", \"ra\", \"sa\");" + n + "Bob.put(\"sa\", \"rc\", \"sc\");" + n + "Bob.put(\"sc\", \"re\", \"se\");" + n
				+ "Bob.put(\"Hi\", \"rb\", \"sb\");" + n + "Bob.put(\"sb\", \"rc\", \"sc\");" + n, Files.readString(file.toPath()));
	}
	
	@Test
	public void loopsEndWhereTheyCloseOrAtTheTabLinkingBack() {
		TradeTab a = tab("ra", "sa"), b = tab("rb", "sb"), c = tab("rc", "sc"), e = tab("re", "se");
		d.start.addOutput(a);
		a.addOutput(b);
		b.addOutput(c);
		c.addOutput(a);
		c.addOutput(e);
		e.addOutput(c);
		assertEquals(head + n + "Bob.put(\"\", \"ra\", \"sa\");" + n + "Bob.put(\"sa\", \"rb\", \"sb\");" + n + "Bob.put(\"sb\", \"rc\", \"sc\");", d.start.getString("Bob"));
	}
	
	@Test
	public void limitWrapsAndClipCutsTextWiderThanTheBox() {
		Font f = Public.runescape.deriveFont(20f);
		String text = "a line of words with supercalifragilisticexpialidocious in it";
		String wrapped = Public.limit(text, 180, f);
		for(String line: wrapped.split("\n")) assertTrue(Public.width(line, f) <= 180);
		assertEquals(text.replace(" ", ""), wrapped.replace("\n", "").replace(" ", ""));
		String clipped = Public.clip(wrapped, 300, f);
		assertTrue(Public.width(clipped.replace("\n", ""), f) <= 300);
		assertTrue(Public.width(wrapped.substring(0, clipped.length() + 1).replace("\n", ""), f) > 300);
	}
	
	@Test
	public void tapsShorterThanATickAreSeenForOneTick() {
		MouseEvent e = new MouseEvent(game.canvas, MOUSE_PRESSED, 0, 0, 5, 5, 1, false, BUTTON1);
		game.mouse.mousePressed(e);
		game.mouse.mouseReleased(e);
		keys(true, KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		keys(false, KeyEvent.VK_A);
		game.tick();
		assertTrue(game.mouse.isLeft() && game.mouse.fullLeft && game.keyManager.existantTyped);
		assertEquals(2, d.tabs.size());
		game.tick();
		assertFalse(game.mouse.isLeft() || game.mouse.fullLeft || game.keyManager.keys[KeyEvent.VK_A] || game.keyManager.existantTyped);
		assertEquals(2, d.tabs.size());
	}
}
