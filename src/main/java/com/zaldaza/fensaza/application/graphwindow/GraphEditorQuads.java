/*
 * Builds gate names for quadrant figures. getQuadGatePrefix maps an index through altquadOrder
 * into "Q" labels offset by a start number, and getDfltQuadName combines each axis parameter's
 * gate name with a positive or negative marker chosen from the quadrant number.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.PopNode;

/**
 * Handles quadrant gates for graph editor
 *
 */
public class GraphEditorQuads {

    protected static final int[] altquadOrder = {3, 2, 0, 1};

    protected static String getQuadGatePrefix(int pStart, int pQuadIdx, PopNode popNode) {
        // pStart offsets the quadrant numbers; pQuadIdx selects one of the four names
        String[] qstring = new String[altquadOrder.length];
        // With pStart 1 the array reads Q4, Q3, Q1, Q2, so pQuadIdx 0 returns "Q4"; an index
        // outside 0 to 3 throws.
        for (int ii = 0; ii < qstring.length; ii++)
            qstring[ii] = "Q" + (pStart + altquadOrder[ii]);

        return qstring[pQuadIdx];
    }

    public static String getDfltQuadName(GParameter parmX, GParameter parmY, int quadFig, AbstractGraphController gc) {
        // Odd quadrant numbers pass true for X and numbers of 2 or more pass true for Y, so
        // quadFig 3 passes true for both axes and quadFig 0 passes false for both.
        String xPosNeg = GParameter.posNeg(quadFig % 2 == 1);
        String yPosNeg = GParameter.posNeg(quadFig >= 2);

        String labelX = parmX.getGateName() + xPosNeg;
        String labelY = parmY.getGateName() + yPosNeg;
        return labelX + " , " + labelY;

    }


}
