/*
 * Reads an ellipse object entirely through the polygon superclass constructor, passing it a fixed
 * type code.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

public class ObTrueEllipse extends ObPolygon {

	public ObTrueEllipse(BinReader br, MacWorkspace mw) throws IOException {
		super(br, mw, 1415933040);

	}

}
