/*
 * A panel whose size is set to that of its image, which it paints at the top-left corner each time
 * it is drawn; the image must not be null.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class FJImagePanel extends FJPanel{
	
		BufferedImage bufferedImage;
		
		public FJImagePanel(BufferedImage bi)
		{
			super();
			bufferedImage = bi;
			this.setAlignmentY(0.5f);
			GuiFactory.setSizes(this, new Dimension(bi.getWidth(), bi.getHeight()));
		}

		public void paint(Graphics g)
		{
			super.paint(g);
			g.drawImage(bufferedImage.getSubimage(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight()), 0, 0, null);			
		}			
		
	
}
