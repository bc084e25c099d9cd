/*
 * Shows a small progress window while an export runs. A Swing timer polls the export file's size
 * every half second and writes it as bytes, KB or MB into an indeterminate progress bar. Each tick
 * also asks the owning ExportDialog whether it is still exporting and hides the window once it is
 * not, while stopAndClose() lets the exporting code close it directly.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

class ExportProgressDialog extends FJDialog implements ActionListener {
    private static final long serialVersionUID = 1L;
    private static final DictKey INITIALIZING = new DictKey("dlog.export.initializing");
    private static DictKey BYTESWRITTEN = new DictKey("dlog.export.byteswritten");
    private static DictKey KBYTESWRITTEN = new DictKey("dlog.export.kbyteswritten");
    private static DictKey MBYTESWRITTEN = new DictKey("dlog.export.mbyteswritten");
    JProgressBar updateProgressBar;
    Timer timer;
    /**
     * Taken from the export dialog once in the constructor, so the destination must be set before
     * this dialog is built.
     */
    File file;
    ExportDialog fDialog;

    ExportProgressDialog(Workspace ws, ExportDialog dlg) {
        super(ws.getViewMgr().getWindow(), ExportDialog.WAIT, false);
        setSize(250, 70);

        fDialog = dlg;

        setLocationByPlatform(true);
        setResizable(false);
        // The user cannot close the window; it goes away only through the timer check or
        // stopAndClose().
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        updateProgressBar = new JProgressBar();
        updateProgressBar.setIndeterminate(true);
        updateProgressBar.setString("");
        updateProgressBar.setStringPainted(true);
        // Placed by absolute bounds, because the content pane uses no layout manager.
        updateProgressBar.setBounds(10, 10, 230, 25);
        getContentPane().setLayout(null);
        getContentPane().add(updateProgressBar);
        file = fDialog.getExportFile();
        timer = new Timer(500, this);
        timer.start();
    }

    /**
     * Stops the timer and hides the window on the event thread and waits for that to finish. If
     * invokeAndWait throws, it does the same on the calling thread instead.
     */
    void stopAndClose() {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    timer.stop();
                    setVisible(false);
                }
            });
        } catch (Exception ie) {
            timer.stop();
            setVisible(false);
        }
    }

    /**
     * A missing file keeps the initializing text, since File.length() returns 0 for it. Sizes use
     * whole-unit integer division: 1,536,000 bytes shows as 1500 KB, and 5,000,000 bytes shows as
     * 4 MB.
     */
    public void actionPerformed(ActionEvent e) {
        String msg = INITIALIZING.lookup();
        if (file.exists() && file.length() < 1024) {
            msg = file.length() + " " + BYTESWRITTEN.lookup();
        }
        if (file.length() >= 1024 && file.length() < 1024 * 1024) {
            msg = file.length() / 1024 + KBYTESWRITTEN.lookup();
        }
        if (file.length() >= 1024 * 1024) {
            msg = file.length() / 1024 / 1024 + MBYTESWRITTEN.lookup();
        }
        updateProgressBar.setString(msg);

        // Checked after the text update, so the last size is shown before the window hides.
        if (!fDialog.isExporting()) {
            timer.stop();
            setVisible(false);
        }
    }
}
