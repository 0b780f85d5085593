/*
 * A focusable row of two wrapped texts: a bold main text with a small-font hint beneath it. Its
 * height is the sum of both texts' heights at the given width. Painting places the hint right
 * under the measured text and switches both texts to the focus text colour while highlighted.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A list row: its text over a smaller hint.
 */
public final class ListItem extends Widget
{
	private final WrappedText text = new WrappedText();
	private final WrappedText hint = new WrappedText();

	public ListItem()
	{
		focusable = true;
		text.setFont(MenuItemRenderer.boldFont);
		hint.setFont(MenuItemRenderer.smallFont);
	}

	public final void setText(String value)
	{
		text.setText(value);
	}

	public final String getText()
	{
		return text.text;
	}

	public final void setHint(String value)
	{
		hint.setText(value);
	}

	public int[] measure(Theme theme, int width, int height)
	{
		return new int[] {width, text.measure(theme, width, height)[1] + hint.measure(theme, width, height)[1]};
	}

	public void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		// The text is measured again at this width, so the hint starts exactly where the text
		// ends.
		int top = text.measure(theme, width, height)[1];
		text.color = hint.color = highlighted ? theme.focusTextColor : -1;
		text.paint(g, theme, alignment, 0, 0, width, top, highlighted);
		hint.paint(g, theme, alignment, 0, top, width, height - top, highlighted);
	}
}
