/*
 * Builds the cell cycle graph window by overriding the subpanel hooks of FJGraphPerspective. It
 * supplies a stats panel, a legend toolbar, a navigation bar with a path label, the graph
 * container and the option panel set, and leaves the header and footer empty. The stats panel
 * reads controller state through references each time it asks, so adjust can refresh every part
 * from the current node and profile before repainting.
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

/**
 * The cell cycle graph window view.
 *
 */
public class CCPerspective extends FJGraphPerspective {

    /**
     * Created in makeSubpanels and inserted by addPanels, so makeSubpanels has to run first.
     */
    private CCStatsPanel statsPanel;
    private FJLabel fPathLabel;
    private FJCommandButton upButton;

    /**
     * Constructor
     */
    public CCPerspective(CCController ctlr) {
        super(ctlr);
    }

    @Override
    public CCController getController() {
        return (CCController) super.getController();
    }

    @Override
    protected void makeSubpanels() {
        super.makeSubpanels();

        statsPanel = makeStatsPanel();
    }

    protected CCStatsPanel makeStatsPanel() {
        // create a ref to the analysis statistics list
        Ref<List<Statistic>> statsRef = new Ref<List<Statistic>>() {

            @Override
            public List<Statistic> get() {
                CCModelAnalysis analysis = getController().getNode().getAnalysis();
                if (analysis == null) return null;
                return analysis.getStatistics().getList();
            }
        };
        Ref<CCModelType> modelTypeRef = new Ref<CCModelType>() {

            @Override
            public CCModelType get() {
                CCProfile profile = getController().getProfileRef().get();
                if (profile == null) return null;
                return profile.getModel();
            }
        };

        CCStatsPanel panel = new CCStatsPanel(getController().getWorkspace().getFormatter(), statsRef, modelTypeRef);
        panel.setBorder(Borders.blankMedium);
        return panel;
    }

    @Override
    protected void addPanels() {
        super.addPanels();

        // Inserts the stats panel at position 3 among the components the base class has already
        // added.
        add(statsPanel, 3);
    }

    @Override
    protected void makeHeader() {
    }

    @Override
    protected void makeToolbar() {
        fToolbar = new CCToolBar(this);
    }

    @Override
    protected void makeNavBar() {
        upButton = new FJCommandButton(getController().getMoveToParentAction(), CommandButtonDisplayState.SMALL);
        fPathLabel = new FJLabel();

        Component horizontalGlue = Box.createHorizontalGlue();
        fNavBar = SwingUtil.hbox(Box.createRigidArea(BoxConstants.SPACE10),
                fPathLabel,
                horizontalGlue);

        // Fills the label right away, so the path shows before the first adjust.
        adjustPathLabel();
    }

    /**
     * Shows the node's location as the sample name, a slash, then the analysis path string. For
     * example, sample "S1" with path "A/B" gives "S1/A/B". Without a sample only the path shows,
     * and a null node leaves the label empty.
     */
    private void adjustPathLabel() {
        CCNode node = getController().getNode();
        String text = "";
        if (node != null) {
            if (node.getSample() != null) {
                text += node.getSample().getName() + '/';
            }
            text += node.getAnalysisPathString();
        }

        fPathLabel.setText(text);
    }

    @Override
    protected void makeGraph() {
        fGraph = new CCGraphContainer(getController());
        fGraph.initComponents(getController().getGraphSpec());
    }

    @Override
    protected void makeOptionPanel() {
        setOptionPanelSet(new CCOptionPanelSet(this, getController().getProfileRef(), getController()));
        // Pads the option set with 0 on the first side and 8.0 on the other three, in the order
        // SwingUtil.pad reads the array.
        SwingUtil.pad(getOptionPanelSet(), new double[]{0, 8.0, 8.0, 8.0});
    }

    @Override
    protected void makeFooter() {
    }

    @Override
    public void adjust() {
        getOptionPanelSet().adjust();
        statsPanel.adjust();
        fToolbar.adjustButtons();
        adjustPathLabel();

        repaint();
    }


}
