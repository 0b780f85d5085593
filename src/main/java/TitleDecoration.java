import javax.microedition.lcdui.Graphics;

/**
 * Something painted at the end of a title bar, with a gap before the title text.
 */
public interface TitleDecoration
{
	int getWidth();

	/**
	 * Pixels left between the title text and the decoration.
	 */
	int getGap();

	void paint(Graphics g, int width, int height);
}
