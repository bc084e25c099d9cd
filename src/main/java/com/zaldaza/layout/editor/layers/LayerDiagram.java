/*
 * Holds the figure layer of a layout editor and answers lookups, hit tests and change
 * notifications over two fig lists: _contents, all figures in stacking order, and _selected.
 * Several lookups scan _contents from the end down, so the topmost match wins, and hit tests try
 * the selection before the full list. Sample, node, parameter-set and iteration changes are passed
 * to each fig in turn. avoidPageBreaks sorts the figures by x and then by y, shifting them right
 * and down until a pass moves nothing, and can record the whole change as one undoable move edit.
 */
package com.zaldaza.layout.editor.layers;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.FigMoveEdit;
import com.zaldaza.layout.editor.edits.FigState;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class LayerDiagram extends AlignableLayerDiagram {
    boolean fRecursionCheck = false;

    public LayerDiagram(Editor editor) {
        super(editor);
    }

    /**
     * Builds a "Window" element carrying the caller's name, with one child element per fig in
     * _contents order.
     */
    public SElement getElement(String name) {
        SElement results = new SElement("Window");
        results.setAttribute("name", name);
        for (int i = 0; i < _contents.size(); i++)
            results.addContent(_contents.get(i).getElement());
        return results;
    }

    @SuppressWarnings("unused")
    public SElement makeFigListElement() {
        return _contents.getElement();
    }

    /**
     * Coordinate transformers are reset before the background evaluator refreshes, so figs rebuild
     * their mapping for the new iteration.
     */
    public void setIteration(Iteration iter) {
        resetCoordinateTransformers();
        Editor ed = getEditor();
        ed.getBackgroundEvaluator().refresh(iter, false);
    }

    /**
     * Returns false for an empty selection.
     */
    public boolean anyChartsSelected() {
        for (int i = 0; i < _selected.size(); i++)
            if (_selected.get(i).isChartBox())
                return true;
        return false;
    }

    public final Rectangle enclosingRect() {
        // Uses a default padding of 20 and includes grid brackets.
        return enclosingRect(20, true);
    }

    public final Rectangle enclosingRect(int pad, boolean withGridBrackets) {
        return _contents.enclosingRect(pad, withGridBrackets);
    }

    public final int getFigIndex(Fig fig) {
        // Scans from the topmost fig down, and the Math.min clamp keeps i in range if the list
        // shrinks during the scan. A fig matches by identity or by sharing a non-null node with
        // fig, so a different fig bound to the same node also counts.
        for (int i = _contents.size() - 1; i >= 0; i = Math.min(_contents.size() - 1, i - 1)) {
            Fig bf = _contents.get(i);
            if (bf == fig || (fig.getNode() != null && bf.getNode() == fig.getNode()))
                return i;
        }
        return -1;
    }

    public final boolean anyFigsOfType(Class<?> type) {
        return findFigOfType(type) != null;
    }

    public final Fig findFigOfType(Class<?> type, FigList figs) {
        // Only an exact class match counts, so subclasses of type are not found. The scan runs
        // top-down with the same clamp as getFigIndex.
        for (int i = figs.size() - 1; i >= 0; i = Math.min(figs.size() - 1, i - 1)) {
            Fig fig = figs.get(i);
            if (fig.getClass().equals(type))
                return fig;
        }
        return null;
    }

    public final Fig findFigOfType(Class<?> type) {
        return findFigOfType(type, _contents);
    }

    /**
     * Returns the first fig in list order whose node has this name. Figs without a node are
     * skipped, and name must not be null because equals is called on it.
     */
    public final Fig findFigByNodeName(String name) {
        Iterator<Fig> it = _contents.iterator();
        while (it.hasNext()) {
            Fig fig = it.next();
            AppNode n = fig.getNode();
            if (n != null && name.equals(n.getName()))
                return fig;
        }
        return null;
    }

    /**
     * What counts as the same is left to Fig.isSame, with the first match in list order returned.
     */
    public final Fig findSame(Fig fig) {
        Iterator<Fig> it = _contents.iterator();
        while (it.hasNext()) {
            Fig fig2 = it.next();
            if (fig.isSame(fig2))
                return fig2;
        }
        return null;
    }

    public final Fig findByRect(Rectangle r) {
        Iterator<Fig> it = _contents.iterator();
        while (it.hasNext()) {
            Fig fig = it.next();
            // Needs exact equality of location and size.
            if (r.equals(fig.getBounds()))
                return fig;
        }
        return null;
    }

    public final Fig findByRectLenient(Rectangle r) {
        Iterator<Fig> it = _contents.iterator();
        while (it.hasNext()) {
            Fig fig = it.next();
            Rectangle bounds = fig.getBounds();
            // Matches when the locations are close by PointUtil.ptsClose and width and height each
            // differ by less than 6. For example, a fig of size 100x50 matches r of size 104x47,
            // but not one of size 106x50.
            if (PointUtil.ptsClose(bounds.getLocation(), r.getLocation()) &&
                    Math.abs(bounds.width - r.width) < 6 &&
                    Math.abs(bounds.height - r.height) < 6)
                return fig;
        }
        return null;
    }

    /**
     * Compares by identity only, unlike getFigIndex, and scans from the bottom up.
     */
    public final int indexOf(Fig fig) {
        for (int i = 0; i < _contents.size(); i++)
            if (fig == _contents.get(i))
                return i;
        return -1;
    }

    public final Fig firstSelected() {
        return ArrayUtil.first(getFocusedFigs());
    }

    @Override
    public void selectionChanged() {
        Editor ed = getEditor();
        // An empty selection clears the editor's focus fig. Otherwise the first focused fig
        // becomes the focus only if none is set, so an existing focus survives the change. Focus
        // is settled before super.selectionChanged runs.
        if (nSelected() == 0) {
            ed.resetFocusFig();
        } else {
            if (ed.getFocusFig() == null)
                ed.setFocusFig(firstSelected(), false);
        }
        super.selectionChanged();
    }

    public Fig hitFig(Point loc, boolean includeDisabled) {
        return hitFig(loc, includeDisabled, true);
    }

    /**
     * With deepCheck, selected figs are tested first, so a selected fig wins over one stacked
     * above it. _contents is only the fallback.
     */
    public Fig hitFig(Point loc, boolean includeDisabled, boolean deepCheck) {
        Fig fig = null;
        if (deepCheck) {
            fig = _selected.hitFig(loc, includeDisabled);
        }
        if (fig == null)
            fig = _contents.hitFig(loc, includeDisabled);

        return fig;
    }

    public Fig hitQuadFig(Point loc) {
        //look selected first
        for (int i = _selected.size() - 1; i >= 0; i--) {
            // A fig's own hitFig may return a sub-fig. Only a quad result counts, and a non-quad
            // hit lets the scan go on to lower figs.
            Fig fig = _selected.get(i).hitFig(loc);
            if (fig != null && fig.isQuad()) {
                return fig;
            }
        }

        //then contents
        for (int i = _contents.size() - 1; i >= 0; i--) {
            Fig fig = _contents.get(i).hitFig(loc);
            if (fig != null && fig.isQuad()) {
                return fig;
            }
        }
        return null;
    }

    public final Fig hitUnder(Point loc, Fig fig) {
        // Scanning top-down, every fig is skipped until fig itself is passed, so only figs below
        // it are tested. If fig is not in _contents, nothing is tested and null is returned.
        boolean in = true;
        for (int i = _contents.size() - 1; i >= 0; i--) {
            Fig bf = _contents.get(i);

            if (bf == fig) {
                in = false;
                continue;
            }
            if (in)
                continue;

            Fig hit = bf.hitFig(loc);
            if (hit != null && hit.isEnabled())
                return hit;
        }
        return null;
    }

    /**
     * Two nulls count as close and one null as not. Otherwise both axes must differ by under 15.
     */
    public boolean ptsClose(Point a, Point b) {
        if (a == null || b == null)
            return a == b;
        if (Math.abs(a.x - b.x) < 15 && Math.abs(a.y - b.y) < 15)
            return true;
        return false;
    }

    /**
     * Like ptsClose, but only one axis needs to be within 15. For example, (0,0) and (100,10) are
     * even.
     */
    public boolean ptsEven(Point a, Point b) {
        if (a == null || b == null)
            return a == b;
        if (Math.abs(a.x - b.x) < 15 || Math.abs(a.y - b.y) < 15)
            return true;
        return false;
    }

    protected boolean mayContainFigCharts() {
        // Returns false when there is no editor.
        return fEditor != null && fEditor.getEdCon().mayContainFigCharts();
    }

    /**
     * Return graph width in pixels
     */
    protected int getGraphWidth() {
        return fEditor.getGraphPhysicalDimension().width;
    }

    /**
     * Return graph height in pixels
     */
    protected int getGraphHeight() {
        return fEditor.getGraphPhysicalDimension().height;
    }

    public void resetCoordinateTransformers() {
        for (Fig fig : _contents) {
            fig.resetCoordinateTransformer();
        }
    }

    public void bind(Iteration iter, ProgressListener pl) {
        _contents.bind(iter, pl);
    }

    public void sampleChanged(Sample sample) {
        for (int i = 0; i < _contents.size(); i++)
            _contents.get(i).sampleChanged(sample);
    }

    public void removeSampleRefs(Sample sample) {
        for (int i = 0; i < _contents.size(); i++)
            _contents.get(i).removeSampleRefs(sample);
    }

    public void nodeChanged(AppNode node) {
        for (Fig fig : _contents) {
            fig.nodeChanged(node);
        }
    }

    public void parameterSetChanged(ParameterSetInterface pSet) {
        for (int i = 0; i < _contents.size(); i++)
            _contents.get(i).parameterSetChanged(pSet);
    }

    /**
     * Shifts figures right and down until none straddles a page break.
     */
    public void avoidPageBreaks(Dimension pageSize, double cs, boolean undoable) {
        // Fig states are captured before any move so that the FigMoveEdit can restore them.
        HashMap<String, FigState> oldDims = new HashMap<String, FigState>();
        if (undoable)
            FigState.populateFigStateMapWithList(_contents, oldDims);

        // The page size is scaled by cs into layout units.
        int width = (int) (pageSize.width * cs);
        int height = (int) (pageSize.height * cs);

        boolean fImproved = true;
        // Passes repeat until one moves nothing, because moving a fig on one axis can change the
        // order or overlaps seen on the other axis.
        while (fImproved) {
            fImproved = false;

            Collection<Fig> figs = sortContents(true);
            // dx builds up over the figs sorted left to right, so each fig is shifted by the total
            // push of the figs before it and keeps its spacing to them.
            int dx = 0;

            for (Fig fig : figs) {
                Rectangle r = fig.getExtendedBounds();
                if (r.getWidth() > width || fig.isDependent())
                    // It's big enough to be forced across a page break. Ignore it.
                    continue;
                int x0 = (int) r.getX();
                int x1 = (int) (r.getWidth() + x0);

                // dx2 is the first page boundary to the right of the fig's shifted left edge. If
                // the shifted right edge passes dx2, dx grows until the left edge sits on that
                // boundary. Example: with width 600, x0 550, fig width 100 and dx 0, dx2 is 600,
                // the intersection is 50, dx becomes 50 and the fig starts at 600.
                int dx2 = ((x0 + dx) / width + 1) * width;
                int intersection = x1 + dx - dx2;
                if (intersection > 0) {
                    dx += dx2 - (x0 + dx);
                }
                // Once dx is positive, every later fig in the sort is shifted too, whether or not
                // it straddles a break.
                if (dx > 0) {
                    fig.translate(dx, 0, true);
                    fImproved = true;
                }
            }
            figs = sortContents(false);
            int dy = 0;
            for (Fig fig : figs) {
                Rectangle r = fig.getExtendedBounds();
                if (r.getHeight() > height || fig.isDependent())
                    // It's big enough to be forced across a page break. Ignore it.
                    continue;
                // The top edge is taken 5 units above the bounds, so a pushed fig starts 5 units
                // below the break line.
                int y0 = (int) (r.getY() - 5.0);
                int y1 = (int) (r.getHeight() + y0);

                int dy2 = ((y0 + dy) / height + 1) * height;
                int intersection = y1 + dy - dy2;
                if (intersection > 0) {
                    dy += dy2 - (y0 + dy);
                }
                if (dy > 0) {
                    fig.translate(0, dy, true);
                    fImproved = true;
                }
            }
        }

        // The whole adjustment is stored as a single undo step.
        if (undoable)
            getEditor().getUndoMgr().addAndCloseEdit(new FigMoveEdit(fEditor, oldDims));

        if (getEditor().getCanvasPanel() != null)
            getEditor().getCanvasPanel().updateDrawingSize();
    }

    /**
     * Ties on the coordinate are broken by hashCode, so that distinct figs at the same x or y are
     * both kept in the TreeSet.
     */
    protected Collection<Fig> sortContents(boolean fHoriz) {
        Comparator<Fig> cmp = fHoriz ? new FigXComparator() : new FigYComparator();
        TreeSet<Fig> results = new TreeSet<Fig>(cmp);
        results.addAll(_contents);
        return results;
    }

    class FigXComparator implements Comparator<Fig> {
        public int compare(Fig a, Fig b) {
            return (a.getX() == b.getX()) ? a.hashCode() - b.hashCode() : a.getX() - b.getX();
        }
    }

    class FigYComparator implements Comparator<Fig> {
        public int compare(Fig a, Fig b) {
            return (a.getY() == b.getY()) ? a.hashCode() - b.hashCode() : a.getY() - b.getY();
        }
    }

    public void openOriginalGraph() {
        // Each selected chart box that has a node asks that node to open its graph.
        for (Fig f : _selected) {
            if (f.isChartBox()) {
                GraphNode node = f.getNode();
                if (node != null)
                    node.openOriginalGraph();
            }
        }
    }

    public void openOriginalGraph(GraphSpec spec) {
        // Same as the no-argument form, but passes spec on to each node.
        for (Fig f : new FigList(_selected)) {
            if (f.isChartBox()) {
                GraphNode node = f.getNode();
                if (node != null)
                    node.openOriginalGraph(spec, null, false);
            }
        }
    }

    public final void undoIt() {
    }
}
