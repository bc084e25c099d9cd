/*
 * Transparent glass pane that draws one image at half opacity, centred on a point. It is used to
 * show a dragged item following the pointer.
 */
package com.zaldaza.lib.ribbon.view;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class GhostGlassPane extends JPanel {
private static final long serialVersionUID = 1L;
private AlphaComposite composite;
private BufferedImage dragged = null;
private Point location = new Point(0,0);

public GhostGlassPane() {
    setDoubleBuffered(true);
    setOpaque(false);
    // Source-over at alpha 0.5 lets whatever is beneath the ghost image show through.
    composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
}
public void setImage(BufferedImage dragged) {
    this.dragged = dragged;
}
public void setPointAbsolute(Point location) {
    this.location = location;
}

/**
 * Translates the caller's Point in place and keeps that same object, so the caller's point is
 * changed too.
 */
public void setPointRelative(Point location, Container container)
{
	location.translate( -container.getX(), -container.getY());
	this.location = location;
}

/**
 * Draws nothing until an image is set. For a 40 by 20 image at location (100,100), the top-left
 * corner goes to (80,90).
 */
public void paint(Graphics g) {
    super.paint(g);
    if (dragged == null) return;
    Graphics2D g2 = (Graphics2D)g;
    g2.setComposite(composite);
    g2.drawImage(dragged, (int)(location.getX() - (dragged.getWidth(this) / 2)),
                         (int)(location.getY() - (dragged.getHeight(this) / 2)), this);
}
}
