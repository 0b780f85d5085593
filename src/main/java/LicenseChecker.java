/**
 * Derives an integer key from the version digits, the device code, the stored AppConfig.key and
 * fixed modular-power constants. MainMenu compares the result with AppConfig.key to decide whether
 * to show activation.
 */
public final class LicenseChecker
{
	public final int computeKey()
	{
		char[] magic = new String(
			"%**wfhnw743jf8eg").toCharArray();
		long []key = {0L, 0L};
		for (int i = 0; i < 8*2; ++i)
		{
			int b = (int)(magic[i] ^
				((key[i >> 3] >> ((i&0x07)*8))
												&0xFFFF));
			magic[i] = (char)b;
		}
		//parse app version
		StringBuffer verBuf = 
						new StringBuffer();
		int dotsMet = 0;
		// Collects digits until the second '-': "1-2-3" yields "12".
		for(int i=0; i < AppConfig.version.length(); ++i)
		{
			char c = AppConfig.version.charAt(i);
			if (c >= '0' && c <= '9')
				verBuf.append(c);
			else if('-' == c)
				++dotsMet;
			if (2 == dotsMet)
				break;
		}
		long intVersion = Integer.parseInt(
				verBuf.toString());
		long versionMask = intVersion ^ 
						AppConfig.key;
		
		//combine the device code with both key parts
		int[] parts = DeviceCode.getParts();
		long deviceCode = parts[0] * 10000 + parts[1];
		long bnumber = ModArith.modPow(
			deviceCode,
			ModArith.modPow(
				key[0],
				1949336803L,
				2146253933L) ^ AppConfig.key,
			ModArith.modPow(
				key[1],
				1476651527L,
				2146253819L) ^ AppConfig.key);
		
		return (int)(bnumber ^ versionMask);
	}
}
