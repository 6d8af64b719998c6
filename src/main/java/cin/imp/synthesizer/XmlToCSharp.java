/*
 * Reads an Alloy XML instance into maps of sigs, sig parents, atom sigs and per-atom field values,
 * then rebuilds the program in three passes over the atoms: variables, then expressions over them,
 * then commands that refer to expressions and to each other by atom label. The command named by
 * the Synt atom goes to the printer returned by the overridable printer method. read must fill the
 * maps first, and each pass needs the maps filled by the one before.
 */
package cin.imp.synthesizer;

import cin.imp.synthesizer.cmd.AssignE;
import cin.imp.synthesizer.cmd.Cmd;
import cin.imp.synthesizer.cmd.Cond;
import cin.imp.synthesizer.cmd.SComp;
import cin.imp.synthesizer.cmd.Skip;
import cin.imp.synthesizer.cmd.While;
import cin.imp.synthesizer.exceptions.TypeNotFoundException;
import cin.imp.synthesizer.expression.BExp;
import cin.imp.synthesizer.expression.Exp;
import cin.imp.synthesizer.expression.ExpressionsCreator;
import cin.imp.synthesizer.var.Var;

import edu.mit.csail.sdg.alloy4.Err;
import edu.mit.csail.sdg.alloy4.ErrorFatal;
import edu.mit.csail.sdg.alloy4.XMLNode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Rebuilds the program of an Alloy XML instance written by AlsToXml as Cmd, Exp and Var objects,
 * all keyed by atom label, and prints it as C#.
 */
public class XmlToCSharp {
	private HashMap<String, String> sigLabels; // sig ID -> label
	private HashMap<String, String> sigParents; // sig ID -> parent sig ID
	private HashMap<String, String> atomSigs; // atom -> ID of its own sig
	private HashMap<String, HashMap<String, String>> fields; // atom -> field -> atom
	/**
	 * Atom label of each IntVar atom to its Var; filled by the first pass and used for AExp left
	 * operands, AssignE targets and operand text.
	 */
	private HashMap<String, Var> declarations;

	public void xmlToCSharp(String xmlPath, String outPath) throws Err, TypeNotFoundException {
		read(xmlPath);
		ExpressionsCreator creator = ExpressionsCreator.getInstance();
		HashMap<String, Exp> expressions = new HashMap<>();
		HashMap<String, Cmd> commands = new HashMap<>();
		String synt = null;
		for (String atom : atomSigs.keySet()) {
			if (isA(atom, "imp/IntVar")) {
				// The variable name is the atom label up to the '$', so X$0 declares X.
				declarations.put(atom, new Var(atom, "imp/IntVar", atom.substring(0, atom.indexOf('$'))));
			} else if (isA(atom, "this/Synt")) {
				synt = atom;
			}
		}
		// Runs only after every variable is known, since AExp takes its left operand as a Var and
		// operand text depends on declarations; type is the label of the atom's own sig, and it
		// picks the operator.
		for (String atom : atomSigs.keySet()) {
			String type = sigLabels.get(atomSigs.get(atom));
			if (isA(atom, "imp/syntax/AExp")) {
				expressions.put(atom, creator.createAExp(type, declarations.get(field(atom, "left")),
						text(field(atom, "right"))));
			} else if (isA(atom, "imp/syntax/BExp")) {
				expressions.put(atom, creator.createBExp(type, text(field(atom, "left")), text(field(atom, "right"))));
			}
		}
		// Runs after all expressions exist. SComp, Cond and While get their children as atom
		// labels plus this commands map while it is still being filled, because HashMap order can
		// reach a parent before its children.
		for (String atom : atomSigs.keySet()) {
			if (!isA(atom, "imp/syntax/Cmd")) {
				continue;
			}
			String type = sigLabels.get(atomSigs.get(atom));
			// Only the last path segment is matched, so imp/syntax/AssignE selects AssignE; any
			// other Cmd sig throws.
			switch (type.substring(type.lastIndexOf('/') + 1)) {
			case "Skip":
				commands.put(atom, new Skip());
				break;
			case "AssignE":
				commands.put(atom, new AssignE(declarations.get(field(atom, "lhs")), expressions.get(field(atom, "rhs"))));
				break;
			case "SComp":
				commands.put(atom, new SComp(field(atom, "cur"), field(atom, "next"), commands));
				break;
			case "Cond":
				// without an else tuple the key is null, which the map doesn't hold: no else block
				commands.put(atom, new Cond((BExp) expressions.get(field(atom, "cond")), field(atom, "then"),
						field(atom, "elsen"), commands));
				break;
			case "While":
				commands.put(atom, new While((BExp) expressions.get(field(atom, "guard")), field(atom, "body"), commands));
				break;
			default:
				throw new TypeNotFoundException("Could not create the command " + type);
			}
		}
		// Takes the first value among the Synt atom's fields, so Synt is expected to carry a
		// single field naming the root command.
		Cmd root = commands.get(fields.get(synt).values().iterator().next());
		printer(root, declarations, outPath).writeFile(outPath);
	}

	/**
	 * Hook that a subclass overrides to print the same command tree in another form.
	 */
	protected ProgramPrinter printer(Cmd root, HashMap<String, Var> declarations, String outPath) {
		return new ProgramPrinter(root, declarations, outPath);
	}

	private void read(String xmlPath) throws Err {
		XMLNode instance;
		try {
			instance = new XMLNode(new File(xmlPath)).getChildren("instance").iterator().next();
		} catch (IOException e) {
			throw new ErrorFatal("Could not read " + xmlPath, e);
		}
		// Every map is replaced on each read, so an object reused for a second file starts from
		// empty state.
		sigLabels = new HashMap<>();
		sigParents = new HashMap<>();
		atomSigs = new HashMap<>();
		fields = new HashMap<>();
		declarations = new HashMap<>();
		for (XMLNode node : instance) {
			if (node.is("sig")) {
				sigLabels.put(node.getAttribute("ID"), node.getAttribute("label"));
				sigParents.put(node.getAttribute("ID"), node.getAttribute("parentID"));
				for (XMLNode atom : node.getChildren("atom")) {
					// Each atom label maps to the ID of the sig whose element lists it.
					atomSigs.put(atom.getAttribute("label"), node.getAttribute("ID"));
				}
			} else if (node.is("field")) {
				for (XMLNode tuple : node.getChildren("tuple")) {
					Iterator<XMLNode> atoms = tuple.iterator();
					// Only the first two atoms of a tuple are read, the owner and the value; a
					// later tuple with the same owner and field replaces the earlier one.
					String owner = atoms.next().getAttribute("label");
					fields.computeIfAbsent(owner, k -> new HashMap<>()).put(node.getAttribute("label"),
							atoms.next().getAttribute("label"));
				}
			}
		}
	}

	/** Whether the atom's sig or one of the sigs it extends has this label. */
	private boolean isA(String atom, String label) {
		// Climbs from the atom's own sig through parent IDs until an ID that is not a known sig;
		// X$0 goes this/X, then imp/IntVar, and matches. An unknown atom gives a null ID and
		// returns false.
		for (String id = atomSigs.get(atom); sigLabels.containsKey(id); id = sigParents.get(id)) {
			if (sigLabels.get(id).equals(label)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null when the atom has no tuples or none for this field, as with a Cond without an elsen
	 * tuple.
	 */
	private String field(String atom, String label) {
		return fields.getOrDefault(atom, new HashMap<>()).get(label);
	}

	/** An operand as program text: the variable's name, or the integer itself. */
	private String text(String atom) {
		return declarations.containsKey(atom) ? declarations.get(atom).getName() : atom;
	}
}
