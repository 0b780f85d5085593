import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: sets up the application's settings and shows the main menu.
 */
public final class FinesMIDlet extends MIDlet
{
	protected void startApp()
	{
		// startApp runs again after every pause; this guard keeps setup to the first start.
		if (null != AppContext.midlet)
			return;
		AppContext.midlet = this;
		AppConfig.checker = new LicenseChecker();
		LicenseCheck.run();
		int[] parts = DeviceCode.getParts();
		// Device code parts and the MIDlet-Version, e.g. 1234-567-1.0.
		AppConfig.version = parts[0] + "-" + parts[1] + "-" + getAppProperty("MIDlet-Version");
		AppConfig.message = getAppProperty("MIDlet-Message");
		MainMenu menu = new MainMenu();
		NavigationScreen.setRootScreen(menu);
		menu.show();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
