/*
 * Builds the top-level menu, where each entry wraps a screen or an inline action. Icons load only
 * on screens wider than 170 pixels. An activation entry is added only when AppConfig.key differs
 * from the key that AppConfig.checker computes, so the checker must be set before construction.
 * The constructor stores itself in a static field, so getInstance returns the most recently built
 * menu.
 */
import javax.microedition.lcdui.Image;

public final class MainMenu extends MenuBase
{
    /**
     * Field initialisers run before the constructor body, so these screens already exist when
     * their items are created below.
     */
    private final ArticleSearchScreen codeScreen = new ArticleSearchScreen(this);
    private final ThemeScreen themeScreen = new ThemeScreen(this);
    private final ProjectsScreen projectsScreen = 
						new ProjectsScreen(this);
	private final FrnScreen frnScreen = new FrnScreen(this);
	private MenuItem buyItem = null;
	private final AboutScreen aboutScreen = new AboutScreen(this);

    private static MainMenu instance = null;

	public MainMenu()
    {
		setTitle("Штрафы РФ");
        setSoftKeyLabels("ОК", "Помощь");

		//add all items at runtime
		MenuItem fineItem, codesItem, themeItem,
					 regionItem, gibddItem, medItem,
					 projItem, friendItem, aboutItem, 
					 exitItem;
		fineItem = new MenuItem(new MenuAction(){
			public final String getTitle() { return "Все штрафы";}
			public final void execute()
			{
				// Each activation creates a new FinesScreen instead of reusing one.
				new FinesScreen(MainMenu.this).open(0);
			}
		});
		codesItem = new MenuItem(codeScreen);
        themeItem = new MenuItem(themeScreen);
		regionItem = new MenuItem(RegionCatalog.getInstance(this));
		gibddItem = new MenuItem(GibddScreen.getInstance(this));
        medItem = new MenuItem(MedicalScreen.getInstance(this));
		projItem = new MenuItem(this.projectsScreen);
        friendItem = new MenuItem(this.frnScreen);
        aboutItem = new MenuItem(this.aboutScreen);
        exitItem = new MenuItem(new ExitAction());
		//add buy menu item if necessary
		if (AppConfig.key !=
			AppConfig.checker.computeKey())
		{
			// buyItem stays null unless the key check fails. The icon and append steps below
			// repeat the same check, so they only touch it when it exists.
			buyItem = 
				new MenuItem(new MenuAction(){
					public final String getTitle()
					{
						return "Активация";
					}
					public final void execute()
					{
						new ActivationScreen(
							MainMenu.this).show();
					}
				});
		}
		//assign icons according to screen width
		if (getWidth() > 170)
		{
			fineItem.setFocusIcon(loadImage("istrafyb.png"));
			fineItem.icon = loadImage("istrafy.png");
			codesItem.setFocusIcon(loadImage("ikoapb.png"));
			codesItem.icon = loadImage("ikoap.png");
			themeItem.setFocusIcon(loadImage("ithemeb.png"));
			themeItem.icon = loadImage("itheme.png");
			regionItem.setFocusIcon(loadImage("iregionb.png"));
			regionItem.icon = loadImage("iregion.png");
			gibddItem.setFocusIcon(loadImage("igibddb.png"));
			gibddItem.icon = loadImage("igibdd.png");
			medItem.setFocusIcon(loadImage("imedb.png"));
			medItem.icon = loadImage("imed.png");
			projItem.setFocusIcon(loadImage("iourprjb.png"));
			projItem.icon = loadImage("iourprj.png");
			friendItem.setFocusIcon(loadImage("ifrnb.png"));
			friendItem.icon = loadImage("ifrn.png");
			aboutItem.setFocusIcon(loadImage("iaboutb.png"));
			aboutItem.icon = loadImage("iabout.png");
			exitItem.setFocusIcon(loadImage("iexitb.png"));
			exitItem.icon = loadImage("iexit.png");
			if (AppConfig.key !=
				AppConfig.checker.computeKey())
			{
				buyItem.setFocusIcon(loadImage("ibuyb.png"));
				buyItem.icon = loadImage("ibuy.png");
			}
		}

		//add all items to the menu screen
		addItem(fineItem);
        addItem(codesItem);
        addItem(themeItem);
		// The activation entry goes third, after the theme entry. append adds it to the same list
		// that addItem fills.
		if (AppConfig.key !=
				AppConfig.checker.computeKey())
			append(buyItem);
		addItem(regionItem);
		addItem(gibddItem);
        addItem(medItem);
        addItem(friendItem);
        addItem(projItem);
        addItem(aboutItem);
        addItem(exitItem);
		instance = this;
    }

	/**
	 * Returns null on any failure, including a missing resource, so an item simply has no icon.
	 */
	private static Image loadImage(
									String name)
	{
		try
		{
			return Image.createImage(
				"/images/" + name);
		}
		catch(Throwable t)
		{
			return null;
		}
	}

	public final void showHelp()
    {
        AppConfig.navigator
			.openHelp(this, "/1.hlp");
    }

	/**
	 * Focuses the activation entry. When the key matched, buyItem is null.
	 */
	public final void showPurchase()
    {
        focusItem(buyItem);
    }

	/**
	 * Null until the first MainMenu has been constructed.
	 */
	public static MainMenu getInstance()
	{
		return instance;
	}
}
