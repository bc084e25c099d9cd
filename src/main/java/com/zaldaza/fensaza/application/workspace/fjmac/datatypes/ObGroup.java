/*
 * Group drawing object that reads the ObDraw header, then a count and that many child items, each
 * built from the same reader by FLayoutEditor.instantiateItemFromStream. getXML nests each child's
 * XML inside the group element after the base attributes.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ObGroup extends ObDraw {
  int nItems = 1;

  ObDraw[] items;

  ObGroup(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    // A negative count is rejected, and zero gives an empty items array.
    this.nItems = br.readInt(); // # of items
    if (this.nItems < 0)
      throw new IOException("Invalid number of group items: " + this.nItems);
    List<ObDraw> read = new ArrayList<ObDraw>();

    /* Copy the group items */
    for (int i = 0; i < this.nItems; i++) {
      ObDraw di = FLayoutEditor.instantiateItemFromStream(br, mw);
      read.add(di);
    }
    this.items = read.toArray(new ObDraw[0]);

  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
      x.setName("ObGroup");
    x.setInt("nItems", this.nItems);

    for (ObDraw i : this.items) {
      SElement j = i.getXML();
      x.addContent(j);
    }
    return x;
  }
}
