/*
 * Command button that, when pressed, opens the shared color menu with this button as its owner and
 * the button's background as the current color.
 */
package com.zaldaza.fensaza.prefs;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenu;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class ColorMenuCommandButton extends FJCommandButton implements ColorMenu.ColorMenuListener {

	
	private static final long serialVersionUID = 1L;
	ColorMenuButton fColorMenu;

	public ColorMenuCommandButton(FJAction action, boolean enableAlpha) {
		super(action);

		fColorMenu = new ColorMenuButton(enableAlpha);
	}

	public void mousePressed(MouseEvent event) {
		ColorMenu menu = ColorMenu.getInstance();
		menu.setOwner(this);

		menu.setColor(getBackground());

		Point pt = menu.getSelectedLocation();
		// Negating the selected location shifts the menu so that point lines up with the button's
		// origin.
		menu.show(this, -pt.x, -pt.y);
	}

	public void colorSelected() {

	}

}
