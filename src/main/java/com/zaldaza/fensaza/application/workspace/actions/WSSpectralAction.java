/*
 * Handles the two spectral ribbon commands. It collects the population nodes selected in the
 * workspace tree and asks the user to choose parameters from the first node's sample. After a
 * one-shot 200 ms Swing timer, it builds either a plot model for the first population or a
 * populations model holding every selected population. Each model gets its controller, which opens
 * at the view manager's shoulder location.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.spectralGraph.graph.plot.SpectralPlotController;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.SpectralPlotModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.SpectralPopulationsController;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.application.spectralGraph.view.SelectParametersGUI;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Timer;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSSpectralAction extends WSAction {

    private static final long serialVersionUID = 1L;

    public WSSpectralAction(WSCommand cmd, Workspace ws) {
        super(cmd, ws);
        setPriority(RibbonElementPriority.TOP);
    }

    @Override
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Only the plot and populations commands are accepted; any other action command throws.
        if (!WSCommand.SPECTRALPLOT.match(cmd) && !WSCommand.SPECTRALPOPULATIONS.match(cmd)) {
            throw new IllegalArgumentException();
        }

        Workspace workspace = (Workspace) fWorkspace;
        // Non-population selections are dropped, so a selection made only of other node kinds
        // counts as empty.
        List<AppNode> selectedNodes = workspace.getView().getSampleTreeTable().getSelectedNodes()
              .stream()
                .filter(node -> node.isPopNode())
                .toList();
        if (selectedNodes == null || selectedNodes.size() == 0) {
            SDialogs.notify("No population selected. \nPlease select a population in the workspace.");
        } else {
            // Parameters are offered from the first selected population's sample only, even when
            // several populations are selected.
            Sample sample = selectedNodes.get(0).getSample();

            SelectParametersGUI userPrompt = new SelectParametersGUI(workspace.getWindow(), sample);
            // When the prompt returns false, nothing is built.
            if (!userPrompt.promptForOptions()) {
                return;
            }

            List<String> selectedParameters = userPrompt.getSelectedParameters();

            // The lambda captures cmd, the chosen parameters, the node list and the sample, then
            // runs on the Swing event thread once the 200 ms delay expires.
            Timer timer = new Timer(200, action -> {
                if (WSCommand.SPECTRALPLOT.match(cmd)) {
                    // Create model
                    SpectralPlotModel model = new SpectralPlotModel();
                    model.setParameterNames(selectedParameters);

                    // The plot shows only the first selected population; the cast relies on the
                    // isPopNode filter above.
                    model.init((PopNode) selectedNodes.get(0));

                    // Create controller
                    SpectralPlotController controller = new SpectralPlotController(model);

                    Point location = workspace.getViewMgr().getShoulderLocation();
                    controller.init(location);
                } else if (WSCommand.SPECTRALPOPULATIONS.match(cmd)) {
                    // Create model
                    SpectralPopulationsModel model = new SpectralPopulationsModel();
                    model.setParameterNames(selectedParameters);

                    // The populations view is initialised from the first node's sample, then every
                    // selected population is added; for example, three selected populations give
                    // three added populations.
                    model.init(sample);

                    // Create controller
                    SpectralPopulationsController controller = new SpectralPopulationsController(model);

                    for (AppNode n : selectedNodes) {
                        model.addPopulation((PopNode) n);
                    }

                    Point location = workspace.getViewMgr().getShoulderLocation();
                    controller.init(location);
                }

            });

            // Without this, the timer would fire every 200 ms and keep opening new windows.
            timer.setRepeats(false);
            timer.start();
        }
    }
}
