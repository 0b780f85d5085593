/**
 * A list of entries whose right soft key goes back: to the parent when one is set, else to the
 * root screen.
 */
public class ListScreen extends MenuScreen
{
	public ListScreen()
	{
		// Without a parent the right soft key returns to the root; setParent switches it to the
		// parent.
		setRightCommand(rootBackCommand);
	}

	public final void setParent(Screen parent)
	{
		parentScreen = parent;
		setRightCommand(backCommand);
	}

	public final void addItem(MenuAction action)
	{
		append(new RoundedMenuItem(action));
	}

	public final void addItem(ListItem item)
	{
		append(item);
	}

	/**
	 * Overrides MenuScreen, which would show the help, so the right key runs its command.
	 */
	public void onRightKey()
	{
		runRightCommand();
	}
}
