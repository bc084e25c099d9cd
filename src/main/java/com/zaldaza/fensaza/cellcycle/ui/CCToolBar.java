/*
 * Builds the cell cycle graph window toolbar. It has a centered colour legend for the G1, S, G2
 * and sum components, a help button after the base right panel, and a tool palette limited to the
 * arrow and range tools. createLegendPanel creates the legend icons and adjustButtons colours them
 * from the workspace preferences, so adjustButtons works only once the legend exists. The
 * constructor calls adjustButtons right after the base constructor, and CCPerspective.adjust calls
 * it again, re-reading the preferences each time.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.AbstractGraphWinToolbar;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.icons.IndicatorIcon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Represents toolbar for cellcycle platform
 *
 */
public class CCToolBar extends AbstractGraphWinToolbar {
    private static final int LEGEND_ICON_SIZE = 16;
    /**
     * Dictionary keys for the legend label texts; the tooltips come from the CCNode tip keys
     * instead.
     */
    public static final DictKey G1_KEY = new DictKey("cc.display.legend.g1");
    public static final DictKey G2_KEY = new DictKey("cc.display.legend.g2");
    public static final DictKey S1_KEY = new DictKey("cc.display.legend.s1");
    public static final DictKey SUM_KEY = new DictKey("cc.display.legend.sum");

    /**
     * Created in createLegendPanel and recoloured in adjustButtons; they stay null until the
     * legend panel is built.
     */
    private IndicatorIcon g1Icon;
    private IndicatorIcon g2Icon;
    private IndicatorIcon s1Icon;
    private IndicatorIcon sumIcon;

    public CCToolBar(CCPerspective perspective) {
        super(perspective.getController());

        adjustButtons();

    }


    @Override
    protected void init() {
        super.init();
    }

    protected JComponent createLegendPanel() {
        g1Icon = new IndicatorIcon();
        g2Icon = new IndicatorIcon();
        s1Icon = new IndicatorIcon();
        sumIcon = new IndicatorIcon();

        g1Icon.setSize(LEGEND_ICON_SIZE);
        g2Icon.setSize(LEGEND_ICON_SIZE);
        s1Icon.setSize(LEGEND_ICON_SIZE);
        sumIcon.setSize(LEGEND_ICON_SIZE);

        FJLabel g1Label = new FJLabel(G1_KEY, g1Icon);
        g1Label.setToolTipText(CCNode.G1_TIP.lookup());

        FJLabel g2Label = new FJLabel(G2_KEY, g2Icon);
        g2Label.setToolTipText(CCNode.G2_TIP.lookup());

        FJLabel sLabel = new FJLabel(S1_KEY, s1Icon);
        sLabel.setToolTipText(CCNode.S_TIP.lookup());

        FJLabel sumLabel = new FJLabel(SUM_KEY, sumIcon);
        sumLabel.setToolTipText(CCNode.SUM_TIP.lookup());

        // The legend order is G1, S, G2, sum, with a SPACE10 rigid gap between labels. Tooltips
        // are looked up once, when the labels are created.
        return SwingUtil.hbox(
                g1Label,
                Box.createRigidArea(BoxConstants.SPACE10),
                sLabel,
                Box.createRigidArea(BoxConstants.SPACE10),
                g2Label,
                Box.createRigidArea(BoxConstants.SPACE10),
                sumLabel
        );
    }

    /**
     * create an empty hbox for navigation buttons
     *
     * @return JComponent
     */
    protected JComponent createNavPanel() {
        return SwingUtil.hbox();
    }

    @Override
    public void adjustButtons() {
        FJPrefs prefs = getController().getWorkspace().getPrefs();

        // Each preference value is cast to Color, so these four entries must hold Color values or
        // the cast fails.
        g1Icon.setColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G1));
        g2Icon.setColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G2));
        s1Icon.setColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.S));
        sumIcon.setColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.SUM));
    }

    @Override
    protected Component createCenterPanel() {
        // Glue on both sides centres the legend within the toolbar's middle area.
        return SwingUtil.hbox(
                Box.createHorizontalGlue(),
                createLegendPanel(),
                Box.createRigidArea(BoxConstants.SPACE10),
                Box.createHorizontalGlue()
        );
    }

    @Override
    protected Component createRightPanel() {
        FJHelpAction action = new FJHelpAction("cc.help", "experiment-based-platforms/cell-cycle/", getController().getWorkspace());
        FJButton b = GuiFactory.makeHelpButton(action);
        // Keeps the base class's right panel and appends the help button, which opens the cell
        // cycle help target.
        return SwingUtil.hbox(super.createRightPanel(), b);
    }

    @Override
    protected List<FJSetToolAction> createToolActions() {
        GraphEditor ed = getController().getGraphEditor();

        // Arrays.asList gives a fixed-size list, so callers cannot add tools to it or remove tools
        // from it.
        List<FJSetToolAction> toolActions = Arrays.asList(
                new FJSetToolAction(Tool.ARROW, ed),
                new FJSetToolAction(Tool.RANGE, ed)
        );

        return toolActions;
    }
}
