import javax.microedition.rms.RecordStore;

/**
 * Loads the stored activation key; keeps small int records in the phone's record stores.
 */
public final class LicenseCheck
{
	/**
	 * Sets AppConfig.key to the stored key, 0 when none is stored.
	 */
	public static void run()
	{
		int[] key = read("key");
		// 0 stands for no stored key.
		AppConfig.key = null == key ? 0 : key[0];
	}

	/**
	 * The ints of the store's first record, or null when there is none.
	 */
	public static int[] read(String name)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			try
			{
				// openRecordStore with true creates a missing store, which is empty and reads as
				// no record.
				if (0 == store.getNumRecords())
					return null;
				// Record ids start at 1, so this is the first record added.
				byte[] data = store.getRecord(1);
				int[] values = new int[data.length / 4];
				// Big-endian: bytes 00 00 04 D2 give 1234. A length that is not a multiple of four
				// throws, and read returns null.
				for (int i = 0; i < data.length; i++)
					values[i / 4] = (values[i / 4] << 8) | (data[i] & 0xFF);
				return values;
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			// Any store failure reads the same as no record.
			return null;
		}
	}

	/**
	 * Stores the ints as the store's first record.
	 */
	public static void write(String name, int[] values)
	{
		byte[] data = new byte[values.length * 4];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte)(values[i / 4] >> (24 - 8 * (i % 4)));
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			// One record per store; later writes overwrite it.
			if (0 == store.getNumRecords())
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
