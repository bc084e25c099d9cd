/*
 * Keeps references to a keyword table and a well display table handed in at construction and
 * returns them through its two getters. The fields take the arguments exactly as given, so either
 * getter returns null if null was passed.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.lib.gui.panels.FJPanel;

/**
 * A container holding a keyword table and a well display table.
 */
public class KeywordContainerPanel extends FJPanel {

    private static final long serialVersionUID = 1L;
    private PEditorKeywordTable keyTable = null;
    private PEditorWellDisplayTable wellDisplayTable = null;

    public KeywordContainerPanel(PEditorKeywordTable pKeyTable,
                                 PEditorWellDisplayTable pWellDisplayTable) {
        super();
        keyTable = pKeyTable;
        wellDisplayTable = pWellDisplayTable;
    }

    public PEditorKeywordTable getKeyTable() {
        return keyTable;
    }

    public PEditorWellDisplayTable getWellTable() {
        return wellDisplayTable;
    }

}
