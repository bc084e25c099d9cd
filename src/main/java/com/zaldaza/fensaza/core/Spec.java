package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

public interface Spec
{
    /**
     * This returns the saved data for this object in element form. SElement is used because we are not guaranteed to have any important
     * UI parts existing.
     * @return element ready for saving to file or other readings.
     */
    public SElement getElement ();

    /**
     * Like getElement but for a given sample; see implementations for forceFanative.
     */
    public SElement getElement (Sample sample, boolean forceFanative);

    /**
     * This method will unpack saved data from the element into the implementations object variables. It is assumed that the correct information
     * is set in the element such that upon re-importing the data it will be reconstructed.
     * @param el containing the information about this object
     */
    public void setElement (SElement el);

    public Color getColor ();

    public void setColor (Color color);

    public Object clone ();
}
