/*
 * Draws a borderless square image button. paint clears a size-by-size square to white, outlines it
 * in gray while the pointer is over an enabled button, and draws the image at half opacity when
 * the button is disabled. The button listens to its own mouse events to flip the hover state and
 * repaint, and makeButton fixes its sizes and removes the border.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * 
 * a Plain Button with no border that shows the image (border only appears on mouse-over)
 * also adjusts the icon to reflect when the button is disabled
 *
 */
public class FJSButton extends FJButton implements MouseListener {
	private int fButtonSize = 32;
	private String fName;
	private Image fImage;
	/**
	 * Holds 1 while the pointer hovers and 0 otherwise; the mouse handlers set it and only paint
	 * reads it.
	 */
	private int fMouseState = 0;

	public FJSButton(FJAction action, String imgFile) {
		this(action, imgFile, 32);
	}

	public FJSButton(FJAction action, String imageName, int size) {
		super(action);
		fButtonSize = size;
		fName = imageName;
		// getClass().getResource resolves a name without a leading slash relative to this class's
		// package. A missing resource leaves fImage null.
		URL iurl = getClass().getResource(imageName);
		if (iurl != null)
			fImage = new ImageIcon(iurl).getImage();
		addMouseListener(this);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// The clip keeps all drawing inside the top-left fButtonSize square, whatever the
		// component or image size.
		g2.setClip(new Rectangle(fButtonSize, fButtonSize));
		
		g.setColor(Color.white);
		g.fillRect(0, 0, fButtonSize, fButtonSize);
		if (isEnabled()) {
			if (fMouseState == 1) {
				g.setColor(Color.gray);
				// Width and height are reduced by one so the outline stays inside the clipped
				// square.
				g.drawRoundRect(0, 0, fButtonSize - 1, fButtonSize - 1, 6, 6);
				g.setColor(Color.white);
			}
		}
		// disabled image -- 50% transparency
		if (!isEnabled()) {
			 // The composite is set after the background and border are painted, so only the image
			 // is faded.
			 g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		}
		g2.drawImage(fImage, 0, 0, this);

	}

	/**
	 * makeButton
	 * 
	 * @return FJSButton
	 */
	public static FJSButton makeButton(FJAction action, String imageName) {
		return makeButton(action, imageName, 32);
	}

	/**
	 * makeButton
	 * 
	 * @return FJSButton, or null if action is null
	 */
	public static FJSButton makeButton(FJAction action, String imageName, int size) {
		// Returns null for a null action, so callers must check before adding the result.
		if (action == null)
			return null;
		FJSButton button = new FJSButton(action, imageName, size);
		GuiFactory.setSizes(button, new Dimension(size, size));
		button.setBorder(null);
		return button;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		fMouseState = 1;
		repaint();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		fMouseState = 0;
		repaint();
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Release clears the hover state even while the pointer stays inside, so the border stays
		// hidden until the pointer leaves and re-enters.
		fMouseState = 0;
		repaint();
	}
}
