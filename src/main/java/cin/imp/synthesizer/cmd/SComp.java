/*
 * Renders a sequence of two commands joined by a line separator. Both commands are looked up by
 * key in a shared map when getCmd runs, so both keys must be present then.
 */
package cin.imp.synthesizer.cmd;

import java.util.HashMap;

public class SComp extends Cmd
{

	private HashMap<String, Cmd> commandsMapping;
	
	private String cur;
	private String next;
	
	public SComp(String cur, String next, HashMap<String, Cmd> pCommandsMapping)
	{
		super();
		this.cur = cur;
		this.next = next;
		this.commandsMapping =pCommandsMapping;
	}

	@Override
	public String getCmd()
	{
		return this.commandsMapping.get(cur).getCmd() + System.lineSeparator() + this.commandsMapping.get(next).getCmd();
	}
}
