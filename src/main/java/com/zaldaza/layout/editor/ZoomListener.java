/*
 * Callback interface through which a new zoom scale value is delivered.
 */
package com.zaldaza.layout.editor;

public interface ZoomListener {

    public void scaleChanged(double scale);
}
