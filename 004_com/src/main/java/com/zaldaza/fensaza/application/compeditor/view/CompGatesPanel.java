/*
 * Shows the compensation editor's gate layout: a CELayout with grid, page breaks and guides turned
 * off and scaled to the given zoom, drawn through an FJCanvasPanel whose editor is the layout's.
 * The canvas can be replaced with reInitializeCanvasPanel, and showRangeGates toggles range gates
 * on every parameter figure group.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.Editor;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

public class CompGatesPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public static int PANELWIDTH = 800;

    private final CELayout fLayout;
    private FJCanvasPanel fCanvasPanel;

    /**
     * Whether the user changed the zoom, kept for callers through its getter and setter.
     */
    boolean userZoomed = false;

    public CEEditor getEditor() {
        return fLayout.getEditor();
    }

    public FJCanvasPanel getCanvasPanel() {
        return fCanvasPanel;
    }


    public CompGatesPanel(CompController controller, double zoom) {

        super(new BorderLayout());

        fLayout = new CELayout(controller.getWorkspace(), null);

        fLayout.setShowGrid(false);
        fLayout.setShowPageBreaks(false);
        fLayout.setShowGuides(false);
        fLayout.setScale(zoom);


        reInitializeCanvasPanel();
    }

    public void setUserZoomed(boolean zoomStatus) {
        this.userZoomed = zoomStatus;
    }

    public boolean getUserZoomed() {
        return userZoomed;
    }

    /**
     * Removes any earlier canvas before adding a new one bound to the layout's editor, so the
     * center region never holds two canvases.
     */
    public void reInitializeCanvasPanel() {
        if (fCanvasPanel != null)
            this.remove(fCanvasPanel);
        fCanvasPanel = new FJCanvasPanel(getEditor(), null);
        add(fCanvasPanel, BorderLayout.CENTER);
    }

    public void showRangeGates(boolean on) {
        Editor editor = getEditor();
        // Every ParameterEntryFigGroup in the editor's figure layer gets the flag, then the editor
        // repaints once.
        Iterator figs = editor.getFigLayer().getContents().findFigsOfType(ParameterEntryFigGroup.class).iterator();

        while (figs.hasNext()) {
            ParameterEntryFigGroup entryFigGroup = (ParameterEntryFigGroup) figs.next();
            entryFigGroup.showRangeGates(on);
        }
        editor.repaint();
    }
}
