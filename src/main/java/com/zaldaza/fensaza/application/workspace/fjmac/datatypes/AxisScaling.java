package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.io.IOException;

public class AxisScaling {
    public boolean fAuto;

    public AxisScaling(BinReader br) throws IOException {

        br.start("AxisScaling(br)");

        fAuto = br.readBool("fAuto");

        // fMin and fMax are read but not used
        br.readFloat("fMin");
        br.readFloat("fMax");
        // Every start() call must be paired with this endLocation(), or the locator path in later
        // error output keeps a stale entry.
        br.endLocation();
    }
}
