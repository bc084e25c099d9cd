/*
 * Line drawing object read as a rectangle followed by the start and end arrow points. Files with a
 * version above 0x4F also carry the arrow radius and spread.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObLine extends ObRectangle {
  public ObLine(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    Debug.println("done with inheritance: " + br.getOffset());

    br.readPointString("Arrow Starting Point");
    br.readPointString("Arrow Ending Point");
    if (br.getFileVersion() > 0x4F) {
      br.readUInt("Arrow Radius");
      br.readUInt("Arrow Spread");
    }
  }

  @Override
  public SElement getXML() {
    // The endpoints come from the rectangle, not from the arrow points: x 10, y 20, width 30,
    // height 40 give x1 10, y1 20, x2 40, y2 60.
    SElement x = super.getXML();
      x.setName("Line");
    x.setInt("x1", r.x);
    x.setInt("y1", r.y);
    x.setInt("x2", r.x + r.width);
    x.setInt("y2", r.y + r.height);

    return x;
  }
}
