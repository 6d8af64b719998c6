/*
 * Base for boolean expressions, holding both operands as raw text for subclasses.
 */
package cin.imp.synthesizer.expression;

public abstract class BExp extends Exp
{
	protected String lhs;
	protected String rhs;
}
