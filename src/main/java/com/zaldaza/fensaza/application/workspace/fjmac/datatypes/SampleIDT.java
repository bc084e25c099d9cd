/*
 * Reads three consecutive ints as a sample reference and writes them back out as attributes of a
 * SampleRef XML element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class SampleIDT
{

    private final int fReserved;
    private final int fBatchGroupID;
    private final int fWorkspaceID;

    public SampleIDT(BinReader br) throws IOException
    {
        fReserved = br.readInt("fReserved");
        fBatchGroupID = br.readInt("fBatchGroupID");
        fWorkspaceID = br.readInt("fWorkspaceID");
    }

    public int getfReserved()
    {
        return fReserved;
    }

    public int getfBatchGroupID()
    {
        return fBatchGroupID;
    }

    public int getfWorkspaceID()
    {
        return fWorkspaceID;
    }

    public SElement getXML()
    {
        SElement e = new SElement("SampleRef");
        e.setInt("fReserved", fReserved);
        e.setInt("fBatchGroupID", fBatchGroupID);
        e.setInt("fWorkspaceID", fWorkspaceID);
        return e;
    }

    /**
     * Only the workspace ID is shown, so an ID of 42 prints as "42" whatever the other two fields
     * hold.
     */
    @Override
    public String toString()
    {
        return "" + fWorkspaceID;
    }
}
