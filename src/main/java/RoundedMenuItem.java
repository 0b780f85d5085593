/*
 * Menu item in the bold font and always focusable, which paints a rounded focus rectangle under
 * the usual item drawing while highlighted.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class RoundedMenuItem extends MenuItem {
	private static Font defaultFont() {
		return MenuItemRenderer.boldFont;
	}
	private void initialize() {
		this.setFont(defaultFont());
		this.focusable=true;
	}
	public RoundedMenuItem(Screen scr) {
		super(scr);
		this.initialize();
	}
	public RoundedMenuItem(MenuAction action) {
		super(action);
		this.initialize();
	}
	public final void paint(Graphics g, Theme theme, int width, int height, boolean highlighted) {
		if(highlighted) {
			this.paintFocusBackground(g, theme, width, height, highlighted);
		}
		super.paint(g, theme, width, height, highlighted);
	}
	/**
	 * Fills the whole item with corner arcs of 5, using the plain background color when not
	 * highlighted.
	 */
	public final void paintFocusBackground(Graphics g, Theme theme, int width, int height, boolean highlighted) {
		g.setColor( (highlighted?theme.focusBackgroundColor:theme.backgroundColor) );
		g.fillRoundRect(0,0,width,height,5,5);
	}
}
