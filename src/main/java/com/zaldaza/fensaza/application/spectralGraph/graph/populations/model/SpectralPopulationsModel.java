/*
 * Chart model that holds PopNodePopulations for one sample and computes a pairwise similarity
 * matrix between their spectra. init stores the sample, initialises the superclass with the
 * sample's workspace, then revalidates parameters and invalidates. Adding a node wraps it, rejects
 * duplicates and gives it a colour not already used by another population, picked from the
 * workspace's legend colour preference. getSimilarity normalises each population's spectrum and
 * fills an EngineSSM whose rows and columns are keyed by each node's presentable path string.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations.model;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Similarity;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpectralPopulationsModel extends SpectralChartModel<PopNodePopulations>
{
    /**
     * Set only by init; getSample falls back to the superclass while it is null, as after the
     * SElement or copy constructors.
     */
    protected Sample sample;

    public SpectralPopulationsModel(SElement element)
    {
        super();
        setSElement(element);
    }

    public SpectralPopulationsModel()
    {
    }

    public SpectralPopulationsModel(SpectralChartModel model)
    {
        super(model);
    }

    /**
     * Initializes the model with the sample and its workspace.
     *
     * @param sample the sample this model belongs to
     */
    public void init(Sample sample)
    {
        this.sample = sample;
        super.init(sample.getWorkspace());
        revalidateParameters();
        invalidate();
    }

    public SElement getSElement()
    {
        // The element is named after this class's simple name, and the superclass fills in its
        // content.
        SElement r = new SElement(SpectralPopulationsModel.class.getSimpleName());
        r = super.getSElement(r);
        return r;
    }

    public boolean addPopulation(PopNode stat)
    {
        // Index -1 is passed on unchanged; the superclass addPopulation decides where that places
        // the entry.
        return addPopulation(-1, stat);
    }

    public boolean addPopulation(int index, PopNode stat)
    {
        PopNodePopulations popPopulation = new PopNodePopulations(stat);
        // The lookup uses the wrapper's equals, so whether a second wrapper for the same node
        // counts as a duplicate depends on PopNodePopulation's equality.
        int indexOf = getPopulations().indexOf(popPopulation);
        if (indexOf != -1)
        {
            /* Already contains */
            return false;
        }
        return addPopulation(index, popPopulation);
    }


    @Override
    public boolean addPopulation(int index, PopNodePopulations population)
    {
        // The preference value is cast unchecked to a list of colours and serves as the palette
        // for new populations.
        List<Color> legendPrefColors = (List) getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);
        Set<Color> usedColors = new HashSet<>();
        for (Population p : getPopulations())
        {
            usedColors.add(p.getColor());
        }
        // Collects every colour already in use so uniqueColor can pick one that differs from all
        // of them.
        Color newColor = ColorUtil.uniqueColor(usedColors, legendPrefColors);
        population.setColor(newColor);
        return super.addPopulation(index, population);
    }

    public EngineSSM getSimilarity(Similarity similarity)
    {
        Normalization normalized = getNormalized();
        return getSimilarity(similarity, normalized);
    }

    /**
     * Fills an n-by-n matrix including self-comparisons: three populations give nine values, each
     * stored under its row path and column path.
     */
    public EngineSSM getSimilarity(Similarity similarity, Normalization normalized)
    {
        List<PopNodePopulations> populations = getPopulations();

        List<ParameterEntry> paramEntries = new ArrayList<>();
        for (Population population : populations)
        {
            PopNode node_i = ((PopNodePopulation) population).getPopNode();
            // Rows and columns are keyed by path string, so two populations with the same
            // presentable path would share a single entry.
            paramEntries.add(new ParameterEntry(node_i.getPresentablePathString(true), null));
        }
        EngineSSM engineSSM = new EngineSSM();
        engineSSM.setParameterEntries(paramEntries);
        for (Population population_i : populations)
        {
            for (Population population_j : populations)
            {
                // Both spectra are normalised again for every pair: n populations give n² pairs
                // and 2n² normalisation calls.
                double[] spectral_normalized_i = getNormalizedSpectral(normalized, population_i);
                double[] spectral_normalized_j = getNormalizedSpectral(normalized, population_j);

                PopNode node_i = ((PopNodePopulation) population_i).getPopNode();
                PopNode node_j = ((PopNodePopulation) population_j).getPopNode();

                double value = similarity.getFunction().getValue(spectral_normalized_i, spectral_normalized_j);
                engineSSM.set(node_i.getPresentablePathString(true), node_j.getPresentablePathString(true), value);
            }
        }
        // With no populations, a single placeholder entry with value 0 keeps the matrix from being
        // empty.
        if (paramEntries.isEmpty())
        {
            String parmName = "No populations selected";
            paramEntries.add(new ParameterEntry(parmName, null));
            engineSSM.set(parmName, parmName, 0.);
        }
        engineSSM.populateParameters(paramEntries);
        return engineSSM;
    }

    private double[] getNormalizedSpectral(Normalization normalized, Population population)
    {
        // The supplier passed here always answers false, whatever the callee uses it for.
        double[] spectral_normalized_i = population.getNormalizedSpectral(this, normalized, () -> false);
        return spectral_normalized_i;
    }

    public Sample getSample() {
        if (sample != null) {
            return sample;
        }
        return super.getSample();
    }

}
