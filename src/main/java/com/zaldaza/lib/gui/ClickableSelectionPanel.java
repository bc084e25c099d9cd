/*
 * Shows an image and lets the user mark it positive by clicking its right half or negative by
 * clicking its left half. Clicking the same half again clears the mark. The two marks exclude each
 * other, and each is shown as a translucent tint over its half. Every mouse release sends a
 * property change event to the optional listener, repaints, and asks the optional parent pane to
 * refresh its text. The setters change the marks without notifying anyone or repainting.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ClickableSelectionPanel extends FJPanel implements MouseListener
{
	private BufferedImage mImage;
	private ParameterScrollPane mParent;
	private boolean mPositive;
	private boolean mNegative;
	private String mName;
	private PropertyChangeListener mListener;
	/**
	 * Property name carried by every event this panel sends.
	 */
	public static final String PARAMETERCHANGE = "Parameter Change";

	public ClickableSelectionPanel(BufferedImage image, String name, ParameterScrollPane parent,
			PropertyChangeListener listener)
	{
		super();
		mParent = parent;
		mImage = image;
		mName = name;
		mListener = listener;
		addMouseListener(this);
		// The preferred size equals the image size, so the image must not be null.
		GuiFactory.setSizes(this, new Dimension(mImage.getWidth(), mImage.getHeight()));
		mPositive = false;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		g.drawImage(mImage.getSubimage(0, 0, mImage.getWidth(), mImage.getHeight()), 0, 0, null);
		if (mPositive)
		{
			g.setColor(new Color(0, 1, 0, .2f));
			// Green tint over the right half, inset 10 pixels at the top and right and 30 at the
			// bottom. A 200x100 image gives a rectangle at (100,10) sized 90x60.
			g.fillRect(mImage.getWidth() / 2, 10, (mImage.getWidth() / 2 - 10), mImage.getHeight() - 40);
		}
		if (mNegative)
		{
			g.setColor(new Color(0, 0, 1, .2f));
			// Blue tint over the left half with the same vertical inset; for 200x100 this is
			// (0,10) sized 100x60.
			g.fillRect(0, 10, (mImage.getWidth() / 2), mImage.getHeight() - 40);
		}

	}

	public void mouseClicked(MouseEvent arg0)
	{

	}

	public void mousePressed(MouseEvent arg0)
	{

	}

	public void mouseReleased(MouseEvent e)
	{
		// two choices: positive or negative
		if (e.getPoint().x > mImage.getWidth() / 2)
		{
			mPositive = !mPositive;
			mNegative = false;
		}
		else
		{
			mNegative = !mNegative;
			mPositive = false;
		}

		if (mListener != null)
			mListener.propertyChange(new PropertyChangeEvent(this, PARAMETERCHANGE, mName, "" + mPositive));

		repaint();

		// Runs after the repaint request; either collaborator may be null.
		if (mParent != null)
			mParent.refreshText();
	}

	public void mouseEntered(MouseEvent arg0)
	{

	}

	public void mouseExited(MouseEvent arg0)
	{

	}

	public void setPositive()
	{
		mPositive = true;
		mNegative = false;
	}

	public void setNegative()
	{
		mPositive = false;
		mNegative = true;
	}

	public void setUnused()
	{
		mPositive = false;
		mNegative = false;
	}

	/**
	 * Returns the name passed to the constructor, not a name set through setName.
	 */
	public String getName()
	{
		return mName;
	}

	public boolean isPositive()
	{
		return mPositive;
	}

	public boolean isNegative()
	{
		return mNegative;
	}

	public boolean isUsed()
	{
		return isPositive() || isNegative();
	}

	public static void main(String args[])
	{
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Demo that asks for a folder and shows one clickable panel per file in it.
		File dir = SDialogs.askUserDirectory(new File("."), new DictKey("Please select a folder on PNG histograms"),
				false);
		JPanel panel = new JPanel();
		panel.setAlignmentY(.5f);
		BufferedImage image = null;
		for (File image_fn : dir.listFiles())
		{
			try
			{
				image = ImageIO.read(image_fn);
			}
			catch (IOException e)
			{
			}
			// With no parent and no listener, clicks here only repaint.
			panel.add(new ClickableSelectionPanel(image, image_fn.getName(), null, null));
		}
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
	}
}
