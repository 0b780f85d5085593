/*
 * initBase builds the renderer's themes as a chain of copies. mainTheme copies baseTheme, then
 * changes the background and adds a gradient. labelTheme copies mainTheme with black text, and
 * scrollTheme copies baseTheme with grey colours. The getters hand these themes out by role, while
 * getTheme is left to subclasses; getDisabledTheme returns it too. initBase must run before any
 * theme getter, because all four theme fields start as null.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Renderer built on four themes: the content's, the title bar's, the soft keys' and the
 * scrollbar's.
 */
public abstract class BasePanel extends MenuItemRenderer
{
	public Theme baseTheme = null;
	public Theme mainTheme = null;
	public Theme labelTheme = null;
	public Theme scrollTheme = null;
	public Font defaultFont = null;
	public Image backgroundImage = null;
	/**
	 * The scrollbar width in pixels that getScrollbarWidth returns; it is 6 unless changed.
	 */
	public int scrollbarWidth = 6;
	private Image icon = null;

	public final void initBase()
	{
		defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		baseTheme = new Theme();
		baseTheme.font = Font.getDefaultFont();
		baseTheme.backgroundColor = 0x0B3C5D;
		baseTheme.textColor = 0xFFFFFF;
		baseTheme.focusBackgroundColor = 0x3D9EC3;
		baseTheme.focusTextColor = 0xFFFFFF;
		baseTheme.highlightColor = 0x09719F;
		// mainTheme is copied only after baseTheme is filled, so it inherits baseTheme's font and
		// focus colours. The changes that follow affect only the copy.
		mainTheme = new Theme(baseTheme);
		mainTheme.backgroundColor = 0x58AFD3;
		mainTheme.gradientColor = 0x2E92BC;
		labelTheme = new Theme(mainTheme);
		labelTheme.textColor = 0x000000;
		// scrollTheme is copied from baseTheme, not mainTheme, so it keeps the plain background
		// until it is overridden below.
		scrollTheme = new Theme(baseTheme);
		scrollTheme.backgroundColor = 0x90908F;
		scrollTheme.gradientColor = 0xD0D0D0;
		scrollTheme.textColor = 0x98C6DD;
	}

	public abstract Theme getTheme();

	public int getScrollbarWidth()
	{
		return scrollbarWidth;
	}

	public Image getIcon()
	{
		return icon;
	}

	public void setIcon(Image img)
	{
		icon = img;
	}

	/** Label of the text editor's cancel command. */
	public String getCancelLabel()
	{
		return "Отмена";
	}

	/** Label of the text editor's save command. */
	public String getSaveLabel()
	{
		return "Сохранить";
	}

	public Theme getTitleTheme()
	{
		return mainTheme;
	}

	public Theme getDisabledTheme()
	{
		return getTheme();
	}

	public Theme getNormalTheme()
	{
		return baseTheme;
	}

	public Theme getSoftKeysTheme()
	{
		return labelTheme;
	}

	public Theme getScrollbarTheme()
	{
		return scrollTheme;
	}
}
