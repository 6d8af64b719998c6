/*
 * Renders an assignment as one Java statement, joining the variable's name with the right-hand
 * expression's text.
 */
package cin.imp.synthesizer.cmd;

import cin.imp.synthesizer.expression.Exp;
import cin.imp.synthesizer.var.Var;

public class AssignE extends Cmd
{

	private Var lhs;
	private Exp rhs;

	public AssignE(Var lhsVar, Exp rhsExp)
	{
		this.lhs = lhsVar;
		this.rhs = rhsExp;
	}

	public Var getLhs()
	{
		return lhs;
	}

	public void setLhs(Var lhs)
	{
		this.lhs = lhs;
	}

	public Exp getRhs()
	{
		return rhs;
	}

	public void setRhs(Exp rhs)
	{
		this.rhs = rhs;
	}

	@Override
	public String getCmd()
	{
		// For a variable named x and an expression rendering x + 1, this gives x = x + 1;
		return lhs.getName() + " = " + rhs.getExp() + ";";
	}
	

	

}
