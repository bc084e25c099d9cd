package com.zaldaza.lib.gui.color;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A square button that shows a colour: its background is the colour. Pressing it opens the shared
 * ColorMenu; when a colour is picked there it becomes the button's colour and only then are the
 * button's action listeners (and its action) told, with the button as source and its action
 * command.
 */
public class ColorMenuButton extends JButton implements ColorMenu.ColorMenuListener {

	private static final long serialVersionUID = 1L;

	private static final Dimension SIZE = new Dimension(24, 24);

	/**
	 * Whether the transparent "no fill" colour may be chosen.
	 */
	private final boolean fAllowAlpha;

	public ColorMenuButton(boolean allowAlpha) {
		fAllowAlpha = allowAlpha;
		setContentAreaFilled(false);
		setOpaque(false);
		setFocusPainted(false);
		// an action set on the button gives it listeners and a tooltip, never text over the colour
		setHideActionText(true);
		setBorder(BorderFactory.createLineBorder(Color.gray));
		setPreferredSize(SIZE);
		setMaximumSize(SIZE);
		setBackground(Color.black);
	}

	public ColorMenuButton(boolean allowAlpha, Color c) {
		this(allowAlpha);
		setColor(c);
	}

	/**
	 * The action command tells the listeners which colour button changed.
	 */
	public ColorMenuButton(String actionCommand, boolean allowAlpha) {
		this(allowAlpha);
		setActionCommand(actionCommand);
		setName(actionCommand);
	}

	/**
	 * The key names the colour: its text is the tooltip, the key the action command.
	 */
	public ColorMenuButton(DictKey key, boolean allowAlpha) {
		this(key.getKeyString(), allowAlpha);
		setToolTipText(key.lookup());
	}

	public ColorMenuButton(DictKey key, Color c, boolean allowAlpha) {
		this(key, allowAlpha);
		setColor(c);
	}

	public Color getColor() {
		return getBackground();
	}

	/**
	 * Shows the colour without telling the listeners; null is ignored.
	 */
	public void setColor(Color c) {
		if (c == null)
			return;
		if (!fAllowAlpha && c.getAlpha() != 255)
			c = new Color(c.getRGB());
		setBackground(c);
		repaint();
	}

	/**
	 * A press of the button opens the colour menu; the listeners hear of it in colorSelected.
	 */
	@Override
	protected void fireActionPerformed(ActionEvent event) {
		ColorMenu menu = ColorMenu.getInstance();
		menu.setOwner(this);
		menu.setUseNoFill(fAllowAlpha);
		menu.setColor(getColor());
		Point pt = menu.getSelectedLocation();
		menu.show(this, getWidth() / 2 - pt.x, getHeight() / 2 - pt.y);
	}

	@Override
	public void colorSelected() {
		setColor(ColorMenu.getInstance().getColor());
		super.fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}

	@Override
	protected void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		Color c = getBackground();
		if (ColorUtil.isTransparent(c)) {
			g.setColor(Color.white);
			g.fillRect(0, 0, w, h);
			g.setColor(Color.red);
			g.drawLine(1, h - 2, w - 2, 1);
		} else {
			g.setColor(isEnabled() ? c : ColorUtil.lighten(c));
			g.fillRect(0, 0, w, h);
		}
		super.paintComponent(g);
	}
}
