/*
 * Extends the workspace progress panel with "SOP" link buttons. Each addSOP call appends one more
 * button that opens the URI through a help action and shows it as a tooltip.
 */
package com.zaldaza.lib;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.util.SProgressPanel;

import java.net.URI;

public class FJProgressPanel extends SProgressPanel
{
   private static final long serialVersionUID = 1L;

   public FJProgressPanel(final SWorkspace workspace)
   {
      super(workspace);
   }

   public void addSOP(URI uri)
   {
      FJButton SOPButton = new FJButton(new HelpAction(uri));
      SOPButton.setIcon(FJIconUtil.getLinkIcon());
      SOPButton.setToolTipText(uri.toString());
      SOPButton.setText("SOP");
      SOPButton.setBorder(Borders.etched);

      fWidgetPanel.add(SOPButton);
      // Revalidation lays out the new button even when the panel is already showing.
      fWidgetPanel.revalidate();
   }
}
