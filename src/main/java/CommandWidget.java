/**
 * A form item whose command becomes the left soft key while it is selected.
 */
public interface CommandWidget
{
	/**
	 * Screens match commands by reference, so return the same instance their handleCommand checks.
	 */
	SoftCommand getCommand();
}
