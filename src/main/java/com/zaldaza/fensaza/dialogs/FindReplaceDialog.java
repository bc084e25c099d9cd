/*
 * Provides a find-and-replace dialog whose searchable items, result view, filtering and button
 * actions all come from a subclass. The constructor builds the widgets, lays them out, packs, then
 * matches sizes; because initDialog calls the abstract get...Action methods, subclass overrides
 * run before the subclass's own fields are initialized. Picking an item in the context chooser
 * stores it in fChoice and schedules updateResult, which builds a fresh result component for it.
 * Each keystroke in the find field and each toggle of the case or whole-word box calls adjust,
 * which hands a regex from getFilterRegex to updateFilter and recomputes whether Replace All is
 * enabled.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public abstract class FindReplaceDialog<T> extends FJDialog {
    private static final long serialVersionUID = 1L;
    private static final ResizableIcon FIND_ICON = new edit_find();
    /**
     * Dictionary keys for the context, replace-with and find-what labels created in initDialog.
     */
    public static DictKey CONTEXT = new DictKey("fj.find.context");
    public static DictKey REPLACE = new DictKey("fj.find.replacewith");
    public static DictKey FIND_WHAT = new DictKey("fj.find.what");

    /**
     * The items that can be searched
     */
    public abstract List<T> getSearchContext();

    /**
     * Generate a display of the context
     */
    public abstract Component getResultDisplayComponent(T part);

    /**
     * Called from adjust
     * Update the list of found (filtering) items based on a regexp
     */
    public abstract void updateFilter(Component context, String regexp);

    /**
     * Get a text description of an item to be displayed in the chooser.
     */
    public abstract String getContextChooserDisplayString(T part);

    /**
     * Each of these four action getters is called once from initDialog, during construction, to
     * build its button.
     */
    public abstract FJAction getFindNextAction();

    public abstract FJAction getReplaceAction();

    public abstract FJAction getReplaceAllAction();

    public abstract FJAction getHelpAction();

    protected FJTextField fFindText;
    protected FJTextField fReplaceText;
    private FJLabel fFindLab;
    private FJLabel fReplaceLab;
    private FJLabel fContextLabel;
    protected FJButton fFindBtn;
    protected FJButton fReplaceBtn;
    protected FJButton fReplaceAllBtn;
    protected FJButton fCloseBtn;
    protected FJButton fHelpBtn;
    /**
     * Offers the items from getSearchContext; its callback keeps the selected item in fChoice.
     */
    protected FJComboPopup<T> fContextChooser;
    private FJPanel fResultScrollContent;
    private FJCheckBox fCaseCheck;
    private FJCheckBox fWordCheck;
    private FJCheckBox fPartialCheck;
    /**
     * Null until the first updateResult task replaces it; handed to updateFilter on every adjust.
     */
    protected Component fCurrentResultComponent;
    /**
     * Item picked in the chooser, read by the updateResult task only when that task runs.
     */
    protected T fChoice;

    public FindReplaceDialog(Frame parent, DictKey title, boolean modal) {
        super(parent, title, modal);
        initDialog();
        layoutDialog();
        pack();
        // Runs after pack so the components already have preferred sizes when heights and button
        // widths are matched.
        GuiFactory.setSizesEqualHeight(fFindLab, fReplaceLab, fFindText, fReplaceText, fFindBtn, fReplaceBtn, fCloseBtn, fContextLabel);
        GuiFactory.setSizesEqualMaxPreferred(fFindBtn, fReplaceBtn, fReplaceAllBtn, fCloseBtn);
    }

    public void initDialog() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        fContextLabel = new FJLabel(CONTEXT, false);
        fFindLab = new FJLabel(FIND_WHAT, false);
        fReplaceLab = new FJLabel(REPLACE, false);
        fFindText = new FJTextField(10);
        fReplaceText = new FJTextField(10);

        fFindBtn = new FJButton(getFindNextAction());
        fHelpBtn = new FJButton(getHelpAction());
        // On macOS the Aqua look and feel draws this client property as its round help button, so
        // the text is cleared to leave only that button.
        if (HomeEnv.isMac()) {
            fHelpBtn.putClientProperty("JButton.buttonType", "help");
            fHelpBtn.setText("");
        }
        fReplaceBtn = new FJButton(getReplaceAction());
        fReplaceAllBtn = new FJButton(getReplaceAllAction());
        // Both replace buttons start disabled; adjust turns Replace All on once there is find text
        // and a chosen context, while Replace changes only through enableReplace.
        fReplaceBtn.setEnabled(false);
        fReplaceAllBtn.setEnabled(false);
        fCloseBtn = new FJButton(new FJAction(WSCommand.CLOSE) {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e) {
                // Hides the dialog and then disposes it, releasing its native resources.
                setVisible(false);
                dispose();
            }
        });
        fCloseBtn.setToolTipText(null);
        fFindBtn.setAlignmentX(4.0F);
        fReplaceBtn.setAlignmentX(4.0F);
        fReplaceAllBtn.setAlignmentX(4.0F);
        fCloseBtn.setAlignmentX(4.0F);
        // Case and whole-word settings change the regex, so both boxes refilter at once through
        // adjust.
        fCaseCheck = new FJCheckBox(new FJAction(WSCommand.FIND_CASE_SENSITIVE) {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e) {adjust();}
        });
        fWordCheck = new FJCheckBox(new FJAction(WSCommand.FIND_WHOLE_WORD) {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e) {adjust();}
        });
        // No handler: partial replace does not affect filtering and is only read through
        // isPartialReplace.
        fPartialCheck = new FJCheckBox(new FJAction(WSCommand.REPLACE_PARTIAL));
        FJAction findAction = new FJAction(WSCommand.FIND);
        findAction.setResizableIcon(FIND_ICON);
        fContextChooser = new FJComboPopup<T>(findAction, BoxConstants.COMBO150);
        fContextChooser.setUseIcons(false);

        fContextChooser.setCallback(fContextChooser.new FJComboButtonCallback() {
            @Override
            public List getChoices() {return getSearchContext();}

            public void updateModel(Object t) {
                // The value is cast back to T, as the chooser's choices come from
                // getSearchContext.
                fChoice = (T)t;
                updateResult();
            }

            @Override
            public T getCurrentValue() {
                return fChoice;
            }

            @Override
            public String getUserDisplayString(Object object) {return getContextChooserDisplayString((T)object);}
        });
        fResultScrollContent = new FJPanel();
        fResultScrollContent.setLayout(new BoxLayout(fResultScrollContent, BoxLayout.LINE_AXIS));
        fResultScrollContent.add(Box.createHorizontalGlue());
        // Placeholder centered between glue until the first updateResult clears this panel.
        fResultScrollContent.add(new FJLabel("{Search Results}"));
        fResultScrollContent.add(Box.createHorizontalGlue());
        // Every insert or removal in the find field refilters, so the results track each
        // keystroke.
        fFindText.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {adjust();}

            @Override
            public void removeUpdate(DocumentEvent e) {adjust();}

            @Override
            public void changedUpdate(DocumentEvent e) {adjust();}
        });
    }

    /**
     * Called when regex or other config changes
     */
    public void adjust() {
        updateFilter(fCurrentResultComponent, getFilterRegex());
        // Replace All is enabled only when the find text is non-empty and the chooser holds a
        // value; for example, typing x before choosing a context leaves it disabled.
        enableReplaceAll(!(fFindText.getText().isEmpty() || fContextChooser.getValue() == null));
    }

    /**
     * Enable or disable the replace button
     */
    public void enableReplace(boolean enabled) {fReplaceBtn.setEnabled(enabled);}

    public void enableReplaceAll(boolean enabled) {fReplaceAllBtn.setEnabled(enabled);}

    /**
     * @return true if partial replace is selected
     */
    public boolean isPartialReplace() {
        return fPartialCheck.isSelected();
    }

    /**
     * @return the filter text modified to work as a regexp
     */
    public String getFilterRegex() {
        String text = fFindText.getText();
        // Empty text yields an empty regex rather than a quoted empty string.
        if (text == null || text.isEmpty())return "";
        // Quoting makes the text literal: with text a.b, whole word on and case sensitivity off,
        // the result is (?i)\b\Qa.b\E\b, which matches a.b but not axb.
        String find = Pattern.quote(text);
        if (fWordCheck.isSelected())find = "\\b" + find + "\\b";
        // The case-insensitive flag is prefixed last so it applies to the whole pattern, word
        // boundaries included.
        if (!fCaseCheck.isSelected()) find = "(?i)" + find;
        return find;
    }

    /**
     * Places the search panel, a chooser row above three columns of labels, fields and buttons,
     * beside the options panel, with the result area below; it uses the widgets initDialog
     * created, so it must run after it.
     */
    public void layoutDialog() {
        FJPanel searchPanel = new FJPanel(new DictKey("Search Criteria"));
        searchPanel.add(new HBox(fContextLabel, fContextChooser));
        searchPanel.add(makeHalfSpace());
        VBox fFindAndReplaceLabels = new VBox(fFindLab, makeHalfSpace(), fReplaceLab,
                                              makeHalfSpace());
        VBox fFindAndReplaceFields = new VBox(fFindText, makeHalfSpace(), fReplaceText);
        VBox leftButtons = new VBox(fFindBtn, makeHalfSpace(), fReplaceBtn, makeHalfSpace(), fReplaceAllBtn,
                                    makeHalfSpace(), fCloseBtn);
        HBox findAndReplace = new HBox(fFindAndReplaceLabels, fFindAndReplaceFields,
                                       leftButtons);
        searchPanel.add(findAndReplace);
        searchPanel.add(makeHalfSpace());
        FJPanel optionPanel = new FJPanel(new DictKey("Options"));
        optionPanel.setLayout(new BoxLayout(optionPanel, BoxLayout.PAGE_AXIS));
        optionPanel.add(fCaseCheck);
        optionPanel.add(fWordCheck);
        optionPanel.add(fPartialCheck);
        optionPanel.add(Box.createVerticalGlue());
        // Glue above and to the left pushes the help button to the options panel's bottom right
        // corner.
        optionPanel.add(new HBox(Box.createHorizontalGlue(), fHelpBtn));
        Box main = Box.createVerticalBox();
        {
            main.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
            HBox searchArea = new HBox(false, false, searchPanel, optionPanel);
            main.add(searchArea);
            main.add(fResultScrollContent);
        }
        getContentPane().add(main);
    }

    /**
     * Rebuilds the result display on the event thread
     */
    final void updateResult() {
        // invokeLater defers the rebuild even when called on the event thread, and fChoice is read
        // only when the task runs, so the latest selection wins.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                fResultScrollContent.removeAll();
                fCurrentResultComponent = getResultDisplayComponent(fChoice);
                // The filter is reapplied to the new component before it is shown, so the current
                // criteria apply to it right away.
                adjust();
                fResultScrollContent.add(new JScrollPane(fCurrentResultComponent));
                validate();
                // pack resizes the dialog to fit the new result pane.
                pack();
            }
        });
    }

    private Component makeHalfSpace() {
        return Box.createRigidArea(BoxConstants.HALF_SPACE);
    }
}
