/*
 * Dark green arrow icon pointing right, built on FJArrowColorIcon.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.color.ColorUtil;

public class FJNavRightIcon extends FJArrowColorIcon
{
	public FJNavRightIcon()
	{
		super(ColorUtil.darkGreen, Direction.RIGHT);
	}
}
