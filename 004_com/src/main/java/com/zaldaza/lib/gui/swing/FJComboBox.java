/*
 * Extends JComboBox with a quiet flag. While the flag is set, the combo drops its action,
 * item-state and property-change events, and its FJComboBoxModel reads the same flag to drop
 * contents-changed notices. Every constructor ends in the model constructor, which links the model
 * back to the combo and installs a renderer that draws "===" strings as separator lines. The quiet
 * helpers save the prior flag and restore it afterwards, so they can nest; the selection,
 * population and add methods use them to change contents without notifying listeners. Enum-backed
 * combos instead use a renderer that shows dictionary lookups of each item's command.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

// class FJComboBox is a wrapper class for JComboBox.
// It adds separator item support and the
// ability to silence the combo box (quiet).

@SuppressWarnings("unused")
public class FJComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;
	private String[] modelArr;
	private String[] renderArr;
	/**
	 * Set by silent() and the quiet methods, and read by the three fire overrides and by
	 * FJComboBoxModel through isNoisy.
	 */
	private boolean quiet = false;

	public FJComboBox() {
		this(new FJComboBoxModel());
	}

	/**
	 * This constructor copies the items into an FJComboBoxModel, so getFJModel, findItem,
	 * populate and the quiet selection methods work as with the other constructors.
	 */
	public FJComboBox(Vector<?> items) {
		this(items.toArray());
	}

	public FJComboBox(Object[] items) {
		this(new FJComboBoxModel(items));
	}

	public FJComboBox(Object[] items, Dimension dim) {
		this(items);
		GuiFactory.setSizes(this, dim);
	}

	public FJComboBox(Dimension dim) {
		this();
		GuiFactory.setSizes(this, dim);
	}

	public FJComboBox(ActionListener l) {
		this();
		if (l != null)
			addActionListener(l);
	}

	public FJComboBox(List<? extends TextPresentable> items) {
		this(items.toArray());
		installSeparatorRenderer();
	}

	public FJComboBox(FJComboBoxModel model) {
		super(model);
		// The model gets its back-reference here, because its fireContentsChanged reads the quiet
		// flag through it.
		model.setComboBox(this);
		installSeparatorRenderer();
	}

	public FJComboBox(TextPresentable[] items) {
		this(items, null);
	}

	public FJComboBox(TextPresentable[] items, Dimension d) {
		this(new FJComboBoxModel(items));
		installSeparatorRenderer();
		setFont(FontManager.getRelativeFont(-2));
		// With no size given, the combo keeps its preferred width but takes a fixed height of 26.
		if (d == null) {
			d = new Dimension(this.getPreferredSize().width, 26);
		}
		GuiFactory.setSizes(this, d);
	}

	public FJComboBox(Enum<?>[] items, FJAction a, Dimension d) {
		this(new FJComboBoxModel(items));
		// Replaces the separator renderer installed by the model constructor.
		setRenderer(new EnumRenderer());
		if (a != null) {
			setAction(a);
		}
		setFont(FontManager.getRelativeFont(-2));
		if (d != null) {
			GuiFactory.setSizes(this, d);
		}
	}

	public boolean isQuiet() {
		return quiet;
	}

	public boolean isNoisy() {
		return !isQuiet();
	}

	/**
	 * Returns the flag as it was so the caller can pass it to restore, which keeps nested uses
	 * quiet until the outermost restore. For example, the outer silent returns false and the inner
	 * returns true; the inner restore(true) keeps the combo quiet, and only the outer
	 * restore(false) unmutes it.
	 */
	public synchronized boolean silent() {
		boolean saveQuiet = quiet;
		quiet = true;
		return saveQuiet;
	}

	public void restore(boolean saveQuiet) {
		quiet = saveQuiet;
	}

	public synchronized void setSelectedIndexQuietly(int i) {
		boolean saveQuiet = quiet;
		quiet = true;
		// Out-of-range indices, including -1, select nothing, but the flag is still restored and
		// the combo repainted.
		if (i >= 0 && i < getItemCount()) {
			setSelectedIndex(i);
			// Since no events reach listeners, an editable combo's text field is written directly
			// so it shows the new selection.
			Component editor = getEditor().getEditorComponent();
			if (editor instanceof JTextComponent) {
				((JTextComponent) editor).setText(getSelectedItem().toString());
			}
		}
		quiet = saveQuiet;
		repaint();
	}

	public synchronized void setSelectedItemQuietly(Object item,
			boolean addIfMissing) {
        boolean saveQuiet = quiet;
        try {
            quiet = true;
            int index = findItem(item);
            // When the item is absent and addIfMissing is set, null and empty-string items are
            // never added, and the item is searched again after adding to get its index.
            if (index<0 && addIfMissing) {
                FJComboBoxModel model = (FJComboBoxModel) getModel();
                if (model!=null && item!=null && !"".equals(item)) {
                    model.addElement(item);
                    index = findItem(item);
                }
            }
            // An item that is still not found leaves the selection unchanged.
            if (index<0)
                return;
            setSelectedIndexQuietly(index);
        }
        finally{
            // Restores the caller's flag even on the early return or on an exception.
            quiet = saveQuiet;
        }
	}

	public void setSelectedItem(Object item) {
		Object oldSelectedItem = getSelectedItem();
		// Reselecting an item equal to the current selection is skipped, so it fires no events; a
		// null current selection always passes through.
		if (oldSelectedItem == null || !oldSelectedItem.equals(item)) {
			super.setSelectedItem(item);
		}
	}

	public void addAll(Collection<? extends TextPresentable> items) {
		for (TextPresentable mutableListBoxElement : items) {
			addItem(mutableListBoxElement);
		}
	}

	public void removeAllItemsQuietly() {
		boolean s = silent();
		removeAllItems();
		restore(s);
	}

	public void addItemQuietly(Object item) {
		boolean s = silent();
		addItem(item);
		restore(s);
	}

	/**
	 * Only calls whose argument has the static type TextPresentable reach this overload, such as
	 * addAll, and other calls go to JComboBox.addItem. A null reaching this overload becomes a row
	 * of underscores rather than a null entry.
	 */
	public void addItem(TextPresentable item) {
		if (item == null) {
			super.addItem("_______________");
		} else
			super.addItem(item);
	}

	public String getString() {
		String s = getSelectedItem() == null ? "" : getSelectedItem()
				.toString();
		// The CURGROUP value reads back as empty, the same as no selection.
		if (StringDefs.CURGROUP.equals(s))
			s = "";
		return s;
	}

	public void setString(String s) {
		// Selects only an item already in the list; unknown strings are ignored.
		setSelectedItemQuietly(s, false);
	}

	public void populate(String[] items) {
		boolean s = silent();

		// While silent, listener events and the model's contents-changed notices are held back,
		// but the model's interval-added and interval-removed notices are not filtered.
		FJComboBoxModel m = getFJModel();
		m.clear();
		for (String item : items) {
			m.addElement(item);
		}

		restore(s);
	}

	FJComboBoxModel getFJModel() {
		return (FJComboBoxModel) getModel();
	}

	/**
	 * Scans in order, calling equals on each element, and returns the index of the first match, or
	 * -1 when the item is absent or the model is null.
	 */
	private int findItem(Object item) {
		FJComboBoxModel m = getFJModel();
		if (m != null) {
			int c = m.getSize();
			for (int i = 0; i < c; i++) {
				Object t = m.getElementAt(i);
				if (t.equals(item))
					return i;
			}
		}
		return -1;
	}

	public void installSeparatorRenderer() {
		setRenderer(new SeparatorRenderer());
	}

	// Override
	protected void configurePropertiesFromAction(Action a) {
		if (a == null)
			return;
		super.configurePropertiesFromAction(a);

		// name the combo box after the action's command.
		String key = (String) a.getValue(Action.ACTION_COMMAND_KEY);
		// The action's command key becomes the component name after dictionary lookup; an action
		// without one leaves the name unchanged.
		if (key != null) {
			setName(DictKey.lookup(key));
		}
	}

	// Override so the name gets set from the action.
	public void setAction(Action a) {
		super.setAction(a);
		configurePropertiesFromAction(a);
	}

	// === QUIET implementations ===========================
	protected void fireActionEvent() {
		// Each of these three overrides drops its event while quiet is set, and nothing is queued,
		// so suppressed events are lost.
		if (!quiet)
			super.fireActionEvent();
	}

    protected void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {
        if (!quiet)
            super.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void fireItemStateChanged(ItemEvent e) {
        if (!quiet)
            super.fireItemStateChanged(e);
    }

	/**
	 * Shows TextPresentable items by their presentation string and other items by toString, with
	 * null shown as empty and strings starting with "===" drawn as a horizontal separator. The one
	 * label is reused for every cell, so colors and font are reset on each call.
	 */
	private class SeparatorRenderer extends JLabel implements ListCellRenderer {
		private JSeparator separator;

		public SeparatorRenderer() {
			setOpaque(true);
			setBorder(new EmptyBorder(1, 1, 1, 1));
			separator = new JSeparator(SwingConstants.HORIZONTAL);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			String s;
			if (value instanceof TextPresentable) {
				s = ((TextPresentable) value).getPresentationString();
			} else {
				s = (value == null) ? "" : value.toString();
				// Only non-TextPresentable values are checked for the separator prefix.
				if (s.startsWith("===")) {
					return separator;
				}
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

	/**
	 * Draws with a default combo renderer for the platform look, then replaces the text:
	 * TextPresentable items show their presentation string, and all others show a dictionary
	 * lookup of getLookupCommand.
	 */
	protected class EnumRenderer implements ListCellRenderer {
		private ListCellRenderer fDefaultRenderer;
		public EnumRenderer() {
			fDefaultRenderer = new JComboBox().getRenderer();
			
		}

		public JLabel getListCellRendererComponent(JList list, Object value, int index,
		        boolean isSelected, boolean cellHasFocus) {
			JLabel retval = (JLabel)fDefaultRenderer.getListCellRendererComponent(
			        list, value, index, isSelected, cellHasFocus);
			if (value instanceof TextPresentable) {
				retval.setText(((TextPresentable) value).getPresentationString());
			} else {				
				retval.setText(new DictKey(getLookupCommand(value)).lookup());
			}
			return retval;
		}
		
		/** override if you don't do ActionCommand. */
		protected String getLookupCommand(Object value) {
			// Takes the key from the action command, else the FCML form, else toString, checked in
			// that order.
			if (value instanceof ActionCommand) {
				return ((ActionCommand) value).getActionCommand();
			} else if (value instanceof FCMLable) {
				return ((FCMLable) value).toFCML();
			} else {
				return value.toString();
			}
		}
	};

	/**
	 * Gives the component name and the model's selected item, such as "size = Medium" for a combo
	 * named size.
	 */
	public String toString() {
		return getName() + " = "+getModel().getSelectedItem();
	}
}
