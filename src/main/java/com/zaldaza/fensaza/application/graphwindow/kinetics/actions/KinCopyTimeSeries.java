/*
 * Copies the current time series to the system clipboard as text, with one line per bucket holding
 * a time and the value separated by a tab.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.core.histogram.TimeSeries;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

public class KinCopyTimeSeries extends KinAction
{
    private static final long serialVersionUID = 1L;

    public KinCopyTimeSeries(KinCommand kinCommand, KineticsController kc)
    {
        super(kinCommand, kc);
    }

    public void doKinAction(ActionEvent e)
    {
        StringBuffer data = new StringBuffer();

        TimeSeries ts = controller.getKineticsNode().getCurrentTimeSeries();

        // Bucket i gets the time (i + 1) times the controller's time scale, rounded; with scale
        // 0.5 the first three times are 1, 1 and 2.
        for (int i = 0; i < ts.getNBuckets(); ++i)
        {
            double v = ts.getValue(i);
            data.append(Math.round((i + 1) * controller.getTimeScale(ts))).append("\t");
            data.append(v).append("\n");
        }

        StringSelection stringSelection = new StringSelection(data.toString());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The controller is passed as the clipboard owner, so its lostOwnership is called when
        // other content replaces this text.
        clipboard.setContents(stringSelection, controller);
    }
}
