/*
 * Fills a ribbon band with one small command button per action. When a table is given, it follows
 * the buttons as a compact scrolled list.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class FJTemplateListBuilder {
	public void addTemplateListComponents(FJRibbonBand<?, ?> band, JTable list, FJAction[] actions) {

		// this is flamingo-specific code...
		for (FJAction action : actions) {
			FJCommandButton cmdBtn = band.makeFJCommandButton(action, band, false);
			cmdBtn.setDisplayState(CommandButtonDisplayState.SMALL);

			band.addRibbonComponent(new JRibbonComponent(cmdBtn));

		}

		if (list != null){
		    // The header and grid are removed and a small sans-serif font is set, so the table
		    // reads as a plain list inside the band.
		    list.setTableHeader(null);
		    list.setShowGrid(false);
		    list.setFont(FontUtil.SansSerif10);
			// Only vertical scrolling is offered, and the scroller is sized to 120 by 90, so long
			// template names are cut off rather than widening the band.
			JScrollPane scroller = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			GuiFactory.setSizes(scroller, new Dimension(120,90));
			// todo we need to localize this...
			scroller.setToolTipText("this is the list of templates in FJTemplateListBuilder");
			band.addRibbonComponent(new JRibbonComponent(scroller), 3);
		}
	}

}
