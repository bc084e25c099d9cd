/*
 * Graph container for the proliferation view. It scales the y-axis from the controller's y range
 * and multiplier. Node and axis changes set the model parameter and call invalidateAndCalculate.
 * It enables sibling navigation, overlay and gate-creation actions from the node and figure state.
 * It reaches the statistics pane through the perspective's option panel set.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationNode;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Dimension;
import java.awt.event.ActionListener;

public class ProliferationPanel extends AbstractGraphContainer
        implements ActionListener, StringDefs {
    private static final long serialVersionUID = 1L;
    /**
     * Keys for help topics, looked up by their string identifiers.
     */
    public final static HelpKey AboutProlif = new HelpKey("proliferation.panel.aboutprolif");
    public final static HelpKey AboutAdjust = new HelpKey("proliferation.panel.aboutadjust");
    public final static HelpKey ProlifDemo = new HelpKey("proliferation.panel.prolifdemo");

    public ProliferationPanel(ProliferationController prc) {
        super(prc);
        // Runs while the graph enclosure may not exist yet, which is why setYMax checks for null
        // before touching the axis.
        setYMax();
        setPreferredSize(new Dimension(500, 350));
    }

    /**
     * The axis top is the transformer's y-range maximum times the controller's multiplier, e.g.
     * 200 × 1.1 gives 220. It does nothing when no enclosure or y-axis exists.
     */
    public void setYMax() {
        double maxCount = getProliferationController().getCoordinateTransformer().getYRange().getMax();
        double yMultiplier = getProliferationController().getYMultiplier();
        if (getGraphEnclosure() != null && getGraphEnclosure().getYAxis() != null)
            getGraphEnclosure().getYAxis().setMax(maxCount * yMultiplier);
    }

    /**
     * Casts the inherited controller, which the constructor always receives as a
     * ProliferationController.
     */
    public ProliferationController getProliferationController() {
        return (ProliferationController) fController;
    }

    /**
     * Assumes the perspective's option panel set is a ProliferationPanelSet, as clear needs it for
     * the statistics pane.
     */
    ProliferationPanelSet getOptions() {
        return (ProliferationPanelSet) getController().getGraphPerspective().getOptionPanelSet();
    }

    public Tool getDefaultTool() {
        return Tool.ARROW;
    }

    public boolean constrainTranslate() {
        return false;
    }

    public void graphResized() {
        super.graphResized();
        // Recalculates after the base class handles the resize, so the model is computed against
        // the new graph size.
        getProliferationController().invalidateAndCalculate();
    }

    public void clear() {
        ProliferationPanelSet proliferationPanelSets = getOptions();
        ProliferationStatsPanel statsPanel = proliferationPanelSets.getStatsPanel();
        statsPanel.clear();
    }

    /**
     * @see com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer#doNodeChanged(int)
     */
    public synchronized void doNodeChanged(int what) {
        // A change code with this bit set returns at once, even when other bits are also set, so
        // neither the combo nor the calculation is touched.
        if ((what & 0x20) != 0)
            return;

        // action taken on all other sorts of events.
        ParameterID xpid = getController().getGraphSpec().getXAxis().getAxisParameter();
        // Without an x-axis parameter there is nothing to show in the combo, so no recalculation
        // happens either.
        if (xpid == null)
            return;

        // Syncs the combo to the spec's axis parameter before recalculating, so the display and
        // the model agree.
        getXAxisCombo().setSelectedItem(xpid);

        getProliferationController().invalidateAndCalculate();
    }

    /**
     * The base class handles the axis first. A ParameterID is resolved to the sample's parameter;
     * any other item leaves param null, and that null is still passed to the model before the
     * recalculation.
     */
    public void doAxisChanged(String dim, Object item, boolean mtop) {
        super.doAxisChanged(dim, item, mtop);
        ProliferationNode pnode = getProliferationController().getProliferationNode();
        GParameter param = null;
        if (item instanceof ParameterID) {
            ParameterID pid = (ParameterID) item;
            param = pnode.getSample().getParameter(pid);
        }
        pnode.getModel().setParameter(param);
        getProliferationController().invalidateAndCalculate();
    }

    /**
     * Sibling navigation is enabled only when equivalent nodes exist, the overlay only when nodes
     * exist, and gate creation only when the figure layer holds a FigGaussian. Actions the
     * controller or manager does not supply are skipped.
     */
    public void adjustButtons() {
        boolean equiv = getProliferationController().getProliferationNode().anyEquivalentNodes();
        boolean hasgates = getGraphEditor().getFigLayer().anyFigsOfType(FigGaussian.class);
        boolean hasnodes = getProliferationController().nodesExist();
        FJAction nextA = fController.getMoveToSiblingNextAction();
        FJAction prevA = fController.getMoveToSiblingPreviousAction();
        if (nextA != null) nextA.setEnabled(equiv);
        if (prevA != null) prevA.setEnabled(equiv);

        ProliferationActionManager am = getProliferationController().getActionManager();
        FJAction so = am.get(ProliferationCommand.SHOWOVERLAY);
        if (so != null)
            so.setEnabled(hasnodes);
        FJAction cg = am.get(ProliferationCommand.CREATEGATES);
        if (cg != null)
            cg.setEnabled(hasgates);
    }
}
