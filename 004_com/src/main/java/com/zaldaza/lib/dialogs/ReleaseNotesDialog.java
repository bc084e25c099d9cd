/*
 * Shows HTML text in a dialog owned by the application's first frame, with an OK button that
 * closes it and a Help button that opens a help page. Release notes are read as text from a
 * classpath resource, or from a file at the same path when no resource is found, then passed with
 * a title key to showAsHtml; system properties go straight to showAsHtml. Each showAsHtml call
 * builds a new dialog, stores it in a shared static field and makes it visible.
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
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A one button dialog showing reformatted HTML release notes.
 * This is synchronous in that the dialog appears only when
 * program execution is halted on its behalf.
 */

public class ReleaseNotesDialog extends FJDialog {
    public static final DictKey RELEASENOTES = new DictKey("sdialog.releasenotes.label");
    private static final DictKey NONEFOUND = new DictKey("sdialog.releasenotes.nonefound");
    /**
     * Holds the most recently built dialog; the OK listener reads this field when clicked rather
     * than keeping its own reference.
     */
    static FJDialog releaseNotesDialog = null;

    /**
     * This method is effectively synchronous in that return is deferred until
     * the dialog is closed.
     *
     * @param nameProperty the resource or file path of the release notes
     */
    public static void showReleaseNotes(String nameProperty) {

        // accumulate the file contents
        int count = 0;
        // Text is copied in chunks of up to 1024 characters into a builder presized for four
        // chunks, which grows for longer notes.
        char ch[] = new char[1024];
        StringBuilder releaseNotes = new StringBuilder(1024 * 4);

        try {
            // The name is resolved by IconUtil's class loader against its classpath; a null stream
            // means no such resource.
            ClassLoader loader = IconUtil.class.getClassLoader();
            InputStream iStream = loader.getResourceAsStream(nameProperty);
            try {
                //if embedding in jar didn't work, check the current directory
                if (iStream == null)
                    iStream = new FileInputStream(nameProperty);

                // Decodes with the platform default charset; read returns -1 at end of stream,
                // which ends the loop.
                InputStreamReader in = new InputStreamReader(iStream);
                while ((count = in.read(ch)) > 0) {
                    releaseNotes.append(ch, 0, count);
                }
                in.close();
            }
            catch (FileNotFoundException nf) {
                // A missing file shows a localized not-found message in place of the notes instead
                // of failing.
                releaseNotes.append(NONEFOUND.lookup());
            }
        }

        catch (Exception e) {
            // Any other failure is only printed, and the dialog is still shown with whatever text
            // was read, possibly none.
            e.printStackTrace();
        }
        showAsHtml(releaseNotes.toString(), null, RELEASENOTES);

    }

    static DictKey SYSPROPS = new DictKey("dlog.about.system");

    /**
     * This method is effectively synchronous in that return is deferred until
     * the dialog is closed.
     *
     * @param props the system and runtime properties
     */
    public static void showSystemProperties(StringBuffer props) {

        showAsHtml(props.toString(), null, SYSPROPS);

    }
    public static void showAsHtml(String html, String html2, DictKey key){

        // Requires at least one frame to exist, since element 0 of the frame array becomes the
        // owner.
        releaseNotesDialog = new FJDialog(JFrame.getFrames()[0], key, true);
        releaseNotesDialog.setSize(900, 600);
        releaseNotesDialog.setLocationByPlatform(true);
        // Disposing on close releases the dialog whether it is closed from the window control or
        // by OK.
        releaseNotesDialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // setup JeditorPane
        Container releaseNotesContent = releaseNotesDialog.getContentPane();
        releaseNotesContent.setLayout(new BoxLayout(releaseNotesContent, BoxLayout.PAGE_AXIS));
        JEditorPane jep = new JEditorPane("text/html", html);
        jep.setEditable(false);
        jep.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent evt) {
                if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    // getDescription returns the link's href text as written, which is handed on
                    // as an absolute URL.
                    Help.helpFromAbsoluteURL(evt.getDescription());
                }
            }
        });
        JScrollPane scroller = new JScrollPane(jep);
        scroller.setFont(new Font("Arial", Font.PLAIN, 6));

        if (html2 != null) {
            // show releaseNotes and comparison

            // setup JeditorPane
            JEditorPane jep2 = new JEditorPane("text/html", html2);
            jep2.setEditable(false);
            jep2.setMargin(new Insets(4, 4, 4, 4));
            JScrollPane scroller2 = new JScrollPane(jep2);
            // With a second HTML string the two panes are stacked in a split, and resize weight
            // 0.5 below divides extra height equally between them.
            JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, scroller, scroller2);
            JPanel radioPanel = new JPanel(new GridLayout(1, 1));
            radioPanel.add(splitter);
            releaseNotesContent.add(radioPanel);

            splitter.setResizeWeight(0.5);
            splitter.setOneTouchExpandable(true);

        } else {
            releaseNotesContent.add(scroller);
        }

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        FJButton okButton = new FJButton(new DictKey("string.ok"));

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                releaseNotesDialog.setVisible(false);
                releaseNotesDialog.dispose();
            }
        });
        FJButton helpButton = new FJButton(new DictKey("ws.help"));
        if (HomeEnv.isMac()) {
            FJButton.setMacHelpButtonProperties(helpButton);
        }
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Help.help("getting-acquainted/fj-newfeatures/");
            }
        });
        buttonPanel.add(Box.createRigidArea(new Dimension(20, 20)));
        buttonPanel.add(helpButton);
        buttonPanel.add(Box.createHorizontalGlue() );
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(20, 20)));

        releaseNotesContent.add(buttonPanel);
        // Resetting caret and viewport to the origin makes long content open scrolled to its top.
        jep.setCaretPosition(0);
        scroller.getViewport().setViewPosition(new Point(0,0));
        releaseNotesDialog.setVisible(true);

    }

}
