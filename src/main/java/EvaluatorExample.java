import edu.mit.csail.sdg.alloy4.A4Reporter;
import edu.mit.csail.sdg.alloy4.XMLNode;
import edu.mit.csail.sdg.ast.Command;
import edu.mit.csail.sdg.ast.Expr;
import edu.mit.csail.sdg.ast.Module;
import edu.mit.csail.sdg.parser.CompUtil;
import edu.mit.csail.sdg.translator.A4Options;
import edu.mit.csail.sdg.translator.A4Solution;
import edu.mit.csail.sdg.translator.A4SolutionReader;
import edu.mit.csail.sdg.translator.TranslateAlloyToKodkod;

import kodkod.engine.satlab.SATFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.Scanner;

public class EvaluatorExample {
	private static String model = "";
	private static String outputfilename = "output.xml";
	
	public static void main(String[] args) throws Exception {
		model = readAls();
		System.out.println(model);
		A4Reporter rep = new A4Reporter();
		// The reload below parses the file named in the XML, so this written copy of the model has
		// to stay readable until then.
		File tmpAls = CompUtil.flushModelToFile(model, null);
		Module world = CompUtil.parseEverything_fromString(rep, model);
		
		A4Options opt = new A4Options();
		// This path is what the reload below expects to find as the filename attribute of the
		// first XML child.
		opt.originalFilename = tmpAls.getAbsolutePath();
		opt.solver = SATFactory.get("sat4j");
		opt.unrolls = 4;
		
		// Only the first command is solved; a model with no commands fails here.
		Command cmd = world.getAllCommands().get(0);
		A4Solution sol = TranslateAlloyToKodkod.execute_command(rep, world.getAllReachableSigs(), cmd, opt);
		// Checked only when assertions are enabled; otherwise an unsatisfiable result is still
		// written and evaluated.
		assert sol.satisfiable();
		
		sol.writeXML(outputfilename, world.getAllFunc());
		
		Expr e = CompUtil.parseOneExpression_fromString(world, "univ");
		System.out.println(sol.eval(e)); //Evaluation
		e = CompUtil.parseOneExpression_fromString(world, "Synt");
		System.out.println(sol.eval(e)); //Evaluation
		
		// Reload the solution from the written XML and its source model
		XMLNode xmlNode = new XMLNode(new File(outputfilename));
		// Assumes the root's first child is the instance element carrying the source file name.
		String alloySourceFilename = xmlNode.iterator().next().getAttribute("filename");
		Module ansWorld = CompUtil.parseEverything_fromFile(rep, null, alloySourceFilename);
		A4Solution ans = A4SolutionReader.read(ansWorld.getAllReachableSigs(), xmlNode);
		
		Expr e1 = CompUtil.parseOneExpression_fromString(ansWorld, "univ");
		
		System.out.println(ans.eval(e1)); //Evaluation
		
		e1 = CompUtil.parseOneExpression_fromString(ansWorld, "Synt");
		System.out.println(ans.eval(e1)); //Evaluation
	}
	
	private static String readAls() {
		String als = "";
		
		try (Scanner in = new Scanner(new File("06max2.als"))) {
			while (in.hasNext()) {
			  als += in.nextLine()+System.lineSeparator();
			}
		} catch(FileNotFoundException e) { 
		  throw new UncheckedIOException(e);
		}
		
		return als;
	}
}
