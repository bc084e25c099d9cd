/*
 * A combo box backed by FJComboBoxModel, with a quiet flag that swallows action, item and
 * property-change events while code changes the selection or contents. Code brackets changes with
 * silent(), which returns the previous flag, and restore(previous), so nested quiet sections keep
 * the outer state. Every constructor ends in the model constructor, which links the model back to
 * the box and installs SeparatorRenderer. That renderer draws plain strings starting with "===" as
 * lines. The enum constructor swaps in EnumRenderer, which translates values through dictionary
 * keys.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

@SuppressWarnings({"rawtypes","unchecked"})
public class FJComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;

	public FJComboBox() {
		this(new FJComboBoxModel());
	}
	public FJComboBox(Vector aVector) {
		this(aVector.toArray());
	}
	
	public FJComboBox(Object[] items, Dimension size) {
		this(items);
		GuiFactory.setSizes(this, size);
	}
	public FJComboBox(Dimension size) {
		this();
		GuiFactory.setSizes(this, size);
	}
	public FJComboBox(ActionListener actionListener) {
		this();
		if (actionListener != null)
			addActionListener(actionListener);
	}
	public FJComboBox(List<? extends TextPresentable> items) {
		this(items.toArray());
		installSeparatorRenderer();
	}
	
	public FJComboBox(TextPresentable[] itemArr) {
		this(itemArr, null);
	}
	// With no size given, the width is the preferred width measured after the smaller font is set
	// and the height is fixed at 26.
	public FJComboBox(TextPresentable[] items, Dimension size) {
		this(new FJComboBoxModel(items));
		installSeparatorRenderer();
		setFont(FontManager.getRelativeFont(-2));
		if (size == null)
			size = new Dimension(getPreferredSize().width, 26);
		GuiFactory.setSizes(this,size);
	}
	
	public FJComboBox(Object[] arr) {
		this(new FJComboBoxModel(arr));
	}
	
	// EnumRenderer replaces the SeparatorRenderer installed by the model constructor, so "==="
	// strings are not drawn as lines here.
	public FJComboBox(Enum[] items, FJAction a, Dimension size) {
		this(new FJComboBoxModel(items));
		setRenderer(new EnumRenderer());
		if (a != null) {
			setAction(a);
		}
		setFont(FontManager.getRelativeFont(-2));
		if (size != null) {
			GuiFactory.setSizes(this,size);
		}
	}
	
	// All other constructors route here, so the back-link and the separator renderer are in place
	// before any of them sets fonts, sizes or actions.
	public FJComboBox(FJComboBoxModel model) {
		super(model);
		model.setComboBox(this);
		installSeparatorRenderer();
	}
	
	private String[] modelArr;
	private String[] renderArr;
	private boolean quiet = false;
	
	public boolean isQuiet() {
		return quiet;
	}
	
	public boolean isNoisy() {
		return !quiet;
	}
	// Sets quiet and returns the old value for restore(). Example: outer silent() returns false
	// and inner returns true; the inner restore(true) keeps events blocked until the outer
	// restore(false).
	public synchronized boolean silent() {
		boolean q = quiet;
		quiet = true;
		return q;
	}
	public void restore(boolean q) {
		quiet = q;
	}
	
	// An out-of-range index selects nothing, but the flag is still restored and the box repainted.
	// When the editor is a text component, its text is set to the selected item's toString.
	public synchronized void setSelectedIndexQuietly(int i) {
		boolean q = quiet;
	
		quiet = true;
		if (i >= 0 && i < getItemCount()) {
			setSelectedIndex(i);
			ComboBoxEditor ed = getEditor();
			Component c = ed.getEditorComponent();
            if (c instanceof JTextComponent) {
			    ((JTextComponent) c).setText(getSelectedItem().toString());
            }
		}
		quiet = q;
		repaint();
	}
	
	/**
	 * @param o - item
	 * @param force - add the item if not present in the model
	 */
	public synchronized void setSelectedItemQuietly(Object o, boolean force) {
		boolean q = quiet;
		try {
			quiet = true;
			int i = findItem(o);
			if (i < 0 && force) {
				FJComboBoxModel m = (FJComboBoxModel)getModel();
				if (m != null && o != null && !"".equals(o)) {// don't allow empty
					m.addElement(o);
					i = findItem(o);
				}
			}
			if (i >=0) {
				setSelectedIndexQuietly(i);
			}
		}finally {
			quiet = q;
		}
	}
	
	
	// Skips super when the current selection already equals o, so re-selecting the same item fires
	// no events; with nothing selected, o is always passed on.
	public void setSelectedItem(Object o) {
		Object selected = getSelectedItem();
		if (selected == null ||
				!selected.equals(o)) {
			super.setSelectedItem(o);
		}
	}
	
	public void addAll(Collection<? extends TextPresentable> items) {
		for (TextPresentable textPresentable : items) {
			addItem(textPresentable);
		}
	}
	public void removeAllItemsQuietly() {	
		boolean b = silent();
		removeAllItems();
		restore(b);
	}
	public void addItemQuietly(Object o) {
		boolean b = silent();
		addItem(o);
		restore(b);
	}
	// A null item becomes a row of underscores. It does not start with "===", so SeparatorRenderer
	// shows it as ordinary text rather than as a line.
	public void addItem(TextPresentable item) {
		if (item == null) {
			addItem("_______________");
		}else {
			super.addItem(item);
		}
	}
	// Returns the empty string when nothing is selected and also when the selection's text equals
	// StringDefs.CURGROUP.
	public String getString() {
		Object o = getSelectedItem();
		String s = o == null ? "" : o.toString();
		if (StringDefs.CURGROUP.toString().equals(s)) {
			s = "";
		}
		return s;
		
	}
	
	// Never adds the string: an unknown value leaves the current selection as it was.
	public void setString(String string) {
		setSelectedItemQuietly(string, false);
	}
	
	// Clears and refills the model while quiet, so listeners are not told about the intermediate
	// empty state.
	public void populate(String[] items) {
		boolean b = silent();
		FJComboBoxModel m = getFJModel();
		m.clear();
		for (String string : items) {
			m.addElement(string);
		}
		restore(b);
	}

	FJComboBoxModel getFJModel() {
		return (FJComboBoxModel) getModel();
	}
	
	// Linear search using each element's equals; returns the first matching index, or -1 when
	// there is no model or no match.
	private int findItem(Object o) {
		FJComboBoxModel m = getFJModel();
		if (m != null) {
			for (int i=0; i<m.getSize(); i++) {
				Object elementAt = m.getElementAt(i);
				if (elementAt.equals(o)) 
					return i;
			}
		}
		return -1;
	}
	public void installSeparatorRenderer() {
		setRenderer(new SeparatorRenderer());
	}
	
	// The text is the presentation string for TextPresentable values and toString otherwise, with
	// null shown as empty. A non-TextPresentable value whose text starts with "===" returns the
	// single shared JSeparator, so "=== Fonts ===" renders as a line; TextPresentable values are
	// never lines.
	private class SeparatorRenderer extends JLabel implements ListCellRenderer {

		private javax.swing.JSeparator separator;

		public SeparatorRenderer() {
			setOpaque(true);
			setBorder(new EmptyBorder(1, 1, 1, 1));
			separator = new JSeparator(JSeparator.HORIZONTAL);
		}

		@Override
		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			String s = value instanceof TextPresentable ? ((TextPresentable)value).getPresentationString() : (value == null ? "" : value.toString());
			if (!(value instanceof TextPresentable) && s.startsWith("===")) {
				return separator; 
			}

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setFont(list.getFont());
			setText(s);

			return this;
		}
	}
	// Uses a fresh JComboBox's default renderer for colours, borders and selection, then replaces
	// only its text.
	protected class EnumRenderer implements ListCellRenderer {

		private ListCellRenderer    fDefaultRenderer = new JComboBox().getRenderer();

		public EnumRenderer() {

		}

		public JLabel getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel result = (JLabel)fDefaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value instanceof TextPresentable) {
				result.setText(((TextPresentable)value).getPresentationString());
			}else if (value != null) {
				DictKey k = new DictKey(getLookupCommand(value));
				result.setText(k.lookup());
			}
			return result;
		}

		/**
		 * Checked in order: an ActionCommand's command string, then an FCMLable's toFCML, then
		 * toString; the result is the dictionary key looked up for the shown text.
		 */
		protected String getLookupCommand(Object value) {
			if (value instanceof ActionCommand) {
				ActionCommand e = (ActionCommand) value;
				return e.getActionCommand();
			}else if (value instanceof FCMLable) {
				FCMLable f= (FCMLable) value;
				return f.toFCML();
			}
			return value.toString();
		}
	}
	
	// A null action is ignored. The translated action command becomes the component name, which
	// toString prints.
	protected void configurePropertiesFromAction(Action a) {
		if (a == null)
			return;
		super.configurePropertiesFromAction(a);
		Object o = a.getValue(Action.ACTION_COMMAND_KEY);
		if (o != null) {
			String cmdString = (String) o;
			setName(DictKey.lookup(cmdString));
		}
	}

	
	public void setAction(Action a) {
		super.setAction(a);
		configurePropertiesFromAction(a);
	}
	
	// While quiet, action, property-change and item events are dropped, not queued, so listeners
	// never see changes made inside a quiet section.
	protected void fireActionEvent() {
		if (!quiet )
			super.fireActionEvent();
	}
	
	@Override
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		if (!quiet)
			super.firePropertyChange(propertyName, oldValue, newValue);
	}
	@Override
	protected void fireItemStateChanged(ItemEvent e) {
		if (!quiet)
			super.fireItemStateChanged(e);
	}
	
	@Override
	public String toString() {
		// Shows the name set from the action, then the model's selected item.
		return getName()+ " = "+ getModel().getSelectedItem();
	}
}
