/*
 * Specialises GraphEnclosure for connected cluster views by hiding both axes and removing the
 * border on the progress overlay panel. The two constructors differ only in whether the enclosure
 * is built for a GParameter statistic or a DerivedObservation, and both apply the same setup after
 * the superclass constructor. The axis size overrides report zero so the hidden axes take up no
 * space.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;

/**
 * A graph enclosure without displayed axes and without a border.
 */
public class ConnectedGraphEnclosure extends GraphEnclosure {

    public ConnectedGraphEnclosure(AbstractGraphController controller, AbstractGraphContainer graphContainer, GraphSpec spec, GParameter stat) {
        super(controller, graphContainer, spec, stat);
        // Axes are hidden after super returns, since the axis objects are created by the
        // GraphEnclosure constructor.
        getXAxis().setDisplayed(false);
        getYAxis().setDisplayed(false);

        // make sure we don't have a border
        getProgressOverlayPanel().setBorder(null);  
    }
    
    public ConnectedGraphEnclosure(AbstractGraphController controller, AbstractGraphContainer graphContainer, GraphSpec spec, DerivedObservation derivedObservation) {
        super(controller, graphContainer, spec, derivedObservation);
        getXAxis().setDisplayed(false);
        getYAxis().setDisplayed(false);
        
        // make sure we don't have a border
        getProgressOverlayPanel().setBorder(null);
    }
    
    
    @Override
    public int getXAxisHeight() {
    	// Zero height matches the hidden x axis, so layout that sizes the plot from this value
    	// leaves no strip for it.
    	return 0;
    }
    

    @Override
    public int getYAxisWidth() {
    	return 0;
    }
    

}
