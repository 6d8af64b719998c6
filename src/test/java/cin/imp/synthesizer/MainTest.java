package cin.imp.synthesizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

	@Test
	void replaceSelectedEnablesOneBlockAndDisablesTheOneBefore(@TempDir Path dir) throws Exception {
		Path model = dir.resolve("m.als");
		Files.writeString(model, "/*Run1*/\na\n//*/\n/*Run2\nb\n//*/\n/*Run3\nc\n//*/\n");
		// In this file the call returns true for block 2 and false for block 3.
		assertTrue(Main.replaceSelected(model.toString(), 2));
		assertEquals("/*Run1\na\n//*/\n/*Run2*/\nb\n//*/\n/*Run3\nc\n//*/\n", Files.readString(model));
		assertFalse(Main.replaceSelected(model.toString(), 3));
		assertEquals("/*Run1\na\n//*/\n/*Run2\nb\n//*/\n/*Run3*/\nc\n//*/\n", Files.readString(model));
	}

	@Test
	void replaceSelectedTwiceKeepsTheBlockEnabledOnce(@TempDir Path dir) throws Exception {
		Path model = dir.resolve("m.als");
		Files.writeString(model, "/*Run4\nb\n//*/\n");
		Main.replaceSelected(model.toString(), 4);
		Main.replaceSelected(model.toString(), 4);
		MainJavaUnitTest.replaceSelected(model.toString(), 4);
		assertEquals("/*Run4*/\nb\n//*/\n", Files.readString(model));
	}
}
