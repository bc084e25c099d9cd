/*
 * Shows HTML text in a new modal dialog, either as release notes read from the classpath or a
 * file, or as a system property dump. Both entry points hand their text to showAsHtml. showAsHtml
 * builds the dialog, stores it in a static field that the OK button uses to close it, and opens
 * activated links through Help. An optional second HTML string goes into the lower half of a
 * vertical split pane.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class ReleaseNotesDialog extends FJDialog {

    public static final DictKey RELEASENOTES = new DictKey("sdialog.releasenotes.label");
    private static final DictKey NONEFOUND = new DictKey("sdialog.releasenotes.nonefound");
    /**
     * Holds the most recently opened dialog; each showAsHtml call replaces it.
     */
    static FJDialog releaseNotesDialog = null;

    static DictKey SYSPROPS = new DictKey("dlog.about.system");

    /**
     * A call to the static method ReleaseNotesDialog.showReleaseNotes shows
     * a dialog containing any release notes information
     * found in resourceStrToGet.
     *
     * @param resourceStrToGet The resource notes to read
     */
    public static void showReleaseNotes(String resourceStrToGet) {
        // read the release notes into a buffer
        final int buffLen = 1024;
        // The text is read in 1024-character chunks into a builder that starts at 4096 characters.
        char[] cbuffer = new char[buffLen];
        StringBuilder sb = new StringBuilder(buffLen * 4);
        try {
            InputStream is;
            is = IconUtil.class.getClassLoader().getResourceAsStream(resourceStrToGet);
            try {
                // fall back to a file path when no such resource exists
                if (is == null) {
                    is = new FileInputStream(resourceStrToGet);
                }
                int n;
                InputStreamReader isr = new InputStreamReader(is);
                // read returns -1 at end of stream, which ends the loop.
                while ((n = isr.read(cbuffer)) > 0) {
                    sb.append(cbuffer, 0, n);
                }
                isr.close();
            } catch (FileNotFoundException fnfe) {
                // Only a missing file adds the not-found message. Any other exception is printed,
                // and whatever was read so far is still shown.
                sb.append(NONEFOUND.lookup());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showAsHtml(sb.toString(), null, RELEASENOTES);
    }

    public static void showSystemProperties(StringBuffer systemProperties) {
        showAsHtml(systemProperties.toString(), null, SYSPROPS);
    }

    public static void showAsHtml(String html, String secondHtml, DictKey titleK) {
        // TODO show error if there's an attempt to show this dialog
        // when it's already shown

        releaseNotesDialog = new FJDialog(JFrame.getFrames()[0], titleK, true);
        releaseNotesDialog.setSize(900, 600);
        releaseNotesDialog.setLocationByPlatform(true);

        releaseNotesDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        Container buttonPanel;
        Container contentPane = releaseNotesDialog.getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));

        JEditorPane editorPane = new JEditorPane("text/html", html);
        editorPane.setEditable(false);
        editorPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    Help.helpFromAbsoluteURL(e.getDescription());
                }
            }
        });
        JScrollPane sp = new JScrollPane(editorPane);
        sp.setFont(new Font("Arial", Font.PLAIN, 6));
        if (secondHtml != null) { //put the first html in the top pane of the split pane and the second html in the bottom pane
            JEditorPane editorPane2 = new JEditorPane("text/html", secondHtml);
            editorPane2.setEditable(false);
            editorPane2.setMargin(new Insets(4, 4, 4, 4));
            JScrollPane sp2 = new JScrollPane(editorPane2);
            JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true,
                    sp, sp2);

            JPanel gridPanel = new JPanel(new GridLayout(1, 1));
            gridPanel.add(splitPane);
            contentPane.add(gridPanel);
            // A weight of .5 gives each pane half of any extra height when the dialog is resized.
            splitPane.setResizeWeight(.5);
            splitPane.setOneTouchExpandable(true);
        } else {
            contentPane.add(sp);
        }

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        FJButton buttonOK = new FJButton(new DictKey("string.ok"));
        buttonOK.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Uses the static field, so it closes the dialog this call stored.
                        releaseNotesDialog.setVisible(false);
                        releaseNotesDialog.dispose();
                    }
                });

        FJButton buttonHelp = new FJButton(new DictKey("ws.help"));
        // On macOS this client property draws the round help button, and clearing the text leaves
        // only its glyph.
        if (HomeEnv.isMac()) {
            buttonHelp.putClientProperty("JButton.buttonType", "help");
            buttonHelp.setText("");
        }
        buttonHelp.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Help.help("getting-acquainted/fj-newfeatures/");
                    }
                });

        // The 20 x 20 rigid areas pad both ends, and the glue pushes Help to the left and OK to
        // the right.
        buttonPanel.add(Box.createRigidArea(new Dimension(20, 20)));
        buttonPanel.add(buttonHelp);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(buttonOK);
        buttonPanel.add(Box.createRigidArea(new Dimension(20, 20)));
        contentPane.add(buttonPanel);
        // The caret and the viewport are reset so the dialog opens scrolled to the top of the
        // text.
        editorPane.setCaretPosition(0);
        sp.getViewport().setViewPosition(new Point(0, 0));

        // Because the dialog is modal, this call blocks until OK or the window's close button
        // disposes it.
        releaseNotesDialog.setVisible(true);
    }
}
