/*
 * A Swing tree table that shows parameter sets and parameter set collections as expandable rows,
 * and handles selection, expand and collapse, cell-edit navigation, popup menus and drag and drop
 * for them. A mouse press goes through processMouseEvent, which sends it to doubleClickAction,
 * singleClickAction or selectThisRow before the superclass sees it. A drag exports the current
 * selection as a PNodeList under a private flavor, and okToDropEvent records and repaints the row
 * under a drag through setDropTargetTree. The model lives in fModel, and getRowCount reports -1
 * while it is unset.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.fensaza.genesets.view.GeneSetInspector;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.KTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeTableCellRenderer;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeTableModel;
import com.zaldaza.fensaza.core.ParameterSetComparator;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextTraits;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class ParameterSetTreeTable extends KTreeTable {

	/**
	 * Width in pixels of the expand-toggle hit zone that singleClickAction measures from a row's
	 * indent.
	 */
	static public int TRIANGLE_WIDTH = 20;
	/**
	 * Row under the current drag, or null; changed only through setDropTargetTree, which repaints
	 * when it changes.
	 */
	private ParameterSetTreeRow fDropTargetTree;

	/**
	 * Held apart from the superclass model; getModel, getRowCount and the selection helpers all
	 * read this field.
	 */
	ParameterSetTreeTableModel fModel;

	//Consolidated renderer
	protected final ParameterSetTreeTableCellRenderer fCellRenderer;

	@Override
	public ParameterSetTreeTableModel getModel()
	{
		return fModel;
	}

	private TextTraits fTextTraitElement;
	private WSParameterSetSortColHeadRenderer fHeaderRenderer;
	/**
	 * Column of the last left or middle button release over a row; stays -1 until the first such
	 * release.
	 */
	int fLastMouseCol = -1;

	protected ParameterSetTreeTableDropListener makeDropListener() {
		return new ParameterSetTreeTableDropListener(this);
	}

	/**
	 * Grows by 4 pixels per level from a base of 8, so level 0 gives 8 and level 2 gives 16.
	 */
	public int getAdornmentSpace(int level) {
		return(4 * level + 8) ;
	}

	public void installDropTarget(Component parent) {
		setDropTarget(new DropTarget(parent, makeDropListener()));
	}

	/**
	 * Flavor that PNodeList advertises and the transfer handler requires; isCommonFlavor compares
	 * it by reference.
	 */
	static DataFlavor pNodeListFlavor = new DataFlavor(PNodeList.class, "PNodeList");

	/**
	 * Returns the first flavor, in array order, that isCommonFlavor accepts for the node, or null
	 * when none does or the array is empty.
	 */
	public static DataFlavor findCommonFlavor(DataFlavor[] data_flavors, Object proposedNode) {
		for (DataFlavor f : data_flavors) {
			if (isCommonFlavor(f, proposedNode)) {
				return f;
			}
		}
		return null;
	}

	private static boolean isCommonFlavor(DataFlavor f,
			Object proposedNode) {
		// Only a ParameterSetCollection accepts a drop: ParameterSet and every other node type get
		// false.
		if (f == null || proposedNode == null) return false;

		if (proposedNode instanceof ParameterSet) {
			return false;
		}
		else if (proposedNode instanceof ParameterSetCollection ){
			// Reference comparison, so only the shared static instance matches here; any flavor
			// with the file-list MIME type is accepted next.
			if (f == pNodeListFlavor) {
				return true;
			}
			else if (f.getMimeType().equals(DataFlavor.javaFileListFlavor.getMimeType())) {
				return true;
			}
		}
		return false;
	}
	
	public void setDropTargetTree(ParameterSetTreeRow tree) {
		// An unchanged target skips the repaint, so repeated drag-over events on the same row cost
		// nothing.
		if (tree == fDropTargetTree) {
			return;
		}
		fDropTargetTree = tree ;
		// The bounds are shifted down by the scroll offset and painted at once, so the drop
		// highlight updates during the drag instead of waiting for a queued repaint.
		Rectangle r = getBounds();
		r.translate(0, getViewportY());
		paintImmediately(r);
	}

	public ParameterSetTreeRow getDropTargetTree() {
		return fDropTargetTree ;
	}

	/** We need to know where the scroll pane has put this table. */
	public int getViewportY() {
		// Assumes the direct parent is a JViewport; a null parent or another parent type lands in
		// the catch, and the method returns 0.
		try {
			JViewport jv = (JViewport) getParent();
			Point p = jv.getViewPosition();
			return p.y ;
		}
		catch(Exception e) {
			System.err.println("whats wrong");
			return 0;
		}
	}

	public void setRowHeightToFont() {
		Font f = getWorkspace().getFont();
		// Without a Graphics the component is not yet displayable, so a fixed 24-pixel height is
		// used.
		if (getGraphics() == null) {
			int rowHeight = 24;
			setRowHeight(rowHeight);
			fCellRenderer.setHeight(rowHeight);
			return;
		}

		// Adds 20 percent to the font's line height: a 15-pixel height gives 18. The renderer gets
		// the same value so cells match the rows.
		int rowHeight =  (int) (getGraphics().getFontMetrics(f).getHeight() * 1.2);
		setRowHeight(rowHeight);
		fCellRenderer.setHeight(rowHeight);
	}

	public ParameterSetTreeTable(ParameterSetTreeTableModel model,
			DefaultTableColumnModel colModel, Workspace ws) {
		// The superclass has to run first, because enableDrag reads the workspace.
		super(model, colModel, ws);
		enableDrag();

		// The renderer is built before setRowHeightToFont, which writes into it.
		fCellRenderer = new ParameterSetTreeTableCellRenderer(this, model);
		model.setTableColumnModel(colModel);

		setModel(model);
		setDefaultRenderer(ParameterSetTreeTableCellRenderer.class, fCellRenderer);
		setDropTarget(new DropTarget(this, makeDropListener()));
		// The field is already null here, so this call returns without painting.
		setDropTargetTree(null);
		// Columns come only from the supplied column model and are never regenerated from the
		// table model.
		setAutoCreateColumnsFromModel(false);
		setRowHeightToFont();
		setShowGrid(true);
		setFillsViewportHeight(true);
		setIntercellSpacing(new Dimension(1,1));
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void setModel(ParameterSetTreeTableModel newModel) {
		fModel = newModel ;
	}

	@Override
	public ParameterSetColumnModel getColumnModel() {
		// Throws ClassCastException if the installed column model is of another type.
		return ((ParameterSetColumnModel) super.getColumnModel());
	}

	public boolean getSortAscending() {
		ParameterSetColumnModel tcm = getColumnModel();
		// With no column model the sort is reported as descending.
		if (tcm == null)
			return false;
		return tcm.getSortAscending();
	}

	public void stopEdits()
	{
		if (getCellEditor() != null)
			getCellEditor().stopCellEditing();
	}

	public void sort(ParameterSetComparator comparator) {
	}

	@Override
	public int getRowCount() {
		ParameterSetTreeTableModel ptm = getModel();
		if (ptm == null)					// no model set
			return -1;
		return ptm.getRowCount();
	}

	/**
	 * Returns the parameter row object at the specified row
	 * or null if this is not a VALID row
	 * @param row
	 * @return
	 */
	public Object getNodeAt(int row) {
		ParameterSetTreeRow st = getModel().getRowAt(row);
		return st == null ? null : st.getParameterRow() ;
	}

	/**
	 * Returns the next row after the given one that holds a ParameterSetCollection,
	 * or the row where the search stopped if none is found
	 * @param row
	 * @param col 
	 * @return
	 */
	public int nextEditableRow(int row, int col) {
		// The search starts after the given row and runs through the last row.
		int r = row+1;
		String id = "";

		// Get the type of column
		ParameterSetColumnModel cm = getColumnModel();
		if (col >= 1 && col < getColumnCount()) {
			
			TableColumn t = cm.getColumn(col);
			if (t != null) {
				
				id = id + t.getHeaderValue();
			}
		}		
			
		//check for a selected row that can be edited
		while (r < getRowCount()) {
			Object obj = getNodeAt(r);

			if(obj instanceof ParameterSetCollection)
			{
				return (r);
			} else {
					r+= 1;
			}
		}

		if (r > getRowCount()) {
			//MAKE SOME ASSUMPTION
			r = 0;
		}
		return r;
	}

	public int nextEditableCol(int col) {
		int c = col+1;
		// Only wraps to 1 once c exceeds the count: with 5 columns, col 4 gives 5 (which
		// editNextCol ignores) and col 5 gives 6, then 1.
		if (c > getColumnCount()) {
			//MAKE SOME ASSUMPTION
			c = 1;
		}
		return c;
	}

	/** Edit next row immediately. */
	public final void editNextRow(ParameterSetTableCellEditor sender, int row, int col) {
		// Selects the new row alone before editing, and moves focus to the editor so typing goes
		// into the new cell.
		row = nextEditableRow(row, col);
		if (row < getRowCount()) {
			getSelectionModel().setSelectionInterval(row, row);
			editCellAt(row, col, new ChangeEvent(sender));
			if (getEditorComponent() != null)
				getEditorComponent().requestFocus();
		}
	}

	/** Edit next col immediately. */
	public final void editNextCol(ParameterSetTableCellEditor sender, int row, int col) {
		// Keeps the row and selection and moves editing to the next column only.
		col = nextEditableCol(col);
		if (col < getColumnCount()) {
			editCellAt(row, col, new ChangeEvent(sender));
			if (getEditorComponent() != null)
				getEditorComponent().requestFocus();
		}
	}

	/**
	 * Returns the workspace TextTraits element, loading it on first use
	 */
	public TextTraits getTextTraitElement() {
		// Read from the workspace preferences on the first call and cached; later calls don't read
		// the preferences again.
		if (fTextTraitElement == null)
			fTextTraitElement = getWorkspace().getPrefs().get(FJPrefsFJML.Stylesheet.workspace) ;
		return fTextTraitElement;
	}

	/**
	 * Returns a consolidated renderer
	 * @return
	 */
	public final ParameterSetTreeTableCellRenderer getTreeCellRenderer() {
		return(fCellRenderer);
	}


	public WSParameterSetSortColHeadRenderer getHeaderRenderer() {
		// Built on the first request and reused afterwards.
		if (fHeaderRenderer == null) {
			fHeaderRenderer = new WSParameterSetSortColHeadRenderer(getWorkspace());
		}
		return fHeaderRenderer;
	}

	public ParameterSetTreeRow targetTreeFromPoint(Point result) {
		int row = this.rowAtPoint(result);
		// Points below the last row give -1 from rowAtPoint and so a null row.
		if (row < 0) return(null);

		ParameterSetTreeRow tree = (ParameterSetTreeRow) getTreeTableModel().getRowAt(row);
		return tree;
	}

	@Override
	public void processMouseEvent( MouseEvent me ) {
		int target = rowAtPoint(me.getPoint());

		if (me.getID() == MouseEvent.MOUSE_PRESSED)
		{
			// A multiple click not yet consumed is handled whole by doubleClickAction, and neither
			// selection nor the superclass sees it; a consumed one falls through to the
			// single-click path.
			if (!me.isConsumed() && me.getClickCount() > 1) {
				doubleClickAction(me);
				return;
			}
			else if (!SwingUtil.isControlDown(me)) {							// single clicks are not handled while control is held
				// When singleClickAction claims the click (it started an edit), selection and the
				// superclass are skipped.
				if (singleClickAction(me)) {
					return;
				}
			}
			selectThisRow(target, me);
		}

		else if (me.getID() ==MouseEvent.MOUSE_RELEASED ) {
			// On release a plain left click on an unselected row selects it alone; a modifier, or
			// a row that is already selected, leaves the selection as it is.
			boolean selected = getSelectionModel().isSelectedIndex(target);
			if ((target >= 0) && (!SwingUtil.isRightClick(me))) {
				boolean control = SwingUtil.isControlDown(me);
				boolean shift = me.isShiftDown();
				boolean alt = me.isAltDown();

				if ((control || shift || alt) || selected) {
					// do nothing
				}
				else {
					setRowSelectionInterval(target, target);
				}
				fLastMouseCol = columnAtPoint(me.getPoint());
			}
		}
		super.processMouseEvent(me);
	}

	@Override
	public void doubleClickAction(MouseEvent me) {
		ParameterSetTreeRow tr = targetTreeFromPoint(me.getPoint());
		if (tr == null) return;
		Object node = tr.getParameterRow();
		// The first 30 pixels toggle expansion, and only for collections; the method returns
		// without consuming the event.
		if (me.getX() < 30) {
			if (node instanceof ParameterSetCollection) {
				if (tr.isExpanded()) tr.setExpanded(false);
				else tr.setExpanded(true);
			}
			return;
		}
		// For rows with children, clicks from 30 to 39 pixels are ignored as part of the expander
		// area.
		if (tr.getChildCount() > 0) {
			if (me.getX() < 40) return;
		}
		if (me.getButton() == MouseEvent.BUTTON1) {
			// A left double click on any ParameterSetInterface node opens an inspector window for
			// it.
			if (null != node && node instanceof ParameterSetInterface) {
				
				GeneSetInspector rpInspector = new GeneSetInspector(getWorkspace(), (ParameterSetInterface) node);
				rpInspector.setVisible(true);
			}
		}
		me.consume();
	}

	public boolean singleClickAction(MouseEvent me) {
		Point point = me.getPoint();

		ParameterSetTreeRow tr = targetTreeFromPoint(point);
		if (tr == null) return false;

		Object node = tr.getParameterRow();

		int targetRow = this.rowAtPoint(point);
		int targetColumn = columnAtPoint(point);

		if (targetColumn < 0 || targetRow < 0)
			return false ;

		TableColumn tColumn = this.getColumnModel().getColumn(targetColumn);

		if (null != node) {

			int triangleStartingXPosition = -1;
			// Makes point.x relative to the clicked column by subtracting the widths of the
			// columns to its left.
			for (int i = 0 ; i < targetColumn ; i++)
				point.x -= getColumnModel().getColumn(i).getWidth();

			// Only ParameterSet rows start the zone at their indent: with indent 12 the toggle
			// fires for x from 13 to 31. Other nodes use -1, giving 0 to 19.
			if (node instanceof ParameterSet) {
				triangleStartingXPosition = tr.getIndent();
			}
			if (point.x > triangleStartingXPosition && point.x < triangleStartingXPosition +TRIANGLE_WIDTH) {
				doExpandToggle(me);

				this.repaint();
			}
		}

		WSViewMgr vMgr = getWorkspace().getView();
		// A non-editable cell returns false, so processMouseEvent goes on to selectThisRow even
		// after a toggle.
		if (isCellEditable(targetRow, targetColumn) != true) {
	  		return(false);
		}

		if (SwingUtil.isRightClick(me)) {
			// The popup is shown against the workspace frame, so the y coordinate is pushed down
			// by 200 plus the height of the all-groups table.
			point.y += 200 + vMgr.getSTreeMgr().getAllGroupsTable().getHeight();
			makePopup(point, tColumn);
		}
		
		if (this.editCellAt(targetRow, targetColumn, me)) {
			getEditorComponent().requestFocus();			
		}
		
		this.repaint();
		me.consume();
		return true;
	}

	public final void enableDrag() {
		// no drag support for headless workspaces
		if (getWorkspace().isHeadless())
			return;
		// Headless workspaces get neither a transfer handler nor drag.
		setTransferHandler(new ParameterSetTreeTransferHandler());
		setDragEnabled(true);
	}
	
	public FJPopupMenu makePopup(final Point point, TableColumn column) {
		FJPopupMenu menu = new FJPopupMenu();

		// Only the first item carries an action; the others are enabled items with no listener.
		menu.add(makeItem(getWorkspace().getActionManager().getCopyToGroupAction(), true, "Copy To Group"));
		menu.add(makeItem(null, true, "Copy To All (TBD)"));
		menu.addSeparator();
		menu.add(makeItem(null, true, "Add To Favorites (TBD)"));

		// The point is taken in the frame's coordinate space, not the table's.
		menu.show(getWorkspace().getJFrame(), point.x, point.y);

		return menu;
	}

	/**
	 * A null action gives an item with no command or listener; the label is also used as the
	 * component name.
	 */
	private FJMenuItem makeItem(FJAction action, boolean state, String string) {
		FJMenuItem item = new FJMenuItem(string);
		if (action != null) item.setActionCommand(action.getActionCmd());
		if (action != null) item.addActionListener(action);
		item.setEnabled(state);
		item.setName(string);

		return item;
	}

	public final void selectThisRow(int target, MouseEvent me) {
		boolean shift = me.isShiftDown();
		boolean control = SwingUtil.isControlDown(me);
		getColumnModel();
		ParameterSetTreeRow navTree = null;

		// Scans every column of the row for a tree-row cell; a row without one is left unselected
		// and gets no popup.
		for (int col = 0; col < this.getColumnCount(); ++col) {
			Object val = getValueAt(target, col);
			if (val instanceof ParameterSetTreeRow)
				navTree = (ParameterSetTreeRow) val;
		}
		if (navTree == null) return;
		if (!isSelected(target)) {
			if (shift) {
				if (getSelectedRows().length > 0) {
					// getSelectedRows returns indices in ascending order, so the anchor is the
					// lowest selected row.
					int anchor = getSelectedRows()[0];			// row with anchor
					// Shift adds only rows that share the target's parent. With row 2 selected, a
					// shift-click on 6 where row 4 has a different parent adds 2, 3, 5 and 6. If
					// the anchor's parent differs from the target's, nothing is added.
					if (areSiblings(target, anchor) || sameSample(target, anchor)) {
						int min = Math.min(anchor, target);
						int max = Math.max(anchor, target);
						for (int r = min; r <= max; r++) {
							if (areSiblings(target,r) || sameSample(target,r))
								this.addRowSelectionInterval(r, r);
						}
					}
				}
				else {
					this.addRowSelectionInterval(target, target);
				}
				me.consume();
			}
			else if (control) {
				this.addRowSelectionInterval(target, target);
			}
			else {
				this.setRowSelectionInterval(target, target);
			}
		}
		else {
			// Control on a selected row deselects it and returns before any popup.
			if (control) {
				this.removeRowSelectionInterval(target, target);
				me.consume();
				return;
			}
		}
		// A right click shows the row menu at the mouse, in table coordinates.
		if (SwingUtil.isRightClick(me)) {
			 JPopupMenu popup = buildPopup(navTree, me.getPoint());
			if (popup != null) {
				popup.show(this, me.getX(), me.getY());
			}
			return;
		}
	}

	protected JPopupMenu buildPopup(ParameterSetTreeRow navTree, Point point) {
		
		// The same menu is built for every row; null arguments give no menu.
		if (navTree == null || point == null) {
			return null;
		}
		
		JPopupMenu menu = new JPopupMenu();
		
		navTree.getParameterRow();

		WSActionManager am = getWorkspace().getActionManager();
		menu.add(new FJMenuItem(am.getInspectGenesAction()));
		menu.add(new FJMenuItem(am.getEditGenesAction()));
		menu.add(new FJMenuItem(am.getExportGenesAction()));
		menu.addSeparator();
		menu.add(new FJMenuItem(am.getEnrichmentAnalysisAction()));
		return menu;
	}

	private boolean areSiblings(int target, int anchor) {
		ParameterSetTreeRow targetRow = getModel().getRowAt(target);
		ParameterSetTreeRow anchorRow = getModel().getRowAt(anchor);
		// Parents are compared by reference, so rows count as siblings only when they share the
		// same parent object.
		return (targetRow.getParent() == anchorRow.getParent());
	}

	private boolean sameSample(int target, int anchor) {
		// Gives the same answer as areSiblings, so shift selection tests parentage alone.
		return (areSiblings(target, anchor) );
	}

	boolean isSelected(int row)
	{
		// Linear scan over the selected indices.
		for (int r : getSelectedRows())
			if (r == row)
				return true;
		return false;
	}

	/**
	 *
	 * @return true if tree may be expanded or collapsed
	 */
	public final boolean doExpandToggle(MouseEvent me)
	{
		boolean doExpand = false;
		int row = rowAtPoint(me.getPoint());
		int col = columnAtPoint(me.getPoint());

		if (row < 0)
		{
			return(false);
		}
		// Reads the clicked cell straight from the model; only a tree-row cell can be toggled.
		Object val = getModel().getValueAt(row,col);
		ParameterSetTreeRow trow = null;
		if (val == null || !(val instanceof ParameterSetTreeRow))
		{
			return(false);
		}
		 trow = (ParameterSetTreeRow)val;
		 doExpand = true;

		if (doExpand)
		{
			// Passes the inverse of the current state, so an expanded row collapses and a
			// collapsed one expands.
			collapseRow(!(trow.isExpanded()),trow);
		}
		return true;
	}	

	/**
	 * Sets the expanded state of this row
	 * @param expanded
	 */
	public void collapseRow(boolean expanded, ParameterSetTreeRow tree) {

		// The flag is the new expanded state: true expands, false collapses. The parameter view is
		// invalidated even when tree is null.
		if (tree != null )
			tree.setExpanded(expanded);

		getWorkspace().getParameterView().inval();
	}

	public List<ParameterSetInterface> getSelectedParameterSets() {
		List<ParameterSetInterface> selectedParameterSets = new ArrayList<ParameterSetInterface>();
        ParameterSetTreeTableModel model = getModel();


        int[] selectedRows = getSelectedRows();

        // Follows selection order, skipping rows the model can't resolve and nodes that are not
        // ParameterSetInterface; an empty selection gives an empty new list.
        for (int i = 0 ; i < selectedRows.length; i++){
        	ParameterSetTreeRow str = model.getRowAt(selectedRows[i]);
        	if (str == null) continue;
        	Object obj = str.getParameterRow();
        	if (obj instanceof ParameterSetInterface){
        		selectedParameterSets.add((ParameterSetInterface) obj);
        	}
        }
				return selectedParameterSets;
	}
	
	public List<ParameterSetCollection> getSelectedParameterSetCollections() {
        List<ParameterSetCollection> selectedParameterSetCollections = new ArrayList<ParameterSetCollection>();
        ParameterSetTreeTableModel model = getModel();

        int[] selectedRows = getSelectedRows();

        // Same scan as getSelectedParameterSets, but it keeps only ParameterSetCollection nodes.
        for (int i = 0 ; i < selectedRows.length; i++){
        	ParameterSetTreeRow str = model.getRowAt(selectedRows[i]);
        	if (str == null) continue;
        	Object obj = str.getParameterRow();
        	if (obj instanceof ParameterSetCollection){
        		selectedParameterSetCollections.add((ParameterSetCollection) obj);
        	}
        }
		return selectedParameterSetCollections;
	}

	/**
	 * Transfer handler for DnD
	 */
	class ParameterSetTreeTransferHandler extends TransferHandler
	{
		private static final long serialVersionUID = 1L;

		public boolean canImport(TransferHandler.TransferSupport info)
		{
			// Only data offered in the PNodeList flavor can be imported.
			return info.isDataFlavorSupported(pNodeListFlavor);
		}

		public int getSourceActions(JComponent c) {
			return TransferHandler.COPY_OR_MOVE;
		}

		public Transferable createTransferable(JComponent c)
		{
			// Captures the selection at the moment the drag starts.
			return new PNodeList(getSelectedParameterSets(), getSelectedParameterSetCollections());
		}

		/**
		 * Nothing happens after an export, whatever the action.
		 */
		public void exportDone(JComponent source, Transferable data, int action){
		}
	}

	/**
	 * Transferable carrying the selected parameter sets and parameter set collections
	 */
	class PNodeList implements Transferable{

		/**
		 * The lists are filled by copying at construction, so later selection changes do not alter
		 * the payload.
		 */
		List<ParameterSetInterface> parameterSets = new ArrayList<ParameterSetInterface>();
		List<ParameterSetCollection> parameterSetCollections = new ArrayList<ParameterSetCollection>();
		Workspace ws;

		public PNodeList(List<ParameterSetInterface> pSetList, List<ParameterSetCollection> pSetCollectionList){

			this.parameterSets.addAll(pSetList);
			this.parameterSetCollections.addAll(pSetCollectionList);
			ws = getWorkspace();
		}


		//Begin Transferable API
		public DataFlavor [] getTransferDataFlavors(){
			return new DataFlavor [] {pNodeListFlavor};
		}
		public boolean isDataFlavorSupported(DataFlavor flavor){
			return flavor.equals(pNodeListFlavor);
		}

		public Object getTransferData(DataFlavor flavor)
		throws UnsupportedFlavorException, IOException
		{
			// Returns the list itself for its own flavor and null for any other, without throwing.
			if (flavor.equals(pNodeListFlavor))
				return this;
			return null;
		}

		public List<ParameterSetInterface> getParameterSets()
		{
			return parameterSets;
		}
		
		public List<ParameterSetCollection> getParameterSetCollections()
		{
			return parameterSetCollections;
		}

		public Workspace getWs() {
			return ws;
		}
		
		public boolean contains(ParameterSetCollection pSetCollection){
			// Membership uses the elements' equals.
			return parameterSetCollections.contains(pSetCollection);
		}
		
		public boolean contains(ParameterSetInterface pSet){
			return parameterSets.contains(pSet);
		}

	}

	/**
	 * Kept apart from fLastPoint and read or written only through this setter and getter.
	 */
	private Point lastPoint; //starting point

    /**
     * Sets last drag Point.
     *
     * @param lastPoint The lastPoint to set.
     */
    public void setLastPoint(Point lastPoint) {
        this.lastPoint = lastPoint;
    }

    /**
     * Gets last Drag Point.
     *
     * @return Returns the lastPoint.
     */
    public Point getLastPoint() {
        return lastPoint;
    }

	private DragSource fDragSource;

	private STreeTable.LDragSourceListener fLdragSourceListener;

	protected static Cursor sRejectCursor, sAcceptCursor;
    /**
     * Drag-image state; each field is read and written only through its getter and setter.
     */
    protected BufferedImage fGhostImage = null;
    protected Rectangle2D fLastGhostRect = null;
	private Point fLastPoint = new Point();

	protected Point fDragOffset = new Point();

	/**
	 * Return ghosted image being dragged
	 * @return
	 */
	public BufferedImage getGhostImage() {
        return fGhostImage;
    }

	public Point getDragOffset() {
        return fDragOffset;
    }

    public void setGhostImage(BufferedImage ghostImage) {
        fGhostImage = ghostImage;
    }

    public Rectangle2D getLastGhostRect() {
        return fLastGhostRect;
    }

    public void setLastGhostRect(Rectangle2D rect) {
        fLastGhostRect = rect;
    }

    public boolean okToDropEvent(DropTargetDragEvent dtde) {
		// Marks the row under the drag location as the drop target, or null off the rows, and
		// accepts every event.
		ParameterSetTreeRow tree = targetTreeFromPoint(dtde.getLocation());
		setDropTargetTree(tree);
		return true;
	}
}
