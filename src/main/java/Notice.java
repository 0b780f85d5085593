/**
 * A notice shown under a fine, in its own colour.
 */
public final class Notice
{
	public final String text;
	/**
	 * 0xRRGGBB colour given to the notice's text.
	 */
	public final int color;

	public Notice(String text, int color)
	{
		this.text = text;
		this.color = color;
	}
}
