/**
 * Form screen that maps the left and right soft keys to SoftCommands. If the selected item is a
 * CommandWidget, its command replaces the left command. The screen also handles two shared back
 * commands: backCommand shows parentScreen, and rootBackCommand shows the static root screen set
 * by setRootScreen. Soft-key labels are pushed only when a label reference changes.
 */
public class NavigationScreen 
													extends FormScreen
{
	public static final SoftCommand 
				backCommand = 
							new SoftCommand("Назад");
	public static final SoftCommand rootBackCommand = 
							new SoftCommand("Назад");

	public Screen parentScreen = null;

	private static Screen rootScreen = null;

	private SoftCommand leftCommand = null;
	public SoftCommand rightCommand = null;
	public SoftCommand secondaryCommand = null;
	private String lastLeftLabel = null;
	private String lastRightLabel = null;

	public NavigationScreen()
	{
		this(null);
	}

	public NavigationScreen(Screen parent)
	{
		super();
		// A null parent makes the screen its own parent, so backCommand just shows it again.
		// goBack reaches returnToRoot only if parentScreen is later assigned null.
		parentScreen = 
				null == parent?this : parent;
	}

	public void handleCommand(SoftCommand cmd)
	{
		if (cmd == backCommand)
		{
			goBack();
		}
		else if (cmd == rootBackCommand)
		{
			returnToRoot();
		}
	}

	public static void setRootScreen(
												Screen screen)
	{
		rootScreen = screen;
	}

	public final void goBack()
	{
		if (null != parentScreen)
			parentScreen.show();
		else
			returnToRoot();
	}

	public static void returnToRoot()
	{
		if (null != rootScreen)
			rootScreen.show();
	}

	public final void select(int index)
	{
		super.select(index);
		// Selection can change which item supplies the left command, so the labels are recomputed
		// after every select.
		updateLabels();
	}

	private void updateLabels()
	{
		String label = null;
		String rightLabel = null;
		SoftCommand leftCmd = 
					this.getLeftCommand();
		SoftCommand rightCmd = this.rightCommand;
		if (null != leftCmd)
			label = leftCmd.label;
		if (null != rightCmd)
			rightLabel = rightCmd.label;
		// Compares references, not contents. A new String with equal text still triggers
		// setSoftKeyLabels.
		if (label != lastLeftLabel || 
					rightLabel != lastRightLabel)
		{
			setSoftKeyLabels(label,rightLabel);
			lastLeftLabel = label;
			lastRightLabel = rightLabel;
		}
	}

	public final SoftCommand getLeftCommand()
	{
		SoftCommand cmd = leftCommand;
		Widget item = null;
		//the selected item may supply its own command
		int i = getSelectedIndex();
		// The selected item's command is used even if it is null, which hides the screen's own
		// left command.
		if (i >= 0 &&
			(item = getItem(i))
				instanceof CommandWidget)
			cmd = ((CommandWidget)item).getCommand();
		return cmd;
	}

	public final void setLeftCommand(SoftCommand cmd)
	{
		leftCommand = cmd;
		updateLabels();
	}

	public final void setRightCommand(SoftCommand cmd)
	{
		rightCommand = cmd;
		updateLabels();
	}

	public void onKeyPressed(int code)
	{
		switch(code)
		{
		// Key code -8 and '5' first pass to an interactive selected item, then also run
		// secondaryCommand if one is set.
		case -8:
		case '5':
			Widget active = getItem(getSelectedIndex());
			if (null != active && active.isInteractive())
				active.handleKey(code);
			if (null != secondaryCommand)
				handleCommand(secondaryCommand);
			break;
		default:
			super.onKeyPressed(code);
		}
	}

	public final void addItem(Widget widget)
	{
		append(widget);
	}

	public final void insertItem(Widget widget,
																	int pos)
	{
		insert(widget, pos);
	}

	public final void runLeftCommand() 
	{
		SoftCommand cmd = this.getLeftCommand();
		if (null != cmd)
		{
			handleCommand(cmd);
		}
	}
	
	public final void runRightCommand() 
	{
		SoftCommand cmd = this.rightCommand;
		if (null != cmd)
		{
			handleCommand(cmd);
		}
	}
}
