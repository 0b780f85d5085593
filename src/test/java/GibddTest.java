/*
 * Tests the ГИБДД contacts: openMoscow opens the catalogue and, with FIRE, its selected region,
 * Moscow; the tests then check its text, the call command and the dialled URLs read from the
 * emulator's requests.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GibddTest extends AppTestBase {
	static ContactsForm openMoscow() {
		openMenuItem("Контакты ГИБДД");
		assertEquals("Контакты ГИБДД", screen().title);
		press(FIRE);
		return (ContactsForm) screen();
	}

	@Test
	public void aRegionShowsItsInformationAndPhones() {
		ContactsForm form = openMoscow();
		assertEquals("Управление ГИБДД ГУВД по г. Москве, дежурная часть\nТел. дежурной части ГИБДД:\n(495) 623-78-92\n02\n"
				+ "Тел. доверия:\n(495) 694-92-29\nДля звонка выберите телефон, затем команду \"Позвонить\" в левом углу\n", allText(form));
		assertTrue(form.getItem(form.getSelectedIndex()) instanceof CommandButton);
		assertEquals("Позвонить", form.leftLabel);
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof GibddScreen);
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void callDialsTheSelectedNumberWithTheCountryCode() {
		openMoscow();
		press(SOFT_LEFT);
		// (495) 623-78-92 is dialled with the country code prefixed and its punctuation dropped:
		// tel:+74956237892.
		waitForRequest("tel:+74956237892");
	}

	@Test
	public void aShortNumberIsDialledAsItIs() {
		openMoscow();
		// DOWN selects the short number 02, and FIRE calls it as the Позвонить command does.
		press(DOWN, FIRE);
		waitForRequest("tel:02");
	}
}
