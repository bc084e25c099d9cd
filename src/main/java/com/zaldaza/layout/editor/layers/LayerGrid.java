/*
 * Paints the editor's background grid and keeps the grid spacing in a static field shared by every
 * instance and by onGrid. The constructor reads the grid size and visibility from the workspace
 * prefs, replacing a size of 36 with 26 when the horizontal ruler is metric. paintContents fills
 * the clip with the background colour and draws the grid lines, and draws nothing for printer
 * graphics or during a print job.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.panels.Ruler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;

public class LayerGrid extends Layer {
    // toggle these for testing
    private final boolean _paintLines = true;
    /**
     * Dots are painted only when _paintLines is false.
     */
    private final boolean _paintDots = (false);
    protected Color _color = new Color(200, 200, 200);
    protected Color _bgColor = Color.white;
    protected final boolean _paintBackground = true;
    protected final int _dotSize = 1;
    /**
     * This is zero until setGridSize runs, and painting and onGrid divide by it, so a size must be
     * set first.
     */
    private static int _spacing = 0;


    public LayerGrid(final Editor editor) {
        super(editor);

        Workspace workspace = editor.getWorkspace();
        if (workspace != null) {
            // The pref value is unboxed directly, so it must hold an Integer.
            int grid = (Integer) workspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Layouts.gridSize);
            FJCanvasPanel panel = (fEditor == null) ? null : fEditor.getCanvasPanel();
            Ruler ruler = (panel == null) ? null : panel.getHRule();
            boolean inCM = ruler != null && ruler.isMetric;

            //grid default is different for metric devices
            if (grid == 36 && inCM) {
                grid = 26;
            }
            setGridSize(grid);

            setVisible((Boolean) workspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Layouts.showGrid));
        }
    }

    public static final void setGridSize(int spacing) {
        _spacing = spacing;
    }

    public static final int getGridSize() {
        return _spacing;
    }

    /**
     * Snaps the point to the nearest grid intersection.
     */
    public static Point onGrid(Point loc) {
        int s = getGridSize();
        // Adding half a cell before the integer division rounds to the nearest multiple. With s
        // 10, x 14 gives 10 and x 15 gives 20.
        int x = ((loc.x + s / 2) / s) * s;
        int y = ((loc.y + s / 2) / s) * s;
        return new Point(x, y);
    }

    @Override
    public final synchronized void paintContents(Graphics g) {
        // Both printer graphics and an active print job suppress the grid.
        if (g instanceof PrintGraphics)
            // no printing
            return;
        if (PrintManager.isPrinting())
            return; // ensure printing does not draw the grid.
        if (_paintLines)
            paintLines(g, true);
        else if (_paintDots)
            paintDots(g, true);
    }

    private void paintBackground(Graphics g, boolean paintBG) {
        Rectangle r = g.getClipBounds();

        if (paintBG) {
            g.setColor(_bgColor);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
    }

    private void paintLines(Graphics g, boolean paintBG) {
        // Below half scale nothing is drawn, and the background is not filled either.
        if (fEditor.getScale() < 0.5)
            return;

        Rectangle r = g.getClipBounds();
        if (paintBG) {
            g.setColor(_bgColor);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        g.setColor(_color);

        // Lines start at the clip origin rounded down to a multiple of the spacing, which keeps
        // them on the same grid for any clip. For example, with spacing 20 a clip at x 45 starts
        // at 40. Lines run one pixel past the clip.
        int x0 = r.x / _spacing * _spacing;
        int y0 = r.y / _spacing * _spacing;
        int x1 = r.x + r.width + 1;
        int y1 = r.y + r.height + 1;

        for (int x = x0; x <= x1; x += _spacing)
            g.drawLine(x, y0, x, y1);
        x0 = (r.x / _spacing) * _spacing;
        for (int y = y0; y <= y1; y += _spacing)
            g.drawLine(x0, y, x1, y);
    }

    protected final void paintDots(Graphics g, boolean paintBG) {
        Rectangle r = g.getClipBounds();
        if (paintBG) {
            g.setColor(_bgColor);
            g.fillRect(r.x, r.y, r.width, r.height);
        }

        // Dot columns start one cell before the clip's rounded-down origin.
        int x0 = (r.x / _spacing) * _spacing - _spacing;
        int y0 = (r.y / _spacing) * _spacing - _spacing;
        int x1 = r.x + r.width;
        int y1 = r.y + r.height;

        g.setColor(_color);
        for (int x = x0; x <= x1; x += _spacing)
            for (int y = 0; y <= y1; y += _spacing)
                g.fillRect(x, y, _dotSize, _dotSize);
    }
}
