/*
 * Runs each program's main class in a child JVM inside a fresh copy of models/ and checks its
 * console output and the files it writes; the generated Java test is also compiled and run with
 * sample arguments.
 */
package cin.imp.synthesizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/** Starts each program as the README does: its main class, in a fresh copy of models/. */
class ProgramsTest {

	/**
	 * Working directory of the current run; set by runInModels, so run and the file checks rely on
	 * it being called first.
	 */
	private Path dir;

	private String run(String... command) throws IOException, InterruptedException {
		// Same JVM and classpath as the tests, plus the working directory, so classes compiled
		// there, such as ok06max2_out, are found.
		List<String> line = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path") + File.pathSeparator + "."));
		line.addAll(Arrays.asList(command));
		Process process = new ProcessBuilder(line).directory(dir.toFile()).redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a full pipe cannot stall the child; stderr
		// is merged into it.
		String out = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return out;
	}

	private String runInModels(String mainClass) throws IOException, InterruptedException {
		dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "runs")), "run");
		try (Stream<Path> files = Files.walk(Path.of("models"))) {
			// Files.walk yields models itself first, which maps onto dir itself; REPLACE_EXISTING
			// lets that copy succeed over the existing empty directory, and directories come
			// before their contents.
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, dir.resolve(Path.of("models").relativize(p).toString()),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return run(mainClass);
	}

	@Test
	void mainSynthesizesTheSquareRootLoop() throws Exception {
		String out = runInModels("cin.imp.synthesizer.Main");
		assertTrue(out.contains("Code generated successfully") && out.endsWith("--Finished--\n"), out);
		String cs = Files.readString(dir.resolve("10intSQRT_02samples_SynTestExecutor_out.cs"));
		assertTrue(cs.contains("while(Square "), cs);
		assertTrue(cs.contains("OutLoc = OutLoc ") && cs.contains("Square = OutLoc "), cs);
	}

	@Test
	void javaUnitTestPassesEachMax2Sample() throws Exception {
		String out = runInModels("cin.imp.synthesizer.MainJavaUnitTest");
		assertTrue(out.contains("Code generated successfully") && out.endsWith("--Finished--\n"), out);
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				dir.resolve("ok06max2_out.java").toString()));
		// Arguments are the expected output, then the inputs, so 5 3 5 expects 5 from 3 and 5.
		for (String sample : new String[] { "5 3 5", "6 6 -2", "-1 -4 -1", "5 5 2" }) {
			out = run(("ok06max2_out " + sample).split(" "));
			assertTrue(out.startsWith("Passed"), sample + ": " + out);
		}
		// Expecting 4 from 3 and 5 must report a failure.
		assertTrue(run("ok06max2_out", "4", "3", "5").startsWith("Failed"));
	}

	@Test
	void evaluatorPrintsSyntBeforeAndAfterTheReload() throws Exception {
		String out = runInModels("EvaluatorExample");
		assertTrue(Files.exists(dir.resolve("output.xml")));
		// The -1 limit keeps trailing empty parts, so parts minus one counts the lines {Synt$0},
		// which must appear exactly twice.
		assertEquals(2, out.split("\\{Synt\\$0\\}\n", -1).length - 1, out);
	}
}
