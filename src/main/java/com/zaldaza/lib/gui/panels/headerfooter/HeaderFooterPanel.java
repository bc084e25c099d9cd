/*
 * Panel with two editable text areas, one for header HTML and one for footer HTML, each paired
 * with a read-only preview pane. Any document change in either area calls adjust, which re-renders
 * both previews through PageSection.getHtml with the workspace. For a disabled entry field, adjust
 * instead shows a localized message in italics and removes the preview's scroll border. The
 * constructor builds the widgets, fixes sizes and fonts, captures the border, renders once,
 * attaches listeners and then fills in the text. A null section falls back to a default looked up
 * from the dictionary.
 */
package com.zaldaza.lib.gui.panels.headerfooter;

import com.obberex.swing.FixedWidthTextArea;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.fj.layout.PageSection;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HeaderFooterPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private static final DictKey kHelpURLComponent = new DictKey("dlog.header.footer.helpurl");
    private static final DictKey kDialogTitle = new DictKey("dlog.header.footer.title");
    private static final DictKey kMainOutputString = new DictKey("dlog.header.footer.mainoutput");
    private static final DictKey kHeaderDisabledString = new DictKey("dlog.header.footer.headerdisabled");
    private static final DictKey kFooterDisabledString = new DictKey("dlog.header.footer.footerdisabled");
    /**
     * Looked up on every writeHTML call to set the preview's content type before its text.
     */
    private static final DictKey kContentType = new DictKey("dlog.header.footer.contenttype");

    private static final DictKey kDialogDescription = new DictKey("dlog.header.footer.description");

    private static final DictKey kHeaderLabel = new DictKey("dlog.header.footer.header");
    private static final DictKey kHeaderPreview = new DictKey("dlog.header.footer.headerpreview");
    private static final DictKey kFooterLabel = new DictKey("dlog.header.footer.footer");
    private static final DictKey kFooterPreview = new DictKey("dlog.header.footer.footerpreview");

    /**
     * Passed to PageSection.getHtml whenever a preview is rendered.
     */
    private SWorkspace fWorkspace;
    /**
     * Taken from headerScrollPane only, and reused for both preview scroll panes when adjust
     * restores a border.
     */
    private final Border scrollPaneBorder;

    // the HTML text
    public String getHeaderHTML() {
        // Returns the raw text as typed, not the rendered preview.
        return headerEntryField.getText();
    }

    public String getFooterHTML() {
        return footerEntryField.getText();
    }

    public HeaderFooterPanel(HeaderFooterContainer manager, SWorkspace cfg) {
        // Reads the two sections by the names "header" and "footer"; either may come back null and
        // then gets its default in set.
        this(manager.getSectionHtmlString("header"), manager.getSectionHtmlString("footer"), cfg);
    }

    public HeaderFooterPanel(String header, String footer, SWorkspace cfg) {
        fWorkspace = cfg;
        // Must run first, because every later step dereferences the widgets it creates.
        initComponents();
        GuiFactory.setSizes(headerScrollPane, new Dimension(400, 70));
        GuiFactory.setSizes(footerScrollPane, new Dimension(400, 70));
        headerPreviewPane.setEditable(false);
        footerPreviewPane.setEditable(false);

        // Read before adjust runs, because adjust may set this border to null.
        scrollPaneBorder = headerScrollPane.getBorder();

        // set default font, at intended size 12pt
        headerEntryField.setFont(labelFont);
        footerEntryField.setFont(labelFont);

        // Runs once before the listeners exist, so the previews render the still-empty fields; the
        // set call below then re-renders through docListener.
        adjust();
        // docListener is an instance field initializer, so it is already assigned here even though
        // it is declared further down.
        headerEntryField.getDocument().addDocumentListener(docListener);
        footerEntryField.getDocument().addDocumentListener(docListener);

        set(header, footer);
    }

    public static final String getDefaultHeader() {
        // Looked up again on each call rather than cached.
        return kHeaderHTMLstring.lookup();
    }

    public static final String getDefaultFooter() {
        return kFooterHTMLstring.lookup();
    }

    public void set(String header, String footer) {
        // Only null is replaced; an empty string is kept and shows as an empty section.
        if (header == null)
            header = getDefaultHeader();
        if (footer == null)
            footer = getDefaultFooter();

        // Each setText fires document events, so adjust runs again and both previews refresh.
        headerEntryField.setText(header);
        footerEntryField.setText(footer);
    }

    ActionListener checkBoxListener = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            adjust();
        }
    };

    /**
     * Sends every edit in either entry field to adjust, which re-renders both previews, not just
     * the one that was edited.
     */
    DocumentListener docListener = new DocumentListener() {

        public void changedUpdate(DocumentEvent e) {
            adjust();
        }

        public void insertUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        public void removeUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

    };

    private void adjust() {

        // A disabled field's preview shows the dictionary message in italics with no scroll
        // border; once it is enabled again, the preview gets rendered HTML and the border captured
        // in the constructor.
        if (!headerEntryField.isEnabled()) {
            headerPreviewPane.setText(kHeaderDisabledString.lookup());
            headerPreviewPane.setFont(i_LabelFont);
            headerScrollPane.setBorder(null);
        } else {
            writeHTML(headerEntryField, headerPreviewPane);
            headerScrollPane.setBorder(scrollPaneBorder);
        }

        if (!footerEntryField.isEnabled()) {
            footerPreviewPane.setText(kFooterDisabledString.lookup());
            footerPreviewPane.setFont(i_LabelFont);
            footerScrollPane.setBorder(null);
        } else {
            writeHTML(footerEntryField, footerPreviewPane);
            footerScrollPane.setBorder(scrollPaneBorder);
        }

    }

    /**
     * The content type is set before the text so the pane interprets the text by that type; any
     * exception is printed and not rethrown, so typing never fails because of bad markup.
     */
    private void writeHTML(JTextArea outSource, JTextPane outDest) {
        try {
            outDest.setContentType(kContentType.lookup());
            outDest.setText(PageSection.getHtml(outSource.getText(), fWorkspace));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a single-column GridBagLayout with nine rows in this order: description, header
     * label, header entry, header preview label, header preview, footer label, footer entry,
     * footer preview label, footer preview. Only the two preview panes have a weight of 1.0, so
     * any extra height goes to them.
     */
    private void initComponents() {
        textArea3 = new FixedWidthTextArea(450);
        ckUseHeader = new FJLabel();
        scrollPane1 = new JScrollPane();
        headerEntryField = new JTextArea();
        label1 = new JLabel();
        headerScrollPane = new JScrollPane();
        headerPreviewPane = new JTextPane();
        ckUseFooter = new FJLabel();
        scrollPane3 = new JScrollPane();
        footerEntryField = new JTextArea();
        label2 = new JLabel();
        footerScrollPane = new JScrollPane();
        footerPreviewPane = new JTextPane();

        // ======== this ========
        Container contentPane = this;
        // The arrays below give one more column and row than are used, with a tiny trailing weight
        // in each.
        contentPane.setLayout(new GridBagLayout());
        ((GridBagLayout) contentPane.getLayout()).columnWidths = new int[] { 0, 0 };
        ((GridBagLayout) contentPane.getLayout()).rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        ((GridBagLayout) contentPane.getLayout()).columnWeights = new double[] { 0.0, 0.0001 };
        ((GridBagLayout) contentPane.getLayout()).rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0001 };

        // ---- textArea3 ----
        textArea3.setText(kDialogDescription.lookup());
        // Word wrap, no opaque background and no editing make the description read like a
        // multi-line label.
        textArea3.setWrapStyleWord(true);
        textArea3.setLineWrap(true);
        textArea3.setOpaque(false);
        textArea3.setFont(labelFont);
        textArea3.setEditable(false);
        contentPane.add(textArea3,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 0), 0, 0));

        // ---- ckUseHeader ----
        ckUseHeader.setText(kHeaderLabel.lookup());
        ckUseHeader.setFont(labelFont);
        // The top inset of 20 separates the header block from the description; the footer label
        // uses the same value.
        contentPane.add(ckUseHeader, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(20, 0, 8, 0), 0, 0));

        // ======== scrollPane1 ========
        {

            // ---- headerEntryField ----
            headerEntryField.setRows(3);
            scrollPane1.setViewportView(headerEntryField);
            headerEntryField.setLineWrap(true);
            headerEntryField.setWrapStyleWord(true);
        }
        // The left inset of 30 indents the entry field and, further down, the preview under their
        // labels.
        contentPane.add(scrollPane1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 30, 8, 0), 0, 0));

        // ---- label1 ----
        label1.setText(kHeaderPreview.lookup());
        label1.setFont(labelFont);
        contentPane.add(label1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 0, 8, 0), 0, 0));

        // ======== headerScrollPane ========
        {

            // ---- headerPreviewPane ----
            headerScrollPane.setViewportView(headerPreviewPane);
        }
        // A weight of 1.0 in both directions lets this preview take spare space, which it shares
        // with the footer preview.
        contentPane.add(headerScrollPane, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 30, 8, 0), 0, 0));

        // ---- ckUseFooter ----
        ckUseFooter.setText(kFooterLabel.lookup());
        ckUseFooter.setFont(labelFont);
        contentPane.add(ckUseFooter, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(20, 0, 8, 0), 0, 0));

        // ======== scrollPane3 ========
        {

            // ---- footerEntryField ----
            footerEntryField.setRows(3);
            scrollPane3.setViewportView(footerEntryField);
            footerEntryField.setLineWrap(true);
            footerEntryField.setWrapStyleWord(true);
        }
        contentPane.add(scrollPane3, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 30, 8, 0), 0, 0));

        // ---- label2 ----
        label2.setText(kFooterPreview.lookup());
        label2.setFont(labelFont);
        contentPane.add(label2, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 0, 8, 0), 0, 0));

        // ======== footerScrollPane ========
        {

            // ---- footerPreviewPane ----
            footerScrollPane.setViewportView(footerPreviewPane);
        }
        // The bottom inset is 3 instead of 8 because this is the last row.
        contentPane.add(footerScrollPane, new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 30, 3, 0), 0, 0));
    }

    /**
     * Every widget field is assigned only in initComponents and is null before it runs.
     */
    private FJLabel ckUseHeader;
    private JTextArea headerEntryField;
    private JTextArea footerEntryField;
    private JTextArea textArea3;
    private JLabel label1;
    private JLabel label2;
    private JScrollPane scrollPane1;
    private JScrollPane headerScrollPane;
    private JScrollPane scrollPane3;
    private JScrollPane footerScrollPane;
    private JTextPane headerPreviewPane;
    private JTextPane footerPreviewPane;
    private FJLabel ckUseFooter;

    /**
     * Dictionary keys for the default header and footer HTML used when a section is null.
     */
    private static final DictKey kHeaderHTMLstring = new DictKey("dlog.header.footer.headerhtml");
    private static final DictKey kFooterHTMLstring = new DictKey("dlog.header.footer.footerhtml");

    /**
     * Instance initializers run before the constructor body, so both fonts are set by the time
     * initComponents and adjust use them; labelFont serves labels and entry text, and i_LabelFont
     * serves the disabled messages.
     */
    private final Font labelFont = FontUtil.dlog12;
    private final Font i_LabelFont = FontUtil.dlogItal12;

}
