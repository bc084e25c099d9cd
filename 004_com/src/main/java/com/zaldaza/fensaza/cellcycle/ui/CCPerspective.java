/*
 * Lays out the cell cycle perspective: toolbar, a navigation bar with a path label, the graph, the
 * option panels and a statistics panel. The superclass drives construction through the make and
 * add hooks overridden here. adjust refreshes the option panels, statistics, toolbar legend and
 * path label from the controller's current state, then repaints.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;
import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.ui.graph.CCGraphContainer;
import com.zaldaza.fensaza.cellcycle.ui.statpanel.CCStatsPanel;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class CCPerspective extends FJGraphPerspective {
    private CCStatsPanel statsPanel;

    private FJLabel fPathLabel;
    private FJCommandButton upButton;

    public CCPerspective(CCController controller) {
        super(controller);
    }

    @Override
    public CCController getController() {
        return (CCController) super.getController();
    }

    @Override
    protected void makeSubpanels() {
        super.makeSubpanels();
        // The stats panel is created after the superclass subpanels, and it must exist before
        // addPanels inserts it.
        statsPanel = makeStatsPanel();
    }

    protected CCStatsPanel makeStatsPanel() {
        // The statistics and model-type references are read lazily each time they are used. Each
        // returns null when the node has no analysis or the controller has no profile.
        CCStatsPanel out = new CCStatsPanel(getController().getWorkspace().getFormatter(), new Ref<List<Statistic>>() {
            public List<Statistic> get() {
                CCModelAnalysis analysis = getController().getNode().getAnalysis();
                if (analysis == null) {
                    return null;
                }
                return analysis.getStatistics().getList();
            }
        }, new Ref<CCModelType>() {
            @Override
            public CCModelType get() {
                CCProfile profile = getController().getProfileRef().get();
                return (profile == null) ? null : profile.getModel();
            }
        });
        out.setBorder(Borders.blankMedium);
        return out;
    }

    @Override
    protected void addPanels() {
        super.addPanels();
        // Inserts the stats panel at child index 3 rather than appending it.
        add(statsPanel, 3);
    }

    /**
     * Left empty so the perspective has no header.
     */
    protected void makeHeader() {
    }

    // subpanels (override as needed)
    protected void makeToolbar() {
        fToolbar = new CCToolBar(this);
    }

    protected void makeNavBar() {
        upButton = new FJCommandButton(getController().getMoveToParentAction(), CommandButtonDisplayState.SMALL);
        fPathLabel = new FJLabel();
        fNavBar = SwingUtil.hbox(Box.createRigidArea(BoxConstants.SPACE10), fPathLabel, Box.createHorizontalGlue());
        adjustPathLabel();
    }

    private void adjustPathLabel() {
        CCNode node = getController().getNode();

        // Builds the label from the sample name and the analysis path. For a sample "A1" and path
        // "x" it gives "A1/x"; with no sample it gives only "x", and with no node the label is
        // empty.
        String p = "";
        if (node != null) {
            if (node.getSample() != null) {
                p += node.getSample().getName() + '/';
            }
            p += node.getAnalysisPathString();
        }
        fPathLabel.setText(p);
    }

    protected void makeGraph() {
        fGraph = new CCGraphContainer(getController());
        fGraph.initComponents(getController().getGraphSpec());
    }

    public void adjust() {
        // Refresh order: option panels, statistics, legend colours, path label, then a single
        // repaint.
        getOptionPanelSet().adjust();
        statsPanel.adjust();
        fToolbar.adjustButtons();
        adjustPathLabel();
        repaint();
    }

    protected void makeOptionPanel() {
        setOptionPanelSet(new CCOptionPanelSet(this, getController().getProfileRef(), getController()));
        // pad the option panel set on the left, bottom and right
        SwingUtil.pad(getOptionPanelSet(), new double[]{0, 8.0, 8.0, 8.0});
    }

    /**
     * Left empty so the perspective has no footer.
     */
    protected void makeFooter() {
    }

}
