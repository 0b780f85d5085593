/**
 * Math helpers that CLDC 1.1 lacks.
 */
public final class MathUtil
{
	public static long round(double value)
	{
		// Halves round upward: 2.5 gives 3 and -2.5 gives -2.
		return (long)Math.floor(value + 0.5);
	}
}
