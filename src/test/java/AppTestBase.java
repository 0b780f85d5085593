/*
 * Gives subclasses key presses, widget text reading and polling waits. All state is static, so
 * every test in the JVM shares one running MIDlet, one output buffer and one request list, and a
 * test begins wherever the previous one left the screens. waitFor polls because the display
 * switches screens on its own thread.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet once, headless in MicroEmulator, and drives it through its canvases as the
 * phone's keys and screen do.
 */
public abstract class AppTestBase {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	static final Vector requests = new Vector();
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	static {
		System.setProperty("java.awt.headless", "true");
		// Output is captured so tests can read what the SMS connection prints, as "SMS to
		// <number>: <text>".
		System.setOut(new PrintStream(out, true));
		// Each message text from the emulator is kept, which is where URL requests such as tel:
		// calls appear for waitForRequest.
		Message.addListener((level, title, text, error) -> requests.addElement(text));
		Headless.main(new String[] {"--usesystemclassloader", "FinesMIDlet", "--propertiesjad", "src/main/jad/fines.jad"});
		// Class loading is held until the main menu is current, so the first test finds it.
		waitFor(() -> AppContext.getCurrent() instanceof MainMenu);
	}

	interface Condition {
		boolean holds();
	}

	static void waitFor(Condition condition) {
		// Polls up to 100 times at 50 ms, about five seconds, then checks once more so a condition
		// met during the last sleep still passes.
		for (int i = 0; i < 100 && !condition.holds(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (!condition.holds()) {
			throw new AssertionError("timed out");
		}
	}

	static Screen screen() {
		return AppContext.getCurrent();
	}

	static Displayable shown() {
		return AppContext.getDisplay().getCurrent();
	}

	/** Presses keys on the screen shown, once the display has caught up with it, as a user does. */
	static void press(int... keys) {
		for (int key : keys) {
			// keyPressed and keyReleased are called directly on the test thread, not through the
			// emulator's event queue.
			waitFor(() -> shown() == screen().getDisplayable());
			ScreenCanvas canvas = (ScreenCanvas) screen().getDisplayable();
			canvas.keyPressed(key);
			canvas.keyReleased(key);
		}
	}

	static MainMenu menu() {
		NavigationScreen.returnToRoot();
		return MainMenu.getInstance();
	}

	/** Opens the main menu's item with the given text. */
	static void openMenuItem(String text) {
		MainMenu menu = menu();
		int i = indexOf(menu, text);
		menu.select(i);
		press(FIRE);
	}

	static int indexOf(FormScreen form, String text) {
		// Items are read until getItem returns null, which the loop takes as the end of the form;
		// the first match wins.
		for (int i = 0; form.getItem(i) != null; i++) {
			if (text.equals(textOf(form.getItem(i)))) {
				return i;
			}
		}
		throw new AssertionError("no item " + text);
	}

	static String textOf(Widget w) {
		if (w instanceof TextWidget) return ((TextWidget) w).getText();
		if (w instanceof WrappedText) return ((WrappedText) w).text;
		if (w instanceof ListItem) return ((ListItem) w).getText();
		if (w instanceof TextField) return ((TextField) w).getText();
		return null;
	}

	static String allText(FormScreen form) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; form.getItem(i) != null; i++) {
			b.append(textOf(form.getItem(i))).append('\n');
		}
		return b.toString();
	}

	/** Types text into the system editor that is shown and saves it, as the phone's Сохранить does. */
	static void typeInEditor(String text) throws Exception {
		waitFor(() -> shown() instanceof TextBox);
		TextBox box = (TextBox) shown();
		box.setString(text);
		// The box's commands are read by reflection on Displayable's getCommands, and the one
		// labelled Сохранить is fired through the box itself acting as its listener.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector) commands.invoke(box)) {
			if ("Сохранить".equals(((Command) command).getLabel())) {
				((CommandListener) box).commandAction((Command) command, box);
			}
		}
	}

	static void waitForRequest(String url) {
		waitFor(() -> requests.contains("MIDlet requests that the device handle the following URL: " + url));
	}

	static Alert waitForAlert() {
		waitFor(() -> shown() instanceof Alert);
		return (Alert) shown();
	}
}
