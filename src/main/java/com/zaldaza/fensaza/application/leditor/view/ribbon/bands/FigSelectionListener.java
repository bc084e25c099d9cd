package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.layout.presentation.Fig;

/**
 * A band or panel that shows the settings of the layout editor's focused figure; the editor calls
 * it on every selection change.
 */
public interface FigSelectionListener {

    /**
     * @param fig the focused figure, or null when nothing is selected
     */
    void setToFig(Fig fig);
}
