/*
 * Toolbar named "palette" with a transparent background. Its constructor calls defineButtons,
 * which here adds no buttons.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.lib.gui.FJToolBar;

public class ProliferationToolBar extends FJToolBar {
    private static final long serialVersionUID = 1L;

    public ProliferationToolBar(GraphEditor graphEditor, AbstractGraphWinController gwin) {
        setName("palette");
        defineButtons();
        setOpaque(false);
    }

    public void defineButtons() {
    }
}
