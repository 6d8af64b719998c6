package cin.imp.synthesizer;

import cin.imp.synthesizer.exceptions.TypeNotFoundException;

import edu.mit.csail.sdg.alloy4.Err;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;

import log.Logger;

public class MainJavaUnitTest {

	public static void main(String[] args) throws Err, TypeNotFoundException, FileNotFoundException {
		// Command-line arguments are replaced, so only this model is turned into a Java test.
		args = new String[] { "ok06max2_out.als" };
		AlsToXml toXml = new AlsToXml();
		XmlToJavaUnitTest toJava = new XmlToJavaUnitTest();
		for (String file : args) {
			String name = file.replace(".als", "");
			if (file.contains(File.separator)) {
				name = name.substring(file.lastIndexOf(File.separator));
			}
			String xmlName = name + ".xml";
			String javaName = name + ".java";
			boolean success = false;

			// With "max2" in the name this picks block 4; other names fall back to the mapping
			// below.
			int runIndex = getRunIndex(name);
			
				// The .als file is edited in place before translation, so the chosen run block is
				// the one solved.
				replaceSelected(file, runIndex);
				try {
					toXml.translate(file, xmlName);
					success = true;
				} catch (Exception e) {
					e.printStackTrace();
					success = false;
				}

				if (success) {
					toJava.xmlToCSharp(xmlName, javaName);
					Logger.log("Code generated successfully");
				} else {
					Logger.log("Could not generate the code");
				}
		}
		Logger.log("--Finished--");
	}

	/**
	 * Checks run in order, so a name containing both "gcd" and "max2" gets 2.
	 */
	private static int getRunIndex(String name) {
		System.out.println("Name: " + name);
		int index = 1;
		if (name.contains("gcd")) {
			index = 2;
		} else if (name.contains("swap")) {
			index = 3;
		} else if (name.contains("max2")) {
			index = 4;
		}
		return index;
	}

	public static boolean replaceSelected(String filePath, int index) {
		try {
			// input the file content to the String "input"
			BufferedReader file = new BufferedReader(new FileReader(filePath));
			String line;
			String input = "";

			while ((line = file.readLine()) != null)
				input += line + '\n';

			file.close();
			System.out.println(input);

			// TODO improve the way it works
			String comment = "/*Run";
			String previousKey = comment + (index - 1) + "*/";// The key to be replaced
			String previousCommented = comment + (index - 1); // The new key
			String key = comment + index;
			String newKey = key + "*/";

			input = input.replace(previousKey, previousCommented); // replaces all occurrences of "/*Run1*/" to "/*Run1"

			input = input.replace(newKey, key).replace(key, newKey); // replaces all occurrences of "/*Run2", already enabled or not, to "/*Run2*/"

			System.out.println("----------------------------------\n" + input);

			// write the new String with the replaced line OVER the same file
			FileOutputStream fileOut = new FileOutputStream(filePath);
			fileOut.write(input.getBytes());
			fileOut.close();
			return input.contains(comment + (index + 1));

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
