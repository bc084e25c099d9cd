/*
 * A Swing table that lists the current template's column specs, lets the user edit column 4, and
 * reorders rows by dragging them. The table acts as its own drag source: a drag puts the pressed
 * row's index on the transfer as text, and while the pointer moves it tracks an insertion row and
 * auto-scrolls the enclosing scroll pane near its edges. Its inner column model builds six columns
 * and hides the last one unless the current template's iteration is panel or keyword. Delete keys,
 * double clicks, right clicks and selection changes are all passed on to the editor and its action
 * manager.
 */
package com.zaldaza.fensaza.application.teditor.view;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.dialog.ColumnInfoDialog;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class TEditorTable extends JTable implements
		DragGestureListener, DragSourceListener, TableModelListener,
		CellEditorListener {
	private static final long serialVersionUID = 1L;
	static final Color SELECTED_BACKGROUND = new Color(0xf0, 0xf0, 0xc8);
	static final Color UNSELECTED_BACKGROUND = Color.WHITE;
	static final Font kSmallFont = FontUtil.SansSerif9;
	/**
	 * The only editable column; editingStopped always writes the edited text back to this column.
	 */
	static final int EDITABLE_COL = 4;
	private final DragSource dragSource;
	/**
	 * Time in milliseconds when the pointer entered the bottom scroll zone during a drag, or 0
	 * when it is outside that zone.
	 */
	private long inBottomSince = 0;
	private long inTopSince = 0;
	/**
	 * While auto-scrolling, the time since this sets the step size; 0 means the next step is a
	 * fixed 5 pixels.
	 */
	private long lastMove = 0; // when last moved rows during scrolling

	@SuppressWarnings("hiding")
	private final TEditorModel fRightListModel;
	private final TEditor editor;
	private final TEditorCellRenderer fTETemplateRenderer;
	/**
	 * Row under the drag pointer, or -1 when no drag is over the table.
	 */
	private int fInsertAt = -1;

	public TEditorTable(TEditor editor) {
		this.editor = editor;
		fRightListModel = new TEditorModel(editor);
		fRightListModel.addTableModelListener(this);
		// The model must be set before the column model is built, because the column model's
		// constructor reads column names from it.
		setModel(fRightListModel);

		dragSource = new DragSource();
		dragSource
				.createDefaultDragGestureRecognizer(this,
						DnDConstants.ACTION_MOVE, this);

		fTETemplateRenderer = new TEditorCellRenderer(editor);

		// Delete and Backspace both map to the "delete" action that addListeners binds to the
		// editor's row delete.
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
				"delete");
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0),
				"delete");
		addListeners();
		getTableHeader().setReorderingAllowed(false);
		setShowHorizontalLines(true);
		setShowVerticalLines(true);
		setGridColor(Color.lightGray);
		setShowGrid(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setRowSelectionAllowed(true);
		setFont(kSmallFont);
		TEditorColumnModel cm = new TEditorColumnModel();
		setColumnModel(cm);
		// The column model reports six columns only for panel or keyword iterations, so these
		// widths are skipped otherwise.
		if (cm.getColumnCount() >= 6) {
			cm.getColumn(5).setPreferredWidth(50);
			cm.getColumn(4).setPreferredWidth(200);
			cm.getColumn(3).setPreferredWidth(200);
			cm.getColumn(2).setPreferredWidth(200);
			cm.getColumn(1).setPreferredWidth(200);
			cm.getColumn(0).setPreferredWidth(60);
			cm.getColumn(0).setMaxWidth(60);
			cm.getColumn(0).setMinWidth(60);
		}
		setRowHeight(32);
		// end editing when the table loses focus
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	private void addListeners() {
		getActionMap().put("delete", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				editor.doRowDelete();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent ev) {
				// A double click opens the column info dialog only when a row is selected.
				if (ev.getClickCount() == 2 && getSelectedRow() >= 0) {
					ColumnInfoDialog.show(editor, false);
				}
			}

			@Override
			public void mousePressed(MouseEvent event) {
				if (event.isConsumed()) {
					return;
				}
				// A right click is consumed here, so any later listener that checks isConsumed
				// leaves it alone.
				if (SwingUtil.isRightClick(event)) {
					doRightClick(event);
					event.consume();
				}
			}
		});
		getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						// Every selection change refreshes the enabled state of the actions, and
						// the info button is enabled only while some row is selected.
						editor.getActionManager().adjust();
						if (editor.getInfoButton() != null)
							editor.getInfoButton().setEnabled(
									getSelectedRow() != -1);

					}
				});

	}

	public TEditorModel getRightListModel() {
		return fRightListModel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return fTETemplateRenderer;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return col == EDITABLE_COL;
	}

	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		boolean ans = super.editCellAt(row, column, e);
		if (column == EDITABLE_COL) {
			// The field is reloaded from the model and fully selected, so typed text replaces the
			// old value.
			JTextField tf = (JTextField) getEditorComponent();
			if (tf != null) {
				tf.setText("" + getModel().getValueAt(row, column));
				tf.selectAll();
			}
		}
		return ans;
	}

	@Override
	public boolean editCellAt(int row, int column) {
		boolean ans = super.editCellAt(row, column);
		if (column == EDITABLE_COL) {
			JTextField tf = (JTextField) getEditorComponent();
			tf.setText("" + getModel().getValueAt(row, column));
		}
		return ans;
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// The row is saved first, because the superclass call removes the editor and resets
		// editingRow to -1.
		int editingRow = this.editingRow;
		super.editingStopped(e);
		Object src = e.getSource();
		if (src instanceof CellEditor) {
			CellEditor ce = (CellEditor) src;
			int col = EDITABLE_COL;
			String str = ce.getCellEditorValue().toString();
			getModel().setValueAt(str, editingRow, col);
		}
	}

	/**
	 * Builds one spec per selected row, in ascending row order; with no selection the list is
	 * empty.
	 */
	public ColumnSpecList getColumnSpecs() {
		int[] rows = getSelectedRows();
		TEditorModel model = getRightListModel();
		ColumnSpecList specs = new ColumnSpecList();
		for (int row : rows) {
			specs.add(model.getColSpecAt(row));
		}
		return specs;
	}

	// ------------------from DragGestureListener interface
	@Override
	public void dragGestureRecognized(DragGestureEvent evt) {
		// Resets the scroll timers so auto-scrolling from an earlier drag does not carry over.
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
		int index = rowAtPoint(evt.getDragOrigin());
		// A drag starts only over a row; the row index, as text, is what TEditorTableDropTarget
		// parses to reorder the columns.
		if (index != -1) {
			dragSource.startDrag(evt, DragSource.DefaultMoveDrop, null,
					new Point(0, 0), new StringSelection("" + index), this);
		}

	}
	// ------------------from DragSourceListener interface

	@Override
	public void dragEnter(DragSourceDragEvent e) {
		clearInsertionPoint();
	}

	private void clearInsertionPoint() {
		fInsertAt = -1;
	}

	private void setInsertionPoint(int at) {
		fInsertAt = at;
	}

	public int getInsertionPoint() {
		return fInsertAt;
	}

	@Override
	public void dragOver(DragSourceDragEvent e) {
		// Now what is our row index?

		JScrollPane scrollPane = editor.getScrollPane();
		// Convert the screen point to the table's coordinate system.
		Point currPos = e.getLocation();
		SwingUtilities.convertPointFromScreen(currPos, this);

		// With 32-pixel rows the point moves up 16 pixels: at y=50, which is inside row 1, the
		// test point is 34, giving row 1; at y=70, in the top half of row 2, it is 54, still row
		// 1; above the middle of row 0 it is negative and gives -1.
		currPos.y -= getRowHeight() / 2; // rowAtPoint gives row below point if
											// over
		// bottom half of given row - work around that

		int index = rowAtPoint(currPos);
		// Remember the row under the cursor as the insertion point.
		setInsertionPoint(index);
		repaint();
		// ---------------------- possibly scroll the table up or
		// down-------------
		currPos = new Point(0, 0);
		SwingUtilities.convertPointToScreen(currPos, scrollPane);
		// Pointer distance from the top edge of the scroll pane, in screen coordinates.
		double dist = e.getLocation().getY() - currPos.getY();
		double height = scrollPane.getHeight();
		// The top zone is 58 pixels tall; scrolling starts only after the pointer has stayed there
		// for more than one second.
		if (dist >= 0 && dist < 58.0) {
			if (inTopSince == 0) {
				lastMove = 0;
				inTopSince = System.currentTimeMillis();
			} else {
				if (System.currentTimeMillis() - inTopSince > 1000) {
					Point viewPoint = scrollPane.getViewport().getViewPosition();
					// The first step is 5 pixels; after that the step is the milliseconds since
					// the last move divided by 5, so a 100 ms gap scrolls 20 pixels.
					long moveStep = (lastMove == 0) ? 5
							: (System.currentTimeMillis() - lastMove) / 5;
					viewPoint.y -= moveStep;
					// The view stops at the top, and lastMove is not updated, so the step keeps
					// growing while the view is pinned at 0.
					if (viewPoint.y < 0) {
						viewPoint.y = 0;
					} else
						lastMove = System.currentTimeMillis();
					scrollPane.getViewport().setViewPosition(viewPoint);

				}
			}
			inBottomSince = 0;
		} else if (dist <= height && dist > height - 70.0) {
			if (inBottomSince == 0) {
				lastMove = 0;
				inBottomSince = System.currentTimeMillis();
			} else {
				if (System.currentTimeMillis() - inBottomSince > 1000) {
					Point viewPoint = scrollPane.getViewport().getViewPosition();
					long moveStep = (lastMove == 0) ? 5
							: (System.currentTimeMillis() - lastMove) / 5;
					viewPoint.y += moveStep;
					// The view moves down only while the visible area would still end above the
					// bottom of the view, so it never scrolls past the last row.
					if (scrollPane.getViewport().getHeight() + viewPoint.y < scrollPane.getViewport().getViewSize()
							.getHeight()) {

						lastMove = System.currentTimeMillis();
						scrollPane.getViewport().setViewPosition(viewPoint);
					}

				}
			}
			inTopSince = 0;
		} else {
			// Outside both zones every timer is cleared, so going back into a zone starts a fresh
			// one-second wait.
			lastMove = 0;
			inBottomSince = 0;
			inTopSince = 0;
		}
	}

	@Override
	public void dragExit(DragSourceEvent e) {
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
		clearInsertionPoint();

	}

	@Override
	public void dropActionChanged(DragSourceDragEvent e) {
		autocalc();
	}

	@Override
	public void dragDropEnd(DragSourceDropEvent dsde) {
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
		clearInsertionPoint();
		repaint();
	}

	// ----------------------------- end DragSourceListener

	public void iterationChanged(Iteration tblIteration) {
		// The iteration column only exists when six columns are shown.
		if (getColumnModel().getColumnCount() < 6) {
			return;
		}
		TableColumn itCol = getColumnModel().getColumn(5);
		int iWidth = 0;
		// The width is 0 unless the iteration is panel (36) or key (150); if both are true, the
		// key width wins.
		if (tblIteration.isPanelIteration())
			iWidth = 36;
		if (tblIteration.isKeyIteration())
			iWidth = 150;
		itCol.setMaxWidth(iWidth);
		itCol.setWidth(iWidth);
		autocalc();
	}

	public void autocalc() {
		TEditorColumnModel cm = (TEditorColumnModel) getColumnModel();
		// getGraphics is null while the table is not displayable, and then widths are left as they
		// are.
		Graphics g = getGraphics();
		if (g != null)
			cm.autocalcWidths(g.getFontMetrics());
	}

	private void doRightClick(MouseEvent event) {
		FJAction[] actions = editor.getActionManager().getRightClickActions();
		if (actions == null)
			return;
		FJPopupMenu menu = new FJPopupMenu();
		for (FJAction action : actions) {
			if (action == null) {
				// A null entry in the action array stands for a separator.
				menu.add(new JSeparator());

			} else {
				menu.add(new FJMenuItem(action));
			}
		}
		try {
			menu.show(TEditorTable.this, event.getX(), event.getY());
		} catch (IllegalComponentStateException ex) {
			// menu popped up while program not visible. OK
		}
	}

	/**
	 * Column model that always adds six columns but reports one fewer unless the iteration is
	 * panel or keyword, which hides the last column. getColumnCount reads the editor's current
	 * template, so one must exist whenever the model is queried, including during addColumn in
	 * this constructor.
	 */
	class TEditorColumnModel extends DefaultTableColumnModel {
		private static final long serialVersionUID = 1L;

		TEditorColumnModel() {
			TEditorModel model = (TEditorModel) getModel();
			for (int i = 0; i < 6; ++i) {
				TableColumn col = new TableColumn();
				col.setHeaderValue(model.getColumnName(i));
				addColumn(col);
				if (i == 0) {
					col.setMaxWidth(60);
				}

			}
		}

		/**
		 * Each column's preferred width is its widest header or cell text plus 12 pixels, and
		 * column 0 gets another 60. TableColumn limits the preferred width to the column's
		 * maximum, so column 0 stays at 60: text 40 pixels wide gives 112, which becomes 60.
		 */
		void autocalcWidths(FontMetrics fm) {
			if (fm == null)
				return;
			int cols = getColumnCount();
			TableModel model = fRightListModel;
			int rows = model.getRowCount();

			for (int c = 0; c < cols; ++c) {
				int w = 0;
				TableColumn col = getColumn(c);
				Object header = col.getHeaderValue();
				w = fm.stringWidth("" + header);
				for (int r = 0; r < rows; ++r) {
					Object value = model.getValueAt(r, c);
					w = Math.max(w, 0 + fm.stringWidth("" + value));
				}
				if (c == 0) {
					w += 60;
				}
				w += 12;
				col.setPreferredWidth(w);
			}
		}

		@Override
		public int getColumnCount() {
			int count = getModel().getColumnCount();

			IterationType iteration_type = editor.getCurTemplate()
					.getIteration().getIterationType();

			// if it's not a panel or keyword iteration, then don't show last
			// column
			if (iteration_type == IterationType.PANEL
					|| iteration_type == IterationType.KEYWORD) {
				return count;
			} else {
				return count - 1;
			}

		}
	} // end TEditorColumnModel
}
