/*
 * Builds the source of a class with one Main method from a command tree and its variable
 * declarations, re-indents it by brace depth, and writeFile saves and returns that text.
 */
package cin.imp.synthesizer;

import cin.imp.synthesizer.cmd.Cmd;
import cin.imp.synthesizer.var.Var;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class ProgramPrinter {
	protected Cmd program;
	protected HashMap<String, Var> declarations;
	protected String name;
	
	public ProgramPrinter(Cmd cmd, HashMap<String, Var> dec, String n){
		program = cmd;
		declarations = dec;
		name = n;
	}
	
	protected String getProgram() {
		String nLine = System.lineSeparator();
		StringBuilder programString = new StringBuilder();
		// The name needs a dot, or substring(0, -1) throws; "prog.cs" yields class prog.
		programString.append("public class "+name.substring(0,name.indexOf("."))+" {"+ nLine);
		programString.append("public static void Main() {"+ nLine);
		programString.append(nLine);
		
		Set<Map.Entry<String,Var>> declarationsSet = declarations.entrySet();
		// Declarations come out in the HashMap's iteration order, not the order they were added.
		for(Map.Entry<String,Var> v : declarationsSet) 
		{
			programString.append(v.getValue().declareVar()+nLine);
		}
		programString.append(nLine);
		programString.append(program.getCmd()+nLine);
		programString.append(nLine);

        programString.append("}"+nLine+"}"+nLine);
        String result = programString.toString();
        result = identation(result);
		return result;
	}
	
	protected String identation(String source) {
		String result = "";
		Scanner in = new Scanner(source);
		int tab = 0;
		String line = "";
		while (in.hasNext()) {
			line = in.nextLine();
			// Braces are counted by how much the line shrinks when they are removed; for "} else
			// {" both counts are 1, so the line gets one tab less and the depth stays unchanged.
			int countBegin = line.length() - line.replace("{", "").length();
		    int countEnd = line.length() - line.replace("}", "").length();
		    boolean decreased = line.contains("}") && tab > 0;
		    if(decreased) {
		    	tab--;
		    }
		    for (int i = 0; i < tab; i++) {
		    	result += "\t";
		    }
		    if(decreased) {
		    	tab++;//restore before applying the brace balance
		    }
		    tab += (countBegin-countEnd);
		    result += line + System.lineSeparator();
						
		}
		return result;
		
	}
	
	/**
	 * The parameter is only the output path, and the class name still comes from the field; if
	 * opening fails the stack trace is printed and the text is still returned.
	 */
	public String writeFile(String name){

		PrintWriter out = null;
		String prog = getProgram();
		try {
			out = new PrintWriter(new File(name));
			out.print(prog);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}  finally{
			if (out != null){
				out.flush();
				out.close();
			}
		}
		
		return prog;
	}
}
