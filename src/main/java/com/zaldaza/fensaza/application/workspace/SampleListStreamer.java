/*
 * Reads workspace XML files and keeps gates in separate per-sample GatingML files next to the
 * workspace. On load, streamWSElement adds the standard document header if it is missing and
 * parses the file. When the gating-ML preference is on, it replaces the gates in the loaded tree
 * with those from each sample's side file, matched by "gating:id". On save, the gates are gathered
 * per sample from the SampleList, depth-first through the nested subpopulations, and written as
 * one GatingML document per sample. Side files are named <workspace base name>_<sample
 * name>_gates.xml and are read or written only when they sit directly in the workspace's folder.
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SampleListStreamer {

	public static String saveGatesSeparatelyPref = "private_saveGatesSeparately";

	private static final ErrorKey ERROR = new ErrorKey("ws.sample.liststreamer.error");

	private final Workspace wsp;

	public SampleListStreamer(Workspace fWTreePanel) {
		wsp = fWTreePanel;
	}

	private SElement getSampleMgrElement(SElement doationElement) {
		return doationElement.getChild("SampleList");
	}

	private String getID(SElement gate) {
		return gate.getString("gating:id");
	}

	public void saveGatesSeparately(SElement doc) {
		writeGateElementsToFile(getSamplesGatesList(doc));
	}

	public List<SamplesGates> getSamplesGatesList(SElement doc){
       return getAllSamplesGates(getSampleMgrElement(doc));
	}

	public SElement streamWSElement(File file) {
        String docHeader = readXMLHeader(file);
        // A header that cannot be read comes back as an empty string, so an unreadable file loads
        // as null.
        if (docHeader == null || docHeader.isEmpty()){
            return null;
        }
        // Only the first 12 characters of the standard header are compared; any other opening gets
        // the header inserted, and the file returned by insertHeader is the one parsed.
        if (!docHeader.startsWith(Document.getDocumentHeader().substring(0, 12))){
            file = FileUtil.insertHeader(file, Document.getDocumentHeader());
            readXMLHeader(file); // result unused; only logs if the header can't be read
        }

        SElement element = null;
        try {
			element = new XMLUtil().fileToElement(file);
		} catch (Exception e) {
			// On a parse error a dialog is shown, element stays null, and null is returned without
			// applying gates.
			SDialogs.notify(ERROR.lookup() + file.getPath() + "\n " + e.toString());
		}

		if (element != null && wsp.getPrefs().gateDoGatingML()) {
			SElement sampleList = element.getChild("SampleList");
			if (sampleList != null )
			for (SElement Sample : sampleList.getChildren("Sample")) {
	            SElement sampleNode = Sample.getChild("SampleNode"); 
	            if (sampleNode != null) {
	            	String sampleName = sampleNode.getString("name");
	            	// The whole root element is passed, because gate lookup takes the root's
	            	// SampleList child itself.
	            	applyGatesFromMLFile(element, sampleName);
	     		}
			}
		}
		return element;
	}

    // Read in XML header part. Return contents of header as String
    private String readXMLHeader(File file){
        // At most as many bytes as the standard header has are read, which is enough for the
        // prefix comparison in streamWSElement.
        int bufSize = Document.getDocumentHeader().length();
        byte[] buf = new byte[bufSize];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(buf, 0, bufSize);
            inputStream.close();
        } catch (Exception e){
            Debug.println(file.getName() + " xml header could not be read.");
            return "";
        }
        return new String(buf);
    }


	private File makeGateMLFile(String name) {
		return new File(getGateMLFilePath(name));
	}

	private boolean isInWorkspaceFolder(File gateMLFile) {
		File wsFile = wsp.getDoc().getLocalFileRef();
		// Without a workspace file, the current working directory counts as the workspace folder,
		// which matches the relative path getGateMLFilePath builds in that case.
		File baseDir = wsFile == null ? null : wsFile.getAbsoluteFile().getParentFile();
		if (baseDir == null)
			baseDir = new File("").getAbsoluteFile();
		try {
			File parent = gateMLFile.getCanonicalFile().getParentFile();
			// The paths are made canonical so that relative paths and ".." segments are compared
			// by the folder they resolve to; an I/O error counts as outside the folder.
			return parent != null && parent.equals(baseDir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}

	private String getGateMLFilePath(String name) {
		return getGateMLFilePath(wsp.getDoc().getLocalFileRef(), name);
	}

	/**
	 * For workspace file "/data/exp/run1.wsp" and sample "S1", this gives base directory
	 * "/data/exp/" and the result "/data/exp/run1_S1_gates.xml". A null file gives the relative
	 * name "_S1_gates.xml".
	 */
	public String getGateMLFilePath(File wsFile, String name) {
		String wsBaseDirPath = "";
		String wsAbsoluteFilePath = "";
		if (wsFile != null ) {
			wsAbsoluteFilePath = wsFile.getPath();
			wsAbsoluteFilePath.substring(0, Math.max(0, wsAbsoluteFilePath.lastIndexOf(".")));
			wsBaseDirPath = wsAbsoluteFilePath.substring(0, wsAbsoluteFilePath.lastIndexOf(File.separator)+1);
		}
		String gateMLFileName = getGateMLFileName(wsAbsoluteFilePath, name);
		return wsBaseDirPath + gateMLFileName ;
	}

	private String getGateMLFileName(String wsAbsoluteFilePath, String name) {
		// When the file name has no ".", the whole file name is used as the base name.
		int wsBaseStart = wsAbsoluteFilePath.lastIndexOf(File.separator)+1;
		int wsBaseEnd = wsAbsoluteFilePath.lastIndexOf(".");
		String wsBaseName = wsAbsoluteFilePath.substring(
                wsBaseStart,
                wsBaseEnd < wsBaseStart ? wsAbsoluteFilePath.length() : wsBaseEnd);
		String gateMLFileName = wsBaseName + "_" + name +"_gates.xml";
		return gateMLFileName;
	}

	private void writeGateElementsToFile(List<SamplesGates> MLFileElementList) {
		for (SamplesGates element : MLFileElementList) {
				File file = makeGateMLFile(element.getSampleName());
				// Side files whose resolved location is not directly in the workspace folder are
				// skipped.
				if (!isInWorkspaceFolder(file))
					continue;
				try {
					JdomUtil.write(makeMLFileDoc(element.getGatesElements()), file);
				} catch (JdomWriteFailed e) {
					// A write failure is reported in a dialog, and the remaining samples are still
					// written.
					SDialogs.notify(new DictKey("ws.sampleliststreamer.error").lookup() + e);
				}
		}
	}

	public static void addGatingMLDefaultNamespaceAttributes(SElement xml) {
		XMLUtil.addGatingMLDefaultNamespaceAttributes(xml);
	}

	private SElement makeMLFileDoc(List<SElement> gateElements) {
		SElement doc = new SElement(GatingML.gatingML2);
		addGatingMLDefaultNamespaceAttributes(doc);
		for (SElement gateElement : gateElements)
			doc.addContent((SElement) gateElement.clone());
		return doc;
	}

	private List<SElement> getGateElements(SElement sampleListElement) {
		ArrayList<SElement> gateElements = new ArrayList<SElement>();
		if (sampleListElement == null)
			return gateElements;
		List<SElement> sampleElements = sampleListElement.getChildren("Sample");

		List<SElement> sampleNodeElements = new ArrayList<SElement>();
		for (SElement sampleElement : sampleElements) {
			sampleNodeElements.add(sampleElement.getChild("SampleNode"));
		}
		List<SElement> subpopulations = new ArrayList<SElement>();
		for(SElement sampleNodeElement : sampleNodeElements)
			subpopulations.addAll(sampleNodeElement.getChildren("Subpopulations"));

		for (SElement subpop : subpopulations)
			addGateElementsFromSubPopElement(gateElements, subpop);

		return gateElements;
	}

	private List<SamplesGates> getAllSamplesGates(SElement samplelistElement) {
		List<SamplesGates> all = new ArrayList<SamplesGates>();
		if (samplelistElement == null)
			return all;
		List<SElement> sampleElements = samplelistElement.getChildren("Sample");

		for (SElement sampleElement : sampleElements) {
			// Each Sample is assumed to have at least one SampleNode and one DataSet child; only
			// the first of each is used.
			SElement sampleNodeElement = sampleElement.getChildren("SampleNode").get(0);
			String sampleName = sampleNodeElement.getAttributeValue("name");
			String dataURI = sampleElement.getChildren("DataSet").get(0).getAttributeValue("uri");

			List<SElement> gateElements = new ArrayList<SElement>();
			List<SElement> subpopulations = new ArrayList<SElement>();
			subpopulations.addAll(sampleNodeElement.getChildren("Subpopulations"));

			for (SElement subpop : subpopulations) {
				addGateElementsFromSubPopElement(gateElements, subpop);
			}
			all.add(new SamplesGates(sampleName, dataURI, gateElements));
		}
		return all;
	}

	private void addGateElementsFromSubPopElement(List<SElement> gateElements, SElement subpop) {
		if (subpop == null)
			return;
		for (SElement popElement : subpop.getChildren("Population")) {
			SElement gateElement = popElement.getChild("Gate");
			if (gateElement != null) {
				// The Gate's first child is taken as the GatingML shape. The wrapper's gating:id,
				// and a non-empty parent_id, are copied onto that child in place, so the exported
				// element carries its own identity.
				List<SElement> gateElements2 = gateElement.getChildren();
				if (gateElements2.size() > 0) {
					SElement gateMLElement = gateElements2.get(0);
					if (gateMLElement != null) {
						gateMLElement.setAttribute("gating:id", gateElement.getAttributeValue("gating:id"));
						if (gateElement.hasAttribute("gating:parent_id")
								&& !"".equals(gateElement.getAttributeValue("gating:parent_id")))
							gateMLElement.setAttribute("gating:parent_id",
									gateElement.getAttributeValue("gating:parent_id"));
						gateElements.add(gateMLElement);
					}
				}
			}
			// The recursion runs after the population's own gate is added, so a parent gate comes
			// before its children. For example, population A with gate "g1" containing population
			// B with gate "g2" gives [g1, g2].
			addGateElementsFromSubPopElement(gateElements, popElement.getChild("Subpopulations"));
		}

	}

	public void applyGatesFromMLFile(SElement sampleMgrElement, String name) {
		String gateMLFileName = getGateMLFilePath(name);
		File gateMLFile = new File(gateMLFileName);
		SElement gateMLDocument = null;
		// If the side file is missing, outside the folder or unparsable, nothing is replaced and
		// the workspace gates stay as loaded.
		if (gateMLFile.exists() && isInWorkspaceFolder(gateMLFile)) {
		    try {
		         gateMLDocument = new XMLUtil().fileToElement(gateMLFile);
		    } catch (Exception e) {
		    }
		}

		if (gateMLDocument != null) {
			for (SElement gateMLElement : gateMLDocument.getChildren()) {
				// Each top-level element of the side file is matched to the workspace gate with
				// the same gating:id; elements with no match are ignored.
				SElement graphElem = findGateElementWithID(getID(gateMLElement), sampleMgrElement);
				if (graphElem != null)
					replaceGateElement(graphElem, gateMLElement);
			}
		}

	}

	private void replaceGateElement(SElement graphElem, SElement gateMLElement) {
		SElement parentElement = graphElem.getParentSElement();
		// The copy is added before the old element is removed, so the new gate ends up last in the
		// Gate wrapper's content.
		parentElement.addContent((SElement) gateMLElement.clone());
		parentElement.removeContent(graphElem);
	}


	private SElement findGateElementWithID(String id, SElement sampleMgrElement) {
		// The gate list is rebuilt from the whole SampleList on every lookup, and the first gate
		// with an equal id wins.
		List<SElement> gateElements = getGateElements(getSampleMgrElement(sampleMgrElement));
		for (SElement gateE : gateElements) {
			if (id.equals(getID(gateE)) )
				return gateE;
		}
		return null;
	}

	private class SamplesGates {
		final private String sampleName;
		final private List<SElement> gatesElements;

		public SamplesGates(String name, String dataURI, List<SElement> gateElements) {
			sampleName = name;
			gatesElements = gateElements;
		}

		public String getSampleName() {
			return sampleName;
		}

		public List<SElement> getGatesElements() {
			return gatesElements;
		}
	}
}
