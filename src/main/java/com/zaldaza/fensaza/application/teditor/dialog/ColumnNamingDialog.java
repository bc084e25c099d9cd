/*
 * Dialog for editing a header-naming template that mixes literal text with keys chosen from a
 * combo box, showing a live preview and applying the result to the table's columns. show() builds
 * the modal dialog. The constructor loads the template's stored name into the text area after
 * URI-decoding it. Combo selections and key events rebuild the preview from the first stat column.
 * OK URI-encodes the text onto the template and renames every column that is neither a formula nor
 * a keyword. OK and Cancel then close the dialog and repaint the editor frame, while Clear empties
 * the text and leaves the dialog open.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.teditor.ColumnSpecUtil;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * ColumnNamingDialog lets the users customize the column header naming convention using both static and variable text
 * The custom names are saved to the TableTemplate object and then pushed into the ColumnSpecs when the user clicks OK.
 *
 */
public class ColumnNamingDialog extends FJDialog implements ActionListener {
    /**
     * Table whose column specs are previewed and renamed, and whose stored auto column name is
     * read and written; assigned once in the constructor.
     */
    private TableTemplate tableTemplate;
    /**
     * Holds the raw, decoded template text, which both the preview and extract pass to
     * ColumnSpecUtil.getHeaderStrForColumn.
     */
    private final JTextArea formulaTArea = new JTextArea();
    private final JTextArea previewArea = new JTextArea();
    /**
     * Its first entry is a placeholder prompt; the remaining entries come from
     * ColumnSpecUtil.populateFunctionComboBox.
     */
    private final FJComboBox functionCoBox = new FJComboBox();

    // Dialog Constructor
    public ColumnNamingDialog(TableTemplate curTable) {
        // The explorer frame is the owner; with setModal(true), setVisible in show blocks until
        // the dialog is dismissed.
        super(curTable.getTEditor().getExplorerFrame());
        tableTemplate = curTable;
        setModal(true);
        SDialogs.setSheet(curTable.getTEditor().getExplorerFrame(), this);
        // Height is 300 on Mac and 350 elsewhere.
        int extraHeight = HomeEnv.isMac() ? 0 : 50;
        setSize(new Dimension(500, 300 + extraHeight));
        setTitle("Column Header Naming");
        Container cont = getContentPane();
        cont.setLayout(new BoxLayout(cont, BoxLayout.PAGE_AXIS));
        SwingUtil.setSizes(new Dimension(250, 30), functionCoBox);
        // Added before the function entries so the placeholder sits at index 0, the index the
        // combo listener reselects after each insertion.
        functionCoBox.addItem("< Add To Column Header >");
        ColumnSpecUtil.populateFunctionComboBox(functionCoBox);
        cont.add(makeTopPanel());
        cont.add(makePreviewPanel());
        cont.add(Box.createRigidArea(new Dimension(10, 10)));
        cont.add(makeBottomButtonPanel());
        cont.add(Box.createRigidArea(new Dimension(10, 10)));
        Point pt = WindowManager.getShoulderLocation(curTable.getTEditor().getExplorerFrame());
        // The dialog is placed half a frame width left of the shoulder point and 50 px below it,
        // clamped at 0; e.g. pt.x 900 with width 1000 gives x 400, while pt.x 300 would give -200
        // and becomes 0.
        int x = Math.max(0, pt.x - curTable.getTEditor().getExplorerFrame().getWidth() / 2);
        int y = Math.max(0, pt.y + 50);
        setLocation(x, y);
        // Fills the preview for the loaded text before any key is pressed.
        updatePreviewArea();
    }

    // Make Naming Text Area
    private FJPanel makeTopPanel() {
        FJPanel topPanel = new VBox();
        SwingUtil.setSizes(new Dimension(500, 150), topPanel);
        topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        functionCoBox.setMaximumRowCount(24);
        functionCoBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        functionCoBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String selection = (String) functionCoBox.getSelectedItem();
                String key = ColumnSpecUtil.getKey(selection);
                // ColumnSpecUtil.getKey yields null for separator entries, so nothing is inserted
                // for them.
                if (key == null)
                    return; // don't update if separator selected
                String txt = formulaTArea.getText();
                // The key goes in at the caret; with text "Col " and caret 4, the key is appended
                // after the space.
                int insertPos = formulaTArea.getCaretPosition();
                StringBuilder builder = new StringBuilder(txt);
                builder.insert(insertPos, key);
                txt = builder.toString();
                formulaTArea.setText(txt);
                updatePreviewArea();
                functionCoBox.setSelectedIndex(0);
            }
        });
        SwingUtil.setSizes(new Dimension(450, 100), formulaTArea);
        // A null stored name is treated as empty text.
        String txt = tableTemplate.getAutoColumnName() == null ? "" : tableTemplate.getAutoColumnName();
        // extract stores the text URI-encoded, so it is decoded here for editing.
        formulaTArea.setText(UriUtil.decode(txt));
        // The preview is refreshed on press, type and release, so the release event catches the
        // text after the keystroke has changed it.
        formulaTArea.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                updatePreviewArea();
            }

            public void keyPressed(KeyEvent e) {
                updatePreviewArea();
            }

            public void keyReleased(KeyEvent e) {
                updatePreviewArea();
            }
        });
        topPanel.add(functionCoBox);
        topPanel.add(Box.createRigidArea(new Dimension(10, 10)));
        FJLabel label = new FJLabel(new DictKey("te.edit.column.select"), FontUtil.dlogItal12);
        label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        topPanel.add(label);
        formulaTArea.setToolTipText("Edit text to customize the column header");
        formulaTArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        topPanel.add(formulaTArea);
        topPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        return topPanel;
    }

    // Recompute the text string from the format string
    private void updatePreviewArea() {
        // The preview is built against the first stat column only; with no stat column the preview
        // is blank, even though extract may still rename other columns.
        ColumnSpec spec = null;
        for (ColumnSpec aSpec : tableTemplate.getColSpecs()) {
            if (aSpec.isStat()) {
                spec = aSpec;
                break;
            }
        }
        if (spec == null) {
            previewArea.setText("");
            return;
        }
        // Uses the same unencoded text and the same helper as extract, so the preview matches the
        // name that stat column would receive.
        String newTxt = ColumnSpecUtil.getHeaderStrForColumn(formulaTArea.getText(), spec);
        previewArea.setText(newTxt);
    }

    // Make the Preview text area where users can see the formatted text naming string.
    private FJPanel makePreviewPanel() {
        FJPanel midPanel = new VBox();
        SwingUtil.setSizes(new Dimension(500, 100), midPanel);
        midPanel.setLayout(new BoxLayout(midPanel, BoxLayout.PAGE_AXIS));
        midPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        SwingUtil.setSizes(new Dimension(450, 90), previewArea);
        previewArea.setFont(FontUtil.MonoBold12);
        previewArea.setColumns(70);
        previewArea.setRows(5);
        previewArea.setLineWrap(true);
        previewArea.setWrapStyleWord(true);
        previewArea.setBorder(BorderFactory.createLineBorder(Color.white, 5));
        previewArea.setEditable(false);
        FJLabel label = new FJLabel(new DictKey("te.edit.column.preview"), FontUtil.dlogItal12);
        label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        midPanel.add(label);
        previewArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        midPanel.add(previewArea);
        midPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        return midPanel;
    }

    // Make bottom button panel
    private JPanel makeBottomButtonPanel() {
        // These names are the commands actionPerformed compares against, and this dialog is passed
        // in as the owner of each action.
        FJAction cancelAction = new FJAction(this, "Cancel");
        FJButton cancelButton = new FJButton(cancelAction);
        FJAction okAction = new FJAction(this, "OK");
        FJButton oKButton = new FJButton(okAction);
        FJAction clearAction = new FJAction(this, "Clear");
        FJButton clearButton = new FJButton(clearAction);
        JComponent[] left = {clearButton};
        JComponent[] dismissers = {oKButton, cancelButton};
        // Clear sits on the left; OK and Cancel are grouped as the dismissing buttons, with OK
        // also passed separately.
        JPanel footer = new DialogFooter(left, dismissers, true, oKButton, false);
        footer.setMinimumSize(new Dimension(320, 26));
        footer.setMaximumSize(new Dimension(500, 26));
        footer.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        return footer;
    }

    // Push the edited text format string down through all the column header naming strings
    private void extract() {
        // The template stores the encoded form, but each column's header is computed from the raw
        // text.
        String txt = formulaTArea.getText();
        tableTemplate.setAutoColumnName(UriUtil.encode(txt));
        for (ColumnSpec spec : tableTemplate.getColSpecs()) {
            if (spec.isFormula() || spec.isKeyword())
                continue;
            String newTxt = ColumnSpecUtil.getHeaderStrForColumn(txt, spec);
            spec.setRename(newTxt);
        }
    }

    // show the dialog
    public static void show(TableTemplate curTable) {
        // Returns without showing anything when there is no table or it has no columns.
        if ((curTable == null) || (curTable.getColumnCount() == 0))
            return; // no data?
        ColumnNamingDialog infoDialog = new ColumnNamingDialog(curTable);
        // Because the dialog is modal, this call returns only after OK or Cancel has disposed it.
        infoDialog.setVisible(true);
    }

    // Action Listener (OK, Cancel, Clear)
    public void actionPerformed(ActionEvent e) {
        // Cancel matches neither branch and falls through to close the dialog without calling
        // extract, so neither the template nor the column names change.
        if ("OK".equals(e.getActionCommand())) {
            extract();
        } else if ("Clear".equals(e.getActionCommand())) {
            formulaTArea.setText("");
            updatePreviewArea();
            // Returning here keeps the dialog open after clearing.
            return;
        }
        setVisible(false);
        dispose();
        // Repaints the editor's frame so that headers renamed by extract are redrawn.
        tableTemplate.getTEditor().getFrame().repaint();
    }
}
