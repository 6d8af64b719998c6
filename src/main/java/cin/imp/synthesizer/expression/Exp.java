/*
 * Base of every expression; getExp returns the expression as Java source text.
 */
package cin.imp.synthesizer.expression;

public abstract class Exp
{
	public abstract String getExp();

	
}
