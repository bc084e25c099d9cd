/*
 * Shows one row per parameter of the controller's comparison node and turns clicks into node and
 * controller calls. Each row is painted by its own FigRenderer label, and also by a per-row
 * checkbox in column 0 when graphs are not drawn in the table. getCellRenderer creates these
 * lazily by model row, and getTableCellRendererComponent and mouseClicked index the same two
 * lists, so a row's renderer must exist before that row is painted or clicked. A left click
 * toggles a parameter in the node's multivariate set and recalculates, and a non-left click on a
 * row or header opens a popup of controller actions.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonAction;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonCheckboxAction;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonCommand;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Acts as its own cell renderer, as the mouse listener for both the body and the header, and as a
 * drag gesture listener whose callback does nothing.
 */
public class ComparisonTable extends JTable implements DragGestureListener, MouseListener, StringDefs, TableCellRenderer {
	private static final long serialVersionUID = 1L;

	private final ComparisonController fController;

	/**
	 * Indexed by model row, that is, by the parameter's position in the node's getParameterNames
	 * list; only getCellRenderer adds to it.
	 */
	private final List<FigRenderer> fFigRenderers = new ArrayList<FigRenderer>();
	/**
	 * Uses the same indexing as fFigRenderers, but stays empty while gIncludeGraphInTable is true.
	 */
	private final List<FJCheckBox> fGraphCheckboxes = new ArrayList<FJCheckBox>();
	public static final int defaultRowHeight = 30;
	private static final Font labelFont = new Font("Arial", Font.BOLD, 11);

	public ComparisonTable(ComparisonController pController, TableModel dm, TableColumnModel cm) {
		super(dm, cm);

		fController = pController;
		addMouseListener(this);
		getTableHeader().addMouseListener(this);
		DragSource ds = new DragSource();
		ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);

		// Delete and Backspace map to the same "delete" key, so whatever action is bound to that
		// key in the action map handles either one.
		this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");
		this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "delete");

		setShowHorizontalLines(true);
		setShowGrid(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getSelectionModel().addListSelectionListener(this);
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(false);
		setCellSelectionEnabled(false);

		ComparisonNode comparisonNode = pController.getComparisonNode();

		// In graph mode the rows must fit the chart: a chart height of 100 gives rows 103 pixels
		// tall. Without a node the graph-mode fallback is 72, and without graphs it is 30.
		int height = ComparisonTableModel.gIncludeGraphInTable ? 72 : defaultRowHeight;
		if (ComparisonTableModel.gIncludeGraphInTable && comparisonNode != null) {
			height = comparisonNode.getChartHeight() + 3;
		}
		setRowHeight(height);

		setGridColor(Color.gray);
		// The header is 60 pixels tall, at the columns' total width at construction time.
		getTableHeader().setPreferredSize(new Dimension(getColumnModel().getTotalColumnWidth(), 60));
		JTableHeader jth = getTableHeader();
		TableCellRenderer cr = jth.getDefaultRenderer();
		jth.setDefaultRenderer(new MyTableHeaderRenderer(cr));
	}

	/**
	 * Keeps the existing header renderer and only restyles its output: JLabel results get bold
	 * 11-point Arial and are centred, and other components pass through unchanged.
	 */
	class MyTableHeaderRenderer extends JLabel implements TableCellRenderer {
		private TableCellRenderer delegate;

		public MyTableHeaderRenderer(TableCellRenderer delegate) {
			this.delegate = delegate;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (c instanceof JLabel) {
				JLabel lc = (JLabel) c;
				lc.setFont(labelFont);
				lc.setHorizontalAlignment(CENTER);
			}
			return c;
		}
	}

	private ComparisonNode getComparisonNode() {
		return fController.getComparisonNode();
	}

	/**
	 * After this, getCellRenderer must run again for every row before painting or clicking, since
	 * both of those index these lists by row.
	 */
	public void resetFigRenderers() {
		fFigRenderers.clear();
		fGraphCheckboxes.clear();

	}

	/**
	 * Grows the renderer and checkbox lists until they cover the given row, so it must be called
	 * for every row before painting or clicking. The view row is converted to a model row, and
	 * the returned renderer is always this table.
	 */
	public TableCellRenderer getCellRenderer(int rowv, int colv) {

		FigRenderer armageddonRender = null;

		List<String> multiParams = getComparisonNode().getMultivariateParameterNames();
		// Each pass reads the parameter at the list's current size, so every renderer matches
		// the parameter at its own index.
		int modelRow = convertRowIndexToModel(rowv);
		// With 2 renderers cached and model row 4 requested, the loop builds entries 2, 3 and 4.
		// Each entry starts highlighted if its parameter is already in the multivariate list.
		while (fFigRenderers.size() <= modelRow) {
			armageddonRender = new FigRenderer();
			String parameterName = getComparisonNode().getParameterNames().get(fFigRenderers.size());
			armageddonRender.setText(parameterName);
			boolean rowSelected = multiParams.contains(parameterName);
			armageddonRender.setRowSelected(rowSelected);
			fFigRenderers.add(armageddonRender);

			if (!ComparisonTableModel.gIncludeGraphInTable) {
				FJCheckBox checkbox = new FJCheckBox(new ComparisonCheckboxAction(ComparisonCommand.SHOW_GRAPH,
						fController, parameterName));
				checkbox.setBackground(Color.white);
				checkbox.setText("");
				// The checkbox starts checked when the parameter is already graphed, and clicking
				// it runs the SHOW_GRAPH action for that parameter.
				checkbox.setSelected(getComparisonNode().getGraphedParameterNames().contains(parameterName));
				fGraphCheckboxes.add(checkbox);
			}
		}
		return this;

	}

	public void dragGestureRecognized(DragGestureEvent e) {
	}

	private void headerMouseClicked(MouseEvent e) {
		// the column popup is shown only for non-left clicks
		boolean left = e.getButton() == MouseEvent.NOBUTTON || e.getButton() == MouseEvent.BUTTON1;
		if (left)
			return;

		int colv = columnAtPoint(e.getPoint());
		if (colv < 0)
			return;

		int column = colv;
		// The popup actions are chosen by the column's identifier, which must be a String, not by
		// its header text.
		String identifier = (String) getColumnModel().getColumn(column).getIdentifier();
		
        FJPopupMenu popup = new FJPopupMenu();
		ComparisonAction[] actions = fController.getComparisonActionManager().getColumnPopupActions(identifier);
		for (ComparisonAction a : actions) {
			popup.add(new FJMenuItem(a));
		}
		
        int x = e.getX();
        int y = e.getY();
		popup.show(e.getComponent(), x, y);
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == getTableHeader()) {
			headerMouseClicked(e);
			return;
		}
		int rowv = rowAtPoint(e.getPoint());
		int row = convertRowIndexToModel(rowv);

		ComparisonNode comparisonNode = getComparisonNode();

		int colv = columnAtPoint(e.getPoint());
		if (colv < 0)
			return;

		// The parameter is looked up by model index, so sorting the view does not change which
		// parameter a click hits.
		String parameterName = fController.getComparisonNode().getParameterNames().get(row);
		if (parameterName == null)
			return;

		// In checkbox mode, a click with any button in column 0 goes to the row's checkbox and
		// fires its SHOW_GRAPH action instead of toggling the multivariate selection.
		if (!ComparisonTableModel.gIncludeGraphInTable && colv == 0) {
			fGraphCheckboxes.get(row).doClick();
			return;
		}

		boolean leftClick = e.getButton() == MouseEvent.NOBUTTON || e.getButton() == MouseEvent.BUTTON1;
		if (!leftClick) {
			FJPopupMenu popup = new FJPopupMenu();
			ComparisonAction[] actions = fController.getComparisonActionManager().getParameterPopupActions(
					parameterName);
			for (ComparisonAction a : actions) {
				popup.add(new FJMenuItem(a));
			}
			
			int x = e.getX();
	        int y = e.getY();
	        popup.show(e.getComponent(), x, y);
	        
		} else {

			// The renderer's flag is what FigRenderer paints as the yellow highlight. Flipping it
			// together with the node's multivariate list keeps the screen and the node in step.
			int index = getComparisonNode().indexOfParameter(parameterName);
			if (index >= 0) {
				FigRenderer fv = fFigRenderers.get(index);
				fv.setRowSelected(!fv.isRowSelected());
				if (fv.isRowSelected())
					comparisonNode.addMultivariateParameter(parameterName);
				else
					comparisonNode.removeMultivariateParameter(parameterName);

				// When the node can calculate, the controller is told first and evalMultivariate
				// runs after it; otherwise only the summary is refreshed.
				if (comparisonNode.canCalculateMultivariate()) {
					fController.calculatingMultivariate();
					comparisonNode.evalMultivariate();
				}
				else {
					fController.refreshMultivariateSummary();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Matches by substring of the header text in view column order and returns the first hit, or
	 * null if none matches. A null header becomes the text "null" before matching.
	 */
	public TableColumn findColumn(String name) {
		TableColumnModel columnModel = getColumnModel();
		for (int ii = 0; ii < columnModel.getColumnCount(); ++ii) {
			TableColumn column = columnModel.getColumn(ii);
			String header = "" + column.getHeaderValue();
			if (header.contains(name))
				return column;
		}
		return null;
	}

	/**
	 * Draws a black rectangle at the table's bounds on top of the normal printed output.
	 */
	public void print(Graphics gg) {
		super.print(gg);
		gg.setColor(Color.black);
		gg.drawRect(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Every column except the parameter-name column counts as numeric and is right-aligned.
	 */
	private boolean isNumericalColumn(String columnName) {
		return !columnName.equals(Parameter.lookup());
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		int rrr = convertRowIndexToModel(row);
		// Returns no component for rows that getCellRenderer has not yet reached.
		if (rrr >= fFigRenderers.size())
			return null;

		if (column == 0 && !ComparisonTableModel.gIncludeGraphInTable) {
			return fGraphCheckboxes.get(rrr);
		}

		String columnName = (String) getColumnModel().getColumn(column).getIdentifier();
		if (isNumericalColumn(columnName))
			fFigRenderers.get(rrr).setHorizontalAlignment(SwingConstants.RIGHT);
		else
			fFigRenderers.get(rrr).setHorizontalAlignment(SwingConstants.LEFT);
		// One renderer serves all columns of a row, so its alignment and value are reset on every
		// call, just before it is returned and painted.
		fFigRenderers.get(rrr).setObject(value);
		return fFigRenderers.get(rrr);
	}
}
