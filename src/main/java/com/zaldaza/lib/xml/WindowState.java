/*
 * Records a window's bounds, whether it is shown, and a free-form panel state string, captured
 * from a JFrame or an SElement and written back out through WindowStateElement. Every constructor
 * ends in the three-argument one, which copies the rectangle so later changes to the caller's
 * Rectangle never reach this object. A static helper tests whether a point falls on any screen.
 */
package com.zaldaza.lib.xml;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JFrame;

/**
 * Window state information
 */

public class WindowState
{
	private Rectangle r = new Rectangle();
	private String panelState = "";
	private boolean displayed = false;

/**
 * Constructor 
 */
public WindowState()
	{
	this(new Rectangle(), false, "");
	}

/**
 * Constructor 
 */
public WindowState(Rectangle rect)
	{
	this(rect, false, "");
	}

/**
 * Constructor that initializes object from window's values
 */
public WindowState(JFrame w)
	{
	this( w.getBounds(), true, "");
	}

/**
 * Constructor that initializes object from XML element
 */
public WindowState(SElement e)
	{
	// Starts from the defaults, so a null element leaves an empty rectangle, a closed state and an
	// empty panel state.
	this();
	if(e == null)
		return;
	r = new Rectangle(e.getRect());
	panelState = e.getString("panelState");	
	displayed = e.getBool("displayed");	
	}

public WindowState(Rectangle rect, boolean showing, String panelState)
	{
	this.r = new Rectangle(rect);
	this.panelState = panelState;
	this.displayed = showing;
	}

/**
 * Returns true at the first screen whose default configuration bounds contain the point, and false
 * if none do or there are no devices. With one 1920x1080 screen at 0,0, the point 1919,0 is inside
 * but 1920,0 is not, because Rectangle.contains excludes the right and bottom edges.
 */
public static boolean isLocationInScreenBounds(Point location) {
    GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    Rectangle bounds = new Rectangle();
    for (int i = 0; i < gd.length; i++) {
        GraphicsConfiguration gc = gd[i].getDefaultConfiguration();
        bounds.setRect(gc.getBounds());
        bounds.setRect(bounds.x, bounds.y, bounds.width, bounds.height);
        if (bounds.contains(location.x, location.y)) {
            return true;
        }
    }
    return false;
}

public WindowStateElement getElement()
	{
	return new WindowStateElement( this);
	}

public int getX() { return r.x; }
public int getY() { return r.y; }
public int getWidth() { return r.width; }
public int getHeight() { return r.height; }
/**
 * Returns a copy, so changing the result does not move the stored bounds.
 */
public Rectangle getBounds() { return new Rectangle(r); }
public Point getLocation() { return r.getLocation(); }

@Override
public String toString()
	{
	return (displayed ? "Open " : "Closed ") + panelState + r.toString();
	}

public void setBounds(Rectangle r2) 
	{
	this.r = new Rectangle(r2); 
	}

public void setSize(Dimension d) 
	{
	r.width = d.width; 
	r.height = d.height; 
	}

public boolean isDisplayed() { return displayed; }
public void setDisplayed(boolean displayed) { this.displayed = displayed; }
public void setPanelState(String state) { panelState = state; }
public String getPanelState() { return panelState; }

/**
 * Turns absolute coordinates into offsets from the parent: bounds at 300,200 with the parent at
 * 100,50 become 200,150. Calling it again subtracts the parent a second time.
 */
public void setRelativePosition(Point parent) 
	{
	r.x -= parent.x;
	r.y -= parent.y;
	}
}
