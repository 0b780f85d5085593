/*
 * Holds the app's shared state in static fields: the MIDlet, the screen last made current, and one
 * renderer that every screen paints with. setCurrent records the screen and shows its displayable
 * in one call, so getCurrent matches what is on the display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The running MIDlet, the screen shown and the renderer all screens paint with.
 */
public final class AppContext
{
	public static MIDlet midlet = null;
	private static Screen current = null;
	private static MenuItemRenderer renderer = null;

	public static Display getDisplay()
	{
		return Display.getDisplay(midlet);
	}

	public static Screen getCurrent()
	{
		return current;
	}

	public static void setCurrent(Screen screen, Displayable displayable)
	{
		current = screen;
		getDisplay().setCurrent(displayable);
	}

	public static MenuItemRenderer getRenderer()
	{
		if (null == renderer)
			renderer = new ScrollPanel();
		return renderer;
	}

	public static String getPlatform()
	{
		String platform = System.getProperty("microedition.platform");
		// A missing system property becomes the empty string, so callers need no null check.
		return null == platform ? "" : platform;
	}

	public static boolean isRotated()
	{
		return false;
	}
}
