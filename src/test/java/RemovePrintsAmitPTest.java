/*
 * Tests RemovePrintsAmitP.main end to end in a temporary folder: each test writes files into the
 * js source folder, runs the tool on the folder root, then reads its output from the sibling
 * jsGenerated folder. The first test checks that print calls are stripped from js files, including
 * spaced and commented-out forms, while other files are carried over unchanged and removed from
 * the source.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemovePrintsAmitPTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File root, js;

	// Makes the source folder as the tool joins it, so the test runs on Windows and Linux.
	@Before
	public void makeSourceFolder() throws IOException {
		root = tmp.newFolder("app");
		js = new File(root.getPath() + "\\modules\\js");
		js.mkdir();
	}

	/**
	 * Each argument becomes one UTF-8 line, so tests give file contents line by line.
	 */
	private File write(String name, String... lines) throws IOException {
		File f = new File(js, name);
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f;
	}

	private List<String> generated(String name) throws IOException {
		File out = new File(root.getPath() + "\\modules\\jsGenerated", name);
		return Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
	}

	@Test
	public void stripsPrintsAndMovesOtherFiles() throws IOException {
		write("a.js", "var a = 1;", "kony.print(\"a\");", "  kony . print ( \"b\" ) ;", "// kony.print(c);",
				"function f() {", "}");
		write("b.js", "var b = 2;");
		File other = write("notes.txt", "keep me");

		RemovePrintsAmitP.main(new String[] { root.getPath() });

		assertEquals(Arrays.asList("var a = 1;", "function f() {", "}"), generated("a.js"));
		assertEquals(Arrays.asList("var b = 2;"), generated("b.js"));
		assertEquals(Arrays.asList("keep me"), generated("notes.txt"));
		// The text file must be gone from the source folder, not merely copied.
		assertFalse(other.exists());
	}

	@Test
	public void keepsPrintsThatRemovingWouldBreak() throws IOException {
		write("c.js", "if (x)", "\tkony.print(\"then\");", "else", "\tkony.print(\"else\");",
				"if (y) {", "\tkony.print(\"braced\");", "}", "kony.print(\"multi\",", "\tmore);",
				"kony.print(\"x\"); y();");

		RemovePrintsAmitP.main(new String[] { root.getPath() });

		// Only the braced print is dropped; the unbraced if and else bodies, the call split over
		// two lines and the one sharing a line with y() stay.
		List<String> kept = Arrays.asList("if (x)", "\tkony.print(\"then\");", "else", "\tkony.print(\"else\");",
				"if (y) {", "}", "kony.print(\"multi\",", "\tmore);",
				"kony.print(\"x\"); y();");
		assertEquals(kept, generated("c.js"));
	}
}
