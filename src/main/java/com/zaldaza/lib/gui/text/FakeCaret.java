/*
 * Caret that draws nothing, reports itself invisible and sends no change events, while still
 * storing the dot, mark and magic position so a text component can track selection with no visible
 * caret.
 */
package com.zaldaza.lib.gui.text;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.event.ChangeListener;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class FakeCaret implements Caret {
	/**
	 * Copied both in and out, so callers never share this Point.
	 */
	Point magicalPlace = new Point();
	int dot = 0;
	int mark = 0;
	@Override
	public void install(JTextComponent c) {

	}
	@Override
	public void deinstall(JTextComponent c) {

	}
	@Override
	public void paint(Graphics g) {

	}
	@Override
	public void addChangeListener(ChangeListener l) {

	}
	@Override
	public void removeChangeListener(ChangeListener l) {

	}
	@Override
	public boolean isVisible() {

		return false;
	}
	@Override
	public void setVisible(boolean v) {

	}
	@Override
	public boolean isSelectionVisible() {

		return false;
	}
	@Override
	public void setSelectionVisible(boolean v) {


	}
	@Override
	public void setMagicCaretPosition(Point p) {
		magicalPlace.setLocation(p);

	}
	@Override
	public Point getMagicCaretPosition() {
		return new Point(magicalPlace);
	}
	@Override
	public void setBlinkRate(int rate) {

	}
	@Override
	public int getBlinkRate() {
		// Zero, consistent with a caret that is never visible.
		return 0;
	}
	@Override
	public int getDot() {
		return this.dot;
	}
	@Override
	public int getMark() {
		return this.mark;
	}
	@Override
	public void setDot(int dot) {
		// Setting the dot collapses the selection; moveDot leaves mark behind, so setDot(3) then
		// moveDot(8) selects 3 to 8.
		this.dot = dot;
		this.mark = dot;
	}
	@Override
	public void moveDot(int dot) {
		this.dot = dot;
	}

}
