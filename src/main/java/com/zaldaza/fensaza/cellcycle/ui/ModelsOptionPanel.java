/*
 * Holds the general cell-cycle options in one collapsible section, with three titled sub-panels
 * laid out side by side: the model choice (Watson or Dean-Jett-Fox, plus peak sync), auto-gating,
 * and which fit curves to draw. Each widget's action writes its setting straight into the
 * CCProfile returned by getModel(). adjust() pushes the profile's state back into the widgets and
 * decides which ones are enabled. init() builds all widgets before calling adjust(), since
 * adjust() reads every one of those fields.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.model.DeanJettFox;
import com.zaldaza.fensaza.cellcycle.model.Watson;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ModelsOptionPanel extends CCOptionPanel {

    private static final DictKey MODEL_KEY = new DictKey("cc.panel.model");
    private static final DictKey GATES_KEY = new DictKey("cc.panel.gates");
    private static final DictKey GRAPH_KEY = new DictKey("cc.panel.graph");
    public static final FormatKey TITLE_KEY = new FormatKey("cc.panel.models");

    private Container modelPanel;
    private Container gatesPanel;
    private Container graphPanel;

    private FJRadioButton watson;
    private FJRadioButton djf;
    private FJCheckBox gatesInWorkspace;
    private FJCheckBox syncPeak;

    private FJCheckBox drawSum;
    private FJCheckBox drawComponents;
    private FJCheckBox fillComponents;

    public ModelsOptionPanel(Ref<CCProfile> modelRef, CCController ctlr) {
        // init() runs here and not in the superclass, so the widget fields exist before adjust()
        // is called.
        super(modelRef, null, ctlr);
        init();
    }

    protected void init() {
        // splitting it this way allows us to put models, gates, and 
        // graph options all in the same collapsible section.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

        // The creation order is also the left-to-right display order.
        modelPanel = createModelPanel();
        gatesPanel = createGatesPanel();
        graphPanel = createGraphPanel();
        SwingUtil.addAll(getContentPane(), modelPanel, gatesPanel, graphPanel);

        adjust();
    }

    @Override
    public void adjust() {
        CCProfile profile = getModel();

        /* select the current model's radio button if we can find it */
        CCModelType model = profile.getModel();
        // If the model is neither type, for example null, no radio button's selection is changed.
        if (model instanceof Watson) {
            watson.setSelected(true);
        } else if (model instanceof DeanJettFox) {
            djf.setSelected(true);
        }

        /* auto-gate option */
        gatesInWorkspace.setSelected(profile.isAutoGate());
        // Enabled on every adjust(); the action checks whether gating is possible.
        gatesInWorkspace.setEnabled(true);

        syncPeak.setSelected(profile.isSyncPeak());
        // Sync peak applies only to Dean-Jett-Fox, so it is greyed out for Watson. The radio
        // actions do not change this themselves; it follows the next adjust().
        syncPeak.setEnabled(model instanceof DeanJettFox);

        /* draw fits option */
        drawSum.setSelected(profile.isDrawSum());
        drawComponents.setSelected(profile.isDrawComponents());
        fillComponents.setSelected(profile.isFillComponents());
        // Fill only matters when components are drawn; the drawComponents action keeps this in
        // step between adjust() calls.
        fillComponents.setEnabled(profile.isDrawComponents());
    }

    @Override
    public String getCollapsedExtraTitle() {
        CCModelType model = getModel().getModel();
        // A missing model gives the literal "<no model>" as the collapsed title suffix.
        return model == null ? "<no model>" : model.getPresentationString();
    }

    protected Container createModelPanel() {
        FJPanel panel = new FJPanel();
        panel.setBorder(BorderFactory.createTitledBorder(MODEL_KEY.lookup()));

        /* create watson model options */
        watson = new FJRadioButton(new FJAction(CCCommand.WATSON,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Each click installs a new Watson instance. The group is notified, and
                        // the figures are redrawn so the new fit shows.
                        getModel().setModel(new Watson());
                        fController.checkForGroupUpdate();
                        fController.updateFigs();
                    }
                }));

        watson.setToolTipText(CCNode.WATSON_TIP.lookup());

        /* create dean-jett-fox model options */
        djf = new FJRadioButton(new FJAction(CCCommand.DJF,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Same as the Watson action, but installs a new DeanJettFox.
                        getModel().setModel(new DeanJettFox());
                        fController.checkForGroupUpdate();
                        fController.updateFigs();
                    }
                }));

        djf.setToolTipText(CCNode.DJF_TIP.lookup());

        // Groups the two model radio buttons together.
        new FJButtonGroup(new JRadioButton[] {watson, djf});

        /* synch peak should be indented one */
        JPanel syncPeakPanel = new JPanel();
        syncPeakPanel.setLayout(new BoxLayout(syncPeakPanel, BoxLayout.X_AXIS));

        syncPeak = new FJCheckBox(new FJAction(CCCommand.SYNC_PEAK,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        getModel().setSynchPeak(syncPeak.isSelected());
                    }
                }));

        syncPeak.setToolTipText(CCNode.DJF_SYNCH_TIP.lookup());
        // The 25-pixel strut puts the checkbox one step in under the model buttons.
        syncPeakPanel.add(Box.createRigidArea(new Dimension(25, 0)));
        syncPeakPanel.add(syncPeak);

        // An X alignment of 0 left-aligns the sub-panel and its rows, so the indented row lines up
        // with the buttons above it.
        panel.setAlignmentX(0.0f);
        watson.setAlignmentX(0.0f);
        djf.setAlignmentX(0.0f);
        syncPeakPanel.setAlignmentX(0.0f);
        
        SwingUtil.addAll(panel, new Component[] {watson, djf, syncPeakPanel, null});
        return panel;
    }

    protected Container createGatesPanel() {
        FJPanel panel = new FJPanel();
        panel.setBorder(BorderFactory.createTitledBorder(GATES_KEY.lookup()));

        gatesInWorkspace = new FJCheckBox(new FJAction(CCCommand.GATES,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // make sure it works before hitting the model
                        CCProfile profile = fController.getNode().getProfile();
                        // Gating needs the profile's G1, G2 or S gate settings, so the node's
                        // profile is first initialized from the workspace preferences.
                        profile.init(fController.getNode().getWorkspace().getPrefs());
                        // Turning auto-gate on while none of the three gates is set shows a notice
                        // and unticks the box, leaving the model unchanged; turning it off always
                        // goes through.
                        if (gatesInWorkspace.isSelected() && !profile.isGateG1() && !profile.isGateG2() && !profile.isGateS()) {
                            SDialogs.notify(new DictKey("plat.cellcycle.noautogate").lookup());
                            gatesInWorkspace.setSelected(false);
                        } else {
                            getModel().setAutoGate(gatesInWorkspace.isSelected());
                        }
                    }
                }));

        gatesInWorkspace.setToolTipText(CCNode.CC_GATES_TIP.lookup());
        SwingUtil.addAll(panel, new Component[] {gatesInWorkspace, null});
        return panel;
    }

    protected Container createGraphPanel() {
        FJPanel panel = new FJPanel();
        panel.setBorder(BorderFactory.createTitledBorder(GRAPH_KEY.lookup()));

        drawSum = new FJCheckBox(new FJAction(CCCommand.DRAW_SUM,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Each graph checkbox copies its ticked state straight into the matching
                        // profile flag.
                        getModel().setDrawSum(drawSum.isSelected());
                    }
                }));

        drawSum.setToolTipText(CCNode.DRAW_SUM_TIP.lookup());

        drawComponents = new FJCheckBox(new FJAction(CCCommand.DRAW_COMPONENTS,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        getModel().setDrawComponents(drawComponents.isSelected());
                        // Disables fill when components are no longer drawn.
                        fillComponents.setEnabled(drawComponents.isSelected());
                    }
                }));

        drawComponents.setToolTipText(CCNode.DRAW_COMPS_TIP.lookup());

        fillComponents = new FJCheckBox(new FJAction(CCCommand.FILL_COMPONENTS,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        getModel().setFillComponents(fillComponents.isSelected());
                    }
                }));

        fillComponents.setToolTipText(CCNode.FILL_COMPS_TIP.lookup());
        SwingUtil.addAll(panel, new Component[] {drawSum, drawComponents, fillComponents});
        return panel;
    }
}
