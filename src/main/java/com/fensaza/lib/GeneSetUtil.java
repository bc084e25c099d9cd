/*
 * Static helpers that turn named parameter sets (gene sets) into engine-side derived parameters
 * and gate-backed parameter sets, draw pivot gates as editor figures, and gather per-population
 * parameter data for heat maps and detail tables. Most methods build an FCML query element, run it
 * through Query with a SimpleQueryCallback and then read the FcmlQuery child of the callback's
 * result element. encodeParameterList writes parameter lists for these queries.
 * createGeneSetFromGate turns its index-encoded "selection" attribute back into named Parameter
 * children. Per-population value arrays are kept in a static cache that nodeChanged clears for one
 * population.
 */
package com.fensaza.lib;

import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterDataRow;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetFactory;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.engine.ParameterRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedGraphable;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PivotPolyGate;
import com.zaldaza.fensaza.core.gates.PivotRangeGate;
import com.zaldaza.fensaza.core.gates.PivotRectGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigPivotPoly;
import com.zaldaza.layout.presentation.FigPivotRange;
import com.zaldaza.layout.presentation.FigPivotRect;
import com.zaldaza.lib.compression.DRLEncoding;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Holds no instance state; the only shared state is the static value cache below.
 */
public class GeneSetUtil
{
	/**
	 * Keyed by getParameterDataCacheKey; entries stay until nodeChanged removes them for their
	 * population. A null array from the engine is stored too, and because get then returns null it
	 * counts as a miss and is fetched again.
	 */
	private static Map<String, double[]> parameterDataCache = new HashMap<String, double[]>();

	// make new derived parameter
	public static SyntheticParameter createDerivedParameter(Sample sample, ParameterSetInterface psi, String newName)
	{
		// Null is also returned when none of the set's genes exist in the sample (see below), so
		// callers must handle null either way.
		if (sample == null || psi == null)
		{
			return null;
		}

		// if sample missing genes, remove missing from parameter set
		Set<String> sampleGenes = new HashSet<String>(sample.getParameterNameList());
		// Starts as the set's own name list; it is copied before removeAll so the removal works on
		// a fresh list rather than on the one returned by getParameterNames.
		List<String> originalNames = psi.getParameterNames();
		List<String> missingGenes = new ArrayList<String>();
		for (String pName : psi.getParameterNames())
		{
			if (!sampleGenes.contains(pName))
			{
				missingGenes.add(pName);
			}
		}
		if (!missingGenes.isEmpty())
		{
			String msg1 = "";
			// Example: a 10-gene set with 3 genes absent prints "missing 3 out of 10 parameters:"
			// followed by the three names comma-separated; with all 10 absent only the "missing
			// all genes" line prints and the filtered list becomes empty.
			int missingSize = missingGenes.size();
			int originalSize = originalNames.size();
			if (missingSize == originalSize)
			{
				msg1 = "For Gene Set '" + psi.getName() + "', Sample '" + sample.getName() + "' is missing all genes.";
			}
			else
			{
				msg1 = "For Gene Set '" + psi.getName() + "' Sample '" + sample.getName() + "' is missing " + missingGenes.size() + " out of "
						+ originalNames.size() + " parameters:";
			}
			System.out.println(msg1);

			originalNames = new ArrayList<String>(originalNames);
			originalNames.removeAll(missingGenes);

			if (missingSize != originalSize)
			{
				for (String missing : missingGenes)
				{
					System.out.print(missing + ",");
				}
				System.out.println();
			}
		}
		// Reached with an empty list only when every gene was missing, or when the set itself had
		// no names.
		if (originalNames.isEmpty())
			return null;
		// The synthetic parameter is built from the set and the new name, but only over the genes
		// present in the sample, so its formula never refers to absent parameters.
		SElement pEnc = ParameterSetUtil.getSyntheticParameterElement(psi, newName, originalNames);
		// The parameter name is read back from the generated element rather than taken from
		// newName directly.
		SyntheticParameter dParam = new SyntheticParameter(pEnc.getString("name"), pEnc, originalNames);
		dParam.setFormula(pEnc.getString("formula"));

		// create derived parameter node 
		DerivedParameterNode dParamNode = new DerivedParameterNode(sample.getWorkspace(), dParam.getElement());
		// The node is attached to the sample before the range query, and its parameter is the one
		// whose transform maximum getDerivedParameterRange sets.
		sample.getSampleNode().addOrReplaceDerivedParameterNode(dParamNode);

		//compute the range of the new derived parameter
		getDerivedParameterRange(sample, dParamNode);

		// Invalidate and repaint so the new parameter shows in the workspace.
		sample.getWorkspace().inval();
		sample.getWorkspace().repaint();

		return (SyntheticParameter) dParamNode.getParameter();
	}

	// derived parameter range 
	public static void getDerivedParameterRange(Sample sample, DerivedParameterNode node)
	{
		// Produces no return value; its only effect is setting the maximum on the derived
		// parameter's transform.
		DerivedParameter dParam = node.getParameter();
		Transform xForm = dParam.getTransform();
		// A header request for the sample with its Header child dropped and the derived
		// parameter's definition appended to DataSet, so the engine evaluates that definition and
		// reports its values.
		HeaderRequest request = new HeaderRequest(sample);
		request.removeChild("Header");
		SElement dataSet = request.findAnyChildWithName("DataSet");
		dataSet.addContent(dParam.getElement());
		SimpleQueryCallback callback = new SimpleQueryCallback();
		new Query(request, callback).executeQuery();
		SElement results = callback.getResultElement();
		// With no FcmlQuery in the reply the transform is left unchanged.
		SElement dataSetElement = results.getChild("FcmlQuery");
		if (dataSetElement != null)
		{
			List<SElement> params = dataSetElement.getChildren("DerivedParameter");
			for (SElement param : params)
			{
				if (param.getAttributeValue("maxValue") != null)
				{
					// The maximum gets 10% headroom, e.g. a reported maxValue of 50.0 becomes
					// 55.0. If several DerivedParameter children carry maxValue, the last one
					// wins.
					xForm.setMax(param.getDouble("maxValue") * 1.1);
				}
			}
		}
	}

	public static ParameterSetInterface createGeneSetFromGate(Gate gate, GraphSpec spec, CoordinateTransformer transformer, PopNode popNode, String setNewName, Sample sample)
	{
		// Request for the population that the gate is evaluated on; the graph and statistic parts
		// it adds are stripped below so that only the gate query is sent.
		EngineRequestElement er = new EngineRequestElement(popNode, "A", spec, true, transformer);
		SElement fcml = er.getChild("FcmlQuery");
		// Remove pieces added by EngineRequestElement
		fcml.removeChild("Graph");
		fcml.removeChildren("Statistic");
		SElement parameters = new SElement("Gate");
		fcml.addContent(parameters);
		// The gate writes its own query definition into the new Gate element, which is later moved
		// into the reply set as its gate element.
		gate.writeQuery(parameters, true);
		ParameterSetInterface gatePSI = spec.getParameterSet();

		//Encode the graph's parameter set into the gate definition
		if (sample != null && gatePSI != null)
		{
			// The graph's parameter set is encoded under the element the gate wrote, so the engine
			// knows which parameters the pivot gate ranges over.
			encodeParameterList(sample, gatePSI.getParameterNames(), parameters.getChild(), true);
		}

		SimpleQueryCallback callback = new SimpleQueryCallback();
		new Query(er, callback).executeQuery();

		SElement result = callback.getResultElement();
		// A missing result or FcmlQuery yields null and no parameter set is created.
		SElement queryEle = result == null ? null : result.getChild("FcmlQuery");
		if (queryEle == null)
			return null;

		// Parameters may sit directly under FcmlQuery or inside a GateResult; the first GateResult
		// that has one is used.
		SElement gateParams = queryEle.getChild("Parameters");
		if (gateParams == null)
		{
			List<SElement> gateResults = queryEle.getChildren("GateResult");
			for (SElement r : gateResults)
			{
				gateParams = r.getChild("Parameters");
				if (gateParams != null)
					break;
			}
		}
		SElement replyGateElement = new SElement("GateParameterSet");
		if (gateParams != null)
		{
			replyGateElement.takeOver(gateParams);

			// The engine may return the chosen parameters as a Base64 DRL-encoded list of indexes
			// into the sample. Each index is resolved to the sample parameter's name and added as
			// a named Parameter child, and the attribute is removed so that the stored set lists
			// names only.
			if (gateParams.hasAttribute("selection"))
			{
				byte[] sel = Base64.getDecoder().decode(gateParams.getString("selection"));
				DRLEncoding.Iterator iterator = new DRLEncoding.Iterator(sel);
				while (iterator.hasNext())
				{
					SElement subSetp = new SElement("Parameter");
					Integer idx = iterator.next();
					subSetp.setString("name", sample.getParameter(idx.intValue()).getName());
					gateParams.addContent(subSetp);
				}
				gateParams.removeAttribute("selection");
			}
		}

		// The gate definition is carried inside the reply set; makePivotGateFig and
		// getSampleForGateParameterSet read it back from there.
		replyGateElement.addContent(parameters);

		replyGateElement.setString("name", setNewName);

		// Records the source sample URI, population path and axis parameters on the gate element.
		// getSampleForGateParameterSet reads "uri" and makePivotGateFig compares "x" with the
		// graph's x path.
		parameters.setString("uri", popNode.getSample().getFileUriString());
		parameters.setString("path", popNode.getAnalysisPathString());
		parameters.setString("x", gate.getPrimaryParameterName());
		if (gate.getSecondaryParameterName() != null && !gate.getSecondaryParameterName().isEmpty())
		{
			parameters.setString("y", gate.getSecondaryParameterName());
		}
		//Find all the derived observations referenced by this gate, including recursively
		List<DerivedGraphable> referencedGraphables = new ArrayList<DerivedGraphable>();
		// Seeds the search with the gate's axis observations; the secondary one is added only when
		// it differs from the primary.
		referencedGraphables.add(sample.getDerivedObservation(gate.getPrimaryParameterName()));
		if (gate.getSecondaryParameterName() != null && !gate.getSecondaryParameterName().isEmpty() && !gate.getSecondaryParameterName().equals(gate.getPrimaryParameterName()))
		{
			referencedGraphables.add(sample.getDerivedObservation(gate.getSecondaryParameterName()));
		}

		// The size is re-read on every pass, so observations appended during the loop are scanned
		// in turn. This yields the transitive set of referenced observations, and the contains
		// check stops cycles. Example: A references B and B references C gives [A, B, C].
		for (int reference = 0; reference < referencedGraphables.size(); ++reference)
		{
			//Find those referenced by this function
			Collection<DerivedGraphable> newReferences = referencedGraphables.get(reference).getDerivedGraphableReferences(sample);
			for (DerivedGraphable graphable : newReferences)
			{
				if (graphable.isObservation() && !referencedGraphables.contains(graphable))
					//Add them all to our list of referenced graphables
					referencedGraphables.add(graphable);
			}
		}

		//Pack all observations into the GateParameterSet.  This may be excessive, but it's better than not enough.
		//The important thing is to keep the query simpler.
		HashSet<String> existingNames = new HashSet<String>();
		// Observation children already present (for instance those taken over from the reply) are
		// compared by their string form, so a re-added element with the same name and sample is
		// skipped.
		for (SElement element : replyGateElement.getChildren("Observation"))
		{
			existingNames.add(element.toString());
		}
		for (DerivedGraphable graphable : referencedGraphables)
		{
			if (!graphable.isObservation())
				//We only copy Observations into the GateParameterSet.  The others are serialized in the Gate element.
				continue;

			SElement encodedParameter = new SElement("Observation");
			encodedParameter.setString("name", graphable.getName());
			encodedParameter.setString("sample", sample.getFileUriString());
			if (existingNames.contains(encodedParameter.toString()))
				//should not have duplicate entry for this Observation
				continue;
			replyGateElement.addContent(encodedParameter);
		}
		ParameterSetInterface replyGate = ParameterSetFactory.makeParameterSet(replyGateElement);
		// The parent link is set only when the factory produced a GateParameterSet and the graph
		// had its own parameter set.
		if (replyGate instanceof GateParameterSet)
		{
			if (sample != null && gatePSI != null)
			{
				((GateParameterSet) replyGate).setParentParameterSet(gatePSI);
			}
		}
		return replyGate;
	}

	public static List<AttributeValuePair> expandParameterNames(List<String> parameterNames, Workspace ws)
	{
		// Each name that is a parameter set in the workspace expands into one pair per member
		// (member name, set name); any other name becomes (name, null). Example: ["Set1", "CD4"]
		// with Set1 holding X and Y gives (X, Set1), (Y, Set1), (CD4, null).
		List<AttributeValuePair> expandedParameterNames = new ArrayList<AttributeValuePair>();
		for (String parameterName : parameterNames)
		{
			ParameterSetInterface parameterSet = ws.getParameterSetMgr().getParameterSet(parameterName);
			if (parameterSet != null)
			{
				for (String nm : parameterSet.getParameterNames())
				{
					expandedParameterNames.add(new AttributeValuePair(nm, parameterName));
				}
			}
			else
			{
				expandedParameterNames.add(new AttributeValuePair(parameterName, null));
			}
		}
		return expandedParameterNames;
	}

	public static List<ParameterDataRow> getExpandedSortedParameterValues(List<NodeReference> popNodeReferences, List<String> parameterNames, Workspace ws)
	{
		List<AttributeValuePair> expandedParameterNames = expandParameterNames(parameterNames, ws);
		return getSortedParameterValues(popNodeReferences, expandedParameterNames, ws);
	}

	public static List<ParameterDataRow> getSortedParameterValues(List<NodeReference> popNodeReferences, List<AttributeValuePair> parameterNames, Workspace ws)
	{
		List<ParameterDataRow> sortedData = new ArrayList<>();

		//Find the data need to build the heat map
		Map<String, ParameterDataRow> paramName2ParameterDataMap = new HashMap<String, ParameterDataRow>();

		for (AttributeValuePair parameterName : parameterNames)
		{
			String pName = parameterName.getAttribute();
			String gsName = parameterName.getValue();

			for (NodeReference ref : popNodeReferences)
			{
				AppNode node = ref.getNode();

				// References that are missing or are not population nodes are skipped.
				if (node == null || !(node.isPopNode()))
					continue;

				// Populations whose sample lacks the parameter contribute nothing to that row.
				GParameter gParam = node.getSample().getParameter(pName);
				if (gParam == null)
					continue;

				PopNode pNode = (PopNode) node;
				// Populations under 30 events pass their exact count and larger ones pass -1.
				// Example: a count of 12 gives 12 and a count of 500 gives -1. The cache key does
				// not include this value.
				int sampleSize = pNode.getCount() < 30 ? pNode.getCount() : -1;
				double values[] = getParameterData(pNode, gParam, sampleSize);
				if (values != null)
				{
					String key = pName + gsName;
					ParameterDataRow dataRow = paramName2ParameterDataMap.get(key);
					if (dataRow == null)
					{
						dataRow = new ParameterDataRow(pName, ws.getParameterSetMgr().getParameterSet(gsName));
						paramName2ParameterDataMap.put(key, dataRow);
						// Rows are appended in first-seen order here and are then regrouped and
						// sorted in place by sortDataTable.
						sortedData.add(dataRow);
					}
					dataRow.addPopulation(pNode.getAnalysisPathString(), values);
				}
			}
		}
		//sort the data table
		sortDataTable(sortedData, false);

		return sortedData;
	}

	private static String getParameterDataCacheKey(PopNode popNode, String parmName)
	{
		// The gate id identifies the population when there is a gate; otherwise the node name is
		// used. Example key: "file:/d/s1.fcs:G7:CD4".
		String gate = popNode.getName();
		Gate g = popNode.getGate();
		if (g != null)
			gate = g.getGateId();

		return popNode.getSample().getFileUriString() + ":" + gate + ":" + parmName;
	}

	public static double[] getParameterData(PopNode popNode, GParameter parameter, int sampleSize)
	{
		String key = getParameterDataCacheKey(popNode, parameter.getName());
		// Returns the cached array itself, so every caller shares the same instance for a key.
		double[] retVal = parameterDataCache.get(key);
		if (retVal != null)
		{
			// Already cached
			return retVal;
		}

		ParameterRequest req = new ParameterRequest(popNode, parameter, false, sampleSize);
		retVal = EngineManager.getInstance().getEngine().getParameterData(req);

		// Cache data for later use
		parameterDataCache.put(key, retVal);

		return retVal;
	}

	public static void nodeChanged(PopNode popNode)
	{
		// Removes this population's entry for every parameter of its sample; entries for other
		// populations stay. The key is rebuilt from the node's current name or gate id.
		String[] parameterNames = popNode.getSample().getParameterNames();
		for (String parmName : parameterNames)
		{
			String key = getParameterDataCacheKey(popNode, parmName);
			parameterDataCache.remove(key);
		}
	}

	private static void sortDataTable(List<ParameterDataRow> dataTable, boolean sortByName)
	{
		// Orders by descending sum, and breaks ties by name.
		Comparator<ParameterDataRow> sortBySumComparator = new Comparator<ParameterDataRow>()
		{
			@Override
			public int compare(ParameterDataRow o1, ParameterDataRow o2)
			{
				if (o1.getSum() > o2.getSum())
				{
					return -1;
				}
				else if (o1.getSum() < o2.getSum())
				{
					return 1;
				}
				return o1.getName().compareTo(o2.getName());
			}
		};

		Comparator<ParameterDataRow> sortByNameComparator = new Comparator<ParameterDataRow>()
		{
			@Override
			public int compare(ParameterDataRow o1, ParameterDataRow o2)
			{
				return o1.getName().compareTo(o2.getName());
			}
		};
		Comparator<ParameterDataRow> comparator = sortByName ? sortByNameComparator : sortBySumComparator;
		SortedSet<ParameterDataRow> set = null;
		SortedSet<ParameterDataRow> defaultSet = null;
		List<SortedSet<ParameterDataRow>> setsOfSets = new ArrayList<>();
		ParameterSetInterface psi = null;
		ParameterSetInterface psiTest;
		// Rows are grouped by runs of the same parameter set identity: each change to a non-null
		// set opens a new sorted group, while all rows with no set share one default group created
		// at the first such row. Example: sets [S1, S1, null, S2, null] give groups {S1, S1},
		// {null, null}, {S2} in that order. A later repeat of S1 after S2 opens another group.
		for (ParameterDataRow row : dataTable)
		{
			psiTest = row.getParameterSet();
			if (psiTest != psi || psi == null)
			{
				psi = psiTest;
				if (psi == null)
				{
					if (defaultSet != null)
					{
						set = defaultSet;
					}
					else
					{
						set = new TreeSet<>(comparator);
						setsOfSets.add(set);
						defaultSet = set;
					}
				}
				else
				{
					set = new TreeSet<>(comparator);
					setsOfSets.add(set);
				}
			}
			// Each group is a TreeSet, so two rows in one group that compare equal (same sum and
			// same name) keep only the first.
			set.add(row);
		}
		// The caller's list is rewritten in place, group by group in creation order, each group in
		// comparator order.
		dataTable.clear();
		for (SortedSet<ParameterDataRow> sset : setsOfSets)
		{
			for (ParameterDataRow row : sset)
			{
				dataTable.add(row);
			}
		}
	}

	//select parameter sets and or individual parameters for heat map graph
	public static boolean selectParameterSet(JFrame parentFrame, String title, ParameterSetMgrInterface psmi, HeatMapSpec spec)
	{
		// A null spec returns false without showing the dialog.
		if (spec == null)
		{
			return false;
		}
		ParameterSelectionPanel psPanel = new ParameterSelectionPanel(psmi, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, true, false, true);
		Dimension paramPanelDim = new Dimension(200, 500);
		psPanel.setMaximumSize(paramPanelDim);
		psPanel.setMinimumSize(paramPanelDim);
		psPanel.setPreferredSize(paramPanelDim);
		List<ParameterSetInterface> parameterSets = new ArrayList<ParameterSetInterface>();
		// Set names the manager no longer knows are dropped from the preselection.
		for (String key : spec.getParameterSets())
		{
			ParameterSetInterface parameterSet = psmi.getParameterSet(key);
			if (parameterSet != null)
			{
				parameterSets.add(parameterSet);
			}
		}
		psPanel.setSelectedParameterSets(parameterSets);
		psPanel.setSelectedParameters(spec.getParameters());

		Object[] message =
		{ psPanel };
		// Modal OK/Cancel dialog. On OK the spec is re-initialised with the chosen set names and
		// parameters while keeping its colours, and true is returned. Cancel or close leaves the
		// spec unchanged and returns false.
		if (JOptionPane.showConfirmDialog(parentFrame, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null) == JOptionPane.OK_OPTION)
		{
			List<String> psNameList = new ArrayList<String>();
			for (ParameterSetInterface ps : psPanel.getParameterSetSelection())
			{
				psNameList.add(ps.getName());
			}
			spec.init(psNameList, psPanel.getParameterSelection(), spec.getHeatMapColors());
			return true;
		}
		return false;
	}

	public static Fig makePivotGateFig(GateParameterSet gParamSet, PopNode heirarchyNode, Editor editor, GraphSpec spec, CoordinateTransformer transformer)
	{

		SElement logicalGate = gParamSet.getGateElement();
		String xParamName = spec.getXPopulationPath();
		// The gate's stored x parameter is compared with this graph's x path. If they differ, the
		// gate was made with the axes the other way round and its coordinates are swapped while
		// reading.
		boolean swapXYCoordinates = !logicalGate.getString("x").equals(xParamName);
		SElement child = logicalGate.getChild();

		// A gate element with no shape child produces no figure.
		if (child == null)
		{
			return null;
		}
		AnnotatedFig gateFig = null;
		Dimension frameDim = transformer.getFrameDimension();

		if (GatingML.PivotPolygonGate.equals(child.getName()))
		{
			FigPivotPoly pivot = new FigPivotPoly(editor);
			pivot.setFilled(false);
			List<SElement> verts = child.getChildren(GatingML.vertex);
			for (SElement vertex : verts)
			{
				int x, y;

				List<SElement> coords = vertex.getChildren(GatingML.coordinate);
				// Vertices without exactly two coordinates are skipped.
				if (coords.size() == 2)
				{
					float x1 = swapXYCoordinates ? coords.get(1).getFloat(GatingML.value) : coords.get(0).getFloat(GatingML.value);
					float y1 = swapXYCoordinates ? coords.get(0).getFloat(GatingML.value) : coords.get(1).getFloat(GatingML.value);
					// With an x observation the transformer scales the value; otherwise the value
					// is a fraction of the frame width. Example: 0.25 in a 400-pixel frame gives
					// 100.
					if (transformer.getXObservation() != null)
					{
						x = transformer.scaleToFrameX(x1);
					}
					else
					{
						x = (int) (x1 * frameDim.width);
					}
					if (transformer.getYObservation() != null)
					{
						y = transformer.scaleToFrameY(y1);
					}
					else
					{
						// Pixel y grows downward, so fractions are flipped. Example: 0.25 in a
						// 300-pixel frame gives 300 - 75 = 225.
						y = frameDim.height - (int) (y1 * frameDim.height);
					}
					pivot.addPoint(x, y);
				}
			}
			PivotPolyGate gate2 = new PivotPolyGate(logicalGate, gParamSet);
			gate2.initializeFig(pivot, transformer);
			gate2.setNode(heirarchyNode);
			pivot.setGate(gate2);

			gateFig = pivot;
		}
		else if (GatingML.PivotRectangleGate.equals(child.getName()))
		{
			// The first dimension gives x min, x max and yRatio. A second dimension gives y min
			// and y max and sets isOneDimension true, which selects the rectangle branch; without
			// it the range branch is taken.
			boolean isFirstDim = true;
			boolean isOneDimension = false;

			float x1 = -1;
			float x2 = -1;
			float y1 = -1;
			float y2 = -1;
			float yRatio = -1;

			List<SElement> dims = child.getChildren(GatingML.dimension);
			for (SElement dim : dims)
			{
				if (isFirstDim)
				{
					// First dimension
					x1 = dim.getFloat(GatingML.min);
					x2 = dim.getFloat(GatingML.max);
					yRatio = dim.getFloat("yRatio");
				}
				else
				{
					isOneDimension = true;
					y1 = dim.getFloat(GatingML.min);
					y2 = dim.getFloat(GatingML.max);
				}
				isFirstDim = false;
			}
			// Swaps both bounds together so that the pairs stay min and max.
			if (swapXYCoordinates)
			{
				float tmp = x1;
				x1 = y1;
				y1 = tmp;
				tmp = x2;
				x2 = y2;
				y2 = tmp;
			}
			Color gateColor = Color.black;
			if (isOneDimension)
			{

				int x1Pixel;
				int x2Pixel;
				if (transformer.getXObservation() != null)
				{
					x1Pixel = transformer.scaleToFrameX(x1);
					x2Pixel = transformer.scaleToFrameX(x2);
				}
				else
				{
					x1Pixel = (int) (x1 * frameDim.width);
					x2Pixel = (int) (x2 * frameDim.width);
				}

				int y1Pixel;
				int y2Pixel;
				if (transformer.getYObservation() != null)
				{
					// The larger y value maps to the top pixel. Example: frame height 300 with y1
					// = 0.2 and y2 = 0.6 gives y1Pixel = 120 and y2Pixel = 240, a height of 120.
					y1Pixel = transformer.scaleToFrameY(y2);
					y2Pixel = transformer.scaleToFrameY(y1);
				}
				else
				{
					y1Pixel = frameDim.height - (int) (y2 * frameDim.height);
					y2Pixel = frameDim.height - (int) (y1 * frameDim.height);
				}

				// due to negation X and Y coordinates could be mixed so normalize
				if (transformer.getXTransform() != null && transformer.getXTransform().isNegated())
				{
					int tx = x1Pixel;
					x1Pixel = x2Pixel;
					x2Pixel = tx;
				}
				if (transformer.getYTransform() != null && transformer.getYTransform().isNegated())
				{
					int ty = y1Pixel;
					y1Pixel = y2Pixel;
					y2Pixel = ty;
				}
				Rectangle r = new Rectangle(x1Pixel, y1Pixel, x2Pixel - x1Pixel, y2Pixel - y1Pixel);
				FigPivotRect rect = new FigPivotRect(r, gateColor, gateColor, editor);
				rect.setFilled(false);
				PivotRectGate gate = new PivotRectGate(logicalGate, gParamSet);
				gate.initializeFig(rect, transformer);
				gate.setNode(heirarchyNode);
				rect.setGate(gate);
				gateFig = rect;
			}
			else
			{
				int rangeMin;
				int rangeMax;

				if (transformer.getXObservation() != null)
				{
					rangeMin = transformer.scaleToFrameX(x1);
					rangeMax = transformer.scaleToFrameX(x2);
				}
				else
				{
					rangeMin = (int) (x1 * frameDim.width);
					rangeMax = (int) (x2 * frameDim.width);
				}
				// The range bar's vertical position is yRatio times the frame height, without
				// flipping. Example: 0.5 with height 300 gives 150.
				int range = (int) (yRatio * frameDim.height);

				FigPivotRange rangeFig = new FigPivotRange(rangeMin, rangeMax, range, editor);
				rangeFig.setFilled(false);
				PivotRangeGate pivotGate = new PivotRangeGate(logicalGate, gParamSet);
				pivotGate.initializeFig(rangeFig, transformer);
				pivotGate.setNode(heirarchyNode);
				rangeFig.setGate(pivotGate);
				gateFig = rangeFig;
			}
		}
		if (spec.getShowGateNames())
		{
			gateFig.setAnnotation(gParamSet.getName());
		}
		return gateFig;
	}

	public static List<GateParameterSet> findGateParameterSets(GraphSpec spec, GraphNode node)
	{
		List<GateParameterSet> gateSets = new ArrayList<GateParameterSet>();
		// Only pivot graphs have gate parameter sets; any other graph gets an empty list.
		if (!spec.isPivot())
		{
			return gateSets;
		}

		String xPath = spec.getXPopulationPath();
		String yPath = spec.getYPopulationPath();
		String uri = node.getSample().getFileUriString();
		String path = node.getAnalysisPathString();

		for (ParameterSetInterface paramSet : node.getWorkspace().getParameterSetMgr().getAllParameterSets())
		{
			if (paramSet.isAnalytic() && (paramSet instanceof GateParameterSet))
			{
				GateParameterSet gParam = (GateParameterSet) paramSet;
				// Both axis orders are tried, so a gate made with x and y swapped still matches;
				// makePivotGateFig handles the swap when drawing.
				if ((gParam.matchesPopulations(uri, path, xPath, yPath, spec.getParameterSet())) ||
						(gParam.matchesPopulations(uri, path, yPath, xPath, spec.getParameterSet())))
				{
					gateSets.add(gParam);
				}
			}
		}
		return gateSets;
	}

	public static List<GateParameterSet> findGateParameterSets(GraphNode node)
	{
		List<GateParameterSet> gateSets = new ArrayList<GateParameterSet>();
		String uri = node.getSample().getFileUriString();
		String path = node.getAnalysisPathString();

		for (ParameterSetInterface paramSet : node.getWorkspace().getParameterSetMgr().getAllParameterSets())
		{
			if (paramSet.isAnalytic() && (paramSet instanceof GateParameterSet))
			{
				GateParameterSet gParam = (GateParameterSet) paramSet;
				// Matches on sample URI and population path only, with no check on axes.
				if ((gParam.matchesSample(uri, path)))
				{
					gateSets.add(gParam);
				}
			}
		}
		return gateSets;
	}

	public static Sample getSampleForGateParameterSet(GateParameterSet paramSet, Workspace workspace)
	{
		SElement gateElement = paramSet.getGateElement();
		// Looks the sample up by the URI stored in the gate element by createGeneSetFromGate.
		Sample sample = workspace.getSampleMgr().findSample(gateElement.getString("uri"));
		if (sample == null)
		{
			//fall back to looking the sample up by its file name
			FJFileRef fileRef;
			try
			{
				fileRef = FJFileRefFactory.make(gateElement.getString("uri"));
				// Falls back to the file name so that a moved file can still be found; on
				// IOException the trace is printed and null is returned.
				sample = workspace.getSampleMgr().findSampleByName(fileRef.getName());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sample;
	}

	public static void encodeParameterList(Sample sample, Collection<String> parameterNames, SElement parentElement, boolean win)
	{
		// Shorthand with no list name, description or role.
		encodeParameterList(sample, parameterNames, parentElement, win, null, null);
	}

	public static void encodeParameterList(Sample sample, Collection<String> parameterNames, SElement parentElement, boolean win, String listName, String descr)
	{
		encodeParameterList(sample, parameterNames, parentElement, win, listName, descr, null);
	}

	public static void encodeParameterList(Sample sample, Collection<String> parameterNames, SElement parentElement, boolean win, String listName, String descr, String role)
	{
		// The Parameters element is attached before any check, so a null name collection still
		// leaves an element holding only the optional attributes.
		SElement pListElement = new SElement("Parameters");
		parentElement.addContent(pListElement);

		if (listName != null)
		{
			pListElement.setAttribute("name", listName);
		}
		if (descr != null)
		{
			pListElement.setAttribute("description", descr);
		}
		if (role != null)
		{
			pListElement.setAttribute("role", role);
		}
		if (parameterNames == null)
		{
			return;
		}
		else if (win)
		{
			//Record how many parameters the list holds
			pListElement.setInt("paramCount", parameterNames.size());
		}
		// Walks the sample's parameters in order, with index as each one's position. Collected
		// parameters go into the index set; other listed parameters (for example derived ones) are
		// written by name. Names not in the sample are dropped in this branch.
		if (win && sample != null)
		{
			//Collected parameters are encoded by index, others are added by name
			HashSet<String> names = new HashSet<String>(parameterNames);
			HashSet<Integer> attributeList = new HashSet<Integer>(names.size());
			int index = 0;
			for (GParameter param : new ArrayList<GParameter>(sample))
			{
				if (names.contains(param.getName()))
				{
					if (param.isCollected())
					{
						attributeList.add(index);
					}
					else
					{
						SElement paramElement = new SElement("Parameter");
						paramElement.setString("name", param.getName());
						pListElement.addContent(paramElement);
					}
				}
				index++;
			}
			// Example: sample [FSC, SSC, CD4 collected, X derived] and names {CD4, X} give
			// selection encoding index 2, encodedCount 1, and one Parameter child named X.
			if (attributeList.size() > 0)
			{
				DRLEncoding enc = new DRLEncoding(attributeList);
				pListElement.setInt("encodedCount", attributeList.size());
				pListElement.setString("selection", new String(Base64.getEncoder().encode(enc.getEncoding())));
			}
		}
		else
		{
			//Add each parameter by name
			for (String param : parameterNames)
			{
				SElement paramElement = new SElement("Parameter");
				paramElement.setString("name", param);
				pListElement.addContent(paramElement);
			}
		}
	}

	public static boolean isMatchingSample(String uri, String path)
	{
		// Takes the last path segment of uri and strips a "file:" prefix ("file:/" on Windows)
		// from it.
		File file = new File(uri);
		String fileString = file.getName();
		String prefix = HomeEnv.isWindows() ? "file:/" : "file:";
		if (fileString.startsWith(prefix))
		{
			fileString = fileString.substring(prefix.length());
		}
		File file2 = new File(path);
		String fcsName2 = file2.getName();
		// True when that name contains the last segment of path as a substring. Example:
		// "/data/s1.fcs" and "file:/x/s1.fcs" match; because the test is containment, "s11.fcs"
		// would also match a path ending in "1.fcs".
		if (!fileString.contains(fcsName2))
		{
			return false;
		}
		return true;
	}

	public static List<List<String>> fetchParamsetDetails(Workspace ds, ParameterSetInterface currentParameterSet)
	{
		// Uses the set's own relevant observations as the columns.
		return fetchParamsetDetails(ds, currentParameterSet, null);
	}

	public static List<List<String>> fetchParamsetDetails(Workspace ds, ParameterSetInterface currentParameterSet, List<Pair<String, String>> requestedSamplePopulationList)
	{
		if (requestedSamplePopulationList == null)
		{
			requestedSamplePopulationList = currentParameterSet.getRelevantObservations();
		}
		// Rows follow the set's parameter names and columns follow the requested (observation,
		// sample URI) pairs; every cell starts as "" so unanswered cells stay blank.
		List<String> parameterNameList = new ArrayList<>(currentParameterSet.getParameterNames());
		Map<String, Integer> parName2IndexMap = new HashMap<>(parameterNameList.size());
		List<List<String>> rowDataList = new ArrayList<>(parameterNameList.size());
		for (int i = 0; i < parameterNameList.size(); i++)
		{
			List<String> rowData = new ArrayList<>();
			for (int j = 0; j < requestedSamplePopulationList.size(); j++)
			{
				rowData.add("");
			}
			rowDataList.add(rowData);
			parName2IndexMap.put(parameterNameList.get(i), i);
		}

		List<Sample> sampleList = ds.getSampleMgr().getSamples();
		// Each sample is sent at most one query, covering all requested pairs that match it.
		for (Sample s : sampleList)
		{
			EngineRequestElement er = null;
			SElement dataSet = null;
			SElement dataSurveySummaryElement = null;

			//find populations relevant to this sample
			List<Integer> relevantDataTablesList = new ArrayList<>();
			for (int i = 0; i < requestedSamplePopulationList.size(); i++)
			{
				Pair<String, String> pair = requestedSamplePopulationList.get(i);
				if (isMatchingSample(pair.getValue(), s.getFileUriString()))
				{
					// The request is built on the first matching pair: a PivotClientGate holding
					// the encoded set is inserted after DataSet, and a ParamsetDetails element
					// collects the observations to report. A request is still sent when no
					// matching pair resolves to an observation.
					if (er == null)
					{
						er = new EngineRequestElement(s.getSampleNode());
						SElement fcml = er.getChild("FcmlQuery");
						fcml.setString("queryId", "paramsetDetails");
						dataSet = fcml.getChild("DataSet");
						SElement gate = new SElement("Gate");
						SElement fcmlPList = new SElement("PivotClientGate");
						encodeParameterList(s, currentParameterSet.getParameterNames(), fcmlPList, true);
						gate.addContent(fcmlPList);
						fcml.insertAfter(gate, dataSet);
						dataSurveySummaryElement = new SElement("ParamsetDetails");
						fcml.addContent(dataSurveySummaryElement);
					}
					// Only pairs whose key names a derived observation in this sample get a
					// column. Their column indexes are kept in request order, and that order is
					// how reply counts are mapped back.
					DerivedGraphable derivedGraphable = s.getDerivedObservation(pair.getKey());
					if (derivedGraphable != null)
					{
						relevantDataTablesList.add(i);
						s.getSampleNode().writeDerivedParameterDefinition(derivedGraphable, null, s, dataSet);
						SElement obsElement = new SElement("Observation");
						obsElement.setString("name", derivedGraphable.getName());
						dataSurveySummaryElement.addContent(obsElement);
					}
				}
			}
			if (er != null)
			{
				SimpleQueryCallback callback = new SimpleQueryCallback();
				new Query(er, callback).executeQuery();
				SElement result = callback.getResultElement();
				SElement replyFcml = result != null ? result.getChild("FcmlQuery") : null;
				SElement replyDataSetElement = replyFcml != null ? replyFcml.getChild("ParamsetDetails") : null;
				if (replyDataSetElement != null)
				{
					ParameterList paramList = s.getAllParameters();
					final Map<String, Integer> paramName2PositionMap = new HashMap<>(paramList.size());
					for (int i = 0; i < paramList.size(); i++)
					{
						paramName2PositionMap.put(paramList.get(i).getName(), i);
					}
					// The reply is read as one child per parameter in the sample's parameter
					// order, so the names are sorted by sample position first; names the sample
					// lacks go to the end. The shared list keeps this order for the next sample.
					Collections.sort(parameterNameList, new Comparator<String>()
					{
						@Override
						public int compare(String lhs, String rhs)
						{
							Integer a = paramName2PositionMap.get(lhs);
							Integer b = paramName2PositionMap.get(rhs);
							if (a == null)
							{
								if (b == null)
								{
									return 0;
								}
								return 1;
							}
							if (b == null)
							{
								return -1;
							}
							return Integer.compare(a, b);
						}
					});
					int i = 0;
					for (SElement eventElement : replyDataSetElement.getChildren())
					{
						// The i-th reply child belongs to the i-th sorted name. Example: set [CD8,
						// CD4] with CD4 at position 3 and CD8 at position 5 sorts to [CD4, CD8],
						// so the first child fills the CD4 row.
						int paramIndex = parName2IndexMap.get(parameterNameList.get(i));
						String counts[] = eventElement.getTextContent().split(" ");
						// The j-th count goes to the j-th relevant column, and counts beyond those
						// columns are ignored. Example: columns [0, 2] and text "120 45" set
						// column 0 to 120 and column 2 to 45.
						for (int j = 0; j < counts.length && j < relevantDataTablesList.size(); j++)
						{
							int rowIndex = relevantDataTablesList.get(j);
							if (paramIndex >= 0 && paramIndex < rowDataList.size())
							{
								rowDataList.get(paramIndex).set(rowIndex, counts[j]);
							}
							else
							{
								System.err.println("Warning: index out of bounds when fetching paramset details: " + paramIndex + " not in 0 to " + rowDataList.size());
							}
						}
						i++;
					}
				}
			}
		}
		return rowDataList;
	}

	public static List<List<String>> fetchEventsetDetails(Workspace ds, List<Pair<String, String>> requestedSamplePopulationList, List<String> currentParameterNames)
	{
		// Rows follow the requested pairs and columns follow the parameter names, all starting as
		// "". Equal pairs map to the index of the last one.
		Map<Pair<String, String>, Integer> samplePopulationToIndexMap = new HashMap<>(requestedSamplePopulationList.size());
		List<List<String>> rowDataList = new ArrayList<>(requestedSamplePopulationList.size());
		for (int i = 0; i < requestedSamplePopulationList.size(); i++)
		{
			List<String> rowData = new ArrayList<>();
			for (int j = 0; j < currentParameterNames.size(); j++)
			{
				rowData.add("");
			}
			rowDataList.add(rowData);
			samplePopulationToIndexMap.put(requestedSamplePopulationList.get(i), i);
		}

		List<Sample> sampleList = ds.getSampleMgr().getSamples();
		for (Sample s : sampleList)
		{
			EngineRequestElement er = null;
			SElement fcmlPList = null;
			SElement dataSet = null;
			SElement dataSurveySummaryElement = null;
			SElement eventsElement = null;
			List<Integer> parameterColumns = new ArrayList<>();

			//find populations relevant to this sample
			List<Pair<String, String>> relevantDataTablesList = new ArrayList<>();
			// Keeps the requested pairs whose URI matches this sample, in request order; each one
			// becomes an Event in the query.
			for (int i = 0; i < requestedSamplePopulationList.size(); i++)
			{
				Pair<String, String> pair = requestedSamplePopulationList.get(i);
				if (isMatchingSample(pair.getValue(), s.getFileUriString()))
				{
					relevantDataTablesList.add(pair);
				}
			}
			if (relevantDataTablesList.size() > 0)
			{
				er = new EngineRequestElement(s.getSampleNode());
				SElement fcml = er.getChild("FcmlQuery");
				fcml.setString("queryId", "paramsetDetails");
				dataSet = fcml.getChild("DataSet");
				SElement gate = new SElement("Gate");
				fcmlPList = new SElement("ClientGate");
				// The client gate id comes from the list's hash, so the same set of matching pairs
				// gives the same id.
				fcmlPList.setString("gating:id", "CLIENT" + relevantDataTablesList.hashCode());
				eventsElement = new SElement("Events");
				fcmlPList.addContent(eventsElement);
				gate.addContent(fcmlPList);
				fcml.insertAfter(gate, dataSet);
				dataSurveySummaryElement = new SElement("EventsetDetails");
				fcml.addContent(dataSurveySummaryElement);

				// Only names the sample has are written and listed. parameterColumns keeps their
				// table columns, e.g. names [CD4, Foo, CD8] with Foo absent give [0, 2].
				int paramColumn = 0;
				for (String parameterName : currentParameterNames)
				{
					GParameter parameter = s.getParameter(parameterName);
					if (parameter != null)
					{
						s.getSampleNode().writeDerivedParameterDefinition(parameter, null, s, dataSet);
						SElement obsElement = new SElement("Parameter");
						obsElement.setString("name", parameter.getName());
						dataSurveySummaryElement.addContent(obsElement);
						parameterColumns.add(paramColumn);
					}
					paramColumn++;
				}

				for (Pair<String, String> pair : relevantDataTablesList)
				{
					SElement eventElement = new SElement("Event");
					eventElement.setString("name", pair.getKey());
					eventsElement.addContent(eventElement);
				}
			}
			if (er != null)
			{
				SimpleQueryCallback callback = new SimpleQueryCallback();
				new Query(er, callback).executeQuery();
				SElement result = callback.getResultElement();
				SElement replyFcml = result != null ? result.getChild("FcmlQuery") : null;
				SElement replyDataSetElement = replyFcml != null ? replyFcml.getChild("EventsetDetails") : null;
				if (replyDataSetElement != null)
				{
					int i = 0;
					for (SElement eventElement : replyDataSetElement.getChildren())
					{
						Pair<String, String> pair = relevantDataTablesList.get(i);
						// Rows were paired with relevantDataTablesList in request order; reply
						// children are read back by position, so the i-th reply child must belong
						// to the i-th matching population, and each count column j is the j-th
						// parameter the sample has, mapped back through parameterColumns.
						int k = samplePopulationToIndexMap.get(pair);
						String counts[] = eventElement.getTextContent().split(" ");
						// Counts beyond the parameters the sample has are ignored.
						for (int j = 0; j < counts.length && j < parameterColumns.size(); j++)
						{
							rowDataList.get(k).set(parameterColumns.get(j), counts[j]);
						}
						i++;
					}
				}
			}
		}
		return rowDataList;
	}

	public static File getDefaultGeneSetFolder()
	{
		File geneSetFolder = null;
		try
		{
			// Any failure reading the preference (including a missing or non-string value) is
			// printed and leaves the folder null.
			String prefGeneSetDir = (String) Prefs.getPrefs().get((BaseDescriptor) PrefsFJML.GeneSets.folder);
			if (!prefGeneSetDir.isEmpty())
			{
				geneSetFolder = new File(prefGeneSetDir);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Only an existing directory is returned; an empty setting, a missing path or a regular
		// file gives null.
		if (geneSetFolder == null || !geneSetFolder.exists() || !geneSetFolder.isDirectory())
		{
			geneSetFolder = null;
		}
		return geneSetFolder;
	}

}
