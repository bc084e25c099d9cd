/*
 * Picture drawing object that reads the ObDraw header and then a picture handle, which is read
 * from the stream but not kept. getXML only renames the element to Picture.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObPict extends ObDraw {
  public ObPict(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    br.readHandle("Picture Handle");

  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
      x.setName("Picture");
    return x;
  }
}
