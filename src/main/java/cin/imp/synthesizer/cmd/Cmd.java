/*
 * Base of every generated command; each subclass returns its Java source text from getCmd.
 */
package cin.imp.synthesizer.cmd;

public abstract class Cmd
{
	public abstract String getCmd();
	
}
