package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Models an association between a population node and a percentile map of its statistically evaluated data values. To avoid repeating
 * the expensive query for percentiles, we make this map the first time each node is encountered.
 * 
 * The PercentileMap itself is a map between parameter names and member data values in the node. 
 */
public class NodePercentileMap extends HashMap<PopNode, PercentileMap> {
	private static final long serialVersionUID = 1L;
	PopNode fPopNode;
	List<String> fParmNames;
	double fPercentile;
	ParameterEntryList fParmEntryList; 

	private static final double NEGTHOUSAND = -1000.0;
	
	public NodePercentileMap(ParameterEntryList parmList, PopNode popnode, List<String> parmNames, double percentile) {
		fPopNode = popnode;
		fParmNames = parmNames;
		fPercentile = percentile;
		fParmEntryList = parmList; 
	}
	/**
	 * Never returns null: a missing node gets an empty map, which is stored before it is returned,
	 * so later calls share the same instance.
	 */
	private PercentileMap getPercentileMap(PopNode popNode) {
		PercentileMap pMap = this.get(popNode);
		if (pMap == null) {
			pMap = new PercentileMap();
			this.put(popNode, pMap);
		}
		return pMap;
	}
	/**
	 * Returns null when this percentile has not been cached for the node, which tells the caller
	 * to compute it.
	 */
	private Double lookup(PopNode popnode, String parmName, double percentile) {
		PercentileMap pMap = getPercentileMap(popnode); 
		return pMap == null ? null : pMap.lookupPercentile(parmName,percentile);
	}	
	
	/**
	 * Make a percentile map of all the parameters in this node. 
	 * 
	 * @param samplenode We can only make a percentile map for a sample node (not a population node)
	 */
	public void makePercentileMap(SampleNode samplenode) {
		
		// An empty map means this node has not been queried yet; a non-empty one means the query
		// already ran, so it is skipped.
		PercentileMap pMap = getPercentileMap(samplenode);
				
		if (!pMap.isEmpty())
			return;
		
		// One query requests every name in fParmNames at fPercentile, and it is made against
		// fPopNode rather than against the node that was passed in.
		List frags = StatisticRequest.getPercentileStatisticsQueryElements(fParmNames, fPercentile);		
		StatisticRequest request = new StatisticRequest(fPopNode, frags);
		
		AbstractQueryCallback callback = new AbstractQueryCallback(fPopNode.getSample()) {

			@Override
			public void doCallback(SElement rootQueryElement) {
				List queries = rootQueryElement.getChildren("FcmlQuery");
				for (Iterator<SElement> iterator = queries.iterator(); iterator.hasNext();) {
					SElement query = iterator.next();
					List elements = query.getChildren();
					for (Iterator<SElement> iterator2 = elements.iterator(); iterator2.hasNext();) {
						SElement element = iterator2.next();
						String name = element.getString("name");
						if ("Percentile".equals(name)) {
							// The key is built the same way as in PercentileMap.lookupPercentile,
							// so a lookup at fPercentile finds the stored value.
							String id = element.getString("id");
							// There is a case of a percentile taken of a gated parameter. There is
							// no point in saving that information. 
							id = StringUtil.truncateToColons(id);
							double d = element.getDouble("value");
							pMap.put( id + "::" + fPercentile, new Double(d));
						}
					}
				}
			}
		
		};

		if (request != null) {
			Query query = new Query(request, callback);
			query.executeQuery();
		}
		
		// The result map is stored under fPopNode as well as under the sample node it was created
		// for.
		super.put(fPopNode, pMap);
	}

	/**
	 * @param popnode
	 * @param parmName
	 * @param percentile The percentile value to return
	 * @return The value of the requested percentile at the requested parameter of the given population node. 
	 */
	public double percentile(PopNode popnode, String parmName, double percentile) {
		// A null node gives 0.0, which callers cannot tell apart from a real percentile of zero.
		if (popnode == null) {
			return 0.0;
		}
		
		Workspace ws = popnode.getWorkspace();
		// A cache hit returns at once; on a miss a statistic node is built and recalculated, and
		// that result is not added to the cache.
		Double result = lookup(popnode, parmName, percentile);
		if (result != null)
			return result;
		
	    StatisticNode statNode = NodeFactory.makeStatisticNode(StatKey.Percentile, parmName, percentile, "", ws, popnode);
	    statNode.recalc();
		double val = statNode.getValue();
		
		return val;
	}
	
	/**
	 * Goes through the controls list returned by getUnassignedControls, skipping controls with no
	 * sample and universal negatives, and records positive values for each remaining one.
	 */
	public void getArrayOf50thPercentilesOfPositiveControls() {
		List<ControlRec> assignedControls = fParmEntryList.getUnassignedControls();
		Iterator<ControlRec> iter = assignedControls.iterator();

		while (iter.hasNext()) {
			ControlRec control = iter.next();
			
			Sample samp = control.getSample();
			if (samp == null)
				continue;
			
			String posPath = "";
			if (control.isUniversalNegative())
				continue; // UNIVERSAL_NEGATIVE
			if (control.getPosGatePath() != null)
				posPath = control.getPosGatePath();
			String negPath = "";
			if (control.getNegGatePath() != null)
				negPath = control.getNegGatePath();
			
			calcPosValues(fParmEntryList.getEntryList(), control);
		}
	}
	
	/**
	 * Starts at the 50th percentile of the positive gate, or at the 95th when there is no gate
	 * path. Whenever any parameter's value is above its effective maximum, the pass is repeated 5
	 * percentiles lower. A pass below 40 is accepted as it stands, so starting at 95 gives at most
	 * 95, 90 ... 40.
	 */
	private void calcPosValues(List<ParameterEntry> parmEntryList, ControlRec control) {
		// calculate 50 - 5n where n is 0,1,2...
		Sample samp = control.getSample();
		String posPopName = control.getPosGatePath();
		
		PopNode popnode = (PopNode) samp.getSampleNode().findAnalysisNodeDeep(posPopName);
		double pct = 50.0;
		
		double minToleratedPct = 40.0;
		if ((posPopName == null || posPopName.isEmpty()))
			pct = 95.0;
		
		double actualPct; // percentile value found for the current parameter
		boolean doAllParms = false;
		
		while (doAllParms == false) {
			doAllParms = true;

			int nParms = parmEntryList.size(); 
			for (int parmIx = 0; parmIx < nParms && doAllParms == true; parmIx++) {
				ParameterEntry parmEntry = parmEntryList.get(parmIx);
				String parmName = parmEntry.getParameterName();
				actualPct=percentile(popnode, parmName, pct);
				parmEntry.setPosValue(control, actualPct);
				GParameter parm = control.getSample().getParameter(parmName);
				double val = parmEntry.getPosValue(control);
				if (parm != null) {
					if (val > parm.getTransform().getEffectiveParameterMax()) {
						// The actualPct parameter value exceeds ParameterMax! Try again. 
						doAllParms = false; // try again at the next lower percentile. 
					}
				}				
			}
			// After the pass at 40, pct becomes 35, which is below the floor and ends the loop.
			// The values from the 40 pass are the ones kept.
			pct -= 5.0; 
			if (pct < minToleratedPct)
				doAllParms = true; // accept it. 			
		}
	}
	/**
	 * Lowers fPercentile in steps of 5 until no used parameter lies within offTopSlop of its range
	 * width, or until it drops below 10. The change persists in this object, so later calls start
	 * from the lowered value. Fewer than two parameters gives -1.
	 */
	public int getParmIndex(Sample sample, boolean isArea) {
		int nParms = sample.getNParms();
		if (nParms < 2)
			return -1;
		// Slack below the parameter range width within which a percentile counts as off scale.
		final double offTopSlop = 3.0;
		boolean doAllParms;
		double[] percArr = new double[nParms];
		double mag2 = 0;
		double mag;
		double theta;
			
		doAllParms = false;
		while (doAllParms == false) {
			doAllParms = true;
			mag2 = 0.0;
			for (int parmIx = 0; parmIx < nParms && doAllParms == true; parmIx++) {
				// NEGTHOUSAND marks parameters that useParameter excluded, so the angle loop below
				// skips them.
				percArr[parmIx] = NEGTHOUSAND;
				GParameter parm = sample.get(parmIx);
				String parmName;
				if (fParmEntryList.useParameter(sample, parm, isArea)) {
					parmName = parm.getName();
					percArr[parmIx] = percentile(sample.getSampleNode(), parmName, fPercentile);
					if (percArr[parmIx] > parm.getRangeWidth() - offTopSlop) {
						// The percentile parameter value exceeds ParameterMax! Try again. 
						doAllParms = false; // try again at the next lower percentile. 					
					}				
					mag2+= (percArr[parmIx] * percArr[parmIx]);
				}
			}
			fPercentile -= 5.0; 
			if (fPercentile < 10.0)
				doAllParms = true; // accept it. 			
		}
		
		// The magnitude of the vector of percentiles. Each angle is acos(component / mag), so a
		// parameter holding the whole magnitude has an angle of 0.
		mag = Math.sqrt(mag2);
		double minTheta=99999;
		int minIx = 0;
		for (int parmIx = 0; parmIx < nParms; parmIx++) {
			if (percArr[parmIx] != NEGTHOUSAND && mag != 0.0) {
				theta = Math.acos(percArr[parmIx]/mag);
				if (theta < minTheta) {
					minTheta = theta;
					minIx = parmIx;
				}
			}
		}
		return minIx;
	}
}
