/*
 * Shows a two-column table of named text styles: one row per default style key, with the name in
 * the first column and a strip of style buttons in the second. StyleTableModel keeps the rows in
 * its own list of Style objects. StyleTableRenderer and StylePanelEditor both draw the second
 * column with the one StylePanel held in rendererPanel. Each of them calls StylePanel.set with the
 * row's Style just before the panel is shown, so the panel holds the last row that was asked for.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.ColorMenuCommandButton;
import com.zaldaza.fensaza.prefs.FJColorAction;
import com.zaldaza.fensaza.prefs.FJSizeAction;
import com.zaldaza.fensaza.prefs.PrefsStringDefs;
import com.zaldaza.lib.fjml.types.Style;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_bold;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_italic;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_strikethrough;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_underline;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButtonStrip;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

@SuppressWarnings("serial")
public class StyleTable extends JTable implements PrefsStringDefs {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Keys for the six size-menu labels, each looked up with lookup() when a SizePopupMenu is
	 * built.
	 */
	private final static DictKey BIG = new DictKey("prefs.styletable.big"); //$NON-NLS-1$
	private final static DictKey BIGGER = new DictKey("prefs.styletable.bigger"); //$NON-NLS-1$
	private final static DictKey BIGGEST = new DictKey("prefs.styletable.biggest"); //$NON-NLS-1$
	private final static DictKey SMALL = new DictKey("prefs.styletable.small"); //$NON-NLS-1$
	private final static DictKey SMALLER = new DictKey("prefs.styletable.smaller"); //$NON-NLS-1$
	private final static DictKey SMALLEST = new DictKey("prefs.styletable.smallest"); //$NON-NLS-1$
	
	/**
	 * The model is set before init() runs, because init() casts getModel() to StyleTableModel; the
	 * renderer, panel and editor are made last.
	 */
	public StyleTable() {
		// create the default model
		setModel(new StyleTableModel(0,2)); 
		setShowGrid(true);
		// 36 pixels leaves room for the 40x30 outline that StylePanel.paint draws.
		setRowHeight( 36 );
		// The table gets its own column model, so it shows exactly the two columns added here:
		// model column 0 (names) at 100 pixels and model column 1 (styles) at 300 pixels.
		DefaultTableColumnModel colModel = new DefaultTableColumnModel();
		setColumnModel(colModel);
		final int col1w = 100;
		final int col2w = 300;
		// state which model column each table column shows
		colModel.addColumn(new TableColumn(0,col1w));
		colModel.addColumn(new TableColumn(1,col2w));
		// populate the model with the default styles
		init();
		renderer = new StyleTableRenderer();
		rendererPanel = new StylePanel(StyleTable.this);
		editor = new StylePanelEditor(StyleTable.this);
	}
	
	/**
	 * Every cell gets the same renderer, which picks the name label or the style panel from the
	 * column index.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// The name column gets whatever editor JTable currently holds, from the no-argument
		// getCellEditor, and every other column gets the shared StylePanelEditor.
		if (column==0)
			return super.getCellEditor();
		return editor;
	}
	
	/**
	 * Rows are added only when the model is empty: one Style per key in PrefsStringDefs.defaults,
	 * in that order, so row i holds the i-th default.
	 */
	private void init() {
		StyleTableModel model = (StyleTableModel)getModel();
		if (model.getRowCount()==0) {
			for (DictKey key : PrefsStringDefs.defaults) {
				model.addStyle(new Style(key));
			} 
		}
	}

	// --------------------------------------------------------------------------
	private StyleTableRenderer renderer;
	private StylePanel rendererPanel;
	// --------------------------------------------------------------------------
	private StylePanelEditor editor;

	public StyleTableModel getStyleModel() {
		return (StyleTableModel)getModel();
	}

	public StylePanel getStylePanel() {
		return rendererPanel;
	}

	/**
	 * Every toggle button built by makeFlamingoButton is added to this list, so it grows with each
	 * StylePanel built.
	 */
	List<AbstractCommandButton> buttonList = new ArrayList<AbstractCommandButton>();

	/**
	 * The button text is empty, so only the icon shows; the label and tip appear only in the rich
	 * tooltip, and key is the key tip; each button starts selected.
	 */
	private JCommandToggleButton makeFlamingoButton(String label, String tip,
			ResizableIcon ic, String key) {
		JCommandToggleButton bb = new JCommandToggleButton("", ic);
		bb.getActionModel().setSelected(true);
		RichTooltip acmd1RichTooltip = new RichTooltip(label, tip);
		bb.setActionRichTooltip(acmd1RichTooltip);
		bb.setActionKeyTip(key);
		buttonList.add(bb);		
		return bb;
	}

	/**
	 * One instance serves both rendering and editing, so a set() call from either one changes what
	 * the other draws next.
	 */
	class StylePanel extends JPanel implements MouseListener {
		private static final long serialVersionUID = 1L;
		// members
		StyleTable fTable;
		// font styles
		JCommandToggleButton boldButton;
		JCommandToggleButton italButton;
		JCommandToggleButton ulinButton;
		JCommandToggleButton strkButton;
		// font size button with popup menu
		JCommandButton sizePopupMenuDemoButton;
		// colors
		ColorMenuCommandButton foreColorMenu;
		ColorMenuCommandButton backColorMenu;

		public StylePanel(final StyleTable table) {
			fTable = table;
			setLayout(new BoxLayout( this, BoxLayout.LINE_AXIS ));

			JCommandButtonStrip bs = new JCommandButtonStrip();
			bs.setHGapScaleFactor(1.5);
			
			// fonts
			boldButton = makeFlamingoButton("Bold", "Make the selected text bold", new format_text_bold(),"1");
			bs.add(boldButton);

			italButton = makeFlamingoButton("Italic", "Italicize the selected text", new format_text_italic(), "2");
			bs.add(italButton);

			ulinButton = makeFlamingoButton("Underline", "Underline the selected text", new format_text_underline(), "3");
			bs.add(ulinButton);
			
			strkButton = makeFlamingoButton("Strikethrough", "Draw a line through the middle of the selected text", new format_text_strikethrough(), "4");
			bs.add(strkButton);

			sizePopupMenuDemoButton = new JCommandButton("Size", new dove());
			// With this kind, a click on the main area fires sizeAction and the popup part opens
			// the SizePopupMenu.
			sizePopupMenuDemoButton.
					setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
			sizePopupMenuDemoButton.
					setActionRichTooltip(
							new RichTooltip("Size", "Increase or decrease the font size from the surrounding context"));
			sizePopupMenuDemoButton.setActionKeyTip("5");
			bs.add(sizePopupMenuDemoButton);
			add(bs);
			
			// listen to the font size button and its popup menu
			FJSizeAction sizeAction = new FJSizeAction();
			sizePopupMenuDemoButton.addActionListener(sizeAction);
			sizePopupMenuDemoButton.
					setPopupCallback(new PopupPanelCallback() {
					public JPopupPanel getPopupPanel(JCommandButton commandButton) {
						return new SizePopupMenu();
					}
			});

			// listen to the foreground and background color buttons
			FJColorAction listenForeColor = new FJColorAction("fore", null);
			FJColorAction listenBackColor = new FJColorAction("back", null);
			foreColorMenu = new ColorMenuCommandButton(listenForeColor, false);
			backColorMenu = new ColorMenuCommandButton(listenBackColor, true);
			
			// add all color buttons to the panel
			bs.add(sizePopupMenuDemoButton);
			bs.add(foreColorMenu);
			bs.add(backColorMenu);
		}


		// set the button state per the style info
		public void set(Style style) {
			// Only the four font flags are copied into the toggle buttons; the size and color
			// buttons keep their state.
			boldButton.getActionModel().setSelected(style.getBold());
			italButton.getActionModel().setSelected(style.getItalic());
			ulinButton.getActionModel().setSelected(style.getUnderline());
			strkButton.getActionModel().setSelected(style.getStrikethru());
		}

		// draws a green outline before painting the panel
		@Override
		public void paint(Graphics g) {
			// drawRect(0, 0, 39, 29) outlines a 40x30 pixel area, and since it runs before
			// super.paint, the child components paint over it.
			g.setColor(Color.green);
			g.drawRect(0, 0, 39, 29);
			super.paint(g);
		}


		// mouse events are ignored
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

	}

	// the popup menu for the font size button
	public class SizePopupMenu extends JCommandPopupMenu {
		private static final long serialVersionUID = 1L;

		/**
		 * Three larger sizes, a separator, then three smaller sizes, each with a blank 16-pixel
		 * icon.
		 */
		public SizePopupMenu() {
			addMenuButton(new JCommandMenuButton(BIG.lookup(), 
					new EmptyResizableIcon(16)));

			addMenuButton(new JCommandMenuButton(BIGGER.lookup(), 
					new EmptyResizableIcon(16)));

			addMenuButton(new JCommandMenuButton(BIGGEST.lookup(), 
					new EmptyResizableIcon(16)));

			addMenuSeparator();

			addMenuButton(new JCommandMenuButton(SMALL.lookup(), 
					new EmptyResizableIcon(16)));

			addMenuButton(new JCommandMenuButton(SMALLER.lookup(), 
					new EmptyResizableIcon(16)));

			addMenuButton(new JCommandMenuButton(SMALLEST.lookup(), 
					new EmptyResizableIcon(16)));
		}
	}

	// unused ---------------- 
	@SuppressWarnings("unused")
	class StyleColMol extends DefaultTableColumnModel 
	{
		private static final long serialVersionUID = 1L;

		public StyleColMol() {
		}
	}

	// --------------------------------------------------------------------------
	public class StylePanelEditor implements TableCellEditor {

		private StyleTable fTable;

		public StylePanelEditor(StyleTable table) {
			fTable = table;
		}

		public void addCellEditorListener(CellEditorListener arg0) {
		}

		public void cancelCellEditing() {
		}

		/**
		 * It returns null, and StyleTableModel.setValueAt ignores null, so ending an edit leaves
		 * the row's Style unchanged.
		 */
		public Object getCellEditorValue() {
			return null;
		}

		/**
		 * Any event starts editing, but the cell is not selected by it.
		 */
		public boolean isCellEditable(EventObject arg0) {
			return true;
		}

		public void removeCellEditorListener(CellEditorListener arg0) {
		}

		public boolean shouldSelectCell(EventObject arg0) {
			return false;
		}

		public boolean stopCellEditing() {
			return false;
		}

		/**
		 * getStyle returns null for a row out of range; in that case the shared panel keeps the
		 * state of the last row set.
		 */
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			StylePanel stylePanel = fTable.getStylePanel();
			Style style = StyleTable.this.getStyleModel().getStyle(row);
			if (style!=null)
				stylePanel.set(style);
			return stylePanel;
		}

	}

	// --------------------------------------------------------------------------
	class StyleTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * The rows live here: getValueAt, setValueAt and getRowCount read this list, not the
		 * inherited data vector.
		 */
		ArrayList<Style> fStyles = new ArrayList<Style>();

		public StyleTableModel(int rows, int cols) { 
			super(rows, cols);
		}

		public boolean isCellEditable(int row, int column) {
			return true;
		}

		/**
		 * The bounds are checked, so row -1 or row == size gives null rather than an exception.
		 */
		public Style getStyle( int row ) {
			Style style = null;
			if (row>=0 && row<fStyles.size())
			    style = fStyles.get(row);
			return style;
		}

		/**
		 * Column 0 gives the name; any other column gives the Style itself, which the renderer
		 * turns into the panel. The row must be below fStyles.size(), or get throws.
		 */
		public Object getValueAt(int row, int column) {
			Style style = fStyles.get(row);
			if (style==null)
				return null;
			if (column == 0)
				return style.getName();
			else
				return style;
		}

		/**
		 * Null is ignored. In column 0, ""+obj renames the style (for example, Integer 5 becomes
		 * "5"); any other column needs a Style, or the cast throws ClassCastException.
		 */
		public void setValueAt(Object obj, int row, int column) {
			if (obj==null)
				return;
			if (column == 0)
				fStyles.get(row).setName( ""+obj );
			else
				fStyles.set(row, (Style)obj);
		}

		public void addStyle(Style style) {
			fStyles.add(style);
		}

		/**
		 * Field initializers run after super(rows, cols), so fStyles is still null if the
		 * DefaultTableModel constructor asks for the row count; 0 is returned then.
		 */
		public int getRowCount() {
			return (fStyles==null?0:fStyles.size());
		}

		public int getColumnCount() { 
			return 2; 
		}  

	} 

	private class StyleTableRenderer extends DefaultTableCellRenderer
	{   
		private static final long serialVersionUID = 1L;
		
		public Component getTableCellRendererComponent(JTable table, 
				Object value, 
				boolean isSelected, 
				boolean hasFocus, 
				int row, 
				int column) {
			// super is called first so that the name column gets the default label with its
			// selection and focus colors.
			Component cell = 
				super.getTableCellRendererComponent(table,
						value,
						isSelected,
						hasFocus,
						row,
						column);
			// the style column is shown as the style panel, set to this row's style
			if (column!=0 && value instanceof Style)
				StyleTable.this.rendererPanel.set((Style)value);
			return  (column==0)? cell : StyleTable.this.rendererPanel;
		}
	}

}
