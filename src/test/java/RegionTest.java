/*
 * Tests the region code catalogue and its search screen, where digits come from number keys and
 * FIRE erases one character.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class RegionTest extends AppTestBase {
	/**
	 * Key codes equal the digit characters, as MIDP defines KEY_NUM0 to KEY_NUM9.
	 */
	static final int KEY_1 = '1', KEY_7 = '7', KEY_8 = '8';

	@Test
	public void theCatalogListsCodesAndNames() {
		openMenuItem("Коды регионов");
		RegionCatalog catalog = (RegionCatalog) screen();
		assertEquals("01", ((ListItem) catalog.getItem(0)).getText());
		assertNotNull(catalog.getItem(119));
		assertNull(catalog.getItem(120));
		press(DOWN, DOWN);
		assertEquals(2, catalog.getSelectedIndex());
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void searchHighlightsTheTypedRegion() throws Exception {
		openMenuItem("Коды регионов");
		RegionCatalog catalog = (RegionCatalog) screen();
		// Three FIREs erase up to three characters, so 7 and 8 give 78, and SOFT_LEFT returns with
		// that code selected.
		press(SOFT_LEFT, FIRE, FIRE, FIRE);
		press(KEY_7, KEY_8, SOFT_LEFT);
		assertSame(catalog, screen());
		assertEquals("78", ((ListItem) catalog.getItem(catalog.getSelectedIndex())).getText());
		press(FIRE, FIRE, FIRE, KEY_1, KEY_7, KEY_7, SOFT_LEFT);
		ListItem moscow = (ListItem) catalog.getItem(catalog.getSelectedIndex());
		assertEquals("177", moscow.getText());
		Field name = ListItem.class.getDeclaredField("hint");
		name.setAccessible(true);
		assertEquals("Москва", ((WrappedText) name.get(moscow)).text);
		// A cleared number selects the first entry.
		press(FIRE, FIRE, FIRE, FIRE, SOFT_LEFT);
		assertSame(catalog, screen());
		assertEquals(0, catalog.getSelectedIndex());
	}

	@Test
	public void erasingAnEmptyNumberDoesNothing() {
		openMenuItem("Коды регионов");
		press(SOFT_LEFT);
		RegionSearchScreen search = (RegionSearchScreen) screen();
		// Erasing past empty is ignored: after 7 is erased the second FIRE does nothing, so only 8
		// remains.
		press(FIRE, FIRE, FIRE, KEY_7, FIRE, FIRE, KEY_8);
		assertSame(search, screen());
		assertEquals("8", ((TextField) search.getItem(1)).getHint());
	}
}
