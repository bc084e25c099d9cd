/*
 * Supplies the graph area for the transform window: a 400×400 preferred size with no x or north
 * panel. An axis change refills the perspective's defaults, and a resize saves the frame's
 * position. adjustButtons keeps the parameter controller in step with the spec's x axis by
 * wrapping it in an editable custom copy.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.CustomObservation;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class ParameterTransformGraphPanel extends AbstractGraphContainer {

	private static final long serialVersionUID = 1L;

	public static final Dimension INITIAL_SIZE = new Dimension(400, 400);

    public ParameterTransformGraphPanel(AbstractGraphWinController aController) {
        super(aController);
        setPreferredSize(INITIAL_SIZE);
    }

    public void doAxisChanged(Object sourceButton, boolean fromUI) {
        super.doAxisChanged(sourceButton, fromUI);
        ((ParameterTransformPerspective) getController().getPerspective()).fillDefaults("");
    }

    public void initComponents(GraphSpec gs) {
        super.initComponents(gs);
        // The x axis combo box is set to the controller's current x graphable once it exists.
        if (xAxisCB != null) {
            xAxisCB.setSelectedItem(getController().getXGraphable());
        }
    }

    protected Container makeXPanel() {
        return null;
    }

    protected JComponent makeNorthPanel(int aGraphType) {
        return null;
    }

    public void clear() {

    }

    public void graphResized() {
        super.graphResized();
        JFrame frame = getController().getJFrame();
        // The frame's new bounds are stored in the graph environment on every resize.
        getController().getGraphEnvironment().setWindowPosition(frame.getBounds(), true);
    }

    public void adjustButtons() {
        GraphSpec gs = fController.getGraphSpec();
        Sample sample = fController.getSample();
        Graphable adapter = gs.getXGraphable(sample);

        // Parameters are wrapped as CustomParameter. Anything else is cast to DerivedObservation
        // and wrapped as CustomObservation, so both kinds of x axis can be edited.
        if (adapter.isParameter()) {
            CustomParameter param = new CustomParameter((GParameter) adapter, true);
            ((ParameterTransformPerspective) getController().getPerspective()).getParameterController().setParameter(param);
        } else {
            CustomObservation param = new CustomObservation((DerivedObservation) adapter, true);
            ((ParameterTransformPerspective) getController().getPerspective()).getParameterController().setParameter(param);
        }
    }
}
