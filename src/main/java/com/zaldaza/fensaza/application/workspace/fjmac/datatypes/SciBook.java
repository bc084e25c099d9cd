/*
 * Reads a window rectangle, two ints it discards, an entry count and then that many entries, each
 * through the reader.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SciBook
{

    private final int nEntries;
    private final SciBookEntry[] entries;

    public SciBook(BinReader br) throws IOException
    {
        br.readStreamRect("window");
        @SuppressWarnings("unused")
        int paneSize = br.readInt("paneSize");
        @SuppressWarnings("unused")
        int scibookVersion = br.readInt("scibookVersion");
        nEntries = br.readInt("scibookEntries");
        // A negative count is rejected; zero is allowed and yields an empty entries array.
        if (nEntries < 0)
        {
            throw new IOException("Invalid scibook entry count: " + nEntries);
        }
        List<SciBookEntry> entryList = new ArrayList<SciBookEntry>();
        // Entries are kept in file order.
        for (int i = 0; i < nEntries; i++)
        {
            entryList.add(br.readSciBookEntry("entries[" + i + "]"));
        }
        entries = entryList.toArray(new SciBookEntry[entryList.size()]);
    }
}
