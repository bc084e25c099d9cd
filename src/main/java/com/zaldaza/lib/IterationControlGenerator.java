/*
 * Builds and maintains the iteration controls on one ribbon band for a single iterative explorer:
 * an iteration-type combo, a group combo, a value combo with previous/next buttons, a panel-size
 * spinner and a keyword-edit button. install must run first, because it creates the widgets, lays
 * them out, and registers this object as a template listener and as a workspace property listener.
 * Every widget reads and writes the current template's SIteration through getCurIter and then
 * calls adjust. adjust sets which controls are visible for the iteration type. Unless the call
 * comes from a property change, it also puts the value back into range and asks the explorer to
 * refresh.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.dialog.KeywordIterationDialog;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.TEditorTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.ribbon.view.FJRibbonBand;
import com.zaldaza.lib.ribbon.view.FJRibbonComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.RichTooltip;

public class IterationControlGenerator implements TemplateChangeListener, PropertyChangeListener, ChangeListener {
    IterativeExplorer<?> fExplorer;
    Workspace fWorkspace;
    FJComboPopup<IterationType> iterTypeCB;
    FJComboPopup<String> iterGroupCB;
    FJComboPopup<String> iterValueCB;
    FJCommandButton iterKeywordButton;
    private IterationValueSpinner iterValSpinner;
    PanelSpinner fPanelSize;
    private FJRibbonBand<?, ?> fBand;
    /**
     * Set only when the explorer is an LEditor; it stays null otherwise, so adjustButtons skips
     * it.
     */
    private JComponent fThirdLabel = null;

    static DictKey GROUP = new DictKey("le.iteration.controlbox.group");
    static DictKey ITERBY = new DictKey("le.iteration.controlbox.iterateby");
    static DictKey VAL = new DictKey("le.iteration.value");

    FJCommandButton prevBtn;
    FJCommandButton nextBtn;

    /**
     * Only stores the explorer and its workspace; no widgets exist until install runs init.
     */
    public IterationControlGenerator(IterativeExplorer<?> e) {
        fExplorer = e;
        fWorkspace = (Workspace) fExplorer.getWorkspace();
    }


    public IterativeExplorer<?> getIterativeExplorer() {
        return fExplorer;
    }

    public void install(FJRibbonBand<?, ?> band) {
        fBand = band;
        init();
        arrange(band);
        fExplorer.addTemplateChangeListener(this);

        // clear listeners of other instances of this, so they don't fire if this is
        // where the event is happening
        for (PropertyChangeListener pcl : fWorkspace.getSupport().getPropertyChangeListeners().clone()) {
            // Only generators bound to this same explorer (compared by identity) are removed, and
            // this object is added afterwards, so one generator per explorer stays registered with
            // the workspace.
            if (pcl instanceof IterationControlGenerator && ((IterationControlGenerator) pcl).fExplorer == fExplorer) {

                fWorkspace.removePropertyChangeListener(pcl);
            }
        }
        fWorkspace.addPropertyChangeListener(this);
    }

    /**
     * fPanelSize is built first because the type callback uses it, and prevBtn and nextBtn must
     * exist before IterationValueSpinner, whose initializer adds them.
     */
    private void init() {
        {
            fPanelSize = new PanelSpinner();
        }

        iterTypeCB = new FJComboPopup<IterationType>(new FJAction(LECommand.ITERATIONTYPE), BoxConstants.COMBO60);
        // OFF is the callback's default; the choices are the TEditor types, the LEditor types, or
        // every IterationType for any other explorer.
        iterTypeCB.setCallback(iterTypeCB.new FJComboButtonCallback(IterationType.OFF) {
            @Override
            public List<IterationType> getChoices() {
                if (fExplorer instanceof TEditor) {
                    return Arrays.asList(IterationType.getTEIterationTypes());
                } else if (fExplorer instanceof LEditor) {
                    return Arrays.asList(IterationType.getLEIterationTypes());
                }
                return Arrays.asList(IterationType.values());
            }

            @Override
            public void updateModel(IterationType newType) {
                SIteration iter = getCurIter();
                iter.setIterationType(newType);
                // Setting the panel size to its own value runs PanelSizeSpinnerModel.setValue,
                // which clears the LEditor modulo, stores the size on the iteration with its new
                // type and calls adjust.
                fPanelSize.setValue(fPanelSize.getValue());
                adjust();
                // show dialog, if keyword iteration is not yet defined
                if (newType == IterationType.KEYWORD && StringUtil.isEmpty(iter.getIterationValue())) {
                    KeywordIterationDialog dialog = new KeywordIterationDialog(fExplorer);
                    dialog.populateKeywordLists();
                    dialog.setVisible(true);
                }
                iterTypeCB.doLayout();
            }

            @Override
            public IterationType getCurrentValue() {
                return getCurIter().getIterationType();
            }

            @Override
            public String getUserDisplayString(IterationType t) {
                return t.getDisplayString();
            }
        });

        {
            iterGroupCB = new FJComboPopup<String>(new FJAction(LECommand.ITERATIONGROUPNAME), BoxConstants.COMBO200);
            // The group combo starts at the workspace's all-samples group.
            iterGroupCB.setCallback(iterGroupCB.new FJComboButtonCallback(fWorkspace.getGroupMgr()
                    .getAllSamplesGroup().getName()) {
                @Override
                public List<String> getChoices() {
                    return getIterationGroups();
                }

                @Override
                public void updateModel(String newGroupName) {
                    getCurIter().setGroupName(newGroupName);
                    getCurIter().setExplicitCurrent(true);
                    adjust();
                    iterGroupCB.invalidate();
                    iterGroupCB.doLayout();
                }

                @Override
                public String getCurrentValue() {
                    return getCurIter().getGroupName();
                }

                @Override
                public String getUserDisplayString(String t) {
                    // "workspaceSelection" is the entry getIterationGroups puts first; it is shown
                    // with its localized text, and real group names are shown unchanged.
                    return t.equals("workspaceSelection") ?
                            FJStringDefs.WorkspaceSelection.toString() : t;
                }
            });
        }
        {
            iterValueCB = new FJComboPopup<String>(new FJAction(LECommand.ITERATIONVALUE), BoxConstants.COMBO200);
            iterValueCB.setCallback(iterValueCB.new FJComboButtonCallback() {
                @Override
                public List<String> getChoices() {
                    return getCurIter().getIterVals();
                }

                @Override
                public void updateModel(String val) {
                    getCurIter().setIterationValue(val);
                    adjust();
                    iterValueCB.doLayout();
                }

                @Override
                public String getCurrentValue() {
                    return getCurIter().getIterationValue();
                }

                @Override
                public String getUserDisplayString(String t) {
                    // Keyword values are shown as they are; other values are looked up as a sample
                    // name first, then as a sample ID, and values matching neither show as an
                    // empty string.
                    if (getCurIter().isKeyIteration()) {
                        return t.toString();
                    } else {
                        Sample sample = fWorkspace.getSampleMgr().findSampleByName(t);
                        if (sample == null) sample = fWorkspace.getSampleMgr().findSampleForID(t);
                        return sample == null ? "" : sample.getDescriptor();
                    }
                }
            });
        }
        {
            final FJAction keyEditAction = fExplorer.getActionManager().getKeyEditAction();
            final Dimension dimension = BoxConstants.COMBO130;
            iterKeywordButton = new FJCommandButton(keyEditAction, CommandButtonDisplayState.MEDIUM) {

                @Override
                public RichTooltip getRichTooltip(MouseEvent mouseEvent) {
                    // A custom tooltip is built only when the base button has one; it always has
                    // the action name as title, and gets "keyword / discriminator" only when both
                    // parts are non-empty.
                    if (super.getRichTooltip(mouseEvent) != null) {
                        RichTooltip richTooltip = new RichTooltip();
                        richTooltip.setTitle(keyEditAction.getName());
                        String iterationKeyword = fExplorer.getCurTemplate().getIteration().getIterationKeyword();
                        String discriminator = fExplorer.getCurTemplate().getIteration().getDiscriminator();
                        if (!StringUtil.isEmpty(iterationKeyword) && !StringUtil.isEmpty(discriminator)) {
                            richTooltip.addDescriptionSection(iterationKeyword + " / " + discriminator);
                        }
                        return richTooltip;
                    }
                    return null;
                }

                @Override
                public String getText() {
                    String iterationKeyword = fExplorer.getCurTemplate().getIteration().getIterationKeyword();
                    String discriminator = fExplorer.getCurTemplate().getIteration().getDiscriminator();
                    // The null check covers calls made while the button is still being
                    // constructed, before the field is assigned. The text is truncated to the
                    // preferred width minus the icon width minus 12 pixels; for example, a width
                    // of 130 with a 16-pixel icon leaves 102 pixels.
                    if (!StringUtil.isEmpty(iterationKeyword) && !StringUtil.isEmpty(discriminator) &&
                            iterKeywordButton != null) {
                        String combinedString = iterationKeyword + " / " + discriminator;
                        return StringUtil
                                .truncateText(iterKeywordButton.getFontMetrics(iterKeywordButton.getFont()),
                                        combinedString, dimension.width - iterKeywordButton.getIcon().getIconWidth() -
                                                12);// FIXME: improve default insets algorithmically
                    }
                    return super.getText();
                }
            };
            iterKeywordButton.setPreferredSize(dimension);
            iterKeywordButton.setFlat(false);
            // The explorer itself handles this button's action events.
            iterKeywordButton.addActionListener(fExplorer);
        }
        // Both arrow buttons are fixed at 11 by 11 pixels.
        Dimension demensionPrevNext = new Dimension(11, 11);

        prevBtn = new FJCommandButton(new IterValueSpinnerCommandButtonAction(Direction.PREVIOUS));
        prevBtn.setFont(FontUtil.dlog5);
        nextBtn = new FJCommandButton(new IterValueSpinnerCommandButtonAction(Direction.NEXT));
        nextBtn.setFont(FontUtil.dlog5);
        GuiFactory.setSizes(prevBtn, demensionPrevNext);
        GuiFactory.setSizes(nextBtn, demensionPrevNext);
        iterValSpinner = new IterationValueSpinner();
    }

    final SIteration getCurIter() {
        return fExplorer.getCurTemplate().getIteration();
    }

    /**
     * The sentinel "workspaceSelection" always comes first, followed by the group manager's names
     * in the order it returns them.
     */
    final List<String> getIterationGroups() {
        List<String> groupNames = new ArrayList<String>();
        groupNames.add("workspaceSelection");
        Collection<String> otherNames = fWorkspace.getGroupMgr().getGroupNames();
        groupNames.addAll(otherNames);
        return groupNames;
    }

    /**
     * Three label slots are added first and then the control slots; for explorers other than
     * LEditor, an empty box fills the third label slot, and the value combo and arrows are
     * omitted.
     */
    private void arrange(FJRibbonBand<?, ?> band) {
        boolean isLE = fExplorer instanceof LEditor;

        FJLabel label = new FJLabel(GROUP);
        label.setForeground(Color.white);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        band.addRibbonComponent(new FJRibbonComponent(label));

        FJLabel ibLabel = new FJLabel(ITERBY);
        ibLabel.setForeground(Color.white);
        ibLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 4));
        band.addRibbonComponent(new FJRibbonComponent(ibLabel));

        if (isLE) {
            FJLabel vLabel = new FJLabel(VAL);
            vLabel.setForeground(Color.white);
            fThirdLabel = new FJRibbonComponent(vLabel);
            band.addRibbonComponent(new FJRibbonComponent(fThirdLabel));
        } else {
            band.addRibbonComponent(new FJRibbonComponent(Box.createHorizontalBox()));
        }

        band.addRibbonComponent(new FJRibbonComponent(iterGroupCB));
        {
            iterGroupCB.setForeground(Color.white);
        }
        HBox box = new HBox(false, iterTypeCB, Box.createRigidArea(BoxConstants.SPACE10), fPanelSize, iterKeywordButton);
        {
            box.setForeground(Color.white);
        }
        band.addRibbonComponent(new FJRibbonComponent(box));

        if (isLE) {
            HBox box2 = new HBox(false, false, iterValueCB, iterValSpinner);
            {
                box2.setForeground(Color.white);
            }
            band.addRibbonComponent(new FJRibbonComponent(box2));
        }
    }

    /**
     * Value controls are hidden only for OFF, the panel spinner shows only for PANEL, and the
     * keyword button is visible and enabled only for KEYWORD. fBand must already be set by
     * install.
     */
    private void adjustButtons(SIteration iter) {
        boolean off = iter.getIterationType().equals(IterationType.OFF);
        boolean keyword = iter.getIterationType().equals(IterationType.KEYWORD);
        boolean panel = iter.getIterationType().equals(IterationType.PANEL);

        if (iterValSpinner != null) {
            iterValSpinner.setVisible(!off);
        }

        if (iterValueCB != null) {
            iterValueCB.setVisible(!off);
        }

        if (fThirdLabel != null) {
            fThirdLabel.setVisible(!off);
        }
        if (fPanelSize != null) {
            // Firing a state change makes the spinner re-read the panel size from the current
            // iteration.
            fPanelSize.update();
        }
        if (fPanelSize != null) {
            fPanelSize.setVisible(panel);
        }
        if (iterKeywordButton != null) {
            iterKeywordButton.setVisible(keyword);
            iterKeywordButton.setEnabled(keyword);
        }

        fBand.validate();
    }

    /**
     * If the current value is missing from the list, it snaps to the first entry; for example,
     * with vals [A, B] and value C, the value becomes A. An empty list leaves the value as it is.
     */
    private void adjustState(SIteration iter) {
        List vals = iter.getIterVals();
        if (!vals.contains(iter.getIterationValue()) && !vals.isEmpty()) {
            iter.setIterationValue((String) vals.get(0));
        }
        fExplorer.updateIteration();
        // Only a TEditor has a column table, which is recalculated and laid out again after the
        // iteration changes.
        if (fExplorer instanceof TEditor) {
            TEditorTable t = ((TEditor) fExplorer).getColumnTable();
            if (t != null) {
                t.autocalc();
                t.doLayout();
            }
        }
        fBand.repaint();
    }

    public void adjust() {
        adjust(false);
    }

    /**
     * The property-change path only updates visibility and skips the value correction and the
     * explorer refresh.
     */
    public void adjust(boolean isPropertyChange) {
        SIteration iter = getCurIter();
        adjustButtons(iter);
        if (!isPropertyChange) {
            adjustState(iter);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Events are ignored while the explorer's frame is hidden.
        if (!fExplorer.getFrame().isVisible()) return;

        // A current-group change refreshes the state for any explorer, while an "Iteration" change
        // only updates the buttons, and only for an LEditor.
        if (evt.getPropertyName().equals(WSPropertyChange.CURRENT_GROUP_CHANGED.toString())) {
            adjustState(getCurIter());
        }
        if (!(fExplorer instanceof LEditor)) return;
        if (!evt.getPropertyName().equals("Iteration")) return;
        adjustButtons(getCurIter());
    }

    public void templateChanged(TemplateChangeEvent evt) {
        adjust(false);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Any FJSpinner source has its value turned into a string and stored as the iteration
        // value.
        if (e.getSource() instanceof FJSpinner) {
            FJSpinner spinner = (FJSpinner) e.getSource();
            String val = "" + spinner.getValue();
            getCurIter().setIterationValue(val);
            adjust();
        }
    }


    /**
     * Stacks the previous button above the next button.
     */
    private class IterationValueSpinner extends VBox {

        {
            add(prevBtn);
            add(nextBtn);
        }
    }

    /**
     * The range is 1 to 24 with step 1, but getValue and getNumber read the current iteration's
     * panel size, so the spinner always shows the iteration's value.
     */
    private class PanelSizeSpinnerModel extends SpinnerNumberModel {
        private static final long serialVersionUID = 1L;

        public PanelSizeSpinnerModel() {
            super(1, 1, 24, 1);
        }

        @Override
        public Object getValue() {
            return getCurIter().getPanelSize();
        }

        @Override
        public Number getNumber() {
            return getCurIter().getPanelSize();
        }

        @Override
        public void setValue(Object value) {
            // Only an Integer is stored on the iteration; other values still go to the superclass,
            // and adjust runs in both cases.
            if (fExplorer instanceof LEditor) {
                ((LEditor) fExplorer).getEditor().getFigLayer().clearModulo();
            }
            if (value instanceof Integer) {
                getCurIter().setPanelSize((Integer) value);
            }
            super.setValue(value);
            adjust();
        }
    }

    public enum Direction {NEXT, PREVIOUS}

    class PanelSpinner extends FJSpinner {
        private static final long serialVersionUID = 1L;

        public PanelSpinner() {
            super(new PanelSizeSpinnerModel());
        }

        /**
         * Exposes fireStateChanged so adjustButtons can make the spinner redisplay the model
         * value.
         */
        public void update() {
            fireStateChanged();
        }
    }

    private class IterValueSpinnerCommandButtonAction extends FJAction {

        /**
         * The step through the value list: +1 for NEXT and -1 for PREVIOUS.
         */
        int offset = 0;
        String cmd;

        public IterValueSpinnerCommandButtonAction(Direction direction) {
            // Gives "fj.action.next" or "fj.action.previous", which is used both for the tooltip
            // lookup and as the loggable command.
            cmd = "fj.action." +
                    direction.toString().toLowerCase();
            char ch = ' ';
            if (direction == Direction.NEXT) {
                // The button's name is a single character built from this code point.
                ch = (char) 9660;
                offset = 1;
            } else if (direction == Direction.PREVIOUS) {
                ch = (char) 9650;
                offset = -1;
            }
            setName(ch + "");
            setTip(new DictKey(cmd).lookup());
        }

        @Override
        public void doAction(ActionEvent e) { // scrolls through iteration values
            SIteration si = getCurIter();
            List<String> vals = si.getIterVals();
            // There is no wrap-around: with vals [A, B, C] and value C, NEXT gives index 3 and
            // nothing changes. A missing value gives an index of -1, so NEXT selects A and
            // PREVIOUS is ignored. adjust runs either way.
            int newInd = vals.indexOf(si.getIterationValue()) + offset;
            if (0 <= newInd && newInd < vals.size()) {
                iterValueCB.setValue(vals.get(newInd));
            }

            adjust();
        }

        @Override
        public String getLoggableCommand() {
            return cmd;
        }
    }

}
