/*
 * Holds the settings for exporting or concatenating the events of a workspace's chosen population
 * nodes, and derives output file names, file counts, parameter name sets and extra keyword-based
 * parameter ranges from them. A model starts from defaults (preferences plus the node model) or
 * from XML in the layout that getElement writes. The copy constructor shares its collections with
 * the source. File names pass from keywords through makeExportFileName or makeConcatenateFileName
 * into buildFileName, which adds the prefix, suffix and format extension and strips illegal
 * characters. A replaceable filter limits which parameter names and parameter modes are offered,
 * and setFilter recomputes the stored names through it.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.ParameterComparator;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.ParameterNameComparator;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class ExportModel {
	/**
	 * Pseudo-keyword that file naming replaces with a population path name instead of a sample
	 * keyword value; getKeysUnion always adds it so it can be chosen.
	 */
	public static final String FJ_LAST_UNIQUE_POP_NAME = "FJ_LAST_UNIQUE_POP_NAME";
	/**
	 * Removed case-insensitively from built file names before the format extension is appended, so
	 * a body value like "Tube1.FCS" contributes only "Tube1".
	 */
	public static final String[] INPUT_FILE_EXTENSIONS = { ".fcs", ".lmd" };
	/**
	 * Fixed-size list from Arrays.asList, returned as-is by getFileNamingBodyKeywords in DEFAULT
	 * mode, so callers of that getter cannot add or remove entries.
	 */
	public static final List<String> DEFAULT_BODY_KEYWORDS = Arrays.asList(new String[] { "$FIL", FJ_LAST_UNIQUE_POP_NAME });
	public static final DictKey NO_KEYWORDS_CHOSEN = new DictKey("export.model.nokeywordschosen");
	public static final FormatKey NUM_KEYWORDS_CHOSEN = new FormatKey("export.model.numkeywordschosen");
	public static final ErrorKey DESTINATION_LOAD_ERROR = new ErrorKey("export.model.destinationloaderror");

	// keyword scale mapping (for additional params)
	private Map<String, Map<String, Double>> fKeywordValuesMap = new HashMap<String, Map<String, Double>>();

	/**
	 * Default filter that accepts every name and every parameter mode, so nothing is hidden until
	 * setFilter installs another.
	 */
	public static class NONEFiltered implements IExportModelFilter {

		@Override
		public boolean accept(String paramName) {
			return true;
		}

		@Override
		public boolean accept(ExportParameters exportParamsMode) {
			return true;
		}

	}

	/**
	 * setFilter rejects null, so this field is never null and getParameterNames and
	 * getAllParameters can call it directly.
	 */
	private IExportModelFilter filter = new NONEFiltered();

	/**
	 * Two overloads: one screens individual parameter names, the other screens whole
	 * parameter-selection modes.
	 */
	public static interface IExportModelFilter {
		/**
		 * Decides whether or not to show a keyword parameters option
		 * 
		 * @param keyword
		 * @return true to show an option to add the param
		 */
		public boolean accept(String keyword);

		/**
		 * Decides whether or not to show an export parameters option
		 * 
		 * @param exportParamsMode
		 * @return true to show an option to add that param for export
		 */
		public boolean accept(ExportParameters exportParamsMode);
	}

	private Workspace workspace;

	/**
	 * Source of the population nodes that every count, name and parameter query iterates.
	 */
	private ExportNodeModel nodeModel; // model with list of reference nodes &
										// samples
	private ExportMode exportMode; // behavior: export vs. concatenate
	private ExportFormat exportFormat; // file format: FCS3, CSV_SCALE,
										// CSV_CHANNEL
	private FJFileRef destination; // where to save the files
	private boolean includeAllKeywords; // include all keywords
	private boolean includeHeader;
	/**
	 * Set by resetIncludedEventsToMin to the smallest population count unless set explicitly or
	 * read from XML.
	 */
	private int numIncludedEvents; // number of events to include
	/**
	 * Stored as a sorted set through setParameterNames; it is read as the chosen names only in
	 * CUSTOM mode of getParameterNames.
	 */
	private Set<String> parameterNames; // param names to include
	private String exportFilePrefix; // file name prefix in export mode
	private String concatFilePrefix; // file name prefix in concatenate mode
	/**
	 * Consulted only when fileNamingBodyParameter is CUSTOM; in DEFAULT mode the constant list is
	 * used and this list is kept but ignored.
	 */
	private List<String> fileNamingBodyKeywords; // keywords to use for
													// automatic file naming
													// before adding counter
	private String fileSuffix; // string to append at end of filename
	/**
	 * Keywords whose per-sample values become extra parameters, numbered through getValueForKey.
	 */
	private List<String> additionalParameters; // keywords to add as extra
												// parameters
	private boolean spreadDistribution; // spread distribution across additional
										// keywords
	private int concatenateEveryNValue;
	/**
	 * Null after initializeToDefaults; read only by the CONCATENATE_EQUAL_KEYWORD_VALUES branch of
	 * getOutputFileCount.
	 */
	private String concatenateEqualKeyword; // combine equal values of this
											// keyword
	private String separator; // separator between keywords for automatic file
								// naming and displays

	private EventCountParameter eventCountParameter;
	/**
	 * Selects which name set getParameterNames builds and which mode setFilter may replace.
	 */
	private ExportParameters exportParameters;
	private HeaderParameter headerParameter;

	private FileNamingBodyParameter fileNamingBodyParameter; // default or custom
																// keywords for
																// file naming

	private GroupConcatenationParameter groupConcatenationParameter;

	/**
	 * workspace and nodeModel must be assigned before initializeToDefaults, which reads
	 * preferences and node counts from them.
	 */
	public ExportModel(Workspace workspace, ExportNodeModel nodeModel) {
		this.workspace = workspace;
		this.nodeModel = nodeModel;
		initializeToDefaults();
	}

	/**
	 * Reads the element and attribute names that getElement writes; the enum valueOf calls throw
	 * IllegalArgumentException for a name that matches no constant.
	 */
	public ExportModel(Workspace workspace, SElement xml) {
		this.workspace = workspace;

		// XML -> nodeModel
		SElement xmlNodeModel = xml.getChild("ExportNodeModel");
		// Built first so later steps can rely on the nodes, although only initializeToDefaults
		// needs them.
		nodeModel = ExportNodeModel.makeNodeModel(workspace, xmlNodeModel);

		// XML -> data members
		exportMode = ExportMode.valueOf(xml.getString("ExportMode"));
		exportFormat = ExportFormat.valueOf(xml.getString("ExportFormat"));
		// If the stored destination cannot be turned into a file reference, the user is notified
		// and the last export directory from preferences is used instead.
		try {
			destination = FJFileRefFactory.make(xml.getString("Destination"));
		} catch (IOException e) {
			SDialogs.notify(DESTINATION_LOAD_ERROR);
			destination = workspace.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
		}
		includeHeader = xml.getBool("IncludeHeader");
		includeAllKeywords = xml.getBool("IncludeAllKeywords");
		headerParameter = HeaderParameter.valueOf(xml.getString("HeaderParameter"));
		eventCountParameter = EventCountParameter.valueOf(xml.getString("EventCountParameter"));
		numIncludedEvents = xml.getInt("NumIncludedEvents");
		exportParameters = ExportParameters.valueOf(xml.getString("ExportParameters"));
		exportFilePrefix = xml.getString("ExportFilePrefix");
		concatFilePrefix = xml.getString("ConcatFilePrefix");
		fileNamingBodyParameter = FileNamingBodyParameter.valueOf(xml.getString("FileNamingBodyParameter"));
		fileSuffix = xml.getString("FileSuffix");
		spreadDistribution = xml.getBool("SpreadDistribution");
		groupConcatenationParameter = GroupConcatenationParameter.valueOf(xml.getString("GroupConcatenationParameter"));
		concatenateEveryNValue = xml.getInt("ConcatenateEveryNValue");
		concatenateEqualKeyword = xml.getString("ConcatenateEqualKeyword");
		separator = xml.getString("Separator");

		// XML -> param names
		parameterNames = new TreeSet<String>();
		// Raw double cast so the untyped child list can be iterated as SElement.
		List<SElement> elems = (List<SElement>) (List) xml.getChildren("ParameterName");
		for (SElement elem : elems) {
			String name = elem.getString("name");
			// Entries with an empty name are skipped rather than stored.
			if (!StringUtil.isEmpty(name)) {
				parameterNames.add(name);
			}
		}

		// XML -> additional parameters
		additionalParameters = new ArrayList<String>();
		elems = (List<SElement>) (List) xml.getChildren("AdditionalParameter");
		for (SElement elem : elems) {
			String name = elem.getString("name");
			if (!StringUtil.isEmpty(name)) {
				additionalParameters.add(name);
			}
		}

		// XML -> keywords
		fileNamingBodyKeywords = new ArrayList<String>();
		elems = (List<SElement>) (List) xml.getChildren("FileNamingBodyKeyword");
		for (SElement elem : elems) {
			String name = elem.getString("name");
			if (!StringUtil.isEmpty(name)) {
				fileNamingBodyKeywords.add(name);
			}
		}
	}

	/**
	 * Shallow copy: parameterNames, fileNamingBodyKeywords and additionalParameters are the same
	 * objects as in the source, so clearAdditionalParameters on one also clears the other. The
	 * keyword value mapping is not copied and starts empty.
	 */
	public ExportModel(ExportModel other) {
		workspace = other.workspace;
		nodeModel = other.nodeModel;
		exportMode = other.exportMode;
		exportFormat = other.exportFormat;
		destination = other.destination;
		includeHeader = other.includeHeader;
		includeAllKeywords = other.includeAllKeywords;
		headerParameter = other.headerParameter;
		eventCountParameter = other.eventCountParameter;
		numIncludedEvents = other.numIncludedEvents;
		exportParameters = other.exportParameters;
		parameterNames = other.parameterNames;
		exportFilePrefix = other.exportFilePrefix;
		concatFilePrefix = other.concatFilePrefix;
		fileNamingBodyParameter = other.fileNamingBodyParameter;
		fileNamingBodyKeywords = other.fileNamingBodyKeywords;
		fileSuffix = other.fileSuffix;
		additionalParameters = other.additionalParameters;
		spreadDistribution = other.spreadDistribution;
		groupConcatenationParameter = other.groupConcatenationParameter;
		concatenateEveryNValue = other.concatenateEveryNValue;
		concatenateEqualKeyword = other.concatenateEqualKeyword;
		separator = other.separator;
		filter = other.filter;
	}

	public ExportModel clone() {
		return new ExportModel(this);
	}

	/**
	 * Set all values to defaults.
	 */
	public void initializeToDefaults() {
		exportMode = ExportMode.EXPORT;
		exportFormat = ExportFormat.FCS3;
		destination = workspace.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
		includeHeader = true;
		includeAllKeywords = false;
		headerParameter = HeaderParameter.STAIN;
		eventCountParameter = EventCountParameter.ALL;
		resetIncludedEventsToMin();
		exportParameters = ExportParameters.ALL_UNCOMPENSATED;
		setParameterNames(getParameterNames());
		exportFilePrefix = "export";
		concatFilePrefix = "concat";
		fileNamingBodyParameter = FileNamingBodyParameter.DEFAULT;
		fileNamingBodyKeywords = new ArrayList<String>();
		fileNamingBodyKeywords.addAll(DEFAULT_BODY_KEYWORDS);
		fileSuffix = "";
		additionalParameters = new ArrayList<String>();
		spreadDistribution = (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFJML.Formats.clusterConcatenationParameter);
		groupConcatenationParameter = GroupConcatenationParameter.CONCATENATE_ALL;
		// Dividing the node count by itself later gives exactly one concatenated file.
		concatenateEveryNValue = getNodeModel().size();
		concatenateEqualKeyword = null;
		separator = "_";
	}

	/**
	 * Reset the number of events chosen to include to the minimum event count
	 * of all groups.
	 * 
	 * @return The new number of events included.
	 */
	public int resetIncludedEventsToMin() {
		numIncludedEvents = Integer.MAX_VALUE;
		for (PopNode g : NodeReference.getPopNodes(nodeModel.getNodeReferences())) {
			if (g.getCount() < numIncludedEvents) {
				numIncludedEvents = g.getCount();
			}
		}
		return numIncludedEvents;
	}

	/**
	 * Get the number of output files to be generated by the current settings.
	 */
	public int getOutputFileCount() {
		ExportMode eMode = getExportMode();
		int nodeCount = getNodeModel().size();
		if (eMode.equals(ExportMode.EXPORT)) {
			return nodeCount;
		} else if (eMode.equals(ExportMode.CONCATENATE)) {
			switch (getGroupConcatenationParameter()) {
			case CONCATENATE_ALL:
				return 1;
			case CONCATENATE_EVERY_N:
				// Division is done in double so it rounds up: 10 nodes with N = 3 gives ceil(3.33)
				// = 4 files.
				return (int) Math.ceil(nodeCount / (double) concatenateEveryNValue);
			case CONCATENATE_EQUAL_KEYWORD_VALUES:
				// get list of values of the selected keyword
				Set<String> distinctVals = new HashSet<String>();
				for (PopNode node : nodeModel.getPopNodes()) {
					String val = node.getSample().get(getConcatenateEqualKeyword());
					distinctVals.add(val);
				}
				return distinctVals.size();
			}
		}
		return 0;
	}

	/**
	 * Merges all parameters from all nodes together.
	 */
	public Set<GParameter> getAllParameters() {
		TreeSet<GParameter> result = new TreeSet<GParameter>(new ParameterComparator());
		for (PopNode node : nodeModel.getPopNodes()) {
			result.addAll(
					node.getSample().getAllParameters().stream().filter(x -> filter.accept(x.getName())).collect(Collectors.toList()));
		}
		return result;
	}

	/**
	 * Time parameter plus uncompensated fluorescent names from every sample, de-duplicated and
	 * ordered by ParameterNameComparator. Scatter names are not included here; getParameterNames
	 * adds them separately.
	 */
	public TreeSet<String> getUncompedParameterNames() {
		TreeSet<String> result = new TreeSet<String>(new ParameterNameComparator());
		for (PopNode node : nodeModel.getPopNodes()) {
			Sample sample = node.getSample();
			if (sample.getTimeParameter() != null) {
				result.add(sample.getTimeParameter().getName());
			}
			result.addAll(sample.getFluorescentParametersUncomped().getParameterNameList());
		}
		return result;
	}

	/**
	 * Same merge as the uncompensated variant, but takes each sample's compensated parameter
	 * names.
	 */
	public TreeSet<String> getCompedParameterNames() {
		TreeSet<String> result = new TreeSet<String>(new ParameterNameComparator());
		for (PopNode node : nodeModel.getPopNodes()) {
			Sample sample = node.getSample();
			if (sample.getTimeParameter() != null) {
				result.add(sample.getTimeParameter().getName());
			}
			result.addAll(sample.getCompensatedParameters().getParameterNameList());
		}
		return result;
	}

	public TreeSet<String> getScatterParameterNames() {
		TreeSet<String> result = new TreeSet<String>(new ParameterNameComparator());
		for (PopNode node : nodeModel.getPopNodes()) {
			Sample sample = node.getSample();
			result.addAll(sample.getScatterParameters().getParameterNameList());
		}
		return result;
	}

	/**
	 * Joins the destination's local path with the name built from the current separator and body
	 * keywords.
	 */
	public String makeExportFileName(PopNode node) {
		String filePath = getDestination().getLocalFilepath();
		String fileName = makeExportFileName(node, getSeparator(), getFileNamingBodyKeywords());
		return FileUtil.concat(new String[] { filePath, fileName });
	}

	/**
	 * A null node gives an empty body, so only prefix, suffix and extension remain. An empty value
	 * adds nothing, but a later non-empty value still gets a separator in front. With $FIL
	 * "T1.fcs" and pop name "CD4", the body is "T1.fcs_CD4".
	 */
	private String makeExportFileName(PopNode node, String separator, List<String> keywords) {
		StringBuilder buf = new StringBuilder();
		if (node != null) {
			for (int i = 0; i < keywords.size(); i++) {
				String keys = keywords.get(i);
				String val = "";
				// The pseudo-keyword is resolved from the population hierarchy; all other keywords
				// are looked up on the sample.
				if (FJ_LAST_UNIQUE_POP_NAME.equals(keys)) {
					val = findLastUniquePopName(node, keywords);
				} else {
					val = node.getSample().getKey(keys);
				}
				if (!StringUtil.isEmpty(val)) {
					if (i > 0) {
						buf.append(getSeparator());
					}
				}
				buf.append(val);
			}
		}

		return buildFileName(buf.toString(), separator);
	}

	/**
	 * Concatenated files are named by a zero-padded counter rather than by keyword values.
	 */
	public String makeConcatenateFileName(int fileNum) {
		String filePath = getDestination().getLocalFilepath();
		String fileName = makeConcatenateFileName(getSeparator(), fileNum);
		return FileUtil.concat(new String[] { filePath, fileName });
	}

	/**
	 * Returns the counter's string value.
	 * 
	 * @param separator
	 *            single-character string (e.g. "_")
	 * @param num
	 *            an int
	 * @return string the calculated value of the counter
	 */
	public String getCounterString(String separator, int num) {
		return StringUtil.lpad(num + "", "0", String.valueOf(getOutputFileCount()).length());
	}

	private String makeConcatenateFileName(String separator, int fileNum) {
		return buildFileName(getCounterString(separator, fileNum), separator);
	}

	/**
	 * Prefix follows the current export mode. The three parts are combined by
	 * StringUtil.ensureSeparator, input extensions are removed, the format extension is added, and
	 * the characters / ? < > \ * | " : are stripped from the whole name.
	 */
	private String buildFileName(String body, String separator) {
		String pre = getFilePrefix();
		String suf = getFileSuffix();
		String result = StringUtil.ensureSeparator(separator, new String[] { pre, body, suf });
		for (String toReplace : INPUT_FILE_EXTENSIONS) {
			// The backslash makes the leading dot literal and (?i) ignores case; every occurrence
			// is removed, not only a trailing one.
			result = result.replaceAll("(?i)\\" + toReplace, "");
		}
		return StringUtil.stripChars(result + getExportFormat().getPrimaryExtension(), "/?<>\\*|\":");
	}

	/**
	 * Concatenate mode previews file number 1, since the node and keywords do not affect its name.
	 */
	private String makeFileNamePreviewText(PopNode node, String separator, List<String> keywords) {
		switch (getExportMode()) {
		case EXPORT:
			return makeExportFileName(node, separator, keywords);
		case CONCATENATE:
			return makeConcatenateFileName(separator, 1);
		}
		return "";
	}

	public String getPatternPreviewText(Component comp, int max) {
		return getPatternPreviewText(comp, max, getSeparator(), getFileNamingBodyKeywords());
	}

	/**
	 * Shows the keyword names themselves joined by the separator, not their values.
	 */
	public String getPatternPreviewText(Component comp, int max, String separator, List<String> keywords) {
		String text = StringUtil.join(separator, keywords);
		return getPreviewText(comp, max, text);
	}

	public String getFileNamePreviewText(Component comp, int max) {
		return getFileNamePreviewText(comp, max, getSeparator(), getFileNamingBodyKeywords());
	}

	/**
	 * Builds the name for the first population node so the user sees a real example.
	 */
	public String getFileNamePreviewText(Component comp, int max, String separator, List<String> keywords) {
		String text = makeFileNamePreviewText((PopNode) ArrayUtil.first(getPopNodes()), separator, keywords);
		return getPreviewText(comp, max, text);
	}

	/**
	 * Returns the text unchanged if it is narrower than max. Otherwise it drops three characters
	 * at a time until the width no longer exceeds max, then appends "...".
	 */
	public String getPreviewText(Component comp, int max, String text) {
		if (comp.getFontMetrics(comp.getFont()).stringWidth(text) < max) {
			return text;
		}
		String result = text;
		// First, shorten it three characters at a time until it fits
		while (comp.getFontMetrics(comp.getFont()).stringWidth(result) > max) {
			result = result.substring(0, result.length() - 3);
		}
		// Second, add the ellipsis
		result += "...";
		return result;
	}
	
	/** 
	 * Creates a reverse-order list of pop names, including the input node's name.
	 * If based on a sample node and sample name/FIL is included in the keywords, 
	 * returns a blank string.
	 */
	public String findLastUniquePopName(PopNode node, List<String> keywords) {
		ArrayList<String> stack = new ArrayList<String>();
		stack.add(node.getName());
		// find the next level of unique pop name, if needed
		List<PopNode> allPops = node.getSample().getSampleNode().getAllGates();
		for (PopNode n : allPops) {
			if (n != node) {
				// Matching compares concatenated text without separators, so "CD4" collected from
				// node "CD4" matches any gate whose joined path ends in "CD4".
				if (StringUtil.join("", n.getPath()).endsWith(StringUtil.join("", stack))) {
					// A node without a parent has no ancestor to add, so the scan stops at the
					// first match.
					if (node.getParent() == null) {
						break;
					}
					// Removes the collected names from the node's path; the remaining path, joined
					// with "/", finds the ancestor whose name is added next.
					List<String> newStack = node.getPath();
					for (String pop : stack) {
						newStack.remove(newStack.lastIndexOf(pop));
					}
					stack.add(node.getSample().getSampleNode().findAnalysisNodeDeep(StringUtil.join("/", newStack)).getName());
				}
			}
		}
		// stick the list together
		StringBuilder buf = new StringBuilder();
		Collections.reverse(stack);
		Iterator<String> iter = stack.iterator();
		while (iter.hasNext()) {
			buf.append(iter.next());
			if (iter.hasNext()) {
				buf.append(separator);
			}
		}
		String ret = buf.toString();
		// zero out pop name if it's a sample node and user asked for FIL
		if (keywords.contains("$FIL") && node instanceof SampleNode) {
			ret = "";
		}
		return ret;
	}

	/**
	 * Clears the list in place, which also affects any copy or caller list sharing it.
	 */
	public void clearAdditionalParameters() {
		additionalParameters.clear();
	}

	/**
	 * Shows a placeholder when no keywords are chosen, else the names joined with " + ". If that
	 * is wider than max, it switches to a formatted count.
	 */
	public String getAdditionalParametersPreview(Component comp, int max) {
		StringBuilder buf = new StringBuilder();
		if (getAdditionalParameters().size() < 1) {
			buf.append("<");
			buf.append(NO_KEYWORDS_CHOSEN.lookup());
			buf.append(">");
		} else {
			Iterator<String> iter = getAdditionalParameters().iterator();
			while (iter.hasNext()) {
				buf.append((String) iter.next());
				if (iter.hasNext()) {
					buf.append(" + ");
				}
			}
		}
		String text = buf.toString();
		if (comp.getFontMetrics(comp.getFont()).stringWidth(text) > max) {
			text = StringUtil.format(NUM_KEYWORDS_CHOSEN, getAdditionalParameters().size());
		}
		return text;
	}

	/**
	 * Merges all keywords from all nodes together.
	 */
	public TreeSet<String> getKeysUnion() {
		TreeSet<String> allKeywords = new TreeSet<String>();
		for (PopNode pop : nodeModel.getPopNodes()) {
			allKeywords.addAll(pop.getSample().getKeys());
		}
		allKeywords.add(FJ_LAST_UNIQUE_POP_NAME);
		return allKeywords;
	}

	/**
	 * Element and attribute names here must match those the XML constructor reads, or a saved
	 * model cannot be reloaded.
	 */
	public SElement getElement() {
		SElement elt = new SElement("ExportModel");
		elt.addContent(nodeModel.getElement());
		elt.setString("ExportMode", exportMode.toString());
		elt.setString("ExportFormat", exportFormat.toString());
		elt.setString("Destination", destination.getLocalFilepath());
		elt.setBool("IncludeHeader", includeHeader);
		elt.setBool("IncludeAllKeywords", includeAllKeywords);
		elt.setString("HeaderParameter", headerParameter.toString());
		elt.setString("EventCountParameter", eventCountParameter.toString());
		elt.setInt("NumIncludedEvents", numIncludedEvents);
		elt.setString("ExportParameters", exportParameters.toString());
		elt.setString("ExportFilePrefix", exportFilePrefix);
		elt.setString("ConcatFilePrefix", concatFilePrefix);
		elt.setString("FileNamingBodyParameter", fileNamingBodyParameter.toString());
		elt.setString("FileSuffix", fileSuffix);
		elt.setBool("SpreadDistribution", spreadDistribution);
		elt.setString("GroupConcatenationParameter", groupConcatenationParameter.toString());
		elt.setInt("ConcatenateEveryNValue", concatenateEveryNValue);
		elt.setString("ConcatenateEqualKeyword", concatenateEqualKeyword);
		elt.setString("Separator", separator);
		for (String elt1 : parameterNames) {
			SElement elt2 = new SElement("ParameterName");
			elt2.setString("name", elt1);
			elt.addContent(elt2);
		}
		for (String elt1 : additionalParameters) {
			SElement elt2 = new SElement("AdditionalParameter");
			elt2.setString("name", elt1);
			elt.addContent(elt2);
		}
		for (String elt1 : fileNamingBodyKeywords) {
			SElement elt2 = new SElement("FileNamingBodyKeyword");
			elt2.setString("name", elt1);
			elt.addContent(elt2);
		}
		return elt;
	}

	public ExportMode getExportMode() {
		return exportMode;
	}

	public void setExportMode(ExportMode exportMode) {
		this.exportMode = exportMode;
	}

	public ExportNodeModel getNodeModel() {
		return nodeModel;
	}

	public List<PopNode> getPopNodes() {
		return nodeModel.getPopNodes();
	}

	public void setNodeModel(ExportNodeModel nodeModel) {
		this.nodeModel = nodeModel;
	}

	public ExportFormat getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(ExportFormat exportFormat) {
		this.exportFormat = exportFormat;
	}

	public FJFileRef getDestination() {
		return destination;
	}

	public void setDestination(FJFileRef destination) {
		this.destination = destination;
	}

	public boolean isIncludeAllKeywords() {
		return includeAllKeywords;
	}

	public void setIncludeAllKeywords(boolean includeAllKeywords) {
		this.includeAllKeywords = includeAllKeywords;
	}

	public boolean isIncludeHeader() {
		return includeHeader;
	}

	public void setIncludeHeader(boolean includeHeader) {
		this.includeHeader = includeHeader;
	}

	public HeaderParameter getHeaderParameter() {
		return headerParameter;
	}

	public void setHeaderParameter(HeaderParameter headerParameter) {
		this.headerParameter = headerParameter;
	}

	public int getNumIncludedEvents() {
		return numIncludedEvents;
	}

	public void setNumIncludedEvents(int numIncludedEvents) {
		this.numIncludedEvents = numIncludedEvents;
	}

	/**
	 * Scatter names come first in insertion order. CUSTOM replaces them with the stored names; the
	 * uncompensated and compensated modes append to them. Names the filter rejects are removed,
	 * and the result is a read-only view.
	 */
	public Set<String> getParameterNames() {
		Set<String> names = new LinkedHashSet<>(getScatterParameterNames());

		switch (getExportParameters()) {
		case CUSTOM:
			names = new LinkedHashSet<>(parameterNames);
			break;

		case ALL_UNCOMPENSATED:
			for (String curName : getUncompedParameterNames()) {
				names.add(curName);
			}
			break;

		case ALL_COMPENSATED:
			for (String curName : getCompedParameterNames()) {
				names.add(curName);
			}
			break;

		default:
			names = new LinkedHashSet<>();
			break;

		}

		names.removeIf(n -> !filter.accept(n));
		return Collections.unmodifiableSet(names);
	}

	/**
	 * Copies into a new set ordered by ParameterNameComparator, so the caller's set is not kept
	 * and the scatter-first order of getParameterNames is not preserved.
	 */
	public void setParameterNames(Set<String> vals) {
		TreeSet<String> sortedVals = new TreeSet<String>(new ParameterNameComparator());
		sortedVals.addAll(vals);
		parameterNames = sortedVals;
	}

	/**
	 * Each mode keeps its own prefix, so switching modes switches which stored prefix file names
	 * use.
	 */
	public String getFilePrefix() {
		// filePrefix stores whatever is for the current export mode
		if (getExportMode() == ExportMode.EXPORT) {
			return exportFilePrefix;
		} else if (getExportMode() == ExportMode.CONCATENATE) {
			return concatFilePrefix;
		}
		return "";
	}

	/**
	 * Writes only the prefix of the current mode; the other mode's prefix is left untouched.
	 */
	public void setFilePrefix(String filePre) {
		// filePrefix stores whatever is for the current export mode
		if (getExportMode() == ExportMode.EXPORT) {
			exportFilePrefix = filePre;
		}
		if (getExportMode() == ExportMode.CONCATENATE) {
			concatFilePrefix = filePre;
		}
	}

	/**
	 * Returns the shared constant in DEFAULT mode; only in CUSTOM mode is the stored list used.
	 */
	public List<String> getFileNamingBodyKeywords() {
		if (FileNamingBodyParameter.DEFAULT == getFileNamingBodyParameter()) {
			return DEFAULT_BODY_KEYWORDS;
		} else {
			return fileNamingBodyKeywords;
		}
	}

	public void setFileNamingBodyKeywords(List<String> fileNamingBodyKeywords) {
		this.fileNamingBodyKeywords = fileNamingBodyKeywords;
	}

	public String getFileSuffix() {
		return fileSuffix;
	}

	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public List<String> getAdditionalParameters() {
		return additionalParameters;
	}

	/**
	 * Stores the caller's list itself, so later clearAdditionalParameters empties the caller's
	 * list too.
	 */
	public void setAdditionalParameters(List<String> additionalParameters) {
		this.additionalParameters = additionalParameters;
	}

	public boolean isSpreadDistribution() {
		return spreadDistribution;
	}

	public void setSpreadDistribution(boolean spreadDistribution) {
		this.spreadDistribution = spreadDistribution;
	}

	public int getConcatenateEveryNValue() {
		return concatenateEveryNValue;
	}

	public void setConcatenateEveryNValue(int concatenateEveryNValue) {
		this.concatenateEveryNValue = concatenateEveryNValue;
	}

	public String getConcatenateEqualKeyword() {
		return concatenateEqualKeyword;
	}

	public void setConcatenateEqualKeyword(String concatenateEqualKeyword) {
		this.concatenateEqualKeyword = concatenateEqualKeyword;
	}

	public EventCountParameter getEventCountParameter() {
		return eventCountParameter;
	}

	public void setEventCountParameter(EventCountParameter eventCountParameter) {
		this.eventCountParameter = eventCountParameter;
	}

	public ExportParameters getExportParameters() {
		return exportParameters;
	}

	public void setExportParameters(ExportParameters exportParameters) {
		this.exportParameters = exportParameters;
	}

	public FileNamingBodyParameter getFileNamingBodyParameter() {
		return fileNamingBodyParameter;
	}

	public void setFileNamingBodyParameter(FileNamingBodyParameter fileNamingBodyParameter) {
		this.fileNamingBodyParameter = fileNamingBodyParameter;
	}

	/**
	 * @return the groupConcatenationParameter
	 */
	public GroupConcatenationParameter getGroupConcatenationParameter() {
		return groupConcatenationParameter;
	}

	/**
	 * @param groupConcatenationParameter
	 *            the groupConcatenationParameter to set
	 */
	public void setGroupConcatenationParameter(GroupConcatenationParameter groupConcatenationParameter) {
		this.groupConcatenationParameter = groupConcatenationParameter;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Get the value for a given key of a node. This sets up a <code>Map</code>
	 * of linked keyword-values to separate values with equal numeric magnitude
	 * between samples.
	 * 
	 * @param keyword
	 *            a <code>String</code> value
	 * @param value
	 *            a <code>String</code> value from fcs tokens
	 * @return a <code>double</code> value from the fcs tokens converted to a
	 *         <code>double</code>
	 */
	public double getValueForKey(String keyword, String value) {

		// check to see if we have an existing mapping for this keyword
		Map<String, Double> m = fKeywordValuesMap.get(keyword);
		// One value map per keyword, created on first use and kept in fKeywordValuesMap;
		// initializeToDefaults does not reset it, so numbers assigned to values stay stable across
		// calls.
		if (m == null) {
			m = new HashMap<String, Double>();
			fKeywordValuesMap.put(keyword, m);
		}
		// look for existing entry
		Double dbl = m.get(value);
		// A value seen before returns its cached number. A new value gets its own number if
		// numeric, else the next ordinal from the map size, then is scaled.
		if (dbl == null) {
			// must create new entry value
			double scale;
			scale = spreadDistribution ? 1000 : 1;
			dbl = ParseUtil.getDouble(value);
			// if the value is not numeric, just increment
			if (Double.isNaN(dbl))
				dbl = m.size() + 1.0;

			// Scale is applied once when an entry is cached, so toggling spreadDistribution
			// afterwards does not rescale values already mapped.
			dbl = scale * dbl;
			m.put(value, dbl);
		}
		// else return the existing value
		return dbl;
	}

	/**
	 * Build a list of keywords for additional paramters when concatenating and
	 * spreading the distribution.
	 * 
	 * @return List containing Keyword objects
	 */
	public List<Keyword> getAdditionalParametersDisplayKeywords(Collection<Sample> samples, ParameterList params) {
		// Parameter numbers start from params.size(). For 10 parameters and 3 samples, the sample
		// entry is $P10D "LIN,0,4" and the first additional keyword becomes $P12D.
		KeywordList list = new KeywordList();

		// start with the number of parameters
		int num = params.size();

		// A sample-range keyword is emitted only when more than one sample is concatenated.
		if (samples.size() > 1) {
			// add first keyword
			list.add(new Keyword("$P" + num + "D", "LIN,0," + (samples.size() + 1)));
		}

		// With no additional parameter list, only the sample-range keyword, if any, is returned.
		if (additionalParameters == null) {
			return list;
		}
		// now add all the paramters
		num++;

		double scale = spreadDistribution ? 1000 : 1;
		for (String key : additionalParameters) {
			// build the initial value mapping for this keyword
			for (Sample sample : samples) {
				getValueForKey(key, sample.get(key));
			}
			// Both bounds start at 0, so the range always includes 0: values 5000 and 7000 with
			// spreading give "LIN,0.0,8000.0".
			double min = 0.0;
			double max = 0.0;
			for (Sample sample : samples) {
				double dbl = getValueForKey(key, sample.get(key));
				if (dbl < min)
					min = dbl;
				if (dbl > max)
					max = dbl;
			}
			num++;
			// Adding scale to max leaves one full step above the largest mapped value.
			list.add(new Keyword("$P" + num + "D", "LIN," + min + "," + (max + scale)));
		}

		return list;
	}

	/**
	 * Rejects null. The same instance changes nothing. If the current mode is rejected, the first
	 * accepted constant in declaration order is used, and if none is accepted the mode stays.
	 * Stored names are then recomputed through the new filter, so in CUSTOM mode rejected names
	 * are dropped.
	 */
	public void setFilter(IExportModelFilter filter) {
		if (filter == null) {
			throw new IllegalArgumentException();
		}

		if (this.filter == filter) {
			return;
		}

		this.filter = filter;

		if (!this.filter.accept(exportParameters)) {
			Optional<ExportParameters> params = Arrays.stream(ExportParameters.values()).filter(p -> this.filter.accept(p)).findFirst();
			if (params.isPresent()) {
				exportParameters = params.get();
			}
		}

		setParameterNames(getParameterNames());
	}

	public IExportModelFilter getFilter() {
		return filter;
	}

	/**
	 * Ways to divide up automatically-created files when in Concatenate mode.
	 */
	public enum GroupConcatenationParameter {
		CONCATENATE_ALL, CONCATENATE_EVERY_N, CONCATENATE_EQUAL_KEYWORD_VALUES;
	}

	/**
	 * Ways to make up the body section of the filename for automatic numbering
	 * of files on export and concatenation. (excluding counter)
	 */
	public enum FileNamingBodyParameter {
		DEFAULT, CUSTOM;
	}

	/**
	 * Which events to include.
	 */
	public enum EventCountParameter {
		ALL, NO_MORE_THAN;
	}

	/**
	 * Which parameters to include.
	 */
	public enum ExportParameters {
		ALL_UNCOMPENSATED, ALL_COMPENSATED, CUSTOM;
	}

	/**
	 * Which name to use in the header.
	 */
	public enum HeaderParameter {
		STAIN, PARAMETER, BOTH;
	}

	/**
	 * behavior options: export vs. concatenate.
	 */
	public enum ExportMode implements TextPresentable {
		/**
		 * Each mode carries a dictionary key looked up for display.
		 */
		EXPORT("export.mode.export"), CONCATENATE("export.mode.concatentate");

		private DictKey presentationString;

		private ExportMode(String presentationString) {
			this.presentationString = new DictKey(presentationString);
		}

		@Override
		public String getPresentationString() {
			return presentationString.lookup();
		}

		/**
		 * Matches the constant name exactly and returns null on no match, unlike the valueOf calls
		 * the XML constructor uses, which throw.
		 */
		public ExportMode fromString(String rawString) {
			for (ExportMode mode : values()) {
				if (mode.toString().equals(rawString)) {
					return mode;
				}
			}
			return null;
		}
	}

	/**
	 * file format options: FCS3, CSV_SCALE, CSV_CHANNEL
	 */
	public enum ExportFormat implements TextPresentable {
		/**
		 * Both CSV formats share the ".csv" extension, so generated file names do not tell them
		 * apart.
		 */
		FCS3("export.format.fcs3", ".fcs", "FCS3"), CSV_SCALE("export.format.csvscale", ".csv", "CSV_SCALE"), CSV_CHANNEL(
				"export.format.csvchannel", 
				".csv", "CSV_CHANNEL");

		private DictKey presentationString;
		private String primaryExtension;
		private String feml;

		private ExportFormat(String presentationString, String primaryExtension, String feml) {
			this.presentationString = new DictKey(presentationString);
			this.primaryExtension = primaryExtension;
			this.feml = feml;
		}

		@Override
		public String getPresentationString() {
			return presentationString.lookup();
		}

		public String getPrimaryExtension() {
			return primaryExtension;
		}

		public String toFEML() {
			return feml;
		}

		public ExportFormat fromString(String rawString) {
			for (ExportFormat format : values()) {
				if (format.toString().equals(rawString)) {
					return format;
				}
			}
			return null;
		}

		/**
		 * Both CSV formats count as CSV; FCS3 is the only other constant.
		 */
		public boolean isCSV() {
			return this == CSV_CHANNEL || this == CSV_SCALE;
		}
	}

}
