/**
 * One fine record: the offence, its article, its theme, the penalty and the letters of its notices.
 */
public final class SignEntry
{
	public String caption = null;
	public String number = null;
	public String section = null;
	public String body = null;
	/**
	 * Each character is a key passed to PenaltyTable.penaltyFor.
	 */
	public String note = null;
}
