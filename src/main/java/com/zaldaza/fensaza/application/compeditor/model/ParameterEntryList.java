/*
 * Holds the ordered list of per-parameter compensation entries and pairs control samples with
 * them. addControls builds entries from the fluorescence parameters common to all controls and
 * guesses each stained control's parameter from the percentile vector nearest an axis. It then
 * wraps every control in a ControlRec and pairs controls with unassigned entries, one at a time,
 * by smallest vector angle. Records move between the unassigned and assigned lists as assign,
 * clearParm and reset run. Adding or removing entries wires this list's delegate into each entry
 * and dispatches ADDED or REMOVED events, and the entries round-trip through a ParameterList XML
 * element.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry.ParameterEntryEvent;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ParameterEntryList {

	private static final long serialVersionUID = 1L;
	public static final String SIZE = "Size";

	public static final DictKey UNSTAINED = new DictKey("plat.comp.unstained");

	/**
	 * Created once, by the first assignSampleToParameter call, from that first stained control's
	 * node, usable parameter names and the 95th percentile; later samples reuse it, so its node
	 * and name list stay those of the first control.
	 */
	private NodePercentileMap fNodePercentileMap = null;

	private final ArrayList<ParameterEntry> fList;
	private CompensationNode fCompNode;

	/**
	 * Guards rebuilding fList in setElement, clear and removeUnassignedEntries; the read-only
	 * loops elsewhere iterate fList without holding it.
	 */
	private final Object fLock = new Object();
	private EventDelegate<ParameterEntryEvent> fDelegate = new EventDelegate<ParameterEntryEvent>();
	/**
	 * assign moves a record from unassigned to assigned and clearParm moves it back; allControls
	 * holds every control from the last assignControlRecs call.
	 */
	private ControlRecList unassignedControls = new ControlRecList();
	private ControlRecList assignedControls = new ControlRecList();
	private ControlRecList allControls = new ControlRecList();
	/**
	 * Set by removeParameter and clearParm and reported by anyDeletions.
	 */
	boolean anyCleared = false;
	
	public void setCompNode(CompensationNode compNode) {
		fCompNode = compNode;
	}
	public ParameterEntryList() {
		this(null);
	}
	public ParameterEntryList(CompensationNode compNode) {
		fList = new ArrayList<ParameterEntry>();
		fCompNode = compNode;
	}	
	
	public void addControls( List<Sample> controls, ProgressListener pl ) {
		// Pick up set of channels from list of controls.
		int maxParmCt = Integer.MIN_VALUE;
		// Integer.parseInt throws NumberFormatException when $PAR is missing or not a number; with
		// no controls the count stays at the minimum, which keeps per-sample entry creation on.
		for (Sample s: controls) {
			String par = s.get("$PAR");
			maxParmCt = Math.max( Integer.parseInt(par), maxParmCt);
		}
		
		// Headless runs always create entries here; interactive runs do so only when no control
		// has more than 15 parameters, e.g. a 12-parameter set gets entries but an 18-parameter
		// set does not.
		boolean bAddParmsBySample = true; 
		if (FJApplicationInfo.isHeadless()==false)
			if (maxParmCt > 15)
				bAddParmsBySample = false;
		if (bAddParmsBySample) {
			// Entries follow the order of the first control's parameters, since the common set is
			// a LinkedHashSet.
			Set<ParameterID> parmIDs = fluorsPresentInAllSamples( controls );
			for (Iterator iterator = parmIDs.iterator(); iterator.hasNext();) {
				ParameterID parmID = (ParameterID) iterator.next();
				ParameterEntry pe = new ParameterEntry(parmID.getName(), fCompNode);
				add(pe);
			}
		}
		
		// Unstained controls are not guessed to a parameter here, but they still become
		// ControlRecs in assignControlRecs.
		for (Sample sample : controls) {
			if (!sample.isUnstainedControl())
				assignSampleToParameter(sample);
		}
		resolveSampleAssignmentConflicts(controls);
		assignControlRecs(controls,pl);
	}


	public String toString() {
		return fList.size()+ ": " + fList.toString();
	}


	private void assignSampleToParameter(Sample sample) {
		// Fallback name, used only when the percentile guess yields no index, which happens for
		// samples with fewer than two parameters.
		String parmName = sample.getParameterIndexFromFileName();
			
			boolean isArea = useAreaParameters(sample);
		
			GParameter bestParm = null;
			
			double percentile = 95.0;
			
			// Only parameters passing useParameter are queried, so time, event and the unused area
			// or height twin are left out.
			List<String> names = new ArrayList<String>();
	        Iterator<GParameter> iter = sample.iterator(); 
	        while ( iter.hasNext() )
	        {
	            GParameter parm = iter.next();
	            if (useParameter(sample, parm, isArea)) {
	            	names.add( parm.getName());
	            }
	        }
			SampleNode snode = sample.getSampleNode();
			if (fNodePercentileMap == null)
				fNodePercentileMap = new NodePercentileMap(this, snode, names, percentile); 
					
			// Some folks did not label the sample with an index, just had the name, e.g.: "FITC", or "UNSTAINED".
			// But let the guesser try anyway. 
			fNodePercentileMap.makePercentileMap(snode);
			// Picks the usable parameter whose percentile lies at the smallest angle to the
			// vector, i.e. the largest component: percentiles 100, 900, 200 give magnitude about
			// 927, and acos(900/927) is smallest, so index 1. Each call also lowers the map's
			// shared percentile by 5 at least once, and that lower value carries into the next
			// sample's call.
			int parmIx = fNodePercentileMap.getParmIndex(sample, isArea);
			if (parmIx >= 0) {
				bestParm = sample.get(parmIx);
			}
			
			// If neither the guessed name nor the fallback matches an entry, the sample stays
			// unassigned here.
			ParameterEntry entry = findParameterEntry(bestParm == null ? parmName : bestParm.getName());
			if (entry != null) {
				entry.setSample(sample, false);
			}
		
	}
	public List<String> getChannelNameList() {
		List<String> list = new ArrayList<String>();
		for ( ParameterEntry entry : fList )
		{
			// The negative-control entry is left out of the channel names.
			if ( !entry.isNegativeControl() )
				list.add( entry.getParameterName() );
			}
		return list;
	}
	
	public int getUnassignedCount() {
		int count = 0;
		for ( ParameterEntry entry : fList )
		{
			if ( !entry.isAssigned() )
				count++;
		}
		return count;
	}
	
	public int getCalculatingCount() {
		int count = 0;
		for ( ParameterEntry entry : fList )
		{
			if ( entry.isCalculating() )
				count++;
		}
		return count;
	}
	
	/** Recalculate any stale data. Used for Analysis changes.
	 * 
	 */
	public void refresh() {
		for (ParameterEntry entry : fList) {
			entry.recalculateInBackground(false, false);
		}
	}
	
	/**
	 * @return The first non-empty date keyword among the assigned samples, or "" if there is none.
	 */
	public String getDate() {
		for (ParameterEntry entry : fList) {
			
			Sample s = entry.getSample();
			if (s != null) {
				String date = s.getDateKeyword();
				if (date != null && date.length() > 0)
					return date;
			}
		}
		return "";
	}
	/**
	 * @return Set to true if all samples are set with the same Date keyword. Else false.
	 */
	public boolean isHomournal() {
		String date = null;
		// Entries without a sample are skipped; a null date after a dated sample counts as a
		// mismatch, so dates A, A, B or A, null give false, and an empty list gives true.
		for (ParameterEntry entry : fList) {
			
			Sample s = entry.getSample();
			if (s != null) {
				String sDate = s.getDateKeyword();
				if (date != null && date.equals(sDate) == false)
					return false;
				date = sDate;
			}
		}
		return true;
	}
	public boolean isNodeReferenced(PopNode popNode) {
        List<ParameterEntry> entryList = getEntryList();
        for (ParameterEntry entry : entryList)
        {
            if (entry.referencesNode(popNode))
            {
                return true;
            }
        }
		return false;
	}
	/** Returns the array of parms which have complete assignments. 
	 * 
	 * @return An array of the channel names to be used for suggest sample comp.
	 */
	public List<String> getFullChannelNameList() {
		List<String> list = new ArrayList<String>();
		for ( ParameterEntry entry : fList )
		{
			if ( entry.isFull() )
				list.add( entry.getParameterName() );
		}
		return list;
	}	
	
	public SElement getElement() {
		// Each entry writes its own element; setElement reads them back from the Parameter
		// children.
		SElement el = new SElement("ParameterList");
		
		for ( ParameterEntry entry : fList )
		{
			el.addContent(entry.getElement());
		}
		return el;
	}
	public void setElement(SElement parmListElement) {
		
		// A null or differently named element leaves the current entries untouched.
		if ( parmListElement == null || !parmListElement.getName().equals("ParameterList") )
		{
			return;	
		}
		// clear and the adds run under the lock so other holders of getLock never see a
		// half-rebuilt list; clear takes the same lock again, which Java monitors allow.
		synchronized (getLock()) {
			clear();
			List<SElement> entriesXML = (List<SElement>) (List) parmListElement.getChildren("Parameter");
			for (SElement schild : entriesXML) {
			
				ParameterEntry parmEntry = new ParameterEntry(schild, fCompNode);
				add(parmEntry);
			}
		}
	}
	public List<String> getAllChannelsList() {
		List<String> list = new ArrayList<String>();
		for ( ParameterEntry entry : fList )
		{
			list.add( entry.getParameterName() );
		}
		return list;
	}	

	public List<PopNode> getAssignedNegatives() {
		List<PopNode> list = new ArrayList<PopNode>();
		for ( ParameterEntry entry : fList )
		{
			PopNode nn = entry.getNegPopulation();
			if (nn != null)
			list.add(nn);
		}

		return list;
	}	
	
	public ParameterEntry findParameterEntry(Sample sample) {
		for ( ParameterEntry entry : fList )
		{
			// Compares by identity; the negative sample matches only for entries that are not
			// homosampular, and the first matching entry wins.
			if (sample == entry.getSample())
				return entry;
			else if (entry.isHomosampular() == false && sample == entry.getNegSample()) {
					return entry;
			}
		}
		return null;
	}
	
	/**
	 * Counts entries whose primary sample is this one by identity; negative samples are not
	 * counted.
	 */
	public int countSampleRefs(Sample sample) {
		int count = 0;
		for ( ParameterEntry entry : fList )
		{
			if (sample == entry.getSample())
				count++;
		}
		return count;
	}
	public ParameterEntry findParameterEntry(String parameterName) {
		// So call findParameterEntry(null) returns null. 
		if (parameterName == null)
			return null; 
		
		// The universal-negative name maps to the first negative-control entry, not to an entry by
		// that name.
		if (parameterName.equals(CompController.UNIVERSAL_NEGATIVE))
			return getUniversalNegativeEntry();
		
		for ( ParameterEntry entry : fList )
		{
			if (parameterName.equals(entry.getParameterName()))
					return entry;
		}
		return null;
	}	
	
	public int size() {
		return fList.size();
	}

	public ParameterEntry get(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index >= 0 && index < fList.size())
			return fList.get(index);
		return null;
	}
	
	public List<ParameterEntry> getEntryList() {
		// Returns the backing list itself, so changes made through it skip the delegate wiring and
		// events of add and remove.
		return fList;
	}

	public EventDelegate<ParameterEntryEvent> getDelegate() {
		return fDelegate;
	}

	public Object getLock() {
		return fLock;
	}
	public void add(ParameterEntry entry) {
		if (entry == null)
			return;
		// Registers this list's delegate with the entry's delegate before dispatching ADDED; null
		// is ignored and duplicates are not checked.
		entry.getDelegate().add(getDelegate());
		fList.add(entry);
		getDelegate().dispatch(new ParameterEntryEvent(entry, ParameterEntryEvent.Type.ADDED));
	}
	
	public void remove(ParameterEntry entry) {
		if (entry == null)
			return;
		entry.getDelegate().remove(getDelegate());
		// REMOVED is dispatched only when the entry was actually in the list.
		if (fList.remove(entry))
			getDelegate().dispatch(new ParameterEntryEvent(entry, ParameterEntryEvent.Type.REMOVED));
	}
	
	public void clear() {
		synchronized (getLock()) {
			// Detaches every entry's delegate but dispatches no REMOVED events.
			for (ParameterEntry entry : fList) {
				entry.getDelegate().remove(getDelegate());
			}
			
			fList.clear();
		}
	}

	 /**
	  * Returns the parameters, selected by the rules for the first sample, that are present in all samples.
	  * The result is a LinkedHashSet for predictable iteration ordering.
	 */
	public Set<ParameterID> fluorsPresentInAllSamples(List<Sample> samples) {
		    // An empty sample list gives an empty HashSet rather than a LinkedHashSet.
		    if ( samples.isEmpty() )
		        return new HashSet<ParameterID>(0);
		    final Sample sample = samples.get(0);
		    // The area-or-height choice and the filter both come from the first sample only.
		    final boolean isArea = useAreaParameters(sample);
		    	return getCommonParams(samples, new FindCriteria<GParameter>() {
		            public boolean matches(GParameter c) {
		                return useParameter(sample, c, isArea);
		            }
		        }        
		        );		    
	}	
	public static Set<ParameterID> getCommonParams(Collection<Sample> list, FindCriteria<GParameter> criteria) {
		Set<ParameterID> result = new LinkedHashSet<ParameterID>();
		if (ArrayUtil.isEmpty(list))
			return result;
		
		boolean first = true;
		for (Iterator<Sample> it = list.iterator(); it.hasNext();)
		{
			Sample s = it.next();

			if (first)
			{
		        // Collect the matching parameters of the first sample
		        Iterator<GParameter> iter = s.iterator(); 
		        while ( iter.hasNext() )
		        {
		            GParameter parm = iter.next();
		        	// Only the first sample is filtered by the criteria; a null criteria accepts
		        	// every parameter.
		        	if ( criteria == null || criteria.matches(parm))
		        		result.add(parm.getIdentifier());
		        }
		        first = false;
			}
			else
			{
				// Iterates a copy so removing from result does not disturb the loop; later samples
				// only remove IDs they lack and never add any.
				List<ParameterID> toRemove = new ArrayList<ParameterID>(result);
				for (Iterator iterator = toRemove.iterator(); iterator
						.hasNext();) {
					ParameterID parm = (ParameterID) iterator
							.next();
					if (s.getParameter(parm) == null) {
						result.remove(parm);
					}
				}
			}
		}
		return result;
	}
	
	public boolean useAreaParameters(Sample sample) {
		// Use area params if the area count exceeds the remaining fluorescence count less two
		int nHt = 0;
		int nAr = 0; 
		// nHt counts every fluorescence parameter, area ones included, while nAr counts any
		// parameter whose name ParameterUtil.isPulseArea accepts.
		for (GParameter parm : sample) {
			if (parm.isFluorescenceParameter())
				nHt++;
			if (ParameterUtil.isPulseArea(parm.getName()))
				nAr++;
		}
		// Example: 8 fluorescence parameters, 4 of them area, gives 4 > 8-4-2 = 2, so areas are
		// used; 10 fluorescence with 2 area gives 2 > 6, false, so heights are used.
		boolean net = (nAr > nHt-nAr-2);
		return net; 	
	}
	public boolean useParameter(Sample sample, GParameter parm, boolean isArea) {
		if (parm == null)
			return false; 
		if (parm.isFluorescenceParameter() == false || parm.isCollected() == false)
			return false;
		String ucParmName = parm.getName().toUpperCase();
		// Matched on the upper-cased name, so any name containing time or event in any case is
		// dropped.
		if (ucParmName.contains("TIME") || ucParmName.contains("EVENT"))
			return false;
		if (isArea) {
			// Keeps a parameter only when it is its own area (or height) equivalent by identity,
			// so of each area/height pair just one survives.
			GParameter pAr = sample.pulseAreaEquivalent(parm);
			return ((pAr == parm));
		}
		GParameter pAr = sample.pulseHeightEquivalent(parm);
		return ((pAr == parm));
	}
	public void adjustGatingHierarchy(PopNode popNode) {
		for (ParameterEntry entry : fList) {
			entry.adjustGatingHierarchy(popNode);
		}
	}

	public void resolveSampleAssignmentConflicts(List<Sample> samples) {
		
	}
	private void assignControlRecs( List<Sample> controls, ProgressListener pl ) {
		// With fewer than two entries no records are built and the earlier control lists are kept.
		if ((getAllChannelsList().size()) < 2)
			return;
		allControls.clear();
		// Every control, unstained ones included, gets a record, and all start out unassigned.
		for ( Sample s : controls )
		{
			ControlRec cRec = new ControlRec( s);
			allControls.add(cRec);
		}
		unassignedControls.clear();
		unassignedControls.addAll(allControls);

		// Relies on fNodePercentileMap having been set by assignSampleToParameter; if no stained
		// control was seen it is still null and no controls are paired.
		if (fNodePercentileMap == null)
			return;
		// Fills each unassigned, non-universal-negative control's positive value per entry, which
		// computeVectorAngles reads before any pairing.
		fNodePercentileMap.getArrayOf50thPercentilesOfPositiveControls();
		assignControlsToFluorochromes(pl);
	}
	
	public ParameterEntry getUniversalNegativeEntry() {
		for ( ParameterEntry entry : fList )
		{
			if (entry.isNegativeControl())
					return entry;
		}
		return null;
	}
	
	public class ControlRecList extends ArrayList<ControlRec> {
		private static final long serialVersionUID = 1L;

		/**
		 * Returns the first record whose assigned entry has this parameter name; records with no
		 * assignment are skipped.
		 */
		ControlRec find(String parmName) {
			for (ControlRec crec: this) {
				ParameterEntry oldParm = crec.getAssignment();
				if (oldParm != null && oldParm.getParameterName().equals(parmName)) {
					return crec; 
				}
			}
			return null;
		}

		
	}
	public ControlRecList getAssignedControls() {
		return assignedControls;
	}
	public ControlRecList getUnassignedControls() {
		return unassignedControls;
	}
	
	/** Assigns the unassigned controls to parameter entries one at a time, each time
	 * choosing the control and entry with the smallest vector angle.
	 * 
	 * @param pl Receives progress updates.
	 */
	public void assignControlsToFluorochromes(ProgressListener pl) {
		int fYield = 0;
		int nControls = allControls.size();
		// The loop stops when every control is assigned, when no pair is found, or after nControls
		// passes.
		int nYieldLimit = nControls;
		boolean bMore = true;
		while (unassignedControls.size() > 0 && bMore && fYield++ < nYieldLimit) {
			// Angles are recomputed each pass because the magnitude leaves out entries already
			// pos-assigned.
			computeVectorAngles(); 
			bMore = assignLowestUnassignedEntry(); // false when no control could be paired with an entry
			  // pl is used without a null check, so callers must pass a listener.
			  pl.progressUpdate( (int) (1.0 * fYield / nYieldLimit ) );
		}  
		
	}
	
	/**
	 * Computes, for each unassigned control, the angle between its vector of positive values and each parameter axis.
	 */
	private void computeVectorAngles() {
		for (Iterator<ControlRec> ctiter = unassignedControls.iterator(); ctiter.hasNext();) {
			ControlRec crec = ctiter.next();
			// Compute the magnitude of crec. 
			double magSq = 0.0;
			for (Iterator<ParameterEntry> pIter = fList.iterator(); pIter.hasNext();) {
				ParameterEntry p = pIter.next();
				// Pos-assigned entries are left out of the magnitude but still get an angle below.
				if (p.isPosAssigned())
					continue; 
				double posMag = p.getPosValue(crec);
				magSq += (posMag * posMag);
			}
			double mag = Math.sqrt(magSq);
			// Now compute the angles between each param and the crec. 
			for (Iterator<ParameterEntry> pIter = fList.iterator(); pIter.hasNext();) {
				ParameterEntry p = pIter.next();
				double theta;
				double val = p.getPosValue(crec);
				if (p != null) {
					// Example: positive values 3 and 4 give mag 5 and angles acos(0.6) ≈ 0.93 and
					// acos(0.8) ≈ 0.64, so the second entry is nearer; a zero magnitude gives NaN,
					// which never passes a less-than test.
					theta = Math.acos(val/mag);
				}
				else 
					theta = 9999.0; 
				p.setVectorAngle(crec, theta);
			}
		}
	}
	private boolean assignSpecifiedEntry(ParameterEntry pe) {
		// Find the unassignedControls list entry with the smallest angle. 
		double minTheta = 9999.0;
		ControlRec nearestCrec = null;
		// Uses angles stored by the last computeVectorAngles pass; a null result is ignored by
		// assign.
		for (Iterator<ControlRec> ctIter = unassignedControls.iterator(); ctIter.hasNext();) {
			ControlRec ctRec = ctIter.next();
			double theta = pe.getVectorAngle(ctRec);
			if (theta < minTheta) {
				nearestCrec = ctRec;
				minTheta = theta;
			}
		}
		// Assign the nearest control, if any. 
		assign(nearestCrec, pe); 
		// Returns false whether or not a control was assigned.
		return false;
	}
	private boolean assignLowestUnassignedEntry() {
		// Find the unassignedControls list entry with the smallest angle. 
		ControlRec nearestCrec = null;
		double minTheta = Double.MAX_VALUE;
		ParameterEntry nearestEntry = null;
		for (Iterator<ControlRec> ctIter = unassignedControls.iterator(); ctIter.hasNext();) {
			ControlRec ctRec = ctIter.next();
			for (Iterator<ParameterEntry> pEntIter = fList.iterator(); pEntIter.hasNext();) {
				ParameterEntry pe = pEntIter.next();
				// Skips entries that already have a sample and controls whose sample already
				// belongs to an entry; the smallest angle over all remaining pairs wins, the first
				// found on ties.
				if (pe.isSampleAssigned() || find(ctRec) != null)
					continue; 
				double crecAngle = pe.getVectorAngle(ctRec);
				if (crecAngle < minTheta) {
					nearestCrec = ctRec;
					nearestEntry = pe; 
					minTheta = crecAngle;
				}
			}
		}
		
		if (nearestCrec != null && nearestEntry != null) {
			assign(nearestCrec, nearestEntry);
			return true;
		}
		else {
			// No control could be paired with an unassigned entry.
			return false;
		}
	}
	private void assign(ControlRec theCrec, ParameterEntry thePE) {
		if (theCrec == null)
			return;
		
		// Moves the record from unassigned to assigned and gives the entry the control's sample.
		unassignedControls.remove(theCrec);
		theCrec.setAssignment(thePE);
		
		thePE.setSample(theCrec.getSample(), false);
		assignedControls.add( theCrec );
		
	}
	public boolean checkThatAllSamplesAreAssigned() {
		for ( ParameterEntry entry : fList ) 
		{
			// An empty list counts as fully assigned.
			if ( entry.getSample() == null ) 
			{
				return false;
			}
		}
		return true;
	}
	public static String getGatePrefix() {
		return "";
	}
	public boolean isEmpty() {
		return size() == 0;
	}
	ParameterEntry find(ControlRec crec) {
		Sample samp = crec.getSample();
		// Identity match of the control's sample against each entry's primary sample.
		for (ParameterEntry pe : fList) {
			if (pe.getSample() == samp)
				return pe;
		}
		return null;
	}
	
	
	public boolean refersTo(Sample sample) {
		for (ParameterEntry pe : fList) {
			Sample samp = pe.getSample();
			if (samp == sample)
				return true;
		}
		return false;
	}
	
	public void removeParameter(String parmName) {
		ParameterEntry parm = findParameterEntry(parmName);
		if (parm != null) {
			anyCleared = true;
			remove(parm);
					
		}
		
	}
	public void removeUnassignedEntries() {
		// Entries that were not assigned a matching sample. 
		List<ParameterEntry> clearList = new LinkedList<ParameterEntry>();
		// Entries are collected first and removed afterwards, so fList is not changed while being
		// iterated; anyCleared is left as is.
		for (ParameterEntry entry : getEntryList()) {
			if (entry.isSampleAssigned() == false)
				clearList.add(entry);
		}
		
	synchronized (getLock()) {
			for (ParameterEntry entry : clearList)
				remove(entry);
		}
	}
	public boolean anyDeletions() {
		return anyCleared;
	}
	public void clearParm(String parmName) {
		ParameterEntry parm = findParameterEntry(parmName);
		clearParm(parm);
	}

	protected void clearParm(ParameterEntry parm) {
		if (parm == null)
			return;
		// The sample is read before clear, since the record is moved back only when the entry had
		// one.
		Sample ctl = parm.getSample();
		parm.clear(true, true);
		if (ctl != null) {
			// Put the Control back into the Unassigned list so that it 
			// will be available for any new assignment. 
			ControlRec crec = getAssignedControls().find(parm.getParameterName());
			if (crec != null) {
				getAssignedControls().remove(crec); 
				getUnassignedControls().add(crec);
			}
		}
		anyCleared = true;
	}
	
	public void reset(String parmName) {
		
		ParameterEntry parm = findParameterEntry(parmName);
		if (parm == null)
			return;
		// The cleared control returns to the unassigned list first, so it can be picked again
		// below using angles from the last computeVectorAngles pass.
		clearParm(parm);
		assignSpecifiedEntry(parm); // Assign the nearest unassigned control to the cleared entry. 
		parm.recalculateInBackground(true, false);
		
	}
	
	
}
