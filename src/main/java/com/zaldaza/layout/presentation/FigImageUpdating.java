/*
 * An image figure whose picture can be regenerated while it is resized. A drag is routed to the
 * resize logic, which stretches the bounds from the editor's anchor to the mouse point and, when a
 * callback is set, replaces the image with one built for the new rectangle.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;

public class FigImageUpdating extends FigImage {

	//-- attributes --------------------------------------------------------
	private ImageUpdateCallback call;

	//-- public constructors and destructor --------------------------------
	public FigImageUpdating(int x, int y, int width, int height, URL url, Image img,
			Editor tx) {
		super(x, y, width, height, url, img, tx);
	}

	public FigImageUpdating(Rectangle r, URL url, Image img, Editor tx) {
		super(r, url, img, tx);
	}

	public FigImageUpdating(SElement element, Editor tx) {
		super(element, tx);
	}

	//-- public functions --------------------------------------------------

	public void setCallback(ImageUpdateCallback call) {
		this.call = call;
	}

	@Override
	public void trackDrag(MouseEvent e) {
		doResize(e);
	}

	@Override
	public void doResize(MouseEvent e) {
		Point new_loc = e.getPoint();
		Point prev_loc = fParentEditor.getAnchor();
		if( isAspectRatioLocked()) {
			// With the aspect ratio locked, x follows the vertical drag: a ratio of 2 and a
			// 30-pixel drop put x 60 pixels right of the anchor.
			new_loc.x = prev_loc.x + (int)Math.round(getAspectRatio() * (new_loc.y - prev_loc.y) );
		}
		else {
			if( e.isShiftDown() ) {
				// Shift copies the horizontal offset onto the vertical one, giving a square.
				new_loc.y = prev_loc.y + (new_loc.x - prev_loc.x);
			}
		}
		setBounds(fParentEditor.getAnchor(), new_loc);
		if (call != null) {
			// Without a callback, the existing image is simply stretched to the new bounds.
			fImage = call.getNewImage(getRectangle());
		}

		inval(true);
	}
}
