/*
 * Wraps a PopNode as a chart population whose positive side is that node, with an optional second
 * PopNode as its negative side. Changing the negative invalidates the population and fires a
 * property change. Workspace events keep the negative in step: an update to it invalidates the
 * population, and its removal as a child clears it.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.beans.PropertyChangeEvent;

/**
 * Represents a Population with a statistic node
 */
public class PopNodePopulations extends PopNodePopulation<PopNode>
{
    /**
     * Property name of the event fired by setNegativePopulation; the event carries the old and new
     * negative node.
     */
    public static final String NEGATIVE_POPULATION = "negativePopulation";
    private PopNode negative;

    public PopNodePopulations(PopNode node)
    {
        super(node);
    }

    public void setNegativePopulation(PopNode negative)
    {
        // Skips a reassignment of the same node and refuses to make the wrapped node its own
        // negative; passing null clears the negative.
        if (this.negative == negative || negative == getPopNode())
            return;
        PopNode oldNegative = this.negative;
        this.negative = negative;
        invalidate();
        firePropertyChange(NEGATIVE_POPULATION, oldNegative, negative);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        super.propertyChange(evt);

        // The superclass has already handled the event; everything below concerns only the
        // negative node, so there is nothing to do without one.
        if (negative == null)
            return;

        if (WSPropertyChange.APPNODE_UPDATED.match(evt.getPropertyName()))
        {
            if (evt.getSource() == negative)
            {
                invalidate();
                return;
            }
        }
        if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(evt.getPropertyName()))
        {
            if (evt.getOldValue() == negative)
            {
                // Goes through the setter so the removal also invalidates and fires
                // NEGATIVE_POPULATION.
                setNegativePopulation(null);
                return;
            }
        }
    }

    // Population interface

    public PopNode getNegativePopulation()
    {
        return negative;
    }

    /**
     * The positive side is always the wrapped node itself.
     */
    public PopNode getPositivePopulation()
    {
        return getPopNode();
    }


}
