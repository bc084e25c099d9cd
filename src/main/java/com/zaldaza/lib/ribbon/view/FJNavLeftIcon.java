/*
 * Dark green arrow icon pointing left, built on FJArrowColorIcon.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.color.ColorUtil;

public class FJNavLeftIcon extends FJArrowColorIcon
{
	public FJNavLeftIcon()
	{
		super(ColorUtil.darkGreen, Direction.LEFT);
	}
}
