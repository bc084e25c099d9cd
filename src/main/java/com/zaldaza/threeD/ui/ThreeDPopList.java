/*
 * Shows a list whose elements are checkboxes, drawing each row as a checkbox followed by a name. A
 * mouse press toggles the checkbox stored in the model at that row, except row 0, and repaints.
 * The model elements therefore hold the on/off state that callers read back. The renderer builds
 * new components for each cell from that state.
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
				// locationToIndex gives -1 for an empty list, so the index > 0 test skips both the
				// empty case and row 0.
				int index = locationToIndex(e.getPoint());
				if (index > 0) {
					// Model elements from index 1 on must be JCheckBox, or this cast throws.
					JCheckBox checkbox = (JCheckBox) getModel().getElementAt(index);
					// Row 0 is skipped, as the renderer shows it disabled.
					checkbox.setSelected(!checkbox.isSelected());
					repaint();
				}
			}
		});

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	protected class PopListRenderer extends Box implements ListCellRenderer {

		private static final long serialVersionUID = 1L;

		PopListRenderer() {

			super(BoxLayout.Y_AXIS);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			// A new box is built per cell, showing the model checkbox's state.
			Box ilpb = new Box(BoxLayout.X_AXIS);
			// The box is opaque, so its own background paints the selection highlight.
			Color bkgrc = isSelected ? Color.LIGHT_GRAY : Color.WHITE;
			ilpb.setOpaque(true);
			ilpb.setBackground(bkgrc);
			JCheckBox cb = new JCheckBox();
			// Values that are not checkboxes are drawn checked.
			cb.setSelected(value instanceof JCheckBox ? ((JCheckBox) value).isSelected() : true);
			if (index == 0) {   // First param is independent. Can't be changed.
				cb.setEnabled(false);
			}
			ilpb.add(cb);

			ilpb.add(Box.createHorizontalStrut(10));

			JLabel namelbl = new JLabel();
			// A JCheckBox model element shows its label text.
			namelbl.setText(value instanceof JCheckBox ? ((JCheckBox) value).getText() : value.toString());
			ilpb.add(namelbl);

			ilpb.add(Box.createHorizontalGlue());

			// Only the new box's state is drawn; the model checkbox component is never displayed
			// itself.
			return ilpb;
		}
	}
}
