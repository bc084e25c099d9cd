/*
 * Input parameter that adds no state to Parameter, only constructors from an element, a name and
 * label, a bare name, or nothing.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.xml.SElement;

public class InputParameter extends Parameter {
    public InputParameter(final SElement el) {
        setElement(el);
    }
    
    public InputParameter(){}

    public InputParameter(String newName, String newLabel) {
        super(newName, newLabel);
    }

    public InputParameter(String name) {
        super(name,null);
    }
}
