/*
 * Stat table variant that reads everything ObStatTable reads and then one unsigned parent ID. The
 * ID is kept in parentId but is not written by getXML, which only renames the element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObItemStatTable extends ObStatTable {

  long parentId;

  public ObItemStatTable(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    parentId = br.readUInt("Parent ID");
  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
      x.setName("ItemStatTable");
    return x;
  }
}
