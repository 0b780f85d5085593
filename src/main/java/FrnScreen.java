/**
 * Sends a recommendation of the program with its site address to a friend's phone by SMS.
 */
public final class FrnScreen extends NavigationScreen
{
	/**
	 * This one object serves as the left soft key and as secondaryCommand, and handleCommand
	 * matches it by identity.
	 */
	private final SoftCommand sendCommand = new SoftCommand("Отправить");
	private final TextField phoneField = new TextField();

	public FrnScreen(Screen parent)
	{
		super(parent);
		setTitle("Отправить другу");
		append(new WrappedText("Порекомендуйте программу другу: введите номер его телефона и нажмите \"Отправить\"."));
		phoneField.setText("Номер телефона:");
		phoneField.setLatinMode();
		append(phoneField);
		setLeftCommand(sendCommand);
		setRightCommand(backCommand);
		this.secondaryCommand = sendCommand;
	}

	public final void handleCommand(SoftCommand cmd)
	{
		// Sends the number entered in the field, read through getHint, a recommendation that
		// includes AppConfig.siteUrl. Every other command, such as back, goes to NavigationScreen.
		if (sendCommand == cmd)
			new SmsSender(phoneField.getHint(), "Рекомендую программу \"Штрафы РФ\": " + AppConfig.siteUrl).send();
		else
			super.handleCommand(cmd);
	}
}
