/*
 * Abstract base of a mouse-driven figure editor: it receives AWT mouse events, converts their
 * points from screen to model coordinates by the editor scale, hit-tests the QuadLayer of figures,
 * and turns presses into selection changes or into a DragMode (zoom, marquee, move, resize,
 * frequency, internal, creation or polygon) that later drag events continue and the release
 * completes. The figure list, the selection, hit testing and figure painting all go through the
 * QuadLayer. The EditorController supplies tools, the active state and keys, and the
 * EditorEvaluator runs evaluation in the background. Most mouse handlers translate the event point
 * into model space on entry and translate it back before returning, so later listeners see screen
 * coordinates. Hooks such as getScale, getGraphController, getGuideLayer, getUndoMgr and the
 * highlight methods default to fixed values, nulls or no-ops here.
 */
package com.zaldaza.layout.editor;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.drags.Guide2;
import com.zaldaza.fensaza.application.leditor.drags.ZoomDrag;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.drags.CreationDrag;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.drags.DragMove;
import com.zaldaza.layout.editor.drags.FrequencyDrag;
import com.zaldaza.layout.editor.drags.InternalDrag;
import com.zaldaza.layout.editor.drags.OffsetXYDrag;
import com.zaldaza.layout.editor.drags.PolygonDrag;
import com.zaldaza.layout.editor.drags.ResizeDrag;
import com.zaldaza.layout.editor.drags.SelectionDrag;
import com.zaldaza.layout.editor.layers.LayerGrid;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBaseText;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRoundRect;
import com.zaldaza.layout.presentation.FigSelection;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.actions.EditActionListener;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;

public abstract class Editor implements MouseListener, MouseMotionListener, EditActionListener {
    /**
     * Returned by getGraphPhysicalDimension, which ptInGraphSpace uses to test whether a point
     * lies inside this 256 by 256 area.
     */
    public static final Dimension GRAPH_PHYSICAL_DIMENSION = new Dimension(256, 256);
    static final boolean isVerbose = false;
    // handle index of the 3D offset handle of chart boxes
    private static final int HANDLE_3DOFFSET = 483;
    /**
     * Only stored and reported back through supportsMarquee; mousePressed starts a marquee
     * whatever its value.
     */
    private boolean supportsMarqueeSelection = true;

    /**
     * Holds every figure and the current selection; hit testing, painting, selection changes and
     * the sample, parameter and node notifications are all delegated to it.
     */
    protected QuadLayer figLayer;
    protected EditorController controller;
    protected Workspace workspace = null;
    private Component awtComponent;
    /**
     * Created once in the constructor; reset and stopEvaluation act through it.
     */
    private EditorEvaluator backgroundEvaler;
    /**
     * Figure that last received mouseEntered from mouseMoved; it gets mouseExited when the pointer
     * leaves it or moves onto another figure.
     */
    private Fig fMouseOverFig = null;
    /**
     * Figure being created or edited; setEditFig keeps only FigEditable instances and stores null
     * for any other figure, and mouseReleased clears it once no drag mode is left.
     */
    private FigEditable editFig;
    private Fig focusFig;
    /**
     * Receives drag and release events in mouseDragged and mouseReleased; it changes only through
     * setFocusFig with setKey true, resetFocusFig, or figSelectionChanged on an empty selection.
     */
    private Fig keyfocusFig;
    protected FJCanvasPanel canvasPanel = null;
    boolean debug = false;
    /**
     * Held for the whole of paint, and handed out by getPaintSynchObject so other code can exclude
     * concurrent painting.
     */
    private final Object fPaintSynchObject = new Object();
    private boolean opaque = true;
    protected LayerGrid gridLayer;
    /**
     * Press point used by isAtOrigin and by mouseDragged to skip drag events that have not moved
     * from it.
     */
    private Point originalPoint;
    private Point previousPoint;
    /**
     * Fixed corner for creation and marquee drags; getAnchor hands out copies so callers cannot
     * move it.
     */
    private Point anchor;
    private boolean evaluationStopped = false;
    protected FJToolBar toolBar = null;
    /**
     * Current drag in progress; null means the editor is idle, which isIdle reports and
     * mousePressed asserts.
     */
    protected DragMode fDragMode;
    /**
     * Figure currently highlighted as a drop target; setCurrentDropFig sends dragExit and
     * dragEnter only when this changes.
     */
    protected Fig fCurrentDropFig = null;
    /**
     * Temporary marquee figure, present in the layer only between startSelection and
     * completeSelection.
     */
    private FigSelection selectionFig = null;
    private boolean fGrouping = false;
    /**
     * Static, so one local clipboard value is shared by every editor in the JVM.
     */
    private static Transferable localClipboardContents;
    boolean verbose = isVerbose;

    /**
     * Identity transform with antialiasing and fractional metrics both on; getFontRenderContext
     * returns this same instance to every caller.
     */
    private FontRenderContext fFontRenderContext = new FontRenderContext(new AffineTransform(), true, true);

    public void setSupportsMarquee(boolean supportsMarqueeSelection) {
        this.supportsMarqueeSelection = supportsMarqueeSelection;
    }

    public boolean supportsMarquee() {
        return supportsMarqueeSelection;
    }

    public boolean supportsAlign() {
        return true;
    }

    public boolean supportsMouseoverTooltips() {
        return false;
    }

    public EditorUndo getEditorUndo() {
        return null;
    }

    public void undo() {
    }

    public FJUndoManager getUndoMgr() {
        return null;
    }

    public boolean supportsUndo() {
        // True only when getUndoMgr yields a manager; endCurrentEdit checks it first so the
        // default null manager is never called.
        return getUndoMgr() != null;
    }

    public void endCurrentEdit() {
        if (supportsUndo())
            getUndoMgr().endCurrentEdit();
    }

    public FJActionManager getActionManager() {
        // Yields null when the workspace has no layout editor instead of failing.
        return getLEditor() == null ? null : getLEditor().getActionManager();

    }

    public PropertyChangeListener getPropertyChangeHandler() {
        return null;
    }

    public void setAwtComponent(Component component) {
        awtComponent = component;
    }

    public EditorController getController() {
        return controller;
    }

    public boolean handleAction(ActionEvent event) {
        // All actions go to the controller; the editor itself handles none.
        return controller.handleAction(event);
    }

    public void paintSpecialLayers(Graphics2D g2) {

    }

    public boolean isGraphEditor() {
        return false;
    }

    /**
     * Order matters: the controller and grid layer are built before controller.init runs, so init
     * can already reach the grid layer, while figLayer and the evaluator do not exist yet during
     * init. makeEditorController and makeGridLayer are overridable and run from this constructor,
     * before any subclass field initialisers.
     */
    public Editor(Workspace workspace) {
        this.workspace = workspace;
        controller = makeEditorController();
        gridLayer = makeGridLayer();
        controller.init();
        awtComponent = null;
        figLayer = new QuadLayer(this);
        backgroundEvaler = new EditorEvaluator(this);
    }

    protected EditorController makeEditorController() {
        return new EditorController(this);
    }

    // MouseListener interface

    public void mouseEntered(MouseEvent event) {
        // Events already consumed by another listener are ignored, so nothing here sees them
        // twice.
        if (event.isConsumed())
            return;
        translateMouseEvent(event);
        Fig fig = getEditFig();
        if (fig == null)
            getHitFig(event.getPoint(), true);
        // Only an editable edit figure receives the enter event; the hit test above does not
        // change which figure that is.
        if (fig != null)
            if (fig.isEditable())
                ((FigEditable) fig).mouseEntered(event);
        // Sets the cursor for the entry point before tracking is told about it.
        setUnderMouse(event);
        setTrackingEvent(event, true);
        retranslateMouseEvent(event);
    }

    public void mouseMoved(MouseEvent event) {
        if (event.isConsumed())
            return;
        translateMouseEvent(event);
        // While a figure is being edited, neither selected figures nor the hit test are consulted,
        // so the edit figure stays the mouse-over figure.
        Fig fig = getEditFig();
        if (fig == null) {
            // Selected figures get first chance at the move, each only if it wants the event,
            // before the hit figure is looked up.
            FigList figList = getFigsForMouseEvent();
            for (Fig aFigList : figList) {
                if (aFigList.wantsMouseEvent(event))
                    aFigList.mouseMoved(event);
            }
            fig = getHitFig(event.getPoint(), false);
        }
        // Mouse-over tracking: when the hit figure changes, the old one gets mouseExited; the
        // current figure gets mouseEntered on every move, not only on the first.
        if (fig == null) {
            if (fMouseOverFig != null) {
                fMouseOverFig.mouseExited(event);
                fMouseOverFig = null;
            }
        } else {
            if (fMouseOverFig == fig) {
            } else {
                if ((fMouseOverFig != null))
                    fMouseOverFig.mouseExited(event);
            }
            fig.mouseEntered(event);
            fMouseOverFig = fig;
        }
        // A figure that consumed the move keeps control of the cursor; otherwise the cursor, the
        // tracking hook and the current drag mode all see it.
        if (!event.isConsumed()) {
            setUnderMouse(event);
            setTrackingEvent(event, true);
            if (fDragMode != null)
                fDragMode.mouseMoved(event);
        }
        retranslateMouseEvent(event);
    }

    public void mouseExited(MouseEvent event) {
        if (event.isConsumed())
            return;
        translateMouseEvent(event);
        // The topmost figure under the exit point gets mouseExited only if it asks for such
        // events.
        Fig fig = getHitFig(event.getPoint(), true);
        if (fig != null) {
            if (fig.wantsMouseEvent(event))
                fig.mouseExited(event);
        }
        if (!event.isConsumed())
            setUnderMouse(event);
        repaint();
        retranslateMouseEvent(event);
    }

    public void setTrackingEvent(MouseEvent evt, boolean moving) {
    }

    boolean clickOnGuideOrPageBreak(MouseEvent event) {
        return false;
    }

    public void doRightClick(MouseEvent event) {
    }


    protected void turnHighlightOn(Fig fig, Color color) {
    }

    protected void turnHighlightOff() {
    }

    protected void setKeyState(MouseEvent event) {
    }

    public boolean isOneDimensional() {
        return false;
    }

    public void showUserProperties(DictKey dictKey) {
    }

    public void mousePressed(MouseEvent event) {

        if (event.isConsumed())
            return;
        // Precondition: no drag may be running when a press arrives; this is checked only when
        // assertions are enabled.
        assert isIdle();
        // Without a toolbar every press is handled as if the arrow tool were chosen.
        Tool tool = getToolBar() == null ? Tool.ARROW : getToolBar().getTool();
        // A drag mode still set at press time is dropped unless the polygon tool is active, where
        // it is kept for the next press.
        if (fDragMode != null) {
            if (tool != Tool.POLY)
                fDragMode = null;
        }
        try {
            translateMouseEvent(event);
            requestFocus();
            // Clears the change flag; mouseDragged sets it again on real movement, and
            // completeDrag performs a drop only if it is set.
            setChange(false);
            // An ongoing edit may claim the press entirely, in which case no selection or tool
            // handling happens.
            if (getEditFig() != null)
                if (getEditFig().handleOngoingEdits(event))
                    return;
            Point point = event.getPoint();
            if (clickOnGuideOrPageBreak(event))
                return;
            boolean isRight = SwingUtil.isRightClick(event);
            // Right clicks pass false as the second hit-test argument, left clicks pass true.
            Fig fig = figLayer.hitFig(point, !isRight);

            // In a graph editor, a right click on empty space goes straight to the canvas
            // right-click handler, before any tool is considered.
            if (fig == null && isRight && isGraphEditor()) {
                doRightClick(event);
                event.consume();
                return;
            }

            // An arrow press on empty space clears the selection and swaps in the controller's
            // default tool, so the checks below use that tool.
            if (tool.isArrow() && fig == null) {
                deselectAll();
                // reset tool to anything but canvas ops
                tool = controller.getDefaultTool();
            }
            if (tool.isZoom()) {
                setDragMode(new ZoomDrag(event, this));
                return;
            }
            // Arrow tool: on empty space a right click opens the canvas menu and a left press
            // starts a marquee; on a figure, the drag zone decides between passing the press to a
            // selected figure that wants it and normal selection handling.
            if (tool.isArrow()) {
                if (fig == null) {
                    if (isRight) {
                        doRightClick(event);
                        event.consume();
                        return;
                    }
                    setDragMode(new SelectionDrag(event, this));
                    return;
                }
                if ((fig.ptInDragZone(point))) {
                    if (fig.isSelected() && fig.wantsMouseEvent(event)) {
                        setFocusFig(fig, true);
                        fig.mousePressed(event);
                    } else {
                        handleSelectionEvent(event, fig);
                        setFocusFig(fig, true);
                    }
                    // After a figure press, an unconsumed right click also goes to the figure
                    // right-click handler with sel false.
                    if (isRight)
                        if (!event.isConsumed())
                            doRightClick(event, fig, false);
                    return;
                } else {
                    handleSelectionEvent(event, fig);
                    return;
                }
            }
            // Creation tools never start a second figure while one is being edited or a drag is
            // running.
            if (getEditFig() != null || fDragMode != null) {
                return;
            }

            // A new figure becomes the edit and focus figure; the polygon tool gets a PolygonDrag,
            // quad tools get no drag mode, and every other tool gets a CreationDrag.
            Fig newFig = createNewFigFromTool(event);
            if (newFig != null) {
                setEditFig(newFig);
                setFocusFig(newFig, false);
                if (tool.isPoly())
                    setDragMode(new PolygonDrag(event, this, newFig));
                else if (!tool.isQuad())
                    setDragMode(new CreationDrag(event, this, newFig));
            }
        } finally {
            // Runs on every return inside the try, so the event always leaves with screen
            // coordinates.
            retranslateMouseEvent(event);
        }
    }

    public void mouseDragged(MouseEvent event) {
        if (event.isConsumed())
            return;
        // A drag event at the stored press point is ignored and does not set the change flag.
        if (PointUtil.ptsEqual(event.getPoint(), getOriginalPoint())) {
            return;
        }
        setChange(true);
        try {
            // While the crosshair is on, drags change nothing but the change flag.
            if (controller.isCrosshairEnabled())
                return;
            translateMouseEvent(event);
            DragMode dm = getDragMode();
            // During a move, the figure under the pointer that accepts the dragged selection
            // becomes the drop target; holding control marks the drop as a copy, and a hand cursor
            // shows while a target exists.
            if (dm instanceof DragMove) {
                Fig oldDisplayDropFig = null;
                boolean copyOnDrag = SwingUtil.isControlDown(event);
                FigList list = getSelectedFigs();
                Fig fig = getFigThatAcceptsDrop(event, list);
                if (fig != null) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    fig.dragOver(event.getPoint(), copyOnDrag, list);
                } else
                    setUnderMouse(event);
                setCurrentDropFig(fig, event.getPoint(), copyOnDrag, list);
            }
            // The drag mode consumes the event, so the key focus figure receives drags only when
            // no drag mode is set.
            if (!event.isConsumed() && dm != null) {
                dm.continueDrag(event);
                event.consume();
            }
            if (!event.isConsumed()) {
                Fig fig = getKeyFocusFig();
                if (fig != null) {
                    if (fig.wantsMouseEvent(event))
                        fig.mouseDragged(event);
                }
            }
            repaint();
            setKeyState(event);
        } finally {
            retranslateMouseEvent(event);
        }
    }

    public void mouseReleased(MouseEvent event) {
        translateMouseEvent(event);
        boolean overrideArrow = false;
        // A drag mode that reports an aborted action gets the release consumed, which skips
        // creation handling and the key focus figure below.
        if (fDragMode != null) {
            // consume event if action aborted
            if (!fDragMode.complete(event)) {
                event.consume();
            }
            repaint();
        }
        // Every release clears the drop target, which sends dragExit to any highlighted target and
        // turns the highlight off.
        setCurrentDropFig(null, null, false, null);

        turnHighlightOff();
        if (!event.isConsumed()) {
            Fig fig = getEditFig();
            if (fig != null) {
                if (!event.isConsumed()) {
                    // A creation drag released close to its press point lets the figure decide
                    // between abort and completion; for example a click without movement passes
                    // true to shouldAbortAtOrigin.
                    if (getDragMode() instanceof CreationDrag) {
                        Point testPt = event.getPoint();

                        if (fig.shouldAbortAtOrigin(isAtOrigin(testPt)))
                            abortItemCreation();
                        else
                            completeItemCreation();
                        event.consume();
                        // Clearing the drag mode here lets the final block below reset the points
                        // and the edit figure.
                        fDragMode = null;
                    }
                }
            }
            fig = getKeyFocusFig();
            if (fig != null) {
                if (fig.wantsMouseEvent(event))
                    fig.mouseReleased(event);
            }
        }

        // The graph controller sees the release even when it was consumed above.
        if (getGraphController() != null)
            getGraphController().mouseReleased(event);
        retranslateMouseEvent(event);

        // If a drag mode is still set after completion, the press points and edit figure are kept
        // for the next event.
        if (fDragMode == null) {
            setPrevPoint(null);
            resetEditFig();
            setOriginalPoint(null);
        }
    }

    public void mouseClicked(MouseEvent event) {
        if (event.isConsumed())
            return;
        translateMouseEvent(event);
        Fig fig = getHitFig(event.getPoint(), true);
        // With control held, a double click on a figure is not treated as a double click.
        boolean handled = SwingUtil.isControlDown(event);
        if (fig != null) {
            if (fig.wantsMouseEvent(event))
                fig.mouseClicked(event);
            else if (event.getClickCount() == 2 && !handled) {
                doDoubleClick(event, fig);
                event.consume();
            }

        }
        retranslateMouseEvent(event);
    }

    public void setUnderMouse(MouseEvent event) {
        Point point = event.getPoint();
        Cursor cursor = null;
        // Page break and guide cursors appear only while no drag is running.
        if (fDragMode == null) {
            // page breaks have precedence over guides
            if (getPageBreakLayer() != null && getPageBreakLayer().hit(point)) {
                cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
            } else if (getGuideLayer() != null && getGuideLayer().isVisible()) {
                Guide2 guide = getGuideLayer().hit(point);
                if (guide != null)
                    cursor = Cursor.getPredefinedCursor(guide.isHorizontal() ? Cursor.E_RESIZE_CURSOR : Cursor.S_RESIZE_CURSOR);
            }
        }
        if (cursor == null) {

            Fig fig = getHitFig(point, true);
            int handle;
            // No cursor is chosen for an unselected figure or empty space, so the default cursor
            // is used.
            if (fig == null || !fig.isSelected()) {

            } else {
                // An editable figure may set its own cursor and consume the event, which leaves
                // that cursor in place.
                if (fig.isEditable())
                    ((FigEditable) fig).setUnderMouse(event);
                if (event.isConsumed())
                    return;

                // A figure that wants the event and supplies a cursor wins; otherwise the handle
                // under the point picks the cursor, with handle 999 using the frequency move
                // cursor and any other handle mapped through fig.getCursor to a predefined cursor.
                if (fig.hitFig(point) != null && fig.wantsMouseEvent(event) && fig.getCursor() != null)
                    cursor = fig.getCursor();
                else {

                    handle = fig.pointToHandleIndex(point);
                    if (handle == 999)
                        cursor = IconUtil.moveFreqCursor;
                    else {
                        cursor = Cursor.getPredefinedCursor(fig.getCursor(handle));
                    }
                }
            }
        }
        if (cursor == null)
            cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        setCursor(cursor);
    }

    public LayerPageBreaks getPageBreakLayer() {
        return null;
    }

    public LayerGuides getGuideLayer() {
        return null;
    }

    public LEditor getLEditor() {
        return getWorkspace().getLayoutEditor();
    }

    protected void doDoubleClick(MouseEvent event, Fig fig) {
        fig.doDoubleClick(event, getSelectedCount());
    }

    protected void handleSelectionEvent(MouseEvent event, Fig fig) {
        Fig fig2 = fig;
        assert (fig2 != null);
        Point point = event.getPoint();
        setOriginalPoint(point);
        boolean isShift = event.isShiftDown();
        boolean isCtrl = SwingUtil.isControlDown(event);
        boolean shiftKey = isShift && !isCtrl;
        boolean ctrlKey = isCtrl && !isShift;
        boolean isRight = SwingUtil.isRightClick(event);
        // A shift click with a selection present and more than one figure in the layer retargets
        // to the figure beneath the topmost one at that point, if there is one.
        if (shiftKey && figLayer.getContents().size() > 1) {
            if (figLayer.getSelection().size() > 0) {
                Fig fig1 = figLayer.hitUnder(point, fig2);
                if (fig1 != null) {
                    fig2 = fig1;
                }
            }
        }
        boolean selected = fig2.isSelected();
        // Right click: an unselected figure becomes selected, replacing the selection unless shift
        // or control is held, and the menu handler gets sel true when the figure was newly
        // selected or shift is down.
        if (isRight) {
            boolean wasSelected = selected;
            if (!selected) {
                if (!isShift && !isCtrl) {
                    deselectAll();
                }
                selectFig(fig2, true);
            }
            doRightClick(event, fig2, !wasSelected || isShift);
            event.consume();
            return;
        }
        // On an already selected, non-quad figure, the handle under the point chooses the drag:
        // 999 starts a FrequencyDrag, which requires an AnnotatedFig, the internal handle starts
        // an internal drag, and other handles start a resize when the figure agrees.
        if (selected) {
            if (fig2.isQuad())
                return;
            if (event.isConsumed())
                return;
            fig2.aboutToSelect(event);
            int handle;
            handle = fig2.pointToHandleIndex(point);
            if (handle == 999)
                setDragMode(new FrequencyDrag(event, this, (AnnotatedFig) fig2));
            else if (handle == AnnotatedFig.INTERNAL_HANDLE)
                startInternalDrag(event, fig2);
            else if (fig2.shouldStartResize(handle))
                startResize(event, fig2);

        }
        // Selection update: control alone toggles the figure, shift adds it, and a plain press on
        // an unselected figure replaces the selection; each path announces the change to the
        // layer.
        if (ctrlKey && !fig2.isEditingInternally() && !event.isConsumed()) {
            selectFig(fig2, !selected);
            getFigLayer().selectionChanged();
        } else if (isShift) {
            selectFig(fig2);
            getFigLayer().selectionChanged();
        } else if (!selected) {
            deselectAll();
            selectFig(fig2);
            getFigLayer().selectionChanged();
        }
        // Once something has consumed the event, no move drag is started.
        if (event.isConsumed())
            return;
        // A move drag starts in the drag zone unless the figure is position locked, editing
        // internally, or carries a percent gate; outside it, an unselected non-quad figure in a
        // layer holding quads starts a marquee instead.
        if (fig2.ptInDragZone(point) && !isRight) {
            if (getGraphController() != null) {
                if (fig2.getNode() != null && fig2.getNode().getSample() != getGraphController().getSample())
                    Log.error("BUG 1394");
            }
            Gate gate = fig2.getGate();
            if (fig2.isPositionLocked())
                return;
            if (fig2.isEditingInternally())
                return;
            if (gate != null && gate.isPercentGate())
                return;
            setDragMode(new DragMove(event, this, fig2));
        } else if (!fig2.isSelected() && !fig2.isQuad() && getFigLayer().containsQuads()) {
            setDragMode(new SelectionDrag(event, this));
        }
    }

    public void doRightClick(MouseEvent e, Fig figUnderCursor, boolean sel) {
        // Only editable figures change the selection here; an unselected one is added, and the
        // rest are cleared first unless sel is true.
        boolean selected = figUnderCursor.isSelected();
        if (figUnderCursor.isEditable()) {
            if (!selected && !sel)
                deselectAll();
            if (!selected)
                selectFig(figUnderCursor);
            getFigLayer().selectionChanged();
        }
    }

    /**
     * Returns null for a null event or an empty list of dragged figures.
     */
    public Fig getFigThatAcceptsDrop(MouseEvent event, FigList list) {
        if (event == null)
            return null;
        if (ArrayUtil.isEmpty(list))
            return null;
        Point pt = event.getPoint();
        Fig fig = figLayer.hitFig(pt, true, false);
        // Walks down the stack of figures under the point from the topmost, skipping dragged
        // figures and those that refuse the drop; the first one that accepts is returned, or null
        // when none does.
        while (fig != null) {
            if (!list.contains(fig) && fig.wantsDrop(list)) {
                break;
            }
            fig = figLayer.hitUnder(pt, fig);
        }
        return fig;
    }

    // EDIT FIG
    // return item being edited
    public FigEditable getEditFig() {
        return editFig;
    }

    public void setEditFig(Fig f) {
        editFig = (f instanceof FigEditable) ? (FigEditable) f : null;
    }

    public Fig getKeyFocusFig() {
        return keyfocusFig;
    }

    public Fig getFocusFig() {
        return focusFig;
    }

    public void setFocusFig(Fig f, boolean setKey) {
        // Non-editable figures never take focus, and the selection notice fires only when a focus
        // value actually changed.
        if (!f.isEditable())
            return;
        // For example, if f already has focus but not key focus and setKey is true, change becomes
        // true from the key focus alone.
        boolean change = (focusFig != f);
        focusFig = f;
        if (setKey) {
            change |= (keyfocusFig != f);
            keyfocusFig = f;
        }
        if (change)
            figSelectionChanged();
    }

    public void resetEditFig() {
        editFig = null;
    }

    public void resetFocusFig() {
        focusFig = null;
        keyfocusFig = null;
    }

    public Workspace getWorkspace() {
        return workspace;

    }

    public AbstractGraphController getGraphController() {
        return null;
    }

    public Dimension getGraphPhysicalDimension() {
        return GRAPH_PHYSICAL_DIMENSION;
    }

    public void sampleChanged(Sample sample) {
        // A null sample is ignored rather than passed to the layer.
        if (sample == null) return;
        figLayer.sampleChanged(sample);
    }

    public void parameterSetChanged(ParameterSetInterface parameterSet) {
        // A null parameter set is ignored in the same way.
        if (parameterSet == null) return;
        figLayer.parameterSetChanged(parameterSet);
    }

    public void nodeChanged(AppNode node) {
        figLayer.nodeChanged(node);
    };

    public QuadLayer getFigLayer() {
        return figLayer;
    }

    public FigList getFigLayerContents() {
        return figLayer.getContents();
    }

    //evaluate
    public void evaluate(ProgressListener listener) {
        evaluate(null, listener);
    }

    public void resetEvaluation() {
        evaluationStopped = false;
    }

    public void evaluate(Iteration iteration, ProgressListener listener) {
        // Each run clears the stopped flag; cancellation is checked only once, before binding, and
        // a null listener runs without progress reports.
        evaluationStopped = false;
        FigList list = getFigLayerContents();
        if (listener != null) {
            listener.progressUpdate(0);
            if (listener.isCancelled())
                return;
        }
        // Figures are bound to the iteration only when one is given; evaluate(listener) passes
        // null and only re-evaluates.
        if (iteration != null) {
            list.bind(iteration, listener);
        }
        list.eval(listener);
        if (listener != null)
            listener.progressUpdate(100);
    }

    public void reset(boolean confirm) {
        // The confirm argument is not used; the background evaluator does the refresh.
        getBackgroundEvaluator().refresh(null, true);
    }

    public void stopEvaluation() {
        getBackgroundEvaluator().stop();
        // The flag stays set until resetEvaluation or the next evaluate call clears it.
        evaluationStopped = true;
    }

    public boolean isEvaluationStopped() {
        return evaluationStopped;
    }

    public EditorEvaluator getBackgroundEvaluator() {
        return backgroundEvaler;
    }

    public Fig getHitFig(Point point, boolean top) {
        return figLayer.hitFig(point, top);
    }

    private FigList getFigsForMouseEvent() {
        // A new list built from the selection, so figures handling mouseMoved iterate over this
        // list rather than the layer's selection itself.
        FigList toReceiveMouse = new FigList(figLayer.getSelection());
        return toReceiveMouse;
    }

    public FJCanvasPanel getCanvasPanel() {
        return canvasPanel;

    }

    public void setCanvasPanel(FJCanvasPanel canvasPanel) {
        this.canvasPanel = canvasPanel;
    }

    public Component getAwtComponent() {
        return awtComponent;

    }

    public Component getAwtComponentDeep() {
        return awtComponent;

    }

    public Editor getTopLevelEditor() {
        return this;
    }

    //--- <BEGIN> Figs -------------------------------------------------

    // Fig Editor methods
    public boolean figCreated(Fig fig, MouseEvent event) {
        // select by default
        selectFig(fig);
        // Returning true tells reset(Fig) to keep the figure; a false result makes reset finalize
        // and remove it.
        return true;

    }

    public void addFig(Fig fig) {
        addFig(fig, true);
    }

    public void addFig(Fig fig, boolean select) {
        // An inactive editor ignores additions; a figure already present is not added again but
        // can still be selected.
        if (!isActive())
            return;
        if (!figLayer.getContents().contains(fig))
            figLayer.add(fig);
        if (select)
            selectFig(fig);
    }

    public final void addFigs(FigList figs, boolean select) {
        for (Fig fig : figs) {
            addFig(fig, select);
        }
        // Canvas size and the selection notice are updated once after the whole batch, and only
        // when the batch was not empty.
        if (figs.size() > 0) {
            updateDrawingSize();
            getFigLayer().selectionChanged();
        }
    }

    public void removeFigs(FigList figs) {
        // Walks from the end, so if removal shrinks the list being walked, as when removeAllFigs
        // passes the layer's own contents, the indexes still to visit remain valid.
        for (int i = figs.size() - 1; i >= 0; i--) {
            removeFig(figs.get(i));
        }
    }

    public void removeAllFigs() {
        removeFigs(figLayer.getContents());
    }

    public void removeFig(Fig fig) {
        // Dependents of the figure are detached together with it.
        figLayer.detachWithDependents(fig);
    }

    protected boolean allowsMultipleSelection() {
        return true;
    }

    public void selectFig(Fig fig, boolean select) {
        if (select)
            selectFig(fig);
        else
            deselectFig(fig);
    }

    public void selectFig(Fig fig) {
        // Single-selection editors clear the selection first, so at most the new figure stays
        // selected.
        if (!allowsMultipleSelection())
            deselectAll();
        figLayer.selectFig(fig);
    }

    public void adjust() {

    }

    public boolean getShowDropHereLabel() {
        return false;
    }

    protected void deselectFig(Fig fig) {
        figLayer.deselectFig(fig);
    }

    public void deselectAll() {
        figLayer.deselectAll();
    }

    public FigList getSelectedFigs() {
        return figLayer.getSelection();
    }

    public FigList getAllFigs() {
        return figLayer.getChildren(false);
    }

    public FigList getFocusedFigs() {
        return figLayer.getFocusedFigs();
    }

    public FigList getAllSelectedFigs() {
        return FigList.collectAllSubFigs(figLayer, true);

    }

    public final Fig getFirstSelectedFig() {
        return figLayer.firstSelected();
    }

    public final boolean hasSelection() {
        return (figLayer.firstSelected() != null);
    }

    public int getSelectedCount() {
        return figLayer.nSelected();
    }


    // FIG SELECTION CHANGED
    public void figSelectionChanged() {
        // Focus follows the selection count: zero clears both focus figures, exactly one makes
        // that figure the focus figure, and more than one leaves both as they were.
        int n = getSelectedCount();
        if (n == 0) {
            focusFig = null;
            keyfocusFig = null;
        } else if (n == 1)
            focusFig = getFirstSelectedFig();

    }

    //--- <END> Figs ------------------------------------------------

    public void clear() {
        deleteSelection();
    }
    // react to scrolling and zooming
    public void translateMouseEvent(MouseEvent event) {
        // Converts screen to model space; with scale 2, screen point (100, 50) becomes (50, 25),
        // so the event is shifted by (-50, -25).
        Point point = event.getPoint();
        Point translatedPoint = getTranslatedPoint(point, false);
        event.translatePoint(translatedPoint.x - point.x, translatedPoint.y - point.y);
        if (debug && event.getButton() != 0)
            Log.error(point.toString());
    }

    public void retranslateMouseEvent(MouseEvent event) {
        Point point = event.getPoint();
        // Reverses the translation by multiplying by the scale; the int casts truncate, so with
        // scale 2 an x of 101 maps to 50 and back to 100.
        Point translatedPoint = getTranslatedPoint(point, true);
        event.translatePoint(translatedPoint.x - point.x, translatedPoint.y - point.y);
    }

    // GET TRANSLATED POINT
    // graphics transformation
    public Point getTranslatedPoint(Point point) {
        return getTranslatedPoint(point, false);
    }

    /**
     * True maps model to screen by multiplying by the scale, false maps screen to model by
     * dividing; both axes share the one scale and the canvas offsets are zero.
     */
    public Point getTranslatedPoint(Point point, boolean isNotTranslation) {
        int canvasX = 0;
        int canvasY = 0;
        double zoomFactorX = getScale();
        double zoomFactorY = getScale();
        double translatedX;
        double translatedY;
        if (isNotTranslation) {
            translatedX = canvasX + point.x * zoomFactorX;
            translatedY = canvasY + point.y * zoomFactorY;
        } else {
            translatedX = (point.x - canvasX) / zoomFactorX;
            translatedY = (point.y - canvasY) / zoomFactorY;
        }
        Point retval = new Point((int) translatedX, (int) translatedY);
        return retval;
    }

    // RESET = resets editor to IDLE state
    public void reset(Fig figDrawing) {
        // Returns the editor to idle: no drag mode, default tool and no edit figure; a figure
        // passed in is finalized and removed only when figCreated refuses it.
        setDragMode(null);
        controller.resetTool();
        if (figDrawing != null) {
            if (!figCreated(figDrawing, null)) {
                figDrawing.finalizeCreate();
                removeFig(figDrawing);
            }
        }
        resetEditFig();
    }

    //--- edits -------------------------------------------------------------


    public double getScale() {
        // A scale of 1 makes model and screen coordinates equal.
        return 1.0;
    }

    ;

    public void setScale(double scale) {
        Log.error("setScale called");
    }

    public Object getPaintSynchObject() {
        return fPaintSynchObject;
    }

    ;

    public void setOpaque(boolean b) {
        opaque = b;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform oldTransform = g2.getTransform();
        double scale = getScale();
        AbstractGraphController controller = getGraphController();
        GraphSpec spec = controller == null ? null : controller.getGraphSpec();
        // The whole paint runs under the paint lock, with the scale applied to the transform
        // first.
        synchronized (fPaintSynchObject) {
            g2.scale(scale, scale);
            Rectangle clip = g2.getClipBounds();

            // Graph editors with a graph spec fill with its back colour, all others with white,
            // and only when opaque and a clip is known.
            g2.setColor(isGraphEditor() && spec != null ? spec.getBackColor() : Color.white);
            if (isOpaque() && clip != null) {
                g2.fillRect(clip.x, clip.y, clip.width, clip.height);
            }
            paintBackground(g2);      // paints background layer

            figLayer.paint(g2);

            // Special layers paint with the unscaled transform, which is restored again afterwards
            // for the caller.
            g2.setTransform(oldTransform);
            paintSpecialLayers(g2);
            g2.setTransform(oldTransform);
        }
    }

    //---- <BEGIN> BACKGROUND IMAGE ------------------------


    protected void paintBackground(Graphics2D g) {
        if (gridLayer != null)
            gridLayer.paint(g);
    }

    public void hideGridLayer() {
        if (gridLayer != null)
            gridLayer.setVisible(false);
    }

    public LayerGrid getGridLayer() {
        return gridLayer;
    }

    protected LayerGrid makeGridLayer() {
        return new LayerGrid(this);
    }

    //---- <END> BACKGROUND IMAGE ------------------------

    public void repaint() {
        if (getAwtComponent() != null)
            getAwtComponent().repaint();
    }

    public void setCursor(Cursor cursor) {
        if (getAwtComponent() != null) {
            getAwtComponent().setCursor(cursor);
            // Flushes the toolkit so the new cursor shows at once.
            Toolkit.getDefaultToolkit().sync();
        }
    }

    // INTERACTION


    public Point getOriginalPoint() {
        return originalPoint;

    }

    public void setOriginalPoint(Point pt) {
        originalPoint = pt;

    }

    public Point getPrevPoint() {
        return previousPoint;

    }

    public void setPrevPoint(Point pt) {
        // Stores a copy, so later changes to the caller's point do not move it.
        previousPoint = (pt == null) ? null : new Point(pt);

    }

    public Point getAnchor() {
        // Returns a copy, or (0, 0) when no anchor is set.
        return (anchor == null) ? new Point(0, 0) : new Point(anchor);

    }

    public void setAnchor(int x, int y) {
        if (anchor == null)
            anchor = new Point(x, y);
        else
            anchor.setLocation(x, y);

    }

    public void setAnchor(Point pt) {

        if (pt == null)
            anchor = null;
        else
            setAnchor(pt.x, pt.y);

    }

    public void setAnchor(int handle, Fig f) {
        // Handles 1 and 7 take the right edge and handles 1 and 3 the bottom edge; so handle 1
        // gives (getRight, getBottom), 3 gives (getX, getBottom), 7 gives (getRight, getY), and
        // any other gives (getX, getY).
        int x = (handle == 1 || handle == 7) ? f.getRight() : f.getX();
        int y = (handle == 1 || handle == 3) ? f.getBottom() : f.getY();
        setAnchor(x, y);
    }

    public FJToolBar setToolBar(FJToolBar tb) {
        toolBar = tb;

        // Returns the toolbar it was given, so the call can be chained.
        return toolBar;
    }

    public FJToolBar getToolBar() {
        return toolBar;
    }

    public void resetTool() {
        controller.resetTool();
    }

    public Color getLineColor() {
        return getWorkspace().getPrefs().gateColor();
    }

    public Color getFillColor() {
        return getWorkspace().getPrefs().gateColor();
    }

    public LineWeight getLineWeight(Fig fig) {
        FJPrefs prefs = getWorkspace().getPrefs();
        // Text figures draw no border when the drawTextBoxBorders preference is off; every other
        // figure uses the gate line weight preference.
        if ((fig instanceof FigBaseText) && !(Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Layouts.drawTextBoxBorders)) {
            return LineWeight.NOLINE;
        }
        return getWorkspace().getPrefs().gateLineWeight();
    }

    protected Fig createNewFigFromTool(MouseEvent event) {
        // Without a toolbar the controller's default tool decides.
        Tool tool = (getToolBar() == null) ? getDefaultTool() : getToolBar().getTool();
        // An existing edit figure is returned as is, so no second figure is created while one is
        // in progress.
        if (getEditFig() != null)
            return getEditFig();

        if (tool.isArrow())
            return null;

        deselectAll();
        Point eventPoint = event.getPoint();
        Fig fig = FigFactory.createNewFig(this, tool, eventPoint);
        // The press point becomes both the origin and the anchor, even when the factory makes no
        // figure.
        setOriginalPoint(eventPoint);
        setAnchor(eventPoint);
        if (fig != null) {
            if (fig.getLineColor() == null)
                fig.setLineColor(controller.getDefaultColor());
            fig.setLineColor(getLineColor());
            fig.setLineWeight(getLineWeight(fig));
            // The figure and its dependents are added together, selected, and the canvas is
            // resized once.
            FigList figList = new FigList();
            figList.addWithDependents(fig);
            addFigs(figList, true);
        }
        return fig;
    }

    protected Tool getDefaultTool() {
        return getController().getDefaultTool();
    }

    public void abortItemCreation() {
        if (getEditFig() != null) {
            getEditFig().finalizeCreate();
            removeFig(getEditFig());
        }
        // Except for quad tools, aborting also returns the editor to idle.
        if (!getToolBar().getTool().isQuad())
            reset(null);
    }

    public void completeItemCreation() {
        if (getEditFig() != null) {
            getEditFig().finalizeCreate();
        }
        // Order matters: the figure is finalized, the drag mode cleared, the figure added and
        // selected if missing, and only then does reset clear the tool and the edit figure, which
        // is read before it is cleared.
        resetState();
        addFig(getEditFig());
        reset(getEditFig());
        repaint();
    }

    public boolean isAtOrigin(Point testPt) {
        Point pt1 = getOriginalPoint();
        // False when no press point is stored; otherwise closeness is judged by
        // PointUtil.ptsClose, not exact equality.
        return (pt1 != null) && (PointUtil.ptsClose(testPt, pt1));
    }

    public void requestFocus() {
        if (canvasPanel != null)
            canvasPanel.requestFocus();
    }

    // ----------------- EDITING ------------------

    // selection figs are temporary elements, used only in drag mode

    public void startSelection(Point point) {
        // The marquee figure joins the layer without selection and becomes the edit figure,
        // anchored at the press point, and the selection is cleared.
        setSelectionFig(new FigSelection(this));
        getFigLayer().add(getSelectionFig(), false);
        setEditFig(getSelectionFig());
        setAnchor(point);
        deselectAll();
        repaint();

    }

    public void completeSelection() {
        resetState();
        // The marquee figure is detached and forgotten, so it never stays in the layer after a
        // marquee ends.
        getFigLayer().detachFig(getSelectionFig(), false);
        setSelectionFig(null);
        resetEditFig();
    }

    protected boolean isIdle() {
        return fDragMode == null;
    }

    public DragMode getDragMode() {
        return fDragMode;
    }

    public void setDragMode(DragMode dragMode) {
        this.fDragMode = dragMode;
    }

    public void setCurrentDropFig(Fig fig, Point pt, boolean copyFlag, FigList draggingFigs) {

        // Setting the same target again does nothing, so repeated drag events do not resend
        // dragEnter.
        if (fig == fCurrentDropFig)
            return;
        if (fCurrentDropFig != null)
            fCurrentDropFig.dragExit();
        if (fig != null) {
            fig.dragEnter(pt, copyFlag, draggingFigs);
            // A copy drag uses the replace highlight colour, a move uses the overlay colour.
            turnHighlightOn(fig, copyFlag ? Fig.HIGHLIGHT_COLOR_REPLACE : Fig.HIGHLIGHT_COLOR_OVERLAY);
        } else
            turnHighlightOff();
        fCurrentDropFig = fig;
    }


    public void resetState() {
        setDragMode(null);
    }

    // constrained only when shift is down without control
    public static boolean isConstrainedDrag(MouseEvent event) {
        return ((event.isShiftDown()) && !SwingUtil.isControlDown(event));
    }

    public boolean isResizing() {
        return fDragMode instanceof ResizeDrag;
    }

    public boolean isPolygonDrag() {
        return fDragMode instanceof PolygonDrag;
    }

    public boolean wantResizeDrags() {
        return false;
    }

    public void continueResizing(Point ptDown, Point ptNow, Fig resizing) {
    }

    public boolean ptInGraphSpace(Point point) {
        return PointUtil.ptInDimension(point, getGraphPhysicalDimension());
    }

    public boolean isDragInProgress(boolean recursive) {
        if (fDragMode != null)
            return true;
        // The recursive check also asks the sub-editors of selected editable figures; it stops
        // scanning at a figure whose sub-editor is this editor, and any exception during the scan
        // gives false.
        try {
            if (recursive && figLayer != null) {
                for (Fig fig : figLayer.getSelection()) {
                    if (fig != null) {
                        if (fig instanceof FigEditable) {
                            FigEditable fe = (FigEditable) fig;
                            Editor editor = fe.getSubEditor();
                            if (editor != null) {
                                if (editor == this)
                                    break;
                                if (editor.isDragInProgress(true))
                                    return true;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
        return false;

    }

    public void completeDrag(MouseEvent event) {
        setDragMode(null);

        // A press and release with no movement in between ends the drag without offering a drop.
        if (!anyChange())
            return;
        FigList dropFigs = new FigList(getFigLayer().getSelection());
        Fig fig = getFigThatAcceptsDrop(event, dropFigs);
        if (fig != null) {
            // editor should offer figs to be dropped
            boolean copyOnDrag = SwingUtil.isControlDown(event);
            // The target returns the figures it took; only when it took all of them does it become
            // selected and the edit figure, and the taken figures leave this editor either way;
            // for example if 2 of 3 are taken, those 2 are removed and the target is not selected.
            FigList ok = fig.dropFigs(dropFigs, event.getPoint(), copyOnDrag);
            if (ok.size() == dropFigs.size()) {
                selectFig(fig);
                setEditFig(fig);
            }
            for (Fig okFig : ok) {
                removeFig(okFig);
            }
        }
        updateDrawingSize();
    }

    // RESIZING
    public void startResize(MouseEvent event, Fig fig) {
        // A chart box with its 3D offset active, pressed on HANDLE_3DOFFSET, gets an offset drag;
        // every other case gets a plain resize.
        if (fig instanceof FigChartBox && ((FigChartBox) fig).is3DOffsetActive() && fig.pointToHandleIndex(event.getPoint()) == HANDLE_3DOFFSET) {
            setDragMode(new OffsetXYDrag(event, this, fig));
        } else {
            setDragMode(new ResizeDrag(event, this, fig));
        }
    }

    public void completeResize() {
        resetState();
        updateDrawingSize();
    }

    public void duplicateSelection() {
        getFigLayer().duplicateSelection();
    }

    public void deleteSelection() {
        if (!hasSelection())
            return;
        FigList sel = getFocusedFigs();
        // Removes the focused figures, which need not be the whole selection, then announces the
        // change, repaints and closes the current undo edit.
        removeFigs(sel);
        figLayer.selectionChanged();
        repaint();

        endCurrentEdit();
    }

    public void startInternalDrag(MouseEvent event, Fig fig) {
        // Besides the 3D offset case, only round rectangles get an internal drag; other figures
        // get no drag mode here.
        if (fig instanceof FigChartBox && ((FigChartBox) fig).is3DOffsetActive() && fig.pointToHandleIndex(event.getPoint()) == HANDLE_3DOFFSET) {
            setDragMode(new OffsetXYDrag(event, this, fig));
        } else if (fig instanceof FigRoundRect) {
            setDragMode(new InternalDrag(event, this, fig));
        }
    }

    // PERFORMANCE-GENERATE GRAPHS IN SEPARATE THREAD
    public boolean isGenerateGraphsInSeparateThread() {
        return true;
    }

    // adjust size of canvas
    public void updateDrawingSize() {
        if (getCanvasPanel() != null)
            getCanvasPanel().updateDrawingSize();
    }

    public EditorController getEdCon() {
        return controller;

    }

    public boolean isActive() {
        return controller.isActive();
    }

    public void setIsActive(boolean b) {

        controller.setActive(b);
    }

    /**
     * Cleared on each press and set by drag movement; completeDrag reads it to decide whether a
     * drop happened.
     */
    private boolean fAnyChange;

    public boolean anyChange() {
        return fAnyChange;
    }

    public void setChange(boolean b) {
        fAnyChange = b;
    }

    public EditorKeys getEditorKeys() {
        return controller.getEditorKeys();

    }

    public FigSelection getSelectionFig() {
        return selectionFig;
    }

    public void setSelectionFig(FigSelection figSelectionFig) {
        this.selectionFig = figSelectionFig;
    }

    public void makeSelectionFig() {
        addFig(new FigSelection(this), false);
    }

    // NODE INTERFACE
    public void childReplaced(PopNode oldChild, PopNode newChild) {
        // The layer updates figures that refer to the replaced child node.
        figLayer.childReplaced(oldChild, newChild);
    }

    public void setGrouping(boolean b) {
        fGrouping = b;
    }

    public boolean isGrouping() {
        return fGrouping;
    }

    // can be overridden by graph editor pntInGraphSpace
    public boolean pointInGraphField(Point p) {
        return true;
    }

    public void setIteration(Iteration iter) {
        // Figures are rebound to the new iteration and the view repaints.
        getFigLayer().setIteration(iter);
        this.repaint();
    }

    public static Transferable getLocalClipboardContents() {
        return localClipboardContents;
    }

    public static void setLocalClipboardContents(Transferable localClipboardContents) {
        Editor.localClipboardContents = localClipboardContents;
    }

    public boolean supportsDragCopy() {
        return true;
    }

    public void applyDefaultPreset(Fig fig) {

    }

    // ability to override use of specific frc
    public FontRenderContext getFontRenderContext() {
        return fFontRenderContext;
    }

    public void setCacheId(String s) {
    }

}
