/*
 * Writes a synthetic CSV whose header holds geneCnt gene names and whose cellCnt rows hold
 * integers sampled from a GaussianTriple at random points, or, when the first argument is "merge",
 * joins two files line by line instead. Arguments are positional: output folder, gene names file,
 * gene count, cell count. Missing or unparseable counts keep the defaults of 300 genes and 500
 * cells.
 */
package test.com.zaldaza.fensaza.core;

import com.zaldaza.lib.GaussianTriple;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Generates a synthetic gene expression CSV (genes as columns, cells as rows),
// or merges two files line by line when the first argument is "merge".
public class CSVUtil {
	
	public static void main(String[] args) {

		File folder = null;
		File file = null;
		int geneCnt = 300;
		int cellCnt = 500;
		int lenAM = args.length;
		if (lenAM > 0) {
			// The merge check comes first, so in merge mode args[0] is never treated as a folder.
			if ("merge".equals(args[0])) {
				merge(args);
				return;
			}
			else {
				folder = new File(args[0]);
				if (!folder.exists()) {
					System.out.println("Input folder " + folder.getAbsolutePath() + " does not exist.");
					return;
				}
			}
		}
		if (lenAM > 1) {
			file = new File(args[1]);
			if (!file.exists()) {
				System.out.println("Gene names file " + file.getAbsolutePath() + " does not exist.");
				return;
			}
		}
		if (lenAM > 2) {
			try {
				geneCnt = Integer.valueOf(args[2]);
			} catch (NumberFormatException ex) {
				// use default value
			}
		}
		if (lenAM > 3) {
			try {
				cellCnt = Integer.valueOf(args[3]);
			} catch (NumberFormatException ex) {
				// use default value
			}
		}
		// With no arguments folder stays null and the file lands in the working directory, named
		// for example WGSData.300Genes.500Cells.csv.
		File outfile = new File(folder, "WGSData." + geneCnt + "Genes." + cellCnt + "Cells.csv");

		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(outfile));
			String line;
			List<String> geneNames = new ArrayList<String>();
			if (file != null) {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				while ((line = reader.readLine()) != null)
					geneNames.add(line);
				reader.close();
			}
			for (int i = 0; i < geneCnt; i++) {
				String name = "IL" + i;
				// Names from the file fill columns in order and "IL" plus the index covers the
				// rest, so two names and four genes give a,b,IL2,IL3; surplus names are ignored.
				if (i < geneNames.size())
					name = geneNames.get(i);
				writer.write(name);
				if (i < geneCnt - 1)
					writer.write(",");
			}
			writer.write("\n");
			
			int meanWithinGroup = 200, sdWithinGroup = 15;
			double densityYAxisMax = 200;
			// values below this cutoff are written as 0
			double densYAxIntersection = densityYAxisMax * 0.8;
			
			GaussianTriple onGene = new GaussianTriple(densityYAxisMax, meanWithinGroup, sdWithinGroup);
			
			for (int i = 0; i < cellCnt; i++) {
				for (int j = 0; j < geneCnt; j++) {
					double val = onGene.getValue(Math.random() * 1000);// randomize across and down the graph
					// With densityYAxisMax 200 the cutoff is 160; surviving values are truncated
					// by the int cast, so 187.9 is written as 187.
					if (val < densYAxIntersection)
						val = 0.0;
					writer.write(Integer.toString((int)val));
					if (j < geneCnt - 1)
						writer.write(",");
				}
				writer.write("\n");
			}
			writer.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	// merge 2 files line by line (joined with a comma) so a single file can be imported into fensaza
	public static void merge(String[] args) {
		// Merge needs the keyword plus two inputs and an output; fewer arguments return silently.
		if (args.length < 4)
			return;
		File f1 = new File(args[1]);
		File f2 = new File(args[2]);
		File fOut = new File(args[3]);
		try {
			BufferedReader reader1 = new BufferedReader(new FileReader(f1));
			BufferedReader reader2 = new BufferedReader(new FileReader(f2));
			BufferedWriter writer = new BufferedWriter(new FileWriter(fOut));
			String line1, line2;
			// The && short-circuits, so reading stops at the end of the shorter file and its
			// partner's remaining lines are dropped.
			while ((line1 = reader1.readLine()) != null && (line2=reader2.readLine()) != null) {
				writer.write(line1);
				writer.write(",");
				writer.write(line2);
				writer.write("\n");
			}
			reader1.close();
			reader2.close();
			writer.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
