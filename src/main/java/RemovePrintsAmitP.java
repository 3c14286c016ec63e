import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

public class RemovePrintsAmitP implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		// Accept files whose name ends with "js"
		if (pathname.getName().endsWith("js")) {
			return true;
		}
		return false;
	}

	public static void main(String args[]) {
		long t1 = System.currentTimeMillis();
		RemovePrintsAmitP fFilter = new RemovePrintsAmitP();
		String thisLine = "", outputPath = "", prevLineTrimmed = "";
		PrintWriter out = null;
		String line = "", outPutFilePath = "", prevLine = "";
		// Initialize FileReader to read the file
		FileReader fr = null;
		// Initialize BufferedReader
		BufferedReader br = null;
		String path = args[0];
		path = path.replaceAll("/", "//");
		path = path + "\\modules\\js";
		// The output folder sits beside the source folder, e.g. "...\modules\js" gives
		// "...\modules\jsGenerated".
		File file = new File(path + "Generated");
		file.mkdir();
		outputPath = file.getAbsolutePath();
		File dir = new File(path);
		// The source folder must exist, since listFiles returns null otherwise.
		List<File> files = Arrays.asList(dir.listFiles());
		File fileOne;
		for (int i = 0; i < files.size(); i++) {
			fileOne = files.get(i);
			try {
				if (fFilter.accept(fileOne)) {
					outPutFilePath = outputPath + "//" + fileOne.getName();
					out = new PrintWriter(outPutFilePath);
					fr = new FileReader(fileOne.getAbsolutePath());
					br = new BufferedReader(fr);
					// read until end of file
					while ((line = br.readLine()) != null) {

						// Removing all whitespace lets "kony . print (" and indented calls match
						// the prefix checks below.
						thisLine = line.replaceAll("\\s", "");
						// The call ends at the parenthesis that closes its first one
						int depth = 0, end = -1;
						for (int c = 0; c < thisLine.length() && end < 0; c++) {
							if (thisLine.charAt(c) == '(')
								depth++;
							else if (thisLine.charAt(c) == ')' && --depth == 0)
								end = c;
						}

						// Drop print calls that end on this line with nothing after them but ";", except
						// when they are the body of an if/else without braces, where removing would
						// change the code
						if (thisLine.startsWith("kony.print(") && thisLine.substring(end + 1).matches(";?")) {
							prevLineTrimmed = prevLine.trim();
							if (!(prevLineTrimmed.startsWith("else") || prevLineTrimmed.startsWith("if"))
									|| prevLineTrimmed.endsWith("{")) {
								continue;
							}
						}
						// Commented-out print calls are dropped too; after whitespace removal "//
						// kony.print(x);" starts with "//kony".
						if (thisLine.startsWith("//kony") && (thisLine.endsWith(";") || thisLine.endsWith(")"))) {
							continue;
						}
						// Only kept lines become prevLine, so a dropped print never counts as the
						// line before the next one.
						prevLine = line;
						out.println(line);
					}
				} else {
					// Non-js files are moved into the generated folder unchanged
					if (fileOne.renameTo(new File(outputPath + "//" + fileOne.getName()))) {
						System.out.println("File is moved successful!");
					} else {
						System.out.println("File is failed to move!");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (br != null)
						br.close();
					if (fr != null)
						fr.close();
					if (out != null)
						out.close();
				} catch (Exception e) {
				}
			}
		}
		long t2 = System.currentTimeMillis();
		System.out.println("Print Statements removed!!!");
		System.out.println("Generated js files path: " + file.getAbsolutePath());
		System.out.println("Total Time is:" + (t2 - t1) + " ms");
	}
}
