/*
 * Holds a row-height constant and localization keys for the multivariate statistics display. Most
 * of the keys repeat those in CC2DStatisticPanel, so the two panels look up the same dictionary
 * text.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.MultivariateCCModel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

public class CCMVStatsPanel extends FJPanel {
	private static final long serialVersionUID = 1L;

	private static final int ROWHEIGHT = 26;

	private CCController fController;
	private MultivariateCCModel fMulti;

	/**
	 * The key text "[undefined]" is used as given to look up the label for values with no content.
	 */
	static DictKey undefined = new DictKey("[undefined]");
	public static DictKey componentMembership = new DictKey(
			"plat.cc2d.stat.percentofevents");
	public static DictKey componentVarianceMeasure = new DictKey(
			"plat.cc2d.stat.meancovariancematrix");
	public static DictKey centroids = new DictKey("plat.cc2d.stat.centroids");
	static DictKey COMPONENT = new DictKey("plat.cc2d.stat.component.name");
	static DictKey MEMBERSHIP = new DictKey(
			"plat.cc2d.stat.component.membership");
	/**
	 * Of the keys here, only VARIANCE has no counterpart in CC2DStatisticPanel.
	 */
	static DictKey VARIANCE = new DictKey("plat.cc2d.stat.component.variance");

}
