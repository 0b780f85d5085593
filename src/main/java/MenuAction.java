/**
 * An entry of a menu or list: its title and what choosing it does.
 */
public interface MenuAction
{
	/**
	 * MenuItem reads the title once when built; later changes do not reach the shown text.
	 */
	String getTitle();

	void execute();
}
