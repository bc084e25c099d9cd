/*
 * Shows a modal progress dialog for an export run by ExportThread2. A 50 ms Swing timer keeps
 * calling update, which adds up the current sizes of the expected output files for the bar text.
 * It sets the bar value from how many paths incrementProgress has recorded against the expected
 * file count. Cancelling, from the button or the window close box, sets the cancelled flag and
 * forwards to the export thread, while stop ends the polling and shows the final text. After stop,
 * the OK action can load the recorded files into the current workspace, a new one, or both.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.workspace.SampleAddingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

class ExportProgressDialog2 extends FJDialog {
    public static final DictKey WAIT = new DictKey("dlog.export.wait");
    private static final DictKey INITIALIZING = new DictKey("dlog.export.initializing");
    private static DictKey BYTESWRITTEN = new DictKey("dlog.export.byteswritten");
    private static DictKey KBYTESWRITTEN = new DictKey("dlog.export.kbyteswritten");
    private static DictKey MBYTESWRITTEN = new DictKey("dlog.export.mbyteswritten");
    private static DictKey CANCELLED = new DictKey("export.progress.cancelled");
    private static DictKey CANCELLING = new DictKey("export.progress.cancelling");
    private static DictKey COMPLETE = new DictKey("export.progress.complete");
    private static FormatKey FILES_WRITTEN = new FormatKey("export.progress.files");
    private static DictKey LOAD_PROMPT = new DictKey("export.progress.loadprompt");
    private static DictKey LOAD_EXISTING = new DictKey("export.progress.loadexisting");
    private static DictKey LOAD_NEW = new DictKey("export.progress.loadnew");
    private static ErrorKey UNABLE_TO_BROWSE = new ErrorKey("export.progress.browse.error");
    private static ErrorKey FILE_LOAD_ERROR = new ErrorKey("export.progress.fileload.error");
    private JProgressBar updateProgressBar;
    private FJLabel status;
    private Timer timer;
    private Collection<File> files;  // the files to be written
    private ExportThread2 exportThread;
    private FJCommandButton okay;
    private FJCommandButton cancel;
    /**
     * A copy-on-write list lets incrementProgress add entries while update and
     * loadSamplesIntoWorkspace iterate over it, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<String> exportedFiles = new CopyOnWriteArrayList<String>();  // files actually written
    /**
     * Set only by cancel and never cleared. It appends the cancelling text, disables cancel, and
     * makes a later close of the window dispose instead of cancelling again.
     */
    private boolean cancelled = false;
    private FJCheckBox loadFilesNewWS;
    private FJCheckBox loadFilesExistingWS;
    private FJCommandButton browseToFolder;

    ExportProgressDialog2(FJDialog parent, Collection<File> files, ExportThread2 exportThread) {
        super(parent, WAIT, true);
        this.files = files;
        this.exportThread = exportThread;
        // The default close is suppressed so that the listener below decides: while the timer
        // still runs and nothing is cancelled, closing cancels the export; otherwise it disposes
        // the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                if (timer != null && timer.isRunning() && !cancelled) {
                    cancel();
                } else
                    dispose();
            }
        });

        setLocationRelativeTo(parent);
        setResizable(false);
        updateProgressBar = new JProgressBar(0, 100);
        updateProgressBar.setStringPainted(true);
        GuiFactory.setSizes(updateProgressBar, new Dimension(300, 40));

        status = new FJLabel(" ");

        FJLabel loadPrompt = new FJLabel(LOAD_PROMPT);
        loadFilesNewWS = new FJCheckBox(LOAD_NEW);
        loadFilesExistingWS = new FJCheckBox(LOAD_EXISTING);

        // Opens the export destination in the platform browser or file manager. Any failure,
        // including a platform without Desktop support, shows a notification instead of throwing.
        browseToFolder = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.PROGRESS_BROWSE_DESTINATION) {
            @Override
            public void doAction(ActionEvent e) {
                try {
                    File destinationFile = ExportProgressDialog2.this.exportThread.getModel().getDestination().getLocalFile();
                    URI uri = destinationFile.toURI();
                    Desktop desktop = Desktop.getDesktop();
                    desktop.browse(uri);
                } catch (Exception ex) {
                    SDialogs.notify(UNABLE_TO_BROWSE, ExportProgressDialog2.this);
                }
            }
        });

        // construct ok button
        okay = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.PROGRESS_OKAY) {
            // Stops polling first so the counts are final before loading. The two checkboxes are
            // independent, so the files can go into both the existing and a new workspace.
            public void doAction(ActionEvent ae) {
                ExportProgressDialog2.this.stop();
                if (loadFilesExistingWS.isSelected())
                    loadSamplesIntoWorkspace(ExportProgressDialog2.this.exportThread.getModel().getWorkspace());
                if (loadFilesNewWS.isSelected())
                    loadSamplesIntoWorkspace(FJApplication.getInstance().newWorkspace());
                ExportProgressDialog2.this.setVisible(false);
            }
        });
        // OK stays disabled until adjustButtons sees a stopped timer.
        okay.setEnabled(false);

        // construct cancel button
        cancel = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.PROGRESS_CANCEL) {
            public void doAction(ActionEvent ae) {
                ExportProgressDialog2.this.cancel();
            }
        });

        FJCommandButton[] commands = new FJCommandButton[]{okay, cancel};
        // Both buttons get the larger of their two preferred sizes so the footer looks even.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{okay, cancel});

        DialogFooter footer = new DialogFooter(new JComponent[]{browseToFolder}, commands, false, null, false);
        SwingUtil.pad(footer, new double[]{16});

        JPanel dialogContent = (JPanel) getContentPane();
        dialogContent.setLayout(new BorderLayout());
        dialogContent.add(updateProgressBar, BorderLayout.NORTH);
        status.setHorizontalAlignment(SwingConstants.CENTER);
        dialogContent.add(status, BorderLayout.CENTER);

        Box loadChoice = SwingUtil.hbox(new Component[]{loadPrompt, loadFilesNewWS, loadFilesExistingWS, Box.createHorizontalGlue()});

        Box fullFooter = SwingUtil.vbox(new Component[]{loadChoice, footer});
        SwingUtil.pad(fullFooter, new double[]{8});
        dialogContent.add(fullFooter, BorderLayout.SOUTH);
        SwingUtil.setAlignmentXLeft(new JComponent[]{fullFooter});

        // The timer is created only after the components exist, because update and adjustButtons
        // touch them on every tick.
        pack();
        timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                update();
            }
        });
        timer.start();
    }

    /**
     * Replaces the collection that update and getProgress read on the next tick.
     */
    public void setFiles(Collection<File> files) {
        this.files = files;
    }

    /**
     * Runs on each timer tick on the Swing thread. It refreshes the buttons, the size text, the
     * bar value and the file count label.
     */
    private void update() {
        adjustButtons();
        String updateText = INITIALIZING.lookup();
        long totalWritten = -1;  // stays negative, showing "initializing", while no file exists
        if (files != null) {
            for (File file : files) {
                if (FileUtil.exists(file))
                    totalWritten += file.length();
            }
        }
        // Each branch uses integer division, which truncates: a running total of 3000 shows 2 with
        // the kilobyte text, and 5000000 shows 4 with the megabyte text.
        if (totalWritten == 0)   // no byte written
            updateText = BYTESWRITTEN.lookup();
        else if (totalWritten < 1024 && totalWritten > 0) // less than 1 KByte
            updateText = totalWritten + " " + BYTESWRITTEN.lookup();
        else if (totalWritten < 1048576 && totalWritten > 0) // less than 1 MByte
            updateText = totalWritten / 1024 + " " + KBYTESWRITTEN.lookup();   // to KBytes
        else if (totalWritten >= 1048576 && totalWritten > 0)
            updateText = totalWritten / 1024 / 1024 + " " + MBYTESWRITTEN.lookup();  // to MBytes

        if (cancelled)
            updateText += "  " + CANCELLING.lookup();

        updateProgressBar.setString(updateText);
        // The fraction is scaled to the bar's 0–100 range and truncated by the cast; 2 of 3 files
        // gives 66.
        int progress = (int) (getProgress() * 100);
        updateProgressBar.setValue(progress);

        int filesSize = files != null ? files.size() : 0;
        // With a null or empty collection the status label keeps its single-space text set at
        // construction.
        if (filesSize > 0) {
            String file = FILES_WRITTEN.format(exportedFiles.size(), filesSize);
            status.setText(file);
        }
    }

    /**
     * Once stopped or cancelled, cancel is disabled. Before that it also needs the export thread
     * to report itself cancellable.
     */
    private void adjustButtons() {
        boolean stopped = !timer.isRunning();

        okay.setEnabled(stopped);
        boolean cancelledOrStopped = cancelled || stopped;
        browseToFolder.setEnabled(cancelledOrStopped);
        cancel.setEnabled(!cancelledOrStopped && exportThread.isCancellable());
    }

    /**
     * The final update captures the last counts before the timer stops. After the stop,
     * adjustButtons sees a stopped timer and enables OK. The closing text then replaces the size
     * text update just wrote.
     */
    public void stop() {
        update();
        timer.stop();
        adjustButtons();
        updateProgressBar.setString(cancelled ? CANCELLED.lookup() : COMPLETE.lookup());
    }

    public void cancel() {
        // The flag is set before the thread is told, so any tick that follows already shows the
        // cancelling text. The red bar marks the cancelled state.
        cancelled = true;
        updateProgressBar.setForeground(Color.red);
        exportThread.cancel();
        adjustButtons();
    }

    /**
     * Gives the written share of expected files: 3 written of 4 expected gives 0.75. A null or
     * empty collection gives 0.
     */
    public double getProgress() {
        double progress = 0;
        double filesSize = files != null ? files.size() : 0;

        if (filesSize > 0)
            progress = exportedFiles.size() / filesSize;   // fraction of exported files
        return progress;
    }

    // append path of new files written
    public void incrementProgress(String newFile) {
        exportedFiles.add(newFile);
    }

    /**
     * Builds file references from the recorded paths and adds them in a background
     * SampleAddingThread with the sample manager's loaded callback. A null workspace does nothing.
     */
    public void loadSamplesIntoWorkspace(Workspace workspace) {
        if (workspace == null)
            return;

        List<FJFileRef> fileRefs = new ArrayList<FJFileRef>();
        for (String fileName : exportedFiles) {
            // Empty paths are skipped. A path that fails to resolve shows one notification and is
            // left out, while the others still load.
            if (!StringUtil.isEmpty(fileName)) {
                FJFileRef fileRef = null;
                try {
                    fileRef = FJFileRefFactory.make(fileName);
                } catch (IOException e) {
                    SDialogs.notify(FILE_LOAD_ERROR, this);
                }
                if (fileRef != null)
                    fileRefs.add(fileRef);
            }
        }
        new SampleAddingThread(workspace, fileRefs, workspace.getSampleMgr().new WSSamplesLoadedCallback()).execute();
    }
}
