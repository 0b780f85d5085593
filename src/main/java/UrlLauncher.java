/**
 * Hands an address to the phone's browser.
 */
public final class UrlLauncher
{
	public static void open(String url)
	{
		try
		{
			// Failures are only printed; the caller is not told.
			AppContext.midlet.platformRequest(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
