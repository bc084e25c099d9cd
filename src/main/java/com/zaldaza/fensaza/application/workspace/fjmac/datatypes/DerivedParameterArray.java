/*
 * Skips two blocks, each a 4-byte byte count followed by that many bytes, and stores nothing; a
 * count of zero or less consumes only its own 4 bytes.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.io.IOException;

public class DerivedParameterArray {

    class DerivedParameterClass {
        String dName;
        String dLabel;
        int dType = 0;
        short dRange;
        short dLog;
        double dOffset;
        float dDecades;
        float dGain;

        public DerivedParameterClass(){}
    }

    public DerivedParameterArray(BinReader br) throws IOException {

        int nBytes = br.readInt("derivedParm  1");
        if(nBytes > 0)
            br.readByteArr(nBytes);
        nBytes = br.readInt("derivedParm 2");
        if(nBytes > 0)
            br.readByteArr(nBytes);

    }

}
