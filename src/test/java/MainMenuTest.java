/*
 * Tests the main menu and shared parts: menu order, keys and taps opening items, help, key repeat,
 * and units called directly. Pointer events go through onDisplayThread so they run after pending
 * paints.
 */
import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest extends AppTestBase {
	@Test
	public void startShowsTheMenuInOrderWithActivationOffered() {
		MainMenu menu = menu();
		assertEquals("Штрафы РФ", menu.title);
		assertEquals("ОК", menu.leftLabel);
		assertEquals("Помощь", menu.rightLabel);
		assertEquals("Все штрафы\nНайти по КоАП\nШтрафы по темам\nАктивация\nКоды регионов\nКонтакты ГИБДД\n"
				+ "Медосвидетельствование\nОтправить другу\nНаши проекты\nО программе\nВыход\n", allText(menu));
		assertTrue(menu.getWidth() > 170);
		assertNotNull(((MenuItem) menu.getItem(0)).icon);
	}

	@Test
	public void keysMoveTheHighlightAndOpenTheItem() {
		MainMenu menu = menu();
		menu.select(0);
		// UP at the first item keeps the selection at 0 rather than wrapping.
		press(UP);
		assertEquals(0, menu.getSelectedIndex());
		press(DOWN, DOWN);
		assertEquals(2, menu.getSelectedIndex());
		// SOFT_LEFT, labelled ОК, opens the selected item, here the themes at index 2.
		press(SOFT_LEFT);
		assertTrue(screen() instanceof ThemeScreen);
		menu();
		// menu() keeps the selection at 2, so two DOWNs reach index 4, Коды регионов.
		press(DOWN, DOWN, FIRE);
		assertTrue(screen() instanceof RegionCatalog);
	}

	@Test
	public void aTapOpensTheItemUnderItAndADragScrollsAList() {
		int top = AppContext.getRenderer().getTitleHeight();
		// h is the first item's measured height, taken as the height of every row in the tap
		// arithmetic below.
		int h = menu().getItem(0).measure(AppContext.getRenderer().getNormalTheme(), menu().getWidth(), 0)[1];
		tap(screen().getDisplayable().getHeight() - AppContext.getRenderer().getSoftKeysHeight() - 30);
		assertTrue(screen() instanceof MainMenu);
		assertNotNull(MIDletBridge.getMIDletContext(AppContext.midlet));
		// top + 1.5 h falls in the middle of the second row, Найти по КоАП.
		tap(top + h * 3 / 2);
		assertTrue(screen() instanceof ArticleSearchScreen);
		waitFor(() -> shown() == screen().getDisplayable());
		ScreenCanvas canvas = (ScreenCanvas) screen().getDisplayable();
		// Dragging from top + 150 to top + 50 scrolls the list by 100 pixels, so a tap 5 pixels
		// under the title lands on row (100 + 5) / h, e.g. row 5 when h is 21.
		onDisplayThread(() -> canvas.pointerPressed(10, top + 150));
		onDisplayThread(() -> canvas.pointerDragged(10, top + 100));
		onDisplayThread(() -> canvas.pointerDragged(10, top + 50));
		onDisplayThread(() -> canvas.pointerReleased(10, top + 50));
		assertTrue(screen() instanceof ArticleSearchScreen);
		tap(top + 5);
		assertEquals("ст. " + PenaltyTable.loadSign((100 + 5) / h).number, screen().title);
	}

	static void tap(int y) {
		waitFor(() -> shown() == screen().getDisplayable());
		ScreenCanvas canvas = (ScreenCanvas) screen().getDisplayable();
		onDisplayThread(() -> {
			canvas.pointerPressed(10, y);
			canvas.pointerReleased(10, y);
		});
	}

	/**
	 * Runs pointer events on the display's thread, after the events queued there, as a phone does: the
	 * app lays out its items while it paints there, and a tap beside a paint would race it.
	 */
	static void onDisplayThread(Runnable events) {
		AtomicBoolean done = new AtomicBoolean();
		AppContext.getDisplay().callSerially(() -> {
			events.run();
			done.set(true);
		});
		waitFor(done::get);
	}

	@Test
	public void helpShowsTheHelpTextAndGoesBack() {
		menu();
		press(SOFT_RIGHT);
		FormScreen help = (FormScreen) screen();
		assertEquals("Помощь", help.title);
		assertTrue(allText(help).startsWith("Программа \"Штрафы РФ\""));
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void aHeldKeyRepeatsUntilItIsReleased() {
		StringBuffer events = new StringBuffer();
		Screen held = new Screen() {
			public void paintContent(Graphics g) {}
			public void onKeyRepeated(int key) { events.append('r'); }
			public void onKeyReleased(int key) { events.append('u'); }
		};
		// An anonymous screen records repeats as r and releases as u, and is shown so its canvas
		// receives the keys.
		held.show();
		waitFor(() -> shown() == held.getDisplayable());
		ScreenCanvas canvas = (ScreenCanvas) held.getDisplayable();
		canvas.keyPressed(DOWN);
		// Holding DOWN without release must produce a repeat first; the release then adds u after
		// it.
		waitFor(() -> events.length() > 0);
		canvas.keyReleased(DOWN);
		assertEquals('r', events.charAt(0));
		assertTrue(events.indexOf("u") > 0);
		menu();
	}

	@Test
	public void colourBandsGiveTheLinesLeftOverTheLastColour() {
		Image image = Image.createImage(4, 32);
		MenuItemRenderer.drawColorBands(image.getGraphics(), 0, 0, 4, 32, true, new int[] {0xFF0000, 0x00FF00, 0x0000FF});
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 1, 30, 1, 1);
		assertEquals(0x0000FF, pixel[0] & 0xFFFFFF);
	}

	@Test
	public void modPowMatchesBigInteger() {
		// 3^5 = 243 and 243 mod 7 = 5; the large case is compared with BigInteger, and exponent 0
		// gives 1.
		assertEquals(5, ModArith.modPow(3, 5, 7));
		assertEquals(BigInteger.valueOf(123456789L).modPow(BigInteger.valueOf(1949336803L), BigInteger.valueOf(2146253933L)).longValue(),
				ModArith.modPow(123456789L, 1949336803L, 2146253933L));
		assertEquals(1, ModArith.modPow(10, 0, 7));
	}

	@Test
	public void xmlTagReaderFindsNestedAndMissingClosingTags() {
		XmlTagReader reader = new XmlTagReader("<a><b><a>x</a></b><c>y</c></a><a>z</a>");
		reader.enterTag("a");
		// enterTag moves inside the first a; getCurrentText gives its content up to the matching
		// close, skipping the nested a's own close tag.
		assertEquals("<b><a>x</a></b><c>y</c>", reader.getCurrentText());
		// currentElementEnd moves past that element, so the next enterTag finds the second
		// top-level a.
		reader.currentElementEnd();
		reader.enterTag("a");
		assertEquals("z", reader.getCurrentText());
		XmlTagReader same = new XmlTagReader("<a><a>x</a>y</a>");
		same.enterTag("a");
		assertEquals("<a>x</a>y", same.getCurrentText());
		XmlTagReader broken = new XmlTagReader("<a><b>text</b>");
		broken.enterTag("a");
		assertEquals(-1, broken.currentElementEnd());
		assertEquals(-1, broken.enterTag("c"));
	}

	@Test
	public void readTextLineReadsALineAndNullPastTheEnd() {
		assertTrue(ResourceReader.readTextLine("/gibdd", 2).startsWith("Санкт-Петербург\t"));
		assertTrue(ResourceReader.readTextLine("/gibdd", 4).endsWith("358-81-31"));
		assertNull(ResourceReader.readTextLine("/gibdd", 5));
	}

	@Test
	public void wrapTextBreaksAtSpacesHyphensAndLineBreaks() {
		Font font = Font.getDefaultFont();
		// The width fits aaaa bbbb plus one wide character but not the next word, so the break
		// comes after bbbb.
		int width = font.stringWidth("aaaa bbbb") + font.charWidth('W');
		assertArrayEquals(new String[] {"aaaa bbbb", "cccc"}, WrappedText.wrapText(font, "aaaa bbbb cccc", width));
		// A word too long for the line breaks after a hyphen, which stays on the first line.
		assertArrayEquals(new String[] {"aaaa-", "bbbbbbb"}, WrappedText.wrapText(font, "aaaa-bbbbbbb", width));
		// A line break yields a null entry between the two lines.
		assertArrayEquals(new String[] {"aa", null, "bb"}, WrappedText.wrapText(font, "aa\nbb", width));
		assertArrayEquals(new String[] {"a"}, WrappedText.wrapText(font, "a", 0));
	}
}
