/*
 * Renders a comparison of two text operands, e.g. operator >= with a and 3 gives a >= 3.
 */
package cin.imp.synthesizer.expression;

public class ComparatorExp extends BExp
{

	private final String operator;

	public ComparatorExp(String op, String lhsText, String rhsText)
	{
		this.lhs = lhsText;
		this.rhs = rhsText;
		this.operator = op;
	}

	

	@Override
	public String getExp()
	{
		return lhs + " " + operator + " " + rhs;
	}

}
