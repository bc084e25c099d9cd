/*
 * Holds the kinetics graph: a y-axis combo box to the left of a GraphEnclosure, with no x-axis
 * combo and no figures. A change in the y-axis selection updates the KineticsNode's current
 * parameter name and extracts inputs. The panel then invalidates itself, notifies the workspace
 * and clears the node's group. The option panel set is reached through the perspective, to refresh
 * statistics and button states.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsYAxis;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.YAxisComboBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.FontManager;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;

/**A section of the kinetics window reserved for the graph portion*/
public class KineticsPanel extends AbstractGraphContainer {
    private static final long serialVersionUID = 1L;

    /** Creates a new instance of the kinetics graph
     */
    public KineticsPanel(AbstractGraphWinController controller) {
        super(controller);
        // Inset of 2 pixels on top, right and bottom and 10 on the left.
        setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 2));
    }

    protected GraphEnclosure createGraphEnclosure(AbstractGraphController graph, GraphSpec gspec) {
        // The enclosure's y axis is a KineticsYAxis built with a null second argument.
        KineticsYAxis kyaxis = new KineticsYAxis(graph, null);
        return new GraphEnclosure(graph, this, gspec, kyaxis);
    }

    /**The kinetics window has no x-axis combo box**/
    public void makeXAxisComboBox() {
    }

    /**getter method for horizontal graph scale on the logical coordinate plane**/
    public double getHorizontalGraphScaleLogical() {
        // A fixed logical width of 450, whatever the panel's actual size.
        return 450;
    }

    @Override
    public Tool getDefaultTool() {
        return Tool.ARROW;
    }

    /**the kinetics window has no Figs, so there is nothing to activate**/
    public void setActiveFig(Fig fig) {
    }

    public KineticsController getKineticsController() {
        return (KineticsController) fController;
    }

    /** updates the table panel in the right side panel area**/
    public void updateStatisticsTable() {
        getKineticsPanelSet().install();
    }

    public KineticsPanelSet getKineticsPanelSet() {
        // The cast relies on KinPerspective installing a KineticsPanelSet as the option panel set.
        return (KineticsPanelSet) getController().getGraphPerspective().getOptionPanelSet();
    }

    public void makeYAxisComboBox() {
        YAxisComboBox yAxisCombo = new YAxisComboBox(FontManager.getRelativeFont(0), this);
        // Hides the 1-D options in the combo.
        yAxisCombo.setShow1DOptions(false);
        setYAxisCombo(yAxisCombo);
        // Selects the node's current parameter right away, so a new combo matches the node.
        adjustYAxisForNode(yAxisCombo);
    }

    @Override
    protected FJPanel makeYPanel() {
        FJPanel v = new FJPanel();
        v.setOpaque(false);
        v.setLayout(new BoxLayout(v, BoxLayout.Y_AXIS));
        v.add(Box.createVerticalGlue());
        // Glue above and below centres the combo vertically.
        v.add(yAxisCB);
        v.add(Box.createVerticalGlue());
        return v;
    }

    @Override
    public void doNodeChanged() {
        super.doNodeChanged();
        // Runs after the base handling, to reselect the node's parameter in the combo.
        adjustYAxisForNode();
    }

    @Override
    public void doAxisChanged(Object node, boolean isXAxis) {
        // Both arguments are ignored. Any axis change is handled as a y-axis combo change.
        yAxisComboBoxFired();
    }

    /** updates the graph if the user changes the y-axis combo selection**/
    public void yAxisComboBoxFired() {
        Object so = getYAxisCombo().getSelectedItem();
        if (so == null) {
            return;
        }

        KineticsNode KN = getKineticsController().getKineticsNode();

        // When the selection already equals the node's parameter name, the method does nothing, so
        // reselecting the same item causes no re-extract.
        if (!so.equals(KN.getCurrentParameterName())) {
            // Selection changed:
            if (so instanceof ParameterID) {
                ParameterID parameterID = (ParameterID) so;
                // Only a ParameterID selection renames the node's parameter. Other selected
                // objects still cause the re-extract below.
                KN.setCurrentParameterName(parameterID.getName());
            }
            // Extract the input, then inval.
            getController().extract(false);
            inval();
            GraphNode node = getNode();
            getWorkspace().nodeChanged(node);
            if (node.getGroup() != null) {
                node.clearGroup();
            }
        }
    }

    public void adjustYAxisForNode() {
        adjustYAxisForNode(getYAxisCombo());
    }

    private void adjustYAxisForNode(YAxisComboBox yAxisCombo) {
        KineticsNode KN = getKineticsController().getKineticsNode();
        // The combo may not exist yet when this is called.
        if (yAxisCombo != null) {
            yAxisCombo.setSelectedItem(KN.getCurrentParameterName());
        }
    }

    /**enables/disables buttons as necessary*/
    public void adjustButtons() {
        // Next and previous both depend on whether the node has equivalent nodes.
        boolean hasSiblings = fController.getNode(true).anyEquivalentNodes();
        FJAction next = getController().getMoveToSiblingNextAction();
        if (next != null) {
            next.setEnabled(hasSiblings);
        }
        FJAction prev = getController().getMoveToSiblingPreviousAction();
        if (prev != null) {
            prev.setEnabled(hasSiblings);
        }
        // The panel set may be missing, so its button update is skipped then.
        if (getKineticsPanelSet() != null) {
            getKineticsPanelSet().adjustButtons();
        }
    }

    @Override
    public void graphResized() {
        inval();
    }
}
