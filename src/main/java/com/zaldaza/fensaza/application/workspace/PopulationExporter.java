/*
 * Builds export requests that write selected populations, parameters and sample keywords to CSV,
 * FCS or CLR files, and runs the export requests stored in a workspace. createQueries tallies
 * capped event counts per sample, caches histograms for derived parameters, then builds one Export
 * element per sample (or only the first, when everything goes to one file) holding parameters,
 * keywords and one gate query per population. executeExportQueries reads each Export child of the
 * workspace element, resolves its group, gate path and parameters, builds an exporter per group or
 * per sample, and runs the first request through Query. The setters must run before createQueries,
 * which reads their flags.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.ExportRequest;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopulationExporter {

	private final List<PopNode> fPopulations;
	private final List<String> fParameterNames;
	private final List<String> fKeywords;
	private boolean fConcatenate = false;
	private boolean fWriteHeader = true;
	private boolean fUseStainForHeader = false;
	private boolean fWriteComped = false;
	private final OutputFormats fOutputFormat;
	private final String fOutputFilename;
	/**
	 * Passed in by the caller; written as exportedEvents for non-CLR formats, capped by the
	 * per-sample count only in per-sample mode.
	 */
	private int fNumExportedEvents = 0;
	/**
	 * Appended as-is to the end of every FCS keyword block built by getKeywordsElement.
	 */
	private final List<SElement> fExtraSampleKeywords = new ArrayList<>();

	private boolean isCSV() {
		return fOutputFormat.equals(OutputFormats.CSV);
	}

	private boolean isFSC2() {
		return fOutputFormat.equals(OutputFormats.FCS2);
	}

	private boolean isFSC3() {
		return fOutputFormat.equals(OutputFormats.FCS3);
	}

	private boolean isCLR() {
		return fOutputFormat.equals(OutputFormats.CLR);
	}

	/**
	 * For example dir "/out", sample "S1" and population "Lymph" give "/out/S1-Lymph.fcs".
	 */
	static String makeName(String dir, Sample sample, PopNode popNode) {
		return dir + File.separator + sample.getName() + "-" + popNode.getName()
				+ ".fcs";
	}

	static String fcsVersion(Sample sample) {
		float ver = sample.getFcsFileVersion();
		// Only a version exactly equal to 2.0 maps to FCS2; anything else, such as 3.1, maps to
		// FCS3.
		return (ver == (float) 2.0) ? "FCS2" : "FCS3";
	}

	public PopulationExporter(List<PopNode> populations,
							  List<String> parameterNames, boolean concatenate, String outputFormat,
							  String outputFileName, int numberOfEvents, List<String> keywords) {
		this.fPopulations = populations;
		this.fParameterNames = parameterNames;
		this.fConcatenate = concatenate;
		// The string must match a constant name exactly, such as "FCS3"; any other value makes
		// valueOf throw IllegalArgumentException.
		this.fOutputFormat = OutputFormats.valueOf(outputFormat);
		this.fOutputFilename = outputFileName;
		this.fNumExportedEvents = numberOfEvents;
		this.fKeywords = keywords;
	}

	public void setWriteHeader(boolean writeHeader) {
		this.fWriteHeader = writeHeader;
	}

	public void setWriteComped(boolean writeComped) {
		this.fWriteComped = writeComped;
	}

	public void setUseStainForHeader(boolean useStainForHeader) {
		this.fUseStainForHeader = useStainForHeader;
	}

	/**
	 * A keyword that is missing or has an empty value counts as absent; the first non-empty one
	 * found returns true.
	 */
	private boolean sampleHasCompOrSpillKeyword(Sample s) {
		String[] keywords = { "$COMP", "$SPILL", "SPILL", "$SPILLOVER" };
		for (String keyword : keywords) {
			if (s.get(keyword) != null)
				if (s.get(keyword).length() > 0)
					return true;
		}
		return false;
	}

	/**
	 * Each call adds a new Keyword element, so repeating a key yields duplicate entries rather
	 * than replacing the value.
	 */
	public void addExtraKeyword(String key, String value) {
		SElement keywordSE = new SElement("Keyword");
		keywordSE.setString("name", key);
		keywordSE.setString("value", value);
		fExtraSampleKeywords.add(keywordSE);
	}

	public ArrayList<SElement> createQueries() {
		ArrayList<SElement> queryList = new ArrayList<>();
		// Example: three populations, concatenate off, FCS3 gives one export per sample; with
		// concatenate on, or CLR, a single export is built.
		boolean useOneExportForEverySubset = (!this.fConcatenate && this.fPopulations.size() > 1)
				&& !this.isCLR();

		// each entry is: {sample -> cumulative number of events over all pops
		// from that sample}
		HashMap<Sample, Integer> sampleMap = new HashMap<>();

		// Counts add up over populations of the same sample and are capped at the sample's total,
		// e.g. populations of 600 and 700 events in a 1000-event sample give 600, then min(1300,
		// 1000) = 1000; CLR instead always stores the sample total.
		for (PopNode popNode : fPopulations) {
			int currentCount = 0;
			Sample sample = popNode.getSample();
			if (sampleMap.containsKey(sample)) {
				currentCount = sampleMap.get(sample);
			}
			int newCount = currentCount + popNode.getCount();
			if (this.isCLR()) {
				sampleMap.put(sample, popNode.getSampleNode().getCount());
			} else {
				// upper bound on newcount is #events in sample
				newCount = (newCount > popNode.getSampleNode().getCount()) ? popNode
						.getSampleNode().getCount() : newCount;
				sampleMap.put(sample, newCount);
			}

		}

		// in case any parameters are derived, create and cache histograms for
		// them
		for (Sample sample : sampleMap.keySet()) {
			// Touching the histogram of each derived parameter makes it computed and cached before
			// the export reads it; the event number parameter is created on demand when the sample
			// lacks it.
			sample.setNoFastPreview();
			for (String parameterName : getSelectedParametersListForSample(
					sample, sampleHasCompOrSpillKeyword(sample))) {
				GParameter p = sample.getParameter(parameterName);
				if (p == null
						&& (StringDefs.EventNum.lookup().equals(parameterName))) {
					sample.addEventParameter();
					p = sample.getParameter(parameterName);
				}

				if (p != null) {
					if (p.isDerived()) {
						sample.getSampleNode().getHistogram(parameterName);
					}
				}
			}
		}
		// Returning here is required because the next statement reads the first key of the map and
		// would fail on an empty one.
		if (sampleMap.keySet().size() == 0) {
			return queryList;
		}
		// The cluster flag comes from the preferences of whichever sample the HashMap iterates
		// first; the cast assumes the stored value is a Boolean.
		boolean clusterConcatParams = (Boolean) sampleMap.keySet().iterator().next().getWorkspace()
				.getPrefs()
				.get((BaseDescriptor) PrefsFJML.Formats.clusterConcatenationParameter);

		int export_i = 1;
		for (Map.Entry<Sample, Integer> entry : sampleMap.entrySet()) {
			SElement exportSE = new SElement("Export");
			Sample sample = entry.getKey();
			int numberOfEvents = entry.getValue();
			// CLR writes the sample's total; per-sample mode writes the smaller of the sample
			// count and fNumExportedEvents, e.g. min(1000, 5000) = 1000; otherwise
			// fNumExportedEvents as given.
			exportSE.setInt("exportedEvents", this.isCLR() ? numberOfEvents
					: useOneExportForEverySubset?Math.min(numberOfEvents, fNumExportedEvents):fNumExportedEvents);
			exportSE.setBool("cluster", clusterConcatParams);
			exportSE.setString("outputFormat", fOutputFormat.toString());
			exportSE.setBool("writeHeader", fWriteHeader);
			if (fWriteHeader) {
				exportSE.setBool("useStainForHeader", fUseStainForHeader);
			}

			String outputFileNameIncremented = fOutputFilename
					+ (useOneExportForEverySubset ? "." + export_i++ : "");

			// In per-sample mode the name is rebuilt from the sample's file name, e.g. output
			// "/out/pops.csv" and sample file "A1.fcs" give "/out/A1.pops.csv".
			if (useOneExportForEverySubset) {
				File file = new File(fOutputFilename);
				String path = file.getParent();
				String sampleName = sample.getLocalFileRef().getName();
				if (sampleName.endsWith(".fcs")) {
					sampleName = sampleName.substring(0, sampleName.length() - 4);
				}

				if(sample.getFileUri().getScheme().startsWith("fjref")){
					// fjref file names carry "_~_" in place of "-"; restore it
					sampleName = sampleName.replaceAll("_~_", "-");
				}

				String fileName = path + File.separator + sampleName + "." + file.getName();
				outputFileNameIncremented = fileName;
			}

			// add extension if needed
			if (isCSV() && !outputFileNameIncremented.endsWith(".csv")) {
				outputFileNameIncremented += ".csv";
			} else if ((isFSC3() || isFSC2()) && !outputFileNameIncremented
					.endsWith(".fcs")) {
				outputFileNameIncremented += ".fcs";
			}

			exportSE.setString("outputFile", outputFileNameIncremented);

			if (isCSV()) {
				exportSE.setString("valueType", "Scale");
			}

			SElement parametersSE = new SElement("Parameters");
			boolean needComp = sampleHasCompOrSpillKeyword(sample);
			// Per-sample mode keeps only parameters this sample has (plus the event number); the
			// shared list is filtered only by the compensation rule.
			List<String> selectedParameters = useOneExportForEverySubset ? getSelectedParametersListForSample(
					sample, needComp) : getSelectedParametersList(needComp);
			if (isCLR()) {
				// for CLR export, params doesn't apply, exports EVERYTHING
				selectedParameters.clear();
			}
			// Keys are 1-based positions in selectedParameters, counting names skipped below, e.g.
			// a derived parameter at index 2 becomes $P3DISPLAY.
			Map<String, Integer> derivedParameterStartIndices = new HashMap<String, Integer>();
			for (int i = 0; i < selectedParameters.size(); i++) {
				String parameterName = selectedParameters.get(i);
				GParameter p = sample.getParameter(parameterName);
				if (p == null) {
					continue;
				}
				SElement parameterSE = new SElement("Parameter");
				parameterSE.setString("name", parameterName);
				parametersSE.addContent(parameterSE);
				if (p.isDerived()) {
					// must use index + 1 for store the derived parameter start
					// index!
					derivedParameterStartIndices.put(parameterName, i + 1);
				}
			}

			// Each requested keyword is also listed as an extra output parameter after the
			// measured ones.
			for (String keyword : fKeywords) {
				SElement parameterSE = new SElement("Parameter");
				parameterSE.setString("name", keyword);
				parametersSE.addContent(parameterSE);
			}

			if (!isCLR()) {
				exportSE.addOrReplace(parametersSE);
			}

			// Keywords are written only for FCS output; each derived parameter gets a $PnDISPLAY
			// keyword of LOG or LIN from its axis setting.
			if (!isCSV() && !isCLR()) {
				SElement keywordsSE = getKeywordsElement(sample, parametersSE);
				exportSE.addContent(keywordsSE);
				for (String parameterName : derivedParameterStartIndices.keySet()) {
					SElement keywordSE = new SElement("Keyword");
					keywordsSE.addContent(keywordSE);
					// only write the starting index of each derived parameter
					keywordSE.setString("name", "$P"
							+ derivedParameterStartIndices.get(parameterName) + "DISPLAY");
					GParameter p = sample.getParameter(parameterName);
					keywordSE.setString("value", p.getAxisLog() ? "LOG" : "LIN");
				}
			}

			// pops indexed in same order as fPopulations
			List<SElement> queryPops = new ArrayList<>();

			for (PopNode popNode : fPopulations) {
				if (!popNode.isSampleNode()) {
					// write projection query
					try {
						SElement projSE = new SElement("Gate");
						popNode.writeGateQuery(projSE, null);
						SElement projQuerySE = projSE.getChild("Gate");
						// overwrite the path of the query gate
						projQuerySE.setString("path", popNode.getAnalysisPathString());
						queryPops.add(projQuerySE);
					} catch (Exception e) {
						queryPops.add(null); // for indexability
					}
				} else {
					// must use null plugin to keep index alignment
					queryPops.add(null);
				}
			}

			boolean isFirstDs = true;
			SElement ds = null;

			// Each keyword maps to its distinct values in population order, which gives
			// non-numeric values a stable code below.
			Map<String, List<String>> keywordValues = new HashMap<>();
			for (String keyword : fKeywords) {
				List<String> values = new ArrayList<>();
				keywordValues.put(keyword, values);
				for (int i = 0; i < this.fPopulations.size(); i++) {
					String value = fPopulations.get(i).getSample()
							.get(keyword);
					if (value == null || values.contains(value))
						continue;
					values.add(value);
				}
			}
			for (int popNodeIndex = 0; popNodeIndex < fPopulations.size(); popNodeIndex++) {
				PopNode popNode = fPopulations.get(popNodeIndex);
				Sample samp = popNode.getSample();

				if (useOneExportForEverySubset && samp != sample) {
					continue;
				}
				// CLR puts every population into a single Population element; other formats create
				// one element per population.
				if (isFirstDs || !isCLR()) {
					ds = new SElement("Population");
					SElement dsTag = samp.getDataSetTag(popNode);
					String wellId = samp.getShortFilename();
					if (wellId.endsWith(".fcs")) {
						wellId = wellId.substring(0,wellId.length() - ".fcs".length());
					}
					dsTag.setString("wellId", samp.getShortFilename());
					ds.addContent(dsTag);

					// If any keyword parameters are being included, create
					// the KeywordParameters element and add it.
					if (!fKeywords.isEmpty()) {
						SElement keywordParams = new SElement("KeywordParameters");
						dsTag.addContent(keywordParams);
						for (String keyword : fKeywords) {
							SElement keywordSE = new SElement("Keyword");
							keywordParams.addContent(keywordSE);
							keywordSE.setString("name", keyword);
							String value = samp.get(keyword);
							try {
								// Numeric values are stored as doubles; text values become
								// (position in the distinct list + 1) * 100, e.g. with values WT
								// then KO, KO is written as 200.
								double d = Double.parseDouble(value);
								keywordSE.setDouble("value", d);
							} catch (NumberFormatException e) {
								// object is String type, so
								// look up value in list of unique keys from all samples.
								// value*100
								int val = 100;
								if (value != null) {
									val = (keywordValues.get(keyword).indexOf(value) + 1) * 100;
								}
								keywordSE.setInt("value", val);
							}
						}
					}
					// Definitions of derived parameters are attached to the population element
					// alongside its data set tag.
					for (String parameter : selectedParameters) {
						GParameter p = samp.getParameter(parameter);
						if (p != null) {
							if (p.isDerived()) {
								DerivedParameter dpar = (DerivedParameter) p;
								ds.addContent(dpar.getElement());
							}
						}
					}

					exportSE.addContent(ds);
					isFirstDs = false;
				}
				if (queryPops.get(popNodeIndex) == null) {
					// invalid query, skip
				} else {
					ds.addContent(queryPops.get(popNodeIndex));
				}
			}
			// If the request cannot be built, the error is printed and no request is added for
			// this sample.
			try {
				queryList.add(new ExportRequest(exportSE));
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// EXIT early if exporting everything to a single file
			if (!useOneExportForEverySubset) {
				break;
			}

		}

		return queryList;
	}

	private List<String> getSelectedParametersList(boolean sampleHasCompOrSpillKW) {
		List<String> selectedParameters = new ArrayList<>();

		// Compensated parameters are dropped when the format is FCS3 or the sample carries a
		// compensation keyword, unless compensated output was asked for or the format is CSV; e.g.
		// FCS3 without setWriteComped(true) drops them.
		boolean writeComp = (isFSC3() || sampleHasCompOrSpillKW) && !fWriteComped
				&& !isCSV() ? false : true;

		for (String parameterName : this.fParameterNames) {

			if (parameterName.startsWith(Compensation.getPrefix(null)) && !writeComp) {
				continue;
			}
			selectedParameters.add(parameterName);
		}
		return selectedParameters;
	}

	/**
	 * Names the sample lacks are dropped, except the event number parameter, which createQueries
	 * adds to the sample when missing.
	 */
	private List<String> getSelectedParametersListForSample(Sample sample,
															boolean sampleHasCompOrSpillKW) {
		List<String> selectedParameters = new ArrayList<>();

		for (String parameterName : getSelectedParametersList(sampleHasCompOrSpillKW)) {
			GParameter p = sample.getParameter(parameterName);
			if (p == null && !StringDefs.EventNum.lookup().equals(parameterName)) {
				continue; // the event number parameter is kept even if the
				// sample does not have it
			}
			selectedParameters.add(parameterName);
		}

		return selectedParameters;
	}

	/**
	 * An Export child is skipped when its group attribute is empty or names no group, or when it
	 * has no Parameters element and the format is not CLR; cancellation is checked before each
	 * one.
	 */
	public static void executeExportQueries(Workspace ws) {
		SElement queryRootElement = ws.getElement(true);
		SElement exportsSE = queryRootElement.getChild("Exports");
		if (exportsSE == null) {
			return;
		}

		for (SElement exportSE : (List<SElement>) (List) exportsSE.getChildren("Export")) {
			if (SApplication.isCancelled()) {
				return;
			}

			String groupName = exportSE.getString("group");
			if (groupName.length() == 0) {
				continue;
			}
			Group group = ws.getGroupMgr().findGroup(groupName);

			if (group == null) {
				continue;
			}

			SElement gateSE = exportSE.getChild("Gate");
			SElement parametersSE = exportSE.getChild("Parameters");

			String outputFormat = exportSE.getString("outputFormat");
			boolean isCLR = "clr".equals(outputFormat.toLowerCase());

			if (parametersSE == null) {
				if (!isCLR) {
					continue;
				}
			}

			boolean concat = exportSE.getBool("concat");

			List<String> parameterNames = new ArrayList<>();
			if (parametersSE != null) {
				for (SElement parameterSE : (List<SElement>) (List) parametersSE.getChildren("Parameter")) {
					String param = parameterSE.getString("name");
					if (param.length() > 0) {
						parameterNames.add(param);
					}
				}
			}

			List<String> keywordList = new ArrayList<>();
			// Keyword parameters are read only for concatenated exports; per-sample exports pass
			// an empty keyword list.
			if (concat) {
				SElement keywordsSE = exportSE.getChild("Keywords");
				if (keywordsSE != null) {
					for (SElement keywordSE : (List<SElement>) (List) keywordsSE.getChildren("Keyword")) {
						String keyword = keywordSE.getString("key");
						if (keyword.length() > 0) {
							keywordList.add(keyword);
						}
					}
				}
			}


			// output folder from the startup commands, else the workspace's folder
			String folder = null;

			StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
			if(startupCommands!=null && startupCommands.getOutputFolder()!=null){
				folder = startupCommands.getOutputFolder().getAbsolutePath();
			}


			String outputfilename = exportSE.getString("outputFile");

			List<PopNode> pops = new ArrayList<>();
			// Without a Gate child the empty path is searched; a node is used only if it is a
			// population node.
			String path = gateSE == null ? "" : gateSE.getString("path");

			// Concatenation writes one file for the whole group, with the event count summed over
			// every sample's population.
			if (concat) {
				int numberOfEvents = 0;
				for (Sample sample : group.getSampleList()) {
					if (folder == null) {
						folder = sample.getWorkspace().getDoc().getLocalFileRef().getParent();
					}

					AppNode node = sample.getSampleNode()
							.findAnalysisNodeDeep(path);
					if (node != null && node.isPopNode()) {
						pops.add((PopNode) node);
						((PopNode) node).update();
						numberOfEvents += ((PopNode) node).getCount();
					}
				}

				// add extension if needed
				if (isCLR && !outputfilename.endsWith(".clr")) {
					outputfilename += ".clr";
				} else if (!outputfilename.endsWith(".fcs")) {
					outputfilename += ".fcs";
				}

				// Names that resolve outside the output folder, such as "../x.fcs", are skipped.
				if (!isWithinFolder(folder, outputfilename)) {
					continue;
				}

				String fileName = folder + File.separator + outputfilename;
				PopulationExporter popEx = new PopulationExporter(pops,
						parameterNames, concat, outputFormat, fileName, numberOfEvents,
						keywordList);
				List<SElement> queryLists = popEx.createQueries();
				// An empty list, when no sample has the population, exports nothing.
				if (!queryLists.isEmpty()) {
					// In concatenated mode createQueries returns at most one request, so running
					// the first one covers the export.
					new Query(queryLists.remove(0), null).executeQuery();
				}
			} else {
				// Each sample writes "<sample name>.<outputFile>" with only its own population; a
				// sample without the gate leaves pops empty, so no request is made.
				for (Sample sample : group.getSampleList()) {
					int numberOfEvents = 0;
					if (folder == null) {
						folder = sample.getWorkspace().getDoc().getLocalFileRef().getParent();
					}
					pops.clear();
					AppNode node = sample.getSampleNode()
							.findAnalysisNodeDeep(path);
					if (node != null && node.isPopNode()) {
						pops.add((PopNode) node);
						((PopNode) node).update();
						numberOfEvents += ((PopNode) node).getCount();
					}
					String fileName = sample.getName() + "." + outputfilename;
					// add extension if needed
					if (isCLR && !fileName.endsWith(".clr")) {
						fileName += ".clr";
					} else if (!fileName.endsWith(".fcs")) {
						fileName += ".fcs";
					}

					if (!isWithinFolder(folder, fileName)) {
						continue;
					}

					fileName = folder + File.separator + fileName;
					PopulationExporter popEx = new PopulationExporter(pops,
							parameterNames, concat, outputFormat, fileName, numberOfEvents,
							new ArrayList<String>());
					List<SElement> queryLists = popEx.createQueries();
					if (!queryLists.isEmpty()) {
						new Query(queryLists.remove(0), null).executeQuery();
					}
				}
			}
		}
	}

	/**
	 * Canonical forms resolve "..", so the check compares real locations; any IOException while
	 * resolving counts as outside.
	 */
	private static boolean isWithinFolder(String folder, String name) {
		try {
			File base = new File(String.valueOf(folder)).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * ALL_EXTS lists the extensions in declaration order, keeping the repeated "fcs" for both FCS
	 * versions.
	 */
	public enum OutputFormats {
		CSV("csv"), FCS2("fcs"), FCS3("fcs"), CLR("clr");
		private String fExt;

		OutputFormats(String ext) {
			fExt = ext;
		}

		public String getExt() {
			return fExt;
		}
		public static String[] ALL_EXTS;
		static {
			OutputFormats[] fmts = OutputFormats.values();
			ALL_EXTS = new String[fmts.length];
			for (int i = 0; i < fmts.length; i++) {
				ALL_EXTS[i] = fmts[i].getExt();
			}
		}
	}

	/**
	 * Starts from all of the sample's keywords and strips those describing the old parameter
	 * layout, data offsets and compensation, keeping $PROJ and $PnS stain names for parameters
	 * that still exist; removals are collected and applied after the loop rather than during
	 * iteration over the children.
	 */
	private SElement getKeywordsElement(Sample samp, SElement parameters) {
		int prev_p = samp.getInt("$PAR");
		SElement keywordsSE = samp.keywordListToElement();
		List<SElement> keypremoved = new ArrayList<>();
		List<String> reservedKeywords = Arrays.asList(new String[] { "$FIL",
				"$TOT", "$PAR", "$BYTEORD", "$DATATYPE", "$BEGINDATA",
				"$ENDDATA" });
		String[] compkeywords = new String[] { "$COMP", "$SPILL", "SPILL",
				"$SPILLOVER" };
		List<String> newPar_Keywords = new ArrayList<>();
		for (int i = 0; i < compkeywords.length; i++) {
			newPar_Keywords.add(compkeywords[i]);
		}
		for (SElement keywordSE : (List<SElement>) (List) keywordsSE.getChildren("Keyword")) {
			String key = keywordSE.getString("name");

			// Example: "$P3N" and "$TOT" are removed, while "$P3S" and "$PROJ" pass this test.
			if ((key.startsWith("$P") && !"$PROJ".equals(key)
					&& !key.endsWith("S"))
					|| (isFSC3() && "$COMP".equals(key))
					|| reservedKeywords.contains(key)) {
				keypremoved.add(keywordSE);
			} else if (newPar_Keywords.contains(key)) {
				keypremoved.add(keywordSE);
			} else if ((key.contains("$P1S") && key.contains("$P2S"))) {
				keypremoved.add(keywordSE);
			} else if (key.startsWith("$P") && key.endsWith("S")) {
				// "$P12S" yields 12, which is removed when above the sample's $PAR count or when
				// its value is empty; a non-numeric middle leaves the keyword in place.
				String keyolder = key.substring(2);
				keyolder = keyolder.substring(0, keyolder.length() - 1);
				try {
					int p_num = Integer.parseInt(keyolder);
					if (p_num > prev_p
							|| (keywordSE.getString("value").isEmpty())
							|| (key.contains("$P1S") && key.contains("$P2S"))) {
						keypremoved.add(keywordSE);
					}

				} catch (NumberFormatException e) {

				}

			}

		}
		// insert an updated $SPILLOVER keyword, only when sample was compensated;
		if (samp.isCompensated()) {
			SElement newPar_SE = new SElement("Keyword");
			keywordsSE.addContent(newPar_SE);
			newPar_SE.setString("name", "$SPILLOVER");
			newPar_SE.setString("value", samp.getCompensationMatrix().getSpilloverString());
		}

		for (SElement se : keypremoved) {
			keywordsSE.removeContent(se);
		}

		if (fExtraSampleKeywords != null && fExtraSampleKeywords.size() > 0) {
			for (SElement se : fExtraSampleKeywords) {
				keywordsSE.addContent(se);
			}
		}
		return keywordsSE;
	}
}
