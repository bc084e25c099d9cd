package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.leditor.LayoutController;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import javax.swing.JViewport;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class EditorZoom
{
	private final LayoutEditor fEditor;
	private FJComboPopup<Integer> zoomlist = null;

	public EditorZoom(LayoutEditor editor)
	{
		fEditor = editor;
	}

	int kMaxIndex = 10;
	public static String scales[] = { "12%", "25%", "33%", "50%", "66%", "75%", "100%", "150%", "200%", "400%" };
	public static int scalesDflt = 6;
	public static int kScales[] = { 12, 25, 33, 50, 66, 75, 100, 150, 200, 400 };

	// All of the work that is done when zooming with one of the zoom buttons
	public void zoom( ZoomLevel theLevel )
	{
		double s = theLevel.toDouble();
		fEditor.setScale(s);
	}

	/**
	 * Zoom to a new level
	 * 
	 * @param newScale
	 *            - New percentage (102 is 102% for example), or one of the
	 *            codes 1 (next bigger), 2 (next smaller), 3 (fit to window),
	 *            4 (actual size), 5 (zoom combo value), 6 (two steps smaller)
	 * @return true = zoom worked. False = couldn't zoom
	 */
	public boolean zoom( int newScale )
	{
		switch ( newScale ) {
		case 3:
			newScale = fitWindowScale();
			break;
		case 1:
			newScale = nextBiggerScale();
			break;
		case 2:
			newScale = nextSmallerScale();
			break;
		case 4:
			newScale = 100;
			break;
		case 5:
			newScale = zoomlist.getValue();
			break;
		case 6:
			newScale = secondNextSmallerScale();
			break;			
		default:
			// Others passthru
		}
		// Code 1, 2, 3 and 6 can map to 0 when the table lookup lands there, and any caller may
		// pass 0; this is treated as nothing to do and reported as success.
		if ( newScale == 0 )
			return true;

		boolean changed = false;

		// Anything above 400% is ignored and returns false, but there is no lower bound here, so
		// tiny percentages still apply.
		if ( newScale <= 400 ) {
			double s = newScale / 100.0;
			changed = (s != fEditor.getScale());
			if ( changed ) {
				FJCanvasPanel p = fEditor.getCanvasPanel();
				// Get the extra space around viewport
				Rectangle portRect = p.getScroll().getViewportBorderBounds();
				JViewport port = p.getScroll().getViewport();
				Point pt = port.getViewPosition();
				// Centre of the visible viewport area, in viewport coordinates.
				int cX = portRect.x + portRect.width / 2;
				int cY = portRect.y + portRect.height / 2;
				// The visible centre is converted from the old scale to the new one before
				// re-centring. For example, with old scale 1.0, s = 2.0, pt.x = 100 and cX = 300,
				// vX is 800.
				double oldScale = fEditor.getScale();
				int vX = (int) ((cX + pt.x) * s / oldScale);
				int vY = (int) ((cY + pt.y) * s / oldScale);
				// The scale must be set before centring, because centerViewPosition is given the
				// new scale and the drawing size is recomputed only afterwards.
				fEditor.setScale(s);
				p.centerViewPosition(new Point( vX, vY ), s);
				fEditor.updateDrawingSize();
				fEditor.adjust();
				fEditor.repaint();
				fireScaleChanged(s);
			}
		}
		return changed;
	}

	public int getScaleIdx()
	{
		// The current scale is truncated to a whole percent, so 0.666 becomes 66 and matches the
		// 66% entry.
		int scale = (int) (fEditor.getScale() * 100);
		return findClosestScaleIndex( scale );
	}

	/**
	 * @return next scale up
	 */
	int nextBiggerScale()
	{
		int idx = getScaleIdx();

		// The index is clamped at the last slot, so zooming in at 400% stays at 400%.
		if ( idx < kMaxIndex - 1 )
			++idx;

		return kScales[ idx ];
	}

	/**
	 * @return next scale down
	 */
	int nextSmallerScale()
	{
		int idx = getScaleIdx();

		if ( idx > 0 )
			--idx;

		return kScales[ idx ];
	}

	/**
	 * @return scale two down
	 */
	int secondNextSmallerScale()
	{
		int idx = getScaleIdx();

		if ( idx > 0 )
			--idx;
		if ( idx > 0 )
			--idx;

		return kScales[ idx ];
	}

	/**
	 * @return the scale at which the entire layout will be displayed
	 */
	int fitWindowScale()
	{
		Dimension canvSize = fEditor.getCanvasPanel().getSize();
		Dimension drawSize = fEditor.getFigLayer().enclosingRect().getSize();

		// The fit ratio takes whichever axis is tighter. A zero-width or zero-height drawing
		// divides by zero, giving Infinity, which maps to the last table entry.
		double scale = Math.min( ((double) canvSize.width) / drawSize.width, ((double) canvSize.height) / drawSize.height );
		scale *= 100; // convert to %

		// Reduce the scale a little (one zoom out) so that resize handles are
		// not clipped
		int idx = Math.max( 0, findClosestScaleIndex( (int) scale ) - 1 );
		return kScales[ idx ];
	}

	public void setZoomList( FJComboPopup<Integer> list )
	{
		zoomlist = list;
	}

	public FJComboPopup<Integer> getZoomList()
	{
		return zoomlist;
	}

	int findClosestScaleIndex( int scale )
	{
		// Returns the first entry at or above scale, rounding up: 60 maps to index 4 (66%), and
		// anything over 400 maps to the last index.
		for ( int i = 0; i < kMaxIndex; i++ )
			if ( kScales[ i ] >= scale )
				return i;
		return kMaxIndex - 1;
	}

	/**
	 * Called by LayoutEditor to allow this strategy to handle events.
	 * 
	 * @param cmd
	 *            - String that tells us what to do
	 * @return - TRUE if zoom action performed
	 */
	public boolean handleAction( String cmd )
	{
		// Zoom is saved for undo before the command is even matched, so non-zoom commands also
		// record a snapshot.
		fEditor.getController().saveZoomForUndo();
		if ( LECommand.ZOOMIN.match( cmd ) )
			return zoom( 1 );
		if ( LECommand.ZOOMOUT.match( cmd ) )
			return zoom( 2 );
		if ( LayoutController.ZOOM.match( cmd ) ) // Combo
			return zoom( 5 );
		if (CompCommand.ZOOMFIT.match(cmd))
			return zoom(3);
		if (CompCommand.ZOOM100.match(cmd))
			return zoom(4);
		if (CompCommand.ZOOMIN.match(cmd))
			return zoom(1);
		if (CompCommand.ZOOMOUT.match(cmd))
			return zoom(2);
		return false;
	}

	public boolean isZoomCmd( String cmd )
	{
		if ( LECommand.ZOOMIN.match( cmd ) || LECommand.ZOOMOUT.match( cmd ) )
			return true;

		// A prefix test rather than match(), so combo commands that carry a suffix after the zoom
		// key still count.
		if ( cmd.indexOf( LayoutController.ZOOM.getKeyString() ) == 0 )
			return true;
		if (CompCommand.ZOOMIN.match(cmd))
			return true;
		if (CompCommand.ZOOMOUT.match(cmd))
			return true;
		if (CompCommand.ZOOMFIT.match(cmd))
			return true;
		if (CompCommand.ZOOM100.match(cmd))
			return true;
		return false;
	}

	/** zoom in to fit rectangle in view **/
	public void zoomToRect( Rectangle zoomToRect )
	{
		// A real image we will be zooming in on is at least 3 x 3, so
		// if dragging through quads, don't zoom in.
		if ( zoomToRect.width == 0 || zoomToRect.height == 0 )
			return;
		else if ( zoomToRect.width < 3 || zoomToRect.height < 3 ) {
			zoom( 2 );
			return;
		}

		FJCanvasPanel p = fEditor.getCanvasPanel();
		Rectangle portRect = p.getScroll().getViewport().getBounds();

		double scale = fEditor.getScale();

		// get width needed to fit zoomToRect in exactly
		Dimension scaled = new Dimension( (int) (portRect.width / scale), (int) (portRect.height / scale) );
		// scaled.width times scale gives back roughly the viewport width, so this is about
		// viewport width / rect width * 100. For example, 800 / 200 gives 400.
		int newScale = (int) (100 * scale * scaled.width / (zoomToRect.width));
		// find one below
		int idx = findClosestScaleIndex( newScale );
		if ( kScales[ idx ] > newScale && idx > 0 )
			--idx;
		newScale = kScales[ idx ];

		// zoom to it
		zoom( newScale );

		// center the zoomToRect on screen
		int xCenter = zoomToRect.x + zoomToRect.width / 2;
		int yCenter = zoomToRect.y + zoomToRect.height / 2;
		// Rect centre converted to screen pixels using the scale just applied. The compound
		// assignment truncates the double back to int.
		xCenter *= fEditor.getScale();
		yCenter *= fEditor.getScale();
		// The scale just applied is passed here.
		p.centerViewPosition(new Point( xCenter, yCenter ), fEditor.getScale());

	}

	// Zoom observers
	private List<ZoomListener> zoomListeners = new ArrayList<ZoomListener>();

	public void addZoomListener( ZoomListener l )
	{
		zoomListeners.add( l );
	}

	private void fireScaleChanged( double s )
	{
		for ( ZoomListener l : zoomListeners )
			l.scaleChanged( s );
	}
}
