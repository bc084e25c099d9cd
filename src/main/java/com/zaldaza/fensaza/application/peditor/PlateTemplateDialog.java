/*
 * Modal dialog, attached to the editor's ribbon frame, for saving the plate as a template. One
 * keyword table holds keyword-value pairs that files being added must match, and a second holds
 * pairs to apply to those files; both start with fixed example pairs. Every footer button gets its
 * action from makeAction. The constructor builds the layout, sizes and centers the dialog, and
 * shows it.
 */
package com.zaldaza.fensaza.application.peditor;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.peditor.view.PEditorKeywordTable;
import com.zaldaza.fensaza.application.peditor.view.PEditorKeywordTableModel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;

public class PlateTemplateDialog extends FJDialog {
    static DictKey Title = new DictKey("dlog.mismatch.title");
    /**
     * Plain text rather than a DictKey; FJLabel renders it as HTML because it starts with <html>.
     */
    static String Explanation = "<html>This is a dialog to pick the keywords used in merging new data into a template.<p>There are required keywords, annotation keywords, and debris. </html> ";
    static DictKey HELPTIP = new DictKey("dlog.mismatch.help.tooltip");
    static DictKey OFF = new DictKey("dlog.mismatch.off");
    static DictKey NEWTIP = new DictKey("dlog.mismatch.new.tooltip");
    static DictKey SAVE = new DictKey("Save");

    static DictKey CANCEL = new DictKey("dlog.mismatch.cancel");
    static DictKey EXISTINGTIP = new DictKey("dlog.mismatch.existing.tooltip");
    static DictKey CANCELTIP = new DictKey("dlog.mismatch.cancel.tooltip");

    private static final long serialVersionUID = 1L;

    private PEditorKeywordTable fConstraintTable;
    private PEditorKeywordTable fKeywordTable;

    public PlateTemplateDialog(PlateEditor editor) {
        // The true argument makes the dialog modal, so the setVisible(true) at the end of this
        // constructor blocks until the dialog closes.
        super(editor.getRibbonFrame(), new DictKey("Saving as Plate Template"), true);

        FJAction helpAction = makeAction(StringDefs.HelpItem);
        FJButton helpButton = GuiFactory.makeButton(helpAction);
        FJAction usethis = makeAction(SAVE);
        FJButton useNewButton = GuiFactory.makeButton(usethis);
        FJAction cancel = makeAction(CANCEL);
        FJButton cancelButton = GuiFactory.makeButton(cancel);
        // On macOS the help button takes the platform's round help style, which shows no text. Its
        // action command is set explicitly to the help key string so that doAction's comparison
        // still matches after the text is cleared.
        if (HomeEnv.isMac()) {
            helpButton.putClientProperty("JButton.buttonType", "help");
            helpButton.setText("");
            helpButton.setActionCommand(StringDefs.HelpItem.getKeyString());
        }
        JComponent[] left = new JComponent[]{helpButton};
        JComponent[] right = new JComponent[]{cancelButton, useNewButton};

        // The Save button is passed to DialogFooter as its distinguished button.
        DialogFooter footer = new DialogFooter(left, right, true, useNewButton, true);
        Box box = Box.createVerticalBox();
        FJLabel explanationLabel = new FJLabel(Explanation);
        explanationLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
        box.add(explanationLabel);

        // This table fills existingTemplatePanel, the upper panel, even though it is built before
        // the keyword table.
        PEditorKeywordTableModel constraintModel = new PEditorKeywordTableModel(editor);
        constraintModel.addPair("$CYT", "LSRII");
        constraintModel.addPair("PLATE NAME", "CD4 Treg activation");

        fConstraintTable = new PEditorKeywordTable(constraintModel, editor);

        GuiFactory.setSizes(fConstraintTable, new Dimension(400, 100));

        FJPanel newTemplatePanel = new FJPanel();
        // This label continues the sentence begun by label2 in the upper panel ("If these keywords
        // match files being added:"), so the two panels must stay in this order.
        FJLabel label1 = new FJLabel("...these keywords will be applied to them.");

        PEditorKeywordTableModel keywordTableModel = new PEditorKeywordTableModel(editor);
        keywordTableModel.addPair("$P15S", "pSTAT5");
        keywordTableModel.addPair("$P12S", "CD4");
        keywordTableModel.addPair("$P9S", "CD68");

        fKeywordTable = new PEditorKeywordTable(keywordTableModel, editor);

        GuiFactory.setSizes(fKeywordTable, new Dimension(400, 100));
        newTemplatePanel.add(new HBox(true, true, label1));
        newTemplatePanel.add(fKeywordTable);

        FJPanel existingTemplatePanel = new FJPanel();
        FJLabel label2 = new FJLabel("If these keywords match files being added:");
        existingTemplatePanel.add(new HBox(true, true, label2));
        existingTemplatePanel.add(fConstraintTable);

        // Fixed gaps of 20 and 10 separate the explanation and the two panels. The vertical glue
        // after them pushes the footer to the bottom.
        box.add(Box.createRigidArea(BoxConstants.SPACE20));
        box.add(existingTemplatePanel);
        box.add(Box.createRigidArea(BoxConstants.SPACE10));
        box.add(newTemplatePanel);

        box.add(Box.createVerticalGlue());
        box.add(footer);

        setContentPane(box);
        setSize(new Dimension(400, 230));
        // pack resizes the dialog to its preferred size after setSize, and centering is done after
        // packing so it uses the final size.
        pack();
        WindowManager.centerOnFrame(this, editor.getRibbonFrame());
        setResizable(false);
        setVisible(true);
    }

    /**
     * Each action takes the key's string as its command. doAction opens the plate overview help
     * page only when the event's command equals the help key string.
     */
    public FJAction makeAction(DictKey key) {
        return new FJAction(key.getKeyString(), null) {
            public void doAction(ActionEvent e) {
                String command = e.getActionCommand();
                if (StringDefs.HelpItem.getKeyString().equals(command))
                    Help.help("experiment-based-platforms/plate-editor/plat-plate-overview/");
            }
        };
    }
}
