/**
 * Applies a key typed on the activation screen.
 */
public final class KeyActivator
{
	/**
	 * Packs the key's two parts as the device code is packed; a key that passes the check is
	 * stored and the user returns to the main menu, any other is dropped and the stored key stays.
	 */
	public static void activate(int[] key)
	{
		int previous = AppConfig.key;
		// Parts 1234 and 567 give 12340567.
		AppConfig.key = key[0] * 10000 + key[1];
		if (AppConfig.key != AppConfig.checker.computeKey())
		{
			// A failed attempt leaves the earlier key in force.
			AppConfig.key = previous;
			return;
		}
		LicenseCheck.write("key", new int[] {AppConfig.key});
		NavigationScreen.returnToRoot();
	}
}
