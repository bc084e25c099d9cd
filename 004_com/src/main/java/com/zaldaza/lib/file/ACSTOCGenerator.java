package com.zaldaza.lib.file;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ACSTOCGenerator {
	public static final String tocTOC = "toc:TOC";

	private static final String[] nameSpaceTOC = {"xmlns:toc", "http://www.isac-net.org/std/ACS/1.0/toc/"};
	private static final String[] nameSpaceXSI = {"xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"};
	private static final String[] nameSpaceSig = {"xmlns:sig", "http://www.w3.org/2000/09/xmldsig#"};
	private static final String[] schemaLocation = {"xsi:schemaLocation", "http://www.isac-net.org/std/ACS/1.0/toc/ http://flowcyt.sf.net/acs/toc/TOC.v1.0.xsd"};
	private static final String[][] namespaces = { nameSpaceTOC, nameSpaceXSI, nameSpaceSig, schemaLocation};

	public static final String tocFile = "toc:file";
	public static final String tocURI = "toc:URI";
	public static final String tocMimeType = "toc:mimeType";
	public static final String applicationFCS = "application/vnd.isac.fcs";

	public static final String tocAssociated = "toc:associated";
	public static final String tocWith = "toc:with";
	public static final String tocAssociationType = "toc:associationType";
	
	public static final String filePrefix = "file:///";
	private static final String gatingDescription = "gating description";
	private static final String clrFileType = "clr file";
	private static final String projectWorkspace = "project/workspace";
	
	private static final String applicationGatingMLXML = "application/gating-ml+xml";
	public static final String applicationFensazaWSPXML = "application/fensaZa-wsp+xml";
	
	/**
	 * Entries are added in this order: each paired FCS entry with its associations, one entry per
	 * gating-ML name, the .wsp entries from previousTOC (which may be null), and the new workspace
	 * last. Both name arrays are sorted in place, so the caller's arrays change.
	 */
	public static SElement createTOCDoc(String [] fcsFileNames, String [] gatingMLNames, List<List<String>> clrFileNames, String workspaceName,
			SElement previousTOC) {
		// this code does not depend on the order of the lists, but it would be nice to put them in order.
		// I will use the following convention: sort the fcsFileNames, and put the corresponding gatingML first then it must match the same sorting as the fcsFileNames
		fixPathsArrays (fcsFileNames, gatingMLNames);
		SElement toc = createRootElement();
		// Names are paired by index after two independent sorts, up to the shorter array.
		// clrFileNames is not reordered, so its i-th list attaches to the i-th FCS name in sorted
		// order, and it must hold at least that many lists.
		for (int i = 0; i < Math.min(fcsFileNames.length, gatingMLNames.length); i++) {
			String fcsFileName = fcsFileNames[i];
			String gatingMLName = gatingMLNames[i];
			toc.addContent(createFCSEntry(fcsFileName, gatingMLName, workspaceName, clrFileNames.get(i)));
		}
		// Every gating-ML name gets its own file entry, including any beyond the paired count.
		for (int i = 0; i < gatingMLNames.length; i++) {
			toc.addContent(createGatingMLEntry(gatingMLNames[i]));
		}
		// now copy in old workspace file elements
		for (SElement wspFileElement: getWspFileElements(previousTOC))
			toc.addContent(new SElement(wspFileElement));
		// add the new workspace
		toc.addContent(createWSPEntry(workspaceName));
		return toc;
	}

	private static void fixPathsArrays(String[] fcsFileNames, String[] gatingMLNames) {
		for (int i = 0; i < fcsFileNames.length; i++) {
			String name = fcsFileNames[i];
			// "data/a.fcs" becomes "a.fcs"; a name without a slash is kept whole because
			// lastIndexOf returns -1.
			if (name != null)
				fcsFileNames[i] = name.substring(name.lastIndexOf("/") + 1);
		}
		// The arrays are sorted separately, not as pairs.
		Arrays.sort(fcsFileNames);
		Arrays.sort(gatingMLNames);
	}

	public static SElement createRootElement() {
		SElement root = new SElement(tocTOC);
		for (String[] nameSpaceKeyValue: namespaces)
			root.setAttribute(nameSpaceKeyValue[0], nameSpaceKeyValue[1]);
		return root;
	}

	/**
	 * Adds the workspace association after the gating-ML and clr associations that the next
	 * overload builds.
	 */
	public static SElement createFCSEntry(String fcsFileName, String gatingMLName,
			String workspaceName, List<String> clrFileNames) {
		SElement fcsFileEntry = createFCSEntry(fcsFileName, gatingMLName, clrFileNames);
		fcsFileEntry.addContent(createWSPAssociationElement(workspaceName));
		return fcsFileEntry;
	}

	public static SElement createFCSEntry(String fcsFileName, String gatingMLName, List<String> clrFileNames) {
		SElement fcsFileEntry = createFCSEntry(fcsFileName);
		fcsFileEntry.addContent(createGatingMLAssociationElement(gatingMLName));
		for (String clrFile: clrFileNames) {
			fcsFileEntry.addContent(createCLRAssociationElement(clrFile));
		}
		return fcsFileEntry;
	}

	public static SElement createFCSEntry(String fcsFileName) {
		return createFileEntry(fcsFileName, applicationFCS);
	}

	public static SElement createFileEntry(String name, String mimeType) {
		SElement seFile = new SElement(tocFile);
		seFile.setAttribute(tocURI, filePrefix + name);
		seFile.setAttribute(tocMimeType, mimeType);
		return seFile;
	}

	public static SElement createGatingMLAssociationElement(String gatingMLName) {
		return createAssociationElement(gatingMLName, gatingDescription);
	}

	public static SElement createCLRAssociationElement(String clrFileName) {
		return createAssociationElement(clrFileName, clrFileType);
	}

	public static SElement createWSPAssociationElement(String workspaceName) {
		return createAssociationElement(workspaceName, projectWorkspace);
	}

	private static SElement createAssociationElement(String filePath, final String associationType) {
		SElement seAssociatedFile = new SElement(tocAssociated);
		seAssociatedFile.setAttribute(tocWith, filePrefix + filePath);
		seAssociatedFile.setAttribute(tocAssociationType, associationType);
		return seAssociatedFile;
	}

	public static SElement createGatingMLEntry(String gatingMLName) {
		return createFileEntry(gatingMLName, applicationGatingMLXML);
	}

	public static SElement createWSPEntry(String workspaceName) {
		return createFileEntry(workspaceName, applicationFensazaWSPXML);
	}

	/**
	 * Only direct toc:file children whose URI ends with ".wsp", case-sensitively, are returned.
	 * Callers rely on that suffix to cut the last four characters. A null root gives an empty
	 * list.
	 */
	public static List<SElement> getWspFileElements(SElement tocRoot) {
		List<SElement> wspFileElements = new ArrayList<SElement>();
		if (tocRoot == null)
			return wspFileElements;
		List<SElement> fileElements = tocRoot.getChildren(tocFile);
		for (SElement fileElement: fileElements) {
			String uri = fileElement.getString(tocURI);
			if (uri.endsWith(".wsp"))
				wspFileElements.add(fileElement);
		}
		return wspFileElements;
	}

	public static List<File> getUnzippedWorkspaceFiles(File currentdir, SElement tocRoot) {
		List<File> wspFiles = new ArrayList<File>();
		List<SElement> wspElements = getWspFileElements(tocRoot);
		for (SElement wspElem: wspElements) {
			String uri = wspElem.getString(tocURI);
			int slash = uri.lastIndexOf("/");
			if (slash > 0)
				uri = uri.substring(slash+1, uri.length());
			File testFile = currentdir == null ? new File(uri) : new File(currentdir, uri);
			if (testFile.exists())
				wspFiles.add(testFile);
		}
		return wspFiles;
	}

	/**
	 * "ws.3.wsp" loses ".wsp" to give "ws.3", then the text after the last period gives version 3.
	 * Names whose tail is not an integer are skipped. Only existing files compete, equal versions
	 * keep the first entry, and null means none was found.
	 */
	public static File getLatestUnzippedWorkspaceFile(File currentdir, SElement tocRoot) {
		if (tocRoot == null)
			return null;
		int maxVersion = -1;
		File maxVersionFile = null;
		List<SElement> wspElements = getWspFileElements(tocRoot);
		for (SElement wspElem: wspElements) {
			String uri = wspElem.getString(tocURI);
			// this is the uri relative to the acs file location, so we need to get the version of the file and check for existence
			int slash = uri.lastIndexOf("/");
			if (slash > 0)
				uri = uri.substring(slash+1, uri.length());
			String name = uri.substring(0, uri.length() - ".wsp".length());
			int period = name.lastIndexOf(".");
			if (period > 0)
				name = name.substring(period+1, name.length());
			try {
				int version = Integer.parseInt(name);
				if (version > maxVersion) {
					File testFile = new File(currentdir, File.separator+uri);
					if (testFile.exists()) {
						maxVersion = version;
						maxVersionFile = testFile;
					}
				}
			} catch (NumberFormatException e) {
				// ok
			}
		}
		return maxVersionFile;
	}

	private static List<String> getWorkspaceNameList(SElement tocRoot) {
		List<String> baseNames = new ArrayList<String>();
		List<SElement> wspElements = getWspFileElements(tocRoot);
		for (SElement wspElem: wspElements) {
			String uri = wspElem.getString(tocURI);
			String basename = uri.substring(0, uri.length() - ".wsp".length());
			int slash = basename.lastIndexOf("/");
			if (slash > 0)
				basename = basename.substring(slash+1, basename.length());
			baseNames.add(basename);
		}
		return baseNames;
	}

	/**
	 * With versions 1 and 3 present, the sorted array ends in 3 and 4 is returned. A null root or
	 * no numeric version returns 1.
	 */
	public static int getNextWorkspaceVersion(SElement tocRoot) {
		if (tocRoot == null)
			return 1;
		List<String> baseNames = getWorkspaceNameList(tocRoot);
		List<Integer> versions = new ArrayList<Integer>();
		for (String name: baseNames) {
			int period = name.lastIndexOf(".");
			if (period > 0)
				name = name.substring(period+1, name.length());
			try {
				versions.add(Integer.parseInt(name));
			} catch (NumberFormatException e) {
				// ok
			}
		}
		Integer[] workspaceVerions = new Integer[versions.size()];
		versions.toArray(workspaceVerions);
		Arrays.sort(workspaceVerions);
		return workspaceVerions.length == 0 ? 1 : workspaceVerions[workspaceVerions.length-1] + 1;
	}

}
