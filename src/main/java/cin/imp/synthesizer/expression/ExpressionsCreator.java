/*
 * Single shared factory that turns type strings into expression objects by substring match.
 * createBExp returns comparator expressions, and createAExp returns arithmetic expressions on a
 * variable. Both throw TypeNotFoundException for any string matching none of their markers.
 */
package cin.imp.synthesizer.expression;

import cin.imp.synthesizer.exceptions.TypeNotFoundException;
import cin.imp.synthesizer.var.Var;

public class ExpressionsCreator
{

	private static ExpressionsCreator instance;

	private ExpressionsCreator()
	{
	}

	// getInstance() method to return the instance of the class .
	public static synchronized ExpressionsCreator getInstance()
	{
		// Synchronizing the method keeps concurrent first calls from creating two instances.
		if (instance == null)
		{
			instance = new ExpressionsCreator();
		}
		return instance;
	}

	public Exp createBExp(String type, String lhs, String rhs) throws TypeNotFoundException
	{
		Exp exp = null;

		// The checks run in order and the first match wins, so a type containing several markers
		// gets the earliest one. For example, a type containing both GEQ and /EQ becomes >=.
		if(type.contains("GEQ"))
		{	
			exp = new ComparatorExp(">=", lhs, rhs);
		}
		else if(type.contains("NEQ"))
		{	
			exp = new ComparatorExp("!=", lhs, rhs);
		}
		else if(type.contains("LEQ"))
		{	
			exp = new ComparatorExp("<=", lhs, rhs);
		}
		else if(type.contains("GTH"))
		{	
			exp = new ComparatorExp(">", lhs, rhs);
		}
		else if(type.contains("/EQ"))
		{	
			exp = new ComparatorExp("==", lhs, rhs);
		}
		else
		{
			throw new TypeNotFoundException("Could not create the boolean expression " + type);
		}
		return exp;
	}

	public Exp createAExp(String type, Var var, String rhs) throws TypeNotFoundException
	{

		Exp exp = null;

		// Matching is by substring, so a type containing imp/syntax/Add anywhere yields +.
		if (type.contains("imp/syntax/Add"))
		{	
			exp = new AExp("+", var, rhs);
		}
		else if (type.contains("imp/syntax/Sub"))
		{	
			exp = new AExp("-", var, rhs);
		}
		else if (type.contains("imp/syntax/Mult"))
		{	
			exp = new AExp("*", var, rhs);
		}
		else
		{
			throw new TypeNotFoundException("Could not create the expression " + type);
		}
		return exp;
	}

}
