/*
 * Tests the fines viewer: paging through all 95 records with LEFT and RIGHT, the slide between
 * pages, PenaltyTable.loadSign parsing and notice colours. page ends any running slide so the next
 * press reaches the new screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FinesTest extends AppTestBase {
	/** Pages with a key and ends the slide at once, as any key does. */
	static void page(int key) {
		press(key);
		// A non-null timer means a slide is running; a FIRE on the slide canvas finishes it.
		if (TransitionCanvas.timer != null) {
			((SlideTransition) AppContext.getRenderer().canvas).keyPressed(FIRE);
		}
	}

	@Test
	public void allFinesPagesThroughEveryRecordAndBack() {
		openMenuItem("Все штрафы");
		assertEquals("ст. 8.23", screen().title);
		// LEFT on the first record and RIGHT on the last leave the title unchanged, so paging
		// stops at both ends instead of wrapping.
		page(LEFT);
		assertEquals("ст. 8.23", screen().title);
		// Records 1 to 94 are checked against loadSign, which with record 0 makes 95.
		for (int i = 1; i < 95; i++) {
			page(RIGHT);
			assertEquals("ст. " + PenaltyTable.loadSign(i).number, screen().title);
		}
		assertEquals("ст. 20.25", screen().title);
		page(RIGHT);
		assertEquals("ст. 20.25", screen().title);
		for (int i = 0; i < 94; i++) {
			page(LEFT);
		}
		assertEquals("ст. 8.23", screen().title);
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void pagingRunsTheSlideToTheNewScreen() {
		openMenuItem("Все штрафы");
		Screen first = screen();
		press(RIGHT);
		assertNotNull(TransitionCanvas.timer);
		waitFor(() -> TransitionCanvas.timer == null && shown() == screen().getDisplayable());
		assertNotSame(first, screen());
	}

	@Test
	public void loadSignReadsRecordsInsideAndAtTheEndOfTheirFiles() {
		SignEntry middle = PenaltyTable.loadSign(40);
		assertEquals("12.14 ч.1", middle.number);
		assertEquals("Маневрирование", middle.section);
		assertEquals("Предупреждение или штраф 100 руб.", middle.body);
		assertEquals("b", middle.note);
		SignEntry last = PenaltyTable.loadSign(94);
		assertEquals("20.25", last.number);
		assertEquals("Неуплата административного штрафа в установленный срок", last.caption);
		assertEquals("", last.note);
		for (int k = 0; k < 95; k++) {
			// codes holds pairs: even slots the article number, written 08.23 where the title
			// reads 8.23, and odd slots a char whose value is the record index plus one.
			assertEquals(k + 1, PenaltyTable.codes[2 * k + 1].charAt(0));
			assertEquals(PenaltyTable.codes[2 * k].replace("08.23", "8.23"), PenaltyTable.loadSign(k).number);
		}
	}

	@Test
	public void theViewerShowsEachNoticeInItsColour() {
		new FinesScreen(menu()).open(23);
		String text = allText((FormScreen) screen());
		assertTrue(text.contains("Управление ТС водителем, находящимся в состоянии опьянения"));
		assertTrue(text.contains("Лишение права управления на срок от 1,5 до 2 лет."));
		Notice[] notices = {PenaltyTable.penaltyFor('c'), PenaltyTable.penaltyFor('f'), PenaltyTable.penaltyFor('h')};
		FormScreen viewer = (FormScreen) screen();
		// The notices are found by the first one's text and must follow in order with nothing
		// after them.
		int first = indexOf(viewer, notices[0].text);
		for (int i = 0; i < notices.length; i++) {
			WrappedText shown = (WrappedText) viewer.getItem(first + i);
			assertEquals(notices[i].text, shown.text);
			assertEquals(notices[i].color, shown.color);
		}
		assertNull(viewer.getItem(first + notices.length));
	}
}
