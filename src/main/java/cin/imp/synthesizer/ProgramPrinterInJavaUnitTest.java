/*
 * Emits the same class layout as its parent, but as a Java main taking args, with declarations
 * from declareVarForJavaUnitTest and a trailing check that prints Passed or Failed.
 */
package cin.imp.synthesizer;

import cin.imp.synthesizer.cmd.Cmd;
import cin.imp.synthesizer.var.Var;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProgramPrinterInJavaUnitTest extends ProgramPrinter {

	public ProgramPrinterInJavaUnitTest(Cmd cmd, HashMap<String, Var> dec, String n) {
		super(cmd, dec, n);
	}

	@Override
	protected String getProgram() {
		String nLine = System.lineSeparator();
		StringBuilder programString = new StringBuilder();
		programString.append("public class "+name.substring(0,name.indexOf("."))+" {"+ nLine);
		programString.append("public static void main(String[] args) {"+ nLine);
		programString.append(nLine);
		
		Set<Map.Entry<String,Var>> declarationsSet = declarations.entrySet();
		for(Map.Entry<String,Var> v : declarationsSet) 
		{
			programString.append(v.getValue().declareVarForJavaUnitTest()+nLine);
		}
		programString.append(nLine);
		programString.append(program.getCmd()+nLine);
		programString.append(nLine);
		// The check compares a variable named OutLoc with args[0] parsed as an int, so the
		// generated program needs OutLoc in scope and at least one argument; the "\n" breaks are
		// fine because identation splits lines with Scanner.nextLine.
		String javaUnitTeststr = 
				"if(OutLoc==Integer.parseInt(args[0])) {\n" + 
				"System.out.println(\"Passed :) Expected: \"+args[0]+\". Returned: \"+ OutLoc +\". \");\n" + 
				"} else {\n" + 
				"System.out.println(\"Failed :( Expected: \"+args[0]+\". Returned: \"+ OutLoc +\". \");\n" + 
				"}\n";
		programString.append(javaUnitTeststr);
		
        programString.append("}"+nLine+"}"+nLine);
        String result = programString.toString();
        result = identation(result);
		return result;
	}
	
	
}
