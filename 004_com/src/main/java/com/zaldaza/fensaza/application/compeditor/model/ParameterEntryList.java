/*
 * Keeps an ordered list of ParameterEntry objects, one per channel parameter name, and matches
 * compensation control samples to them. addControls builds entries from the fluorescence
 * parameters that every sample shares, but only when headless or when no sample has more than 15
 * parameters. It then assigns each stained sample through a NodePercentileMap and hands the rest
 * to a greedy pass that matches control records to entries by the smallest vector angle. Each
 * entry's delegate forwards events to the list's delegate, and bulk rebuilds hold fLock. The
 * percentile map, the three ControlRecLists and the anyCleared flag are shared state across these
 * steps, and the list is saved to and restored from an SElement named "ParameterList".
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.FindCriteria;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ParameterEntryList
{
    private static final long serialVersionUID = 1L;
    public static final String SIZE = "Size";
    public static final DictKey UNSTAINED = new DictKey ("plat.comp.unstained");

    /**
     * Kept in insertion order unless sort() is called; getEntryList returns this same list, so
     * callers see and can change it directly.
     */
    private final ArrayList<ParameterEntry> fList;
    /**
     * Passed to each entry built by addControls and setElement; it can be null through the no-arg
     * constructor, and setCompNode affects only entries created afterwards.
     */
    private CompensationNode fCompNode;
    /**
     * Taken by setElement, clear and removeUnassignedEntries and exposed by getLock; add and
     * remove on their own do not take it.
     */
    private final Object fLock = new Object ();
    /**
     * Each added entry's own delegate gets this delegate added, so entry events reach listeners of
     * the list; the list also dispatches ADDED and REMOVED events itself.
     */
    private EventDelegate<ParameterEntry.ParameterEntryEvent> fDelegate = new EventDelegate<ParameterEntry.ParameterEntryEvent> ();

    public void setCompNode (CompensationNode compNode)
    {
        fCompNode = compNode;
    }

    public ParameterEntryList ()
    {
        this(null);
    }

    public ParameterEntryList (CompensationNode compNode)
    {
        // Stays null until the first stained sample reaches assignSampleToParameter, which builds
        // it from that sample's node.
        fNodePercentileMap = null;
        fList = new ArrayList<ParameterEntry> ();
        fCompNode = compNode;
    }

    /**
     * Order matters: create entries, place stained samples directly, run the conflict step, then
     * match control records. The last step skips entries that already hold a sample, so direct
     * placements are kept.
     */
    public void addControls(List<Sample> samples, ProgressListener progListener)
    {
        //Max parameters per sample, taken over all the samples.
        int maxPar = Integer.MIN_VALUE;
        for (Sample s : samples)
            maxPar = Math.max (Integer.parseInt (s.get ("$PAR")), maxPar);
        if (FJApplicationInfo.isHeadless () || maxPar <= 15)
        {
            //Construct a ParameterEntry for each fluorochrome present in all samples.
            Set<ParameterID> fluorChromNames = fluorsPresentInAllSamples(samples);
            for (ParameterID pName : fluorChromNames)
                add (new ParameterEntry(pName.getName(), fCompNode, fluorChromNames));
        }

        // Unstained controls are not placed here, but assignControlRecs still builds control
        // records for them.
        for (Sample s : samples)
            if (!s.isUnstainedControl())
                assignSampleToParameter(s);
        resolveSampleAssignmentConflicts(samples);
        assignControlRecs(samples, progListener);
    }

    public String toString()
    {
        return fList.size() + ": " + fList.toString();
    }

    private void assignSampleToParameter(Sample s)
    {
        // The channel name from the file name is the fallback when the percentile map picks no
        // parameter index.
        String channelNameString = s.getParameterIndexFromFileName();
        boolean useAreaParms = useAreaParameters(s);
        GParameter channelParameter = null;
        // The 95th percentile and parmNames take effect only when the map is first constructed;
        // later samples reuse that map and only rerun makePercentileMap on their own node.
        double percentile = 95.0;
        List<String> parmNames = new ArrayList<String> ();
        for (GParameter parm : s)
        {
            if (useParameter(s, parm, useAreaParms))
                parmNames.add(parm.getName());
        }
        SampleNode sNode = s.getSampleNode ();
        if (fNodePercentileMap == null)
            fNodePercentileMap = new NodePercentileMap (this, sNode, parmNames, percentile);
        fNodePercentileMap.makePercentileMap(sNode);
        // A negative index means no parameter was picked, so the file-name channel is looked up
        // instead. If that name is null or matches no entry, the sample stays unplaced until the
        // control-record pass.
        int index = fNodePercentileMap.getParmIndex(s, useAreaParms);
        if (index >= 0)
            channelParameter = s.get(index);
        ParameterEntry entry = findParameterEntry(channelParameter == null ? channelNameString : channelParameter.getName());
        if (entry != null)
            entry.setSample(s, false);
    }

    public List<String> getChannelNameList()
    {
        List<String> channels = new ArrayList<String> ();
        for (ParameterEntry entry : fList)
        {
            // The negative-control entry is left out here, while getAllChannelsList includes it.
            if (!entry.isNegativeControl())
                channels.add(entry.getParameterName());
        }
        return channels;
    }
    
    public int getUnassignedCount()
    {
        int count = 0;
        for (ParameterEntry entry : fList)
            if (!entry.isAssigned())
                count++;
        return count;
    }

    public int getCalculatingCount ()
    {
        int count = 0;
        for (ParameterEntry entry : fList)
            if (entry.isCalculating ())
                count ++;
        return count;
    }

    public void refresh()
    {
        // Both flags are false here; reset passes true as the first flag for its single entry.
        for (ParameterEntry entry : fList)
            entry.recalculateInBackground(false, false);
    }

    public String getDate()
    {
        // Returns the first non-empty date keyword in list order, or "" when no assigned sample
        // has one.
        for (ParameterEntry pe : fList)
        {
            if (pe.getSample() != null)
            {
                String date = pe.getSample().getDateKeyword();
                if (date != null && date.length() > 0)
                    return date;
            }
        }
        return "";
    }

    /* Determines if all assigned samples were run on the same day.
     * True if every date keyword equals the one of the previous assigned sample.
     */
    public boolean isHomournal()
    {
        // Entries without a sample are skipped. With dates D1, D1, D2 the third comparison fails
        // and false is returned; an empty list returns true.
        String lastDate = null;

        for (ParameterEntry pe : fList)
        {
            if (pe.getSample() != null)
            {
                String date = pe.getSample().getDateKeyword();
                if (lastDate == null || lastDate.equals(date))
                    lastDate = date;
                else
                    return false;
            }
        }

        return true;
    }

    public boolean isNodeReferenced(PopNode pNode)
    {
        for (ParameterEntry pe : getEntryList())
        {
            if (pe.referencesNode(pNode))
                return true;
        }
        return false;
    }


    public List<String> getFullChannelNameList()
    {
        List<String> channels = new ArrayList<String> ();
        for (ParameterEntry entry : fList)
        {
            if (entry.isFull())
                channels.add (entry.getParameterName ());
            
        }
        return channels;
    }

    public SElement getElement()
    {
        // setElement reads back only an element with this name, and only its children named
        // "Parameter".
        SElement ret = new SElement ("ParameterList");
        for (ParameterEntry entry : fList)
        {
            ret.addContent (entry.getElement());
        }
        return ret;
    }

    public void setElement(SElement e)
    {
        // A null or differently named element leaves the current list untouched.
        if (e == null || !e.getName ().equals ("ParameterList"))
            return;

        // Clearing and rebuilding inside one lock keeps code synchronized on getLock() from seeing
        // a half-built list. clear sends no REMOVED events, while add sends ADDED for each
        // restored entry.
        synchronized(getLock())
        {
            clear();
            List<SElement> children =  e.getChildren ("Parameter");
            for (SElement child : children)
                add(new ParameterEntry (child, fCompNode));
        }
    }

    public List<String> getAllChannelsList()
    {
        List<String> channels = new ArrayList<String> ();
        for (ParameterEntry entry : fList)
        {
            channels.add(entry.getParameterName());
        }
        return channels;
    }

    public List<PopNode> getAssignedNegatives()
    {
        List<PopNode> nodes = new ArrayList<PopNode> ();
        for (ParameterEntry entry : fList)
        {
            PopNode node = entry.getNegPopulation ();
            if (node != null)
                nodes.add (node);
        }
        return nodes;
    }
        
    public ParameterEntry findParameterEntry(Sample s)
    {
        // Matches by identity and returns the first entry in list order whose sample, or (unless
        // homosampular) whose negative sample, is s.
        for (ParameterEntry pe : fList)
        {
            if (s == pe.getSample())
                return pe;

            // Homosampular entries are not matched by their negative sample
            if (pe.isHomosampular())
                continue;

            if (s == pe.getNegSample ())
                return pe;
        }
        return null;
    }

    public int countSampleRefs(Sample s)
    {
        int cnt = 0;
        // Counts only the primary sample references; negative-sample references are not counted.
        for (ParameterEntry pe : fList)
        {
            if (s == pe.getSample())
                cnt ++;
        }
        return cnt;
    }

    public ParameterEntry findParameterEntry(String parameterName)
    {
        if (parameterName == null)
            return null;
        // This special name resolves to the first negative-control entry instead of being matched
        // against parameter names.
        if (parameterName.equals (CompController.UNIVERSAL_NEGATIVE))
            return getUniversalNegativeEntry ();

        for (ParameterEntry pe : fList)
        {
            if (parameterName.equals(pe.getParameterName()))
                return pe;
        }
        return null;
    }

    public int size()
    {
        return fList.size();
    }

    public ParameterEntry get(int index)
    {
        // An out-of-range index returns null instead of throwing.
        if (index < 0 || index >= fList.size())
            return null;
        return fList.get(index);
    }

    public List<ParameterEntry> getEntryList ()
    {
        // Changes made through this list bypass delegate wiring and add/remove events.
        return fList;
    }

    public EventDelegate<ParameterEntry.ParameterEntryEvent> getDelegate()
    {
        return fDelegate;
    }

    public Object getLock()
    {
        return fLock;
    }

    public void add(ParameterEntry e)
    {
        // Duplicates are not checked, so adding the same entry twice lists it twice. The delegate
        // is hooked up before dispatch, so listeners find the entry already in the list.
        if (e == null)
            return;
        e.getDelegate ().add (getDelegate());
        fList.add(e);
        getDelegate().dispatch(new ParameterEntry.ParameterEntryEvent(e, ParameterEntry.ParameterEntryEvent.Type.ADDED));
    }

    public void remove(ParameterEntry e)
    {
        if (e == null)
            return;
        
        // The delegate is unhooked even if e is not in the list, but REMOVED is dispatched only
        // when the list actually contained it.
        e.getDelegate ().remove(getDelegate());
        if (fList.remove(e))
            getDelegate().dispatch(new ParameterEntry.ParameterEntryEvent(e, ParameterEntry.ParameterEntryEvent.Type.REMOVED));
    }

    public void clear()
    {
        synchronized(getLock())
        {
            // Every entry is unhooked so stale entries stop forwarding events; no REMOVED events
            // are sent.
            for (ParameterEntry pe : fList)
                pe.getDelegate().remove(getDelegate());

            fList.clear();
        }
    }

    public Set<ParameterID> fluorsPresentInAllSamples (List<Sample> samples)
    {
        if (samples.isEmpty ())
            return new HashSet<ParameterID> (0);

        // Both the area-or-height decision and the useParameter filter use the first sample only;
        // the other samples just need to contain the same identifiers.
        final Sample sample0 = samples.get (0);
        final boolean useAreaParms = useAreaParameters (sample0);

        return getCommonParams (samples, new FindCriteria<GParameter> ()
        {
            @Override
            public boolean matches (GParameter p) { return useParameter (sample0, p, useAreaParms); }
        });
    }

    /**
     * Returns the identifiers of the parameters present in all samples that match the criteria
     * (the criteria is checked against the first sample's parameters only).
     * @param samps
     * @param fc
     */
    public static Set<ParameterID> getCommonParams(Collection<Sample> samps, FindCriteria<GParameter> fc)
    {
        // LinkedHashSet keeps the first sample's parameter order in the result.
        Set<ParameterID> ret = new LinkedHashSet<ParameterID> ();
        if (ArrayUtil.isEmpty(samps))
            return ret;

        // Find parameters which exist in all samples
        boolean init = true;
        // The first sample seeds the set and each later sample narrows it. If A yields FL1, FL2,
        // FL3 and B lacks FL2, the result is FL1, FL3.
        for (Sample s : samps)
        {
            if (init)
            {
                for (GParameter param : s)
                {
                    if (fc != null && !fc.matches(param))
                        continue;
                    ret.add(param.getIdentifier());
                }
                init = false;
            }
            else
            {
                // Remove all parameters not present in all samples
                for (ParameterID pn : new ArrayList<ParameterID>(ret))
                {
                    if (s.getParameter(pn) == null)
                        ret.remove(pn);
                }
            }
        }
        return ret;
    }

    /**
     * @return true if the number of pulse area parms is greater than the number of the other
     *  fluorescence parms minus two
     */
    public boolean useAreaParameters(Sample sample0)
    {
        // With 8 fluorescence parameters of which 4 are pulse-area names and no other area names,
        // 4 > 8 - 4 - 2 = 2 gives true; with 6 and 1 it is 1 > 3, so false.
        int numFluorParms = 0;
        int pulseAreaCount = 0;
        for (GParameter parm : sample0)
        {
            if (parm.isFluorescenceParameter())
                numFluorParms ++;
            if (ParameterUtil.isPulseArea(parm.getName()))
                pulseAreaCount ++;
        }
        return pulseAreaCount > numFluorParms - pulseAreaCount - 2;
    }
    
    // Which parameters are acceptable for use in the selected sample.
    public boolean useParameter(Sample sample, GParameter p, boolean useAreaParms)
    {
        if (p == null || !p.isFluorescenceParameter() || !p.isCollected())
            return false;//Only collected fluorescence parameters
        // Name checks use an upper-cased copy, so "Time" and "time" both match. The parameter is
        // then kept only if the sample's pulse-area (or pulse-height) equivalent of it is the same
        // object, by reference.
        String name = p.getName ().toUpperCase ();
        if (name.contains ("TIME") || name.contains ("EVENT"))
            return false;// No time or event parameters
        //Only return pulse area parameters if using them
        if (useAreaParms)
            return sample.pulseAreaEquivalent(p) == p;
        //We're using pulse height parameters.
        return p == sample.pulseHeightEquivalent(p);
    }

    /**
     * Lets every entry adjust its gating hierarchy for pNode.
     * @param pNode
     */
    public void adjustGatingHierarchy(PopNode pNode)
    {
        for (ParameterEntry pe : fList)
        {
            pe.adjustGatingHierarchy(pNode);
        }

    }

    /**
     * Does nothing.
     * @param potentialAssignmentConflicts
     */
    public void resolveSampleAssignmentConflicts (List<Sample> potentialAssignmentConflicts)
    {

    }

    /** Builds a control record for each sample and assigns them to fluorochromes if at least two channels are present.
     */
    private void assignControlRecs(List<Sample> samples, ProgressListener pListener)
    {
        // Fewer than two entries, the negative control included, means no records are built, and
        // the control lists keep their earlier contents.
        if (getAllChannelsList().size() < 2)
            return;

        // Only allControls and unassignedControls are reset here; assignedControls keeps whatever
        // records earlier runs placed in it.
        allControls.clear();
        for (Sample s : samples)
        {
            allControls.add(new ControlRec(s));
        }
        unassignedControls.clear();
        unassignedControls.addAll(allControls);
        fNodePercentileMap.getArrayOf50thPercentilesOfPositiveControls();
        assignControlsToFluorochromes(pListener);
    }

    public ParameterEntry getUniversalNegativeEntry()
    {
        for (ParameterEntry entry : fList)
        {
            if (entry.isNegativeControl())
                return entry;
        }
        return null;
    }

    public ControlRecList getAssignedControls()
    {
        return assignedControls;
    }

    public ControlRecList getUnassignedControls()
    {
        return unassignedControls;
    }

    public void assignControlsToFluorochromes(ProgressListener pListener)
    {
        // Each round recomputes the angles, because the denominators depend on which entries are
        // pos-assigned. The loop stops when nothing is unassigned, a round assigns nothing, or
        // total rounds have run. pListener must not be null.
        int count = 0;
        int total = allControls.size();
        boolean assigned = true;
        while (unassignedControls.size() > 0 && assigned && count++ < total)
        {
            computeVectorAngles();
            assigned = assignLowestUnassignedEntry();
            pListener.progressUpdate ((int)(1.0 * count / total));
        }
    }

    private void computeVectorAngles()
    {
        // For each record, the denominator is the Euclidean length of its positive values over
        // entries without an assigned positive, and each angle is acos(value / length). With
        // values 3 and 4 the length is 5, giving about 0.927 and 0.644 radians, and the smaller
        // angle is the closer match.
        for (ControlRec rec : unassignedControls)
        {
            double denom = 0;  //accumulator for denominator
            for (ParameterEntry entry : fList)
            {
                if (entry.isPosAssigned())
                    continue;
                double assignedPosValue = entry.getPosValue (rec);

                //vector length over the entries without an assigned positive
                denom += assignedPosValue * assignedPosValue;
            }
            denom = Math.sqrt(denom);

            //vector angle between the control and each entry
            for (ParameterEntry pe : fList)
            {
                double numerator = pe.getPosValue (rec);

                double vectorAngle = pe != null ? Math.acos(numerator / denom) : 9999;
                pe.setVectorAngle (rec, vectorAngle);
            }
        }
    }

    private boolean assignSpecifiedEntry(ParameterEntry entry)
    {
        // Uses the angles stored by the last computeVectorAngles call. A NaN angle never wins
        // because comparisons with NaN are false. With no unassigned records, assign receives null
        // and does nothing.
        ControlRec assignedRec =null;
        double minVecAngle = 9999;
        for (ControlRec rec : unassignedControls)
        {
            double vecAngle = entry.getVectorAngle(rec);
            if (vecAngle < minVecAngle)
            {
                assignedRec = rec;
                minVecAngle = vecAngle;
            }
        }
        assign(assignedRec,entry);
        return false;
    }

    private boolean assignLowestUnassignedEntry()
    {
        // Searches every (record, entry) pair whose entry has no sample for the global minimum
        // angle, so each call places exactly one best pair or none.
        ControlRec assignedRec = null;
        ParameterEntry assignedEntry = null;
        double minVecAngle = Double.MAX_VALUE;

        for (ControlRec rec : unassignedControls)
        {
            for (ParameterEntry entry : fList)
            {
                if (entry.isSampleAssigned())
                    continue;
                double vecAngle = entry.getVectorAngle(rec);
                if (vecAngle < minVecAngle)
                {
                    assignedRec = rec;
                    assignedEntry = entry;
                    minVecAngle = vecAngle;
                }
            }
        }
        boolean didWork = assignedRec != null && assignedEntry != null;
        if (didWork)
            assign(assignedRec, assignedEntry);
        return didWork;
    }

    private void assign(ControlRec rec, ParameterEntry entry)
    {
        // A null record is ignored. Otherwise the record moves from unassigned to assigned and its
        // sample goes onto the entry, keeping the two lists disjoint.
        if (rec == null)
            return;
        unassignedControls.remove(rec);
        rec.setAssignment(entry);
        entry.setSample(rec.getSample(), false);
        assignedControls.add(rec);
    }

    public boolean checkThatAllSamplesAreAssigned()
    {
        // The negative-control entry also needs a sample for this to return true.
        for (ParameterEntry paramEntry : fList)
        {
            if (paramEntry.getSample () == null)
                return false;
        }
        return true;
    }
    
    public static String getGatePrefix()
    {
        return "";
    }

    public boolean isEmpty ()
    {
        return size () == 0;
    }

    ParameterEntry find(ControlRec rec)
    {
        // Matches by sample identity and returns the first entry in list order.
        for (ParameterEntry entry : fList)
            if (entry.getSample() == rec.getSample())
                return entry;
        return null;
    }

    public boolean refersTo(Sample sample)
    {
        for (ParameterEntry entry : fList)
            if (entry.getSample() == sample)
                return true;
        return false;
    }

    public void removeParameter (String parmName)
    {
        ParameterEntry entry = findParameterEntry (parmName);
        if (entry != null)
        {
            // anyDeletions reports this flag; nothing in this class sets it back to false.
            anyCleared = true;
            remove(entry);
        }
    }

    public void removeUnassignedEntries ()
    {
        // Collects the entries with no sample assigned and removes them afterwards, so fList is
        // not changed while it is being iterated.
        List<ParameterEntry> keepers = new LinkedList<ParameterEntry> ();
        for (ParameterEntry e : getEntryList())
        {
            if (!e.isSampleAssigned())
                keepers.add(e);
        }
        synchronized (getLock())
        {
            for (ParameterEntry entry : keepers)
                remove (entry);
        }
    }

    private NodePercentileMap fNodePercentileMap = null;
    /**
     * Records move between these two lists in assign and clearParm; allControls holds every record
     * from the latest assignControlRecs call.
     */
    private ControlRecList unassignedControls = new ControlRecList();
    private ControlRecList assignedControls = new ControlRecList();
    private ControlRecList allControls = new ControlRecList();
    boolean anyCleared = false;

    public boolean anyDeletions ()
    {
        return anyCleared;
    }

    public void clearParm (String parmName)
    {
        clearParm (findParameterEntry (parmName));
    }

    protected void clearParm (ParameterEntry entry)
    {
        if (entry == null) return;
        // The sample is read before entry.clear, because the record is moved back only if the
        // entry had one.
        Sample s = entry.getSample ();
        entry.clear (true, true);
        //Move the entry's control record back to the unassigned controls
        if (s != null)
        {
            // Finds the record through its assigned entry's parameter name, then returns it to the
            // pool that assignSpecifiedEntry and assignLowestUnassignedEntry draw from.
            ControlRec rec = getAssignedControls().find(entry.getParameterName());
            getAssignedControls().remove(rec);
            getUnassignedControls().add(rec);
        }
        anyCleared = true;
    }

    public void reset (String parmName)
    {
        // The steps run in order: clear the entry, then reassign it the nearest unassigned record
        // by the last computed angles, then recalculate in the background.
        ParameterEntry entry = findParameterEntry (parmName);
        if (entry == null) return;

        clearParm (entry);
        assignSpecifiedEntry(entry);
        entry.recalculateInBackground (true, false);
    }

    public void sort ()
    {
        // Sorts by String.compareTo, which is case-sensitive, so "FITC" comes before "PE" and
        // "Zebra" before "apple". Null entries or names compare as equal, and no events are
        // dispatched.
        Collections.sort(fList, new Comparator<ParameterEntry>()
        {
            public int compare (ParameterEntry e1, ParameterEntry e2)
            {
                if (e1 == null || e2 == null)
                    return 0;
                if (e1.getParameterName () == null || e2.getParameterName () == null)
                    return 0;
                return e1.getParameterName ().compareTo (e2.getParameterName ());
            }
        });
    }

    /**
     * As an inner class, each instance is tied to its enclosing ParameterEntryList.
     */
    public class ControlRecList extends ArrayList<ControlRec>
    {
        private static final long serialVersionUID = 1L;

        /**
         * Records without an assignment are skipped; returns the first record whose assigned entry
         * has this parameter name, or null.
         */
        ControlRec find(String parmName)
        {
            for (ControlRec rec : this)
            {
                if (rec.getAssignment() == null)
                    continue;

                if (rec.getAssignment().getParameterName().equals(parmName))
                    return rec;
            }

            return null;
        }
    }

}
