/*
 * Builds the layout editing surface. A drawing panel sits in a scroll pane, and the scroll pane
 * sits inside a progress overlay. An optional toolbar goes above it, rulers serve as the scroll
 * pane's column and row headers, and a unit toggle fills the corner where the rulers meet.
 * setEditor links both ways: the editor is given this panel, the drawing component and the
 * toolbar, while the rulers and key handling are pointed at the editor. Sizing runs from
 * updateDrawingSize, which measures the figures, through setDrawingSize to refreshComponentSizes,
 * which applies the preferred size. Viewport changes rerun refreshComponentSizes, and okToUpdate
 * suspends the measuring step.
 */
package com.zaldaza.layout.base;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.LEToolBar;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.panels.Ruler;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 *  Makes a canvas panel
 */
public final class FJCanvasPanel extends JPanel implements ItemListener, UndoableEditListener, AdjustmentListener {
    public static final String INCHES = "in";
    public static final String CM = "cm";
    public static final DictKey LOADING_LAYOUT = new DictKey("le.template.loading");
    private static final long serialVersionUID = 1;

    private ProgressOverlayPanel fProgressOverlayPanel;        // if we are loading a file, this will be running

    FJToolBar fToolBar = null;
    Dimension BtnSize = new Dimension(24, 24);
    /**
     * Ruler thickness in pixels, used as each ruler's preferred cross size and as the side of both
     * filler corners.
     */
    int RULERWID = 24;

    private LayoutEditor fEditor;

    private final Ruler fHRule;
    private final Ruler fVRule;

    private final DrawingPanel fDrawingPane;
    private final JScrollPane fScrollPanel;

    /**
     * Side length of the square drawing size requested when the panel is built, before any figures
     * have been measured.
     */
    private final int MIN_SIZE = 500;
    /**
     * Drawing size last requested through setDrawingSize; refreshComponentSizes works on a copy,
     * so growing to fill the viewport never changes this value.
     */
    private Dimension fDrawingSize = new Dimension(0, 0);
    private JToggleButton metricBtn;

    /**
     * While this is false updateDrawingSize returns at once, so the old size stays in effect until
     * it is called again with the flag set.
     */
    private boolean okToUpdate = true;  // somewhere to set when a batch of shape edits is in play, to avoid completely crazy multiple calculation

    public void setProgressPanelVisible(boolean visible) {
        fProgressOverlayPanel.setProgressIndicatorVisible(visible);
    }

    public ProgressOverlayPanel getProgressPanel() {
        return fProgressOverlayPanel;
    }

    /**
     * Makes a canvas panel
     */
    public FJCanvasPanel(LayoutEditor editor, LEditor lEditor) {
        super(new BorderLayout());

        // With no editor passed in, one is built from the current layout of lEditor, so lEditor
        // must then be non-null.
        if (editor == null)
            editor = new LayoutEditor(lEditor.getCurLayout());

        fDrawingPane = new DrawingPanel(editor);

        fProgressOverlayPanel = new ProgressOverlayPanel(fDrawingPane);
        fProgressOverlayPanel.getProgressPainter().setDrawPetals(false);
        fProgressOverlayPanel.getProgressPainter().setDrawProgressCount(true);
        fProgressOverlayPanel.getProgressPainter().setBarHeight(10);
        fProgressOverlayPanel.setProgressMessage(LOADING_LAYOUT.lookup());
        fProgressOverlayPanel.setBorder(Borders.black);

        // fScrollPanel is not yet assigned at this point, so refreshComponentSizes returns early
        // and only fDrawingSize is recorded; the size is applied on the first later refresh.
        setDrawingSize(new Dimension(MIN_SIZE, MIN_SIZE));

        fScrollPanel = new JScrollPane(fDrawingPane);
        fScrollPanel.setBorder(null);
        fScrollPanel.getHorizontalScrollBar().setUnitIncrement(25);
        fScrollPanel.getVerticalScrollBar().setUnitIncrement(25);
        // Scrolling triggers a revalidate, and viewport changes such as a resize recompute the
        // drawing pane's preferred size so it can stretch to the new extent.
        fScrollPanel.getVerticalScrollBar().addAdjustmentListener(this);
        fScrollPanel.getHorizontalScrollBar().addAdjustmentListener(this);
        fScrollPanel.getViewport().addChangeListener(new ScrollPaneHandler());

        // The toolbar exists only with an LEditor whose workspace is not headless; otherwise
        // fToolBar stays null, and showToolBar can only be used when it was created.
        if (lEditor != null) {
            if (!lEditor.getWorkspace().isHeadless()) {
                fToolBar = new LEToolBar(lEditor);
                add(fToolBar, BorderLayout.NORTH);
            }
        }
        // Putting the scroll pane inside the overlay lets the progress indicator paint over the
        // scrolled view.
        fProgressOverlayPanel.add(fScrollPanel);
        add(fProgressOverlayPanel, BorderLayout.CENTER);

        boolean useMetric = Intl.getInstance().isUseMetric();
        fHRule = new Ruler(0, useMetric, editor);
        fVRule = new Ruler(1, useMetric, editor);
        fHRule.setPreferredHeight(RULERWID);
        // The long side of each ruler gets a fixed preferred length of 3000 pixels, whatever the
        // drawing size.
        fHRule.setPreferredWidth(3000);
        fVRule.setPreferredWidth(RULERWID);
        fVRule.setPreferredHeight(3000);

        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBackground(new Color(235, 235, 247));
        // The label and the selected state both start from the locale's setting: "cm" and selected
        // when metric, "in" and unselected otherwise.
        metricBtn = new JToggleButton(useMetric ? CM : INCHES, useMetric);
        metricBtn.setPreferredSize(new Dimension(fVRule.getDepth(), fHRule.getDepth()));
        metricBtn.setFont(FontUtil.SansSerif10);
        metricBtn.setMargin(new Insets(0, 0, 0, 0));
        metricBtn.addItemListener(this);
        panel.add(metricBtn);
        fScrollPanel.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, panel);

        // Two separate instances are needed because a Swing component can be placed in only one
        // corner at a time.
        Corner corner = new Corner();
        Corner corner1 = new Corner();
        GuiFactory.setSizes(corner, new Dimension(RULERWID, RULERWID));
        GuiFactory.setSizes(corner1, new Dimension(RULERWID, RULERWID));
        fScrollPanel.setCorner(ScrollPaneConstants.LOWER_LEFT_CORNER, corner);
        fScrollPanel.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, corner1);

        setMinimumSize(new Dimension(120, 120));

        // Done last because setEditor hands fToolBar and both rulers to the editor, and all of
        // them must exist by then.
        setEditor(editor);
    }

    public void showToolBar(boolean show) {
        fToolBar.setVisible(show);
    }

    public FJToolBar getToolBar() {
        return fToolBar;
    }

    public final LayoutEditor getEditor() {
        return fEditor;
    }

    public void setEditor(LayoutEditor editor) {
        // Key handling is moved off the previous editor before the new one attaches its listener
        // to this panel.
        if (fEditor != null)
            fEditor.getEditorKeys().detachKeyListener(this);

        fEditor = editor;
        fDrawingPane.setEditor(editor);
        fEditor.setCanvasPanel(this);
        fEditor.setAwtComponent(fDrawingPane);
        fEditor.setToolBar(fToolBar);

        fEditor.getEditorKeys().setupKeyListener(this);

        fHRule.setEditor(editor);
        fVRule.setEditor(editor);
    }

    public final DrawingPanel getDrawingPanel() {
        return fDrawingPane;
    }

    public final JScrollPane getScroll() {
        return fScrollPanel;
    }

    public boolean getRulersVisible(LEditor editor) {
        // Reads the ruler flag from the editor passed in, not from this panel's own editor, and
        // gives false when that editor is null.
        if (editor != null && editor.getCurLayout().isShowRulers())
            return true;
        else
            return false;
    }

    public boolean isOkToUpdate() {
        return okToUpdate;
    }

    public void setOkToUpdate(boolean okToUpdate) {
        this.okToUpdate = okToUpdate;
    }

    /**
     * expand the drawing to just include all of our children.
     */
    public final void updateDrawingSize() {
        if (!isOkToUpdate())
            return;
        if (getViewport() == null)
            return;

        LayoutEditor editor = getEditor();
        Rectangle r = editor.getFigLayer().enclosingRect();
        double scale = editor.getScale();
        // Measures from the origin to the far edge of the figures, so blank space to the left or
        // above them still counts; with x=100, width=300 and scale 2 the width is 800, truncated
        // to int, before padding is added.
        Dimension newSize = new Dimension((int) ((r.x + r.width) * scale), (int) ((r.y + r.height) * scale));

        // Add small bit on the RHS and at bottom to better support
        // paste-at-end-of-pane
        //
        int pad = editor.getCanvasPadding();
        newSize.width += pad;
        newSize.height += pad;

        setDrawingSize(newSize);
    }

    /**
     * This repositions the drawing panel to fill the scroll panel
     */
    public void refreshComponentSizes() {
        if (fScrollPanel == null)
            return;

        // The viewport's visible extent, compared against the drawing size below.
        Dimension portSize = fScrollPanel.getViewport().getExtentSize();
        Dimension drawingSize = new Dimension(fDrawingSize);
        // Each side becomes the larger of the two: a viewport of 800x600 and a drawing of 500x900
        // give a preferred size of 800x900.
        if (getEditor().isExpandToFillViewport()) {
            drawingSize.width = Math.max(portSize.width, drawingSize.width);
            drawingSize.height = Math.max(portSize.height, drawingSize.height);
        }
        fDrawingPane.setPreferredSize(drawingSize);

        fDrawingPane.revalidate();
        repaint();
    }

    /**
     * Updates the Rules location and render state
     */
    public final void updateRulers() {
        boolean showRules = getLEditor() != null && getLEditor().getCurLayout().isShowRulers();
        // Passing null removes a ruler header entirely, and the unit toggle is hidden along with
        // the rulers.
        fScrollPanel.setColumnHeaderView(showRules ? fHRule : null);
        fScrollPanel.setRowHeaderView(showRules ? fVRule : null);
        metricBtn.setVisible(showRules);
        validate();
    }

    public final void adjust() {
        // Runs in this order so the rulers are laid out against the updated drawing size before
        // the repaint.
        updateDrawingSize();
        updateRulers();
        repaint();
    }

    public Point getTranslatedPoint(Point loc) {
        Point o = getScrollOffset();
        Point p = getViewportLocation();
        // adjust loc to get it within the canvas, from where it was in our drawing panel
        loc = new Point(loc.x - p.x + o.x, loc.y - p.y + o.y);
        return getEditor().getTranslatedPoint(loc);
    }

    /**
     * get the scroll offset
     */
    public final Point getScrollOffset() {
        return getViewport().getViewRect().getLocation();
    }

    /**
     * set the scroll offset.
     */
    public final void setScrollOffset(Point offset) {
        getViewport().setViewPosition(offset);
    }

    public final JViewport getViewport() {
        return fScrollPanel.getViewport();
    }

    public final Dimension getDrawingSize() {
        return fDrawingPane.getSize();
    }

    public final Point getViewportLocation() {
        return PointUtil.addPts(getScroll().getLocation(), getViewport().getLocation());
    }

    /**
     * Center the scroll so that "p" is centered.
     */
    public final void centerViewPosition(Point p, double scale) {
        Rectangle vr = getViewport().getViewRect();
        // The view's top-left corner is placed half a view before p; p (400,300) with a 600x400
        // view gives (100,100).
        int x = p.x - vr.width / 2;
        int y = p.y - vr.height / 2;
        // Dividing the scaled size by the scale gives back the drawing size, up to int truncation,
        // as the limit for the far edge.
        int maxX = (int) (getScaledDrawingSize().getWidth() / scale);
        int max = (int) (getScaledDrawingSize().getHeight() / scale);
        // The lower bound is checked first, so at most one clamp applies per axis; with maxX 650
        // and a 600-wide view, x = 100 becomes 50.
        if (x < 0)
            x = 0;
        else if (x + vr.width > maxX)
            x = maxX - vr.width;
        if (y < 0)
            y = 0;
        else if (y + vr.height > max)
            y = max - vr.height;
        Point ps = new Point(x, y);
        getViewport().setViewPosition(ps);
    }

    /**
     * reset scroll info to initial parameters.
     */
    public final void resetScrollInfo() {
        setScrollOffset(new Point(0, 0));
    }

    public final Dimension getScaledDrawingSize() {
        // getSize returns a fresh Dimension, so scaling it here leaves the pane untouched; 500 at
        // scale 1.5 becomes 750, truncated to int by the compound assignment.
        Dimension s = getDrawingSize();
        double scale = getEditor().getScale();
        s.width *= scale;
        s.height *= scale;
        return s;
    }

    /**
     * Setup the drawing panel
     */
    public final void setDrawingSize(Dimension size) {
        // Stores the given object without copying it, then applies it to the drawing pane.
        fDrawingSize = size;
        refreshComponentSizes();
    }

    /**
     * set the opaque state of the viewport
     */
    @Override
    public void setOpaque(boolean val) {
        // The null checks cover a call that arrives before the constructor has assigned these
        // fields.
        if (fDrawingPane != null)
            fDrawingPane.setOpaque(val);
        if (fScrollPanel != null) {
            // The scroll pane itself is always made non-opaque; only the drawing pane and the
            // viewport follow val.
            fScrollPanel.setOpaque(false);
            fScrollPanel.getViewport().setOpaque(val);
        }
        super.setOpaque(val);
    }

    private LEditor getLEditor() {
        return getEditor() == null ? null : getEditor().getLEditor();
    }


    @Override
    public final boolean isManagingFocus() {
        // Always reports that this panel handles focus and can receive it.
        return true;
    }

    @Override
    public final boolean isFocusTraversable() {
        return true;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The new unit comes from the current label rather than the button's selection: a label of
        // "cm" switches to inches, any other label switches to metric.
        boolean metric = !CM.equals(metricBtn.getText());
        metricBtn.setText(metric ? CM : INCHES);
        fVRule.setIsMetric(metric);
        fHRule.setIsMetric(metric);
    }

    class ScrollPaneHandler implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent e) {
            refreshComponentSizes();
        }
    }

    public Ruler getHRule() {
        return fHRule;
    }

    public Ruler getVRule() {
        return fVRule;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        revalidate();
    }

    /**
     * scroll bar corner label
     */
    private class Corner extends JComponent {
        private static final long serialVersionUID = 1;

        @Override
        protected void paintComponent(Graphics g) {
            g.setColor(new Color(235, 235, 247));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

}
