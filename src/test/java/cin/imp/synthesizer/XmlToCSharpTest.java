/*
 * Feeds XmlToCSharp a hand-written instance and checks the C# it writes, swapping one sig label
 * per test to pick the arithmetic operator.
 */
package cin.imp.synthesizer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cin.imp.synthesizer.exceptions.TypeNotFoundException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An instance laid out as Alloy writes it: if (X >= 1) { X = X + X; }, with no else tuple. */
class XmlToCSharpTest {

	/**
	 * The rhs atom sits in the sig labelled OP, which each test replaces; its atom label stays
	 * imp/syntax/Add$0, so only the sig label decides the operator. X$0 is in this/X, which
	 * extends imp/IntVar, so it becomes a variable named X.
	 */
	private static final String INSTANCE = """
			<alloy builddate="2024">
			<instance bitwidth="4" maxseq="3" command="Run run$1" filename="m.als">
			<sig label="this/X" ID="3" parentID="4" one="yes">
			   <atom label="X$0"/>
			</sig>
			<sig label="imp/IntVar" ID="4" parentID="2" abstract="yes">
			</sig>
			<sig label="imp/syntax/GEQ" ID="5" parentID="6">
			   <atom label="imp/syntax/GEQ$0"/>
			</sig>
			<sig label="imp/syntax/BExp" ID="6" parentID="2" abstract="yes">
			</sig>
			<sig label="OP" ID="7" parentID="8">
			   <atom label="imp/syntax/Add$0"/>
			</sig>
			<sig label="imp/syntax/AExp" ID="8" parentID="2" abstract="yes">
			</sig>
			<sig label="imp/syntax/Cond" ID="9" parentID="11">
			   <atom label="imp/syntax/Cond$0"/>
			</sig>
			<sig label="imp/syntax/AssignE" ID="10" parentID="11">
			   <atom label="imp/syntax/AssignE$0"/>
			</sig>
			<sig label="imp/syntax/Cmd" ID="11" parentID="2" abstract="yes">
			</sig>
			<sig label="this/Synt" ID="12" parentID="2" one="yes">
			   <atom label="Synt$0"/>
			</sig>
			<sig label="univ" ID="2" builtin="yes">
			</sig>
			<field label="left" ID="13" parentID="6">
			   <tuple> <atom label="imp/syntax/GEQ$0"/> <atom label="X$0"/> </tuple>
			   <tuple> <atom label="imp/syntax/Add$0"/> <atom label="X$0"/> </tuple>
			</field>
			<field label="right" ID="14" parentID="6">
			   <tuple> <atom label="imp/syntax/GEQ$0"/> <atom label="1"/> </tuple>
			   <tuple> <atom label="imp/syntax/Add$0"/> <atom label="X$0"/> </tuple>
			</field>
			<field label="cond" ID="15" parentID="9">
			   <tuple> <atom label="imp/syntax/Cond$0"/> <atom label="imp/syntax/GEQ$0"/> </tuple>
			</field>
			<field label="then" ID="16" parentID="9">
			   <tuple> <atom label="imp/syntax/Cond$0"/> <atom label="imp/syntax/AssignE$0"/> </tuple>
			</field>
			<field label="lhs" ID="17" parentID="10">
			   <tuple> <atom label="imp/syntax/AssignE$0"/> <atom label="X$0"/> </tuple>
			</field>
			<field label="rhs" ID="18" parentID="10">
			   <tuple> <atom label="imp/syntax/AssignE$0"/> <atom label="imp/syntax/Add$0"/> </tuple>
			</field>
			<field label="root" ID="19" parentID="12">
			   <tuple> <atom label="Synt$0"/> <atom label="imp/syntax/Cond$0"/> </tuple>
			</field>
			</instance>
			</alloy>
			""";

	private Path write(Path dir, String operator) throws Exception {
		// Quoting OP makes only that sig label match.
		return Files.writeString(dir.resolve("m.xml"), INSTANCE.replace("\"OP\"", "\"" + operator + "\""));
	}

	@Test
	void condWithoutElseTupleHasNoElseBlock(@TempDir Path dir) throws Exception {
		Path out = dir.resolve("P.cs");
		// Trace: GEQ$0 has left X$0 and right 1, giving X >= 1; AssignE$0 assigns to X the Add$0
		// with X on both sides; Cond$0 has no elsen tuple; Synt$0's root field leads to Cond$0.
		new XmlToCSharp().xmlToCSharp(write(dir, "imp/syntax/Add").toString(), out.toString());
		String program = Files.readString(out);
		assertTrue(program.contains("int X = 0;") && program.contains("if(X >= 1) {"), program);
		assertTrue(program.contains("X = X + X;"), program);
		assertFalse(program.contains("else"), program);
	}

	@Test
	void unknownOperatorLabelIsPassedOn(@TempDir Path dir) throws Exception {
		// With Div as the sig label, the creator rejects it and the TypeNotFoundException reaches
		// the caller.
		Path xml = write(dir, "imp/syntax/Div");
		assertThrows(TypeNotFoundException.class,
				() -> new XmlToCSharp().xmlToCSharp(xml.toString(), dir.resolve("P.cs").toString()));
	}
}
