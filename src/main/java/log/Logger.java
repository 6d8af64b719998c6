/*
 * Prints each log message to standard output; the private constructor blocks instances.
 */
package log;

public class Logger
{
	private Logger()
	{

	}

	public static void log(String msg)
	{
		System.out.println(msg);
	}
}
