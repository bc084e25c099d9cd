/*
 * Holds the settings for one enrichment run over a single parameter set and checks them before a
 * run. The dialog fills it through the setters, calls validate, and passes a clone to each
 * analysis thread. The nested enum lists the test algorithms, each with a display name and an
 * engine name, and can look one up by either name.
 */
package com.fensaza.genesets.enrichment;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.file.FJFileRef;

public class EnrichmentAnalysisModel
{
    ParameterSetInterface fParamSet;
    FJFileRef fGeneSetLibrary;
    Sample fGeneModel;
    EnrichmentTestAlgorithm fAlgorithm;
    double fPCutoff;
    DerivedObservation fObs;

    public EnrichmentAnalysisModel(ParameterSetInterface paramSet, FJFileRef geneSetLibrary, Sample geneModel, EnrichmentTestAlgorithm algorithm, double pCutoff, DerivedObservation observation)
    {
        fParamSet = paramSet;
        fGeneSetLibrary = geneSetLibrary;
        fGeneModel = geneModel;
        fAlgorithm = algorithm;
        fPCutoff = pCutoff;
        fObs = observation;
    }

    @Override
    public Object clone()
    {
        // Builds a new model with the same field values. The referenced objects are shared, not
        // copied, so the two models stay separate only for later setter calls.
        return new EnrichmentAnalysisModel(fParamSet, fGeneSetLibrary, fGeneModel, fAlgorithm, fPCutoff, fObs);
    }

    public ParameterSetInterface getParamSet()
    {
        return fParamSet;
    }

    public void setParamSet(ParameterSetInterface paramSet)
    {
        fParamSet = paramSet;
    }

    public FJFileRef getGeneSetLibrary()
    {
        return fGeneSetLibrary;
    }

    public void setGeneSetLibrary(FJFileRef geneSetLibrary)
    {
        fGeneSetLibrary = geneSetLibrary;
    }

    public Sample getGeneModel()
    {
        return fGeneModel;
    }

    public void setGeneModel(Sample geneModel)
    {
        fGeneModel = geneModel;
    }

    public EnrichmentTestAlgorithm getAlgorithm()
    {
        return fAlgorithm;
    }

    public void setAlgorithm(EnrichmentTestAlgorithm algorithm)
    {
        fAlgorithm = algorithm;
    }

    public double getPCutoff()
    {
        return fPCutoff;
    }

    public void setPCutoff(double PCutoff)
    {
        fPCutoff = PCutoff;
    }

    public DerivedObservation getObservation()
    {
        return fObs;
    }

    public void setObservation(DerivedObservation observation)
    {
        fObs = observation;
    }

    /**
     * Collects every problem instead of stopping at the first; each message starts with a newline,
     * and null means there is no problem. A GSEA model with an observation but no library and no
     * gene model gives two messages, the library one first.
     */
    public String validate()
    {
        String validationError = "";
        if (fGeneSetLibrary == null)
        {
            validationError += "\nPlease select a gene set or expression profile library.";
        }
        if (fGeneModel == null)
        {
            validationError += "\nPlease select a gene model.";
        }
        // The parameter set is required only for Fisher's exact test and the observation only for
        // GSEA; a null algorithm checks neither.
        if (fAlgorithm == EnrichmentTestAlgorithm.FISHERS_EXACT)
        {
            if (fParamSet == null)
            {
                validationError += "\nFor Fisher's Exact test, please select a parameter set.";
            }
        }
        else if (fAlgorithm == EnrichmentTestAlgorithm.GSEA)
        {
            if (fObs == null)
            {
                validationError += "\nFor GSEA, please select an observation.";
            }
        }
        // Returning null rather than an empty string lets callers test validity with a null check.
        return validationError.isEmpty() ? null : validationError;
    }

    /* -------------------------------------------------------------------------------------------
     * Internal classes
     * ------------------------------------------------------------------------------------------*/

    /**
     * An enumeration of the different algorithms that can be used for enrichment testing
     */
    public enum EnrichmentTestAlgorithm
    {
        // Declaration order is the order shown in the algorithm chooser.
        FISHERS_EXACT ("Fisher's Exact Test", "FishersExact", false),
        GSEA ("GSEA", "GSEA", true);

        /**
         * toString returns the display name; fRequiresValues is true only for GSEA.
         */
        String fDisplayName;
        String fEngineName;
        boolean fRequiresValues;

        EnrichmentTestAlgorithm(String DisplayName, String EngineName, boolean requiresValues)
        {
            fDisplayName = DisplayName;
            fEngineName = EngineName;
            fRequiresValues = requiresValues;
        }

        public String getDisplayName()
        {
            return fDisplayName;
        }

        public String getEngineName()
        {
            return fEngineName;
        }

        public boolean isRequiresValues()
        {
            return fRequiresValues;
        }

        /**
         * Linear scan with an exact, case-sensitive match; an unknown or null name returns null
         * rather than throwing.
         */
        public static EnrichmentTestAlgorithm fromDisplayName(String displayName)
        {
            for (EnrichmentTestAlgorithm type : values())
            {
                if (type.fDisplayName.equals(displayName))
                    return type;
            }
            return null;
        }

        /**
         * Same lookup keyed on the engine name: "FishersExact" gives FISHERS_EXACT, while
         * "Fisher's Exact Test" gives null here.
         */
        public static EnrichmentTestAlgorithm fromEngineName(String engineName)
        {
            for (EnrichmentTestAlgorithm type : values())
            {
                if (type.fEngineName.equals(engineName))
                    return type;
            }
            return null;
        }

        public String toString()
        {
            return fDisplayName;
        }
    };
}
