package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.workspace.treetables.DragList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Paints the selected row light gray and, while a DragList drag is in progress, adds a red
 * insertion border to it.
 */
public class InsertionListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent( JList list,
										 Object value,
										 int index,
										 boolean isSelected,
										 boolean cellHasFocus ) {
		// value must not be null, or toString throws.
		setText( value.toString());

		// Before the component has a graphics context, the renderer is returned with only its text set.
		if ( getGraphics() == null )
			return this;

		Rectangle bounds = getBounds();
		boolean dragging = false;
		if ( list instanceof DragList ) {
			dragging = ( ( DragList ) list ).getDragging();
		}

		if ( bounds != null ) {
			if ( isSelected ) {
				setBackground( Color.LIGHT_GRAY );
				// if we're dragging and this is not the first item we're going to show the move insertion bar
				if ( dragging && index > 0 ) {
					setBorder( BorderFactory.createLineBorder( Color.red, 3 ) );
				}
			}
			else {
				setBackground( Color.white );
				// Only unselected rows clear the border. A selected row keeps any border it
				// already has when it is not dragging.
				setBorder( null );
			}
			setEnabled( list.isEnabled() );
			setFont( list.getFont() );
		}
		return this;
	}

}
