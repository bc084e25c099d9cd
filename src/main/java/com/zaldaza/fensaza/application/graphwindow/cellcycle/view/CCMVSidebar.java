/*
 * Side panel for the multivariate cell-cycle view that registers as both an action listener and a
 * change listener. Of its handlers, only actionPerformed acts, writing the received command string
 * to the debug log.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.MultivariateCCModel;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CCMVSidebar extends FJPanel implements ActionListener,
		ChangeListener {

	private static final long serialVersionUID = 1L;
	private CCController controller;
	final int MAXDIM = 6;

	public CCMVSidebar(CCPerspective perspective, CCController controller) {
		this.controller = controller;
	}

	public void makeContents(CCPerspective perspective) {
		// Takes the controller from the perspective argument, not from the field set in the
		// constructor, and stops when there is no multivariate model.
		CCController controller = perspective.getCCController();
		MultivariateCCModel dataP = controller.getMultivariateModel();
		if (dataP == null)
			return;

	}

	public void install() {

	}

	public void extract() {

	}

	public void clear() {
	}

	public void actionPerformed(ActionEvent ae) {
		// Only the command string is logged; the event causes no other effect.
		Debug.println("action: " + ae.getActionCommand());

	}

	public void stateChanged(ChangeEvent ce) {

	}

}
