/*
 * JList whose rows are toggled by mouse: a press on a row flips the selected state of the
 * JCheckBox stored as that row's model element. PopListRenderer draws each row as a fresh box
 * holding a checkbox and a label with value.toString(), shaded light gray when the row is
 * selected.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.threeD.ThreeDController;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class ThreeDPopList extends JList   {

	private static final long serialVersionUID = 1L;

	public ThreeDPopList(ThreeDController ctl) {
		super();

		setCellRenderer(new PopListRenderer());

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// On a non-empty list, locationToIndex returns the nearest row even below the last
				// one; -1 comes from an empty list.
				int index = locationToIndex(e.getPoint());
				if (index != -1) {
					// Model elements must be JCheckBox; anything else throws ClassCastException
					// here.
					JCheckBox checkbox = (JCheckBox) getModel().getElementAt(index);
					checkbox.setSelected(!checkbox.isSelected());
					// The model element is changed directly, so the list is repainted by hand.
					repaint();
				}
			}
		});

		// Only one row can be highlighted at a time.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	protected class PopListRenderer extends Box implements ListCellRenderer {

		private static final long serialVersionUID = 1L;

		PopListRenderer() {

			super(BoxLayout.Y_AXIS);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			// A new row box is built on every call; the renderer box itself is never returned.
			Box ilpb = new Box(BoxLayout.X_AXIS);
			// Light gray marks the selected row, white the others.
			Color bkgrc = isSelected ? Color.LIGHT_GRAY : Color.WHITE;
			ilpb.setOpaque(true);
			ilpb.setBackground(bkgrc);
			JCheckBox cb = new JCheckBox();
			cb.setSelected(true);
			if (index == 0) {   // First param is independent. Can't be changed.
				cb.setEnabled(false);
			}
			ilpb.add(cb);

			ilpb.add(Box.createHorizontalStrut(10));

			JLabel namelbl = new JLabel();
			namelbl.setText(value.toString());
			ilpb.add(namelbl);

			ilpb.add(Box.createHorizontalGlue());

			return ilpb;
		}
	}
}
