/*
 * Shows a modal dialog that asks for a name for a population or gate under a parent node, with
 * autocompletion and a list of favorite names. The constructor builds the controls and then shows
 * the dialog, which blocks until the user closes it; the caller then reads getName, getDisplayFlag
 * and getGateColor. Each key release asks a matcher for a completion, and the field paints it as
 * gray text behind what was typed. The matcher is fed from a static history and from the standard
 * names kept in the workspace prefs. adjustButtons runs after every edit to enable or disable the
 * buttons, and OK or Display stores the name at the front of the shared history.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.AntiAliasedPanel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.Position;
import com.zaldaza.lib.gui.swing.PositionLayout;
import com.zaldaza.lib.gui.text.AutocompletionMatcher;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.text.TabKeyListener;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.PlainDocument;

public class GateNamerDialog extends FJDialog implements ActionListener, KeyListener, StringDefs {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed dialog size, applied both before and after pack() in initComponents.
     */
    final static int DLOGWIDTH = 360;
    final static int DLOGHGHT = 160;

    final static DictKey ENTERPROMPT = new DictKey("dlog.gatenamer.enterprompt");
    final static DictKey COMPMATRIXPROMPT = new DictKey("dlog.gatenamer.compmatrixprompt");

    final static HelpKey GATENAMER = new HelpKey("dlog.gatenamer.title");
    final static DictKey UNIQUENESSREQD = new DictKey("dlog.gatenamer.uniquename");

    final static DictKey TITLE = new DictKey("dlog.gatenamer.title");
    private final DictKey FAVORITES = new DictKey("dlog.gatenamer.favorites");

    //let's be sure that Display Gate button appears conditionally
    private static final DictKey Display = new DictKey("string.display");
    private static final DictKey SETCOLORTIP = new DictKey("dlog.gatenamer.setcolor.tooltip");

    /**
     * Workspace of the parent node, used for the help action and for saving prefs when the dialog
     * closes.
     */
    private Workspace fWorkspace;

    // whether the favorite names were changed, so the prefs need saving
    private boolean addedGateNameFavs = false;

    /**
     * Shared limits and dictionary keys; the memorize and forget label keys double as the memory
     * button's action commands.
     */
    public interface Constants {
        int MAX_HISTORY_SIZE = 20;

        // Various defines for memorizing names to use and forget again.
        static final DictKey MEMORIZE_LABEL = new DictKey("dlog.gatenamer.memorize");
        static final DictKey MEMORIZE_TOOLTIP = new DictKey("dlog.gatenamer.memorize.tooltip");
        static final DictKey FORGET_LABEL = new DictKey("dlog.gatenamer.forget");
        static final DictKey FORGET_TOOLTIP = new DictKey("dlog.gatenamer.forget.tooltip");
        static final DictKey REMOVE_NAME_WARNING_TEXT = new DictKey("dlog.gatenamer.areyoucertain");
        static final DictKey REMOVE_NAME_WARNING_TITLE = new DictKey("dlog.gatenamer.confirm");
        // Define for the population name divider.  The escaped divider is there for doing regex searches.
        static final String POPULATION_NAME_DIVIDER = ",";
        static final String POPULATION_NAME_ESCAPED_DIVIDER = "\\^\\^";
        // store a list of population names for use in the gate namer dialog.
        static final String POPULATION_NAME_PREFERENCE = "standardPopulationNames";
        // When a ^^ is replaced with another string, what do we want it to be replaced by?
        static final String POPULATION_NAME_REPLACEMENT_DIVIDER = " ^ ^ ";
    }

    /**
     * Constructor
     */
    public GateNamerDialog(String inDefault, PopNode inParentNode, boolean canDisplayNewPopulation, boolean canSetGateColor, Color inDefaultColor,
                           boolean inIsPopulation, JFrame inParentFrame) {
        // setVisible(true) at the end of initComponents blocks because the dialog is modal, so
        // this constructor returns only after the dialog has been closed.
        super(inParentFrame);
        setLocationRelativeTo(inParentFrame);
        fWorkspace = inParentNode.getWorkspace();
        initComponents(inDefault, inParentNode, canDisplayNewPopulation, canSetGateColor, inDefaultColor, inIsPopulation, inParentFrame);
    }

    /**
     * Overrides Component.getName to return the entered name, not the component name; it is null
     * until OK or Display is pressed and is reset to null on cancel.
     */
    public String getName() {
        return fName;
    }

    public boolean getDisplayFlag() {
        return fDisplay;
    }

    /**
     * Returns null when the dialog was built without the color button, which happens when
     * canSetGateColor was false.
     */
    public Color getGateColor() {
        return gateTintButton == null ? null : gateTintButton.getColor();
    }

    /**
     * Name entry field; it also paints the pending completion as gray background text.
     */
    BackgroundTextField valueTF;

    private FJButton helpButton;
    private FJButton cancelButton;
    private FJButton displayButton;

    private FJButton okButton;
    private FJButton memoryButton;

    PopNode fPopnode;

    private FJComboPopup<String> favorites;

    private FJLabel fNonUniqueLabel;
    private String fName;
    private String fOriginalValue;
    private ColorMenuButton gateTintButton;

    private boolean fDisplay;

    //---------------------------------------------------------AUTO COMPLETION--------------------------------------------------------------------------------------------------------------------------

    // autocompletion history
    static String[] sHistory = new String[Constants.MAX_HISTORY_SIZE];
    // our auto-completing string matcher
    AutocompletionMatcher matcher = null;
    // our suggested auto-completed string
    String suggestedStr = null;
    // whether we use auto completion of the previously entered strings
    boolean useAutocompletion = true;

    FJRadioButton r1;
    FJRadioButton r2;

    /**
     * Moves inName to slot 0 without duplicating it. The scan stops at the first equal entry or
     * the first empty slot, and when neither exists the last slot is dropped. With history [A, B,
     * C, null…], adding B gives i=1, shifts A into slot 1 and writes B into slot 0, which yields
     * [B, A, C]. inName must not be null, because equals is called on it.
     */
    public static void addHistory(String inName) {
        //figure out the location of the insertion
        int i;
        for (i = 0; i < Constants.MAX_HISTORY_SIZE; i++) {
            if (inName.equals(sHistory[i]) || (null == sHistory[i])) {
                break;
            }
        }

        // The history is full and holds no copy of the name, so the oldest entry at the last index
        // is overwritten by the shift.
        if (i == Constants.MAX_HISTORY_SIZE) {
            i--;
        }
        //shift down
        for (int j = i - 1; j >= 0; j--) {
            sHistory[j + 1] = sHistory[j];
        }

        sHistory[0] = inName;
    }

    private void initComponents(String inDefault, PopNode inParentNode, boolean canDisplayNewPopulation, final boolean canSetGateColor, final Color inDefaultColor, boolean inIsPopulation, Window inParentFrame) {
        setModal(true);
        // A document-modal dialog blocks the windows of the same document, and setVisible does not
        // return until dispose.
        setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        setResizable(false);

        fPopnode = inParentNode;
        this.setSize(new Dimension(DLOGWIDTH, DLOGHGHT));

        AntiAliasedPanel panel = new AntiAliasedPanel();
        panel.setLayout(new PositionLayout(1, 1));
        getContentPane().add(panel);

        this.setName(TITLE);

        DictKey prompt = inIsPopulation ? ENTERPROMPT : COMPMATRIXPROMPT;

        FJLabel label = new FJLabel(prompt);
        panel.add(label, new Position(10, 10, 130, 20));

        fNonUniqueLabel = new FJLabel(UNIQUENESSREQD);
        panel.add(fNonUniqueLabel, new Position(6.0, 34.0, 180.0, 18.0, 3));
        fNonUniqueLabel.setFont(FontUtil.dlogBI11);
        fNonUniqueLabel.setForeground(Color.red);

        // Each key release on this field goes through keyReleased, which updates the suggestion
        // and the buttons.
        valueTF = new BackgroundTextField(inDefault);

        panel.add(valueTF, new Position(20.0, 40.0, 15.0, 20.0, 4));
        valueTF.setMargin(new Insets(0, 5, 0, 3));

        Font currFont = FontManager.getRelativeFont(Font.PLAIN, +1);

        valueTF.setFont(currFont);

        valueTF.addKeyListener(this);

        PlainDocument doc = (PlainDocument) valueTF.getDocument();
        doc.setDocumentFilter(new GateNameDocFilter());

        // When the prefs forbid editing population names the field is disabled, so only the
        // default text can be used.
        if (!fPopnode.getWorkspace().getPrefs().canEditPopNames()) {
            valueTF.setEnabled(false);
        }

        FJAction favsAction = new FJAction(FAVORITES, null);
        panel.add(favorites = new FJComboPopup<String>(favsAction, BoxConstants.COMBO100), new Position(150, 60, 60, 20));
        favorites.setNoSelectionItem(FAVORITES, false);
        // Picking a favorite copies it into the field. getCurrentValue returns null so no favorite
        // is shown as selected, and getChoices reads the live standard name list from the prefs
        // each time.
        favorites.setCallback(favorites.new FJComboButtonCallback() {
            @Override
            public void updateModel(String inChoice) throws NoSuchMethodException {
                valueTF.setText(inChoice);
            }

            @Override
            public String getCurrentValue() throws NoSuchMethodException {
                return null;
            }

            public List<String> getChoices() throws NoSuchMethodException {
                return fPopnode.getWorkspace().getPrefs().getStandardPopNames();
            }

            @Override
            public String getUserDisplayString(String inChoice) {
                return inChoice;
            }
        });

        // Auto complete population names that were previously entered
        matcher = useAutocompletion ? new AutocompletionMatcher() : null;

        // Loads the history in order and stops at the first null or empty slot, which ends the
        // filled prefix.
        for (int i = 0; i < Constants.MAX_HISTORY_SIZE; i++) {
            if ((sHistory[i] == null) || (sHistory[i].length() <= 0)) {
                break;
            }
            if (matcher != null) {
                matcher.addMatchableString(sHistory[i]);
            }
        }

        // get the standard population names, stripping the list brackets from the text.
        String stdNamesText = fPopnode.getPrefs().getStandardPopNames().toString();
        while (stdNamesText.startsWith("[")) stdNamesText = stdNamesText.substring(1, stdNamesText.length() - 1).trim();
        String[] stdNames = stdNamesText.split(Pattern.quote(Constants.POPULATION_NAME_DIVIDER));
        if (stdNames.length > 0) {
            for (String stdName : stdNames) {
                String name = stdName.trim();
                matcher.addMatchableString(name);
            }
        }

        // A button to add/remove a name to the standard list.
        memoryButton = GuiFactory.makeButton("+", this);
        memoryButton.setMargin(new Insets(2, 2, 2, 2));
        panel.add(memoryButton, new Position(20, 60, 25, 25));

        favorites.addActionListener(this);

        // Set after the document filter and listeners are installed, so the default text passes
        // through the filter.
        valueTF.setText(inDefault);

        // Runs once the modal dialog is showing, so the field gets focus and its text is selected,
        // and typing replaces the default name.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                valueTF.requestFocus();
                valueTF.selectAll();
            }
        });
        if (canSetGateColor) {
            gateTintButton = new ColorMenuButton(true);
            gateTintButton.setColor(inDefaultColor);
            gateTintButton.setPreferredSize(new Dimension(18, 18));
            panel.add(gateTintButton, new Position(295, 12, 18, 18));
            gateTintButton.setToolTipText(SETCOLORTIP.lookup());
        }

        FJHelpAction help = new FJHelpAction(GATENAMER, fWorkspace);
        helpButton = GuiFactory.makeHelpButton(help);
        displayButton = GuiFactory.makeButton(Display, this);
        okButton = GuiFactory.makeButton(OK, this);
        cancelButton = GuiFactory.makeButton(Cancel, this);

        FJButton[] lefties = {helpButton, displayButton};
        FJButton[] justHelp = {helpButton};
        FJButton[] dismissers = {okButton, cancelButton};

        // The Display button is placed in the footer only when the caller allows displaying the
        // new population; otherwise only Help is on the left.
        DialogFooter footer = new DialogFooter(canDisplayNewPopulation ? lefties : justHelp, dismissers, true, okButton, false);

        panel.add(footer, new Position(0.0, 0.0, DLOGWIDTH, 35.0, 2));

        // adjustButtons compares against this value so that keeping the starting name counts as
        // unique, even if a child already has that name.
        fOriginalValue = inDefault;

        this.setTitle(TITLE.lookup());

        adjustButtons();

        pack();

        // reset size after pack()
        setSize(new Dimension(DLOGWIDTH, DLOGHGHT));

        // Blocks here until doCancel or actionPerformed disposes the dialog.
        this.setVisible(true);
    }

    /**
     * OK and Display both end here, differing only in the display flag. The name comes from the
     * text field, or else from whichever radio button is selected.
     */
    void applyAction(boolean inDisplay) {
        fName = valueTF == null ? getSelectedRadioName() : valueTF.getText();
        fDisplay = inDisplay;
        //add history to the new name;
        if (null != fName) {
            addHistory(fName);
        }
    }

    /**
     * Returns the text of the first selected radio button among r1 and r2, skipping any that are
     * null, or null if none is selected.
     */
    String getSelectedRadioName() {
        FJRadioButton[] btns = {r1, r2};
        for (FJRadioButton btn : btns) {
            if ((null != btn) && (btn.isSelected())) {
                return btn.getText();
            }
        }

        return null;
    }

    /**
     * Clearing fName makes getName return null, which marks the dialog as cancelled; the parent
     * node's gate is then invalidated.
     */
    void doCancel() {
        fName = null;
        dispose();
        fPopnode.invalidateGate();
    }

    // Code for dispatching events from components to event handlers.
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Handles the key on release, after the field's text has already changed, so getText shows
        // the new character.
        e.consume();
        //take the lead with ESCape
        if (e.getKeyChar() == (char) 27) {
            doCancel();
        }

        Object source = e.getSource();
        if (source == valueTF) {

            // get current typed string
            String typedText = valueTF.getText();

            // handle keystroke
            switch (e.getKeyCode()) {
                // Right arrow accepts the suggestion, but only when the caret is at the end; see
                // applySuggestion.
                case KeyEvent.VK_RIGHT:
                    applySuggestion();
                    break;
                case KeyEvent.VK_UP:
                    if (matcher == null) {
                        break;
                    }
                    // Up and Down step through other completions of the typed text, starting from
                    // the current suggestion. The typed characters are kept and only the remainder
                    // is taken from the match, so typing "cd" with a match "CD45" gives "cd45".
                    suggestedStr = matcher.getPreviousCompletedString(typedText, suggestedStr);
                    if ((suggestedStr != null) && (typedText.length() < suggestedStr.length())) {
                        suggestedStr = typedText + suggestedStr.substring(typedText.length());
                    }
                    break;
                case KeyEvent.VK_DOWN:
                    if (matcher == null) {
                        break;
                    }
                    suggestedStr = matcher.getNextCompletedString(typedText, suggestedStr);
                    if ((suggestedStr != null) && (typedText.length() < suggestedStr.length())) {
                        suggestedStr = typedText + suggestedStr.substring(typedText.length());
                    }
                    break;
                // A key code of -1 clears the suggestion, so no background text is painted.
                case -1:
                    suggestedStr = "";
                    break;
                default:
                    if (matcher == null) {
                        break;
                    }
                    // Any other key asks for the completion of the text as it now stands.
                    suggestedStr = matcher.getCompletedString(typedText);
                    if ((suggestedStr != null) && (typedText.length() < suggestedStr.length())) {
                        suggestedStr = typedText + suggestedStr.substring(typedText.length());
                    }
                    break;
            }

            // If it is not explicitly disabled, apply the auto completion suggestion to the current text field
            if (useAutocompletion) valueTF.setBackgroundText(suggestedStr);
            valueTF.repaint();

            // Keeps the OK, Display and memory buttons and the uniqueness warning in step with the
            // text after each key.
            adjustButtons();
        }
    }

    /**
     * OK and Display save the prefs when the memory button was used during this dialog. Cancel
     * closes without that save.
     */
    public final void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == okButton) {
            applyAction(false);
            dispose();
            if (addedGateNameFavs) {
                fWorkspace.getPrefs().savePrefs();
            }
        } else if (source == displayButton) {
            applyAction(true);
            dispose();
            if (addedGateNameFavs) {
                fWorkspace.getPrefs().savePrefs();
            }
        } else if (source == cancelButton) {
            doCancel();
        } else if (source == favorites) {
            // Only String values are applied; the text is selected so typing replaces it, and the
            // suggestion is refreshed for the new text.
            Object item = favorites.getValue();
            if (item instanceof String) {
                String inNewValue = (String) item;
                valueTF.setText(inNewValue);
                valueTF.selectAll();

                if (matcher != null) {
                    suggestedStr = matcher.getCompletedString(valueTF.getText());
                    valueTF.setBackgroundText(suggestedStr);
                    valueTF.repaint();
                }

                adjustButtons();
            }
        } else if (source == memoryButton) {
            // Set before the add or remove, so prefs are saved on OK or Display even if the user
            // declines the removal.
            addedGateNameFavs = true; // indicates whether we should save prefs.
            String text = valueTF.getText();
            // adjustButtons set the action command to the key of the label being shown, so this
            // tells whether the button read memorize or forget when it was clicked.
            if (Constants.MEMORIZE_LABEL.match(e.getActionCommand())) {
                addToFavorites(text);
            } else {
                removeFromFavorites(text);
            }
            adjustButtons();
        } else if (source instanceof FJRadioButton) {
            ((FJRadioButton) source).setSelected(true);
        }
    }

    /**
     * Acts only when the caret is at the end of the text. If the current suggestion extends the
     * typed text, its completion is written into the field; otherwise the typed text is completed
     * directly. When nothing matches, the field is left unchanged.
     */
    public void applySuggestion() {
        // get current typed string
        String typedText = valueTF.getText();

        if (matcher == null) {
            return;
        }

        if (valueTF.getCaretPosition() == typedText.length()) {
            if ((suggestedStr != null) && (suggestedStr.startsWith(typedText))) {
                suggestedStr = matcher.getCompletedString(suggestedStr);
                // setText on the field also clears its background text, so the accepted text is
                // not painted twice.
                valueTF.setText(suggestedStr);
            } else {
                suggestedStr = matcher.getCompletedString(typedText);
                if (suggestedStr == null) {
                    suggestedStr = typedText; /* there is no matching */
                } else {
                    valueTF.setText(suggestedStr);
                }
            }
        }
    }

    public final void activateDialogPanel(JDialog inDialog) {
    }

    /**
     * Recomputes the button state from the field text. A name is unique when it is non-empty and
     * the parent has no child with that name. It also counts as unique when it equals the starting
     * value, so an empty start value allows an empty name. OK and Display are enabled only for a
     * unique name.
     */
    public final void adjustButtons() {

        String curName = valueTF == null ? "2N" : valueTF.getText();

        boolean unique = true;
        if (fPopnode != null) {
            unique = curName.length() > 0 ? null == fPopnode.findChild(curName) : false;
        }
        // Lets the user keep the name that was passed in, even though a child with that name
        // already exists.
        if (unique == false && curName.equals(fOriginalValue)) {
            unique = true;
        }

        if (okButton != null) {
            okButton.setEnabled(unique);
        }

        if (displayButton != null) {
            displayButton.setEnabled(unique);
        }

        if (memoryButton != null) {
            // Checked on the unchanged name, before curName may be cleared below, so it decides
            // between the forget and memorize labels.
            boolean extant = isInFavorites(curName);
            if (curName.equals("Lymphocytes")) {
                curName = "";
            }


            // reset the label, tooltip and action commands so the right thing happens next time the button is clicked.
            DictKey label = extant ? Constants.FORGET_LABEL : Constants.MEMORIZE_LABEL;
            DictKey tip = extant ? Constants.FORGET_TOOLTIP : Constants.MEMORIZE_TOOLTIP;
            String cmd = label.getKeyString();
            memoryButton.setText(label.lookup());
            memoryButton.setActionCommand(cmd);
            memoryButton.setToolTipText(tip.lookup());
            // Adding or removing an empty name is not possible, so the button is disabled for
            // empty text.
            memoryButton.setEnabled(curName.length() > 0);
        }

        if (fNonUniqueLabel != null) {
            // The red warning is shown exactly while OK and Display are disabled.
            fNonUniqueLabel.setVisible(!unique);
        }
    }

    public final boolean exitAction() {
        return true;
    }

    public final String getExitCommand() {
        return fName;
    }

    /**
     * Paints the rest of the suggested completion in gray after the typed characters, and accepts
     * the suggestion when Tab is pressed.
     */
    class BackgroundTextField extends FJTextField implements TabKeyListener {
        private static final long serialVersionUID = 1L;
        protected String backgroundText = "";

        public BackgroundTextField(String text) {
            super(text);
        }

        public void setBackgroundText(String text) {
            // Null is stored as "", so paint can always call length() on it.
            backgroundText = text == null ? "" : text;
        }

        public String getBackgroundText() {
            return backgroundText;
        }

        @Override
        public void setText(String text) {
            // Any programmatic text change drops the old suggestion.
            super.setText(text);
            backgroundText = "";
        }

        @Override
        public void paint(Graphics gfx) {
            String typedText = getText();
            FontMetrics metrics = gfx.getFontMetrics(getFont());

            super.paint(gfx);

            gfx.setColor(SystemColor.textHighlightText);

            gfx.setColor(Color.GRAY);
            int typedLen = typedText.length();

            // Nothing is drawn for an empty field or an empty suggestion, or when the suggestion
            // is no longer than the typed text.
            if ((backgroundText.length() > 0) && (typedLen > 0)) {

                Rectangle2D rect = metrics.getStringBounds(typedText, gfx);

                if (backgroundText.length() > typedLen) {
                    String bg = backgroundText.substring(typedLen);
                    gfx.drawString(bg, 7 + (int) rect.getWidth(), 15);
                }
            }
        }

        /**
         * Tab accepts the suggestion; the event is consumed so no later listener acts on it.
         */
        public void tabKeyPressed(KeyEvent e) {
            applySuggestion();
            e.consume();
        }
    }


    /* Methods for handling the favorite population names */

    /**
     * This method checks to see if the given name is on the favorite list
     *
     * @param name the name for which you are looking
     * @return true if the name is in the favorites,
     * false otherwise.
     */
    private boolean isInFavorites(String name) {
        if (StringUtil.isEmpty(name)) {
            return false;
        }

        // The check is an exact, case-sensitive List.contains on the live standard name list in
        // the workspace prefs.
        return fPopnode.getWorkspace().getPrefs().getStandardPopNames().contains(name);
    }

    /**
     * Adds the supplied name to the list of favorite names.
     * If the name is already on the favorites list
     * this method does nothing.
     *
     * @param name the name to add to the favorites
     */
    private void addToFavorites(String name) {
        // Empty names and names already listed are skipped, so the list never gains a duplicate
        // through this method.
        if (StringUtil.isEmpty(name)) {
            return;
        }
        if (isInFavorites(name)) {
            return;
        }                         // already exists in favorites

        FJPrefs prefs = fPopnode.getWorkspace().getPrefs();
        List<String> stdPopNames = prefs.getStandardPopNames();   // get the saved names
        // New favorites go to the front of the list. The list is then written back to the prefs
        // and saved at once, and it is also made available to autocompletion.
        stdPopNames.add(0, name);
        prefs.set(FJPrefsFJML.Gates.standardPopulationNames, stdPopNames);

        FJPrefs.getPrefs().savePrefs();

        if (matcher != null) {
            matcher.addMatchableString(name);
        }  // add the string into the list of matchable strings
    }

    /**
     * Removes the supplied name from the list of favorite names.
     * If the name is not currently on the favorites list this method
     * does nothing.  Before removing from the favorites, the user
     * is asked if they are certain with a confirm dialog.
     *
     * @param name the name to remove from the favorites
     */
    private void removeFromFavorites(String name) {
        // Names not in the list return without asking for confirmation.
        if (!isInFavorites(name)) {
            return;
        }

        int answer = JOptionPane.showConfirmDialog(this, Constants.REMOVE_NAME_WARNING_TEXT.lookup(), Constants.REMOVE_NAME_WARNING_TITLE.lookup(), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            FJPrefs prefs = fPopnode.getWorkspace().getPrefs();
            List<String> stdPopNames = prefs.getStandardPopNames();
            // List.remove(Object) removes the first equal entry. The changed list is written back
            // and saved, and the name is dropped from the matcher.
            stdPopNames.remove(name);
            prefs.set(FJPrefsFJML.Gates.standardPopulationNames, stdPopNames);
            FJPrefs.getPrefs().savePrefs();

            if (matcher != null) {
                matcher.removeMatchableString(name);
            }
        }
    }
}
