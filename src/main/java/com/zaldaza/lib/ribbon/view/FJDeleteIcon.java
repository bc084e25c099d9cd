/*
 * An FJXColorIcon fixed to red, adding no painting of its own.
 */
package com.zaldaza.lib.ribbon.view;

import java.awt.Color;

public class FJDeleteIcon extends FJXColorIcon
{
	public FJDeleteIcon()
	{
		super(Color.red);
	}
}
