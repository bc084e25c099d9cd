/*
 * Draws tree nodes whose user object is a CheckBoxNode as a check box that mirrors the node's
 * selected state and text. The constructor reads the tree font, focus setting and colours from
 * UIManager once. Every call then reconfigures and returns the same JCheckBox.
 */
package com.fensaza.diva;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer that displays a CheckBoxNode user object as a check box.
 * The label comes from the node's 'text' field.
 */
class CheckBoxNodeRenderer extends JPanel implements TreeCellRenderer {
	private JCheckBox checkBox;

	private Color selectionBorderColor, selectionForeground, selectionBackground, textForeground, textBackground;

	/**
	 * Gives access to the one shared check box that every rendered row reuses.
	 */
	JCheckBox getcheckBox() {
		return checkBox;
	}

	CheckBoxNodeRenderer() {
		checkBox = new JCheckBox();

		Font fontValue = UIManager.getFont("Tree.font");
		if (fontValue != null) {
			checkBox.setFont(fontValue);
		}
		Boolean focusPainted = (Boolean) UIManager.get("Tree.drawsFocusBorderAroundIcon");
		// A missing UIManager entry means no focus painting.
		checkBox.setFocusPainted((focusPainted != null) && focusPainted.booleanValue());

		selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");
		selectionForeground = UIManager.getColor("Tree.selectionForeground");
		selectionBackground = UIManager.getColor("Tree.selectionBackground");
		textForeground = UIManager.getColor("Tree.textForeground");
		textBackground = UIManager.getColor("Tree.textBackground");
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object obj = node.getUserObject();
		// A node without a user object renders as this empty panel instead of the check box.
		if (obj == null)
			return this;
		// Any other user object type makes this cast throw ClassCastException.
		CheckBoxNode checkBoxNode = (CheckBoxNode) obj;

		checkBox.setSelected(checkBoxNode.isSelected());
		checkBox.setText(checkBoxNode.getText());
		checkBox.setBorderPainted(false);

		if (selected) {
			checkBox.setForeground(selectionForeground);
			checkBox.setBackground(selectionBackground);
			checkBox.setBorder(BorderFactory.createLineBorder(selectionBorderColor));
		} else {
			checkBox.setForeground(textForeground);
			checkBox.setBackground(textBackground);
			checkBox.setBorder(BorderFactory.createLineBorder(Color.black));
		}

		// If we are the header, don't allow a checkbox
		checkBox.setEnabled(row > 0);

		return checkBox;
	}
}
