/*
 * Holds the file reference of a sample's dataset and builds the XML tags that describe it. The
 * element constructor reads "uri" and "sampleID", resolving the uri against the folder of the
 * workspace document and binding server files to the workspace's server. getDataSetTag builds the
 * request for the engine: event count and transforms in SeqGeq mode, uri, rescales, FCS3 and gain
 * flags, an optional one-time fast-preview row limit, compensation, transforms and normalization.
 * getDataSetElement is the short form that the constructor reads back.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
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
 * A representation in the tag out of the sample data set attributes
 */
public class DataSetDescriptor {
	private FJFileRef fFile; // the file
	protected Sample fSample; // may be null
	/**
	 * One-shot flag: useFastPreview clears it the first time it is consumed.
	 */
	protected boolean fUseFastPreview = true;

	/**
	 * Public mutable switch; when false, getDataSetTag writes neither compensation nor transforms.
	 */
	public static boolean OLDSTYLE = true;

	/**
	 * Retrieve the DataSetDescriptor from a set of SElement attributes
	 */
	public DataSetDescriptor(Sample sample, SElement element) throws IOException {
		// sample is the back pointer for this descriptor
		fSample = sample;
		// Runs after fSample is set, because it reads the sample's workspace preferences.
		initFastPreview();

		if (element == null) {
			throw new IOException("Null DataSetDescriptor element");
		}

		readDatasetTag(element);
	}

	/**
	 * Create a DataSetDescriptor for one dataset with no defaults
	 */
	public DataSetDescriptor(Sample sample, FJFileRef engFile) {
		fSample = sample;

		initFastPreview();

		initFile(engFile);
	}

	private void initFastPreview() {
		if (Main.isHeadless()) {
			fUseFastPreview = false;
		} else {
			// Headless always disables fast preview; without a sample the initial true is kept.
			fUseFastPreview = fSample == null ? fUseFastPreview : (Boolean) fSample.getWorkspace().getPrefs()
					.get((BaseDescriptor) PrefsFJML.Performance.useFastPreview);
		}
	}

	private void initFile(FJFileRef file) {
		fFile = file;
	}

	public final FJFileRef getFileRef() {
		return fFile;
	}

	final public URI getFileUri() {
		return fFile.toURI();
	}

	public String getFileUriString() {
		return "" + getFileUri();
	}

	public void assignFile(FJFileRef file) {
		initFile(file);
	}

	public File getLocalFileRef() {
		return fFile.getLocalFile();
	}

	public String getLocalFileRefString() {
		return String.valueOf(getLocalFileRef());
	}

	final public String getShortFilename() {
		return fFile.getName();
	}

	/**
	 * Read in a DataSetDescriptor tag
	 */
	private void readDatasetTag(SElement element) throws IOException {
		String str = element.getString("uri");
		// Dereferences fSample, so the element constructor needs a non-null sample. Relative uris
		// resolve against the parent folder of the workspace document when the document has a
		// file.
		FJFileRef relativeContext = fSample.getWorkspace().getDoc().getFileRef();
		relativeContext = relativeContext != null ? relativeContext.getParent() : null;
		FJFileRef file = FJFileRefFactory.make(str, UriManager.getCacheDir(), relativeContext);
		if (file instanceof FJServerHttpFile) {
			FJServerHttpFile serverFile = (FJServerHttpFile) file;
			Workspace ws = fSample == null ? null : fSample.getWorkspace();
			FensaZaServerInterface server = ws == null ? null : ws.getServerForRef(serverFile);
			// Server files are bound only when the workspace's server supports file browsing,
			// together with the primary entry of the engine manager's getLocalHWAs().
			if (server instanceof FensaZaServerFileBrowserInterface) {
				serverFile.setServer((FensaZaServerFileBrowserInterface) server, EngineManager.getInstance()
						.getLocalHWAs().getPrimary());
			}
		}
		initFile(file);
		fSample.setSampleID(element.getString("sampleID"));
	}

	public void noFastPreview() {
		fUseFastPreview = false;
	}

	private boolean useFastPreview(GraphNode node) {
		if (!fUseFastPreview)
			return false;
		// a sample node forced off (for exact results) keeps the one-time preview for later
		if (node.isSampleNode() && Boolean.FALSE.equals(((SampleNode) node).getForceUseFastPreview()))
			return false;
		fUseFastPreview = false; // only once
		if (node.isSampleNode()) {
			// only applied while no stats exist yet
			if (node.collectStatNodes().isEmpty()) {
				// Here the raw preference is compared with the event count, before the percent
				// conversion in getDataSetTag.
				int max = (Integer) fSample.getWorkspace().getPrefs()
						.get((BaseDescriptor) PrefsFJML.Performance.fastPreviewSize);
				if (fSample.getTotal() <= max) {
					return false;
				}
				// query the stats again after a short delay
				Runnable task = new Runnable() {
					public void run() {
						try {
							// An interrupt is ignored and the stats query still runs.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}

						fSample.getSampleNode().doStatsQuery();
						fSample.getSampleNode().fireUpdate();
					}
				};
				WSTaskExecutor.getInstance().executeTask(task);
				return true;
			}
		}
		return false;
	}

	/**
	 * Return an SElement tag representing the data set: external case
	 */
	public SElement getDataSetTag(boolean includeCompensation, boolean includeTransforms,
			boolean includeNormalization, GraphNode node) {
		if (fFile == null)
			return null;

		SElement element = new SElement("DataSet");

		// external case, just send reference to local engine
		String eref = fFile.getEngineReference();
		// In SeqGeq mode the includeTransforms argument is overridden. Instead the event count and
		// a Transformations child with each referenced parameter's transform element are written.
		// This path dereferences fSample.
		if (FCSUtil.isSeqGeq()) {
			includeTransforms = false;
			element.setInt("numEvents", fSample.getTotal());
			SElement transforms = new SElement("Transformations");
			element.addContent(transforms);
			for (GParameter p : fSample.getReferencedParameters(node)) {
				transforms.addContent(p.makeTransformElement());
			}
		}
		element.setString("uri", eref);
		applyRescales(element);
		// FCS3 reading is turned off when the cytometer lacks the FCS3 flag, or when the file's
		// engine reference is listed in gCoulterFCS3Files.
		if (fSample != null && ((fSample.getCytometer() != null && !fSample.getCytometer().getFCS3flag())
				|| FCSUtil.gCoulterFCS3Files.contains(fSample.getFileRef().getEngineReference()))) {
			element.setBool("readFcs3", false);
		}
		if (fSample != null && fSample.getCytometer() != null) {
			if (fSample.getCytometer().getGainFlag()) {
				element.setBool("useGain", true);
			}
		}
		// A null node defaults to the sample node, so fast preview can still apply.
		if (node == null && fSample != null) {
			node = fSample.getSampleNode();
		}
		if (node != null) {
			if (useFastPreview(node)) {

				int max = (Integer) fSample.getWorkspace().getPrefs()
						.get((BaseDescriptor) PrefsFJML.Performance.fastPreviewSize);
				// A value under 100 is read as a percent of the events. For example, 20 with
				// 200000 events gives 40000 rows.
				if (max < 100) {
					int percent = max;
					max = (int) (((float) percent) / 100 * fSample.getTotal());
				}
				// the row limit is only applied for at least 10k events
				if (max >= 10000 && fSample.getTotal() > max) {
					element.setInt("numRowsToRead", max);
				}
			}
		}

		// Transforms are nested inside the compensation branch, so includeTransforms has no effect
		// unless includeCompensation and OLDSTYLE are both true.
		if (includeCompensation && OLDSTYLE) {
			CompensationMatrix comp = fSample.getCompensationMatrix();
			if (comp != null) {
				element.addContent(comp.getElement());
			}

			if (includeTransforms) {
				SElement transforms = fSample.getTransformationsElement(node, includeCompensation);
				if (transforms != null && !transforms.getChildren().isEmpty()) {
					element.addContent(transforms);
				}
			}
		}

		if (includeNormalization) {
			SElement normalizers = fSample.getNormalizationEngineElement();
			if (normalizers != null) {
				element.addContent(normalizers);
				// Each normalization dependency's definition is written into the same DataSet
				// element, next to the normalizers.
				for (DerivedGraphable dg : fSample.getNormalizationDependencies()) {
					fSample.getSampleNode().writeDerivedParameterDefinition(dg, null, fSample, element);
				}
			}
		}

		return element;
	}

	/**
	 * Writes the two attributes that readDatasetTag reads, so the constructor can rebuild this
	 * descriptor from the output.
	 */
	public SElement getDataSetElement() {
		SElement e = new SElement("DataSet");
		e.setAttribute("uri", "" + fFile.toURI());
		e.setAttribute("sampleID", fSample.getSampleID());
		return e;
	}

	/** write the cytometer's rescale factors into the element */
	protected void applyRescales(SElement element) {
		if (fSample.getCytometer() != null) {
			Cytometer cpp = fSample.getCytometer();
			double linRescale = cpp.getLinRescale();
			double logRescale = cpp.getLogRescale();
			// the default is 1
			// a scale is only written when it is not the default and the
			// keyword value is not used
			if (linRescale != 1 && !cpp.isUseLinKW()) {
				element.setDouble("linearRescale", 1.0 / linRescale);
			}
			if (logRescale != 1 && !cpp.isUseLogKW()) {
				element.setDouble("logRescale", 1.0 / logRescale);
			}
		}
	}

}
