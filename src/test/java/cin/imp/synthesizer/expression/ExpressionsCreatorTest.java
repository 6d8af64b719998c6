/*
 * Checks which operator ExpressionsCreator builds for each sig label and which labels it refuses.
 */
package cin.imp.synthesizer.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cin.imp.synthesizer.exceptions.TypeNotFoundException;
import cin.imp.synthesizer.var.Var;

import org.junit.jupiter.api.Test;

class ExpressionsCreatorTest {

	private final ExpressionsCreator creator = ExpressionsCreator.getInstance();

	@Test
	void comparisonsContainingEqAreNotTakenForEq() throws Exception {
		// GEQ, NEQ and LEQ all contain EQ, yet each must get its own operator.
		assertEquals("a >= 3", creator.createBExp("imp/syntax/GEQ", "a", "3").getExp());
		assertEquals("a != 3", creator.createBExp("imp/syntax/NEQ", "a", "3").getExp());
		assertEquals("a <= 3", creator.createBExp("imp/syntax/LEQ", "a", "3").getExp());
		assertEquals("a == b", creator.createBExp("imp/syntax/EQ", "a", "b").getExp());
	}

	@Test
	void unknownLabelsThrow() {
		Var y = new Var("y$0", "imp/IntVar", "y");
		// createBExp refuses LTH and arithmetic labels such as Add, and createAExp needs the full
		// imp/syntax/ prefix.
		assertThrows(TypeNotFoundException.class, () -> creator.createBExp("imp/syntax/LTH", "a", "b"));
		assertThrows(TypeNotFoundException.class, () -> creator.createBExp("imp/syntax/Add", "a", "b"));
		assertThrows(TypeNotFoundException.class, () -> creator.createAExp("syntax/Add", y, "1"));
	}
}
