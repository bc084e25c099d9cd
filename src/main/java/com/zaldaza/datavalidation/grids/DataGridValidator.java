/*
 * Compares a test grid against a gold-standard grid using rules read from a GridRules XML element,
 * and offers a command-line entry point. Validation first requires equal row and column counts,
 * then runs each rule over its block of cells, collecting every failing cell into one
 * GridValidationException. The command line fetches the gold-standard CSV, the rules XML and the
 * test CSV through the download manager and validates once all three arrive. After setOutputFile,
 * runValidation records results into a shared XML root instead of exiting, and writeOutputFile
 * saves it.
 */
package com.zaldaza.datavalidation.grids;

import com.zaldaza.datavalidation.DVML;
import com.zaldaza.lib.data.CSV;
import com.zaldaza.lib.data.DataGrid;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.DownloadManager.DownloadAdapter;
import com.zaldaza.lib.file.DownloadManager.DownloadJob;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class DataGridValidator {

	private DataGrid<Object> goldStandard;

	private Collection<DataGridRule> rules;

	public DataGridValidator(DataGrid<Object> goldStandard, SElement rules) throws ValidationException {
		this(goldStandard);
		this.rules = readDataGridRules(rules.getChild(DVML.GridRules));
	}

	public DataGridValidator(DataGrid<Object> goldStandard) {
		this.goldStandard = goldStandard;
		Log.debug(String.format("Created grid data validator for %dx%d grid", goldStandard.getRowCount(),
		        goldStandard.getColumnCount()));
	}

	protected List<DataGridRule> readDataGridRules(SElement gridRules) throws ValidationException {

		if (gridRules == null) {
			throw new ValidationException("No GridRules element defined");
		}

		final List<DataGridRule> rules = new LinkedList<DataGridRule>();

		// Only GridRule children are read; a GridRules element with none gives an empty list, so
		// any grid of matching size then passes.
		for (final SElement rule : (List<SElement>) (List) gridRules.getChildren(DVML.GridRule)) {
			rules.add(new DataGridRule(rule));
		}

		return rules;

	}

	public void validate(DataGrid<Object> test) throws ValidationException {

		if (goldStandard.getColumnCount() != test.getColumnCount()) {
			throw new ValidationException(String.format("Grid column counts do not match: %d vs %d",
			        goldStandard.getColumnCount(), test.getColumnCount()));
		}

		if (goldStandard.getRowCount() != test.getRowCount()) {
			throw new ValidationException(String.format("Grid row counts do not match: %d vs %d",
			        goldStandard.getRowCount(), test.getRowCount()));
		}

		final List<GridCellValidationException> errs = new ArrayList<GridCellValidationException>();

		for (final DataGridRule rule : rules) {
			final Cell.Range range = rule.getCellRange(goldStandard);
			Log.debug(String.format("Validating against rule \"%s\" :: %s", rule.getName(), range.toString()));
			// Cells not covered by any rule are never compared, and a cell covered by several
			// rules can yield one error per rule.
			for (final Cell cell : range) {
				try {
					rule.validate(goldStandard.get(cell), test.get(cell));
				} catch (ValidationException verr) {
					errs.add(new GridCellValidationException(cell, verr));
				}
			}

		}

		if (!errs.isEmpty()) {
			throw new GridValidationException(errs);
		}

	}

	public static void usage() {
		System.out.println("usage: validate-table <gold_standard_table_file> <rules_file> <test_table_file>");
		System.out.println("  exit statuses:");
		System.out.println("           0    Validation Success");
		System.out.println("           1    Validation Failure");
		System.out.println("          -1    Resource load failure");
	}

	public static void main(String[] args) throws IOException {

		// A wrong argument count exits with status 1, the same status as a validation failure.
		if (args.length != 3) {
			usage();
			System.exit(1);
		}

		FJFileRefFactory.installStandardFactories();

		final FJFileRef tfile = makeFileRef(args[0]);
		final FJFileRef rfile = makeFileRef(args[1]);
		final FJFileRef vfile = makeFileRef(args[2]);

		// Validation starts only from downloadFinished, once the job for all three files
		// completes; a failed file exits with status -1.
		final DownloadJob dl = new DownloadJob(new DownloadAdapter() {
			public void downloadFinished(DownloadJob job) {
				runValidation(tfile, rfile, vfile);
			}

			public void downloadFailed(DownloadJob job, FJFileRef file, Exception err) {
				System.err.println("Failed to retrieve validation file: " + file.toURIString());
				System.err.println("Error: " + err);
				System.err.println("Exiting.");
				System.exit(-1);
			}
		}

		, new FJFileRef[] { tfile, rfile, vfile });

		DownloadManager.getInstance().submitJob(dl);

	}

	/**
	 * Null unless setOutputFile was called; while null, runValidation ends the process with an
	 * exit status instead of recording results.
	 */
	private static File fOutputFile;
	private static SElement fResults;

	public static void runValidation(FJFileRef tfile, FJFileRef rfile, FJFileRef vfile) {

		try {
			final CSV csv = new CSV();
			DataGrid<Object> table1 = csv.read(tfile.getLocalFile());
			SElement rules = new XMLUtil().fileToElement(rfile.getLocalFile());

			// A null rules element is reported as a FileNotFoundException, which the catch below
			// handles like an unreadable file (status -1).
			if (rules == null) {
				throw new FileNotFoundException("Rule file could not be read: " + rfile);
			}

			final DataGridValidator validator = new DataGridValidator(table1, rules);
			// The test grid is read only after the rules have been turned into a validator, so a
			// bad rules file fails before the test grid is loaded.
			DataGrid<Object> table2 = csv.read(vfile.getLocalFile());

			validator.validate(table2);

			String sMsg = "SUCCESS: Validation Successful";
			System.out.println(sMsg);
			if (fResults != null) {
				fResults.addContent(new SElement("Success"));
			} else {
				System.exit(0);
			}
		} catch (FileNotFoundException ferr) {
			System.err.println("Could not read validation file: " + ferr);
			if (fResults == null) {
				System.exit(-1);
			}
		} catch (IOException ioerr) {
			ioerr.printStackTrace();
			if (fResults == null) {
				System.exit(-1);
			}
		} catch (ValidationException err) {
			// Both the size mismatch from validate and the collected cell failures land here; with
			// results recording on, the error element is appended and the process keeps running.
			if (fResults != null) {
				fResults.addContent(err.getElement());
			} else {
				System.out.println("FAIL: Validation Failed: " + err);
				SElement el = err.getElement();
				System.out.println(el);
				System.exit(1);
			}

		}

	}

	public static FJFileRef makeFileRef(String name) throws IOException {
		return FJFileRefFactory.make(name);
	}

	/**
	 * Each call starts a fresh ValidationResults root, discarding any results recorded so far.
	 */
	public static void setOutputFile(File f) {
		fOutputFile = f;
		fResults = new SElement("ValidationResults");
	}

	public static void writeOutputFile() {
		// Does nothing unless setOutputFile has set both fields.
		if ((fResults == null) || (fOutputFile == null)) {
			return;
		}
		XMLUtil xml = new XMLUtil();
		xml.write(fResults, fOutputFile);
	}

}
