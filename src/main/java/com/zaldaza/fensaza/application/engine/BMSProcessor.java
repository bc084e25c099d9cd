/*
 * Implements the server interface for a batch workspace. On open it rewrites the batch destination
 * of layouts under LayoutEditor to the PDF destination. On save it prints the paths of output
 * files produced by layouts and tables. openWorkspace walks the element tree recursively. save
 * looks at Layout and Table elements, skips destinations that write no file, and tries the plain
 * outputFile path before adding an extension chosen by destination. endSession does nothing.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BMSProcessor implements FensaZaServerInterface {

	@Override
	public void endSession() {
		// do nothing
	}

	/**
	 * When false, openWorkspace returns true without touching the workspace.
	 */
	private static boolean gChangeLayoutDestination = true;
	/**
	 * Each element listed here is detached from its parent at the end of openWorkspace.
	 */
	private List<SElement> fLayoutsToRemove = new ArrayList<SElement>();

	/** Used to identify this program node */
	public String getServerUrl() {
		return "BMSProcessor";
	}

	public SElement getElement() {
		return new SElement("BMSProcessor");
	}

	@Override
	public boolean openWorkspace(SElement workspace) {
		if (!gChangeLayoutDestination) {
			return true;
		}

		List<SElement> nodes = null;
		// Without a LayoutEditor the list is empty and nothing is rewritten. The method returns
		// true in every case.
		SElement graphs = workspace.getChild("LayoutEditor");
		nodes = graphs != null ? graphs.getChildren() : new ArrayList<SElement>();
		for (SElement element : nodes) {
			changeLayoutDestination(Batch.BatchDestination.PDF.toString(),
					element);
		}

		for (SElement elm : fLayoutsToRemove) {
			SElement parent = elm.getParentSElement();
			parent.removeContent(elm);
		}
		return true;
	}

	/**
	 * If this element is a Layout, look for its BatchSettings child and, if
	 * found, change the destination to the given string. Then call yourself
	 * recursively on the children.
	 */
	private void changeLayoutDestination(String newDestination,
			SElement element) {
		// For a Layout, recursion continues from its BatchSettings child, not from the Layout's
		// other children. A Layout without BatchSettings stops here. For example, LayoutEditor >
		// Layout > BatchSettings gets its destination set, and then its own children are visited.
		if (element.getName().equals("Layout")) {
			element = element.getChild("BatchSettings");
			if (element == null)
				return;
			element.setString("destination", newDestination);
		}

		List<SElement> children = element.getChildren();
		for (SElement child : children) {
			changeLayoutDestination(newDestination, child);
		}
	}

	private List<File> gatherAllOutputs(SElement client) {
		List<File> files = new ArrayList<File>();
		// Either editor may be absent, in which case it adds no files.
		SElement layoutEd = client.getChild("LayoutEditor");
		if (layoutEd != null)
			files.addAll(gatherAllOutputs(layoutEd.getChildren("Layout")));
		SElement tableEd = client.getChild("TableEditor");
		if (tableEd != null)
			files.addAll(gatherAllOutputs(tableEd.getChildren("Table")));
		return files;
	}

	private List<File> gatherAllOutputs(List<SElement> elements) {
		List<File> files = new ArrayList<File>();
		for (SElement el : elements) {
			SElement batchSettings = el.getChild("BatchSettings");
			// Without BatchSettings the destination is treated as web output, so ".html" is the
			// extension tried.
			String destination = "";
			if (batchSettings != null) {
				destination = batchSettings.getString("destination");
			} else {
				// destination unknown; fall back to web output
				destination = "toWeb";
			}
			// These destinations produce no file to look for.
			if ("toLayout".equals(destination) || "toPrinter".equals(destination)
					|| "toMovie".equals(destination) || "toWebMovie".equals(destination)) {
				continue;
			}
			String name = el.getString("outputFile");
			File file = new File(name);
			// If the raw name does not exist, the name plus an extension is read as a URI. For
			// example, "file:/out/report" with toPDF tries "file:/out/report.pdf". Unknown
			// destinations add no extension. Names that are not absolute file URIs throw and are
			// dropped.
			if (file.exists()) {
				files.add(file);
			} else {
				String ext = "";
				if ("toPPT".equals(destination)) {
					ext = ".pptx";
				} else if ("toPDF".equals(destination)) {
					ext = ".pdf";
				} else if ("toWeb".equals(destination)) {
					ext = ".html";
				}

				URI uri;
				try {
					uri = new URI(name + ext);
					File file2 = new File(uri);
					if (file2.exists())
						files.add(file2);
				} catch (URISyntaxException e) {
					// not a valid URI; skip this output
				} catch (IllegalArgumentException e) {
					// not an absolute file URI; skip this output
				}
			}
		}

		return files;
	}

	/**
	 * Print the output files found for this workspace
	 */
	@Override
	public void save(SElement workspace) {
		List<File> outFiles = gatherAllOutputs(workspace);
		
		// The header is printed only when at least one file was found, followed by one absolute
		// path per line.
		if(!outFiles.isEmpty()) {
			System.out.println("BMSProcessor found the following files:");
		}
		
		for(File f : outFiles)
		{
			System.out.println(f.getAbsolutePath());
		}
	}

	public String getVersion() {
		return "1.0";
	}
}
