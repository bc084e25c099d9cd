package com.zaldaza.lib.models;

import com.zaldaza.lib.xml.SElement;

/**
 * Objects that can be saved as SElement trees.
 */
public interface FJElementable {
    /**
     * Get an element for this object, holding all of its saved data.
     *
     * @return The element.
     */
    SElement getElement();

    /**
     * Get an element for the engine. This does not necessarily return
     * all saved data.
     *
     * @return The element.
     */
    SElement getEngineElement();
}
