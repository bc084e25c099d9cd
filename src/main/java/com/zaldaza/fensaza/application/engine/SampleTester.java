/*
 * Drives engine tests for samples in two modes, plotting and statistics. makePlots loads each
 * sample file into its own workspace via createSampleNode and makes it the current pop node. It
 * then walks every pair of the named parameters, every display type and each smoothing and outlier
 * variant, sending one engine query per combination through makeRequest. callback is the
 * QueryCallback for those queries and records the unfreed-pointer count the engine reports, which
 * makeRequest compares before and after each query. calcAllStatistics instead attaches a statistic
 * node for each statistic key to the pop node and computes them in one stats query, and appendStat
 * and getTestResults gather their values as text.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tester class specifically for engine.
 */
public class SampleTester implements QueryCallback
{
	/**
	 * The node that all queries, statistics and plots work on; makePlots overwrites it for each
	 * sample, so afterwards the instance holds the last sample loaded.
	 */
	private PopNode popNode;
	// For different samples we should create a class instance for each one so each has its own test results.
	private final StringBuffer testResults = new StringBuffer();
	/**
	 * Last unfreed-pointer count reported by the engine through callback; stays 0 until a reply
	 * carries one and becomes -1 if the reply's debug element lacks the attribute.
	 */
	private int lastNumberOfUnfreedPointers = 0;

	private static final boolean showRequest = true;

	private static StatKey[] statisticNamesForChannels;
	private static StatKey[] statisticNamesForNoChannels;
	/**
	 * Each channel statistic that needs a percentile is requested once per value here, giving
	 * three nodes per parameter.
	 */
	private static final double[] percentiles = new double[]{10,50,90};
	private static final boolean showTimings = true;

	/**
	 * Counts requests sent by makeRequest; reset to 0 at the start of makePlots and read by main
	 * for the total.
	 */
	private int counter = 0;

	public SampleTester(PopNode popNode)
	{
		this.popNode = popNode;
	}

	/**
	 * Creates the node and attaches it to the pop node; values come only from the later
	 * doStatsQuery in calcAllStatistics.
	 */
	private StatisticNode addStatisticNodeAndCalculate(StatKey stat, String param, double percent, String id)
	{
		StatisticNode node = NodeFactory.makeStatisticNode(stat, param, percent, id, getWorkspace(), popNode);
		getNode().addAnalysisNode(node);
		return node;
	}

	/**
	 * Adds one "name = value" line, so the node's stat should already have been computed.
	 */
	public void appendStat(StatisticNode node)
	{
		testResults.append(node.getName()).append(" = ").append(node.getStat().getValue()).append('\n');
	}

	/**
	 * Keeps the keys that need a channel; built once and cached in a static field shared by all
	 * instances.
	 */
	private StatKey[] getStatisticNamesForChannels()
	{
		if (statisticNamesForChannels == null)
		{
			List<StatKey> list = new ArrayList<>();
			for (StatKey key : StatKey.getStatNameArray())
			{
				if (key.needsChannel())
					list.add(key);
			}
			statisticNamesForChannels = list.toArray(new StatKey[list.size()]);
		}
		return statisticNamesForChannels;
	}

	/**
	 * Keeps the keys that need no channel, minus Freqof; built once and cached statically like the
	 * channel list.
	 */
	private StatKey[] getStatisticNamesForNoChannels()
	{
		if (statisticNamesForNoChannels == null)
		{
			List<StatKey> list = new ArrayList<>();
			for (StatKey key : StatKey.getStatNameArray())
			{
				if (!key.needsChannel())
				{
					// This stat requires a gate.
					// We can't get it in the scope of a sample.
					// TODO handle this case.
					if (key == StatKey.Freqof)
						continue;
					list.add(key);
				}
			}
			statisticNamesForNoChannels = list.toArray(new StatKey[list.size()]);
		}
		return statisticNamesForNoChannels;
	}

	/**
	 * Returns null if the Sample cannot be built from the file; each call makes a new Workspace,
	 * so every sample gets its own.
	 */
	public static SampleNode createSampleNode(String filePath)
	{
		File file = null;
		try
		{
			file = new File(filePath);
		}
		catch (Exception e)
		{
			Log.error("Error opening file " + filePath);
			e.printStackTrace();
			return null;
		}

		Workspace workspace = new Workspace(false);
		Sample sample;
		try
		{
			sample = new Sample(file, workspace);
		}
		catch (Exception e)
		{
			Log.error(e.getClass() + " while creating sample: " + e.getMessage());
			return null;
		}

		SampleNode sampleNode = NodeFactory.makeSampleNode(workspace, sample);

		return sampleNode;
	}

	/**
	 * Example: with 3 parameters, a percentile key yields 9 nodes (10, 50 and 90 for each
	 * parameter) and a plain channel key yields 3. All nodes are attached first so the single
	 * doStatsQuery at the end computes them together.
	 */
	public List<StatisticNode> calcAllStatistics()
	{
		List<StatisticNode> list = new ArrayList<>();
		for (StatKey key : getStatisticNamesForNoChannels())
			list.add(addStatisticNodeAndCalculate(key, null, 0, ""));

		Sample sample = this.getSample();
		for (StatKey key : getStatisticNamesForChannels())
		{
			int nParms = sample.getNParms();
			for (int i = 0; i < nParms; i++)
			{
				GParameter parameter = sample.getParameter(i);
				if (key.needsPercentile())
				{
					for (int j = 0; j < percentiles.length; j++)
						list.add(addStatisticNodeAndCalculate(key, parameter.getName(), percentiles[j], ""));
				}
				else
					list.add(addStatisticNodeAndCalculate(key, parameter.getName(), 0, ""));
			}
		}

		// Calculate the stats.
		this.getNode().doStatsQuery();

		return list;
	}

	/**
	 * Counting example: with 3 parms there are 3 pairs, (0,1), (0,2) and (1,2), and names missing
	 * from the sample are skipped. For each pair, DotPlot sends 1 request, Contour 4 (two
	 * smoothing values times two outlier values), and any other type 3, because outliers are
	 * toggled only with smoothing on.
	 */
	public void makePlots(String[] filePathNames, DisplayType[] types, String[] parms)
	{

		counter = 0;

		for (int i = 0; i < filePathNames.length; i++)
		{
			// A file that cannot be opened yields null, and that sample is skipped.
			popNode = createSampleNode(filePathNames[i]);
			if (popNode == null)
				continue;

			Sample sample = this.getSample();


			// Make a graph spec with defaults for the sample and node.
			GraphSpec defaultSpec = GraphSpec.defaultGraphSpec( sample, popNode.isPlatformNode());

			// Serves both as off/on for smoothing and as the two outlier settings; the one default
			// spec is mutated and reused for every request of this sample.
			boolean[] testValues = new boolean[]{false, true};

			// Do a combination of axes and types.
			int len = parms.length;
			for (int k = 0; k < len; k++)
			{
				GParameter parmX = sample.getParameter(parms[k]);
				if (parmX == null)
					continue;
				for (int j = k + 1; j < len; j++)
				{
					GParameter parmY = sample.getParameter(parms[j]);
					if (parmY == null)
						continue;
					for (int m = 0; m < types.length; m++)
					{
						DisplayType type = types[m];
						defaultSpec.setType(type);
						defaultSpec.setXAxisName(parmX.getName());
						defaultSpec.setYAxisName(parmY.getName());
						if (supportsSmoothing(type))
						{
							for (int n = 0; n < testValues.length; n++)
							{
								// Smoothing on is sent as 13, off as 0.
								defaultSpec.setSmoothing(testValues[n] ? 13 : 0);
								// Where outliers apply, both outlier values are tried with this
								// smoothing value.
								if (displayTypeSupportsOutliers(type, testValues[n]))
								{
									for (int p = 0; p < testValues.length; p++)
									{
										defaultSpec.setShowOutliers(testValues[p]);
										makeRequest(defaultSpec);
									}
								}
								else
								{
									makeRequest(defaultSpec);
								}
							}
						}
						else
							makeRequest(defaultSpec);
					}
				}
			}
		}
		// Prints the last count reported, not a sum over the requests.
		System.out.println("Total number of unfreed pointers: " + lastNumberOfUnfreedPointers);
	}

	// Make a query request for the spec
	private void makeRequest(GraphSpec spec)
	{
		// Prints a description of the spec, runs the query with this object as callback, then
		// prints the change in the reported count; the difference reflects this query only if
		// callback has run by the time executeQuery returns.
		counter++;
		int initialUnfreedPointers = lastNumberOfUnfreedPointers;
		StringBuffer buf = new StringBuffer();
		buf.append(this.getSample().getName()).append(' ').append(spec.getType()).append(" (");
		buf.append(spec.getXAxisName());
		// 1D types name only the X axis.
		if (!spec.getType().is1D())
			buf.append(" X ").append(spec.getYAxisName());
		buf.append(") smoothing=").append(spec.getSmoothing()).append(" outliers=").append(spec.getShowOutliers());
		System.out.println(buf.toString());

		EngineRequestElement request = new EngineRequestElement(this.getNode(), "engineTest", spec, true);
		if (request != null)
			new Query(request, this).executeQuery();

		int newPointers = lastNumberOfUnfreedPointers - initialUnfreedPointers;
		System.out.println("Unfreed pointers: " + newPointers);
	}

	/**
	 * A 2D Contour always tries outliers and a 2D DotPlot never does; other types follow
	 * defaultVal, which makePlots passes as the smoothing flag.
	 */
	private static boolean displayTypeSupportsOutliers(DisplayType t, boolean defaultVal)
	{
		if (!t.is1D() && t == DisplayType.Contour)
			return true;
		if (!t.is1D() && t == DisplayType.DotPlot)
			return false;
		return defaultVal;
	}

	private static boolean supportsSmoothing(DisplayType t)
	{
		return (t != DisplayType.DotPlot);
	}

	@Override
	public void callback(SElement packet)
	{
		// Updates only when the active engine is an Engine instance and the reply carries an
		// EngineDebug element.
		if (EngineManager.getInstance().getEngine() instanceof Engine)
		{
			if (packet != null)
			{
				SElement childElement = packet.getChild("EngineDebug");
				if (childElement != null)
					lastNumberOfUnfreedPointers = childElement.getInt("unfreedPointers", -1);
			}
		}

	}

	private Workspace getWorkspace()
	{
		return popNode != null ? popNode.getWorkspace() : null;
	}

	private Sample getSample()
	{
		return popNode != null ? popNode.getSample() : null;
	}

	private PopNode getNode()
	{
		return popNode;
	}

	/**
	 * Lays charts out on a grid starting at (150,150): each parameter pair, then each single
	 * parameter, gets its own column 450 wide, and each variant in that column sits 450 lower than
	 * the last. Each chart's creation and eval time is logged, then the whole editor eval is timed
	 * and the log printed.
	 */
	public void addAllPlotsToLayoutEditor(LEditor edit)
	{
		Workspace workspace = getWorkspace();
		edit.zoom(33);
		Editor editor = edit.getEditor();
		Sample sample = this.getSample();
		GraphSpec spec = GraphSpec.defaultGraphSpec(sample, popNode.isPlatformNode());
		DisplayType[] displayTypes;
		Point pt = new Point();
		int w = 450;
		int h = 450;
		int start = 150;
		int x = start;
		int y = start;
		StringBuffer buf = new StringBuffer();
		buf.append(this.getNode().getName()).append('\n');

		displayTypes = DisplayType.values();
		// Make all two-parm plots
		for (int i = 0, sz = sample.getNParms(); i < sz; i++)
		{
			GParameter parmX = sample.getParameter(i);
			spec.setXAxisName(parmX.getName());
			for (int j = i + 1; j < sz; j++)
			{
				GParameter parmY = sample.getParameter(j);
				spec.setYAxisName(parmY.getName());

				for (int k = 0; k < displayTypes.length; k++)
				{
					spec.setType(displayTypes[k]);
					if (displayTypes[k].is1D())
						continue;

					// Each 2D display type gets a clone of the pop node carrying the shared spec.
					PopNode node = this.getNodeCopy();
					node.setGraphSpec(spec);
					List<Integer> smoothing = new ArrayList<>();
					smoothing.add(0);
					// Variants: smoothing 0 and, except for DotPlot, 13; outliers false, plus true
					// when smoothing is on or the type is Contour, so a Contour gives 4 charts and
					// a DotPlot 1.
					if (spec.getType() != DisplayType.DotPlot)
						smoothing.add(13);
					for (int m = 0; m < smoothing.size(); m++)
					{
						spec.setSmoothing(smoothing.get(m));
						List<Boolean> outliers = new ArrayList<>();
						outliers.add(false);
						if (spec.getSmoothing() > 0 || spec.getType() == DisplayType.Contour)
							outliers.add(true);
						for (int n = 0; n < outliers.size(); n++)
						{
							spec.setShowOutliers(outliers.get(n));
							pt.move(x, y);
							long t = System.currentTimeMillis();
							Fig fig = FigFactory.makeFigChartBox(pt, null, node, editor, null, true, true);
							editor.addFig(fig, true);
							fig.eval(null);
							buf.append(spec.getType()).append(" : ").append(spec.getXAxisName()).append(", ").append(spec.getYAxisName());
							buf.append(" smoothing=").append(spec.getSmoothing());
							buf.append(" outliers=").append(spec.getShowOutliers()).append(" = ");
							buf.append(System.currentTimeMillis() - t).append(" ms.\n");
							y += h;
						}
					}
				}
				x += w;
				y = start;
			}
		}
		y = start;
		// Make all one-parm plots
		for (int i = 0, sz = sample.getNParms(); i < sz; i++)
		{
			GParameter parmX = sample.getParameter(i);
			for (int j = 0; j < displayTypes.length; j++)
			{
				if (!displayTypes[j].is1D())
					continue;
				spec.setType(displayTypes[j]);
				spec.setXAxisName(parmX.getName());
				spec.setYAxisName(null);
				// 1D charts use a fresh sample node built from the same workspace and sample
				// rather than a clone.
				SampleNode node = NodeFactory.makeSampleNode(workspace, sample);
				node.setGraphSpec(spec);
				pt.move(x, y);
				long t = System.currentTimeMillis();
				Fig fig = FigFactory.makeFigChartBox(pt, null, node, editor, null, true, true);
				editor.addFig(fig, true);
				fig.eval(null);
				buf.append(spec.getType()).append(" : ").append(spec.getXAxisName()).append(" = ");
				buf.append(System.currentTimeMillis() - t).append(" ms.\n");
				y += h;
			}
			x += w;
			y = start;
		}

		editor.updateDrawingSize();
		long t = System.currentTimeMillis();
		edit.eval();
		buf.append("Layout Editor inval = ");
		buf.append(System.currentTimeMillis() - t).append(" ms.\n");
		System.out.println(buf);
	}

	private PopNode getNodeCopy()
	{
		return NodeFactory.cloneNode(popNode);
	}

	public String getTestResults()
	{
		return testResults.toString();
	}

	private int getCounter()
	{
		return counter;
	}

	/**
	 * Reads one sample path per line, skipping empty lines and lines starting with '#'; on a read
	 * error the stack trace is printed and the paths read so far are returned, possibly none.
	 */
	private static String[] getSampleNames(String filePathName)
	{
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		List<String> samplePathNames = new ArrayList<>();
		try
		{
			fileReader = new FileReader(filePathName);
			bufferedReader = new BufferedReader(fileReader);
			String aString = null;
			while ((aString = bufferedReader.readLine()) != null)
			{
				if (aString.isEmpty() || aString.charAt(0) == '#')
					continue; // We can embed comments in this file.
				samplePathNames.add(aString);
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Each reader is closed in its own try, so a failure closing one still lets the other
			// be closed.
			if (bufferedReader != null)
				try
				{
					bufferedReader.close();
				}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			if (fileReader != null)
				try
				{
					fileReader.close();
				}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return (samplePathNames.toArray(new String[samplePathNames.size()]));
	}

	/**
	 * Plot test: the first argument, if any, names the sample list file, otherwise a default path
	 * is used.
	 */
	public static void main(String[] args)
	{
		String filePath;
		SampleNode sampleNode = null;

		// Plot test
		if (true)
		{
			filePath = "C:\\Test Data\\TestSamples.txt";
			if (args.length > 0)
				filePath = args[0];
			String[] sampleNames = getSampleNames(filePath);
			// Start without a sample node; makePlots sets one for each sample in the list.
			SampleTester tester = new SampleTester(null);
			DisplayType[] types = DisplayType.values();
			String[] parms = new String[]{"FL1-H", "SSC-H", "FSC-H"};
			tester.makePlots(sampleNames, types, parms);
			System.out.println("\nPlotted " + tester.getCounter() + " graphs");
		}

		// Statistic test
		else
		{
			// Statistic test: computes every statistic for one sample file, taken from the first
			// argument or a default path, and prints name = value lines.
			filePath = "";
			if (args.length == 0)
				filePath = "C:\\Test Data\\Basic Tutorial Data\\Sample 1 (Control).fcs";
			else
				filePath = args[0];
			sampleNode = SampleTester.createSampleNode(filePath);
			SampleTester tester = new SampleTester(sampleNode);

			List<StatisticNode> list = tester.calcAllStatistics();
			Iterator<StatisticNode> iter = list.iterator();
			while (iter.hasNext())
			{
				StatisticNode node = iter.next();
				tester.appendStat(node);
			}
			System.out.println(tester.getTestResults());
		}
	}

	/**
	 * The last location used by the sample tester.
	 */
	public static File lastTestDirectory = null;



}
