/*
 * Lays out a zoom band of four command buttons in two groups: zoom in and zoom out at TOP
 * priority, then fit-in-window and 100% at MEDIUM. All four use the placeholder icon and have no
 * listeners.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.lib.gui.IconUtil;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ZoomBand extends JRibbonBand
{
	private static final long	serialVersionUID	= 1L;

	public ZoomBand()
	{
		super("Zoom", IconUtil.dummyIcon, null);
        // Restrictive resize policies limit how far the band collapses when space runs short.
        this.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));
		this.startGroup();

		JCommandButton b = new JCommandButton("Zoom In", IconUtil.dummyIcon);
		b.setActionKeyTip("NA");
		this.addCommandButton(b, RibbonElementPriority.TOP);

		b = new JCommandButton("Zoom Out", IconUtil.dummyIcon);
		b.setActionKeyTip("ND");
		this.addCommandButton(b, RibbonElementPriority.TOP);

		// Starts the second group so the two view-fit buttons sit apart from the zoom steps.
		this.startGroup();

		b = new JCommandButton("Fit In Window", IconUtil.dummyIcon);
		b.setActionKeyTip("NP");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

		b = new JCommandButton("Show at 100%", IconUtil.dummyIcon);
		b.setActionKeyTip("NB");
		this.addCommandButton(b, RibbonElementPriority.MEDIUM);

	}
}
