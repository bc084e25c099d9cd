package com.zaldaza.lib.models;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 Any class that keeps state.
 */
public abstract class FJModel implements FJElementable {
    public void setElement(SElement element) {
        // A null element leaves the current state untouched.
        if (element == null)
            return;
        readProperties(element);
    }

    @Override
    final public SElement getElement() {
        // Builds a fresh element on every call, named by getElementName.
        SElement element = new SElement(getElementName());
        writeProperties(element);
        return element;
    }

    @Override 
    final public SElement getEngineElement() {
        // Same element name as getElement but filled only by writeEngineProperties, which writes
        // nothing unless overridden.
        SElement element = new SElement(getElementName());
        writeEngineProperties(element);
        return element;
    }

    protected abstract void readProperties(SElement element);

    abstract public String getElementName();

    protected abstract void writeProperties(SElement element);

    /**
     * Write the model's engine properties. Writes nothing by default.
     *
     * @param element The parent element, to which children will be added.
     */
    protected void writeEngineProperties(SElement element) {
    }

    /**
     Convert convenience method for elements.
     */
    public static List<SElement> toElementList(List<? extends FJElementable> models) {
        // Keeps the input order, one full element per model.
        List<SElement> result = new ArrayList<SElement>(models.size());
        for (FJElementable model : models) {
            result.add(model.getElement());
        }
        return result;
    }
}
