/*
 * Parses an Alloy model file, solves its first command with a fixed set of solver options, and
 * writes the resulting solution as XML to the given path, logging before and after.
 */
package cin.imp.synthesizer;

import edu.mit.csail.sdg.alloy4.Err;
import edu.mit.csail.sdg.ast.Command;
import edu.mit.csail.sdg.parser.CompModule;
import edu.mit.csail.sdg.parser.CompUtil;
import edu.mit.csail.sdg.translator.A4Options;
import edu.mit.csail.sdg.translator.A4Solution;
import edu.mit.csail.sdg.translator.TranslateAlloyToKodkod;

import java.io.File;

import log.Logger;

public class AlsToXml {
	public void translate(String alsFile, String xmlPath) throws Err {
		Logger.log("Als to XML: " + alsFile + " " + xmlPath);
		CompModule model = CompUtil.parseEverything_fromFile(null, null, alsFile);
		// Only the first command is run; a model with no commands makes get(0) throw.
		Command cmd = model.getAllCommands().get(0);
		A4Options opt = new A4Options();
		opt.unrolls = -1;
		opt.skolemDepth = 1;
		opt.coreGranularity = 0;
		opt.coreMinimization = 3;
		opt.noOverflow = true;
		opt.recordKodkod = false;
		A4Solution solution = TranslateAlloyToKodkod.execute_command(null,
				model.getAllReachableSigs(),  // Contains all the signatures of the model
				cmd,
				opt);
		// Any earlier file at the path is removed before writing; the boolean result of delete is
		// not checked.
		File old = new File(xmlPath);
		if (old.exists()) {
			old.delete(); // just in case something already exists
		}
		solution.writeXML(xmlPath, model.getAllFunc());
		Logger.log("XML created successfully");
	}
}
