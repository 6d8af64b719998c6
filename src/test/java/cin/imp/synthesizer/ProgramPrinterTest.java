/*
 * Builds a Cond by hand and compares the whole text ProgramPrinter writes and returns.
 */
package cin.imp.synthesizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cin.imp.synthesizer.cmd.AssignE;
import cin.imp.synthesizer.cmd.Cmd;
import cin.imp.synthesizer.cmd.Cond;
import cin.imp.synthesizer.expression.BExp;
import cin.imp.synthesizer.expression.ExpressionsCreator;
import cin.imp.synthesizer.var.Var;

import java.nio.file.Path;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramPrinterTest {

	@Test
	void blocksAreIndentedAndElseStandsWithItsIf(@TempDir Path dir) throws Exception {
		ExpressionsCreator creator = ExpressionsCreator.getInstance();
		Var x = new Var("x$0", "imp/IntVar", "x");
		HashMap<String, Cmd> commands = new HashMap<>();
		// Cond finds its branches through these keys in the commands map.
		commands.put("then", new AssignE(x, creator.createAExp("imp/syntax/Add", x, "1")));
		commands.put("else", new AssignE(x, creator.createAExp("imp/syntax/Mult", x, "x")));
		Cmd cond = new Cond((BExp) creator.createBExp("imp/syntax/GTH", "x", "0"), "then", "else", commands);
		HashMap<String, Var> declarations = new HashMap<>();
		declarations.put("x$0", x);
		// The class takes its name P from the output name P.cs.
		String program = new ProgramPrinter(cond, declarations, "P.cs").writeFile(dir.resolve("P.cs").toString());
		// Expected layout: the declaration int x = 0 first, tab-only spacer lines, one more tab
		// per nested block, else on the closing brace's line, and a final line separator.
		assertEquals(String.join(System.lineSeparator(), "public class P {", "\tpublic static void Main() {", "\t\t",
				"\t\tint x = 0;", "\t\t", "\t\tif(x > 0) {", "\t\t\tx = x + 1;", "\t\t} else {", "\t\t\tx = x * x;",
				"\t\t}", "\t\t", "\t}", "}", ""), program);
	}
}
