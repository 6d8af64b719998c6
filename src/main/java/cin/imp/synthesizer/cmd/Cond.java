/*
 * Renders an if statement whose branches are other commands, looked up by key in a map shared with
 * the other commands. The branches are therefore resolved only when getCmd runs, not when the Cond
 * is built.
 */
package cin.imp.synthesizer.cmd;

import cin.imp.synthesizer.expression.BExp;

import java.util.HashMap;

public class Cond extends Cmd
{
	private BExp bExp; 
	private HashMap<String, Cmd> commandsMapping;

	private String then;
	private String elsen;
	
	public Cond(BExp exp, String pThen, String pElse,  HashMap<String, Cmd> pCommandsMapping)
	{
		super();
		this.bExp = exp;
		this.commandsMapping =pCommandsMapping;
		this.then=pThen; 
		this.elsen= pElse;
		
	}

	public BExp getbExp() {
		return bExp;
	}

	public void setbExp(BExp bExp) 
	{
		this.bExp = bExp;
	}

	
	@Override
	public String getCmd()
	{
		String result ="";
		String nLine = System.lineSeparator();
		result = "if(" + this.bExp.getExp() + ") {" + nLine ;
		// The then key must be present in the map, since its lookup result is used directly.
		result += this.commandsMapping.get(then).getCmd()  +nLine ;
		result += "}";
		
		// A key missing from the map gives null, and then the else block is left out entirely.
		Cmd elseCmd = this.commandsMapping.get(elsen); 
		if(elseCmd!= null)
		{
			result += " else {" +nLine ;
			result += elseCmd.getCmd()+nLine ;
			result +="}";
		}
		
		
		return result;
	}
}
