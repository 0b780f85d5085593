/*
 * Tests the two routes to a fine: the article list of all 95 records, and themes leading to their
 * fines; each SOFT_RIGHT steps back one screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SearchTest extends AppTestBase {
	@Test
	public void findByArticleOpensTheRedLightFine() {
		openMenuItem("Найти по КоАП");
		FormScreen list = (FormScreen) screen();
		assertNotNull(list.getItem(94));
		assertNull(list.getItem(95));
		int i = indexOf(list, "ст. 12.12");
		// DOWN is pressed until the selection reaches the found index.
		while (list.getSelectedIndex() < i) {
			press(DOWN);
		}
		press(SOFT_LEFT);
		assertEquals("ст. 12.12", screen().title);
		assertTrue(allText((FormScreen) screen()).contains("Проезд на запрещающий сигнал светофора"));
		press(SOFT_RIGHT);
		assertSame(list, screen());
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void themesListTheirFines() {
		openMenuItem("Штрафы по темам");
		ListScreen themes = (ListScreen) screen();
		themes.select(indexOf(themes, "Нарушение правил стоянки и остановки"));
		press(FIRE);
		FormScreen fines = (FormScreen) screen();
		// A theme lists only its own articles, each part of 12.19 as an entry.
		assertEquals("ст. 12.19 ч.1\nст. 12.19 ч.2\nст. 12.19 ч.3\nст. 12.19 ч.4\n", allText(fines));
		press(DOWN, FIRE);
		assertEquals("ст. 12.19 ч.2", screen().title);
		press(SOFT_RIGHT);
		assertSame(fines, screen());
		press(SOFT_RIGHT);
		assertSame(themes, screen());
		themes.select(indexOf(themes, "Проезд на запрещающий сигнал светофора"));
		press(FIRE);
		// A theme can hold a single fine.
		assertEquals("ст. 12.12\n", allText((FormScreen) screen()));
		press(SOFT_RIGHT, SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}
}
