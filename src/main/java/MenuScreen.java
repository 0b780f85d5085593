/**
 * A list of menu items: the left soft key opens the selected one, the right one shows the help.
 */
public class MenuScreen extends NavigationScreen
{
	public void onLeftKey()
	{
		// Passes -8 to the selected item, which MenuItem takes as activation.
		onKeyPressed(-8);
	}

	public void onRightKey()
	{
		showHelp();
	}

	public void showHelp()
	{
	}
}
