/**
 * Lets the user type a region number with digit keys and asks the parent RegionCatalog to select
 * entries by that prefix. The digits are held in the text field's hint. Either soft key deletes
 * the last digit instead of running a command. Other keys, such as -8, go to NavigationScreen,
 * where -8 runs findCommand as the secondary command.
 */
public final class RegionSearchScreen
										extends NavigationScreen
{
	private TextField numberField = null;
	private WrappedText hint = null;
	private SoftCommand findCommand = 
				new SoftCommand("Найти");
	private RegionCatalog regionList;

	public RegionSearchScreen(
					RegionCatalog parent)
	{
		numberField = new TextField();
		numberField.setLatinMode();
		setTitle("Поиск региона");
        hint = new WrappedText(
            "Введите номер региона:");
		// This is needed because the implicit super() call has already set parentScreen to this
		// screen.
		parentScreen = parent;
        append(hint);
		append(numberField);
        setLeftCommand(findCommand);
        setRightCommand(backCommand);
        this.secondaryCommand = findCommand;
		this.regionList = parent;
	}
    public final void handleCommand(
						SoftCommand cmd)
    {
        if (cmd == this.findCommand)
        {
            // The typed digits live in the field's hint, which onKeyPressed rebuilds, not in its
            // edited text.
            String prefix = 
                this.numberField.getHint();
            regionList.selectByPrefix(prefix);
        }
        else
        {
            super.handleCommand(cmd);
        }
    }
    
    public final void onKeyPressed(int keyCode)
    {
        if (
            (keyCode >= '0' && keyCode <='9')
            || keyCode ==
                    MultiTapKeys.getRightSoftKey()
            || keyCode ==
                    MultiTapKeys.getLeftSoftKey()
            )
        {
            String current = 
                numberField.getHint();
            if (keyCode ==
                    MultiTapKeys.getRightSoftKey()
                ||
                    keyCode ==
                     MultiTapKeys.getLeftSoftKey()
                )
            {
                // On an empty hint a soft key does nothing, so deletion cannot go below zero
                // characters.
                if (current.length() > 0)
                {
            		current = 
                current.substring(0, current.length() - 1);
		            this.numberField
		                .setHint(current);
                }
            }
            else
            {
                // keyCode - '0' turns a key code into its digit, for example '7' gives 7.
                current += "" + (keyCode-'0');
	            this.numberField.setHint(current);
            }
            // Redraws so the changed hint is visible at once.
            refresh();
        }
        else
        {
            super.onKeyPressed(keyCode);
        }
    }
}
