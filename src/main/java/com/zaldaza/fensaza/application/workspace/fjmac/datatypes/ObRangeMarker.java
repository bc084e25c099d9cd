/*
 * Range marker that reads the ObPolygon layout, passing a fixed type code in place of one from the
 * caller.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

public class ObRangeMarker extends ObPolygon {
  public ObRangeMarker(BinReader br, MacWorkspace mw) throws IOException {
    super(br, mw, 1416785511);
  }
}
