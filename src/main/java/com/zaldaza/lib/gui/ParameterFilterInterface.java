package com.zaldaza.lib.gui;

/**
 * Marks the owner of a long popup of parameters, e.g. an axis combo box: MenuScroller lets the
 * user narrow such a popup by typing part of a parameter name.
 */
public interface ParameterFilterInterface {
}
