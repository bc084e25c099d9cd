/*
 * Combo box that lists every value in ContourLevel.allLevels. Its cells show each level's
 * presentation string instead of the default text, and the current choice is read back as a typed
 * ContourLevel.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ContourLevelComboBox extends FJComboBox {

	public ContourLevelComboBox(Dimension comboSize) {
		super(ContourLevel.allLevels, comboSize);
		setRenderer(new ContourLevelRenderer());
	}

	/**
	 * The cast holds as long as the box only holds the ContourLevel items supplied in the
	 * constructor.
	 */
	public ContourLevel getSelectedContourLevel() {
		return (ContourLevel) getSelectedItem();
	}

	private class ContourLevelRenderer implements ListCellRenderer {
		/**
		 * A stock JComboBox renderer is borrowed, so cells keep the standard colours, borders and
		 * selection highlight; only the text changes.
		 */
		private ListCellRenderer fDefaultRenderer = new JComboBox().getRenderer();

		@Override
		public JLabel getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The standard Swing combo renderer is a JLabel, which makes this cast hold.
			JLabel label = (JLabel) fDefaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// A value that is not a ContourLevel, such as null, keeps whatever text the default
			// renderer gave it.
			if (value instanceof ContourLevel) {
				ContourLevel level = (ContourLevel) value;
				label.setText(level.getPresentationString());
			}
			return label;
		}

	}
}
