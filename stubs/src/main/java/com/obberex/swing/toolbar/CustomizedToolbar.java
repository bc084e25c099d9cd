/*
 * Stands in for com.obberex.swing.toolbar.CustomizedToolbar of the obberex Swing library (not
 * served by any Maven registry): a toolbar whose user can choose which of its items are shown.
 */
package com.obberex.swing.toolbar;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class CustomizedToolbar extends JToolBar {
	private static final long serialVersionUID = 1L;

	/** Asks which items to show, with a check box for each, and shows those. */
	public void customizeActionPerformed() {
		Component[] items = getComponents();
		JPanel choices = new JPanel(new GridLayout(0, 1));
		JCheckBox[] boxes = new JCheckBox[items.length];
		for (int i = 0; i < items.length; i++) {
			boxes[i] = new JCheckBox(describe(items[i], i), items[i].isVisible());
			choices.add(boxes[i]);
		}
		if (items.length == 0)
			choices.add(new JLabel("This toolbar has no items."));
		Window owner = SwingUtilities.getWindowAncestor(this);
		int answer = JOptionPane.showConfirmDialog(owner, choices, "Customize Toolbar", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION)
			return;
		for (int i = 0; i < items.length; i++)
			items[i].setVisible(boxes[i].isSelected());
		revalidate();
		repaint();
	}

	private static String describe(Component c, int index) {
		if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null && !((AbstractButton) c).getText().isEmpty())
			return ((AbstractButton) c).getText();
		if (c instanceof JComponent && ((JComponent) c).getToolTipText() != null)
			return ((JComponent) c).getToolTipText();
		return c.getName() != null ? c.getName() : "Item " + (index + 1);
	}
}
