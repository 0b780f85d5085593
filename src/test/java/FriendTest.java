/*
 * Tests the Отправить другу form: the number in its phone field receives the recommendation SMS,
 * and an empty number gives the not-sent alert.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FriendTest extends AppTestBase {
	static TextField openFriend() {
		openMenuItem("Отправить другу");
		FormScreen screen = (FormScreen) screen();
		assertEquals("Отправить", screen.leftLabel);
		return (TextField) screen.getItem(indexOf(screen, "Номер телефона:"));
	}

	@Test
	public void theRecommendationGoesToTheNumber() {
		openFriend().setHint("9161234567");
		press(SOFT_LEFT);
		assertEquals("Смс отправлена!", waitForAlert().getTitle());
		assertTrue(out.toString().contains("SMS to 9161234567: Рекомендую программу \"Штрафы РФ\": http://wap.mobilesoft.example/?shtrafy"));
	}

	@Test
	public void withNoNumberTheSmsIsNotSent() {
		openFriend().setHint("");
		// FIRE sends here as SOFT_LEFT does above.
		press(FIRE);
		assertEquals("Смс не отправлена!", waitForAlert().getTitle());
	}
}
