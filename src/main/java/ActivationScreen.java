/**
 * Builds the activation form: a country choice whose selection shows the SMS price, buttons to
 * send an SMS or enter a key, an error line and a device code line. Country names and prices come
 * from the /countries XML resource, with a single built-in fallback when reading or parsing fails.
 * A key typed into keyInput reaches handleCommand through setHint. There it is normalized into two
 * integers and passed to KeyActivator, and errors show in errorText and switch the left soft key
 * to key entry. show skips the form and returns to root when the configured key already matches
 * the computed one.
 */
public final class ActivationScreen extends NavigationScreen {
	private static final WrappedText keyHelpText=new WrappedText("Получить ключ для полной версии можно с помощью СМС"),
	                        deviceCodeText=new WrappedText("Код устройства:\n"+AppConfig.version),
	                        errorText=new WrappedText();
	private static final SoftCommand sendSmsCommand=new SoftCommand("Отправить SMS"),
	                        activateCommand=new SoftCommand("Активировать");
	public static final SoftCommand enterKeyCommand=new SoftCommand("Ввести ключ");
	private CommandButton sendSmsItem=new CommandButton("Отправить SMS",sendSmsCommand);
	private String[] countries=null, tariffs=null;
	private static final WrappedText helpText=new WrappedText();
	/**
	 * Each selection also rewrites the shared helpText with the price at the same index, so
	 * tariffs must be loaded before options are selected.
	 */
	private final ChoiceItem countryChoice=new ChoiceItem() {
		public final void select(int i) {
			ActivationScreen.getHelpText().setText("Стоимость "+ActivationScreen.getTariffs(ActivationScreen.this)[i]);
			super.select(i);
		}
	};
	private CommandButton enterKeyItem=new CommandButton("Ввести ключ",enterKeyCommand);
	/**
	 * Keeps only the name and price of each country; the tariff, number and preffix tags are
	 * entered just to move the reader past them. Any exception, including a missing tariff tag,
	 * replaces both arrays with the one-entry fallback, so countries and tariffs end with the same
	 * length either way.
	 */
	private void loadCountries() {
		try {
			String xml=ResourceReader.readTextFile("/countries");
			if(null==xml) throw new Exception();
			XmlTagReader root=new XmlTagReader(xml);
			if(-1==root.enterTag("countries")) throw new Exception();
			java.util.Vector names=new java.util.Vector();
			java.util.Vector tariffs=new java.util.Vector();
			while(root.enterTag("country")>0) {
				XmlTagReader country=new XmlTagReader(root.getCurrentText());
				country.enterTag("name");
				names.addElement(country.getCurrentText());
				country.currentElementEnd();
				if(-1==country.enterTag("tariff")) throw new Exception();
				country.enterTag("number");
				country.currentElementEnd();
				country.enterTag("preffix");
				country.currentElementEnd();
				country.enterTag("price");
				tariffs.addElement(country.getCurrentText());
				root.currentElementEnd();
			}
			int count=names.size();
			this.countries=new String[count];
			this.tariffs=new String[count];
			for(int i=0;i<count;i++) {
				this.countries[i]=(String)names.elementAt(i);
				this.tariffs[i]=(String)tariffs.elementAt(i);
			}
		} catch(Exception any) {
			this.countries=new String[]{"Россия"};
			this.tariffs=new String[]{"100 руб с НДС"};
		}
	}
	public ActivationScreen(Screen parent) {
		super(parent);
		// Must run before the options are added, because select(0) reads tariffs to fill helpText.
		// The WrappedTexts are static and shared by all instances.
		loadCountries();
		super.setTitle("Активация программы");
		keyHelpText.setFont(MenuItemRenderer.smallFont);
		deviceCodeText.setFont(MenuItemRenderer.boldFont);
		errorText.color=0xFF0000;
		helpText.setFont(MenuItemRenderer.smallBoldFont);
		//// The form:
		super.addItem(ActivationScreen.keyHelpText);
		super.addItem(countryChoice);
		countryChoice.setText("Ваша страна:");
		for(int i=0;i<countries.length;i++) countryChoice.addOption(countries[i]);
		countryChoice.select(0);
		super.addItem(helpText);
		super.addItem(sendSmsItem);
		super.addItem(enterKeyItem);
		super.addItem(errorText);
		super.addItem(deviceCodeText);
		// keyInput is declared below, but field initializers run before this body, so it already
		// exists here; an empty hint does not trigger activation.
		this.keyInput.setText("Введите ключ:");
		this.keyInput.setHint("");
		super.setLeftCommand(sendSmsCommand);
		super.setRightCommand(rootBackCommand);
	}
	private final TextField keyInput=new TextField() {
		{
			setLatinMode();
		}
		// A non-empty hint is treated as a submitted key and runs the activate command at once.
		public final void setHint(String s) {
			super.setHint(s);
			if(s.length()>0) ActivationScreen.onKeyEntered(ActivationScreen.this);
		}
	}
	;
	private void runActivate() {
		this.handleCommand(activateCommand);
	}
	public final void handleCommand(SoftCommand cmd) {
		if(sendSmsCommand==cmd) {
			new SmsScreen(this).open(countryChoice.selectedIndex);
			return;
		}
		if(enterKeyCommand==cmd) {
			// Passes key code -8 to the text field, the same code ScreenCanvas produces for key 13
			// on platforms reporting intent.
			this.keyInput.onKeyPressed(-8);
			return;
		}
		if(activateCommand==cmd) {
			try {
				String key=this.keyInput.getHint();
				// Letters that look like digits are mapped to them (o, O and Cyrillic О/о to 0, l
				// to 1, Cyrillic З/з to 3) so misread keys still parse.
				key=key.replace('o','0');
				key=key.replace('O','0');
				key=key.replace('l','1');
				key=key.replace('\u041e','0');
				key=key.replace('\u043e','0');
				key=key.replace('\u0417','3');
				key=key.replace('\u0437','3');
				while(key.length()<8) key="0"+key;
				String[] dcodes={"",""};
				char[] chars=key.toCharArray();
				for(int i=0;i<chars.length;i++) {
					if(chars[i]!='-'&&chars[i]!=' ') {
						// The first four kept characters form the first number and all the rest
						// the second; parseInt throws on an empty part or any non-digit, which
						// lands in the catch below.
						if(dcodes[0].length()<4) {
							dcodes[0]=dcodes[0]+chars[i];
						} else {
							dcodes[1]=dcodes[1]+chars[i];
						}
					}
				}
				int[] decKey=new int[]{0,0};
				decKey[0]=Integer.parseInt(dcodes[0]);
				decKey[1]=Integer.parseInt(dcodes[1]);
				KeyActivator.activate(decKey);
				// Whenever activate returns normally, the key is reported as wrong and the left
				// key switches to key entry.
				errorText.setText("Неверный ключ, введите ключ повторно!");
				super.focusItem(errorText);
				super.setLeftCommand(enterKeyCommand);
				return;
			} catch(Exception any) { }
			// Reached only through an exception; this message also states the digits-only format
			// and alerts the user.
			errorText.setText("Неверный ключ, введите ключ повторно! "
			                  +"Ключ состоит только из цифр 0-9 без дефисов!");
			super.focusItem(errorText);
			super.alertUser();
			super.setLeftCommand(enterKeyCommand);
			return;
		}
		super.handleCommand(cmd);
	}
	public final void show() {
		int key=AppConfig.key;
		LicenseChecker checker=AppConfig.checker;
		// Runs the license check, then compares the configured key with the checker's computed
		// one; on a match the purchase entry is shown in the main menu and the screen returns to
		// root without appearing.
		LicenseCheck.run();
		if(key==checker.computeKey()) {
			MainMenu.getInstance().showPurchase();
			super.returnToRoot();
			return;
		}
		super.show();
	}
	/**
	 * These static accessors let the anonymous countryChoice and keyInput classes reach the
	 * screen's members.
	 */
	public static String[] getTariffs(ActivationScreen screen) {
		return screen.tariffs;
	}
	public static WrappedText getHelpText() {
		return helpText;
	}
	public static void onKeyEntered(ActivationScreen screen) {
		screen.runActivate();
	}
}
