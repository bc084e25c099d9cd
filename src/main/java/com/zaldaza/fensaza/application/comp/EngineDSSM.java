/*
 * Same engine as the base matrix, but it is written and read under the element name DSSM and
 * reports itself as denormalized.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.lib.xml.SElement;

public class EngineDSSM extends EngineSSM {

    public EngineDSSM(CompController compController) {
        super(compController);
    }

    public EngineDSSM(SElement sElement) {
        super(sElement);
    }

    @Override
    public String getElementName() {
        return "DSSM";
    }

    /**
     * Returns true if SSM is a denormalized matrix
     */
    public boolean isDenormalized() {
        return true;
    }

}
