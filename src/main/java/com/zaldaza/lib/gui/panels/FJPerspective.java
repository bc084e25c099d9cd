package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;

import javax.swing.BoxLayout;

public abstract class FJPerspective extends FJPanel {

	protected AbstractController fController;

	public FJPerspective(AbstractController acont) {
		// The same vertical BoxLayout that FJPanel's default constructor already installs.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		fController = acont;
	}

	/**
	 * Null components are skipped. A call with exactly one argument binds to
	 * Container.add(Component) instead, and that path gets no null check.
	 */
	protected void add(Component... comps) {
		for (Component c : comps) {
			if (c != null) {
				super.add(c);
			}
		}
	}

	public AbstractController getController() {
		return fController;
	}

	// Called the very first time that the Perspective's panel is used.
	public void init() {

	}

	/**
	 * This should be over ridden if the perspective has anything to save to the document.
	 */
	public SElement extract() {
		// null means the perspective has nothing to save.
		return null;
	}

	/**
	 * This should be over ridden if the perspective needs to do anything when it is invalidated. This gets called when
	 * the perspective is droped or the document is reset.
	 */
	public void inval() {

	}

	/**
	 * This is called when the perspective is being closed, for example when the document is replaced, so that the
	 * perspective can release any resources it has reserved.
	 */
	public void notifyClosing() {

	}

	@Override
	public void adjust() {
		// called to update the state of the main components of the perspective
	}

}
