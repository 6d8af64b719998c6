/*
 * Holds a variable's name and its type, with the type rewritten to Java form, and renders
 * declarations for it. Only variables whose converted type is int get a declaration; any other
 * type gives an empty string.
 */
package cin.imp.synthesizer.var;

public class Var
{
	private String name;
	private String type;

	
	public Var( String impName, String varType, String varName)
	{
		super();
		this.name = varName;
		this.type = convertType(varType);
	}
	

	public String getName()
	{
		return name;
	}

	

	public String getType()
	{
		return type;
	}

	

	public String declareVar()
	{ 
		if(!this.type.equals("int"))
			return "";
		
		return this.type + " " +this.name + " = 0;"   ;
	}
	
	public String declareVarForJavaUnitTest()
	{ 
		if(!this.type.equals("int"))
			return "";
		
		// input variables are read from the command-line arguments
		if (this.name.contains("InLoc"))
			return "Integer " +this.name + " = Integer.parseInt(args[" +this.name.replace("InLoc", "") + "]);";
		return "Integer " +this.name + " = 0;";
	}

	
	
	private String convertType(String varType)
	{
		// Every occurrence of imp/IntVar becomes int, so exactly imp/IntVar converts to int and
		// other types pass through unchanged.
		return varType.replace("imp/IntVar", "int");
	}
}
