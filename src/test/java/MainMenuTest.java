import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest extends AppTestBase {
	@Test
	public void startShowsTheMenuInOrder() {
		MainMenu menu = menu();
		assertEquals("Штрафы РФ", menu.title);
		assertEquals("ОК", menu.leftLabel);
		assertEquals("Помощь", menu.rightLabel);
		assertEquals("Все штрафы\nНайти по КоАП\nШтрафы по темам\nАктивация\nКоды регионов\nКонтакты ГИБДД\n"
				+ "Медосвидетельствование\nОтправить другу\nНаши проекты\nО программе\nВыход\n", allText(menu));
		assertNotNull(((MenuItem) menu.getItem(0)).icon);
	}
}
