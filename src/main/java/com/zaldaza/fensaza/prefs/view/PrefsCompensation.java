/*
 * Builds the Compensation preferences page. It holds a scrollable list of keyword/value rows that
 * decide which samples join the compensation group, an Add button, and three matrix-editor check
 * boxes. initUI creates the row set before building the widgets, because the first row is added to
 * it during layout. It ends with adjust, which needs the Add button and inclusion box that layout
 * creates. sync moves data both ways: with set true it rebuilds the rows from the stored keyVals
 * string, otherwise it flattens the rows back into that string.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class PrefsCompensation extends PrefsPanel implements
        ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * Rows currently shown. Being a HashSet, its iteration order is not guaranteed to match the
     * order rows were added, and that order is used both to lay out the panel and to build the
     * saved string.
     */
    private Set<KeyValHBox> keyValList;
    /**
     * Section revalidated by adjust after rows change; being static, it is shared by every
     * instance and points at the section built most recently by getBasicSettings.
     */
    private static HBox compGroupInclusionBox;
    private FJButton addButton;

    private static final DictKey COMPGROUPINCLUSIONS = new DictKey("Compensation Group Inclusion rules");
    private static final DictKey MATRIX_EDITOR = new DictKey(
            "prefs.compensation.matrix.editor");
    private static final DictKey CONFIRM_EDITS = new DictKey(
            "prefs.compensation.matrix.confirm.edit");
    private static final DictKey SHOWSTATUS = new DictKey(
            "prefs.compensation.show.status");
    private static final DictKey USE_PERCENT = new DictKey(
            "prefs.compensation.matrix.percents");
    private static final DictKey OVERLAY = new DictKey(
            "prefs.compensation.matrix.overlay");

    private FJLabel keywords = new FJLabel(
            "These Keywords will be used to include samples in the Compensation group.");
    private FJLabel keywords2 = new FJLabel(
            "Keyword strings will be matched using \"equals to\"");
    private FJLabel keywords3 = new FJLabel(
            "Value strings will be matched using \"contains\"");
    private FJPanel testPanel;
    private VBox keyValSubBox;
    private JScrollPane listScroller;
    private DictKey keyValDictKey = new DictKey("prefs.compensation.keyvals");
    private FJLabel keyValLabel = new FJLabel(keyValDictKey);

    FJCheckBox ckOverlay, ckConfirm, ckPercent, ckShowStatus;

    public PrefsCompensation(PrefsDialogmgr parentDlogMgr, int maxTarget) {
        super(parentDlogMgr, maxTarget);
    }

    public Set<KeyValHBox> getKVL() {
        return keyValList;
    }

    public FJPanel getTestPanel() {
        return testPanel;
    }

    @Override
    public void initUI() {
        super.initUI();
        // Must exist before init(), because getBasicSettings adds the default row to it; adjust
        // then relies on the Add button that init builds.
        keyValList = new HashSet<KeyValHBox>();
        add(init());
        adjust();
    }

    public JScrollPane getScrollPane() {
        return listScroller;
    }

    @Override
    public String getPrefsName() {
        return "Compensation";
    }

    public VBox init() {

        VBox basicSettings = getBasicSettings();
        VBox matrixEditorPanel = getMatrixEditorPanel();

        // The two consecutive SPACE10 areas leave a double gap above the matrix editor, and each
        // section is followed by a SPACE24 strip on its right.
        return new VBox(// padding
                Box.createRigidArea(BoxConstants.SPACE10),
                new HBox(getLabels(), Box.createRigidArea(BoxConstants.SPACE24)),
                Box.createRigidArea(BoxConstants.SPACE10),
                new HBox(basicSettings, Box.createRigidArea(BoxConstants.SPACE24)),
                Box.createRigidArea(BoxConstants.SPACE10),
                Box.createRigidArea(BoxConstants.SPACE10),

                new HBox(matrixEditorPanel, Box.createRigidArea(BoxConstants.SPACE24))
        );
    }

    private VBox getLabels() {
        return new VBox(new DictKey("How This Works"), false,
                keywords, keywords2, keywords3);
    }

    private VBox getBasicSettings() {
        VBox box = new VBox(COMPGROUPINCLUSIONS);

        compGroupInclusionBox = new HBox();
        addButton = new FJButton("Add");
        addButton.addActionListener(this);
        FJCommandButton removeButton = new FJCommandButton(new FJAction(
                PrefsCommand.REMOVE_COMPKEY));
        // Default row shown before any prefs are loaded: keyword $FIL, value comp, index 0. It
        // survives only if sync finds no stored string longer than one character.
        KeyValHBox kVh = new KeyValHBox("$FIL", "comp", "0", removeButton, true);
        keyValList.add(kVh);
        testPanel = new FJPanel();
        testPanel.add(kVh);
        // Rows sit in a panel sized 400 by 100 inside a scroll pane, so extra rows scroll instead
        // of growing the dialog.
        listScroller = new JScrollPane(testPanel);
        GuiFactory.setSizes(listScroller, new Dimension(400, 100));
        keyValSubBox = new VBox(
                new HBox(keyValLabel),
                new HBox(listScroller),
                new HBox(addButton),
                Box.createVerticalGlue()
        );
        compGroupInclusionBox.add(keyValSubBox);

        box.add(compGroupInclusionBox);
        return box;
    }


    private VBox getMatrixEditorPanel() {
        ckOverlay = new FJCheckBox(OVERLAY);
        ckShowStatus = new FJCheckBox(SHOWSTATUS);
        ckConfirm = new FJCheckBox(CONFIRM_EDITS);
        ckPercent = new FJCheckBox(USE_PERCENT);
        ckOverlay.setToolTipText(null);
        ckConfirm.setToolTipText(null);
        ckPercent.setToolTipText(null);



        HBox row1 = new HBox(ckConfirm);
        HBox row2 = new HBox(ckPercent);
        HBox row3 = new HBox(ckOverlay);
        return new VBox(MATRIX_EDITOR, false, row1, row2, row3);
    }



    @Override
    public void sync(FJPrefs prefs, boolean set) {
        // The check boxes go through prefs.sync with the same direction flag, while keyVals is
        // handled by hand below because all rows share one delimited string.
        prefs.sync(ckConfirm, FJPrefsFJML.Compensation.meConfirmEdits, set);
        prefs.sync(ckPercent, FJPrefsFJML.Compensation.usePercent, set);
        prefs.sync(ckOverlay, FJPrefsFJML.Compensation.ceOverlay, set);

        if (set) {
            // Stored format is key^^value^^ repeated per row. Example: "$FIL^^comp^^" is trimmed
            // to "$FIL^^comp" and split into [$FIL, comp], giving one row with index "0".
            String vals = (String) prefs.get((BaseDescriptor) FJPrefsFJML.Compensation.keyVals);
            vals = StringUtil.rtrim(vals, "^^");
            // A trimmed string of length 0 or 1 leaves the current rows untouched, so the default
            // row stays when nothing is stored.
            if (vals.length() > 1) {
                // The -1 limit keeps trailing empty pieces; pairs are then read at i and i+1, and
                // the assert expects an even count.
                String[] items = vals.split("\\^\\^", -1);
                assert (items.length % 2) == 0;

                keyValList.clear();
                for (int i = 0; i < items.length; i += 2) {
                    FJCommandButton delButton = new FJCommandButton(getActionManager().get(
                            PrefsCommand.REMOVE_COMPKEY), CommandButtonDisplayState.SMALL);
                    // The row index is the pair number: i=0 gives "0", i=2 gives "1".
                    keyValList.add(new KeyValHBox(items[i], items[i + 1], String.valueOf(i / 2), delButton, true));
                }
                // The panel is emptied and refilled from the set so the shown rows match
                // keyValList; adjust then revalidates and resets the Add button.
                testPanel.removeAll();
                for (KeyValHBox keyVal : keyValList) {
                    testPanel.add(keyVal);
                }
                adjust();
            }
        } else {
            String vals = "";
            // Each row appends key^^value^^, so rows a/b and c/d give "a^^b^^c^^d^^"; with no rows
            // an empty string is stored.
            for (KeyValHBox keyVal : keyValList) {
                vals = vals + keyVal.getKeyString() + "^^" + keyVal.getValString() + "^^";
            }
            prefs.set((BaseDescriptor) FJPrefsFJML.Compensation.keyVals, vals);
        }
    }

    @Override
    public String getPrefsPath() {
        return "Compensation/";
    }

    @Override
    public void adjust() {
        // Add stays enabled while there are at most 3 rows. At 3, a click adds a fourth and the
        // button turns off. Rows loaded by sync are not capped here.
        addButton.setEnabled(keyValList.size()<=3);
        compGroupInclusionBox.revalidate();
        compGroupInclusionBox.repaint();
        super.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Add button is handled. The new row starts with placeholder text and takes the
        // current row count as its index, e.g. "1" when one row exists.
        if (e.getSource() == addButton) {
            FJCommandButton removeButton = new FJCommandButton(getActionManager().get(
                    PrefsCommand.REMOVE_COMPKEY), CommandButtonDisplayState.SMALL);
            removeButton.setIcon(new FJDeleteIcon());
            KeyValHBox keyVal = new KeyValHBox("Keyword", "Value", String.valueOf(keyValList.size()), removeButton, true);
            keyValList.add(keyVal);
            testPanel.add(keyVal);
            adjust();
        }
    }
}
