/*
 * Reads and writes a matrix under the element name CSM, reusing the base engine's map, getMatrix
 * and getElement. Its reader keeps parameters in stored order without sorting and fills only the
 * cells that are stored, so an absent cell reads as NaN from get and as 0 from getMatrix.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class CosineSimilarityMatrix extends EngineSSM {

    public CosineSimilarityMatrix(CompController compController) {
        super(compController);
    }

    public CosineSimilarityMatrix(SElement sElement) {
        super(sElement);
    }

    @Override
    public String getElementName() {
        return "CSM";
    }

    @Override
    protected void setElement(SElement e) {
        fParameters = null;
        fCalculated = false;
        fSSMMap = null;

        // The flag alone marks the matrix calculated, whether or not any coefficients follow;
        // without the flag every field stays reset.
        if (e.getBool("isCalculated")) {
            fCalculated = true;

            // Set the parameters
            SElement parameters = e.getChild("Parameters");
            if (parameters != null) {
                List<SElement> parList = parameters.getChildren("Parameter");
                if (parList != null && parList.size() > 0) {
                    int nPars = parList.size();
                    fParameters = new ParameterID[nPars];

                    int i = 0;
                    for (SElement pe : parList) {
                        fParameters[i] = new ParameterID(pe);
                        i++;
                    }
                }
            }

            // Set the coefficients
            SElement coefficients = e.getChild("Coefficients");
            if (coefficients != null) {
                List<SElement> coeffs = coefficients.getChildren("coeff");
                if (coeffs != null && coeffs.size() > 0) {

                    // row and col index the stored parameter order, and each cell is keyed by the
                    // two parameter names, so a repeated pair keeps the last value.
                    for (SElement c : coeffs) {
                        int i = c.getInt("row");
                        int j = c.getInt("col");
                        double v = c.getDouble("value");

                        set(fParameters[i], fParameters[j], v);
                    }
                }
            }
        }
    }
}
