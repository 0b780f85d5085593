/**
 * Adds addItem helpers that append items, wrapping bare actions.
 */
public class MenuBase extends MenuScreen
{
	public final void addItem(MenuItem item)
	{
		append(item);
	}

	public final void addItem(MenuAction action)
	{
		append(new MenuItem(action));
	}
}
