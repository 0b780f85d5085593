/**
 * Menu entry that ends the MIDlet.
 */
public final class ExitAction implements MenuAction
{
	public String getTitle()
	{
		return "Выход";
	}

	public void execute()
	{
		// notifyDestroyed does not call destroyApp, so anything to keep must be saved before this.
		AppContext.midlet.notifyDestroyed();
	}
}
