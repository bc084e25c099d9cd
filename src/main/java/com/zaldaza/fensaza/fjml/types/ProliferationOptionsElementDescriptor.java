/*
 * Plugs ProliferationOptions into the generic element-descriptor machinery. A new
 * ProliferationOptions is the default, reading builds one from an element, and writing takes the
 * element the value already produces.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationOptions;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class ProliferationOptionsElementDescriptor extends ElementDescriptor<ProliferationOptions> {

    public ProliferationOptionsElementDescriptor(String theElementName, String theDefault) {
        super(theElementName, theDefault);
    }

    public ProliferationOptionsElementDescriptor(String theElementName, String theDefault, ProliferationOptions x) {
        super(theElementName, theDefault, x);
    }

    @Override
    protected ProliferationOptions getTypeDefault() {
        return new ProliferationOptions();
    }

    @Override
    public ProliferationOptions valueOf(SElement e) {
        try {
            return new ProliferationOptions(e);
        } catch (Exception e1) {
        }
        return null;
    }

    @Override
    protected SElement elementValue(ProliferationOptions x) {
        return x.getElement();
    }
}
