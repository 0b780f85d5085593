/**
 * Static settings and shared objects that the screens read directly: the about text, site address,
 * logo path, navigator, license checker, stored key and version strings.
 */
public final class AppConfig
{
	public static String message = null;
	public static String siteUrl = 
        "http://wap.mobilesoft.example/?shtrafy";
	public static String logoPath = 
						"/images/logo.png";
	public static final Navigator navigator =
											new Navigator();
	public static LicenseChecker checker = 
											null;
	public static int pendingFlag = 0;

	public static int key = 0;

	public static String version = "?";
	public static String build = "?";
}
