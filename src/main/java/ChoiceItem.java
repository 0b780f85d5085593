/*
 * A focusable item showing a wrapped label, with the chosen option centred beneath it as "< option
 * >". Keys step selectedIndex through the options and wrap at both ends. Its height is the label's
 * height plus one font line and two pixels for the option row.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A label over one option of several; left and right, or the centre key, change the option.
 */
public class ChoiceItem extends Widget
{
	private final WrappedText label = new WrappedText();
	private final Vector options = new Vector();
	public int selectedIndex = 0;

	public ChoiceItem()
	{
		focusable = true;
	}

	public final void setText(String text)
	{
		label.setText(text);
	}

	public final void addOption(String option)
	{
		options.addElement(option);
	}

	public void select(int i)
	{
		selectedIndex = i;
	}

	public boolean isInteractive()
	{
		return true;
	}

	public void onKeyPressed(int keyCode)
	{
		int count = options.size();
		// Left (-2) steps back; adding count before the modulo keeps the result non-negative, e.g.
		// index 0 of 3 gives (0+3-1)%3 = 2. The keys -5, -8 and '5' step forward, so index 2 of 3
		// becomes 0. At least one option must exist, because the modulo divides by count.
		if (-2 == keyCode)
			select((selectedIndex + count - 1) % count);
		else if (-5 == keyCode || -8 == keyCode || '5' == keyCode)
			select((selectedIndex + 1) % count);
	}

	public int[] measure(Theme theme, int width, int height)
	{
		return new int[] {width, label.measure(theme, width, height)[1] + theme.font.getHeight() + 2};
	}

	public void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		label.color = highlighted ? theme.focusTextColor : -1;
		label.paintContent(g, theme, width, height, highlighted);
		g.setFont(theme.font);
		g.setColor(highlighted ? theme.focusTextColor : theme.textColor);
		// The option row is centred horizontally and starts right at the label's content height,
		// directly under the label.
		g.drawString("< " + options.elementAt(selectedIndex) + " >", width / 2,
				label.getContentHeight(), Graphics.HCENTER | Graphics.TOP);
	}
}
