package com.zaldaza.fensaza.core;

import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.FJServerHttpFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Describes the data file behind one sample and builds the DataSet element that is sent to the
 * engine for reading it.
 */
public class DataSetDescriptor {
	private FJFileRef fFile;
	private Sample fSample;

	/**
	 * Starts true, but each constructor resets it from the headless check and the workspace
	 * preference. It is cleared for good after the first fast-preview decision.
	 */
	protected boolean fUseFastPreview = true;
	
	/**
	 * Whether compensation and transformations are written into the DataSet tag
	 */
	public static boolean OLDSTYLE = true;

	/**
	 * @param element the Dataset element from fjml
	 * @param aSample The sample associated with this DatasetDescriptor
	 */
	public DataSetDescriptor(Sample aSample, SElement element) throws IOException {
		fSample = aSample;
		
		// This must run before the null check, so the preview flag is set even when the
		// constructor then throws.
		initFastPreview();
		
		if(element == null)
			throw new IOException("Null DataSetDescriptor element");
		readDatasetTag(element);
	}

	/**
	 * @param aSample the Sample associated with this DatasetDescriptor
	 * @param file FJFileRef of a linked FCS file or equivalent
	 */
	public DataSetDescriptor(Sample aSample, FJFileRef file) {
		fSample = aSample;
		initFastPreview();
		initFile(file);
	}
	
	private void initFastPreview() {
		if(Main.isHeadless()) {
			fUseFastPreview = false;
			return;
		}
		
		// A null sample keeps the field default. Otherwise the workspace preference wins, and the
		// cast assumes the stored value is a Boolean.
		fUseFastPreview = fSample == null ? fUseFastPreview : 
				(Boolean)fSample.getWorkspace().getPrefs().get((BaseDescriptor) PrefsFJML.Performance.useFastPreview);
	}

	private void initFile(FJFileRef file) {
		fFile = file;
	}
	
	public final FJFileRef getFileRef() {
		return fFile;
	}
	
	public final URI getFileUri() {
		return fFile.toURI();
	}
	
	public String getFileUriString()
	{
		return getFileUri() + "";
	}
	
	public void assignFile(FJFileRef file)
	{
		initFile(file);
	}
	
	public File getLocalFileRef() {
		return fFile.getLocalFile();
	}
	
	public String getLocalFileRefString() {
		File realFile = getLocalFileRef();
		return String.valueOf(realFile);
	}

	public final String getShortFilename() {
		return fFile.getName();
	}

	/**
	 * Needs a non-null sample with a workspace, because the sample is dereferenced below without a
	 * check.
	 */
	private void readDatasetTag(SElement child) throws IOException {
		
		String path = child.getString("uri");
		
		// relative paths are resolved against the workspace's directory
		FJFileRef parent = null;
		FJFileRef wsRef = fSample.getWorkspace().getDoc().getFileRef();
		
		if (wsRef != null) {
			parent = wsRef.getParent();
		}
		
		// A null parent means a relative path has no workspace directory to resolve against.
		FJFileRef fjref = FJFileRefFactory.make(path, UriManager.getCacheDir(), parent, child);
						
		// A failed Envoy fetch is only printed, and the reference is still assigned below.
		if (fjref.isEnvoyRef()) {
			try {
				EnvoyUtil.getInstance().getLocalFile((EnvoyFileRef) fjref, fSample.getWorkspace(), null);
			} catch (EnvoyException e1) {				
				e1.printStackTrace();
			}						
		}
		else if ((Object) fjref instanceof FJServerHttpFile) {
			FJServerHttpFile serverFile = (FJServerHttpFile) (Object) fjref;
			// This null check has no effect, because fSample was already dereferenced when wsRef
			// was read.
			Workspace ws = fSample == null ? null : fSample.getWorkspace();
			FensaZaServerInterface iface = ws == null ? null : ws.getServerForRef(serverFile);
			
			if(iface instanceof FensaZaServerFileBrowserInterface) {
				// won't set it if not a browser interface. this wouldn't be fatal, it would just not be able
				// to browse to the dataset
				serverFile.setServer((FensaZaServerFileBrowserInterface)iface, EngineManager.getInstance().getLocalHWAs().getPrimary());
			}
		}
		
		initFile(fjref);
		
		// The sample ID comes from the same element, so reading a dataset tag also overwrites the
		// sample's ID.
		fSample.setSampleID(child.getString("sampleID"));
		
	}
	


	public void noFastPreview() {
		fUseFastPreview = false;
	}
	
	/**
	 * Returns true only when a delayed full stats query has been scheduled. Any call that gets
	 * past the first check uses up the one chance, whatever it then returns.
	 */
	private boolean useFastPreview(GraphNode rootNode) {
		if(!fUseFastPreview)
			return false;
		
		// one shot - after this it will not happen again
		fUseFastPreview = false;
		
		// Only a bare sample node with no statistic children can be previewed on a subset.
		if(!rootNode.isSampleNode() || !rootNode.collectStatNodes().isEmpty()) {
			// if there are any stats or it is a group - no fast previews
			return false;
		}
		
		// This reads the raw preference. The caller converts values below 100 to a percentage, but
		// this check compares the raw value.
		int rows = (Integer)fSample.getWorkspace().getPrefs().get((BaseDescriptor) PrefsFJML.Performance.fastPreviewSize);
		
		if(fSample.getTotal() <= rows) {
			// if the total # of events is less than or equal to the preview size, then no
			return false;
		}
		
		Runnable r = new Runnable() {
			public void run() {
				// wait a second
				try 
				{
					// An interrupt ends the wait early and the query still runs.
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) { /* do nothing */ }
				
				// The full query replaces the partial preview result.
				fSample.getSampleNode().doStatsQuery();
				fSample.getSampleNode().fireUpdate();
			}
		};
		
		WSTaskExecutor.getInstance().executeTask(r);
		
		return true;
	}

	/**
	 * Returns null when no file is assigned. A null rootNode falls back to the sample node.
	 */
	public SElement getDataSetTag(boolean includeCompensation, boolean includeTransformations, GraphNode rootNode) {
		if (fFile == null) {
			return null;
		}
		
		SElement dataSetElement = new SElement("DataSet");
		
		dataSetElement.setString("uri", fFile.getEngineReference());
		applyRescales(dataSetElement);
		
		boolean fcs3File = true;
		// The && binds tighter than ||, so the Coulter set is checked whether or not a cytometer
		// exists. readFcs3 is only written when it is false.
		if (fSample != null && (fSample.getCytometer() != null && fSample.getCytometer().getFCS3flag() == false ||
								FCSUtil.gCoulterFCS3Files.contains(fSample.getFileRef().getEngineReference()))) {
			fcs3File = false;
		}
		if (!fcs3File) {
			dataSetElement.setBool("readFcs3", fcs3File);
		}
		if (fSample != null && fSample.getCytometer() != null && fSample.getCytometer().getGainFlag()) {
			dataSetElement.setBool("useGain", true);
		}
		
		if(rootNode == null && fSample != null) {
			// in cases where it isn't specified, e.g. getting a gating dialog, then use the sample node
			rootNode = fSample.getSampleNode();
		}
		
		if(rootNode != null && useFastPreview(rootNode)) {
			int rows = (Integer)fSample.getWorkspace().getPrefs().get((BaseDescriptor) PrefsFJML.Performance.fastPreviewSize);
			// Worked example: 5 with 400,000 events gives 20,000 rows. The float math truncates
			// the result.
			if(rows < 100) {
				// treat as a percentage of the total
				rows = (int)((float)rows / 100f * (float)fSample.getTotal());
			}
			
			// minimum viable sample size is 10,000 events
			if(rows >= 10000 && fSample.getTotal() > rows) {
				dataSetElement.setInt("numRowsToRead", rows);
			}
		}
		// compensation and transformations are both added only under OLDSTYLE, and transformations
		// also need includeCompensation.
		if (includeCompensation && OLDSTYLE) {
			CompensationMatrix compensationMatrix = fSample.getCompensationMatrix();

			if (compensationMatrix != null) {
				dataSetElement.addContent(compensationMatrix.getElement());
			}
			
			if(includeTransformations) {
				SElement transforms = fSample.getTransformationsElement(rootNode, includeCompensation);
				if (transforms != null && !transforms.getChildren().isEmpty()) {
					dataSetElement.addContent(transforms);
				}
			}
		}
		
		return dataSetElement;
	}	
	
	/**
	 * This writes the URI from toURI(), unlike getDataSetTag, which uses the engine reference.
	 */
	public SElement getDataSetElement()
	{
		SElement elt = new SElement("DataSet");
		elt.setAttribute("uri", fFile.toURI() + "");
		
		elt.setAttribute("sampleID", fSample.getSampleID());
		
		return elt;
	}
	
	/**
	 * adds linear and log rescale factor to the data element
	 */
	protected void applyRescales(SElement dataElt) {
		// The reciprocal is written, so a rescale of 4.0 is written as 0.25. It is skipped when it
		// is 1.0 or when the keyword-based flag is set.
		if(fSample.getCytometer() != null) {
			Cytometer c = fSample.getCytometer();
			
			double linear = c.getLinRescale();
			double log = c.getLogRescale();
			
			if(linear != 1.0d && !c.isUseLinKW()) {
				dataElt.setDouble("linearRescale", 1.0/linear);
			}
			
			if(log != 1.0d && !c.isUseLogKW()) {
				dataElt.setDouble("logRescale", 1.0/log);
			}
		}
	}
	
}
