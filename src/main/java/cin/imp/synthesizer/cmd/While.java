/*
 * Renders a while loop whose body is looked up by key in a shared command map. The loop stops once
 * its condition fails or five seconds of wall-clock time pass, whichever comes first.
 */
package cin.imp.synthesizer.cmd;

import cin.imp.synthesizer.expression.BExp;

import java.util.HashMap;

public class While extends Cmd
{
	
	private BExp bExp;
	private HashMap<String, Cmd> commandsMapping;
	private  String wbody;
	
	public While(BExp exp, String pBody, HashMap<String, Cmd> pCommandsMapping)
	{
		super();
		this.bExp = exp;
		this.commandsMapping=pCommandsMapping;
		this.wbody=pBody;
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
		String result = "";
		String nLine = System.lineSeparator();
		// the generated loop is bounded by a five-second timeout
		long idStartEnd = System.nanoTime();
		result += "long start"+ idStartEnd  + " = System.currentTimeMillis();" + nLine;
		result += "long end"+ idStartEnd  + " = start"+ idStartEnd  + " + 5*1000;" + nLine;
		
		
		// An empty condition gives a loop bounded only by the deadline.
		if(this.bExp.getExp().isEmpty()){
			result += "while(System.currentTimeMillis()<end" + idStartEnd  + ") {" +nLine ;
		}
		else{
			result += "while(" + this.bExp.getExp() + " && (System.currentTimeMillis()<end" + idStartEnd  + ") ) {" +nLine ;
		}
		
		// The body key must be present in the map, since its lookup result is used directly.
		result += this.commandsMapping.get(wbody).getCmd()   +nLine ;
		result += "}";
		return result;
	}
}
