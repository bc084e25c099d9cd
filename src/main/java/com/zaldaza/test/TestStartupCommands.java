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

public class TestStartupCommands extends StartupCommands
{
	@Override
	protected void initializeArgs()
	{
		super.initializeArgs();

		// These options take string values, which are read later through getStringArgValue.
		fStringArgs.add("-test");
		fStringArgs.add(goldStandardFolderOption);
		fStringArgs.add(rulesFileOption);
	}

	public boolean isExecutingStartupCommands()
	{
		return true;
	}

	@Override
	protected void getCommands(String[] args)
	{
		super.getCommands(args);

		String revision = getRevision();
		if (!revision.isEmpty())
		{
			// A non-empty revision adds a "." suffix to fId, e.g. revision "123" gives ".123".
			fId = "." + revision;
		}
	}

	@Override
	public boolean doCommands(boolean executingProtocol)
	{

		int exitValue = -1;
		boolean failed = false;

		super.doCommands(executingProtocol);

		File outFolder = getOutputFolder();
		List<File> csvFiles = new ArrayList<File>();
		if (outFolder != null)
		{
			// listFiles returns null when the folder does not exist or cannot be read, and this
			// loop throws in that case.
			for (File f : outFolder.listFiles())
				if (f.getName().endsWith(".csv"))
					csvFiles.add(f);
		}

		String gold = getStringArgValue(goldStandardFolderOption);
		File goldFolder = gold == null ? null : new File(gold);
			String rules = getStringArgValue(rulesFileOption);

			 if (goldFolder != null && goldFolder.exists())
			{
				// gold standard files keyed by name without the ".csv" extension
				Map<String, File> goldFiles = new HashMap<String, File>();
				for (File f : goldFolder.listFiles())
					if (f.getName().endsWith(".csv"))
						goldFiles.put(f.getName().substring(0, f.getName().length() - ".csv".length()), f);

					for (File f : csvFiles)
					{
						File goldFile = null;
						// The longest gold name that prefixes the output file name wins, so the
						// choice does not depend on HashMap order.
						for (String goldName : goldFiles.keySet())
							if (f.getName().startsWith(goldName)
									&& (goldFile == null || goldName.length() > goldFile.getName().length() - ".csv".length()))
							{
								goldFile = goldFiles.get(goldName);
							}
					try
					{
						if (goldFile != null)
						{
							System.out.println("DataGridValidator.runValidation" + " goldFile = " + goldFile.getName() + " testFile = " + f.getName());

							FJFileRef standardTableFile = FJFileRefFactory.make(goldFile.getAbsolutePath());
							FJFileRef ruleFile = FJFileRefFactory.make(rules);

							FJFileRef testFile = FJFileRefFactory.make(f.getAbsolutePath());

							// Every matched CSV writes its own results file, named after the CSV, so
							// no results are overwritten; they are parsed after each validation and
							// the first failing CSV keeps its exit value.
							File resultsFile = new File(outFolder, "ValidationResults_" + f.getName() + ".xml");
							DataGridValidator.setOutputFile(resultsFile);

							DataGridValidator.runValidation(standardTableFile, ruleFile, testFile);
							DataGridValidator.writeOutputFile();
							int previousValue = exitValue;

							if (resultsFile.exists())
							{
								SElement resultsElem = new XMLUtil().fileToElement(resultsFile);
								if (resultsElem == null)
								{
									exitValue = -3;
								} else
								{
									SElement child = resultsElem.getChild("Success");
									if (child != null)
									{
										exitValue = 0;
									} else
									{
										// Neither Success nor a parse failure: the exit value
										// becomes the number of child elements in the results, so
										// a non-zero count signals failures. No children means a
										// file could not be read, which gives -1.
										exitValue = resultsElem.getChildren().isEmpty() ? -1 : resultsElem.getChildren().size();
									}
								}
							} else
							{
								exitValue = -2;
							}
							if (failed)
								exitValue = previousValue;
							failed = exitValue != 0;
						}
						}
						catch (Throwable e)
						{
							e.printStackTrace();
							if (!failed)
								exitValue = -1;
							failed = true;
						}
					}
			}

		// The process exits here with the status of the first CSV that failed, else 0. It is -1
		// when nothing matched, a file could not be read, or validation threw.
		ApplicationInfo.getApplication().earlyExit("GRACEFUL", exitValue);


		return true;
	}

	protected boolean checkForQuit()
	{
		return false;
	}


	public static final String goldStandardFolderOption = "-goldStandardFolder";
	public static final String rulesFileOption = "-rulesFile";
}
