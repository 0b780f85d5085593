/**
 * Opens the help screens.
 */
public final class Navigator
{
	/**
	 * Shows the text resource at path, wrapped and scrollable; Назад returns to screen.
	 */
	public final void openHelp(Screen screen, String path)
	{
		// A new screen on every call, so nothing is kept between openings.
		NavigationScreen help = new NavigationScreen(screen);
		help.setTitle("Помощь");
		help.append(new WrappedText(ResourceReader.readTextFile(path)));
		help.setRightCommand(NavigationScreen.backCommand);
		help.show();
	}
}
