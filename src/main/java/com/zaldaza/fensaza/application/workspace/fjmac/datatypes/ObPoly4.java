/*
 * Polygon subtype that reads the ObPolygon layout using a fixed type code instead of one passed in
 * by the caller.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

public class ObPoly4 extends ObPolygon {
  public ObPoly4(BinReader br, MacWorkspace mw) throws IOException {
    super(br, mw, 1416657204);
  }
}
