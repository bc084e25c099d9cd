/*
 * Mask gate whose mask is an external file reference instead of inline mask data. Built from a
 * file reference, it has blank parameter names. From XML it reads up to two dimension names and
 * the maskfile importFile path, and getElement writes that path back as a maskfile element.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.List;

public class FileMaskGate extends MaskGate {
	private FJFileRef fFile;

	public FileMaskGate(PopNode preq, FJFileRef mask) {
		super(preq, null);
		setPrimaryParameterName("");
		setSecondaryParameterName("");
		setFileRef(mask);
	}

	public FileMaskGate(SElement rgGate, Workspace ws) {
		stateFromElement(rgGate, ws);
	}

	public FJFileRef getFileRef() {
		return fFile;
	}

	public void setFileRef(FJFileRef f) {
		fFile = f;
	}

	public String getFilename() {
		return fFile == null ? null : fFile.getEngineReference();
	}

	public void stateFromElement(SElement rgNode) {
		stateFromElement(rgNode, null);
	}
	
	@SuppressWarnings("unchecked")
	public void stateFromElement(SElement rgNode, Workspace ws) {
		readGateAttributes(rgNode);
		boolean first = true;

		List<SElement> children = rgNode.getChildren(GatingML.dimension);
		for (SElement child : children) {
			if (first) {
				setPrimaryParameterName(getDataTypeElementParameterName(child));
				first = false;
			} else {
				setSecondaryParameterName(getDataTypeElementParameterName(child));
			}
		}

		SElement maskChild = rgNode.getChild("maskfile");
		if (maskChild != null) {
			FJFileRef wsff = ws != null ? ws.getDoc().getFileRef() : null;
			FJFileRef wsdir = wsff != null ? wsff.getParent() : null;
			try {
				fFile = FJFileRefFactory.make(maskChild.getString("importFile"), UriManager.getCacheDir(),
						wsdir);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public SElement getElement(boolean full) {
		SElement rgNode = super.getElement(full);
	
		// With no file reference, no maskfile element is written.
		if(fFile != null) {
			SElement maskele = new SElement("maskfile");
			maskele.setString("importFile", fFile.getEngineReference());
			rgNode.addContent(maskele);
		}
		return rgNode;
	}

	protected SElement makeMaskElement() {
		return null;
	}
}
