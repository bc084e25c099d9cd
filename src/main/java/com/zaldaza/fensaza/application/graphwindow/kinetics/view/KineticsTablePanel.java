/*
 * Shows one row per timeslice of the controller's kinetics node and one column per kinetics
 * statistic, in a scrolling read-only table. The table model is built in the constructor and
 * refilled by install, each time from the node's current set of timeslices. A shared renderer
 * colours the first column by timeslice. Mouse clicks are forwarded to the matching figure in the
 * controller's foreground list. Typed delete keys remove the selected timeslices after a
 * confirmation and then re-evaluate the controller.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStat;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTimeslice;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.stat;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.ribbon.view.FJSquareColorIcon;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Overview <br>
 * PURPOSE: To manage the display in the kinetics footer
 * 
 */
public class KineticsTablePanel extends AbstractOptionPanel implements
		KeyListener {
	private static final long serialVersionUID = 1L; // for serializable
														// classes
	protected static final AlphaComposite alphaComposite = AlphaComposite
			.getInstance(AlphaComposite.SRC_OVER, 0.4f);
	/**
	 * Dictionary key for the confirmation text shown before the selected timeslices are deleted.
	 */
	private static final DictKey DelMsg = new DictKey(
			"plat.kin.tablepanel.deletemsg");

	private JTable fTable;
	/**
	 * Preferred height in pixels that createTableComponents gives the scroll pane.
	 */
	private static final int PANEL_HEIGHT = 110;

	KineticsController fController;
	private DefaultTableModel fTableModel;

	public KineticsTablePanel(KineticsController kin) {
		super(new stat());
		setLayout(new BorderLayout());
		this.fController = kin;

		// This call needs fController set first, because it fills the table from the controller's
		// kinetics node.
		createTableComponents();
	}

	protected KineticsController getKineticsController() {
		return fController;
	}

	/**
	 * One renderer serves every cell, and DefaultTableCellRenderer hands back the same label on
	 * each call. That is why the branch for the other columns must undo the icon, colour and
	 * alignment that a first-column cell set.
	 */
	TableCellRenderer renderer = new DefaultTableCellRenderer() {

		private static final long serialVersionUID = 1L; // for serializable
															// classes

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			JLabel c = (JLabel) super.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
			c.setFont(FontManager.getRelativeFont(-1));
			// The cell text is looked up as a timeslice name for every column, but the result is
			// only used in column 0.
			String name = value.toString();
			Timeslice timeslice = getKineticsController().getKineticsNode()
					.getTimeslice(name);
			if (column == 0) {
				if (timeslice != null) {
					c.setForeground(timeslice.getColor());
					FJSquareColorIcon icon = new FJSquareColorIcon(
							timeslice.getColor());
					icon.setDimension(new Dimension(BoxConstants.SPACE10));
					c.setIcon(icon);
					c.setHorizontalAlignment(SwingConstants.LEFT);
					// The all-events timeslice shows the localised all-events label instead of its
					// stored name.
					c.setText(timeslice.isAllEvents() ? KineticsNode.ALL_EVENTS
							.lookup() : name);
				}
			} else {
				c.setIcon(null);
				c.setForeground(Color.black);
				c.setHorizontalAlignment(SwingConstants.RIGHT);
				c.setHorizontalTextPosition(SwingConstants.RIGHT);
			}

			if (isSelected) {
				c.setBackground(ColorUtil.defocusedHighlightGrey);
			} else {
				c.setBackground(ColorUtil.myLtGray);
			}
			return c;
		}

	};

	/*
	 * create the table components
	 */
	private void createTableComponents() {
		// Starts with the statistic names as headers and two empty rows; fillTableContents at the
		// end of this method replaces both. Every cell reports itself not editable, so the table
		// is view-only.
		fTableModel = new DefaultTableModel(KineticsStat.KINETICS_STATISTICS, 2) {
			private static final long serialVersionUID = 1L; // for
																// serializable
																// classes

			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}
		};
		DefaultTableColumnModel columnModel = new DefaultTableColumnModel() {
			private static final long serialVersionUID = 1L; // for serializable
																// classes

			public void moveColumn(int fromCol, int toCol) {
				int to = toCol;
				// Keeps the first column in place: dragging column 0 to, say, index 3 becomes
				// moveColumn(0, 0). Other columns move as asked.
				if (fromCol == 0) {
					to = 0;
				}
				super.moveColumn(fromCol, to);
			}
		};
		fTable = new JTable(fTableModel);
		// The panel itself receives the keys typed in the table; see keyTyped.
		fTable.addKeyListener(this);
		fTable.setBackground(Color.lightGray);
		fTable.setColumnModel(columnModel);
		fTable.setDefaultRenderer(Object.class, renderer);
		fTable.setShowHorizontalLines(true);
		fTable.setShowGrid(true);
		fTable.setRowSelectionAllowed(true);
		fTable.setFont(FontUtil.SansSerif9);
		fTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		fTable.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {

				int row = fTable.rowAtPoint(e.getPoint());
				// Row 0 has no matching figure, so clicks there are ignored. Row r maps to figure
				// r - 1 of the foreground list.
				if (row == 0) {
					// no way to select "All events" in the plot
					return;
				}
				FigList figs = getKineticsController().getForegroundFigList();
				try {
					Fig a = figs.get(row - 1);
					if (a instanceof FigTimeslice) {
						FigTimeslice t = (FigTimeslice) a;
						t.mouseClicked(e);
					}
				} catch (IndexOutOfBoundsException ioobe) {
					// An index outside the foreground list is logged and the click is dropped.
					Log.error(ioobe);
				}
			}

		});

		JScrollPane scrollPane = new JScrollPane(fTable);
		scrollPane.setPreferredSize(new Dimension(50, PANEL_HEIGHT));
		add(scrollPane, BorderLayout.CENTER);

		fTable.setBackground(Color.white);
		fTable.setOpaque(true);
		// Fills the model now so the panel shows data as soon as it is built.
		fillTableContents();
	}

	/**
	 * Rebuilds the data vector from the node's current timeslices. The headers are the statistics'
	 * presentation names, and cell [j][i] is the text of timeslice j's value for statistic i. Each
	 * column walks a fresh iterator of the same set, so row j is the same timeslice in every
	 * column as long as the set does not change during the fill. With no timeslices the table gets
	 * headers and zero rows.
	 */
	private void fillTableContents() {
		Set<Timeslice> allTimeslices = getKineticsController()
				.getKineticsNode().getTimeslices();
		int numRows = allTimeslices.size();

		int numColumns = Statistic.KINETICS_STATISTICS.length;
		Object[] columnNames = new Object[numColumns];
		Object[][] rows = new Object[numRows][numColumns + 1];

		for (int i = 0; i < numColumns; i++) {
			Statistic stat = Statistic.KINETICS_STATISTICS[i];
			columnNames[i] = stat.getPresentationName();

			Iterator<Timeslice> it = allTimeslices.iterator();
			for (int j = 0; j < numRows; j++) {
				Timeslice timeslice = it.next();
				// Concatenating with "" turns the statistic into text, so a null value comes out
				// as "null".
				String statValue = ""
						+ timeslice
								.getStatistic(Statistic.KINETICS_STATISTICS[i]);
				rows[j][i] = statValue;
			}
		}

		// setDataVector replaces both the rows and the headers and notifies the table.
		fTableModel.setDataVector(rows, columnNames);

	}

	public final void keyTyped(KeyEvent e) {
		// Deletes the selection on backspace (8), delete (127) or character 12; other keys do
		// nothing.
		if (e.getKeyChar() == 12 || e.getKeyChar() == 127 || e.getKeyChar() == 8) {
			deleteSelection();
		}
	}

	public void keyPressed(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {

	}

	/**
	 * Asks first and returns with no change if the user declines. Names are read from column 0 of
	 * each selected row, skipping the all-events entry. After the node drops those timeslices, the
	 * controller is re-evaluated.
	 */
	private void deleteSelection() {
		if (!SDialogs.confirm(DelMsg, WindowManager.findJFrame(fTable))) {
			return;
		}
		java.util.List<String> names = new ArrayList<String>();
		for (int i : fTable.getSelectedRows()) {
			String selection = (String) fTable.getValueAt(i, 0);
			if (!"allEventsTimeSlice".equals(selection))
				names.add(selection);
		}
		getKineticsController().getKineticsNode().deleteTimeslices(names);
		getKineticsController().eval();
	}

	public JTable getTable() {
		return fTable;
	}

	public void parentPanelResized() {
		// Only lays the panel out again; the table data is left as it is.
		revalidate();
	}

	/*
	 * refill the table from the current timeslices
	 */
	public void install() {
		fillTableContents();
		// The extra data-changed event follows the one setDataVector already sent; validate then
		// lays out the panel again.
		fTableModel.fireTableDataChanged();
		validate();
	}

}
