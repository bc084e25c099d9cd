/*
 * A list of samples with lookups by ID and by name, helpers that map the samples to their IDs,
 * names and nodes, and a bulk compensation-matrix setter. It can be built empty, copied from
 * another collection in iteration order, or filled from a sample manager by ID.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.nodes.SampleNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SampleList extends ArrayList<Sample>
{
    private static final long serialVersionUID = 1L;

    public static final String SAMPLES_TAG = "Samples";
    public static final String SAMPLE_TAG = "Sample";
    public static final String SAMPLE_ID_ATTRIBUTE = "sampleID";

    public SampleList (SampleList original)
    {
        this ();
        for (Sample sample : original)
        {
            add (sample);
        }
    }

    public SampleList (Collection<Sample> collection)
    {
        this ();

        for (Sample sample : collection)
        {
            add (sample);
        }

    }

    public SampleList ()
    {
    }

    public SampleList (WSSampleMgr manager, List<String> sampleIDs)
    {
        this ();

        // IDs that the manager cannot resolve are skipped, and the rest keep the order of
        // sampleIDs.
        for (String id : sampleIDs)
        {
            Sample sample = manager.findSampleForID (id);
            if (sample != null)
            {
                add (sample);
            }
        }
    }

    public int indexOfByID (String id)
    {
        // Returns the first match and skips null entries; returns -1 when no sample has the ID.
        for (int n = 0; n < size (); n++)
        {
            Sample sample = get (n);
            if (sample != null && sample.getSampleID ().equals (id))
            {
                return n;
            }
        }

        return -1;
    }

    public void addSample (Sample sample)
    {
        super.add (sample);
    }

    public boolean containsSample (Sample sample)
    {
        return super.contains (sample);
    }

    public void removeSample (Sample sample)
    {
        super.remove (sample);
    }

    public List<String> getIDs ()
    {
        List<String> ret = new ArrayList<String> (size ());
        for (Sample sample : this)
        {
            ret.add (sample.getSampleID ());
        }
        return ret;
    }

    public List<String> getSampleNames (Workspace ws)
    {
        List<String> ret = new ArrayList<String> ();
        for (Sample sample : this)
        {
            ret.add (sample.getName ());
        }
        return ret;
    }

    public List<SampleNode> getNodes ()
    {
        List<SampleNode> ret = new ArrayList<SampleNode> (size ());
        for (Sample sample : this)
        {
            ret.add (sample.getSampleNode ());
        }
        return ret;
    }

    public Sample findByName (String name)
    {
        // Names are matched without case by upper-casing both sides, and the first match is
        // returned.
        String match = name.toUpperCase ();
        for (Sample sample : this)
        {
            String checkSampleName = sample.getName ();
            checkSampleName = checkSampleName.toUpperCase ();
            if (match.equals (checkSampleName))
            {
                return sample;
            }
        }
        return null;
    }

    public void apply (CompensationMatrix.MatrixID compensationMatrix)
    {
        // Every sample in the list gets the same matrix, with false passed as the second argument.
        for (Sample sample : this)
        {
            sample.setCompensationMatrix (compensationMatrix, false);
        }
    }
}
