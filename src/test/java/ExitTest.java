/*
 * Opening Выход must end the MIDlet, which shows as its MIDlet context becoming null.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends AppTestBase {
	@Test
	public void exitEndsTheMidlet() {
		openMenuItem("Выход");
		waitFor(() -> MIDletBridge.getMIDletContext(AppContext.midlet) == null);
	}
}
