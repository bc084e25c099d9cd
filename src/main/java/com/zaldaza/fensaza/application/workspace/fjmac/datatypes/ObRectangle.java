/*
 * Rectangle drawing object that reads only the ObDraw header; getXML renames the element to
 * Rectangle, and ObLine builds on this class and renames it again.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObRectangle extends ObDraw {
  public ObRectangle(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);
  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
    x.setName("Rectangle");
    return x;
  }

}
