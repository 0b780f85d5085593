/**
 * The maker's other programs: where to find them.
 */
public final class ProjectsScreen extends NavigationScreen
{
	public ProjectsScreen(Screen parent)
	{
		super(parent);
		setTitle("Наши проекты");
		// Read on every construction, unlike MedicalScreen which keeps one instance.
		append(new WrappedText(ResourceReader.readTextFile("/projects.txt")));
		setRightCommand(backCommand);
	}
}
