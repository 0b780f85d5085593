import java.util.Random;

/**
 * This phone's device code: two numbers made once and kept in a record store.
 */
public final class DeviceCode
{
	private static int[] parts = null;

	/**
	 * The two parts; the second is below 10000.
	 */
	public static int[] getParts()
	{
		// Cached after the first call: read from the store, or made and saved once.
		if (null == parts)
			parts = LicenseCheck.read("device");
		if (null == parts)
		{
			Random random = new Random(System.currentTimeMillis());
			// First part is 1000 to 9999 and second 0 to 9999; Math.abs makes the negative
			// remainders of nextInt positive.
			parts = new int[] {1000 + Math.abs(random.nextInt() % 9000), Math.abs(random.nextInt() % 10000)};
			LicenseCheck.write("device", parts);
		}
		return parts;
	}
}
