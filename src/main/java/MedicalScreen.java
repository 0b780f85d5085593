/**
 * What a driver should know of being sent to a medical examination.
 */
public final class MedicalScreen extends NavigationScreen
{
	private static MedicalScreen instance = null;

	public static MedicalScreen getInstance(Screen parent)
	{
		// Built once, so the text is read only the first time and later parents are ignored.
		if (null == instance) instance = new MedicalScreen(parent);
		return instance;
	}

	private MedicalScreen(Screen parent)
	{
		super(parent);
		setTitle("Медосвидетельствование");
		append(new WrappedText(ResourceReader.readTextFile("/medical.txt")));
		setRightCommand(backCommand);
	}
}
