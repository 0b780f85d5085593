import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu entry with an optional icon: choosing it runs its action or shows its screen.
 */
public class MenuItem extends TextWidget
{
	public Image icon = null;
	private Image focusIcon = null;
	private MenuAction action = null;
	private Screen screen = null;

	public MenuItem(MenuAction action)
	{
		this.action = action;
		setText(action.getTitle());
	}

	public MenuItem(Screen screen)
	{
		this.screen = screen;
		// The item's text is the screen's toString.
		setText(screen.toString());
	}

	public final void setFocusIcon(Image image)
	{
		focusIcon = image;
	}

	public boolean isInteractive()
	{
		return true;
	}

	public void onKeyPressed(int keyCode)
	{
		// Only -8 or '5' activates; other keys are ignored.
		if (-8 == keyCode || '5' == keyCode)
			activate();
	}

	public void onPointerPressed(int x, int y)
	{
		activate();
	}

	private void activate()
	{
		// The constructor used sets exactly one of action and screen.
		if (null != action)
			action.execute();
		else
			screen.show();
	}

	/**
	 * The icon, the focused one while highlighted, sits at the left and the text follows it.
	 */
	public void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		Image image = highlighted && null != focusIcon ? focusIcon : icon;
		int x = 0;
		if (null != image)
		{
			g.drawImage(image, 0, height / 2, Graphics.LEFT | Graphics.VCENTER);
			// The text starts 2 pixels right of the icon and gets the width left over.
			x = image.getWidth() + 2;
		}
		paintContent(g, theme, width - x, height, x, 0, highlighted);
	}
}
