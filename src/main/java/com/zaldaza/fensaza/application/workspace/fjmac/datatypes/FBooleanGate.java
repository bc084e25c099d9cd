package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FBooleanGate extends FGate {
	String fSpec;
	String[] fPaths;

	public FBooleanGate(int recType, BinReader br, MacWorkspace mw)	throws IOException {
		super(recType, mw);
		br.start("FBooleanGate(br,mw)");
		fSpec = br.readSString("fSpecification");
		if (br.getFileVersion() < 120) {
			// older versions store a string array of dependencies
			fPaths = br.readSStringArray();
		} else {
			// new versions store an index into the workspace's fBooleanPaths list; if
			// that index is negative, it's a new bool path and we should read it and add
			// it to that list
			int index = br.readInt();
			if (index < 0) {
				index = -index - 1;
				String booleanPath = br.readSString();
				mw.addBoolPath(booleanPath);
			} else {
				index--;
			}
			fPaths = mw.fBooleanPaths.get(index).split("\t", -1);
		}
		br.endLocation();
	}

	public SElement getXML() {
		SElement e = super.getXML();
		e.setString("specification", fSpec);
		SElement pathsElem = new SElement("Dependents");
		for (String s : fPaths) {
			SElement dd = new SElement("Dependent");
			dd.setString("name", s);
			pathsElem.addContent(dd);
		}
		e.addContent(pathsElem);
		return e;
	}
}
