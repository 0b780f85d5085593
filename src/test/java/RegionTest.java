import static org.junit.Assert.*;

import org.junit.Test;

public class RegionTest extends AppTestBase {
	static final int KEY_5 = '5', KEY_7 = '7', KEY_8 = '8';

	@Test
	public void theCatalogListsCodesAndNames() {
		openMenuItem("Коды регионов");
		RegionCatalog catalog = (RegionCatalog) screen();
		assertEquals("01", ((ListItem) catalog.getItem(0)).getText());
		assertEquals("77, 97, 99, 177", ((ListItem) catalog.getItem(indexOf(catalog, "77, 97, 99, 177"))).getText());
		assertNull(catalog.getItem(83));
		press(DOWN, DOWN);
		assertEquals(2, catalog.getSelectedIndex());
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void searchHighlightsTheTypedRegion() {
		openMenuItem("Коды регионов");
		RegionCatalog catalog = (RegionCatalog) screen();
		press(SOFT_LEFT, FIRE, FIRE, FIRE);
		press(KEY_7, KEY_8, SOFT_LEFT);
		assertSame(catalog, screen());
		assertEquals("78, 98, 178", ((ListItem) catalog.getItem(catalog.getSelectedIndex())).getText());
		press(FIRE, FIRE, FIRE, KEY_5, KEY_5, SOFT_LEFT);
		assertEquals("55", ((ListItem) catalog.getItem(catalog.getSelectedIndex())).getText());
		press(FIRE, FIRE, FIRE, SOFT_LEFT);
		assertSame(catalog, screen());
		assertEquals(0, catalog.getSelectedIndex());
	}

	@Test
	public void erasingAnEmptyNumberDoesNothing() {
		openMenuItem("Коды регионов");
		press(SOFT_LEFT);
		RegionSearchScreen search = (RegionSearchScreen) screen();
		press(FIRE, FIRE, FIRE, KEY_7, FIRE, FIRE, KEY_8);
		assertSame(search, screen());
		assertEquals("8", ((TextField) search.getItem(1)).getHint());
	}
}
