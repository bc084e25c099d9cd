/*
 * Holds the settings for writing the populations in an ExportNodeModel either one file per
 * population or concatenated into fewer files. The settings are the mode, format, destination,
 * header and keyword flags, event limit, parameter choice and file-naming pattern. A model starts
 * from defaults read from the node model and preferences, or from an SElement in the layout
 * getElement writes, or as a copy that shares its lists. Parameter choices are unions taken over
 * the samples behind the node model's populations. File names join a prefix, a keyword-driven body
 * and a suffix, then add the format's extension. Keyword values are cached as numbers for the
 * ranges of extra parameters, and the state the parameter selector reads is kept alongside.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.ParameterComparator;
import com.zaldaza.fensaza.core.ParameterNameComparator;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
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
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Point;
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
import java.util.Set;
import java.util.TreeSet;

public class ExportModel implements ParameterSelectorModelInterface {
	/**
	 * Pseudo-keyword for the body keyword list. makeExportFileName replaces it with
	 * findLastUniquePopName instead of a sample key, and getKeysUnion always offers it.
	 */
	public static final String FJ_LAST_UNIQUE_POP_NAME = "FJ_LAST_UNIQUE_POP_NAME";
	private Workspace workspace;
	private ExportNodeModel nodeModel;
	private ExportMode exportMode;
	private ExportFormat exportFormat;
	private FJFileRef destination;
	private boolean includeAllKeywords;
	private boolean includeMetadata;
	private boolean includeHeader;
	private boolean includeCellId;
	/**
	 * Set to the smallest population count by resetIncludedEventsToMin, or Integer.MAX_VALUE when
	 * there are no population nodes.
	 */
	private int numIncludedEvents;
	/**
	 * Returned as-is only when exportParameters is CUSTOM. setParameterNames stores a
	 * ParameterComparator-sorted copy, but the XML constructor fills a natural-order TreeSet.
	 */
	private Set<String> parameterNames;
	private String exportFilePrefix;
	private String concatFilePrefix;
	/**
	 * Used only when fileNamingBodyParameter is CUSTOM; in DEFAULT mode getFileNamingBodyKeywords
	 * returns DEFAULT_BODY_KEYWORDS instead.
	 */
	private List<String> fileNamingBodyKeywords;
	private String fileSuffix;
	private List<String> additionalParameters;
	private boolean spreadDistribution;
	/**
	 * Group size for CONCATENATE_EVERY_N; the default is the node count, which yields one output
	 * file.
	 */
	private int concatenateEveryNValue;
	private String concatenateEqualKeyword;
	private EventCountParameter eventCountParameter;
	private ExportParameters exportParameters;
	private FileNamingBodyParameter fileNamingBodyParameter;
	private GroupConcatenationParameter groupConcatenationParameter;
	private HeaderParameter headerParameter;
	private String separator;
	
	/**
	 * Per keyword, maps each raw value string to the number getValueForKey gave it. Filled lazily,
	 * never saved by getElement, and a copy starts with its own empty map.
	 */
	private Map<String, Map<String, Double>> fKeywordValuesMap = new HashMap<String, Map<String, Double>>();

	/**
	 * Decides which parameters and which export-parameters choices the export offers.
	 */
	public static interface IExportModelFilter {
		/**
		 * @return true when the parameter may be exported in the given mode
		 */
		public boolean accept(ExportMode mode, GParameter param);

		/**
		 * @return true to offer that export-parameters choice
		 */
		public boolean accept(ExportParameters exportParamsMode);
	}

	/**
	 * The filter used until setFilter installs another. Every choice is offered. A file written
	 * per population takes any of its parameters; a concatenated file has one set of columns, so
	 * in CONCATENATE mode only a parameter that every exported population's sample has is taken.
	 */
	public static class DefaultFilter implements IExportModelFilter {

		/**
		 * May be null, in which case every non-null parameter is accepted in either mode.
		 */
		private final ExportNodeModel fNodeModel;

		public DefaultFilter(ExportNodeModel nodeModel) {
			fNodeModel = nodeModel;
		}

		@Override
		public boolean accept(ExportMode mode, GParameter param) {
			if (param == null) {
				return false;
			}
			// EXPORT mode needs no cross-sample check, and without a node model there is nothing
			// to check against.
			if (mode != ExportMode.CONCATENATE || fNodeModel == null) {
				return true;
			}
			for (PopNode node : fNodeModel.getPopNodes()) {
				Sample sample = node.getSample();
				// A population with no sample places no constraint; one sample lacking the name
				// rejects it.
				if (sample != null && !sample.getParameterNameList().contains(param.getName())) {
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean accept(ExportParameters exportParamsMode) {
			return true;
		}
	}

	/**
	 * Null until setFilter or getFilter assigns it; the copy constructor shares the same instance.
	 */
	private IExportModelFilter filter;
	
	/**
	 * buildFileName removes these case-insensitively from anywhere in the name, so a "$FIL" value
	 * such as "a.fcs" loses its input extension.
	 */
	public static final String[] INPUT_FILE_EXTENSIONS = {".fcs", ".lmd"};
	/**
	 * Arrays.asList gives a fixed-size list and it is returned directly in DEFAULT mode, so
	 * callers must not add to or remove from what getFileNamingBodyKeywords returns.
	 */
	public static final List<String> DEFAULT_BODY_KEYWORDS = Arrays.asList("$FIL", FJ_LAST_UNIQUE_POP_NAME);
	public static final DictKey NO_KEYWORDS_CHOSEN = new DictKey("export.model.nokeywordschosen");
	public static final FormatKey NUM_KEYWORDS_CHOSEN = new FormatKey("export.model.numkeywordschosen");
	public static final ErrorKey DESTINATION_LOAD_ERROR = new ErrorKey("export.model.destinationloaderror");
	
	/**
	 * nodeModel must be assigned before initializeToDefaults, which reads its population nodes for
	 * the event minimum, parameter list and group size.
	 */
	public ExportModel(Workspace workspace, ExportNodeModel nodeModel) {
		this.workspace = workspace;
		this.nodeModel = nodeModel;
		initializeToDefaults();
	}
	
	/**
	 * Reads the tags getElement writes; each enum valueOf throws IllegalArgumentException for a
	 * stored name that matches no constant.
	 */
	public ExportModel(Workspace workspace, SElement root) {
		this.workspace = workspace;
		//node model
		this.nodeModel = ExportNodeModel.makeNodeModel(workspace, root.getChild("ExportNodeModel"));
		this.exportMode = ExportMode.valueOf(root.getString("ExportMode"));
		this.exportFormat = ExportFormat.valueOf(root.getString("ExportFormat"));
		// A destination that cannot be resolved is reported to the user and replaced by the last
		// export directory from the workspace preferences, so loading continues.
		try {
			this.destination = FJFileRefFactory.make(root.getString("Destination"));
		} catch (IOException e) {
			SDialogs.notify(DESTINATION_LOAD_ERROR);
			this.destination = workspace.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
		}
		this.includeHeader = root.getBool("IncludeHeader");
		this.includeCellId = root.getBool("IncludeCellId");
		this.includeAllKeywords = root.getBool("IncludeAllKeywords");
		this.includeMetadata = root.getBool("IncludeMetadata");
		this.headerParameter = HeaderParameter.valueOf(root.getString("HeaderParameter"));
		this.eventCountParameter = EventCountParameter.valueOf(root.getString("EventCountParameter"));
		this.numIncludedEvents = root.getInt("NumIncludedEvents");
		this.exportParameters = ExportParameters.valueOf(root.getString("ExportParameters"));
		this.exportFilePrefix = root.getString("ExportFilePrefix");
		this.concatFilePrefix = root.getString("ConcatFilePrefix");
		this.fileNamingBodyParameter = FileNamingBodyParameter.valueOf(root.getString("FileNamingBodyParameter"));
		this.fileSuffix = root.getString("FileSuffix");
		this.spreadDistribution = root.getBool("SpreadDistribution");
		this.groupConcatenationParameter = GroupConcatenationParameter.valueOf(root.getString("GroupConcatenationParameter"));
		this.concatenateEveryNValue = root.getInt("ConcatenateEveryNValue");
		this.concatenateEqualKeyword = root.getString("ConcatenateEqualKeyword");
		this.separator = root.getString("Separator");

		// Blank names are skipped here and in the next two loops, so empty entries do not survive
		// a save and reload.
		this.parameterNames = new TreeSet<String>();
		for (SElement paramNameElement : root.getChildren("ParameterName")) {
			String paramName = paramNameElement.getString("name");
			if (!StringUtil.isEmpty(paramName)) {
				parameterNames.add(paramName);
			}
		}
		
		this.additionalParameters = new ArrayList<String>();
		for (SElement paramNameElement : root.getChildren("AdditionalParameter")) {
			String paramName = paramNameElement.getString("name");
			if (!StringUtil.isEmpty(paramName)) {
				additionalParameters.add(paramName);
			}
		}
		
		this.fileNamingBodyKeywords = new ArrayList<String>();
		for (SElement fileNamingKeyword : root.getChildren("FileNamingBodyKeyword")) {
			String keyword = fileNamingKeyword.getString("name");
			if (!StringUtil.isEmpty(keyword)) {
				fileNamingBodyKeywords.add(keyword);
			}
		}
	}
	
	/**
	 * Copies scalar settings, but the parameter-name set, the body keyword list, the additional
	 * parameter list, the node model and the filter are shared by reference. Clearing additional
	 * parameters on one model therefore clears them on the other. The keyword value cache,
	 * gene-set state, offset and selected nodes are not carried over.
	 */
	public ExportModel(ExportModel model) {
		this.workspace = model.workspace;
		this.nodeModel = model.nodeModel;//not cloned
		this.exportMode = model.exportMode;
		this.exportFormat = model.exportFormat;
		this.destination = model.destination;
		this.includeHeader = model.includeHeader;
		this.includeCellId = model.includeCellId;
		this.includeAllKeywords = model.includeAllKeywords;
		this.includeMetadata = model.includeMetadata;
		this.headerParameter = model.headerParameter;
		this.eventCountParameter = model.eventCountParameter;
		this.numIncludedEvents = model.numIncludedEvents;
		this.exportParameters = model.exportParameters;
		this.parameterNames = model.parameterNames;
		this.exportFilePrefix = model.exportFilePrefix;
		this.concatFilePrefix = model.concatFilePrefix;
		this.fileNamingBodyParameter = model.fileNamingBodyParameter;
		this.fileNamingBodyKeywords = model.fileNamingBodyKeywords;
		this.fileSuffix = model.fileSuffix;
		this.additionalParameters = model.additionalParameters;
		this.spreadDistribution = model.spreadDistribution;
		this.groupConcatenationParameter = model.groupConcatenationParameter;
		this.concatenateEveryNValue = model.concatenateEveryNValue;
		this.concatenateEqualKeyword = model.concatenateEqualKeyword;
		this.separator = model.separator;
		this.filter = model.filter;
	}
	
	/**
	 * Goes through the copy constructor, so the result shares the same mutable collections as this
	 * model.
	 */
	@Override
	public ExportModel clone(){
		return new ExportModel(this);
	}
	
	/**
	 * Several defaults depend on the current node model: the event minimum, the scatter-style
	 * parameter set and the group size, which equals the node count.
	 */
	public void initializeToDefaults() {
		exportMode = ExportMode.EXPORT;
		exportFormat = ExportFormat.CSV_PIR_SCALE;
		destination = workspace.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
		includeHeader = true;
		includeCellId = true;
		includeAllKeywords = false;
		includeMetadata = true;
		headerParameter = HeaderParameter.PARAMETER;
		eventCountParameter = EventCountParameter.ALL;
		resetIncludedEventsToMin();
		exportParameters = ExportParameters.ONLY_ANALYTIC;
		parameterNames = getScatterParameterList();
		exportFilePrefix = "export";
		concatFilePrefix = "concat";
		fileNamingBodyParameter = FileNamingBodyParameter.DEFAULT;
		fileNamingBodyKeywords = new ArrayList<String>();
		fileNamingBodyKeywords.addAll(DEFAULT_BODY_KEYWORDS);
		fileSuffix = "";
		additionalParameters = new ArrayList<String>();
		// Read from the global preferences rather than the workspace preferences used for the
		// destination.
		spreadDistribution =  (Boolean)FJPrefs.getPrefs().get((BaseDescriptor)PrefsFJML.Formats.clusterConcatenationParameter);
		groupConcatenationParameter = GroupConcatenationParameter.CONCATENATE_ALL;
		concatenateEveryNValue = getNodeModel().size();
		concatenateEqualKeyword = null;
		separator = "_";
	}
	
	/**
	 * Keeps the smallest count across population nodes and stores it as well as returning it. With
	 * counts 500, 1200 and 800 the result is 500; with no nodes it stays Integer.MAX_VALUE.
	 */
	public int resetIncludedEventsToMin() {
		numIncludedEvents = Integer.MAX_VALUE;
		for (PopNode pn : NodeReference.getPopNodes(nodeModel.getNodeReferences())) {
			if (pn.getCount() < numIncludedEvents) {
				numIncludedEvents = pn.getCount();
			}
		}
		return numIncludedEvents;
	}
	
	//calculate the number of output files based on the export settings
	public int getOutputFileCount() {
		// EXPORT writes one file per node. For CONCATENATE_EVERY_N with 7 nodes and N = 3, ceil(7
		// / 3.0) = 3 files.
		ExportMode exportMode = getExportMode();
		int sizeNode = getNodeModel().size();
		if (exportMode.equals(ExportMode.EXPORT)) {
			return sizeNode;
		} else if (exportMode.equals(ExportMode.CONCATENATE)) {
			switch (getGroupConcatenationParameter()) {
			case CONCATENATE_ALL:
				return 1;
			case CONCATENATE_EVERY_N:
				return (int)Math.ceil((double)sizeNode / (double)concatenateEveryNValue);
			case CONCATENATE_EQUAL_KEYWORD_VALUES:
				// One file per distinct value of the chosen keyword across the samples; samples
				// whose value is null form one group of their own in the HashSet.
				Set<String> keywordSet = new HashSet<String>();
				for (PopNode node : nodeModel.getPopNodes()) {
					keywordSet.add(node.getSample().get(getConcatenateEqualKeyword()));
				}
				return keywordSet.size();
			}
		} 
		return 0;
	}
	
	/**
	 * Sorted union of every sample's parameter names; names the comparator treats as equal appear
	 * once.
	 */
	public TreeSet<String> getAllParameterList() {
		TreeSet<String> params = new TreeSet<String>(new ParameterComparator()); 
		for (PopNode pn : nodeModel.getPopNodes()) {
			params.addAll(pn.getSample().getParameterNameList());
		}
		return params;
	}
	/**
	 * Samples are collected into a set first because several population nodes can share one
	 * sample. Only CSV samples contribute names, and the result has no order.
	 */
	public Collection<String> getAllGenesParameterList() {
		Collection<String> paramNames = new HashSet<String>();
		Set<Sample> samples = new HashSet<Sample>();
		for (PopNode pn : nodeModel.getPopNodes()) {
			samples.add(pn.getSample());
		}
		for (Sample sample : samples) {
			if (sample.isCSVSample()) {
				CSVSample cs = (CSVSample)sample;
				paramNames.addAll(cs.getAllGenesParameterList());
			}
		}
		return paramNames;
	}
	/**
	 * Same sample deduplication as the gene list; only CSV samples contribute, and the names come
	 * out sorted by ParameterComparator.
	 */
	public Set<String> getAnalyticParameterList() {
		Set<String> params = new TreeSet<String>(new ParameterComparator());
		Set<Sample> samples = new HashSet<Sample>();
		for (PopNode pn : nodeModel.getPopNodes()) {
			samples.add(pn.getSample());
		}
		for (Sample sample : samples) {
			if (sample.isCSVSample()) {
				Collection<GParameter> gparams = ((CSVSample)sample).getAnalyticParameters();
				for (GParameter param : gparams) {
					params.add(param.getName());
				}
			}
		}
		return params;
	}
	
	/**
	 * Unlike the analytic list, derived parameters are taken from every sample, CSV or not.
	 */
	public Set<String> getSyntheticParameterList() {
		Set<String> paramNames = new TreeSet<String>(new ParameterComparator());
		Set<Sample> samples = new HashSet<Sample>();
		for (PopNode pn : nodeModel.getPopNodes()) {
			samples.add(pn.getSample());
		}
		for (Sample sample : samples) {
			Collection<DerivedParameter> dParams = sample.getDerivedParameters();
			for (DerivedParameter dParam : dParams) {
				paramNames.add(dParam.getName());
			}
		}
		return paramNames;
	}
	
	/**
	 * Each sample's time parameter, when present, plus its uncompensated fluorescent names, sorted
	 * by ParameterNameComparator.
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
	 * Same as the uncompensated list, but built from each sample's compensated parameter list.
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

	/**
	 * Union of the names in each sample's getExportParameters list. It is the initial custom
	 * selection and the leading block for the two compensation choices in getParameterNames.
	 */
	public TreeSet<String> getScatterParameterList() {
		TreeSet<String> params = new TreeSet<String>(new ParameterComparator());
		for (PopNode pn : nodeModel.getPopNodes()) {
			params.addAll(pn.getSample().getExportParameters().getParameterNameList());
		}
		return params;
	}
	
	/**
	 * Joins the destination's local path with a name built from the current separator and
	 * effective body keywords.
	 */
	public String makeExportFileName(PopNode node) {
		return FileUtil.concat(new String[] {getDestination().getLocalFilepath(), 
											  makeExportFileName(node, getSeparator(), getFileNamingBodyKeywords())});
	}
	
	/**
	 * With keywords [$FIL, FJ_LAST_UNIQUE_POP_NAME], a "$FIL" value of "a.fcs" and a unique name
	 * of "Lymph", the body is "a.fcs_Lymph" when the separator is "_". A separator is added only
	 * before a non-empty value and only after some text, so empty keywords leave no doubled
	 * separators. A null node gives an empty body.
	 */
	private String makeExportFileName(PopNode node, String separator, List<String> keywords) {
		StringBuilder buff = new StringBuilder();
		
		if (node != null) {
			for (int i = 0; i < keywords.size(); i++) {
				String kw = keywords.get(i);
				String keywordValue = "";
				if (FJ_LAST_UNIQUE_POP_NAME.equals(kw)) {
					keywordValue = findLastUniquePopName(node, keywords);  
				} else {
					keywordValue = node.getSample().getKey(kw);
				}
				if (!StringUtil.isEmpty(keywordValue)) {
					if (i > 0 && !buff.toString().isEmpty()) {
						buff.append(getSeparator());
					}
				}
				if (keywordValue != null) {
					buff.append(keywordValue);
				}
			}
		}
		
		// The body still carries the input extension at this point; buildFileName strips it and
		// adds the prefix, suffix and output extension.
		return buildFileName(buff.toString(), separator);
	}
	
	/**
	 * Full path of the numbered file in a concatenation that writes several files.
	 */
	public String makeConcatenateFileName(int fileNumber) {
		return FileUtil.concat(new String[] {getDestination().getLocalFilepath(), makeConcatenateFileName(getSeparator(), fileNumber)});
	}
	
	/**
	 * Name with an empty body, so only prefix, suffix and extension; used where no counter is
	 * wanted.
	 */
	public String makeConcatenateFileName() {
		return FileUtil.concat(new String[] {getDestination().getLocalFilepath(), buildFileName("", getSeparator())});
	}
	
	// zero-padded file number, as wide as the total output file count
	public String getCounterString(String separator, int fileNumber) {
		// Pads to the digit count of the total file count: with 12 output files, file 3 becomes
		// "03". This recomputes getOutputFileCount on every call, which in equal-keyword mode
		// scans every node.
		return StringUtil.lpad(fileNumber + "", "0", (getOutputFileCount()+"").length());
	}
	
	private String makeConcatenateFileName(String separator, int fileNumber) {
		String counterString = getCounterString(separator, fileNumber);
		return buildFileName(counterString, separator);
	}
	
	/**
	 * Order matters here. Input extensions are stripped before the output extension is appended,
	 * so FCS3's own ".fcs" is not removed. Forbidden characters are stripped last, which also
	 * cleans keyword and population values such as a "/" taken from a gate path.
	 */
	private String buildFileName(String body, String separator) {
		String filePrefix = getFilePrefix();
		String fileSuffix = getFileSuffix();
		
		String name = StringUtil.ensureSeparator(separator, 
				new String[]{ filePrefix, body, fileSuffix });
		
		for (String ext : INPUT_FILE_EXTENSIONS) {
			// The backslash escapes the dot, so only a literal ".fcs" or ".lmd" matches, in any
			// case and at any position.
			name = name.replaceAll("(?i)\\" + ext, "");
		}

		String fileExtension = getExportFormat().getPrimaryExtension();
		name += fileExtension;
		
		name = StringUtil.stripChars(name, "/?<>\\*|\":");
				
		return name;
	}
	
	private String makeFileNamePreviewText(PopNode node, String separator, List<String> keywords) {
		// EXPORT previews the given separator and keywords for one node. CONCATENATE previews file
		// 1 for CONCATENATE_EVERY_N and the counter-free name otherwise.
		switch(getExportMode()) {
			case EXPORT: return makeExportFileName(node, separator, keywords);
			case CONCATENATE: 
				if (getGroupConcatenationParameter() == GroupConcatenationParameter.CONCATENATE_EVERY_N) {
					return makeConcatenateFileName(separator, 1);
				}
				return buildFileName("", separator);
		}
		return "";
	}
	
	/**
	 * Returns a preview of what a file name will look like when using Delimated Keywords setting
	 */
	public String getPatternPreviewText(Component shellComponent, int previewTextWidth) {
		// Shows the keyword names themselves joined by the separator, not their values.
		return getPatternPreviewText(shellComponent, previewTextWidth, getSeparator(), getFileNamingBodyKeywords());
	}
	
	public String getPatternPreviewText(Component shellComponent, int previewTextWidth, String separator, List<String> keywords) {
		return getPreviewText(shellComponent, previewTextWidth, StringUtil.join(separator, keywords));
	}

	/**
	 * Returns a preview of what a file name will look like with Delimated Keywords setting in current state
	 */
	public String getFileNamePreviewText(Component shellComponent, int previewTextWidth) {
		return getFileNamePreviewText(shellComponent, previewTextWidth, getSeparator(), getFileNamingBodyKeywords());
	}

	/**
	 * Previews the name the first population node would get, using the separator and keywords
	 * passed in rather than the stored ones.
	 */
	public String getFileNamePreviewText(Component shellComponent, int previewTextWidth, String separator, List<String> keywords) {
		return getPreviewText(shellComponent, previewTextWidth, 
				makeFileNamePreviewText(ArrayUtil.first(getPopNodes()), separator, keywords));
	}

	public String getPreviewText(Component shellComponent, int previewTextWidth, String previewText) {
		// Text that already fits is returned unchanged, without an ellipsis.
		if (shellComponent.getFontMetrics(shellComponent.getFont()).stringWidth(previewText) < previewTextWidth) {
			return previewText;
		}

		// Trims three characters per pass until the text fits; the "..." is appended after
		// measuring, so it is not counted against the width.
		while (shellComponent.getFontMetrics(shellComponent.getFont()).stringWidth(previewText) > previewTextWidth) {
			previewText = previewText.substring(0, previewText.length() - 3);
		}
		previewText += "...";
		return previewText;
	}

	/**
	 * Starts from the node's own name and, for each other gate in the sample whose joined path
	 * ends with the names gathered so far, adds the next ancestor's name. That ancestor is found
	 * by removing the gathered names from the node's path and looking the rest up. If two gates
	 * end in "CD4", the parent of this one is added, giving e.g. "T cells_CD4". Matching compares
	 * joined strings with no separator, so it is a character suffix test.
	 */
	public String findLastUniquePopName(PopNode node, List<String> keywords) {
		List<String> popNames = new ArrayList<String>();

		// add current node's popname to top
		popNames.add(node.getName());
		for (PopNode currentPop : node.getSample().getSampleNode().getAllGates()) {
			if (currentPop == node) {
				continue;
			}
			if (StringUtil.join("", currentPop.getPath()).endsWith(StringUtil.join("", popNames))) {
				// A node with no parent has no ancestor to add, so the scan stops with the names
				// collected so far.
				if (node.getParent() == null) {
					break;
				}
				List<String> path = node.getPath();
				for (String name : popNames) {
					int index = path.lastIndexOf(name);
					path.remove(index);
				}

				AppNode parentNode = node.getSample().getSampleNode().findAnalysisNodeDeep(StringUtil.join("/", path));
				String parentNodeName = parentNode.getName();
				popNames.add(parentNodeName);
			}
		}
		StringBuilder builder = new StringBuilder();
		// Names were gathered leaf first; reversing gives root-to-leaf order before joining with
		// the model's separator.
		Collections.reverse(popNames);
		for (Iterator<String> iterator = popNames.iterator(); iterator.hasNext();) {
			String string = iterator.next();
			builder.append(string);
			if (iterator.hasNext()) {
				builder.append(separator);
			}
		}
		String lastUniquePopName = builder.toString();
		// A SampleNode yields an empty string whenever "$FIL" is also among the keywords.
		if (keywords.contains("$FIL") && node instanceof SampleNode) {
			lastUniquePopName = "";
		}

		return lastUniquePopName;
	}
	
	public void clearAdditionalParameters() {
		// Clears the list in place, which also empties it for any copy sharing it.
		this.additionalParameters.clear();
	}
	
	/**
	 * Names joined by " + ", or the "no keywords chosen" text in angle brackets when the list is
	 * empty.
	 */
	public String getAdditionalParametersPreview(Component shellComponent, int previewTextWidth) {
		StringBuilder buff = new StringBuilder();
		if (getAdditionalParameters().size() < 1) {
			buff.append("<");
			buff.append(NO_KEYWORDS_CHOSEN.lookup());
			buff.append(">");
		} else {
			for (Iterator<String> it = getAdditionalParameters().iterator(); it.hasNext();) {
				String keyword = it.next();
				buff.append(keyword);
				if (it.hasNext()) {
					buff.append(" + ");
				}
			}
		}
		String previewText = buff.toString();
		
		//if the string is too wide, display the number of parameters chosen instead
		if (shellComponent.getFontMetrics(shellComponent.getFont()).stringWidth(previewText) > previewTextWidth) {
			// When the joined text is wider than the space, only the count of chosen parameters is
			// shown.
			previewText = StringUtil.format(NUM_KEYWORDS_CHOSEN, getAdditionalParameters().size());
		}
		
		return previewText;
	}
	
	/**
	 * Sorted union of all sample keywords, plus the last-unique-population pseudo-keyword.
	 */
	public TreeSet<String> getKeysUnion() {
		TreeSet<String> keys = new TreeSet<String>();
		for (PopNode pn : nodeModel.getPopNodes()) {
			keys.addAll(pn.getSample().getKeys());
		}

		// add special FensaZa Last Unique Population Name as an option as well
		keys.add(FJ_LAST_UNIQUE_POP_NAME);

		return keys;
	}
	
	/**
	 * Mirror of the SElement constructor; tag names must match on both sides. The filter, gene-set
	 * state, offset and keyword value cache are not written.
	 */
	public SElement getElement() {
		SElement root = new SElement("ExportModel");
		root.addContent(nodeModel.getElement());
		root.setString("ExportMode", exportMode.toString());
		root.setString("ExportFormat", exportFormat.toString());
		root.setString("Destination", destination.getLocalFilepath());
		root.setBool("IncludeHeader", includeHeader);
		root.setBool("IncludeCellId", includeCellId);
		root.setBool("IncludeAllKeywords", includeAllKeywords);
		root.setBool("IncludeMetadata", includeMetadata);
		root.setString("HeaderParameter", headerParameter.toString());
		root.setString("EventCountParameter", eventCountParameter.toString());
		root.setInt("NumIncludedEvents", numIncludedEvents);
		root.setString("ExportParameters", exportParameters.toString());
		root.setString("ExportFilePrefix", exportFilePrefix);
		root.setString("ConcatFilePrefix", concatFilePrefix);
		root.setString("FileNamingBodyParameter", fileNamingBodyParameter.toString());
		root.setString("FileSuffix", fileSuffix);
		root.setBool("SpreadDistribution", spreadDistribution);
		root.setString("GroupConcatenationParameter", groupConcatenationParameter.toString());
		root.setInt("ConcatenateEveryNValue", concatenateEveryNValue);
		root.setString("ConcatenateEqualKeyword", concatenateEqualKeyword);
		root.setString("Separator", separator);
		for (String name : parameterNames) {
			SElement paramNameElement = new SElement("ParameterName");
			paramNameElement.setString("name", name);
			root.addContent(paramNameElement);
		}
		for (String additionalParam : additionalParameters) {
			SElement paramNameElement = new SElement("AdditionalParameter");
			paramNameElement.setString("name", additionalParam);
			root.addContent(paramNameElement);
		}
		for (String fileNamingBodyKeyword : fileNamingBodyKeywords) {
			SElement paramNameElement = new SElement("FileNamingBodyKeyword");
			paramNameElement.setString("name", fileNamingBodyKeyword);
			root.addContent(paramNameElement);
		}
		return root;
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
	
	/**
	 * Delegates to the node model; the parameter lists and file names are all built from these
	 * nodes.
	 */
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
	
	public boolean isIncludeMetadata() {
		return includeMetadata;
	}
	
	public void setIncludeMetadata(boolean includeMetadata) {
		this.includeMetadata = includeMetadata;
	}
	
	public boolean isIncludeHeader() {
		return includeHeader;
	}
	
	public void setIncludeHeader(boolean includeHeader) {
		this.includeHeader = includeHeader;
	}
	
	public boolean isIncludeCellId() {
		return includeCellId;
	}
	
	public void setIncludeCellId(boolean includeCellId) {
		this.includeCellId = includeCellId;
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
	
	public Set<String> getParameterNames() {
		// Every non-custom choice starts with the analytic names, and LinkedHashSet keeps them
		// first in insertion order. ONLY_ANALYTIC therefore adds nothing new. ONLY_SYNTHETIC
		// returns analytic plus derived names, and the compensation choices give analytic, then
		// scatter-style, then compensated or uncompensated names.
		Set<String> paramNames = new LinkedHashSet<String>(getAnalyticParameterList());
		switch(getExportParameters()) {
		case ALL_GENES: 
			for (String paramName : getAllGenesParameterList()) {
				paramNames.add(paramName);
			}
			return paramNames;
		case CUSTOM:
			// CUSTOM ignores the analytic names and returns a read-only view backed by the stored
			// set.
			return Collections.unmodifiableSet(parameterNames);
		case ONLY_ANALYTIC: 
			for (String paramName : getAnalyticParameterList()) {
				paramNames.add(paramName);
			}
			return paramNames;
		case ONLY_SYNTHETIC: 
			for (String paramName : getSyntheticParameterList()) {
				paramNames.add(paramName);
			}
			return paramNames;
		case ALL_UNCOMPENSATED:
			// Scatter parameters come first, then the uncompensated fluorescence and time names.
			paramNames.addAll(getScatterParameterList());
			paramNames.addAll(getUncompedParameterNames());
			return paramNames;
		case ALL_COMPENSATED:
			paramNames.addAll(getScatterParameterList());
			paramNames.addAll(getCompedParameterNames());
			return paramNames;
		}
		return new LinkedHashSet<String>();
	}
	
	/**
	 * Stores a sorted copy, so later changes to the argument do not reach the model; a null
	 * argument makes addAll throw NullPointerException.
	 */
	public void setParameterNames(Set<String> parameterNames) {
		TreeSet<String> sorted = new TreeSet<String>(new ParameterComparator());
		sorted.addAll(parameterNames);
		this.parameterNames = sorted;
	}
	
	/**
	 * Each mode keeps its own prefix; setFilePrefix changes only the one for the current mode.
	 */
	public String getFilePrefix() {
		if (getExportMode() == ExportMode.EXPORT) {
			return exportFilePrefix;
		}
		if (getExportMode() == ExportMode.CONCATENATE) {
			return concatFilePrefix;
		}
		
		return "";
	}
	
	public void setFilePrefix(String filePrefix) {
		if (getExportMode() == ExportMode.EXPORT) {
			this.exportFilePrefix = filePrefix;
		}
		if (getExportMode() == ExportMode.CONCATENATE) {
			this.concatFilePrefix = filePrefix;
		}
	}
	
	/**
	 * In DEFAULT mode the stored custom list is ignored but kept, so switching back to CUSTOM
	 * restores it.
	 */
	public List<String> getFileNamingBodyKeywords() {
		if (FileNamingBodyParameter.DEFAULT == getFileNamingBodyParameter()) {
			return DEFAULT_BODY_KEYWORDS;
		}
		return fileNamingBodyKeywords;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setFileNamingBodyKeywords(List<String> fileNamingBodyKeyword) {
		this.fileNamingBodyKeywords = fileNamingBodyKeyword;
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
	 * Keeps the caller's list itself, so later edits to it change the export.
	 */
	public void setAdditionalParameters(List<String> additionalParameterKeyword) {
		this.additionalParameters = additionalParameterKeyword;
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
	
	public GroupConcatenationParameter getGroupConcatenationParameter() {
		return groupConcatenationParameter;
	}
	
	public void setGroupConcatenationParameter(
			GroupConcatenationParameter groupConcatenationParameter) {
		this.groupConcatenationParameter = groupConcatenationParameter;
	}
	
	public String getSeparator() {
		return separator;
	}
	
	public void setSeparator(String separator) {
		this.separator = separator;
	}
	

	public double getValueForKey(String keyword, String value) {
		// Gives each distinct raw value a stable number. Numeric text parses to its value, and
		// anything that parses to NaN gets the map size plus one, so non-numeric values are
		// numbered in first-seen order.
		Map<String, Double> valueMap = fKeywordValuesMap.get(keyword);
		if (valueMap == null) {
			valueMap = new HashMap<String, Double>();
			fKeywordValuesMap.put(keyword, valueMap);
		}
		
		Double d = valueMap.get(value);
		if (d == null) {
			// The scale applies to what goes into the map, and every call returns the stored,
			// scaled value.
			double scale = spreadDistribution ? 1000 : 1; 
			// With spread on and values "5", "abc", "xyz" seen in that order, they map to 5000,
			// 2000 and 3000. Cached entries keep the scale they were stored with, even if
			// spreadDistribution changes later.
			d = ParseUtil.getDouble(value);
			if (Double.isNaN(d)) {
				d = valueMap.size() + 1.0;
			}
			
			valueMap.put(value, d * scale);			
		}
		return valueMap.get(value);
	}
	
	/**
	 * Builds display-range keywords for the extra columns appended after the existing parameters.
	 * With 10 parameters and 3 samples, "$P10D" becomes "LIN,0,4". The counter then moves to 11,
	 * and the first additional keyword is numbered 12.
	 */
	public List<Keyword> getAdditionalParametersDisplayKeywords(Collection<Sample> samples, ParameterList params) { 
		KeywordList v = new KeywordList();
		int numParams = params.size();
		
		int numSamples = samples.size();
		
		if (numSamples > 1) {
			String name = "$P" + numParams + "D";
			int max = numSamples + 1;
			String joinStr = "LIN,0," + max;
			v.add(new Keyword(name, joinStr));
		}
		
		if (additionalParameters == null) {
			return v;
		}
		
		numParams++;
		
		double scale = spreadDistribution ? 1000 : 1; 
		
		for (String keyword : additionalParameters) {
			// fill the value map first so the lookups below return the stored values
			for (Sample sample : samples) {
				getValueForKey(keyword, sample.get(keyword));
			}
			
			// min and max start at 0, so every range includes zero. Values 5000, 2000 and 3000
			// with spread on give "LIN,0.0,6000.0", because max gets one scale step of headroom.
			double min = 0;
			double max = 0;
			
			for (Sample sample : samples) {
				double p = getValueForKey(keyword, sample.get(keyword));

				if (p < min) {
					min = p;
				}
				
				if (p > max) {
					max = p;
				}
			}

			numParams++;
			String name = "$P" + numParams + "D";
			String joinStr = "LIN," + min  + "," + (max + scale);
			v.add(new Keyword(name, joinStr));
		}
		
		return v;
	}
	
	/**
	 * The primary extension is what buildFileName appends: ".fcs" for FCS3 and ".csv" for the
	 * others.
	 */
	public enum ExportFormat implements TextPresentable {
		FCS3("export.format.fcs3", ".fcs", "FCS3"),
		TRIPLET_SCALE("export.format.tripletscale", ".csv", "TRIPLET_SCALE"),
		TRIPLET_CHANNEL("export.format.tripletchannel", ".csv", "TRIPLET_CHANNEL"),
		CSV_PIR_SCALE("export.format.csvpirscale", ".csv", "CSV_PIR_SCALE"),
		CSV_PIR_CHANNEL("export.format.csvpirchannel", ".csv", "CSV_PIR_CHANNEL"),
		CSV_SCALE("export.format.csvscale", ".csv", "CSV_SCALE"),
		CSV_CHANNEL("export.format.csvchannel", ".csv", "CSV_CHANNEL");
		
		private DictKey presentationString;
		private String primaryExtension;
		private String feml;

		ExportFormat(String presentationKey, String primaryExtension, String feml) {
			this.presentationString = new DictKey(presentationKey);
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

		/**
		 * Matches on the constant name and returns null when nothing matches, instead of throwing
		 * as valueOf does.
		 */
		public ExportFormat fromString(String str){
			for(ExportFormat b : ExportFormat.values()){
				if( b.toString().equals(str)){
					return b;
				}
			}
			return null;
		}

		/**
		 * True for the four CSV_ constants; FCS3 and both TRIPLET formats give false.
		 */
		public boolean isCSV() {
			if (this == ExportFormat.CSV_CHANNEL || this == ExportFormat.CSV_SCALE
					|| this == ExportFormat.CSV_PIR_SCALE || this == CSV_PIR_CHANNEL) {
				return true;
			} else {
				return false;
			}
		}
	}

	public enum ExportMode implements TextPresentable {
		EXPORT("export.mode.export"),
		CONCATENATE("export.mode.concatentate");
		
		private DictKey presentationString;

		ExportMode(String presentationKey) {
			this.presentationString = new DictKey(presentationKey);
		}
		
		@Override
		public String getPresentationString() {
			return presentationString.lookup();
		}

		/**
		 * Same name match as in ExportFormat; returns null for an unknown string.
		 */
		public ExportMode fromString(String str){
			for(ExportMode b : ExportMode.values()){
				if( b.toString().equals(str)){
					return b;
				}
			}
			return null;
		}
	}
	
	public void setFilter(IExportModelFilter filter) {
		// A null filter is refused.
		if (filter == null) {
			throw new IllegalArgumentException();
		}

		// Installing the same instance again skips the re-selection below.
		if (this.filter == filter) {
			return;
		}

		this.filter = filter;

		// If the filter rejects the current choice, the first accepted constant in declaration
		// order replaces it; if none is accepted, the choice stays.
		if (exportParameters != null && !this.filter.accept(exportParameters)) {
			for (ExportParameters p : ExportParameters.values()) {
				if (this.filter.accept(p)) {
					exportParameters = p;
					break;
				}
			}
		}

		// Snapshots the names of the now-current choice into the custom set, sorted by
		// ParameterComparator. Individual names are not passed through the filter here.
		setParameterNames(getParameterNames());
	}

	/**
	 * @return the filter set last, or a DefaultFilter on this model's nodes when none was set
	 */
	public IExportModelFilter getFilter() {
		// Created lazily, so a copy made before the first call shares null and builds its own
		// DefaultFilter.
		if (filter == null) {
			filter = new DefaultFilter(nodeModel);
		}
		return filter;
	}

	/**
	 * Declaration order is the fallback order setFilter tries when the current choice is rejected.
	 */
	public enum ExportParameters {
		ALL_GENES,
		ONLY_ANALYTIC,
		ONLY_SYNTHETIC,
		ALL_UNCOMPENSATED,
		ALL_COMPENSATED,
		CUSTOM
	}
	
	public enum EventCountParameter {
		ALL,
		NO_MORE_THAN;
	}
	
	public enum HeaderParameter {
		STAIN,
		PARAMETER,
		BOTH;
	}

	public enum FileNamingBodyParameter {
		DEFAULT,
		CUSTOM;
	}
	
	public enum GroupConcatenationParameter {
		CONCATENATE_ALL,
		CONCATENATE_EVERY_N,
		CONCATENATE_EQUAL_KEYWORD_VALUES;
	}
	/**
	 * State served to the parameter selector through the interface; none of it is saved by
	 * getElement or copied by the copy constructor.
	 */
	private Collection<ParameterSetCollection> geneSetCollections;
	private Collection<ParameterSetInterface> geneSets;
	private List<String> selectedGenes;
	private List<String> selectedAnalyticalParams;
	private boolean geneMode;
	private Point offset;
	private NodeList selectedNodes = new NodeList();
	
	@Override
	public Collection<ParameterSetCollection> getGeneSetCollections() {
		return this.geneSetCollections;
	}

	@Override
	public void setGeneSetCollections(
			Collection<ParameterSetCollection> geneSetCollection) {
		this.geneSetCollections = geneSetCollection;
	}
	
	@Override
	public Collection<ParameterSetInterface> getGeneSets() {
		return this.geneSets;
	}

	@Override
	public void setGeneSets(Collection<ParameterSetInterface> geneSets) {
		this.geneSets = geneSets;
	}

	@Override
	public List<String> getSelectedGenes() {
		return this.selectedGenes;
	}

	@Override
	public List<String> getSelectedAnalyticalParams() {
		return this.selectedAnalyticalParams;
	}

	@Override
	public boolean isGeneMode() {
		return this.geneMode;
	}


	@Override
	public void setGeneMode(boolean flag) {
		this.geneMode = flag;
	}

	@Override
	public Point getOffset() {
		// Computed once and cached: the workspace frame's shoulder location, or the origin when
		// there is no workspace.
		if (offset != null){
			return offset;
		}
		if (workspace != null){
			offset = WindowManager.getShoulderLocation(workspace.getJFrame());
		}else{
			offset = new Point(0,0);
		}
		return offset;
	}

	@Override
	public void setOffset(Point p) {
		this.offset = p;
	} 
	
	@Override
	public NodeList getSelectedNodes() {
		// Adds the current population nodes to the same stored list on every call without clearing
		// earlier entries, and returns that list.
		for (AppNode popNode : nodeModel.getPopNodes()) {
			selectedNodes.add(popNode);
		}
		return selectedNodes;
	}

	@Override
	public Workspace getWorkspace() {
		return workspace;
	}

}
