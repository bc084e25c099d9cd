package com.zaldaza.fensaza.application.graphwindow.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

public class ConfirmPopDeletionDlog extends FJFrame implements StringDefs
{
    public static final DictKey CONFIRM = new DictKey("dlog.popdeletion.areyousure.noformat ");
    private static final long	serialVersionUID = 1L;

    /**
     * Returns false if the user declines a confirm dialog, so callers can use the answer to cancel
     * the deletion.
     */
    public static boolean confirm(FigList figList)
    {
        boolean result = true;

        // Walks the list from the last fig to the first and skips null figs.
        for (int i = figList.size() -1; i >= 0; i--)
        {
            Fig fig = figList.get(i);

            if (fig != null)
            {
                AppNode node = fig.getNode();

                if (node != null)
                {
                    // A node that contains group analysis gets a notice; any other node with a
                    // node gets no dialog at all.
                    if (node.containsGroupAnalysis())
                    {
                        SDialogs.notify(new ErrorKey(CONFIRM.getKeyString(), new Object[0]));
                    }
                }
                else
                {
                    // Only figs without a node get the confirm dialog, and a declined answer stops here.
                    if (!SDialogs.confirm(CONFIRM, false))
                    {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
