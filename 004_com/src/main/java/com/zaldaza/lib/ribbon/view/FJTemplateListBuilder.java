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

/**
 * A builder class to help fill a template list band.
 *
 */
public class FJTemplateListBuilder {

	/**
	 * Adds a small command button for each action to the band, followed by
	 * the template table in a scroll pane if a table is given.
	 * 
	 * @param templateBand the band to fill
	 * @param templateList the template table, may be null
	 * @param actions the actions for the command buttons
	 */
	public void addTemplateListComponents(FJRibbonBand<?,?> templateBand, JTable templateList, FJAction[] actions) {
		
		// actions must not be null. An empty array adds only the table.
		for (FJAction action : actions) {
			FJCommandButton btn = templateBand.makeFJCommandButton(action, templateBand, false);
			btn.setDisplayState(CommandButtonDisplayState.SMALL);
			templateBand.addRibbonComponent(new JRibbonComponent(btn));
		}
		
		if (templateList != null) {
			// Drops the header and grid so the table reads as a plain list inside the band.
			templateList.setTableHeader(null);
			templateList.setShowGrid(false);
			templateList.setFont(FontUtil.SansSerif10);
			JScrollPane scrollPane = new JScrollPane(templateList, 
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Fixes the scroll pane at 250x90, so the band's height does not depend on the number
			// of templates.
			GuiFactory.setSizes(scrollPane, new Dimension(250, 90 ));
			scrollPane.setToolTipText("this is the list of templates in FJTemplateListBuilder");

			// the table spans three rows of the band
			templateBand.addRibbonComponent(new JRibbonComponent(scrollPane), 3);

		}
	}
}
