/*
 * Ellipse drawing object whose stream layout is only the shared ObDraw header; getXML writes the
 * base attributes and renames the element to Ellipse.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObEllipse extends ObDraw {
  public ObEllipse(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);
  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
      x.setName("Ellipse");
    return x;
  }
}
