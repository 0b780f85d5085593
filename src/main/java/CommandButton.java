/*
 * A framed text button. The select key (-8 or '5') or a tap passes its command to handleCommand on
 * the current screen, so that screen must be a NavigationScreen. It paints a rounded frame in the
 * theme's line colour with the text inside.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Button with a text that runs its command on the current screen when pressed or tapped.
 */
public final class CommandButton extends TextWidget implements CommandWidget
{
	private final SoftCommand command;

	public CommandButton(String text, SoftCommand command)
	{
		setText(text);
		this.command = command;
	}

	public SoftCommand getCommand()
	{
		return command;
	}

	public boolean isInteractive()
	{
		return true;
	}

	public void onKeyPressed(int keyCode)
	{
		if (-8 == keyCode || '5' == keyCode)
			((NavigationScreen)AppContext.getCurrent()).handleCommand(command);
	}

	public void onPointerPressed(int x, int y)
	{
		((NavigationScreen)AppContext.getCurrent()).handleCommand(command);
	}

	public void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
	{
		g.setColor(theme.lineColor);
		// Using width - 1 and height - 1 keeps the frame's right and bottom edges inside the
		// item's area.
		g.drawRoundRect(0, 0, width - 1, height - 1, 5, 5);
		paintContent(g, theme, width, height, 0, 0, highlighted);
	}
}
