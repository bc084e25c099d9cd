/*
 * Shows the action log file in a non-modal, resizable dialog with save and copy buttons, and
 * appends new log text as the logger reports writes. The constructor registers with the shared
 * logger and builds the action manager before the buttons that need its actions. It then lays out,
 * packs, evens the button sizes and shows itself. Every read goes through getLogContents, which
 * rereads the whole file. Closing the window unregisters the listener and disposes the dialog.
 */
package com.zaldaza.fensaza.core.logging.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.logging.ActionLogWriteEventListener;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class ActionLogViewerDialog
        extends JDialog
        implements ClipboardOwner, ActionLogWriteEventListener {
    private JFrame parent;
    private ALogViewerActionManager alAM;
    private FJButton saveButton;
    private FJButton copyButton;
    private ActionLogger logger;
    private JScrollPane scroll;
    private JTextPane logPane;

    private static final long serialVersionUID = 1L;

    public ActionLogViewerDialog(Workspace workspace) {
        super(workspace.getWindow(), "Action Logging interface", false);
        this.parent = workspace.getWindow();
        logger = ActionLoggerManager.getInstance();
        logger.addActionLogWriteEventListener(this);
        // createDialog asks this manager for the SAVE and COPY actions, so it must be built first.
        alAM = new ALogViewerActionManager(workspace, this);
        createDialog();
        layoutDialog();
        this.setLocationRelativeTo(parent);
        this.setResizable(true);
        this.pack();
        // After GuiFactory adjusts both buttons, pack runs again so the dialog's layout takes the
        // new button sizes.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{saveButton, copyButton});
        this.pack();

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                // Unregistering here stops the shared logger from calling this dialog after it is
                // disposed.
                logger.removeActionLogWriteEventListener(ActionLogViewerDialog.this);
                ActionLogViewerDialog.this.dispose();
            }

        });

        this.setVisible(true);
    }

    private void createDialog() {
        saveButton = new FJButton(alAM.getAction(ALogViewerActions.SAVE));
        copyButton = new FJButton(alAM.getAction(ALogViewerActions.COPY));
    }

    private void layoutDialog() {

        Box box1 = Box.createHorizontalBox();
        Box box2 = Box.createVerticalBox();
        box2.add(saveButton);
        box2.add(copyButton);

        Box box3 = Box.createVerticalBox();
        // A Swing component can sit in only one container, so this moves copyButton out of box2:
        // save ends up on the left and copy on the right, past the glue.
        box3.add(copyButton);

        Box bottomBox = Box.createHorizontalBox();
        bottomBox.add(box2);
        bottomBox.add(Box.createHorizontalGlue());
        bottomBox.add(box3);

        logPane = new JTextPane();
        // The pane is filled once here with the whole file; later lines are appended by
        // actionLogWriteEventOccured.
        logPane.setText(getLogContents());

        logPane.setAutoscrolls(false);
        scroll = new JScrollPane(logPane);
        scroll.setPreferredSize(new Dimension(650, 450));

        scroll.setAutoscrolls(false);

        JPanel c = (JPanel) getContentPane();

        c.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        c.setLayout(new BoxLayout(c, BoxLayout.PAGE_AXIS));

        c.add(scroll);
        box1.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        c.add(box1);

        c.add(Box.createVerticalStrut(5));
        c.add(bottomBox);
    }


    /**
     * Rereads the whole log file on each call, ending every line with a newline so lengths match
     * the pane's text. On an IOException it prints the trace and returns what was read so far, at
     * worst an empty string, never null.
     */
    private String getLogContents() {
        String logContents = null;
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(ActionLoggerManager.getInstance().getLogFile()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.close(reader);
        }

        logContents = sb.toString();
        return logContents;
    }

    private void writeLog(File myFile) {
        String logContents = getLogContents();

        // An empty log writes nothing, so an existing file at that path is left untouched.
        if (logContents != null && !logContents.equals("")) {

            try {
                Writer writer = new BufferedWriter(new FileWriter(myFile));
                try {
                    writer.write(logContents);
                } finally {
                    // Closing in finally flushes and releases the file even when write fails.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void save() {
        JFileChooser chooser = new JFileChooser();
        File file = new File("actionlog.txt");
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setSelectedFile(file);
        // Cancelling or closing the chooser leaves without writing; otherwise the chosen file,
        // suggested as actionlog.txt, is overwritten.
        if (chooser.showSaveDialog(ActionLogViewerDialog.this) != JFileChooser.APPROVE_OPTION)
            return;
        File myFile = chooser.getSelectedFile();
        writeLog(myFile);
    }

    public void copy() {
        StringSelection stringSelection = new StringSelection(getLogContents());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this as owner means lostOwnership is called when other content replaces it,
        // which is ignored here.
        clipboard.setContents(stringSelection, this);
    }

    public void updateView() {
    }

    public void lostOwnership(Clipboard cb, Transferable tr) {

    }

    /**
     * Appends only the tail of the log beyond what the pane already shows, comparing document
     * and log lengths. For example, a pane of 100 characters and a log of 130 inserts the last 30
     * at offset 100.
     */
    public void actionLogWriteEventOccured(ActionLogger.ActionLogWriteEvent event) {
        // Document length counts characters the same way as the newline-joined string from
        // getLogContents, so it doubles as the offset of the first unseen character.
        int currentLength = logPane.getDocument().getLength();
        String wholeLog = getLogContents();
        if (wholeLog.length() > currentLength) {
            try {

                logPane.getDocument().insertString(currentLength, wholeLog.substring(currentLength), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
