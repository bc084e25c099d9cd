/*
 * Holds one entry's integer type, raw handle bytes and string attribute table, read in that order
 * from the reader or supplied directly through the package-private constructor.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.io.IOException;

public class SciBookEntry
{

    int fType;
    byte[] fContents;
    String[][] fAttributes;

    SciBookEntry(int type, byte[] contents, String[][] attributes)
    {
        fType = type;
        fContents = contents;
        fAttributes = attributes;
    }

    public SciBookEntry(BinReader br) throws IOException
    {
        fType = br.readInt("fType");
        fContents = br.readHandle("fContents");
        fAttributes = br.readSStringTable("fAttributes");
    }
}
