/**
 * Shows one fine record; left and right page to the neighbouring records with a slide.
 */
public final class FinesScreen extends NavigationScreen
{
	/**
	 * The position of the record shown; page adds or subtracts one from it to find the
	 * neighbouring records.
	 */
	private int index = 0;

	public FinesScreen(Screen parent)
	{
		super(parent);
		setRightCommand(backCommand);
	}

	public final void open(int i)
	{
		fill(i);
		show();
	}

	/**
	 * Rebuilds the form for record i. The title and article line come from the record's number,
	 * then the caption, section and body follow in their own fonts. Last comes one coloured notice
	 * for each letter of note that PenaltyTable knows; letters with no notice are skipped.
	 */
	private void fill(int i)
	{
		index = i;
		SignEntry sign = PenaltyTable.loadSign(i);
		clear();
		setTitle("ст. " + sign.number);
		WrappedText caption = new WrappedText(sign.caption);
		caption.setFont(MenuItemRenderer.boldFont);
		append(caption);
		append(new WrappedText("КоАП РФ, статья " + sign.number));
		WrappedText section = new WrappedText(sign.section);
		section.setFont(MenuItemRenderer.smallFont);
		append(section);
		WrappedText body = new WrappedText(sign.body);
		body.setFont(MenuItemRenderer.smallBoldFont);
		body.color = 0xFFFFFF;
		append(body);
		for (int k = 0; k < sign.note.length(); k++)
		{
			Notice notice = PenaltyTable.penaltyFor(sign.note.charAt(k));
			if (null == notice)
				continue;
			WrappedText text = new WrappedText(notice.text);
			text.color = notice.color;
			append(text);
		}
	}

	public void onKeyPressed(int code)
	{
		if (-2 == code || '4' == code)
			page(index - 1);
		else if (-5 == code || '6' == code)
			page(index + 1);
		else
			super.onKeyPressed(code);
	}

	private void page(int next)
	{
		// Only indexes 0 to 94 can be paged to, so at either end the key does nothing.
		if (next < 0 || next >= 95)
			return;
		// The neighbour gets this screen's parent, not this screen. It is filled completely before
		// the renderer's canvas starts the transition from this screen to it.
		FinesScreen screen = new FinesScreen(parentScreen);
		screen.fill(next);
		AppContext.getRenderer().canvas.begin(screen.getDisplayable(), this, screen);
	}
}
