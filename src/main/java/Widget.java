import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the form items: measures itself for a width, paints itself and takes the keys and taps
 * that its form passes on while it is selected.
 */
public abstract class Widget
{
	public boolean focusable = false;
	public Font font = null;
	/** Anchor of the text: Graphics.LEFT, HCENTER or RIGHT. */
	public int alignment = Graphics.LEFT;
	/** Anchor the form paints the item with; 0 keeps the item's own alignment. */
	public int style = 0;

	public abstract int[] measure(Theme theme, int width, int height);

	public abstract void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted);

	public void setFont(Font font)
	{
		this.font = font;
		invalidateLines();
	}

	public final void setAlignment(int alignment)
	{
		this.alignment = alignment;
		invalidateLines();
	}

	/**
	 * Paints the item with its top left corner at x, y.
	 */
	public final void paint(Graphics g, Theme theme, int style, int x, int y, int width, int height, boolean highlighted)
	{
		// A nonzero style overwrites alignment for good, not just for this paint.
		if (0 != style)
			alignment = style;
		// The translation lets paintContent draw from 0,0; undoing it keeps the next item at the
		// form's origin.
		g.translate(x, y);
		paint(g, theme, width, height, highlighted);
		g.translate(-x, -y);
	}

	public void paint(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		// The background is filled only behind the highlighted item; otherwise what lies beneath
		// shows through.
		if (highlighted)
			paintFocusBackground(g, theme, width, height, highlighted);
		paintContent(g, theme, width, height, highlighted);
	}

	public void paintFocusBackground(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		g.setColor(theme.focusBackgroundColor);
		g.fillRect(0, 0, width, height);
	}

	/**
	 * Draws the frame of an entry box from top down to height and returns its border width.
	 */
	public final int paintLabel(Graphics g, Theme theme, int top, int width, int height, boolean highlighted)
	{
		g.setColor(highlighted ? theme.highlightColor : theme.lineColor);
		// width - 1 and height - 1 keep the 1-pixel frame inside the box, which is why 1 is
		// returned as the border width.
		g.drawRect(0, top, width - 1, height - 1);
		return 1;
	}

	public int getContentHeight()
	{
		// 0 unless a subclass reports its own content height.
		return 0;
	}

	public void invalidateLines()
	{
	}

	public void onFocus()
	{
	}

	public void onBlur()
	{
	}

	public void onShow()
	{
	}

	public void onHide()
	{
	}

	public void setActive(boolean active)
	{
	}

	public boolean isFocusable()
	{
		return focusable;
	}

	public boolean isInteractive()
	{
		return false;
	}

	/**
	 * Final, so subclasses take keys by overriding onKeyPressed.
	 */
	public final void handleKey(int keyCode)
	{
		onKeyPressed(keyCode);
	}

	public void onKeyPressed(int keyCode)
	{
	}

	public void onPointerPressed(int x, int y)
	{
	}
}
