/*
 * Runs grid validation end to end on three files: a gold CSV, an XML rule file and a test CSV.
 * They go through DataGridValidator in collecting mode, the results file is parsed, and the name
 * of its single child tells the outcome. Rules pick cells by column and row ranges, and each range
 * gets a string or numeric tolerance. One rule set is checked against a passing table, a table
 * with two wrong cells and a table with one column fewer.
 */
package com.zaldaza.datavalidation.grids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataGridValidatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 into a new file in the temporary folder. newFile throws if the name
	 * already exists, so each call within one test needs its own name.
	 */
	private File write(String name, String text) throws IOException {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** Runs the validation main hands its three files to, in collecting mode (no System.exit). */
	private SElement validate(File gold, File rules, File test) throws IOException {
		// The nanoTime suffix gives every validation run its own results file, so a run can never
		// read back output left by an earlier call.
		File out = new File(tmp.getRoot(), "results" + System.nanoTime() + ".xml");
		DataGridValidator.setOutputFile(out);
		FJFileRefFactory.installStandardFactories();
		DataGridValidator.runValidation(DataGridValidator.makeFileRef(gold.getPath()),
				DataGridValidator.makeFileRef(rules.getPath()), DataGridValidator.makeFileRef(test.getPath()));
		DataGridValidator.writeOutputFile();
		SElement results = new XMLUtil().fileToElement(out);
		assertNotNull(results);
		// Exactly one result element is expected per run, and the helper returns that child so
		// callers can check its name and contents.
		assertEquals(1, results.getChildren().size());
		return results.getChildren().get(0);
	}

	@Test
	public void tableWithinToleranceSucceedsAndOffCellsAreReported() throws IOException {
		File gold = write("gold.csv", "name,count,freq\nCD3,1000,12.5\nCD4,400,5.0\n");
		// column 0 compared case-insensitively, numbers below the header within 5% of the gold value
		File rules = write("rules.xml", "<ValidationRules><GridRules>"
				+ "<GridRule name=\"labels\" columns=\"0\"><Validators><String tolerance=\"icase\"/></Validators></GridRule>"
				+ "<GridRule name=\"values\" rows=\"1:\" columns=\"1:\"><Validators><Numerical tolerance=\"5%\"/></Validators></GridRule>"
				+ "</GridRules></ValidationRules>");

		// Every cell here passes. NAME and cd3 differ only in case. 1030 is 3% above 1000, 12.0 is
		// 4% below 12.5, 390 is 2.5% below 400 and 5.2 is 4% above 5.0, all within 5%.
		File good = write("good.csv", "NAME,count,freq\ncd3,1030,12.0\nCD4,390,5.2\n");
		assertEquals("Success", validate(gold, rules, good).getName());

		// 1100 is 10% off; CD8 is a different label
		File bad = write("bad.csv", "name,count,freq\nCD3,1100,12.5\nCD8,400,5.0\n");
		SElement err = validate(gold, rules, bad);
		assertEquals("GridValidationError", err.getName());
		List<SElement> cells = err.getChildren("CellValidationError");
		// Rows count the header as row 0. CD8 on the third line is therefore row 2, column 0, and
		// 1100 on the second line is row 1, column 1.
		assertEquals(2, cells.size());
		// rules are checked in file order: the label rule first
		assertEquals(2, cells.get(0).getInt("row"));
		assertEquals(0, cells.get(0).getInt("column"));
		assertEquals(1, cells.get(1).getInt("row"));
		assertEquals(1, cells.get(1).getInt("column"));

		// a table of another shape fails before any rule runs
		File narrow = write("narrow.csv", "name,count\nCD3,1000\nCD4,400\n");
		assertEquals("ValidationError", validate(gold, rules, narrow).getName());
	}
}
