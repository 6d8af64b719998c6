package cin.imp.synthesizer;

import cin.imp.synthesizer.exceptions.TypeNotFoundException;

import edu.mit.csail.sdg.alloy4.Err;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;

import log.Logger;

public class Main {

	public static void main(String[] args) throws Err, TypeNotFoundException, FileNotFoundException {
		// Command-line arguments are ignored; only this file is processed.
		args = new String[] { "10intSQRT_02samples_SynTestExecutor_out.als" };
		AlsToXml toXml = new AlsToXml();
		XmlToCSharp toC = new XmlToCSharp();
		for (String file : args) {
			String name = file.replace(".als", "");
			if (file.contains(File.separator)) {
				name = name.substring(file.lastIndexOf(File.separator));
			}
			String xmlName = name + ".xml";
			String cName = name + ".cs";
			boolean success = false;

			int runIndex = getRunIndex(name);
			// Rewrites the .als file in place, so the model translated next already has the chosen
			// block enabled.
			replaceSelected(file, runIndex);
			try {
				toXml.translate(file, xmlName);
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}

			if (success) {
				toC.xmlToCSharp(xmlName, cName);
				Logger.log("Code generated successfully");
			} else {
				Logger.log("Could not generate the code");
			}
		}
		Logger.log("--Finished--");
	}

	/**
	 * The first matching substring wins, so "gcd_swap" gives 2. Names matching none give 1.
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
			// True when a marker for index + 1 exists, meaning another run block follows. Any
			// exception returns false, and the file may be left half written.
			return input.contains(comment + (index + 1));

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
