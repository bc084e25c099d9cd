package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * PositionLayout.java
 *
 * Layout manager that allows components to be positioned in terms of a grid size
 */

public class PositionLayout implements LayoutManager2, Serializable {

    /**
     * Mutated in place by the static setters, so every layout without a local grid, and any caller
     * holding this object, sees the new values.
     */
    public static Dimension defaultGrid = new Dimension(10, 20);
    public static int defaultBaseline = 15;
    private static final long serialVersionUID = 1L;
    public Dimension localGrid;
    // optimization of layout to avoid repeated unneeded relayouts
    boolean optimize = true;
    Container lastTarget;
    Dimension lastSize = new Dimension();
    public int minRightMargin = 0;
    public int minBottomMargin = 0;
    Hashtable<Component, Object> positionHT = new Hashtable<Component, Object>();

/**
 * Construct sharing the component positions of another layout
 * @param layout
 */
public PositionLayout(PositionLayout layout) {
    // The position table is shared, not copied, so registering or removing a component through
    // either layout affects both. No local grid is taken over, so this layout uses the default
    // grid.
    positionHT = layout.positionHT;
	}

/**
 * Construct with a local grid size
 * @param width
 * @param height
 */
public PositionLayout(int width, int height) {
    localGrid = new Dimension(width, height);
}

/**
 * Construct using the default grid size
 */
public PositionLayout() {
}
/**
 * Sets the application default grid size. Should be used very carefully and
 * only if the localGrid is not used.
 *
 * @param width
 * @param height
 */
public static void setDefaultGrid(int width, int height) {
	defaultGrid.width = width;
	defaultGrid.height = height;
	// The baseline is three quarters of the cell height, rounded down; e.g. height 20 gives 15.
	defaultBaseline = height * 3 / 4;
	}
public static Dimension getDefaultGrid() { return defaultGrid; }

public static Dimension getGridFromFontSize(int fontSize) {
	Dimension rtn = new Dimension();
	rtn.width = fontSize;
	// The height is twice the font size less one; e.g. size 10 gives a 10 x 19 cell.
	rtn.height = fontSize * 2 - 1;
	return rtn;
	}

public static void setDefaultGridFromFontSize(int fontSize) {
	defaultGrid.width = fontSize;
	defaultGrid.height = fontSize * 2 - 1;
	defaultBaseline = defaultGrid.height * 3 / 4;
	}
/**
 * Adjust the grid to match a particular font This allows for baseline
 * graphics to use the grid information This routine is awkward to use, so
 * it is recommended to set the grid explicitly,
 */
public static void setDefaultGridFromFont(Font font) {
	Dimension size = calcGridFromFont(font);
	defaultGrid.width = size.width;
	defaultGrid.height = size.height;
	defaultBaseline = defaultGrid.height * 3 / 4;
	}
public static Dimension calcGridFromFont(Font font) {
	// Needs the frame from WindowManager to measure the font.
	FontMetrics metrics = WindowManager.getFrame().getFontMetrics(font);
	int fontHeight = font.getSize();
	int minWidth = fontHeight;
	int minHeight = fontHeight * 2 - 1;
	int fontWidth = metrics.stringWidth("M");
	// The width is at least the point size, and at least the width of "M".
	if (fontWidth > minWidth)
		minWidth = fontWidth;
	// The descent counted toward the height is capped at a fifth of the line height; e.g. line
	// height 15 and max descent 4 give 15 + 3 * 2 = 21.
	int descent = metrics.getHeight() / 5; // allow descent to use 20% of height by default
	int maxDescent = metrics.getMaxDescent();
	if (maxDescent > descent)
		maxDescent = descent;
	int newMin = metrics.getHeight() + maxDescent * 2;
	if (newMin > minHeight)
		minHeight = newMin;
	Dimension rtn = new Dimension();
	rtn.width = minWidth;
	rtn.height = minHeight;
	return rtn;
	}
public void setGridFromFont(Font font) {
	Dimension size = calcGridFromFont(font);
	// The first call adopts the new Dimension. Later calls copy into the existing one, so holders
	// of the old object see the new values.
	if (localGrid == null)
		localGrid = size;
	else {
		localGrid.width = size.width;
		localGrid.height = size.height;
		}
	}
public void setGridFromFontSize(int fontSize) {
	if (localGrid == null)
		localGrid = new Dimension();
	localGrid.width = fontSize;
	localGrid.height = fontSize * 2 - 1;
	}
public void setGrid(Dimension grid) {
	localGrid = grid;
	// Clearing lastTarget makes the next layoutContainer run even when the size is unchanged.
	lastTarget = null;
	}
public Dimension getGrid() {
    return localGrid == null ? defaultGrid : localGrid;
}

public String toString() {
	return "PositionLayout";
	}

/**
 * Does nothing; components are registered with a Position constraint.
 * @param name the name of the component.
 * @param comp the component to be added.
 */
public void addLayoutComponent(String name, Component comp) {
	}
/**
 * Removes the specified component from the layout.
 * @param comp the component to be removed.
 */
public void removeLayoutComponent(Component comp) {
	positionHT.remove(comp);
	}
/**
 * determine the preferred size for the container.
 * @param target the component which needs to be laid out
 * @return
 */
public Dimension preferredLayoutSize(Container target) {
    return getLayoutSize(target);
}
/**
 * determine the minimum size for this container
 * @param target the component which needs to be laid out
 * @return
 */
public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
}
public void setOptimize(boolean o) { optimize = o;
}
public void layoutContainer(Container target) {
    Dimension sz = target.getSize();
	// A zero or negative size returns before the cache is updated, so the first real size always
	// lays out.
	if (sz.height <= 0 || sz.width <= 0)
		return;
	if (optimize) {
		// Skips only for the same container at the same size while it is still valid.
		if (target == lastTarget
		    && sz.width == lastSize.width
		    && sz.height == lastSize.height
		    && target.isValid())
			return;
		lastTarget = target;
		lastSize.width = sz.width;
		lastSize.height = sz.height;
		}

    adjustGridValues(target);
    Position pos;
    int nComps = target.getComponentCount();
	Dimension grid = getGrid();
    for (int i = 0; i < nComps; i++) {
        Component c = target.getComponent(i);
        // Components without a Position are never moved.
        if ((pos = (Position)positionHT.get(c)) != null) {
			// 0x40: use preferred width, 0x80: use preferred height
			if ((pos.flag & 0xc0) != 0) {
				Dimension compSize = c.getPreferredSize();
				if ((pos.flag & 0x40) != 0)
					pos.width = compSize.width;
				if ((pos.flag & 0x80) != 0)
					pos.height = compSize.height;
				}
			// Expand to pixels first, because the margin clamp works on pixel bounds.
			pos.expandPosition(sz, grid);
			adjustPosition(sz, pos);
			if (pos.debug)
				Debug.println(" PL:1: x: " + pos.x + "  w: " + pos.width);
			c.setBounds(pos);
            }
        }
	adjustPixelValues(target);
    }

public void adjustPosition(Dimension sz, Position pos) {
	// Clamps so the component ends minBottomMargin above the bottom; e.g. height 100, margin 5, y
	// 80, height 30 gives height 15.
	if ((pos.y + pos.height) > sz.height - minBottomMargin)
		pos.height = sz.height - (pos.y + minBottomMargin);
	if ((pos.x + pos.width) > sz.width - minRightMargin)
		pos.width = sz.width - (pos.x + minRightMargin);
	}


/**
 * Subclass hook, called after all components are placed.
 */
public void adjustPixelValues(Container target) { }

/**
 * Subclass hook, called before any component is placed.
 */
public void adjustGridValues(Container target) {}


public Position getPosition(Component c) {
    return (Position)positionHT.get(c);
}
/**
 * Adds the specified component with the specified constraints to the layout.
 * @param comp the component to be added.
 * @param constraints  an object containing the x,y,width and height.
 */
public void addLayoutComponent(Component comp, Object constraints) {
    // Other constraint types are ignored, so that component is never positioned.
    if (constraints instanceof Position) {
        positionHT.put(comp, constraints);
        }
    }
public Dimension maximumLayoutSize(Container target) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
public float getLayoutAlignmentX(Container target) { return 0.5f;
}
public float getLayoutAlignmentY(Container target) { return 0.5f;
}
/**
 * -1 never matches a real width, so the next layoutContainer skips the shortcut.
 */
public void invalidateLayout(Container target) { lastSize.width = -1;
}
public Hashtable<Component, Object> getPositionTable() { return positionHT;
}
/**
 * Only visible components count, in grid units times the cell size; e.g. a right edge of 12.5 with
 * cell width 10 gives 125.
 */
Dimension getLayoutSize(Container target) {
    Dimension sz = new Dimension(0, 0);
    double right = 0, bottom = 0;
    Position pos;
    int nComps = target.getComponentCount();
    for (int i = 0; i < nComps; i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()
            &&
            (pos = (Position)positionHT.get(c)) != null) {
            if (pos.xd + pos.wd > right)
                right = pos.xd + pos.wd;
            if (pos.yd + pos.hd > bottom)
                bottom = pos.yd + pos.hd;
            }
        }

	Dimension grid = getGrid();
	sz.width = (int)(right * grid.width);
	sz.height = (int)(bottom * grid.height);
    return sz;
    }

public int expandX(double xpos) { 
	int width = getGrid().width;
	// The grid part is scaled by the cell size, and the pixel part is added unscaled.
	return (int)(width * Position.pixelBasis(xpos)) + Position.pixelOffset(xpos);
	}

public int expandY(double ypos) {
	int height = getGrid().height;
	return (int)(height * Position.pixelBasis(ypos)) + Position.pixelOffset(ypos);
	}
public static Dimension expandGridToDimension(double xpos, double ypos) {
    // Always uses the default grid, never a local one.
    int x = (int)(defaultGrid.width * Position.pixelBasis(xpos)) + Position.pixelOffset(xpos);
    int y = (int)(defaultGrid.height * Position.pixelBasis(ypos)) + Position.pixelOffset(ypos);
    return new Dimension(x, y);
}
}
