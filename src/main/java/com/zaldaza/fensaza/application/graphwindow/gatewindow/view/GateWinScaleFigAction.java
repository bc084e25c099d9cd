/*
 * A window action that resizes the selected polygon and rectangle figures by a fixed factor, given
 * at construction, on both axes. Each figure is moved back so its centre stays where it was, and
 * the controller is told it changed. The graph editor is repainted once after all figures are
 * handled.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.Point;
import java.awt.event.ActionEvent;

public class GateWinScaleFigAction extends GWAction {
    private static final long serialVersionUID = 1L;

    /**
     * The same factor is used for x and y, so figures keep their aspect ratio.
     */
    private final double SCALE_FACTOR;

    public GateWinScaleFigAction(ActionCommand cmd,
                                 AbstractGraphWinController ctlr, double scaleFactor) {
        super(cmd, ctlr);
        this.SCALE_FACTOR = scaleFactor;
    }

    /**
     * Scale the currently selected figs based on the initialized SCALE_FACTOR,
     * keeping each fig centered. Quads are skipped.
     *
     * @see com.zaldaza.fensaza.application.graphwindow.actions.GWAction#doAction(java.awt.event.ActionEvent)
     */
    @Override
    public void doAction(ActionEvent e) {
        for (Fig curFig : fController.getGraphEditor().getSelectedFigs()) {
            // Quad figures are left unchanged, as are figures that are neither polygons nor
            // rectangles.
            if (curFig.isQuad()) continue;
            if (curFig instanceof FigPoly) {
                Point cen = ((FigPoly) curFig).getCenterPoint();
                ((FigPoly) curFig).scale(SCALE_FACTOR, SCALE_FACTOR);
                Point newHome = ((FigPoly) curFig).getCenterPoint();
                // Scaling can shift the centre. If it moves from (100,100) to (150,140), the
                // translation is (-50,-40), putting the centre back at (100,100).
                curFig.translate(cen.x - newHome.x, cen.y - newHome.y);
                fController.figChanged(curFig);
            } else if (curFig instanceof FigRect) {
                Point cen = ((FigRect) curFig).getCenterPoint();
                ((FigRect) curFig).scale(SCALE_FACTOR, SCALE_FACTOR);
                Point newHome = ((FigRect) curFig).getCenterPoint();
                curFig.translate(cen.x - newHome.x, cen.y - newHome.y);
                fController.figChanged(curFig);
            }
        }
        // A single repaint after the loop covers every changed figure.
        fController.getGraphEditor().repaint();
    }
}
