/*
 * Drives the app through the test base helpers, which open menu entries, read the shown form's
 * text and press keys. The first test checks that the about screen's first item fits the screen
 * width and that its left soft key asks the platform to open AppConfig.siteUrl. The second checks
 * that the projects and medical screens return to the main menu on the right soft key. The last
 * sets AppConfig.message directly and checks how the about screen splits it around an address.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class AboutTest extends AppTestBase {
	@Test
	public void aboutShowsTheLogoNameAndMessageAndOpensTheSite() {
		openMenuItem("О программе");
		FormScreen about = (FormScreen) screen();
		assertTrue(about.getItem(0).measure(AppContext.getRenderer().getNormalTheme(), about.getWidth(), 0)[0] <= about.getWidth());
		assertEquals("null\nШтрафы РФ\nРазработка: \nwap.mobilesoft.example\nМосква\n", allText(about));
		press(SOFT_LEFT);
		waitForRequest(AppConfig.siteUrl);
		press(FIRE);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void projectsAndMedicalShowTheirTexts() {
		openMenuItem("Наши проекты");
		assertTrue(allText((FormScreen) screen()).contains("http://wap.mobilesoft.example"));
		press(SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
		openMenuItem("Медосвидетельствование");
		assertTrue(allText((FormScreen) screen()).contains("статье 12.26 КоАП РФ"));
		// Two down presses scroll through the medical text before the right soft key goes back.
		press(DOWN, DOWN, SOFT_RIGHT);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void theMessageIsSplitOnlyAroundAnAddress() {
		AppConfig.message = "Автор: http://host.example/page Тверь";
		assertEquals("null\nШтрафы РФ\nАвтор: \nhost.example\nТверь\n", allText(new AboutScreen(menu())));
		AppConfig.message = "Автор: http://host.example/page";
		// With nothing after the address, an empty last line is left after it.
		assertEquals("null\nШтрафы РФ\nАвтор: \nhost.example\n\n", allText(new AboutScreen(menu())));
		AppConfig.message = "Автор без адреса";
		// A message with no address stays a single line.
		assertEquals("null\nШтрафы РФ\nАвтор без адреса\n", allText(new AboutScreen(menu())));
	}
}
