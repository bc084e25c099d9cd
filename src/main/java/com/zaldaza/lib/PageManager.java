/*
 * Splits a workspace image or a batch of tiles into printer pages and paints one page per call
 * from the AWT printing system. PrintManager.makeBook asks getPageCount or getBatchPageCount for
 * the page total. Those calls fill _imageSize, _scale, _xPages and _yPages, which the print paths
 * read later. print sends batch jobs to batchPrint, which cuts each tile into a grid of page-sized
 * pieces. Other jobs go to printContents, which shifts the component so the part for the current
 * page lands in the imageable area. Headers and footers come from the workspace's current layout.
 */
package com.zaldaza.lib;

import com.obberex.print.PrintLayout;
import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.layout.base.DrawingPanel;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.panels.headerfooter.PageSectionHtmlPane;
import com.zaldaza.lib.models.fj.layout.PageSection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Does most of the work related to printing.  Handles paging,
 * headers/footers, etc. for Workspace printing.
 */
public class PageManager implements Printable {

    private final PrintManager _printManager;
    private final Component _component;
    /**
     * Size of the whole image to be paged. It stays null until init runs on the first page-count
     * call, and stays null after init when there is no editor and the component is not a table.
     */
    private Dimension _imageSize = null;
    /**
     * Printable area per page, already multiplied by the content scaling in the constructor; all
     * page grid arithmetic divides by it.
     */
    private final Dimension _userPageSize;
    private double _scale = 1;
    /**
     * Page columns and rows, set only by the two page-count methods and read by batchPrint and
     * printContents to find a page's grid cell.
     */
    private int _xPages;
    private int _yPages;
    private final Batch fBatch;
    private static final boolean debug = false;
    private final Workspace fWorkspace;

    /**
     * Scales the layout's imageable size by the content factor. For example, 600 by 800 with
     * factor 0.5 gives 300 by 400, which doubles the pages an image needs.
     */
    public PageManager(PrintManager printManager, PrintLayout pl, Component component, Workspace workspace, Batch batch) {
        _printManager = printManager;
        _userPageSize = pl.getUserImageableSize();

        final double factor = pl.getContentScaling();
        _userPageSize.width *= factor;
        _userPageSize.height *= factor;

        _component = component;
        fWorkspace = workspace;
        fBatch = batch;
        assert fWorkspace != null;
    }

    public Batch getBatch() {
        return fBatch;
    }

    /**
     * Tables take their size from their on-screen bounds. Otherwise the size is the enclosing
     * rectangle of the editor's figures, or of the batch's original tile when the layer is empty.
     * That size is divided by the batch layout's scale, so a layout at scale 2 is paged at its
     * unscaled size.
     */
    private void init() {
        if (_component != null && (_component instanceof SampleTreeTable || _component instanceof CalculatedTable)) {
            Rectangle r = _component.getBounds();
            _imageSize = new Dimension(r.width, r.height);
            return;
        }
        Editor editor = _printManager.getEditor();

        if (editor != null) {
            FigList figList = editor.getFigLayer().getContents();
            if (figList.isEmpty() && fBatch != null) {
                figList = new FigList();
                Fig tile = fBatch.getOriginalTile();
                figList.add(tile);
            }
            double scale = fBatch == null ? 1 : fBatch.getLayout().getScale();
            _imageSize = figList.enclosingRect(2, true).getSize();

            _imageSize.setSize(_imageSize.width / scale, _imageSize.height / scale);
        }
    }

    /**
     * Returns -1, so the more-than-one-tile checks in getBatchPageCount and batchPrint take the
     * one-tile-per-page path.
     */
    private int getTilesPerPage() {
        return -1;
    }

    /**
     * With _scale at 1, columns and rows are the ceilings of image size over page size. An image
     * of 1000 by 1500 on a 600 by 800 page gives 2 columns and 2 rows, so 4 pages.
     */
    public int getPageCount() {
        final boolean fitToPage = false;

        if (_imageSize == null) {
            init();
        }
        _scale = fitToPage ? (_userPageSize.height / _imageSize.height) : 1;
        _xPages = (int) Math.ceil(_scale * _imageSize.width / _userPageSize.width);
        _yPages = (int) Math.ceil(_scale * _imageSize.height / _userPageSize.height);
        return _xPages * _yPages;
    }

    /**
     * Builds the grid from the original tile's right and bottom edges and uses it for every tile.
     * For a tile ending at 1200, 700 on a 600 by 800 page the grid is 2 by 1, so 3 tiles give 6
     * pages. Needs a non-null batch.
     */
    public int getBatchPageCount() {
        int pn;
        final boolean fitToPage = false;

        if (_imageSize == null) {
            init();
        }
        _scale = fitToPage ? (_userPageSize.height / _imageSize.height) : 1;
        _yPages = 1;
        _xPages = 1;
        int w = fBatch.getOriginalTile().getRight();
        int h = fBatch.getOriginalTile().getBottom();
        _xPages = (int) Math.ceil(_scale * w / _userPageSize.width);
        _yPages = (int) Math.ceil(_scale * h / _userPageSize.height);


        if (getTilesPerPage() > 1) {
            pn = (int) Math.ceil((double) fBatch.getNTiles() / getTilesPerPage());
            return pn;
        }

        return pn = fBatch.getNTiles() * _xPages * _yPages;


    }

    /**
     * Batch jobs skip the page-count check and rely on the grid set earlier by getBatchPageCount.
     * Other jobs recompute the count on each call and return NO_SUCH_PAGE past the end.
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageNumber) {

        if (fBatch != null)
            return batchPrint(graphics, pageFormat, pageNumber);

        Graphics2D g = (Graphics2D) graphics;

        if (pageNumber >= getPageCount()) {
            return NO_SUCH_PAGE;
        }

        // Move the printing drawing/text origin inward by the imageable inset (a.k.a. margins).
        g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

        printContents(g, pageFormat, pageNumber);
        return PAGE_EXISTS;
    }


    /**
     * Takes the tiles starting at pageNumber times the tiles per page and sizes them all from the
     * first one. It then stacks them downwards from the imageable origin, one tile height apart.
     */
    private int batchMultiTilePrint(Graphics graphics, PageFormat pageFormat, int pageNumber) {

        int nTilesPerPage = getTilesPerPage();
        FigList figList = new FigList();
        int startTileIndex = pageNumber * nTilesPerPage;

        for (int i = 0; i < nTilesPerPage; i++) {
            if (startTileIndex + i < fBatch.getTileList().size()) {
                figList.add(fBatch.getTileList().get(startTileIndex + i));
            }
        }

        int nx = (int) pageFormat.getImageableX();
        int ny = (int) pageFormat.getImageableY();

        double ratio = 1.0 / nTilesPerPage;
        Fig fig = figList.get(0);  // grab first figure to examine
        int w = fig.getWidth();
        int h = fig.getHeight();

        // Fills the larger page-to-tile ratio, then shares it among the tiles. A 250 by 100 tile
        // on a 500 by 700 area gives max(2, 7) = 7; with 3 tiles per page, 7 / 3 is about 2.33, so
        // each tile is about 233 high.
        double scaleFactor = Math.max(
                pageFormat.getImageableWidth() / w,
                pageFormat.getImageableHeight() / h);
        scaleFactor /= Math.max(nTilesPerPage, 2);

        int yHeight = (int) (fig.getHeight() * scaleFactor);
        for (Object aFigList : figList) {
            fig = (Fig) aFigList;

            fig.setScale(scaleFactor, scaleFactor);
            fig.setLocation(nx, ny);

            ny = ny + yHeight;

            fig.paint(graphics);
        }

        Graphics2D g = (Graphics2D) graphics;
        // Move the printing drawing/text origin inward by the imageable inset (a.k.a. margins).
        g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // The translation comes after the tiles are painted, so it only moves the header and
        // footer.
        printHeaderFooter(g, pageFormat, pageNumber);

        return PAGE_EXISTS;
    }


    /**
     * Divides by _xPages and _yPages, so getBatchPageCount must have set them first, as makeBook
     * does.
     */
    private int batchPrint(Graphics graphics, PageFormat pageFormat, int pageNumber) {

        if (getTilesPerPage() > 1) {
            return batchMultiTilePrint(graphics, pageFormat, pageNumber);
        }

        Graphics2D g = (Graphics2D) graphics;
        AffineTransform origXform = g.getTransform();

        // Each tile owns a block of columns times rows pages. With a 2 by 2 grid, page 6 is tile
        // 1, piece 2, which is column 0 and row 1, so the tile is shifted up by one page height.
        int tileNumber = pageNumber / _xPages / _yPages;
        Fig fig = fBatch.getTileList().get(tileNumber);
        int specificPageNumber = pageNumber % (_xPages * _yPages);
        int nx = (int) pageFormat.getImageableX();
        int ny = (int) pageFormat.getImageableY();

        int hcount = (specificPageNumber % _xPages);
        int wcount = (specificPageNumber / _xPages) % _yPages;

        int x = -hcount * _userPageSize.width;
        int y = -wcount * _userPageSize.height;

        // The batch's own tile Fig is scaled and moved, not the graphics, so these calls change
        // that tile's state for later pages too.
        fig.setScale(_scale, _scale);
        fig.setLocation(nx, ny);
        fig.translate(x, y);

        fig.paint(graphics);

        // Move the printing drawing/text origin inward by the imageable inset (a.k.a. margins).
        g.setTransform(origXform);
        g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // Resetting the transform first places the header and footer relative to the margins
        // rather than to the shifted tile.
        printHeaderFooter(g, pageFormat, pageNumber);
        return PAGE_EXISTS;
    }

    /**
     * Builds fresh panes from the current layout on every page so each renders its own page
     * number; a null section is skipped.
     */
    private void printHeaderFooter(Graphics2D g, PageFormat pageFormat, int pageNumber) {
        PageSectionHtmlPane headerPane = null;
        PageSectionHtmlPane footerPane = null;

        // Pack the contents of the Header and Footer fields into PageSectionHtmlPane components.
        Layout layout = fWorkspace.getLayoutEditor().getCurLayout();

        PageSection header = layout.getHeader();
        if (header != null) {
            headerPane = new PageSectionHtmlPane(header, fWorkspace);
        }

        PageSection footer = layout.getFooter();
        if (footer != null) {
            footerPane = new PageSectionHtmlPane(footer, fWorkspace);
        }

        if (headerPane != null) {
            headerPane.printSection(g, pageFormat.getImageableWidth(), pageFormat.getImageableHeight(), pageNumber, _userPageSize);
        }

        if (footerPane != null) {
            footerPane.printSection(g, pageFormat.getImageableWidth(), pageFormat.getImageableHeight(), pageNumber, _userPageSize);
        }
    }

    /**
     * Paints one grid cell of the component: column is pageNumber modulo _xPages, row is
     * pageNumber divided by _xPages. With 3 columns, page 4 is column 1, row 1, so the content
     * shifts left one page width and up one page height.
     */
    public void printContents(Graphics2D g, PageFormat pageFormat, int pageNumber) {
        final int w = _userPageSize.width;
        final int h = _userPageSize.height;
        Rectangle r = g.getClipBounds();
        AffineTransform origXform = g.getTransform();
        double layoutScale = h / h;
        // Offset that centres content when layoutScale is below 1; at 1 it is 0.
        double tX = w * (1 - layoutScale) / 2;
        double tY = 0;
        double editorScale = 1;
        double tXofTreetable = 0;
        boolean showPageBreaks = false;

        try {
            g.translate(tX, tY);
            if (_component instanceof DrawingPanel || _component instanceof SampleTreeTable || _component instanceof CalculatedTable) {
                // Shift the graphics so that the part of the component falling on this page is painted.
                tXofTreetable = -w * layoutScale * (pageNumber % _xPages);
                tY = -h * layoutScale * (pageNumber / _xPages);
                g.translate(tXofTreetable, tY);
                if (_component instanceof DrawingPanel) {
                    LayoutEditor editor = (LayoutEditor) ((DrawingPanel) _component).getEditor();
                    // Records whether page breaks were shown so the finally block can restore
                    // them, then hides page breaks and grid for printing.
                    showPageBreaks = editor.getPageBreakLayer().isVisible();
                    editorScale = editor.getPageScale();
                    editor.getPageBreakLayer().setVisible(false);
                    editor.getGridLayer().setVisible(false);
                }
            }

            g.scale(layoutScale, layoutScale);
            // Dividing by the editor's page scale prints the drawing at its unscaled size whatever
            // the on-screen zoom.
            g.scale(1 / editorScale, 1 / editorScale);

            _component.print(g);

            if (_component instanceof DrawingPanel) {
                // A copy holding the entry transform draws the header and footer at the page
                // origin, free of the cell shift and scaling.
                Graphics2D hg = (Graphics2D) g.create();
                hg.setTransform(origXform);
                printHeaderFooter(hg, pageFormat, pageNumber);
                hg.dispose();
            }
        } catch (Exception e) {
            // Failures are only logged, and print still reports the page as existing.
            e.printStackTrace();
        } finally {
            // Undoes the editor scale and page-break hiding, then the layout scale, the clip and
            // the horizontal translation applied above.
            if (_component instanceof DrawingPanel) {
                g.scale(editorScale, editorScale);
                ((LayoutEditor) ((DrawingPanel) _component).getEditor()).getPageBreakLayer().setVisible(showPageBreaks);
            }
            g.scale(1 / layoutScale, 1 / layoutScale);
            g.setClip(r);
            g.translate(-(tX + tXofTreetable), 0);
        }
    }
}
