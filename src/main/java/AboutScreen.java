import java.io.IOException;

/**
 * About screen: logo, name, the message from AppConfig and a command that opens the site.
 */
public final class AboutScreen 
										extends NavigationScreen
{

	private final SoftCommand siteCommand = 
							new SoftCommand("WAP-Сайт");

	public AboutScreen(Screen parent)
	{
		super(parent);
		setTitle("О программе");
		//логотип
		try
		{
			ImageWidget logo = 
					new ImageWidget();
			logo.load(AppConfig.logoPath);
			append(logo);
		}
		catch (IOException e) {}
		//название
		WrappedText title =
				new WrappedText(
						"Штрафы РФ");
		append(title);
		int urlStart = 
			AppConfig.message.indexOf("http:/");
		// The message is split only when "http:/" is found after its first character; otherwise it
		// is shown as one text.
		if (urlStart > 0)
		{
			String caption =
				AppConfig.message
				.substring(0, urlStart);
			String host = "";
			String town = "";
			urlStart += 7;
			char ch = urlStart < AppConfig.message.length() ? AppConfig.message
						.charAt(urlStart) : ' ';
			// Reads the address up to the first space or line break, or to the end of the message.
			while(ch != ' ' && ch != '\n')
			{
				host += ch;
				urlStart++;
				ch = urlStart < AppConfig.message.length() ? AppConfig.message
					.charAt(urlStart) : ' ';
			}
			//cut hostname
			int slashPos = host
								.indexOf("/");
			// Keeps only the host, for example "host.example/path" becomes "host.example".
			if (slashPos > 0)
				host = 
					host.substring(
									0, slashPos);
			// The text after the separator that ended the address, or none at the message's end.
			town = AppConfig.message.
						substring(Math.min(urlStart+1, AppConfig.message.length()));
			//wrap all of them
			WrappedText captionText = 
					new WrappedText(
										caption);
			WrappedText hostText =
					new WrappedText(
										host);
			WrappedText townText =
					new WrappedText(
										town);
			//выделяем рекламный адрес
			captionText.setFont(
				MenuItemRenderer.smallFont);
			hostText.setFont(
				MenuItemRenderer.smallBoldFont);
			townText.setFont(
				MenuItemRenderer.smallFont);
			//вывод 
			append(captionText);
			append(hostText);
			append(townText);
		}
		else
		{
			//выводим как единый текст
			WrappedText addr =
				new WrappedText(
						AppConfig.message);
			append(addr);
		}
		setLeftCommand(siteCommand);
 	    setRightCommand(rootBackCommand);
        // The centre key goes straight back to the root screen.
        this.secondaryCommand = 
                        rootBackCommand;
	}
	public final void handleCommand(SoftCommand cmd)
	{
		if (siteCommand == cmd)
		{
			//открыть сайт
			UrlLauncher.open(
							AppConfig.siteUrl);
		}
		else
		{
			super.handleCommand(cmd);
		}
	}	
}
