/*
 * Reads a legend box, which is a text box plus version-dependent legend data, and writes it as an
 * FLegendItem element. Versions above 76 add a table of type codes and names, versions above 110
 * add a header for each entry, and versions above 77 add a grid colour. getXML adds the grid
 * colour and one integer attribute per name, using the name as the attribute key.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FLegendItem extends ObTextBox {

    RGBColor fGridColor;
    int[] types;
    String[] names;
    String[] headers;

    FLegendItem(BinReader br, MacWorkspace mw, int type) throws IOException {
        super(br, mw, type);

        int ver = br.getFileVersion();

        int nDrawn = br.readInt();

        // The type table exists only for versions above 76; below that, types stays null and
        // getXML writes no type attributes.
        if (ver > 76) {

            int nTypes = br.readInt();

            types = new int[nTypes];

            names = new String[nTypes];

            headers = new String[nTypes];

            for (int i = 0; i < nTypes; i++) {
                types[i] = br.readInt();
                names[i] = br.readSString();
                // Headers are present only for versions above 110; otherwise each entry stays
                // null.
                if (ver > 110) {
                    headers[i] = br.readSString();
                }
            }

        }

        if (ver > 77) {
            fGridColor = br.readColor("fGridColor");
        }

    }

    public SElement getXML() {
        SElement myXml = super.getXML();
        myXml.setName("FLegendItem");
        if (fGridColor != null) {
            myXml.setAttribute("fGridColor", fGridColor.getColorAttribute("fGridColor"));
        }
        if (types != null) {
            for (int i = 0; i < types.length; i++) {
                myXml.setInt(names[i], types[i]);
            }
        }
        return myXml;
    }
}
