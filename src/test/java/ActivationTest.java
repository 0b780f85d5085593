/*
 * Tests the activation screen, reached from the main menu through openActivation: the price shown
 * for each country, the activation SMS, and the refusal of wrong or non-numeric keys.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ActivationTest extends AppTestBase {
	static ActivationScreen openActivation() {
		openMenuItem("Активация");
		return (ActivationScreen) screen();
	}

	@Test
	public void theScreenListsCountriesWithTheirPrices() {
		ActivationScreen screen = openActivation();
		String text = allText(screen);
		assertTrue(text.contains("Стоимость 100 руб. с НДС\nОтправить SMS\nВвести ключ\n"));
		assertTrue(text.endsWith("Код устройства:\n" + AppConfig.version + "\n"));
		assertTrue(screen.getItem(screen.getSelectedIndex()) instanceof ChoiceItem);
		// The country choice is the selected item on opening, so RIGHT and LEFT switch the price
		// line between countries.
		press(RIGHT);
		assertTrue(allText(screen).contains("Стоимость 10 грн. с НДС"));
		press(LEFT);
		assertTrue(allText(screen).contains("Стоимость 100 руб. с НДС"));
	}

	@Test
	public void theActivationSmsCarriesThePrefixAndDeviceCode() {
		openActivation();
		// RIGHT picks the second country; the first SOFT_LEFT opens the form naming the number,
		// the second sends, and the SMS connection prints the message to the captured output.
		press(RIGHT, SOFT_LEFT);
		assertTrue(allText((FormScreen) screen()).contains("2222"));
		press(SOFT_LEFT);
		assertEquals("Смс отправлена!", waitForAlert().getTitle());
		assertTrue(out.toString().contains("SMS to 2222: FINES " + AppConfig.version));
	}

	static ActivationScreen enterKey(String key) throws Exception {
		ActivationScreen screen = openActivation();
		press(DOWN, DOWN);
		assertEquals("Ввести ключ", screen.leftLabel);
		press(SOFT_LEFT);
		typeInEditor(key);
		return screen;
	}

	@Test
	public void aWrongKeyIsRefusedAndNotKept() throws Exception {
		// Storing and loading 1111 first lets the test show that a refused key changes neither the
		// loaded key nor, after another load, the stored one.
		LicenseCheck.write("key", new int[] {1111});
		LicenseCheck.run();
		ActivationScreen screen = enterKey("12345678");
		assertTrue(allText(screen).contains("\nНеверный ключ, введите ключ повторно!\n"));
		assertEquals("Ввести ключ", screen.leftLabel);
		assertEquals(1111, AppConfig.key);
		LicenseCheck.run();
		assertEquals(1111, AppConfig.key);
		assertNotEquals(AppConfig.key, AppConfig.checker.computeKey());
		assertTrue(allText(menu()).contains("Активация"));
	}

	@Test
	public void aKeyWithALetterGivesTheLongerMessage() throws Exception {
		ActivationScreen screen = openActivation();
		press(DOWN, DOWN, SOFT_LEFT);
		// The editor's constraints are opened to ANY so that a letter can be typed into it.
		waitFor(() -> shown() instanceof javax.microedition.lcdui.TextBox);
		((javax.microedition.lcdui.TextBox) shown()).setConstraints(javax.microedition.lcdui.TextField.ANY);
		typeInEditor("12a4");
		assertTrue(allText(screen).contains("Ключ состоит только из цифр 0-9 без дефисов!"));
		assertEquals("Ввести ключ", screen.leftLabel);
	}
}
