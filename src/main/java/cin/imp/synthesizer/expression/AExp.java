/*
 * Renders a binary arithmetic expression with a variable on the left and raw text on the right.
 * For example, operator + with variable x and text 1 gives x + 1.
 */
package cin.imp.synthesizer.expression;

import cin.imp.synthesizer.var.Var;

public class AExp extends Exp
{

	private final String operator;
	private Var lhs;
	private String rhs;

	public AExp(String op, Var lhsVar, String rhsText)
	{
		this.lhs = lhsVar;
		this.rhs = rhsText;
		this.operator = op;
	}

	public Var getLhs()
	{
		return lhs;
	}

	public void setLhs(Var lhs)
	{
		this.lhs = lhs;
	}

	public String getRhs()
	{
		return rhs;
	}

	public void setRhs(String rhs)
	{
		this.rhs = rhs;
	}

	@Override
	public String getExp()
	{
		return lhs.getName() + " " + operator + " " + rhs;
	}

}
