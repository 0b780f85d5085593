/*
 * A plain holder of one font and ten colour fields, which renderers fill in and widgets read while
 * painting.
 */
import javax.microedition.lcdui.Font;

/**
 * Font and colours that a renderer hands to the widgets it paints.
 */
public final class Theme
{
	public Font font = null;
	public int backgroundColor, gradientColor, textColor, accentColor, lineColor;
	public int focusBackgroundColor, focusTextColor, highlightColor, normalColor, fillColor;

	public Theme()
	{
	}

	/**
	 * Copies every field and shares the same Font object, so a derived theme can change some
	 * colours without touching the theme it came from.
	 */
	public Theme(Theme other)
	{
		font = other.font;
		backgroundColor = other.backgroundColor;
		gradientColor = other.gradientColor;
		textColor = other.textColor;
		accentColor = other.accentColor;
		lineColor = other.lineColor;
		focusBackgroundColor = other.focusBackgroundColor;
		focusTextColor = other.focusTextColor;
		highlightColor = other.highlightColor;
		normalColor = other.normalColor;
		fillColor = other.fillColor;
	}
}
