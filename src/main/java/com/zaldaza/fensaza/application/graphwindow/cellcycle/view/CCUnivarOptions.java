/*
 * Holds the univariate option panels under the controller's perspective; the constructor hands the
 * perspective to the superclass and then calls initComponents, which adds nothing, so the set
 * starts empty.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCUnivariateView;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;

/**
 * A container for the option panels for units of the CCController.
 */
public class CCUnivarOptions extends AbstractOptionPanelSet {
	private static final long serialVersionUID = 1L;

	private CCModelOptionPanel fModelOptionPanel;

    public CCUnivarOptions(CCUnivariateView gv, CCController ivc) {
		// The controller must already have its perspective, since the superclass receives it here.
		super(ivc.getCCPerspective());
		initComponents(ivc);
	}

	private CCPerspective getCCPerspective() {
		return (CCPerspective) getPerspective();
	}

	private void initComponents( CCController fc) {
	}

}
