/*
 * Mouse listener interface that redeclares all five MouseListener methods as abstract and adds no
 * default bodies, so implementers still write each one.
 */
package com.zaldaza.lib.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public interface EmptyMouseListener extends MouseListener {
	public void mouseClicked(MouseEvent e);
	public void mouseEntered(MouseEvent e);
	public void mouseExited(MouseEvent e);
	public void mousePressed(MouseEvent e);
	public void mouseReleased(MouseEvent e);
}
