/*
 * Reads an annotation text box record with the stream ID of its parent after the base fields, and
 * writes it as an FAnnotationItem element that carries that ID.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FAnnotationItem extends ObTextBox {
	int fParentStreamID;

	FAnnotationItem(BinReader br, MacWorkspace mw, int inType) throws IOException {
		super(br, mw,inType);
		fParentStreamID = br.readInt("fParentStreamID");		
	}
	public SElement getXML() {
		SElement elem = super.getXML();
		elem.setName("FAnnotationItem");
		elem.setInt("fParentStreamID", fParentStreamID);
		return elem;
	}
}
