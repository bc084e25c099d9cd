/*
 * Base Swing tree table for workspace node rows. It turns mouse presses into expand/collapse
 * toggles, row selection, cell editing and node opening, and it serves as both drag source and
 * drop target for node lists. processMouseEvent sends presses to doubleClickAction,
 * singleClickAction and selectThisRow, and on release it narrows the selection before JTable's own
 * handling runs. enableDragFromHere wires the gesture and source listeners, which snapshot the
 * selected rows, build a translucent ghost image and start a NodeTransfer. Dropped elements become
 * nodes in addElementToTree and addStatisticElementsToTree, which hand them to the subclass's
 * addDroppedNode.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.KTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STreeMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeRow;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableCellRenderer;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeTableModel;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.listeners.LocaleChangeListener;
import com.zaldaza.lib.xml.SElement;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class STreeTable extends KTreeTable implements LocaleChangeListener, MouseListener {
    private static final long serialVersionUID = 1;
    /**
     * Set and cleared only by outside callers through setResized and clrResized; within this class
     * it is read only by hasResized.
     */
    boolean fHasResized = false;
    protected final TreeTableCellRenderer fCellRenderer;
    private WSSortColHeadRenderer fHeaderRenderer;
    /**
     * Changed only through setFocusedTable; the constructor's focus listener reports focus to the
     * view rather than setting this flag.
     */
    boolean fFocusedTable = false;

    private DragSource fDragSource;
    private LDragSourceListener fLdragSourceListener; // used for every drag event.

    /**
     * Snapshot of the dragged rows built by createGhostImage; dragDropEnd resets it to null
     * together with fLastGhostRect.
     */
    protected BufferedImage fGhostImage = null;
    protected Rectangle2D fLastGhostRect = null;
    private Point fLastPoint = new Point();
    /**
     * x is the distance from the drag origin to the left edge of the dragged cells; y is the
     * viewport scroll offset when the gesture started.
     */
    protected Point fDragOffset = new Point();
    /**
     * Static, and filled only when the first instance is constructed, so every table shares the
     * same two cursors.
     */
    protected static Cursor sRejectCursor;
    protected static Cursor sAcceptCursor;
    /**
     * View row indices captured by setIndicesForDragging; they are refreshed on each expand toggle
     * and each drag gesture, so the ghost and the transferred list follow the current selection.
     */
    protected int[] selectedNodesForDrag;
    /**
     * Row highlighted as the drop target; it changes only through setDropTargetTree, which
     * repaints on each change.
     */
    private STree fDropTargetTree;
    private final TableDragScroll fDragScroll;

    /**
     * Pixel width of the expand-triangle hit zone, measured from getIndent; it is public and
     * static, so changing it moves the clickable zone in every table.
     */
    public static int TRIANGLE_WIDTH = 20;

    /**
     * Calls setExpanded on this row only, unlike collapseRow, which uses setExpandedDeep and then
     * rebuilds a tree.
     */
    public static void setSubTreeExpandedState( STree row, boolean state )
    {
        row.setExpanded( state );
    }

    /**
     * Debug trace of the node name under the pointer and the pointer's x position.
     */
    public void mouseMoved( MouseEvent e ) {
        STree stree = targetTreeFromPoint(e.getPoint());
        Debug.println("drag over " + stree.getAppNode().getName() + " + " + e.getX(),  new Object[] {});
    }

    public boolean hasResized() {
        return fHasResized;
    }

    public void setResized() {
        fHasResized = true;
    }

    public void clrResized() {
        fHasResized = false;
    }

    /**
     * The cell renderer is created before setRowHeightToFont and resetToPrefs, because both of
     * them push the row height into it.
     */
    public STreeTable(Workspace workspace, TreeTableModel model, DefaultTableColumnModel columnModel) {
        super(model, columnModel, workspace);
        setBackground(Color.white);

        fCellRenderer = new TreeTableCellRenderer(this, model);
        // Registered for the TreeTableModel class key, so only columns that report that class use
        // this renderer.
        setDefaultRenderer(TreeTableModel.class, fCellRenderer);
        // Columns come from the supplied column model and are not rebuilt from the table model.
        setAutoCreateColumnsFromModel(false);
        setRowHeightToFont();
        setShowGrid(true);
        setFillsViewportHeight(true);
        setIntercellSpacing(new Dimension(1, 1));

        if (!workspace.isHeadless()) {
            // The drop listener comes from the subclass; in a headless workspace no drop target is
            // installed.
            setDropTarget(new DropTarget(this, makeDropListener()));
            setDropTargetTree(null);
        }

        enableEvents(AWTEvent.KEY_EVENT_MASK);

        if (sRejectCursor == null) {
            sRejectCursor = DragSource.DefaultCopyNoDrop;
            sAcceptCursor = WorkspaceIcons.popCursor;
        }
        fDragScroll = new TableDragScroll(this);

        // The MouseListener callbacks below are empty; clicks are really handled in the
        // processMouseEvent override. TableDragScroll receives the motion events.
        addMouseListener(this);
        addMouseMotionListener(fDragScroll);

        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Each time this table gains focus it is recorded as the view's focused table.
                getWorkspace().getView().setFocusedTable(STreeTable.this);
            }
        });

        // Sizes rows from the workspace font; before the component has graphics this leaves the
        // row height unchanged.
        resetToPrefs();
    }

    /**
     * Builds a fresh listener from makeDropListener, bound to comp, and stores it as this table's
     * drop target, replacing the one the constructor made.
     */
    public void installDropTarget(Component comp) {
        setDropTarget(new DropTarget(comp, makeDropListener()));
    }

    protected abstract TreeTableDropListener makeDropListener();

    public TableDragScroll getDragScroll() {
        return fDragScroll;
    }

    public final TreeTableCellRenderer getTreeCellRenderer() {
        return fCellRenderer;
    }

    /**
     * Created on first request and reused afterwards.
     */
    public TableCellRenderer getHeaderRenderer() {
        if (fHeaderRenderer == null) {
            fHeaderRenderer = new WSSortColHeadRenderer(getWorkspace());
        }
        return fHeaderRenderer;
    }

    public boolean isFocusedTable() {
        return fFocusedTable;
    }

    public void setFocusedTable(boolean value) {
        fFocusedTable = value;
    }

    /**
     * Applies setExpandedDeep with the given state to every row now in the model, so true expands
     * everything despite the name. It then rebuilds the sample list and invalidates the view
     * manager.
     */
    public void collapseAll(boolean expanded) {
        PopTreeTableModel model = (PopTreeTableModel) getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            STree tree = (STree) model.getRowAt(i);

            tree.setExpandedDeep(expanded);
        }

        getWorkspace().buildSampleList();
        getWorkspace().getViewMgr().inval();
    }

    /**
     * Affects one row. A null row is skipped, but the tree matching this table's kind is still
     * rebuilt.
     */
    public void collapseRow(boolean expanded, int row) {
        PopTreeTableModel model = (PopTreeTableModel) getModel();
        STree tree = (STree) model.getRowAt(row);
        if (tree != null)
            tree.setExpandedDeep(expanded);

        STreeMgr treeMgr = getWorkspace().getView().getSTreeMgr();

        if (isSampleTreeTable()) {
            treeMgr.rebuildSampleTree();
        }
        else {
            treeMgr.rebuildGroupTreeTable();
        }
    }

    /**
     * Applies the state deeply to each selected row. Unlike collapseRow, a sample table is
     * refreshed with buildSampleList instead of rebuildSampleTree.
     */
    public void collapseLevel(boolean expanded) {
        int[] rows = getSelectedRows();

        int len = rows.length;
        PopTreeTableModel model = (PopTreeTableModel) getModel();
        for (int i = 0; i < len; i++) {
            STree tree = (STree) model.getRowAt(rows[i]);
            if (tree != null)
                tree.setExpandedDeep(expanded);
        }

        STreeMgr treeMgr = getWorkspace().getView().getSTreeMgr();
        if (isSampleTreeTable())
            treeMgr.buildSampleList();
        else
            treeMgr.rebuildGroupTreeTable();
    }

    /**
     * Toggles only when the clicked cell holds an STree. With Alt held, every row is set to the
     * opposite of the clicked row's state: for example, a collapsed clicked row with Alt expands
     * all rows. The finally block refreshes the drag indices even on the early returns.
     */
    public final boolean doExpandToggle(MouseEvent e) {
        boolean done = false;
        try { // always reset selected row indices for dragging
            int row = rowAtPoint(e.getPoint());
            int col = columnAtPoint(e.getPoint());
            if (row < 0)
                return false;

            Object val = getModel().getValueAt(row, col);
            if (val == null || !(val instanceof STree))
                return false;

            STree tree = (STree) val;

            if (true)
            {
                boolean expandState = !tree.isExpanded();
                if (e.isAltDown()) {
                    collapseAll(expandState);
                }
                else {
                    collapseRow(expandState, row);
                }
                done = true;
            }
        } finally {
            setIndicesForDragging();
        }
        return done;
    }

    /**
     * Linear scan over the selected rows.
     */
    boolean isSelected(int row) {
        int[] rows = getSelectedRows();
        for (int r : rows) {
            if (r == row)
                return true;
        }
        return false;
    }

    /**
     * Scans every column of the row for an STree, and the last one found wins; a row without one
     * is ignored. The selection is updated first, then a right click shows the popup or a middle
     * click selects the subtree.
     */
    public final void selectThisRow(int row, MouseEvent event)
    {
        boolean shiftMod = event.isShiftDown();
        boolean controlMod = SwingUtil.isControlDown(event);

        getColumnModel();
        STree stree = null;

        for( int c = 0; c < getColumnCount(); c++ )
        {
            Object colVal = getValueAt( row, c );

            if( colVal instanceof STree )
            {
                stree = (STree) colVal;
            }
        }

        if( stree == null )
        {
            return;
        }

        // Column used by the middle-click scan for subtree rows.
        int col = 0;

        // An unselected row is handled here: Shift extends the selection, Ctrl adds the row
        // (except in the group table), and a plain click replaces the selection.
        if( !isSelected(row) )
        {
            if( shiftMod )
            {
                if( getSelectedRows().length > 0 )
                {
                    // getSelectedRows is ascending, so the anchor is the lowest selected row
                    // rather than the last row clicked.
                    int anchorRow = getSelectedRows()[0];
                    // A range is added only if the anchor matches the clicked row by parent or by
                    // sample, and inside the range each row is tested against the clicked row.
                    // Example: anchor 2, click 6, so rows 2 to 6 are each checked against row 6.
                    if( areSiblings(row, anchorRow) || sameSample(row, anchorRow))
                    {
                        int r0 = Math.min( anchorRow, row );
                        int r1 = Math.max( anchorRow, row );

                        for( int r = r0; r <= r1; r++ )
                        {
                            if( areSiblings(row, r) || sameSample(row, r))
                            {
                                addRowSelectionInterval( r, r );
                            }
                        }
                    }
                }
                else
                {
                    addRowSelectionInterval( row, row );
                }

                event.consume();
            }
            else if( controlMod )
            {
                if (!isGroupTreeTable()) {
                    addRowSelectionInterval( row, row );
                }
            }
            else
            {
                setRowSelectionInterval( row, row );
            }
        }
        else if( controlMod )
        {
            if (!isGroupTreeTable()) {
                removeRowSelectionInterval( row, row );
            }
            event.consume();

            return;
        }

        // The popup is built after the selection change, so it sees the updated selection.
        if (SwingUtil.isRightClick(event))
        {
            JPopupMenu popup = buildPopup( stree, event.getPoint() );
            if( popup != null )
            {
                popup.show( this, event.getX(), event.getY() );
            }

            return;
        }
        else if (SwingUtilities.isMiddleMouseButton(event)) {
            //select all leaf nodes below this
            int rowCount = getRowCount();
            // Walks down while column 0 holds an STree whose node descends from the clicked node,
            // and stops at the first row that doesn't. Example: row 4 has descendants at rows 5 to
            // 7 and row 8 is outside, so newRow ends at 8 and rows 4 to 7 are selected. If row 5
            // is already outside, only row 4 is selected.
            int newRow = row + 1;
            for (; newRow < rowCount; newRow++) {
                try {
                    STree sTree = (STree) getValueAt(newRow, col);
                    if (!stree.getAppNode().isParentOf(sTree.getAppNode())) {
                        break;
                    }
                } catch (ClassCastException e) {
                    break;
                }
            }
            if (newRow - 1 > row) newRow = newRow - 1;
            else newRow = row;

            if (shiftMod) {
                addRowSelectionInterval(row, newRow);
            }
            else {
                // The listener is detached so this table's own selection handler does not fire for
                // this programmatic change, and it is attached again right after.
                getSelectionModel().removeListSelectionListener(this);
                setRowSelectionInterval(row, newRow);
                getSelectionModel().addListSelectionListener(this);
            }
        }
    }

    /**
     * Compares parent identity; both rows must exist in the model, as neither row is checked for
     * null.
     */
    private boolean areSiblings( int r0, int r1 )
    {
        STree leftSTree = (STree) getTreeTableModel().getRowAt( r0 );
        STree rightSTree = (STree) getTreeTableModel().getRowAt( r1 );

        return leftSTree.getParent() == rightSTree.getParent();
    }

    /**
     * -1 matches only -1; otherwise rows match when their nodes point to the same Sample instance.
     */
    private boolean sameSample( int r0, int r1 )
    {
        if (r0 == -1) return (r1==-1);
        if (r1 == -1) return false;

        STree leftSTree = (STree) getTreeTableModel().getRowAt( r0 );
        STree rightSTree = (STree) getTreeTableModel().getRowAt( r1 );

        if (leftSTree == null || rightSTree == null) return false;
        return leftSTree.getAppNode().getSample() == rightSTree.getAppNode().getSample();
    }

    /**
     * True only for exactly one selected node that is not a sample node; null or several nodes
     * give false.
     */
    public boolean canRename() {
        List<AppNode> nodes = getWorkspace().getView().getSelectedNodes(true);
        if (nodes == null)
            return false;

        if (nodes.size() == 1) {
            return !nodes.get(0).isSampleNode();
        }

        return false;
    }

    protected abstract JPopupMenu buildPopup( STree tree, Point point );

    /**
     * With the insets from getAutoscrollInsets the inner rectangle gets negative width, so
     * contains is false and every call scrolls. The target is centered on the cursor: a cursor at
     * (0, 400) gives a rectangle (-width, 380, 2*width, 40).
     */
    public void autoscroll( Point cursorLocation )
    {
        Insets insets = getAutoscrollInsets();
        Rectangle visibleRect = getVisibleRect();
        Rectangle outerRect = new Rectangle( visibleRect.x + insets.left, visibleRect.y + insets.top, visibleRect.width - ( insets.left + insets.right ), visibleRect.height - ( insets.top + insets.bottom ) );
        if( !outerRect.contains( cursorLocation ) )
        {
            Rectangle scrollRect = new Rectangle( cursorLocation.x - insets.left, cursorLocation.y - insets.top, insets.left + insets.right, insets.top + insets.bottom );
            scrollRectToVisible(scrollRect);
        }
    }

    /**
     * The y position is the row index times the row height: row 10 at height 18 gives y 180. A
     * node that isn't found gives index -1, so y is minus one row height.
     */
    public void scrollVisible(AppNode node) {
        int index = findNode(node);
        Point point = new Point(0, index * getRowHeight());
        autoscroll(point);
    }

    /**
     * 20 pixels vertically and the full table width horizontally.
     */
    public Insets getAutoscrollInsets() {
        int width = getWidth();
        int heightPad = 20;
        int widthPad = width;
        return new Insets( heightPad, widthPad, heightPad, widthPad );
    }

    public void resetToPrefs() {
        setRowHeightToFont();
    }

    /**
     * The row height is 1.2 times the font's line height, truncated: a height of 15 gives 18.
     * Before the component has graphics nothing is changed.
     */
    public void setRowHeightToFont()
    {
        Font font = getWorkspace().getFont();
        // use the heights to smartly set the table's rowheight.
        if (getGraphics() == null)
            return;

        FontMetrics fm = getGraphics().getFontMetrics(font);
        int newHeight = (int) (1.2 * fm.getHeight() ); //new height

        setRowHeight(newHeight);
        fCellRenderer.setHeight( newHeight );
    }

    public void showRowBorders(boolean flag) {
        setShowHorizontalLines(flag);
    }

    public void showColumnBorders(boolean flag) {
        setShowVerticalLines(flag);
    }

    /**
     * Subclasses override this and isSampleTreeTable to choose the rebuild and editing paths; both
     * are false here.
     */
    public boolean isGroupTreeTable() {
        return false;
    }

    public boolean isSampleTreeTable() {
        return false;
    }

    /**
     * A headless workspace gets no drag support. The transfer handler offers only COPY, while the
     * gesture recognizer accepts copy or move.
     */
    public final void enableDragFromHere() { // SubClass choice to initiate DnD
        if (getWorkspace().isHeadless())
            return;
        setTransferHandler( new STreeTransferHandler() );
        fLdragSourceListener = new LDragSourceListener();
        fDragSource = DragSource.getDefaultDragSource();
        fDragSource.createDefaultDragGestureRecognizer(
                this, DnDConstants.ACTION_COPY_OR_MOVE, new LDragGestureListener() );
        setDragEnabled(true);
    }

    public LDragSourceListener getDragListener() {
        return  fLdragSourceListener;
    }

    /**
     * Pauses the tree manager's list events from dragEnter until dragDropEnd, and swaps the cursor
     * as the pointer leaves the table.
     */
    final class LDragSourceListener implements DragSourceListener {

        @Override
        public final void dragEnter( DragSourceDragEvent event ) {
            // Also clears any custom cursor while the pointer is inside the workspace window.
            getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(true);
            if (getWorkspace().getViewMgr().getWindow().getBounds().contains( event.getLocation()) &&
                event.getDragSourceContext().getCursor() != null ) {
                event.getDragSourceContext().setCursor( null );
            }
        }

        @Override
        public final void dragOver( DragSourceDragEvent event ) {
        }

        @Override
        public final void dragExit( DragSourceEvent event ) {
            event.getDragSourceContext().setCursor( sAcceptCursor );
        }

        @Override
        public final void dropActionChanged( DragSourceDragEvent event ) {
        }

        /**
         * Paints the last ghost area at once to erase it, then clears the ghost state and repaints
         * the all-groups table and this table.
         */
        @Override
        public final void dragDropEnd( DragSourceDropEvent event ) {
            if( fLastGhostRect != null )
                paintImmediately( fLastGhostRect.getBounds() );

            getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);
            fLastGhostRect = null;
            fGhostImage = null;
            getWorkspace().getAllGroupsTable().repaint();

            repaint();
        }

    }//end class LDragSourceListener

    final class LDragGestureListener implements DragGestureListener
    {

        /**
         * Needs a selection. Ongoing edits are ended before the nodes are read, the view is given
         * the dragged list and the trigger event, and the ghost is built before startDrag. If the
         * origin is over no row, no drag starts. Exceptions from startDrag are printed and
         * swallowed.
         */
        @Override
        public final void dragGestureRecognized( DragGestureEvent event )
        {
            NodeList flist = null;
            if (getSelectedRow() < 0)
                return;

            getWorkspace().getView().interuptOngoingEdits();
            flist = getSelectedNodesForDragging(); // not by selectedNodes[]
            getWorkspace().getView().setDraggingNodeList( flist, event.getTriggerEvent() );

            NodeTransfer transfer = new NodeTransfer( flist );

            createGhostImage(event);

            try {
                Point dragOrigin = event.getDragOrigin();
                int row = rowAtPoint(dragOrigin );
                if (row < 0) {
                    return;
                }

                event.startDrag(null, transfer, fLdragSourceListener );

            } catch( Exception e ) {
                Debug.println("startDrag ex: " + e, new Object[] {});
                e.printStackTrace();
            }
        }

        /**
         * The image size is the union of the column-0 cells of all dragged rows. With rows 3 and 7
         * at height 18, it spans rows 3 to 7 and is 90 pixels tall, though only two rows are
         * painted into it.
         */
        private final void createGhostImage( DragGestureEvent event )
        {
            try {

                int[] rows = selectedNodesForDrag;
                if( rows == null || rows.length < 1 )
                {
                    return;
                }


                Rectangle cellRect = getCellRect( rows[0], 0, true );
                for( int i = 1; i < rows.length; i++ )
                {
                    cellRect.add( getCellRect( rows[i], 0, true ) );
                }

                Point dragOrigin = event.getDragOrigin();

                int dy = getViewportY();

                // The vertical offset is the scroll position, not the distance of the origin
                // within the cells.
                fDragOffset.setLocation( dragOrigin.x - cellRect.getBounds().x, dy );
                fGhostImage =
                        new BufferedImage( (int) cellRect.getWidth(), (int) cellRect.getHeight(),
                                BufferedImage.TYPE_INT_ARGB_PRE );
                Graphics2D g2d = fGhostImage.createGraphics();

                // SRC at alpha 0.8 draws the rows partly transparent.
                g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC, 0.8f ) );
                int y = 0;
                for( int i = 0; i < rows.length; i++ )
                {
                    // recompute the cell's rectangle to take into account scrolling
                    Rectangle rowRect = getCellRect( rows[i], 0, true );

                    TreeRow row = ( (TreeTableModel) getModel() ).getRowAt( rows[i] );
                    // The renderer is asked for the row object with index i rather than the table
                    // row; each later row is painted with y lowered by the previous row's height.
                    Component c = getTreeCellRenderer().getTableCellRendererComponent( STreeTable.this, row, false, false, i, 0 );
                    c.setSize( (int) rowRect.getWidth(), (int) rowRect.getHeight() );
                    g2d.setColor( Color.black );
                    if( c instanceof TreeTableCellRenderer )
                        ( (TreeTableCellRenderer) c ).ghostPaint( g2d, y );
                    y -= (int) rowRect.getHeight();
                }
                // DST_OVER lays a horizontal gradient behind the painted rows, from the shadow
                // color at the left to a fully transparent blue at the table's width.
                g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.DST_OVER, 0.9f ) );
                g2d.setPaint( new GradientPaint( 0, 0, java.awt.SystemColor.controlShadow, getWidth(), 0, new Color( 55, 155, 255, 0 ) ) );
                g2d.fillRect( 0, 0, getWidth(), fGhostImage.getHeight() );
                g2d.dispose();

            } catch( Exception exe2 ) {}
        }


    }//end class LDragGestureListener

    /**
     * Imports are accepted only when the list flavor is offered, and exports only as COPY.
     */
    class STreeTransferHandler extends TransferHandler {
        private static final long serialVersionUID = 1L;   
     
        @Override
        public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
            for (DataFlavor dataFlavor : transferFlavors) {
                if (dataFlavor.equals(NodeTransfer.kListFlavor)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getSourceActions(JComponent c) {
            return COPY;
        }
    }

    /**
     * Expects the parent to be a JViewport; otherwise the exception is printed and 0 is returned.
     */
    public int getViewportY() {
        try {
            JViewport vp = (JViewport)getParent();
            return vp.getViewPosition().y;
        } catch( Exception e ) {
            System.err.println( "whats wrong" );
            return 0;
        }
    }

    /**
     * Dispatches on the element name. A SampleNode on a group row goes to groupElementDrop, and a
     * SampleNode on any other row creates no node. A Population becomes a PopNode. Other elements
     * go through NodeFactory with the target as parent when it is a PopNode. Adding happens only
     * when the target is a ParentNode.
     */
    public boolean addElementToTree( SElement remTree, AppNode onNode, boolean copyData ) {
        AppNode treeNode = null;
        AppNode parentNode = onNode;
        ParentNode parent = null;

        if( remTree.getName().equals( "SampleNode" ) ) {
            // group node - we are dragging a sample to this row, we want to add this to the group
            if( onNode.isGroupNode() ) {
                return groupElementDrop(remTree, onNode, copyData);
            }
        }
        else if( remTree.getName().equals( "Population" ) ) {
            treeNode = new PopNode( getWorkspace(), remTree, false );
        }
        else {
            PopNode popParent = null;

            if (onNode.isPopNode()) {
                popParent = (PopNode) onNode;
            }

            treeNode = NodeFactory.create(remTree, getWorkspace(), popParent);
        }

        if( treeNode != null ) {
            // The group name is cleared so the copied node no longer carries its source group.
            treeNode.setGroupName( null );
        }

        if (parentNode instanceof ParentNode) {
            parent = (ParentNode) parentNode;
            addDroppedNode(treeNode, parent);

            return true;
        }

        return false;
    }

    /**
     * Reads the file name, falling back to sourceSampleURI. On the All Samples group an unknown
     * non-empty name is loaded through addSample; otherwise the sample is looked up by sampleID
     * and added to the group if found. The copyData flag arrives here as drop.
     */
    private boolean groupElementDrop(SElement remNode, AppNode onNode, boolean drop) {
        Group group = onNode.getGroup();
        if (group==null) return false;

        String fileName = remNode.getString("fileName");
        if (fileName==null || fileName.length()==0) {
            fileName = remNode.getString("sourceSampleURI");
        }
        Sample sample = getWorkspace().getSampleMgr().findSample(fileName);
        if (StringDefs.AllSamples.lookup().equals(group.getName()) && sample==null && !fileName.isEmpty()) {
            addSample(onNode, UriUtil.fromString(fileName), drop);
            getWorkspace().getView().getAllGroupsTable().repaint();
            return true;
        }
        if (sample==null) {
            String id = remNode.getString("sampleID");
            sample = getWorkspace().getSampleMgr().findSampleForID(id);
        }
        if (sample!=null) {
            group.addDroppedSample(sample);
        }
        return true;
    }

    /**
     * A sample not yet known is loaded from its file and nothing more is done. A known sample has
     * its node added under node, which must be a ParentNode for the cast.
     */
    private void addSample(AppNode node, URI asList, boolean drop) {
        Sample sample = getWorkspace().getSampleMgr().findSample(asList);
        if (sample == null) {
            getWorkspace().getSampleMgr().addSampleFromFile(new File(asList));
            return;
        }
        addDroppedNode(sample.getSampleNode(), (ParentNode)node);
    }

    protected abstract boolean addDroppedNode(AppNode protoNode, ParentNode target);

    /**
     * Null when the point lies below the last row or outside the table.
     */
    public STree targetTreeFromPoint(Point mousePos) {
        int i = rowAtPoint( mousePos );
        if( i < 0 ) return null;
        return (STree) getTreeTableModel().getRowAt( i );
    }

    // from drag methods
    public void setDropTargetTree(STree stnode) {
        // Repaints only on change: the table bounds, shifted by the viewport offset, are painted
        // at once so the highlight moves immediately.
        if( stnode != fDropTargetTree)
        {
            fDropTargetTree = stnode;

            Rectangle rect = getBounds();
            rect.translate(0, getViewportY());
            paintImmediately(rect);
        }
    }

    public final STree getCurrentDropTargetTree() {
        return fDropTargetTree;
    }

    /**
     * Always accepts; its effect is to highlight the row under the pointer.
     */
    public boolean okToDropEvent(DropTargetDragEvent e) {
        setDropTargetTree( targetTreeFromPoint(e.getLocation()) );

        return true;
    }

    /**
     * Returns the first flavor, in array order, that the node accepts, or null.
     */
    public static DataFlavor findCommonFlavor( DataFlavor[] flavors, AppNode node )
    {

        for( DataFlavor flavor : flavors )
        {
            if( isCommonFlavor( flavor, node ) )
            {
                return flavor;
            }
        }

        return null;
    }

    /**
     * List, analysis and string flavors are matched by identity, so an equal flavor that is a
     * different instance does not match. Parent nodes also take CompensationTemplate; group nodes
     * take list, sample-node and CompensationTemplate; any node takes the file-list name.
     */
    private static boolean isCommonFlavor(DataFlavor flavor, AppNode node) {
        if (flavor == null || node == null)
            return false;

        if (node instanceof ParentNode) {
            if (flavor == NodeTransfer.kListFlavor)
                return true;
            if (flavor == NodeTransfer.kAnalysisNodeFlavor)
                return true;
            if (flavor == NodeTransfer.kStringFlavor )
                return true;
            else if( "CompensationTemplate".equals( flavor.getHumanPresentableName() ) ) {
                return true;
            }
            else if( flavor.getHumanPresentableName().equals("application/x-java-file-list") ) {
                return true;
            }
        }

        if( node.isGroupNode() )
        {
            if (flavor == NodeTransfer.kListFlavor)
                return true;
            if (flavor == NodeTransfer.kSampleNodeFlavor)
                return true;
            else if( "CompensationTemplate".equals( flavor.getHumanPresentableName() ) ) {
                return true;
            }
        }
        if ( flavor.getHumanPresentableName().equals("application/x-java-file-list") )
            return true;

        return false;
    }

    public BufferedImage getGhostImage() {
        return fGhostImage;
    }
    public Point getDragOffset() {
        return fDragOffset;
    }

    public void setGhostImage(BufferedImage img) {
        fGhostImage = img;
    }
    public Rectangle2D getLastGhostRect() {
        return fLastGhostRect;
    }
    public void setLastGhostRect(Rectangle2D rect) {
        fLastGhostRect = rect;
    }

    public Point getLastPoint() {
        return fLastPoint;
    }
    public void setLastPoint(Point p) {
        fLastPoint = p;
    }

    /**
     * (1 + depth) * rowHeight - 24 + 34. Example: depth 2 at row height 18 gives 54 - 24 + 34 =
     * 64, so the triangle zone spans x 64 to 84.
     */
    public int getIndent( int depth )
    {
        return ((1+depth) * getRowHeight() - 24 + getAdornmentSpace(13));
    }

//////////////////////////////////////////////////////////////////

    // 1) expand-collapse single click - otherwise 2 clicks to get rid of edit cell when done editing
    public boolean singleClickAction( MouseEvent event )
    {
        Point point = event.getPoint();
        STree stree = targetTreeFromPoint( point );
        if( stree == null )
        {
            return false;
        }

        AppNode node = stree.getAppNode();

        int row = rowAtPoint( point );
        int column = columnAtPoint( point );

        if( column < 0 || row < 0 )
        {
            return false;
        }

        TableColumnModel columnModel = getColumnModel();
        TableColumn tableColumn = columnModel.getColumn( column );
        boolean isSampleViewTable = isSampleTreeTable() && tableColumn instanceof STreeColumn;

        if( node != null )
        {
            // expand triangle location
            for( int col = 0; col < column; col++ )
            {
                int columnWidth = columnModel.getColumn( col ).getWidth();
                point.x -= columnWidth;
            }
            int depth = node.getDepth();
            int xoffset = getIndent( depth );

            if( point.x > xoffset && point.x < xoffset + TRIANGLE_WIDTH ) {
                doExpandToggle( event );
                repaint();
            }
        }

        WSViewMgr viewMgr = getWorkspace().getView();
        boolean editing = false;
        // Editing needs a sample table, an STreeColumn whose property confirms the node, and an
        // editable cell.
        if( isSampleViewTable && ((STreeColumn)tableColumn).getPropertyRef().confirmEdit( node ) )
        {
            editing = isCellEditable( row, column );
        }

        if( !editing )
        {
            return false;
        }

        if (SwingUtil.isRightClick(event)) {
            // The popup is placed in frame coordinates, so it is pushed down 200 pixels plus the
            // all-groups table's height.
            point.y += 200 + viewMgr.getSTreeMgr().getAllGroupsTable().getHeight();
            makePopup(point, tableColumn);
        }

        if( editCellAt( row, column, event ) ) {
            getEditorComponent().requestFocus();
        }
        repaint();
        event.consume();

        return true;
    }

    /**
     * Only the first item has an action; the other two are enabled items with no listener.
     */
    public FJPopupMenu makePopup(Point p, TableColumn tableColumn) {
        FJPopupMenu popup = new FJPopupMenu();
        popup.add(makeItem(getWorkspace().getActionManager().getCopyToGroupAction(), true, "Copy To Group"));
        popup.add(makeItem(null, true, "Copy To All (TBD)"));

        popup.addSeparator();

        popup.add(makeItem(null, true, "Add To Favorites (TBD)"));
        popup.show(getWorkspace().getJFrame(), p.x, p.y);
        return popup;
    }


    /**
     * The name serves as both the label and the component name; with a null action the item gets
     * no command or listener.
     */
    private FJMenuItem makeItem(FJAction action, boolean enabled, String name) {
        FJMenuItem item = new FJMenuItem(name);
        if (action != null)
            item.setActionCommand(action.getActionCmd());

        if (action != null)
            item.addActionListener(action);
        item.setEnabled(enabled);
        item.setName(name);

        return item;
    }

    // 2) doubleclick editing
    @Override
    public void doubleClickAction( MouseEvent event )
    {
        Point point = event.getPoint();
        STree stree = targetTreeFromPoint( point );
        if( stree == null )
        {
            return;
        }

        if( event.getX() < 30 )
        {
            stree.getAppNode();
            return;
        }
        if (event.getX() < 50) {

            return;
        }
        if (stree.getChildCount() > 0 && event.getX() < 40)
            return;

        if (event.getButton() == MouseEvent.BUTTON1) {
            AppNode node = stree.getAppNode();
                if( node != null ) {
                    if (node.isCompMatrixNode()) {
                        CompensationMatrix.MatrixID id = node.getSample().getCompensationMatrixID();
                        MatrixController mcr = getWorkspace().getMatrixMgr();
                        mcr.setConfirmationNode(node.getParent());
                        mcr.displayMatrix(id);
                    }
                    else
                        node.open(getWorkspace(), true);
            }
        }
        event.consume();
    }

//////////////////////////////////////////////////////////////////////

    public abstract int getBadgeSpace();

    /**
     * Twice the width plus 8: 13 gives 34, the value getIndent uses.
     */
    public int getAdornmentSpace(int width) {
        return 2 * width + 8;
    }

    /**
     * The position in the model's row list, found by node identity; -1 for a null node, no model
     * or no match.
     */
    public int findNode(AppNode node) {
        if (node==null) return -1;
        if (getModel()==null) return -1;
        TreeTableModel model = (TreeTableModel) getModel();
        int i = 0;
        List<STree> rows = model.getRowList();
        int len = rows.size();

        for (int r=0; r < len; r++) {
            STree stree = (STree) model.getRowAt(r);
            if (stree.getAppNode()==node)
                return i;
            i++;
        }
        return -1; //none found
    }

    /**
     * Null rows are skipped; if the row list changes during the scan, null is returned.
     */
    public STree findNodeSTree(AppNode node) {
        try {
            TreeTableModel model = (TreeTableModel) getModel();
            for (TreeRow row : model.getRowList()) {
                if (row != null) {
                    STree stree = (STree) row;
                    if (stree.getAppNode() == node) {
                        return stree;
                    }
                }
            }
        }
        catch (ConcurrentModificationException e) {
            return null;
        }
        return null;
    }

    /**
     * A multi-click press goes to doubleClickAction and returns without calling super, so JTable
     * never sees it. Ctrl skips singleClickAction, and a started edit also returns early. All
     * other presses go through selectThisRow and then super.
     */
    @Override
    public void processMouseEvent( MouseEvent event )
    {
        int row = rowAtPoint( event.getPoint() );
        if( event.getID() == MouseEvent.MOUSE_PRESSED )
        {
            if( !event.isConsumed() && event.getClickCount() > 1 ) {
                doubleClickAction( event);
                return;
            }
            else {
                if( SwingUtil.isControlDown(event) ) {
                    // default behavior on control+click
                }
                else {
                    if( singleClickAction( event ) )
                        return;
                }
            }

            selectThisRow( row, event );
        } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
            // A release over a valid row with no modifier and no right click selects only that row
            // if it was unselected, and stores the column for pasteText.
            boolean rowSelected = getSelectionModel().isSelectedIndex(row);

            if (row >= 0 && !SwingUtil.isRightClick(event)) {
                boolean ctrl = SwingUtil.isControlDown(event);
                boolean shift = event.isShiftDown();
                boolean alt = event.isAltDown();

                if (!ctrl && !shift && !alt && !rowSelected ) {
                    setRowSelectionInterval(row, row);
                }
                fLastMouseCol = columnAtPoint(event.getPoint());
            }
        }
        super.processMouseEvent( event );
    }

    /**
     * Rows whose model entry or node is null are skipped.
     */
    protected NodeList getSelectedNodesForDragging()
    {
        NodeList flist = new NodeList();
        TreeTableModel model = getTreeTableModel();

        setIndicesForDragging(); // always refresh selected indices

        if( selectedNodesForDrag != null )
        {
            for( int rowPlain : selectedNodesForDrag )
            {
                STree strow = (STree) model.getRowAt( rowPlain );
                AppNode node = strow == null ? null : strow.getAppNode();
                if( node != null )
                {
                    flist.add( node );
                }
            }
        }

        return flist;
    }

    public void setIndicesForDragging() {
        selectedNodesForDrag = getSelectedRows();
    }

    /**
     * Each element becomes a StatisticNode whose value is NaN until queried. It is added only
     * under a pop or binding parent deep enough for it; otherwise a sound plays. The finally block
     * restores the silent state, queries stats when needed and always counts the latch down, so
     * waiting threads are released even on failure.
     */
    public void addStatisticElementsToTree(final List<SElement> toTree, final AppNode parent, String undoName, boolean dragThenDelete, final CountDownLatch countDownLatch )
    {
        // True when the parent's real root is a group node; then the stats query and sample-list
        // rebuild are skipped.
        boolean wastedAllSampleWork = parent.getRealRootNode().isGroupNode();
        boolean wasSilent = getWorkspace().silent();

        try {
            for( SElement element : toTree ) {
                StatisticNode node = (StatisticNode) NodeFactory.create(element, getWorkspace());
                node.getStat().setValue( Double.NaN );

                if( parent.isPopNode() || parent instanceof BindingNode) {
                    if( node.needsDepth() <= parent.getDepth() ) {
                        addDroppedNode( node, (ParentNode) parent );
                    }
                    else {
                        SoundUtil.cowbell();
                    }
                }
            } // end for each stat

        } finally {
            getWorkspace().restore(wasSilent);
            if( !wastedAllSampleWork && parent instanceof PopNode ) {
                ((PopNode) parent).doStatsQuery();
                getWorkspace().buildSampleList();
            }

            countDownLatch.countDown();
        }
    }

    /**
     * Uses the editing column, or else the last column released over; an out-of-range column does
     * nothing. The same text is set into that column for each selected row.
     */
    public void pasteText(String text) {
        int row, col = getEditingColumn();
        if (col < 0) col = fLastMouseCol;

        if (col < 0 || col >= getModel().getColumnCount()) return;

        int[] rows = getSelectedRows();
            int len = rows.length;
        String label = text;

            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    row = rows[i];
                    getModel().setValueAt(label, row, col);
                }
            repaint();
            }
        }

///////////////////////////

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Stays -1 until the first release over a row.
     */
    int fLastMouseCol = -1;

}
