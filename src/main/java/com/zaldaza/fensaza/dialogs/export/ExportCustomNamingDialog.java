/*
 * Lets the user build the custom file-name body from a separator and an ordered list of keywords,
 * then writes both back to the export model. Any change to the separator, a keyword choice or the
 * keyword list runs adjust. adjust rebuilds the pattern preview and the example name from the
 * current screen values and enables OK only while the separator is non-empty. OK copies the
 * separator and the non-empty keyword choices into the model before closing. Cancel closes without
 * touching the model.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJFileNameDocumentFilter;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.UpdateModelDocumentListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

public class ExportCustomNamingDialog extends FJDialog {

    /**
     * Read for the preview text and keyword choices; written only when OK is pressed.
     */
    private ExportModel model;
    private FJLabel patternExample; // an example of the resulting file name
    private FJLabel patternPreview;
    private FJTextField separatorField;
    private KeywordChooserLineContainer keywordLineContainer;
    private FJCommandButton okay;


    private static final int PATTERN_PREVIEW_MAX_WIDTH = Integer.MAX_VALUE;
    private static final Dimension PAD = BoxConstants.SPACE8;

    /**
     * initialize must run before pack so the packed size fits every component. Resizing is then
     * turned off.
     */
    private ExportCustomNamingDialog(ExportModel model, ExportDialog2 parent) {
        super(parent, new DictKey("export.customnaming.title"), true);
        this.model = model;
        setLocationRelativeTo(parent);

        initialize();
        setResizable(false);
        pack();
    }

    /**
     * Builds a new dialog on each call, so no state carries over between openings; the fields
     * start from the model's saved values every time.
     */
    public static void showCustomNamingDialog(ExportModel model, ExportDialog2 parent) {
        new ExportCustomNamingDialog(model, parent).setVisible(true);
    }

    /**
     * Reads the separator and the keyword choices straight from the widgets, not the model.
     * Previews therefore show unsaved edits, and the model is left alone until OK.
     */
    private void adjust() {

        List<String> choices = keywordLineContainer.getChoices();

        // Integer.MAX_VALUE is passed as the width limit for both previews.
        String example = model.getFileNamePreviewText(patternExample, Integer.MAX_VALUE, separatorField.getText(), choices);
        patternExample.setText(example);
        patternExample.setToolTipText(example);

        String pattern = model.getPatternPreviewText(patternPreview, Integer.MAX_VALUE, separatorField.getText(), choices);
        patternPreview.setText(pattern);
        patternPreview.setToolTipText(pattern);

        // OK stays disabled while the separator is empty, so a blank separator can never be saved.
        okay.setEnabled(!StringUtil.isEmpty(separatorField.getText()));


    }


    private void initialize() {

        FJLabel patternPreviewPrompt = new FJLabel(new DictKey("export.customnaming.patternpreviewprompt"));
        patternPreview = new FJLabel();
        GuiFactory.setSizes(patternPreview, BoxConstants.LINE200);

        FJLabel patternExamplePrompt = new FJLabel(new DictKey("export.customnaming.patternexampleprompt"));
        patternExample = new FJLabel();
        GuiFactory.setSizes(patternExample, BoxConstants.LINE200);

        // These first texts come from the model's own values through the shorter overloads. They
        // are replaced when adjust runs at the end of initialize.
        patternExample.setText(model.getFileNamePreviewText(patternExample, Integer.MAX_VALUE));
        patternPreview.setText(model.getPatternPreviewText(patternPreview, Integer.MAX_VALUE));

        patternExample.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());
        patternPreview.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());

        FJLabel separatorPrompt = new FJLabel("export.customnaming.separator");

        // Concatenating with "" turns whatever getSeparator returns into the field's starting
        // text.
        separatorField = new FJTextField(model.getSeparator() + "");
        int charWidth = separatorField.getFontMetrics(separatorField.getFont()).getMaxAdvance();
        GuiFactory.setSizes(separatorField, new Dimension(26, charWidth));

        ((AbstractDocument) separatorField.getDocument()).setDocumentFilter(new FJFileNameDocumentFilter(separatorField, 1));

        // The instance is not kept; its updateModel runs adjust on edits to the separator field,
        // keeping the previews and the OK state current while typing.
        new UpdateModelDocumentListener(separatorField) {
            @Override
            protected void updateModel() {
                adjust();
            }
        };

        // A new line starts with no value, so it adds nothing to the choices. adjust is not needed
        // here, only pack to make room.
        FJCommandButton addKeyword = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_NAMING_ADD_KEYWORD) {
            @Override
            public void doAction(ActionEvent e) {
                keywordLineContainer.add(new KeywordChooserLine(null));
                pack();
            }
        });

        // Created after the add action, which only reads the field when it is clicked, after
        // initialize has finished.
        keywordLineContainer = new KeywordChooserLineContainer();

        okay = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_NAMING_OKAY) {
            @Override
            public void doAction(ActionEvent e) {
                model.setSeparator(separatorField.getText());
                // getChoices drops empty choosers and keeps duplicates in screen order. Picking
                // the same keyword twice stores it twice.
                model.setFileNamingBodyKeywords(keywordLineContainer.getChoices());
                dispose();
            }
        });

        FJCommandButton cancel = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_NAMING_CANCEL) {
            @Override
            public void doAction(ActionEvent e) {
                dispose();
            }
        });


        FJCommandButton help = GuiFactory.makeIconButton(new FJAction(ExportDialogCommand.CUSTOM_NAMING_HELP) {
            @Override
            public void doAction(ActionEvent e) {
                Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
            }
        });


        FJCommandButton[] okCancel = {okay, cancel};
        GuiFactory.setSizesEqualMaxPreferred(okay, cancel);
        DialogFooter footer = new DialogFooter(new FJCommandButton[]{help}, okCancel, false, null, false);
        // The first three children are the add-button row and two spacers. getChoices skips
        // anything that is not a KeywordChooserLine, so they never count as choices.
        keywordLineContainer.add(SwingUtil.hbox(addKeyword, Box.createHorizontalGlue()));
        keywordLineContainer.add(Box.createRigidArea(PAD));
        keywordLineContainer.add(Box.createRigidArea(PAD));
        // One line per saved keyword, in saved order. Lines added later go below these.
        for (String k : model.getFileNamingBodyKeywords()) {
            keywordLineContainer.add(new KeywordChooserLine(k));
        }


        JPanel content = (JPanel) getContentPane();
        SwingUtil.pad(content, 8);
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(Box.createRigidArea(PAD));

        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), patternPreviewPrompt, Box.createRigidArea(PAD), Box.createHorizontalGlue()));
        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), Box.createRigidArea(BoxConstants.SPACE16), patternPreview, Box.createRigidArea(PAD), Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), patternExamplePrompt, Box.createRigidArea(PAD), Box.createHorizontalGlue()));
        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), Box.createRigidArea(PAD), patternExample, Box.createRigidArea(PAD), Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), separatorPrompt, Box.createRigidArea(BoxConstants.SPACE16), separatorField, Box.createRigidArea(PAD), Box.createHorizontalGlue()));
        content.add(Box.createRigidArea(BoxConstants.SPACE16));
        content.add(SwingUtil.hbox(keywordLineContainer));
        content.add(Box.createRigidArea(BoxConstants.SPACE24));
        content.add(SwingUtil.hbox(Box.createRigidArea(PAD), footer, Box.createRigidArea(PAD)));
        // Runs once after every widget exists, so the previews and the OK state match the starting
        // separator before the dialog is shown.
        adjust();
    }

    /**
     * Vertical box that holds the keyword lines. Its child order sets the keyword order in the
     * file name.
     */
    private class KeywordChooserLineContainer extends Box {
        public KeywordChooserLineContainer() {
            super(BoxLayout.Y_AXIS);
            setBorder(new CompoundBorder(new TitledBorder(new DictKey("export.customnaming.selectedkeywords").lookup()), new EmptyBorder(0, 8, 8, 8)));
        }

        /**
         * Walks children top to bottom and collects each non-empty chooser value. For example,
         * lines set to "A", nothing and "B" give [A, B].
         */
        public List<String> getChoices() {
            List<String> result = new ArrayList<String>();
            for (Component c : getComponents()) {
                if (c instanceof KeywordChooserLine) {
                    KeywordChooserLine l = (KeywordChooserLine) c;
                    for (KeywordChooser c2 : l.getKeywordChoosers()) {
                        if (!StringUtil.isEmpty(c2.getValue())) {
                            result.add(c2.getValue());
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * One removable row: a keyword chooser in the centre and a remove button on the right.
     */
    private class KeywordChooserLine extends FJPanel {

        public KeywordChooserLine(String initialChoice) {
            super(new BorderLayout());
            FJCommandButton remove = GuiFactory.makeIconButton(new FJAction(ExportDialogCommand.CUSTOM_NAMING_KEYWORD_REMOVE) {
                @Override
                public void doAction(ActionEvent e) {
                    // Removes this row, then refreshes the previews and shrinks the dialog to fit.
                    keywordLineContainer.remove(KeywordChooserLine.this);
                    adjust();
                    pack();
                }
            });

            KeywordChooser k = new KeywordChooser();
            try {
                // A saved keyword is restored only if the model's key union still offers it.
                // Otherwise the chooser stays empty, and that keyword is dropped the next time OK
                // is pressed.
                if (initialChoice != null && k.getCallback().getChoices().contains(initialChoice)) {
                    k.setValue(initialChoice);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            add(k, BorderLayout.CENTER);
            add(remove, BorderLayout.EAST);
            k.setHorizontalAlignment(SwingConstants.LEFT);
        }

        /**
         * Each line adds exactly one KeywordChooser, so this list has one element.
         */
        public List<KeywordChooser> getKeywordChoosers() {
            List<KeywordChooser> result = new ArrayList<KeywordChooser>();
            for (Component c : getComponents()) {
                if (c instanceof KeywordChooser) {
                    result.add((KeywordChooser) c);
                }
            }
            return result;
        }


    }

    /**
     * Popup chooser whose selected value is held in currentValue rather than in the model.
     */
    private class KeywordChooser extends FJComboPopup<String> {

        String currentValue;

        public KeywordChooser() {
            super(new FJAction(ExportDialogCommand.CUSTOM_NAMING_KEYWORD_CHOOSER), BoxConstants.COMBO200);
            setCallback(new FJComboButtonCallback() {
                @Override
                public void updateModel(String value) throws NoSuchMethodException {
                    KeywordChooser.this.currentValue = value;
                    adjust();
                }

                @Override
                public List<String> getChoices() throws NoSuchMethodException {
                    // Copies the model's key union into a fresh list on each call, so the popup
                    // reflects the current keys.
                    return new ArrayList<String>(model.getKeysUnion());
                }

                @Override
                public String getCurrentValue() throws NoSuchMethodException {
                    return KeywordChooser.this.currentValue;
                }
            });
            setUseIcons(false);
        }

    }

}
