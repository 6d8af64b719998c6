package cin.imp.synthesizer;

import cin.imp.synthesizer.cmd.Cmd;
import cin.imp.synthesizer.var.Var;

import java.util.HashMap;

/**
 * Reads the instance as XmlToCSharp does and prints the program as a Java test whose arguments
 * are the expected output and the inputs.
 */
public class XmlToJavaUnitTest extends XmlToCSharp {

	@Override
	protected ProgramPrinter printer(Cmd root, HashMap<String, Var> declarations, String outPath) {
		return new ProgramPrinterInJavaUnitTest(root, declarations, outPath);
	}
}
