/*
 * Shows the graph coordinate under the mouse as "(x,y)" text in a label. Moves and drags convert
 * the pointer through the graph container's coordinate transformer and format each value with
 * ParseUtil; entering, leaving, clicking, pressing or releasing resets the text to a single space.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * MouseTracker reports the position of the mouse pointer as it's moved within a
 * component. MouseTracker is a JLabel :) listens to both MouseListener and
 * MouseMotionListener events.
 */
public class MouseTracker extends JLabel implements MouseMotionListener, MouseListener {
	private static final long serialVersionUID = 1L;
	public AbstractGraphContainer mGraphFrame;
	public DecimalFormat formatter;

	public MouseTracker( AbstractGraphContainer gFrame ) {
		mGraphFrame = gFrame;
		formatter = new DecimalFormat( "##0" );
	}

	@Override
	public void mouseMoved( MouseEvent e ) {
		// Any exception during lookup or formatting, such as from a null controller, is swallowed
		// and leaves the previous text shown.
		try {
			CoordinateTransformer ct = mGraphFrame.getController().getCoordinateTransformer();

			// The pointer is shifted by 2 pixels on each axis before conversion, so an event at
			// (10,20) is looked up as frame point (12,22).
			ScalePoint sp = ct.frameToScale( ( e.getX() + 2 ), ( e.getY() + 2 ) );
			StringBuffer buf = new StringBuffer( "(" );
			buf.append( ParseUtil.getSuffixSizedString( sp.getX(), true ) );
			buf.append( "," );
			double y = sp.getY();
			String numStr = ParseUtil.getSuffixSizedString( y, true );
			double maxY = ( ct.getYGraphable() != null ) ? ct.getMaxY() : ct.getYRange().getMax();
			buf.append( numStr );
			buf.append( ')' );
			setText( buf.toString() );
			// Asks for a repaint within 1000 milliseconds rather than immediately.
			repaint( 1000 );
		}
		catch ( Exception ex ) {
			// nothing
		}
	}

	@Override
	public void mouseDragged( MouseEvent e ) {
		mouseMoved( e );
	}

	@Override
	public void mouseExited( MouseEvent e ) {
		setText( " " );
	}

	@Override
	public void mouseEntered( MouseEvent e ) {
		setText( " " );
	}

	@Override
	public void mouseClicked( MouseEvent e ) {
		setText( " " );
	}

	@Override
	public void mousePressed( MouseEvent e ) {
		setText( " " );
	}

	@Override
	public void mouseReleased( MouseEvent e ) {
		setText( " " );
	}
}
