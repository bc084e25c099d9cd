/*
 * Drives a layout editor: it dispatches action commands to undo, redo, chart commands, zoom and
 * clear, maps drawing points to page numbers, and keeps at most one highlighted fig. Orientation,
 * content scaling, page size and layout settings are read from or written to the PrintLayout of a
 * PrintManager that getPrintManager creates on first use. init builds the EditorZoom that
 * handleAction consults, so before init zoom commands are not recognized.
 */
package com.zaldaza.layout.editor;

import com.obberex.print.PrintLayout;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.edits.ZoomEdit;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

public class LayoutEditorController extends EditorController {
    /**
     * Logged by getPrintManager when creating the PrintManager throws NoClassDefFoundError.
     */
    public static ErrorKey errPrintInit = new ErrorKey("le.err.printinit");
    private EditorZoom editorZoom;
    private PrintManager _printer;
    /**
     * Fig currently marked highlighted, or null; set by turnHighlightOn and cleared by
     * turnHighlightOff.
     */
    protected Fig highlightedFig = null;

    public LayoutEditorController(Editor editor) {
        super(editor);
    }

    @Override
    protected void init() {
        super.init();
        editorZoom = new EditorZoom((LayoutEditor) fEditor);
    }

    /**
     * Avoid figs that have been placed on a page break
     */
    public void avoidPageBreaks() {
        // Uses the print layout's imageable size and content scaling; LEAvoidPageBreakAction makes
        // the same layer call but passes true and repaints afterwards.
        getEditor().getFigLayer().avoidPageBreaks(getPageDimension(), getPageScale(), false);
    }

    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(int orientation) {
        getPrintManager().getPrintLayout().setOrientation(orientation);
    }

    /**
     * @return the orientation
     */
    public int getOrientation() {
        return getPrintManager().getPrintLayout().getOrientation();
    }

    /**
     * @return the pageScale
     */
    public double getPageScale() {
        return getPrintLayout().getContentScaling();
    }

    /**
     * @param pageScale the pageScale to set
     */
    public void setPageScale(double pageScale) {
        getPrintLayout().setContentScaling(pageScale);
    }

    /**
     * @return the printLayout
     */
    public PrintLayout getPrintLayout() {
        return getPrintManager().getPrintLayout();
    }

    /**
     * @param printLayout the printLayout to set
     */
    public void setPrintLayout(PrintLayout printLayout) {
        // Hands the given layout to setLayout on the PrintManager's existing PrintLayout instead
        // of replacing that object; setLayoutSettings also goes through here.
        getPrintManager().getPrintLayout().setLayout(printLayout);
    }

    public LayerPageBreaks getPageBreaks() {
        return ((LayoutEditor) fEditor).getPageBreakLayer();
    }

    public Dimension getPageDimension() {
        return getPrintLayout().getUserImageableSize();
    }

    private LayoutEditor getEditor() {
        return (LayoutEditor) fEditor;
    }

    /**
     * Returns a 1-based page number counted row by row, with the row length being the unscaled
     * drawing width divided by the page width, plus one. Example: width 2000 at scale 1.0 with
     * 800x1000 pages gives 3 per row; point (900, 1200) is in row 1, so 1*3 + 900/800 + 1 = 5.
     */
    public int pointToPage(int x, int y) {
        Dimension pageDim = getPageDimension();
        Dimension size = getGefPanel().getDrawingSize();
        double scale = getEditor().getScale();

        // num of pages per row
        int nrPages = (int) (size.width / scale) / pageDim.width + 1;

        // (y / height + 1) - 1 is simply the zero-based row index.
        int pg = (y / pageDim.height + 1) - 1;
        pg *= nrPages;
        pg += x / pageDim.width + 1;
        return pg;
    }

    /**
     * Creates the PrintManager lazily and registers a listener that repaints the editor on each of
     * its events. If construction throws NoClassDefFoundError, the error is logged, null is
     * returned and the next call tries again.
     */
    public PrintManager getPrintManager() {
        try {
            if (_printer == null) {
                _printer = new PrintManager(fEditor.getWorkspace(), getEditor(), getEditor().getAwtComponent());
                _printer.getEventDelegate().add(new FJEventListener<PrintManager.PrintManagerEvent>() {
                    public void fjEvent(PrintManager.PrintManagerEvent args) {
                        getEditor().repaint();
                    }
                });
            }
        } catch (NoClassDefFoundError e) {
            Log.error(errPrintInit);
        }
        return _printer;
    }

    public EditorZoom getEditorZoom() {
        return editorZoom;
    }

    @Override
    public Tool getDefaultTool() {
        return Tool.ARROW;
    }

    @Override
    public boolean handleAction(ActionEvent e) {
        String s = e.getActionCommand();
        if (s == null)
            return false;

        boolean result = true;

        // The first matching test wins, so undo and redo are checked before chart and zoom
        // commands; a zoom command returns whatever EditorZoom reports, and an unrecognized
        // command returns false.
        if (LEActionManager.isUndoCommand(s))
            undo();
        else if (LEActionManager.isRedoCommand(s))
            redo();
        else if (LEActionManager.isFigChartCommand(s))
            sendCommandToSelection(s);
        else if (editorZoom != null && editorZoom.isZoomCmd(s))
            result = editorZoom.handleAction(s);
        else if (StringDefs.Clear.equals(s))
            getEditor().clear();
        else
            result = false;

        return result;
    }

    public boolean isInBatch() {
        return isInBatch;
    }

    public void setInBatch(boolean isInBatch) {
        this.isInBatch = isInBatch;
    }

    public void undo() {
        getEditor().getUndoMgr().undo();
    }

    public void redo() {
        getEditor().getUndoMgr().redo();
    }

    public void setLayoutSettings(Layout layout) {
        setPrintLayout(layout.getPrintLayout());
    }

    public void saveZoomForUndo() {

        // save zoom state for undo
        ZoomEdit edit = new ZoomEdit(fEditor.getLEditor(), getPageScale(), WindowManager.getWindowHash(getEditor().getAwtComponent()));
        // getPageScale is read when the ZoomEdit is built, so the stored scale is the one in
        // effect before any later change; the edit is closed at once.
        fEditor.getUndoMgr().addAndCloseEdit(edit);
    }

    public void turnHighlightOff() {
        if (highlightedFig != null)
            highlightedFig.setHighlighted(false);
        highlightedFig = null;
        repaint();
    }

    public void turnHighlightOn(Fig fig, Color color) {

        // Highlighting the fig that is already highlighted only changes its colour.
        if (fig != null && highlightedFig == fig) {
            highlightedFig.setHighlightColor(color);
            repaint();
            return;
        }

        if (highlightedFig != null)
            highlightedFig.setHighlighted(false);

        // A new fig takes over only when nothing was highlighted or the previous fig's wantsDrop
        // accepts it; otherwise the previous fig loses its highlight flag but stays in
        // highlightedFig.
        if (fig != null && (highlightedFig == null || highlightedFig.wantsDrop(fig))) {
            fig.setHighlighted(true);
            highlightedFig = fig;
            highlightedFig.setHighlightColor(color);
        }
        repaint();
    }
}
