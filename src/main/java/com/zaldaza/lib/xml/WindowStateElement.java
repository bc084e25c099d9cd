package com.zaldaza.lib.xml;

import java.awt.Rectangle;

/**
 * The "WindowPosition" element of a window: its bounds as x, y, width and height, whether it is
 * "displayed" and, when there is one, its "panelState". WindowState reads it back.
 */
public class WindowStateElement extends SElement
{
	private static final long serialVersionUID = 1L;
	private static final String NAME = "WindowPosition";

	public WindowStateElement(int x, int y, int width, int height, boolean displayed)
	{
		this(new Rectangle(x, y, width, height), displayed);
	}

	/**
	 * A null rectangle writes no bounds.
	 */
	public WindowStateElement(Rectangle bounds, boolean displayed)
	{
		super(NAME, 6);
		if (bounds != null)
		{
			setRect(bounds);
		}
		setBool("displayed", displayed);
	}

	public WindowStateElement(WindowState state)
	{
		this(state.getBounds(), state.isDisplayed());
		String panelState = state.getPanelState();
		if (panelState != null && panelState.length() > 0)
		{
			setString("panelState", panelState);
		}
	}

	/**
	 * A deep copy of a saved window position, children (such as a "Table") included.
	 */
	public WindowStateElement(SElement element)
	{
		super(element);
	}
}
