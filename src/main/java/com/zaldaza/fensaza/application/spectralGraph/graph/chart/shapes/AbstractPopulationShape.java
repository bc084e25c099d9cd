/*
 * Holds the behaviour shared by chart shapes that stand for one population. The tooltip shows the
 * population's name, a click makes that population the only selected one, and a highlight flag is
 * kept for the subclass's drawing. Subclasses supply draw and, if they cache data, revalidate.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;

import java.awt.geom.Point2D;

public abstract class AbstractPopulationShape<POPULATION extends Population> implements IPopulationShape {

    protected POPULATION population;
    protected boolean highlight = false;

    public AbstractPopulationShape(POPULATION population) {
        // A shape always has a population; a null one is rejected at construction.
        if (population == null)
            throw new IllegalArgumentException();
        this.population = population;
    }

    @Override
    public String getTooltipText(SpectralChartModel<?> model, Point2D point) {
        return model.getPopulationNameDescriptor().getName(population);
    }

    @Override
    public void doClick(SpectralChartModel<?> model, Point2D point) {
        // Clears every selectable population first, so after a click only this one stays selected.
        model.getSelectablePopulations().forEach(it -> it.setSelected(false));
        population.setSelected(true);
    }

    @Override
    public boolean setHighlight(boolean log) {
        // Returns true only when the flag really changes; setting true twice returns true, then
        // false.
        if (highlight != log) {
            this.highlight = log;
            return true;
        }
        return false;
    }

    @Override
    public boolean isHighlight() {
        return highlight;
    }

    @Override
    public final POPULATION getPopulation() {
        return population;
    }

}
