/*
 * Reads the stored compensation matrices as strings and emits them as a CompensationEditor
 * element. Read must run before getXML, since getXML walks the array that Read builds. Each matrix
 * string is parsed by a WorkspaceConverter only when the XML is produced.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.WorkspaceConverter;
import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FCalcDimMgr {
    /**
     * Set by Read and null until then.
     */
    private String[] strMatrices;

    public FCalcDimMgr(MacWorkspace inWS) throws IOException {
    }

    public void Read(BinReader br) throws IOException {
        br.start("FCalcDimMgr(br,mw)");
        long ct = br.readUInt("nMatrices");
        // Only files after version 106 store the hide flag, so older files go straight to the
        // matrix list.
        if (br.getFileVersion() > 106) {
            br.readBool("hideMe");
        }
        ArrayList<String> matrices = new ArrayList<String>();
        for (int i = 0; i < ct; i++) {
            matrices.add(br.readSString("matrix" + i));
            // A usage byte follows each matrix string; it is read and discarded so the next string
            // starts at the right place.
            br.readByte("usage");
        }
        strMatrices = matrices.toArray(new String[matrices.size()]);
        br.endLocation();
    }

    public SElement getXML() {
        SElement compEditor = new SElement("CompensationEditor");

        // the converter is only used to parse the stored compensation matrix strings
        WorkspaceConverter converter = new WorkspaceConverter(null);

        for (int i = 0; i < strMatrices.length; i++) {
            SElement compTemplate = new SElement("Compensation");
            compEditor.addContent(compTemplate);

            // get the matrix and then set it into the compensation element
            CompensationMatrix matrix = converter.compMatrixFromString(strMatrices[i]);
            // A string that does not parse still leaves an empty, unnamed Compensation element in
            // the output.
            if (matrix != null) {
                compTemplate.setString("name", matrix.getName());

                // Add the compensation matrix Element items
                compTemplate.addContent(matrix.getElement());
            }
        }
        return compEditor;
    }
}
