/*
 * Declares an FJAction subtype that adds no members of its own.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.gui.actions.FJAction;

public class GWSetGraphType extends FJAction
{
}
