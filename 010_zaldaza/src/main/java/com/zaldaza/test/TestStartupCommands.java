package com.zaldaza.test;

import com.zaldaza.datavalidation.grids.DataGridValidator;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the normal startup commands, then checks every CSV output against the matching gold
 * standard CSV and exits with the result as the exit code.
 */
public class TestStartupCommands extends StartupCommands
{
	public static final String goldStandardFolderOption = "-goldStandardFolder";
	public static final String rulesFileOption = "-rulesFile";

	@Override
	protected void initializeArgs()
	{
		super.initializeArgs();

		fStringArgs.add("-test");
		fStringArgs.add(goldStandardFolderOption);
		fStringArgs.add(rulesFileOption);
	}

	public boolean isExecutingStartupCommands()
	{
		return true;
	}

	@Override
	protected void getCommands(String[] params)
	{
		super.getCommands(params);

		String cl_revision = getRevision();
		if (!cl_revision.isEmpty())
		{
			// A non-empty revision is added to the id as a suffix that begins with a dot.
			fId = '.' + cl_revision;
		}
	}

	@Override
	public boolean doCommands(boolean isEarlyExit)
	{
		int returnCode = -1;	// -1 for when no validation was performed

		super.doCommands(isEarlyExit);

		File outFolder = getOutputFolder();

		// Make list of all test files
		List<File> testFiles = new ArrayList<>();
		if (outFolder != null)
		{
			// listFiles returns null when the output folder is not a readable directory, and this
			// loop then throws.
			for (File file : outFolder.listFiles())
			{
				if (file.getName().endsWith(".csv"))
					testFiles.add(file);
			}
		}

		// Make map of all gold standard files
		String goldFilePath = getStringArgValue(goldStandardFolderOption);
		File goldFolder = goldFilePath == null ? null : new File(goldFilePath);
		
		String rulesFileName = getStringArgValue(rulesFileOption);

		// Validate/Test each pair of matching files
		if (goldFolder != null && goldFolder.exists())
		{
			Map<String, File> goldFiles = new HashMap<>();
			for (File file : goldFolder.listFiles())
			{
				if (file.getName().endsWith(".csv"))
					goldFiles.put(file.getName().substring(0, file.getName().length() - ".csv".length()), file);
			}

			for (File testFile : testFiles)
			{
				File goldFile = null;
				// A gold file matches when its name without ".csv" is a prefix of the test file
				// name; the HashMap order decides which gold file wins when more than one prefix
				// fits.
				for (String testName : goldFiles.keySet())
				{
					if (testFile.getName().startsWith(testName))
					{
						goldFile = goldFiles.get(testName);
						break;
					}
				}

				// Start validation
				try
				{
					if (goldFile != null)
					{
						System.out.println("DataGridValidator.runValidation goldFile = " + goldFile.getName() + " testFile = " + testFile.getName());
						FJFileRef goldRef = FJFileRefFactory.make(goldFile.getAbsolutePath());
						FJFileRef rulesRef = FJFileRefFactory.make(rulesFileName);
						FJFileRef testRef = FJFileRefFactory.make(testFile.getAbsolutePath());

						// Run validation
						File outputFile = new File(outFolder, "ValidationResults_" + testFile.getName() + ".xml");
						// Every pair writes its own results file, named after the test file, so no
						// results are overwritten; the first failing pair keeps its return code.
						DataGridValidator.setOutputFile(outputFile);
						DataGridValidator.runValidation(goldRef, rulesRef, testRef);
						DataGridValidator.writeOutputFile();
						int previousCode = returnCode;

						// Parse results
						if (outputFile.exists())
						{
							XMLUtil xml = new XMLUtil();
							SElement results = xml.fileToElement(outputFile);
							if (results == null)
							{
								returnCode = -3;
							}
							else
							{
								SElement successElement = results.getChild("Success");
								if (successElement != null)
									returnCode = 0;
								else
									// no children: a file could not be read, so nothing was validated
									returnCode = results.getChildren().isEmpty() ? -2 : results.getChildren().size();
							}
						}
						else
						{
							returnCode = -2;
						}
						if (previousCode != -1 && previousCode != 0)
							returnCode = previousCode;
					}
				}
				catch (Throwable t)
				{
					t.printStackTrace();
					if (returnCode == -1 || returnCode == 0)
						returnCode = -2;
				}
			}
		}

		// Codes: 0 success, a positive count for failures, -1 no validation, -2 no results file or
		// an unreadable input file, -3 unreadable results.
		ApplicationInfo.getApplication().earlyExit("GRACEFUL", returnCode);

		return true;
	}

	protected boolean checkForQuit()
	{
		return false;
	}
}
