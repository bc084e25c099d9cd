package com.zaldaza.fensaza.application.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class EngineSSMTest {

    private static SElement coeff(int row, int col, double value) {
        SElement c = new SElement("coeff");
        c.setInt("row", row);
        c.setInt("col", col);
        c.setDouble("value", value);
        return c;
    }

    /** A cosine matrix read from a file that lacks one cell still gives its matrix and saves. */
    @Test
    public void cosineMatrixWithMissingCellGivesMatrixAndSaves() {
        SElement e = new SElement("CSM");
        e.setBool("isCalculated", true);
        SElement pars = new SElement("Parameters");
        pars.addContent(new ParameterID("FL1-A").getElement());
        pars.addContent(new ParameterID("FL2-A").getElement());
        e.addContent(pars);
        SElement coeffs = new SElement("Coefficients");
        coeffs.addContent(coeff(0, 0, 1.0));
        coeffs.addContent(coeff(0, 1, 0.25));
        coeffs.addContent(coeff(1, 0, 0.5));
        e.addContent(coeffs);

        CosineSimilarityMatrix csm = new CosineSimilarityMatrix(e);
        double[][] m = csm.getMatrix();
        assertEquals(1.0, m[0][0], 1e-9);
        assertEquals(0.25, m[0][1], 1e-9);
        assertEquals(0.5, m[1][0], 1e-9);
        assertEquals(0.0, m[1][1], 1e-9);

        SElement saved = csm.getElement();
        assertNotNull(saved.getChild("Coefficients"));
        assertEquals(4, saved.getChild("Coefficients").getChildren("coeff").size());
    }
}
