/*
 * Runs one conversion of an input file into an output location, choosing an image or
 * delimited-text processor by which constructor is called. It keeps the processor's output file so
 * callers can test success through getResultFile. main runs sample conversions into the user's
 * Desktop folder and prints a message for each one whose output file exists.
 */
package ralratix;

import java.io.File;

import processors.ImageProcessor;
import processors.StringProcessor;

public class RalraTixConverter {

	static long nanotime = System.nanoTime();
	private File fOutputFile;

	/**
	 * Null when the processor gave no output file; the panel treats null as a failed conversion.
	 */
	public File getResultFile() {
		return fOutputFile;
	}

	public static void main(String[] args) throws Exception {
		File desktop = new File(System.getProperty("user.home") + "/Desktop");
		StringProcessor txtP = new StringProcessor(new File("c:\\users\\jdoe\\desktop\\SampleQualityInfo.csv"), desktop);
		if (txtP.outputFile().exists()) {
			System.out
					.println("successful txt execution, inspect conversion manually.");
		}
		ImageProcessor imgP = new ImageProcessor(new File("testFiles/test1.jpg"), desktop);
		
		if (imgP.outputFile().exists()) {
			System.out
					.println("successful txt execution, inspect conversion manually.");
		}
		imgP = new ImageProcessor(new File("testFiles/test1.tif"), desktop);
		
		if (imgP.outputFile().exists()) {
			System.out
					.println("successful txt execution, inspect conversion manually.");
		}
		imgP = new ImageProcessor(new File("testFiles/test1.png"), desktop);
		if (imgP.outputFile().exists()) {
			System.out
					.println("successful txt execution, inspect conversion manually.");
		}
	}

	public static int usersIterator = 1;

	public RalraTixConverter(File in, File out) throws Exception {
		// Image conversion with a $PnR of 0.
		this(in, out, 0);
	}

	/** Converts an image, writing the range ($PnR) given */
	public RalraTixConverter(File in, File out, int pnr) throws Exception {
		ImageProcessor ip = new ImageProcessor(in, out, pnr);
		fOutputFile = ip.outputFile();
		System.out.println(fOutputFile != null ? "File converted." : "File not converted.");
	}

	/** Converts delimited text; the delimiter is not handed on, comma or tab is told from the file */
	public RalraTixConverter(File in, File out, String delim) throws Exception {
		// Both $PnR and bias are fixed at 0 here, so only in and out reach the text processor.
		this(in, out, null, 0, 0);
	}

	/** Converts delimited text split at delim, writing the range ($PnR) given and bias for blank cells */
	public RalraTixConverter(File in, File out, String delim, int pnr, int bias) throws Exception {
		StringProcessor sp = new StringProcessor(in, out, delim, pnr, bias);
		// A null output file only prints the failure message; no exception is raised for it.
		fOutputFile = sp.outputFile();
		System.out.println(fOutputFile != null ? "File converted." : "File not converted.");
	}

}
