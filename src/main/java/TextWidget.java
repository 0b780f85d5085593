/*
 * Focusable widget that shows text through a WrappedText created on the first setText; until then
 * getText gives an empty string, measure gives 0 by 0 and nothing is painted. Focus, font and line
 * invalidation are forwarded to the text.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextWidget extends Widget {
	private WrappedText text=null;
	public TextWidget() {
		this.focusable=true;
	}
	public final String getText() {
		if(null==text) return "";
		return text.text;
	}
	public final void setText(String text) {
		if(null==this.text) {
			// The new text takes the widget's current font; later setFont calls keep the two in
			// step.
			this.text=new WrappedText(text);
			this.text.setFont(font);
		} else {
			this.text.setText(text);
		}
	}
	public void onFocus() {
		if(null!=this.text) this.text.setActive(true);
		super.onFocus();
	}
	public void onBlur() {
		if(null!=this.text) this.text.setActive(false);
		super.onBlur();
	}
	public final int[] measure(Theme theme, int width, int height) {
		if(null!=this.text) return this.text.measure(theme,width,height);
		return new int[]{0,0};
	}
	public final void paintContent(Graphics g, Theme theme, int width, int height, int x, int y, boolean highlighted) {
		if(null==this.text) return;
		// The text's color is reset before every paint to the theme's focus or normal text color.
		int color=highlighted?theme.focusTextColor:theme.textColor;
		text.color=color;
		g.translate(x,y);
		this.text.paintContent(g,theme,width,height,highlighted);
		g.translate(-x,-y);
	}
	public void setFont(Font font) {
		super.setFont(font);
		if(null!=this.text) this.text.setFont(font);
	}
	public void invalidateLines() {
		super.invalidateLines();
		if(null!=this.text) this.text.invalidateLines();
	}
}
