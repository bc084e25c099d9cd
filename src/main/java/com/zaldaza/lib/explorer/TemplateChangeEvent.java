/*
 * An event whose source is the explorer and which carries the newly current template for
 * TemplateChangeListener.
 */
package com.zaldaza.lib.explorer;

import java.util.EventObject;

public class TemplateChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    Template fCurr;

    public <T extends Template> TemplateChangeEvent(SExplorer<T> source, T curr) {
        super(source);
        fCurr = curr;
    }

    public Template getNewTemplate() {
        return fCurr;
    }
}
