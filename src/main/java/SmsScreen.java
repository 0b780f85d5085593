/**
 * The activation SMS of one country of /countries: its number and price, and Отправить.
 */
public final class SmsScreen extends NavigationScreen
{
	private final SoftCommand sendCommand = new SoftCommand("Отправить");
	private String number = null;
	/**
	 * The text sent before the version in the SMS, taken from the country's "preffix" tag.
	 */
	private String prefix = null;

	public SmsScreen(Screen parent)
	{
		super(parent);
		setTitle("Отправка SMS");
		setLeftCommand(sendCommand);
		setRightCommand(backCommand);
		this.secondaryCommand = sendCommand;
	}

	/**
	 * Shows the tariff of the country at index in /countries.
	 */
	public final void open(int index)
	{
		// Skips index country elements in order, then parses the next country's text as a document
		// of its own. The tags are entered in the order number, preffix, price.
		XmlTagReader root = new XmlTagReader(ResourceReader.readTextFile("/countries"));
		root.enterTag("countries");
		for (int i = 0; i < index; i++)
		{
			root.enterTag("country");
			root.currentElementEnd();
		}
		root.enterTag("country");
		XmlTagReader country = new XmlTagReader(root.getCurrentText());
		country.enterTag("number");
		number = country.getCurrentText();
		country.enterTag("preffix");
		prefix = country.getCurrentText();
		country.enterTag("price");
		append(new WrappedText("Для активации отправьте SMS на номер " + number + ".\nСтоимость " + country.getCurrentText()));
		show();
	}

	public final void handleCommand(SoftCommand cmd)
	{
		// The SMS body is the prefix, a space and AppConfig.version, which FinesMIDlet builds from
		// the two device code parts and MIDlet-Version.
		if (sendCommand == cmd)
			new SmsSender(number, prefix + " " + AppConfig.version).send();
		else
			super.handleCommand(cmd);
	}
}
