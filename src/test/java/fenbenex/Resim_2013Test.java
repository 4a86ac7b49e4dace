/*
 * Drives the main window Resim_2013 through the commands its menus and toolbar send. The tests
 * cover the menu titles, opening empty editors, the four ways of arranging internal frames on the
 * desktop, and closing. Frame bounds are compared in opening order.
 */
package fenbenex;

import static fenbenex.GuiHilfe.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The main window's jobs, through the commands of its menus and toolbar. */
public class Resim_2013Test
{
	private Resim_2013 frame;
	private JDesktopPane desktop;

	@Before
	public void setUp() throws Exception
	{
		edt(() -> {
			// Built and shown on the event thread; the desktop is then found in the content pane.
			frame = new Resim_2013();
			frame.setVisible(true);
		});
		desktop = finde(frame.getContentPane(), JDesktopPane.class).get(0);
	}

	@After
	public void tearDown() throws Exception
	{
		schliesseAlle();
	}

	private void befehl(String cmd) throws Exception
	{
		edt(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, cmd)));
	}

	private Rectangle[] grenzen(String cmd) throws Exception
	{
		befehl(cmd);
		JInternalFrame[] ff = desktop.getAllFrames();
		Rectangle[] r = new Rectangle[ff.length];
		for (int i = 0; i < ff.length; i++) r[i] = ff[ff.length - 1 - i].getBounds();   // oldest first
		return r;
	}

	@Test
	public void neuOeffnetEinLeeresEditorfenster() throws Exception
	{
		JMenuBar menus = frame.getJMenuBar();
		String[] titel = {"Datei", "Programm", "Fenster", "Optionen", "Hilfe"};
		for (int i = 0; i < titel.length; i++)
			assertEquals(titel[i], menus.getMenu(i).getText());

		befehl("NewFile");
		JInternalFrame[] ff = desktop.getAllFrames();
		assertEquals(1, ff.length);
		assertTrue(ff[0] instanceof FEditor);
		assertEquals("noname", ff[0].getTitle());

		// a desktop no wider than an editor puts the next one at its left edge
		edt(() -> {
			// Adding the insets makes the desktop exactly 750 wide, no wider than an editor, so
			// the next editor lands at 0,0 with size 750 by 500.
			frame.setSize(750 + frame.getInsets().left + frame.getInsets().right, 450);
			frame.validate();
		});
		assertEquals(750, desktop.getWidth());
		befehl("NewFile");
		assertEquals(new Rectangle(0, 0, 750, 500), desktop.getAllFrames()[0].getBounds());
	}

	@Test
	public void fensterAnordnen() throws Exception
	{
		for (int i = 0; i < 3; i++) befehl("NewFile");
		int w = desktop.getWidth(), h = desktop.getHeight();

		// Widths use integer division, so for w = 1000 each column is 333 wide at x 0, 333 and
		// 666, leaving one pixel free.
		assertArrayEquals(new Rectangle[] {new Rectangle(0, 0, w / 3, h), new Rectangle(w / 3, 0, w / 3, h),
				new Rectangle(2 * (w / 3), 0, w / 3, h)}, grenzen("TileVertical"));
		assertArrayEquals(new Rectangle[] {new Rectangle(0, 0, w, h / 3), new Rectangle(0, h / 3, w, h / 3),
				new Rectangle(0, 2 * (h / 3), w, h / 3)}, grenzen("TileHorizontal"));
		// 3 frames: two side by side in the bottom row, one full width above
		assertArrayEquals(new Rectangle[] {new Rectangle(0, h - h / 2, w / 2, h / 2), new Rectangle(w / 2, h - h / 2, w / 2, h / 2),
				new Rectangle(0, h - 2 * (h / 2), w, h / 2)}, grenzen("Tile"));
		// Each frame sits 80 further down and right than the one before, and is 160 smaller than
		// the desktop in both directions.
		assertArrayEquals(new Rectangle[] {new Rectangle(0, 0, w - 160, h - 160), new Rectangle(80, 80, w - 160, h - 160),
				new Rectangle(160, 160, w - 160, h - 160)}, grenzen("Cascade"));
	}

	@Test
	public void schliessenSchliesstDasHauptfenster() throws Exception
	{
		befehl("Close");
		// Close must dispose the main frame.
		assertFalse(frame.isDisplayable());
	}
}
