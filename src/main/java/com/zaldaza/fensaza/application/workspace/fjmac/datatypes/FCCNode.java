/*
 * Reads a graph node record that carries curve-model coefficients, marker points and a stat
 * string, and moves the stream past all of it without keeping the values. The superclass reads the
 * base graph-node fields first, then Read consumes the rest in a fixed order. getXML only renames
 * the inherited element to CCNode.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FCCNode extends FGraphNode {

    public FCCNode(BinReader br, TwistListNode inParent, MacWorkspace inWS) throws IOException {
        super(br, inParent, inWS);
        Read(br);
    }

    private void Read(BinReader br) throws IOException {
        br.readByteArr(3);
        br.readPString("xParameter");
        br.readInt("ymin");
        br.readInt("ymax");
        int nModels = br.readInt("nModels");

        if (nModels > 3) {
            System.err.println("Error");
        }

        for (int i = 0; i < nModels; i++) {
            br.readByteArr(2);
            br.readBool("fVisible");
            int nCoeffs = br.readInt("nCoeffs");
            br.readFloatArr("coeffs", nCoeffs);
        }
        br.readByteArr(408);
        br.readInt("featureFlags");
        int nMarkers = br.readInt("nMarkers");

        for (int i = 0; i < nMarkers; i++) {
            br.readPString("name");
            br.readPoint("pt0");
            br.readPoint("pt1");
        }
        // The tag is packed with one character per byte, first character highest, so the stored
        // int must equal those codes in order; a mismatch only prints a message.
        long statConst = stringToLong("STAT");
        int shouldBeStat = br.readInt("STAT");
        if (shouldBeStat != statConst) {
            System.err.println("Error");
        }
        br.readPString("stat");

        br.readSStringArray("modelCoefficients");
    }

    /**
     * Shifts each character in from the right, e.g. "AB" gives 65*256+66 = 16706; null or more
     * than four characters gives 0.
     */
    int stringToLong(String s) {
        if (s == null || s.length() > 4) {
            return 0;
        }
        int accum = 0;
        for (int i = 0; i < s.length(); ++i) {
            accum <<= 8;
            accum += s.charAt(i);
        }
        return accum;
    }

    public SElement getXML() {
        SElement e = super.getXML();
        e.setName("CCNode");
        return e;
    }
}
