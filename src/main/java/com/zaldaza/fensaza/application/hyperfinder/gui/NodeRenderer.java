package com.zaldaza.fensaza.application.hyperfinder.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the TreeNode user objects of the population tree: the node's text, bold when the node is
 * the selected population, and greyed out when it cannot be selected (the root).
 */
class NodeRenderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		Object userObject = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
		if (!(userObject instanceof TreeNode))
			return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		TreeNode node = (TreeNode) userObject;
		super.getTreeCellRendererComponent(tree, node.getText(), selected, expanded, leaf, row, hasFocus);
		setEnabled(node.isSelectable() && tree.isEnabled());
		Font font = tree.getFont();
		if (font != null)
			setFont(node.isSelected() ? font.deriveFont(Font.BOLD) : font.deriveFont(Font.PLAIN));
		return this;
	}
}
