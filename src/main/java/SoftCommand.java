/**
 * A command shown on a soft key of a NavigationScreen.
 */
public final class SoftCommand
{
	/**
	 * Commands are compared by reference, so two with the same label stay distinct.
	 */
	public final String label;

	public SoftCommand(String label)
	{
		this.label = label;
	}
}
