/*
 * Provides a collapsible side pane that picks the parameter, or parameter set and operation, shown
 * on one axis of the gate window. There is one pane for X and one for Y. A parameter selection
 * panel built from the sample's parameter sets is its content. Its list selection listener and
 * operation apply listener pass choices to the gate panel's doAxisChanged. Expanding or collapsing
 * the pane also widens or narrows the frame by the panel width plus 22 pixels. The state is
 * recorded in the graph environment when one exists.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSelectionPanelInterface;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GateWinSidebarPanel extends FJXTaskPane {
	private GateWinController fController;

	// true for the X axis panel, false for the Y axis panel.
	private boolean fIsX;
	private FJPanel fParamSetPanel;

	private int fWidth = 200;

	public GateWinSidebarPanel(GateWinController controller, boolean isX) {
		super(null, true);
		fController = controller;
		fIsX = isX;

        fParamSetPanel = makeParameterSelectionPanel();

		add(fParamSetPanel);
		setCollapsed(true);

		setTitle(fIsX ? "X Axis" : "Y Axis");
		setTitlePlacement(fIsX ? FJXTaskPane.TitlePlacement.LEFT : FJXTaskPane.TitlePlacement.RIGHT);
		setTitleLabelPosition(SwingConstants.CENTER);

        // The pane can grow tall without limit but never shrinks below the selection panel's
        // minimum height, and its content keeps a preferred width of fWidth.
        SwingUtil.setMaximumHeight(Short.MAX_VALUE, new Component[]{this});
        SwingUtil.setMinimumHeight(fParamSetPanel.getMinimumSize().height, new Component[]{this});
        SwingUtil.setPreferredWidth(fWidth, new Component[]{fParamSetPanel});

    }

    private ListSelectionListener getParameterSelectionListener(final ParameterSelectionPanel selectionPanel) {
        return new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Events still adjusting are skipped, so the axis changes once per finished
                // selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                Iterator parameterIterator = selectionPanel.getParameterSelection().iterator();
                while (parameterIterator.hasNext()) {
                    String parameterName = (String) parameterIterator.next();

                    // The name "Histogram" is mapped to the histogram display type; any other name
                    // is passed as a parameter name.
                    if ("Histogram".equals(parameterName)) {
                        fController.getGatePanel().doAxisChanged(DisplayType.Histogram, fIsX);
                    } else {
                        fController.getGatePanel().doAxisChanged(parameterName, fIsX);
                    }

                    // Only take the first one
                    break;
                }
            }
        };
    }

    private ActionListener getParameterOperationListener(final ParameterSelectionPanel selectionPanel) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String op = selectionPanel.getParameterSetOperationSelection();
                List selectedSets = selectionPanel.getParameterSetSelection();
                // Nothing is applied when no set is selected; when several are selected, only the
                // first is used.
                if (selectedSets.isEmpty())
                    return;

                ParameterSetInterface p = (ParameterSetInterface) selectedSets.get(0);
                String newParameterSetName = p.getName();

                // If this is not the default "All" or "Analytic Parameters" set...
                if (!"All".equals(newParameterSetName) && !"Analytic Parameters".equals(newParameterSetName)) {
                    GraphSpec spec = fController.getGraphSpec();
                    String currentParameterSetName = spec.getAxisLabelOrName(fIsX);
                    String currentOperation = fIsX ? spec.getXParameterSetStatistic() : spec.getYParameterSetStatistic();
                    // The axis is updated only when the set name or the statistic differs from the
                    // spec's current values, so applying the same choice again does nothing.
                    if (!currentParameterSetName.equals(newParameterSetName) || !currentOperation.equals(op)) {
                        spec.setAxisName(newParameterSetName, fIsX);
                        fController.getGatePanel().doAxisChanged(op, fIsX);
                    }
                }
            }
        };
    }


    private FJPanel makeParameterSelectionPanel() {
        SampleParameterSetMgr mgr = new SampleParameterSetMgr(fController.getSample(), true, true, true);
        // The panel is given a fixed 200 by 500 size so the side pane keeps its width whatever the
        // set and parameter lists contain.
        ParameterSelectionPanel parameterPanel = new ParameterSelectionPanel(mgr, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, false, false, true, true);

        parameterPanel.setParameterSetPanelName("Gene Sets");
        parameterPanel.setParameterPanelName("Genes");
        Dimension size = new Dimension(fWidth, 500);
        parameterPanel.setMaximumSize(size);
        parameterPanel.setMinimumSize(size);
        parameterPanel.setPreferredSize(size);
        parameterPanel.addParameterSelectionListener(getParameterSelectionListener(parameterPanel));
        parameterPanel.addOperationApplyListener(getParameterOperationListener(parameterPanel));
        return parameterPanel;
    }

    /**
     * Open or close this panel.
     *  @param c true to collapse the panel
     */
	@Override
	public void setCollapsed(boolean c) {
		// Returns early when the state would not change, so the frame is never resized twice for
		// one state.
		if (isCollapsed() == c)
			return;

        // Don't allow expanding a titled panel on a pivot plot.
        boolean okToCollapse = (getTitle() == null) || !fController.getGraphSpec().isPivot() || c;
		if (okToCollapse) {
			Dimension sz = fController.getFrame().getSize();
			// The frame changes by fWidth plus 22, which is 222 with the default width: expanding
			// adds 222 and collapsing subtracts 222.
			int delta = fWidth + 22;
			if (c)
				delta = 0 - delta;

			if (fController.getGraphSpec().getEnvironment() != null) {
				// The width is stored along with the axis and collapsed state so the environment
				// records how much room the pane takes.
				fController.getGraphSpec().getEnvironment().setSidePanelsState(fIsX, c, fWidth + 22);
			}

			fController.getFrame().setSize(sz.width + delta, sz.height);
			if (!fIsX) {
				Point p = fController.getFrame().getLocation();
				// Moving the Y pane's frame left by the same amount it widens keeps the right edge
				// fixed. For example, expanding from x=500 puts the frame at x=278.
				fController.getFrame().setLocation(p.x - delta, p.y);
			}
		} else {
			return;
		}
		super.setCollapsed(c);

		// Ensure full recalc.
		fController.getFrame().pack();
	}

    /**
     * The cast relies on fParamSetPanel being the selection panel built by
     * makeParameterSelectionPanel.
     */
    public void updateParameterSets() {
        ((ParameterSelectionPanelInterface)fParamSetPanel).updateParameterSets();
    }

    public void updateParameterSetCollections() {
        ((ParameterSelectionPanelInterface)fParamSetPanel).updateCollections();
        // Collections are refreshed first so the set list is rebuilt from the updated collections.
        updateParameterSets();
    }


}
