/*
 * Loads a workspace XML file into an SElement tree, and moves each sample's gate definitions to
 * and from Gating-ML files stored beside the workspace. streamWSElement checks the file's leading
 * bytes against the document header and inserts the header if it is absent. It then parses the
 * file and, when the gating-ML preference is on, calls applyGatesFromMLFile for each sample to
 * replace workspace gates with same-ID gates from that sample's file. For saving,
 * getAllSamplesGates collects each sample's gates by recursing through its Subpopulations, and
 * makeMLFileDoc wraps them in a gatingML2 root.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.Document;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SampleListStreamer {

	private final static ErrorKey ERROR = new ErrorKey("ws.sample.liststreamer.error");

	public static String saveGatesSeparatelyPref = "private_saveGatesSeparately";

	private final Workspace wsp;

	public SampleListStreamer(Workspace workspace) {
		super();
		wsp = workspace;
	}

	private SElement getSampleMgrElement(SElement adoc) {
		return adoc.getChild("SampleList");
	}

	private String getID(SElement gateel) {
		return gateel.getString("gating:id");
	}

	/**
	 * Writes one file per sample, including samples with no gates, which getSamplesGatesDocuments
	 * leaves out.
	 */
	public void saveGatesSeparately(SElement bElement) {
		List<SamplesGates> gatesElementsList = getSamplesGatesList(bElement);
		writeGateElementsToFile(gatesElementsList);
	}

	public List<SamplesGates> getSamplesGatesList(SElement bElement) {
		return getAllSamplesGates(getSampleMgrElement(bElement));
	}

	/**
	 * Returns null when the header read fails or yields nothing; returns null after a notification
	 * dialog when parsing fails.
	 */
	public SElement streamWSElement(File f) {
		String header = readXMLHeader(f);
		if (header == null || header.isEmpty())
			return null;
		// check for and add real header
		if (!header.startsWith(Document.getDocumentHeader().substring(0, 12))) {
			f = FileUtil.insertHeader(f, Document.getDocumentHeader());
			header = readXMLHeader(f);
		}

		SElement el = null;
		try {
			el = new XMLUtil().fileToElement(f);
		} catch (Exception e) {
			SDialogs.notify(ERROR.lookup() + f.getPath() + "\n " + e.toString());
		}

		// Gate files are applied only after the whole workspace has parsed, once per Sample that
		// has a SampleNode; each call reads its own file.
		if (el != null && wsp.getPrefs().gateDoGatingML()) {
			SElement sl = el.getChild("SampleList");
			if (sl != null) {
				for (SElement el_s : sl.getChildren("Sample")) {
					SElement el_sm = el_s.getChild("SampleNode");
					if (el_sm != null)
						applyGatesFromMLFile(el, el_sm.getString("name"));
				}
			}
		}
		return el;
	}

	/**
	 * Reads as many bytes as the header string has characters. A single read may return fewer
	 * bytes, and unfilled positions stay zero. Any exception yields "", which makes
	 * streamWSElement return null.
	 */
	private String readXMLHeader(File f) {
		int numBytes = Document.getDocumentHeader().length();
		byte[] buff = new byte[numBytes];
		try {
			FileInputStream fin = new FileInputStream(f);
			fin.read(buff, 0, numBytes);
			fin.close();
		} catch (Exception e) {
			Debug.println(f.getName() + " xml header could not be read.");
			return "";
		}
		return new String(buff);
	}

	private File makeGateMLFile(String samplename) {
		return new File(getGateMLFilePath(samplename));
	}

	private String getGateMLFilePath(String samplename) {
		return getGateMLFilePath(wsp.getDoc().getLocalFileRef(), samplename);
	}

	/**
	 * Directory is everything up to and including the last separator, and the name comes from
	 * getGateMLFileName. For example, "/data/exp1.wsp" with sample "S1" gives
	 * "/data/exp1_S1_gates.xml".
	 */
	public String getGateMLFilePath(File wsFile, String samplename) {
		String workspacePath = "";
		String dir = "";
		if (wsFile != null) {
			workspacePath = wsFile.getPath();
			workspacePath.substring(0, workspacePath.lastIndexOf(".")); //$NON-NLS-1$
			dir = workspacePath.substring(0, workspacePath.lastIndexOf(File.separator) + 1);
		}
		return dir + getGateMLFileName(workspacePath, samplename);
	}

	/**
	 * The workspace name is the text between the last separator and the last dot. workspacePath
	 * must have a dot after its last separator, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getGateMLFileName(String workspacePath, String samplename) {
		String workspaceName = workspacePath.substring(workspacePath.lastIndexOf(File.separator) + 1, workspacePath.lastIndexOf("."));
		return workspaceName + "_" + samplename + "_gates.xml";
	}

	/**
	 * A failed write is reported in a dialog, and the loop goes on with the next sample.
	 */
	private void writeGateElementsToFile(List<SamplesGates> gatesElementsList) {
		for (SamplesGates samplesGates : gatesElementsList) {
			File f = makeGateMLFile(samplesGates.getSampleName());
			try {
				JdomUtil.write(makeMLFileDoc(samplesGates.getGatesElements()), f);
			} catch (JdomWriteFailed e) {
				SDialogs.notify(new DictKey("ws.sampleliststreamer.error").lookup() + e); //$NON-NLS-1$
			}

		}
	}

	/**
	 * Keys are bare file names built from workspacePath, not full paths. Samples without gates are
	 * skipped, and a repeated sample name replaces the earlier entry.
	 */
	public Map<String, SElement> getSamplesGatesDocuments(SElement adoc, String workspacePath) {
		Map<String, SElement> docMap = new HashMap<>();
		List<SamplesGates> gatesElementsList = getSamplesGatesList(adoc);
		for (SamplesGates samplesGates : gatesElementsList) {
			if (!samplesGates.getGatesElements().isEmpty()) {
				docMap.put(getGateMLFileName(workspacePath, samplesGates.getSampleName()), makeMLFileDoc(samplesGates.getGatesElements()));
			}
		}
		return docMap;
	}

	public static void addGatingMLDefaultNamespaceAttributes(SElement el) {
		XMLUtil.addGatingMLDefaultNamespaceAttributes(el);
	}

	/**
	 * The given gate elements become children of a new gatingML2 root carrying the default
	 * namespace attributes.
	 */
	private SElement makeMLFileDoc(List<SElement> gatesElements) {
		SElement el = new SElement(GatingML.gatingML2);
		addGatingMLDefaultNamespaceAttributes(el);
		el.addContent(gatesElements);
		return el;
	}

	/**
	 * Recursively gets all the gate elements under a sample list element
	 * @param el sample list element
	 * @return List of gate elements from the samples' subpopulations
	 */
	private List<SElement> getGateElements(SElement el) {
		List<SElement> gateList = new ArrayList<>();
		if (el == null)
			return gateList;
		// Gathers gates across every sample, so findGateElementWithID searches the whole
		// workspace.
		List<SElement> ells = el.getChildren("Sample");
		List<SElement> sampleNodeList = new ArrayList<>();
		for (SElement el_s : ells)
			sampleNodeList.add(el_s.getChild("SampleNode"));
		ArrayList<SElement> popList = new ArrayList<>();
		for (SElement sampleNode_el : sampleNodeList)
			popList.addAll(sampleNode_el.getChildren("Subpopulations"));
		for (SElement pop : popList)
			addGateElementsFromSubPopElement(gateList, pop);

		return gateList;
	}

	/**
	 * Create a SamplesGates object for each sample, containing
	 * the sample name and a list of the gates from that sample
	 */
	private List<SamplesGates> getAllSamplesGates(SElement el) {
		List<SamplesGates> l = new ArrayList<>();
		if (el == null)
			return l;

		for (SElement el_s : el.getChildren("Sample")) {
			// Uses the first SampleNode and the first DataSet, so each Sample needs at least one
			// of each for get(0).
			SElement el_sn = el_s.getChildren("SampleNode").get(0);
			// get sample name
			String s_name = el_sn.getAttributeValue("name");
			// get uri
			String uri = el_s.getChildren("DataSet").get(0).getAttributeValue("uri");
			// get gates
			ArrayList<SElement> gelements = new ArrayList<>();
			List<SElement> el_subpops = new ArrayList<>();
			el_subpops.addAll(el_sn.getChildren("Subpopulations"));
			for (SElement pop : el_subpops) {
				addGateElementsFromSubPopElement(gelements, pop);
			}
			// put sample name and gates into SamplesGates obj
			l.add(new SamplesGates(s_name, uri, gelements));
		}
		return l;
	}

	/**
	 * Pairs a sample name with the gate elements collected from its populations.
	 */
	private class SamplesGates {
		private final String sampleName;
		private final List<SElement> gatesElements;

		public SamplesGates(String name, String uri, List<SElement> gates) {
			sampleName = name;
			gatesElements = gates;

		}

		public String getSampleName() {
			return sampleName;
		}

		public List<SElement> getGatesElements() {
			return gatesElements;
		}
	}

	/**
	 * Walks depth first, handling each Population before its nested Subpopulations, so parent
	 * gates precede child gates in gateList. The first child of a Gate is the shape element that
	 * gets collected. It receives the Gate's gating:id, and gating:parent_id only when that
	 * attribute is present and non-empty, so the shape keeps its identity when written without its
	 * wrapper. These attributes are set on the tree's own elements.
	 */
	private void addGateElementsFromSubPopElement(List<SElement> gateList, SElement el) {
		if (el == null)
			return;
		List<SElement> ells = el.getChildren("Population");
		for (SElement pop : ells) {
			SElement gate = pop.getChild("Gate");
			if (gate != null) {
				List<SElement> ells_g = gate.getChildren();
				if (ells_g.size() > 0) {
					SElement gel = ells_g.get(0);
					if (gel != null) {
						gel.setAttribute("gating:id", gate.getAttributeValue("gating:id"));
						if (gate.hasAttribute("gating:parent_id") && !"".equals(gate.getAttributeValue("gating:parent_id"))) {
							gel.setAttribute("gating:parent_id", gate.getAttributeValue("gating:parent_id"));
						}
						gateList.add(gel);
					}
				}
			}
			addGateElementsFromSubPopElement(gateList, pop.getChild("Subpopulations"));
		}
	}

	// --------------
	// Gates from ML
	// --------------

	public void applyGatesFromMLFile(SElement adoc, String sampleName) {
		// A missing or unparsable file leaves el null, and the workspace is left unchanged. The
		// children are copied into a list so that removing matched gates from el does not disturb
		// the iteration. File gates with no matching ID are ignored.
		String path = getGateMLFilePath(sampleName);
		SElement el = null;
		File file = new File(path);
		if (file.exists())
			try {
				el = new XMLUtil().fileToElement(file);
			} catch (Exception e) {
			}

		if (el != null) {
			List<? extends SElement> gates = new ArrayList<SElement>(el.getChildren());
			for (SElement gelel : gates) {
				SElement s_del = findGateElementWithID(getID(gelel), adoc);
				if (s_del != null) {
					// swap the workspace gate for the one read from the gate file
					el.removeContent(gelel);
					replaceGateElement(s_del, gelel);
				}
			}
		}

	}

	/**
	 * The new gate is appended at the end of the parent's content rather than at the old element's
	 * position; the old element is removed afterwards.
	 */
	private void replaceGateElement(SElement destEl, SElement srcEl) {
		SElement p = destEl.getParentSElement();
		p.addContent(srcEl);
		p.removeContent(destEl);
	}

	/**
	 * Rebuilds the full gate list on every lookup. Collecting the list copies the IDs onto shape
	 * elements, so the comparison is shape ID against file-gate ID. Returns the first depth-first
	 * match.
	 */
	private SElement findGateElementWithID(String id, SElement adoc) {
		List<SElement> gates = getGateElements(getSampleMgrElement(adoc));
		for (SElement el : gates) {
			if (id.equals(getID(el)))
				return el;
		}
		return null;
	}

}
