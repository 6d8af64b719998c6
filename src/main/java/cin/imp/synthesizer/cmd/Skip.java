/*
 * Renders the empty command, which adds an empty string to the generated source.
 */
package cin.imp.synthesizer.cmd;

public class Skip extends Cmd
{

	@Override
	public String getCmd()
	{
		return "";
	}

}
