/*
 * Holds the settings for concatenating the selected nodes into one sample: the workspace, nodes,
 * keywords, output folder, output name and export format. concatPops runs setupConcatenation and
 * then DRConcatThread on the calling thread, and returns the concatenated sample or null. Output
 * paths come from setOutputFolderName, which uses the user temp folder and creates it if it is
 * missing, followed by generateOutputFileName or generateOutputFile. setOutputFileName settles a
 * clash with an existing file in one of two ways. It can delete the file and remove its sample
 * from the workspace, or it can keep the file and add a numeric suffix.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.AbstractDiscoveryConcatHandler;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GUI independent class that holds all the essential parameters to operate a Concatenation Request
 */
public class DRConcatHandler extends AbstractDiscoveryConcatHandler
{
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//		 							FIELDS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private Workspace workspace;
	/**
	 * Starts empty; setSelectedKeywords replaces the whole list rather than adding to it.
	 */
	private List<Keyword> selectedKeywords = new ArrayList<Keyword>();

	/**
	 * Empty until setOutputFolderName runs; generateOutputFileName puts it directly in front of
	 * the name.
	 */
	private String outputFolderName = "";
	private String outputFileName = "";
	/**
	 * The primary extension of this format is added to every generated file name.
	 */
	private ExportModel.ExportFormat outputFileType = ExportModel.ExportFormat.TRIPLET_SCALE;

	private NodeList selectedNodes;
	private WSGroupMgr groupManager;
	private SElement queryResults;
	/**
	 * Passed unchanged to DRConcatThread.
	 */
	Point offset;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//		 							CONSTRUCTOR
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public DRConcatHandler(Workspace workspace, NodeList nodes, Point p)
	{
		this.workspace = workspace;
		// Cached so that an overwritten file's sample can be removed from the all-samples group.
		groupManager = this.workspace.getGroupMgr();
		selectedNodes = nodes;
		offset = p;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//		 					CONCATENATION-SPECIFIC PRE-PROCESSING
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public Sample concatPops()
	{
		setupConcatenation();
		DRConcatThread concatThread = new DRConcatThread( this, offset );
		// run() is called directly rather than start(), so the concatenation finishes before the
		// results are read.
		concatThread.run();

		// A missing results query means no sample is returned.
		if(concatThread.getResultsQuery() == null)
			return null;

		return concatThread.getConcatenatedSample();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//		 						    CUSTOM GETTERS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public NodeList getSelectedNodes()
	{
		return selectedNodes;
	}

	public Workspace getWorkspace()
	{
		return workspace;
	}

	public List<Keyword> getSelectedKeywords()
	{
		return selectedKeywords;
	}

	public FJFileRef getOutputFileRef()
	{
		// Refers to the output folder, not to the output file.
		return new LocalFile(outputFolderName);
	}

	public String getOutputFileName()
	{
		return outputFileName;
	}

	public ExportModel.ExportFormat getOutputFileType()
	{
		return outputFileType;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//		 							    CUSTOM SETTERS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void setSelectedKeywords(List<Keyword> keywords)
	{
		selectedKeywords = keywords;
	}

	public void setOutputFileType(ExportModel.ExportFormat outputFileType)
	{
		this.outputFileType = outputFileType;
	}

	public void setOutputFolderName()
	{
		// The folder is created, with any missing parents, when it does not exist yet.
		outputFolderName = HomeEnv.getInstance().getUserTempFolder();
		File tempFolder = new File(outputFolderName);
		if ( !tempFolder.exists() )
		{
			tempFolder.mkdirs();
		}
	}

	public void setOutputFileName(File userEntry, boolean dontAskAgain, File fileWithTypeExtension)
	{
		// Nothing is renamed or deleted unless the file with the format's extension already
		// exists.
		if(fileWithTypeExtension.exists())
		{
			if (!dontAskAgain)
			{
				overwriteAlreadyExistingFile(fileWithTypeExtension, userEntry);
			}
			else
			{
				keepAlreadyExistingFile(userEntry);
			}
		}

		// Keeps only the last path part; for example, folder/DSC_run-2 becomes DSC_run-2.
		outputFileName = new File(outputFileName).getName();
	}

	private void keepAlreadyExistingFile(File userEntry)
	{
		int fileCounter = existingFileCounter(userEntry);

		// A counter of 0 means userEntry did not exist, so the name is left as it is.
		if (fileCounter != 0)
		{
			outputFileName += "-" + fileCounter;
		}
	}

	private int existingFileCounter(File userEntry)
	{
		int fileCounter = 0;
		// Counts up until a candidate is free. If userEntry, name-1 and name-2 (each with the
		// extension) exist but name-3 does not, the result is 3.
		while (userEntry.exists())
		{
			fileCounter++;
			userEntry = new File(outputFileName + "-" + fileCounter + getOutputFileType().getPrimaryExtension());
		}

		return fileCounter;
	}

	private void overwriteAlreadyExistingFile(File fileWithTypeExtension, File userEntry)
	{

		WSSampleMgr sampleManager = getWorkspace().getSampleMgr();
		FJFileRef ref = null;

		try
		{
			// If the canonical path fails, the stack trace is printed and ref stays null.
			ref = FJFileRefFactory.make(fileWithTypeExtension.getCanonicalPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The sample is removed from the workspace before its file is deleted.
		sampleManager.removeSample(sampleManager.findSample(ref), groupManager.getAllSamplesGroup(), false);
		if (fileWithTypeExtension.exists())
		{
			fileWithTypeExtension.delete();
		}
	}

	public File generateOutputFile(String runName)
	{
		generateOutputFileName(runName);

		// With folder "/tmp/" and run "run1", this gives "/tmp/DSC_run1" plus the format's primary
		// extension; no separator is added between the parts.
		return new File(outputFileName + getOutputFileType().getPrimaryExtension());
	}

	public String generateOutputFileName(String runName)
	{
		// Also stores the result in outputFileName, which the clash handling in setOutputFileName
		// later extends.
		outputFileName = outputFolderName + "DSC_" + runName;

		return outputFileName;
	}

	public void setCallbackResults(SElement queryResults)
	{
		// Stores the query result element handed back through the callback.
		this.queryResults = queryResults;

	}

}
