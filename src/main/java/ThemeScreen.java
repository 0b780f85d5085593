/**
 * The themes of the fines; a theme lists its fines, and a fine opens in the viewer.
 */
public final class ThemeScreen extends ListScreen
{
	public ThemeScreen(Screen parent)
	{
		setParent(parent);
		setTitle("Штрафы по темам");
		setSoftKeyLabels("Выбрать", "Назад");
		// descriptions holds pairs: a theme name, then a string whose characters are record
		// numbers, so the loop steps by two.
		for (int i = 0; i < PenaltyTable.descriptions.length; i += 2)
		{
			final String name = PenaltyTable.descriptions[i];
			final String signs = PenaltyTable.descriptions[i + 1];
			addItem(new MenuAction() {
				public final String getTitle()
				{
					return name;
				}

				public final void execute()
				{
					openTheme(name, signs);
				}
			});
		}
	}

	private void openTheme(String name, String signs)
	{
		// A new list is built on each opening, with this screen as its parent, so its right key is
		// Back.
		final ListScreen list = new ListScreen();
		list.setParent(this);
		list.setTitle(name);
		list.setSoftKeyLabels("Выбрать", "Назад");
		for (int k = 0; k < signs.length(); k++)
		{
			// Each character is a 1-based record number, turned into the 0-based index that
			// PenaltyTable and FinesScreen use; e.g. the char value 5 opens record 4.
			final int index = signs.charAt(k) - 1;
			list.addItem(new MenuAction() {
				public final String getTitle()
				{
					// codes holds two entries per record, and the even entry is the article number
					// shown.
					return "ст. " + PenaltyTable.codes[2 * index];
				}

				public final void execute()
				{
					new FinesScreen(list).open(index);
				}
			});
		}
		list.show();
	}
}
