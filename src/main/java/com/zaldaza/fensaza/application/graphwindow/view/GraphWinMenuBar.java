/*
 * Declares the graph window's menu bar as an FJMenuBar subclass that adds no members.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.lib.gui.menu.FJMenuBar;

public class GraphWinMenuBar extends FJMenuBar {
}
