/**
 * The regions with the contacts of their GIBDD duty units, read once from /gibdd.
 */
public final class GibddScreen extends ListScreen
{
	private static GibddScreen instance = null;

	private final ContactsForm contacts = new ContactsForm(this);

	public static GibddScreen getInstance(Screen parent)
	{
		// One instance for the whole run; the parent passed on later calls is ignored.
		if (null == instance) instance = new GibddScreen(parent);
		return instance;
	}

	/**
	 * Each line of /gibdd is a region: name, duty unit, its phones and the helpline phones,
	 * separated by tabs; the phones of one field are separated by ';'.
	 */
	private GibddScreen(Screen parent)
	{
		setParent(parent);
		setTitle("Контакты ГИБДД");
		setSoftKeyLabels("Выбрать", "Назад");
		String line;
		// One entry per line until readTextLine returns null.
		for (int i = 0; null != (line = ResourceReader.readTextLine("/gibdd", i)); i++)
		{
			// final so the anonymous action can use the fields.
			final String[] fields = split(line);
			addItem(new MenuAction() {
				public final String getTitle()
				{
					return fields[0];
				}

				public final void execute()
				{
					contacts.setContacts(fields[1], fields[2].replace(';', '\r'), fields[3].replace(';', '\r'));
				}
			});
		}
	}

	private static String[] split(String line)
	{
		String[] fields = new String[4];
		// Needs at least three tabs: with fewer, indexOf gives -1 and substring throws. Tabs after
		// the third stay in the last field.
		for (int k = 0; k < 3; k++)
		{
			int tab = line.indexOf('\t');
			fields[k] = line.substring(0, tab);
			line = line.substring(tab + 1);
		}
		fields[3] = line;
		return fields;
	}
}
