/*
 * Holds a shared set of names and tokens for fjml data as string constants in one interface. The
 * interface has no methods and no mutable state, and every field is a String constant. Code reads
 * these values either as FJML.name or, by implementing the interface, as bare names, so writers
 * and readers that use the same constant agree on the exact spelling. Matching is by exact,
 * case-sensitive text, and many constants differ only in letter case or a trailing s, so the
 * constant chosen decides which form is produced or recognised.
 */
package com.zaldaza.lib.fjml;

/**
 * In an interface every field is implicitly public, static and final, whether or not the modifiers
 * are written. Each initializer here is a string literal, so each field is a compile-time
 * constant. The Java compiler copies such constants into the classes that use them. After a value
 * here changes, every class that reads it must be recompiled, or it keeps the old text.
 */
public interface FJML {
	/**
	 * The lowercase value differs from the interface name FJML only in case. Java identifiers and
	 * String.equals are both case-sensitive, so "FJML".equals(fjml) is false and the two never
	 * collide.
	 */
	public static final String fjml = "fjml";
	public static final String History = "History";
	public static final String Save = "Save";
	public static final String when = "when";
	public static final String who = "who";
	public static final String figures = "figures";
	
	/**
	 * RefGate is an element name with no padding inside its value. Code that compares it with
	 * equals() must match that exact value.
	 */
	public static final String RefGate = "RefGate";
	/**
	 * The gate names here and RefGate above hold distinct values, so name.equals(RangeGate)
	 * accepts only "RangeGate". A suffix test such as endsWith(RangeGate) would also accept
	 * TetheredRangeGate, because that value ends with the same nine characters.
	 */
	public static final String CombinationGate = "CombinationGate";
	public static final String RangeGate = "RangeGate";
	public static final String TetheredRangeGate = "TetheredRangeGate";
	/**
	 * Dependents differs from the later dependents only in its first letter, and Dependent is one
	 * letter shorter. startsWith(Dependent) is true for "Dependents" but false for "dependents",
	 * whose first letter is lowercase.
	 */
	public static final String Dependents = "Dependents";
	public static final String Dependent = "Dependent";
	public static final String Target = "Target";
	public static final String DataLayer = "DataLayer";
	/**
	 * path, PATH and the later Path hold the same four letters in three casings. path.equals(PATH)
	 * is false while path.equalsIgnoreCase(PATH) is true, so the comparison method decides whether
	 * they merge. Paths adds a trailing s and is distinct again.
	 */
	public static final String path = "path";
	public static final String discriminatorValue = "discriminatorValue";
	public static final String LegendSpec = "LegendSpec";
	public static final String count = "count";
	public static final String name = "name";
	public static final String status = "status";
	public static final String displayed = "displayed";
	public static final String value = "value";
	/**
	 * Error and the lowercase error declared later are different strings, so a lookup keyed by one
	 * will not find entries stored under the other.
	 */
	public static final String Error = "Error";
	/**
	 * Name and name differ only in their first letter, so a reader that tests for one skips data
	 * written with the other.
	 */
	public static final String Name = "Name";
	public static final String Histogram = "Histogram";
	public static final String CDF = "CDF";
	public static final String Quantile = "Quantile";
	public static final String Rank = "Rank";
	/**
	 * This is the all-capitals member of the path, Path and PATH trio, and it is unequal to both
	 * other casings under equals.
	 */
	public static final String PATH = "PATH";
	public static final String FigShadow = "FigShadow";
	public static final String radius = "radius";
	public static final String opacity = "opacity";
	public static final String angle = "angle";
	public static final String distance = "distance";
	
	/**
	 * Statistic holds the same text as STATISTIC_CMD. Equal string literals are interned by the
	 * JVM, so Statistic == STATISTIC_CMD is true, and code cannot tell which constant produced a
	 * given value. The lowercase statistic is a different value.
	 */
	public static final String Statistic = "Statistic";
	public static final String ScaledStatistic = "ScaledStatistic";

	public static final String magnetic = "magnetic";
	public static final String tethered = "tethered";
	public static final String coeff = "coeff";
	public static final String logFromKW = "logFromKW";
	public static final String linFromKW = "linFromKW";

	public static final String LinParams = "LinParams";
	public static final String LogParams = "LogParams";
	public static final String FilterParams = "FilterParams";
	public static final String useGain = "useGain";
	/**
	 * DerivedParameter and DerivedParameters, like DerivedObservation and DerivedObservations
	 * below, differ only by a trailing s. A prefix test such as value.startsWith(DerivedParameter)
	 * also returns true for "DerivedParameters", so these singular and plural pairs need
	 * whole-value matching.
	 */
	public static final String DerivedParameter = "DerivedParameter";
	public static final String DerivedParameters = "DerivedParameters";
	public static final String DerivedObservation = "DerivedObservation";
	public static final String DerivedObservations = "DerivedObservations";
	public static final String Observation = "Observation";
	public static final String panelValue = "panelValue";
	/**
	 * sampleID differs from the later SampleID only in its first letter. The ID-suffixed names
	 * such as sampleGMID and rootID keep their exact capitals, so matches must copy them letter
	 * for letter.
	 */
	public static final String sampleID = "sampleID";
	public static final String sampleGMID = "sampleGMID";
	public static final String rootID = "rootID";
	public static final String isGroup = "isGroup";
	public static final String annotation = "annotation";
	public static final String sortPriority = "sortPriority";
	public static final String expanded = "expanded";
	public static final String owningGroup = "owningGroup";
	public static final String min = "min";
	public static final String max = "max";
	public static final String high = "high";
	public static final String low = "low";
	public static final String WindowPosition = "WindowPosition";
	public static final String current = "current";
	public static final String title = "title";
	/**
	 * default is a reserved word in Java and cannot be an identifier, so the field carries a
	 * leading underscore. Its value is the plain seven-letter word "default", and the underscore
	 * never appears in compared or written text.
	 */
	public static final String _default = "default";
	public static final String TextTraits = "TextTraits";
	public static final String font = "font";
	public static final String size = "size";
	public static final String style = "style";
	public static final String color = "color";
	public static final String just = "just";
	public static final String auto = "auto";
	/**
	 * keyword and statistic are the lowercase counterparts of Keyword and Statistic.
	 * keyword.equals(Keyword) is false, so each casing is its own token.
	 */
	public static final String keyword = "keyword";
	public static final String statistic = "statistic";


	
	/**
	 * Graph and Graphs, like Legend and LegendColumn, are pairs in which one value is a prefix of
	 * the other. "Graphs".startsWith(Graph) and "LegendColumn".startsWith(Legend) are both true,
	 * so only full equality tells them apart.
	 */
	public static final String Graph 		   = "Graph";
	public static final String Graphs			= "Graphs";
	public static final String Legend       = "Legend";
	public static final String LegendColumn = "LegendColumn";
	public static final String Annotation   = "Annotation";
	public static final String Ancestry   = "Ancestry";
	public static final String Multigraph   = "Multigraph";



	public static final String ChartData   	= "ChartData";
	public static final String PopModelList   	= "PopModelList";
	/**
	 * control and Control differ only in the case of the first letter. datasetIsControl contains
	 * the capitalised form, so datasetIsControl.contains(Control) is true while contains(control)
	 * is false.
	 */
	public static final String control       		= "control";
	public static final String Control       		= "Control";
	public static final String datasetIsControl   	= "datasetIsControl";
	/**
	 * Keyword has the same value as DEPRECATED_Keyword, so the two fields are interchangeable in
	 * any comparison. A stored "Keyword" cannot show which of the two constants the writer used.
	 */
	public static final String Keyword         = "Keyword";
	public static final String constraint         = "constraint";

	public static final String KeywordList         = "KeywordList";
	/**
	 * Attribute and attribute differ only in their first letter, so a map keyed by strings keeps
	 * them as two separate keys.
	 */
	public static final String Attribute     = "Attribute";
	public static final String attribute       = "attribute";
	public static final String dependents      = "dependents";
	public static final String Property     	= "Property";

	/**
	 * Iteration starts with a capital I, while iterationType, iterationValue and iterationKeyword
	 * start lowercase. "iterationType".startsWith(Iteration) is therefore false.
	 */
	public static final String Iteration   = "Iteration";
	public static final String BatchSettings   = "BatchSettings";
	public static final String destination   = "destination";
	public static final String append   = "append";
	public static final String showSampleName   = "showSampleName";
	public static final String showFullPath = "showFullPath";
	/**
	 * showFreq is a prefix of the later showFrequency and showFreqOnPlots, so
	 * "showFrequency".startsWith(showFreq) is true. Code that branches on these names must compare
	 * whole values or test the longer names first.
	 */
	public static final String showFreq  = "showFreq";
	public static final String showCount = "showCount";
	public static final String showPopulationName = "showPopulationName";	
	public static final String showGraphTitle = "showGraphTitle";

	public static final String showMedians = "showMedians";
	public static final String useShortName = "useShortName";
	public static final String showKeyword = "showKeyword";
	public static final String showStatistic = "showStatistic";
	/**
	 * offsetHistograms and the later offsetHistogramOverlays share the prefix "offsetHistogram".
	 * Neither value is a prefix of the other, because the next character is s in one and O in the
	 * other.
	 */
	public static final String offsetHistograms = "offsetHistograms";
	public static final String offsetAmount = "offsetAmount";
	public static final String offsetX = "offsetX";
	public static final String offsetY = "offsetY";
	public static final String zoom = "zoom";
	public static final String aspectRatioLock = "aspectRatioLock";
	public static final String scaleH = "scaleH";
	public static final String scaleV = "scaleV";
	public static final String x = "x";
	public static final String y = "y";
	public static final String z = "z";
	public static final String width = "width";
	public static final String height = "height";
	public static final String rotation = "rotation";
	public static final String flipH = "flipH";
	public static final String flipV = "flipV";
	public static final String showAdjunctHistograms = "showAdjunctHistograms";


	public static final String LongDate = "LongDate";
	public static final String HTML = "HTML";

	/**
	 * Style, the earlier style and the later Styles are three separate values. Style and style
	 * differ only in case, and Styles differs from Style only by a trailing s.
	 */
	public static final String Style = "Style";

	public static final String bold = "bold";
	public static final String italic = "italic";
	public static final String underline = "underline";
	public static final String strikethru = "strikethru";
	public static final String background = "background";
	public static final String foreground = "foreground";

	public static final String Rule = "Rule";
	/**
	 * Date, Time and Version each have a lowercase twin declared later (date, time, version). Each
	 * pair compares unequal with equals and equal with equalsIgnoreCase.
	 */
	public static final String Date = "Date";
	public static final String Time = "Time";
	public static final String Version = "Version";
	/**
	 * PageNumber is the one value in this group with a space inside it, making it eleven
	 * characters against the identifier's ten. XML names cannot contain whitespace, so this text
	 * can appear only as character data or as an attribute value, never as an element or attribute
	 * name.
	 */
	public static final String PageNumber = "Page Number";

	public static final String enableContentIteration = "enableContentIteration";
	public static final String enabled = "enabled";
	public static final String xScale = "xScale";
	public static final String yScale = "yScale";
	public static final String alpha = "alpha";
	public static final String shadow = "shadow";
	public static final String lock = "lock";
	public static final String sizeLock = "sizeLock";
	public static final String contentLock = "contentLock";
	public static final String wantsDrops = "wantsDrops";
	/**
	 * fill, filled and the later Fill are distinct. "filled".startsWith(fill) is true, and Fill
	 * differs from fill only by case, so all three need exact comparison.
	 */
	public static final String fill     = "fill";
	public static final String filled     = "filled";
	public static final String fitText    = "fitText";
	public static final String allKeywordsVisible    = "allKeywordsVisible";
	public static final String sampleKeywordsVisible = "sampleKeywordsVisible";
	public static final String parmKeywordsVisible   = "parmKeywordsVisible";
	public static final String stroke   = "stroke";
	public static final String gradientColor   = "gradientColor";
	public static final String gradientStyle   = "gradientStyle";
	public static final String lineWeight   = "lineWeight";
	public static final String lineStyle   = "lineStyle";
	public static final String chartFill   = "chartFill";
	
	public static final String columnWidths   = "columnWidths";
	public static final String columnOrder   = "columnOrder";
	public static final String columnNames   = "columnNames";
	public static final String showDuplicates   = "showDuplicates";
	public static final String updateEvery   = "updateEvery";




	public static final String PrintLayout = "PrintLayout";
	public static final String rows = "rows";
	public static final String columns = "columns";
	/**
	 * Columns and columns, Column and the later column, and Key and key are case pairs. KEY_CMD
	 * also holds "Key", so Key == KEY_CMD is true for the interned literals.
	 */
	public static final String Columns = "Columns";
	public static final String Column = "Column";
	public static final String Key = "Key";
	public static final String key = "key";

	public static final String Table = "Table";
	public static final String TETable = "TETable";
	public static final String Content = "Content";
	public static final String input = "input";
	public static final String date = "date";
	public static final String ACSInfo = "ACSInfo";
	public static final String uploadFolder = "uploadFolder";
	public static final String uploadDestination = "uploadDestination";

	public static final String SimpleText = "SimpleText";
	public static final String StyledText = "StyledText";
	public static final String TextFigPreset = "TextFigPreset";
	public static final String SimpleFJML = "SimpleFJML";

	public static final String UrlView = "UrlView";

	public static final String experimentSamplesRoot = "experimentSamplesRoot";
	public static final String experimentWorkspaceRoot = "experimentWorkspaceRoot";
	public static final String experimentIdPattern = "experimentIdPattern";

	public static final String Exports = "Exports";
	public static final String Rules = "Rules";
	public static final String Styles = "Styles";
	public static final String wsSortOrder = "wsSortOrder";  
	public static final String wsSortAscending = "wsSortAscending";
	public static final String Workspace = "Workspace";
	public static final String WorkspacePath = "WorkspacePath";
	public static final String serialNumber = "serialNumber";
	public static final String SampleQuality = "SampleQuality";
	public static final String Compensation = "Compensation";
	public static final String CompensationEditor = "CompensationEditor";
	public static final String CompensationScript = "CompensationScript";

	/**
	 * The value contains a colon, which a Java identifier cannot, so the field name uses an
	 * underscore in its place. Under XML Namespaces a colon splits a qualified name into a prefix
	 * and a local part, here "comp" and "id". That prefix equals the later compString, so
	 * comp_id.equals(compString + ":" + id) is true.
	 */
	public static final String comp_id = "comp:id";


	/**
	 * KEY_CMD and STATISTIC_CMD repeat the values of Key and Statistic, while ANNOTATION_CMD is
	 * the four-letter "Anno". That value is a prefix of Annotation, so
	 * Annotation.startsWith(ANNOTATION_CMD) is true, yet it equals neither Annotation nor
	 * annotation.
	 */
	public static final String KEY_CMD = "Key";
	public static final String STATISTIC_CMD = "Statistic";
	public static final String ANNOTATION_CMD = "Anno";



	/**
	 * Six names here appear inside the tag constants below: SampleName, PopulationNameWithPath,
	 * Frequency, Count, PopulationName and Title. IndentedPopulationName has no matching tag
	 * constant.
	 */
	public static final String SampleName = "SampleName";
	public static final String PopulationNameWithPath = "PopulationNameWithPath";
	public static final String Frequency = "Frequency";
	/**
	 * Count differs from the earlier count only by its capital C, so the two are separate tokens.
	 */
	public static final String Count = "Count";
	public static final String PopulationName = "PopulationName";
	public static final String IndentedPopulationName = "IndentedPopulationName";
	/**
	 * Title differs from the earlier title only in case. It is the name wrapped by GRAPH_TAG.
	 */
	public static final String Title = "Title";

	public static final String WorkspaceAnnotation = "WorkspaceAnnotation";

	/**
	 * Each tag constant is a full literal in the form of an empty XML element, "<" + name + "/>".
	 * For instance, SAMPLE_TAG.equals("<" + SampleName + "/>") is true, giving 13 characters from
	 * the 10-character SampleName. The tags are separate literals and are not built from the name
	 * constants, so changing a name above leaves its tag unchanged unless the tag is edited too.
	 */
	public static final String SAMPLE_TAG = "<SampleName/>";
	/**
	 * PATH_TAG wraps PopulationNameWithPath, not the PATH constant. PATH_TAG.contains(PATH) is
	 * false, because the tag holds "Path" in mixed case.
	 */
	public static final String PATH_TAG = "<PopulationNameWithPath/>";
	public static final String FREQUENCY_TAG = "<Frequency/>";
	public static final String COUNT_TAG = "<Count/>";
	public static final String POPULATION_TAG = "<PopulationName/>";
	/**
	 * GRAPH_TAG wraps Title rather than Graph. GRAPH_TAG.equals("<" + Title + "/>") is true, and
	 * the tag contains no "Graph" text.
	 */
	public static final String GRAPH_TAG = "<Title/>";



	public static final String Layout = "Layout";
	public static final String LayoutSettings = "LayoutSettings";
	public static final String orientation = "orientation";
	public static final String simpleUI = "simpleUI";
	/**
	 * pagescale ends with the text of scale below, so "pagescale".endsWith(scale) is true. The two
	 * are still distinct under equals.
	 */
	public static final String pagescale =  "pagescale" ;

	public static final String scale =  "scale" ;
	public static final String showGrid =  "showGrid" ;
	public static final String showPageBreaks =  "showPageBreaks" ;
	public static final String useCurrentGroup = "useCurrentGroup";
	public static final String length = "length";
	public static final String order = "order";

	public static final String across = "across";
	public static final String down  = "down";
	public static final String direction = "direction";
	public static final String launchApp = "launchApp";
	public static final String separatePages = "separatePages";
	public static final String outputFile = "outputFile";
	public static final String outputFormat = "outputFormat";
	public static final String commandLineBatch = "commandLineBatch";



	public static final String rename = "rename";
	public static final String identifier = "identifier";
	public static final String parameterName = "parameterName";
	public static final String assignedSample = "assignedSample";
	/**
	 * parameter and observation are the lowercase forms of Parameter and Observation declared
	 * elsewhere in this interface, and each pair compares unequal.
	 */
	public static final String parameter = "parameter";
	public static final String observation = "observation";


	public static final String percentile = "percentile";

	public static final String Formula = "Formula";
	public static final String formula = "formula";
	public static final String valueType = "valueType";

	public static final String analysisPath    = "analysisPath";
	public static final String channel    = "channel";
	public static final String yAxis      = "yAxis";
	public static final String smoothing  = "smoothing";
	public static final String absoluteThreshold  = "absoluteThreshold";
	/**
	 * threshold is a prefix of thresholdPercentile, thresholdTimesliceName, thresholdType,
	 * thresholdStart and thresholdEnd. absoluteThreshold holds it with a capital T, so
	 * absoluteThreshold.contains(threshold) is false.
	 */
	public static final String threshold  = "threshold";
	public static final String thresholdPercentile  = "thresholdPercentile";
	public static final String thresholdTimesliceName  = "thresholdTimesliceName";

	public static final String yAuto      = "yAuto";
	/**
	 * yMin and yMax carry a capital M, so "yMin".endsWith(min) is false, and neither links to the
	 * plain min or max constants by suffix.
	 */
	public static final String yMin       = "yMin";
	public static final String yMax       = "yMax";
	public static final String colorIndex = "colorIndex";

	public static final String layoutstate = "layoutstate";
	public static final String showopen = "showopen";
	public static final String layoutwidth = "layoutwidth";
	public static final String layoutheight = "layoutheight";
	public static final String lx = "lx";
	public static final String ly = "ly";

	public static final String LayoutEditor = "LayoutEditor";

	/**
	 * Range differs from the later range only in case. It is also a prefix of RangeGate, so
	 * "RangeGate".startsWith(Range) is true, and only whole-value equality separates this name
	 * from the gate kind.
	 */
	public static final String Range = "Range";
	public static final String Gate = "Gate";

	/**
	 * DEPRECATED_Keyword holds exactly the same text as Keyword, and the JVM interns equal string
	 * literals, so DEPRECATED_Keyword == Keyword is true. A reader matching either constant also
	 * accepts values written with the other. The DEPRECATED_ part of the identifier never reaches
	 * the stored text.
	 */
	public static final String DEPRECATED_Keyword = "Keyword";
	/**
	 * "iterator" shares the six-letter start "iterat" with the iteration names but differs at the
	 * seventh letter, o against i, so none of these values is a prefix of another.
	 */
	public static final String DEPRECATED_iterator = "iterator";
	public static final String workspaceSelection = "workspaceSelection";
	/**
	 * The Str suffix belongs only to the identifier. The value is the nine-character "panelSize".
	 */
	public static final String panelSizeStr = "panelSize";

	public static final String iterationType = "iterationType";
	public static final String iterationValue = "iterationValue";
	public static final String iterationKeyword = "iterationKeyword";
	public static final String tablewidth = "tablewidth";

	public static final String keywordName = "keywordName";
	public static final String keywordValue = "keywordValue";

	/**
	 * The positive and negative names come in pairs with matching suffixes (Gate, Edited, Sample).
	 * negativeControl has no positive counterpart in this group.
	 */
	public static final String positiveGate = "positiveGate";
	public static final String negativeGate = "negativeGate";
	public static final String negativeEdited = "negativeEdited";
	public static final String positiveEdited = "positiveEdited";
	public static final String negativeSample = "negativeSample";
	public static final String positiveSample = "positiveSample";
	public static final String negativeControl = "negativeControl";

	public static final String sizePopulation = "sizePopulation";
	public static final String unstainedSizePopulation = "unstainedSizePopulation";
	public static final String useWizard = "useWizard";

	public static final String scriptName = "scriptName";
	/**
	 * Script and Scripts differ by a trailing s. scriptName starts lowercase, so
	 * "scriptName".startsWith(Script) is false.
	 */
	public static final String Script = "Script";
	public static final String Scripts = "Scripts";
	public static final String lang = "lang";
	public static final String samples = "samples";
	public static final String templatename = "templatename";

	public static final String Cell = "Cell";
	/**
	 * row and the later Row differ only in case. relativeRow ends with "Row" in capitals, so
	 * "relativeRow".endsWith(row) is false.
	 */
	public static final String row = "row";
	public static final String relativeRow = "relativeRow";
	/**
	 * col is a prefix of column, and column differs from Column only in case, so whole-value
	 * comparison is needed to keep the three apart.
	 */
	public static final String col = "col";
	public static final String column = "column";
	public static final String tableheader = "tableheader";
	public static final String header = "header";
	public static final String time = "time";
	public static final String originalSample = "originalSample";
	/**
	 * SampleID differs from the earlier sampleID only in its first letter.
	 */
	public static final String SampleID = "SampleID";

	public static final String Rows = "Rows";
	public static final String Row = "Row";
	public static final String RowSizes = "RowSizes";
	public static final String ColSizes = "ColSizes";
	public static final String Size = "Size";
	public static final String showGuides = "showGuides";
	public static final String showRulers = "showRulers";

	public static final String showDebugOutput = "showDebugOutput";

	/**
	 * TColumn is Column with a leading T, so "TColumn".endsWith(Column) is true. TColumns adds a
	 * trailing s.
	 */
	public static final String TColumn = "TColumn";
	public static final String TColumns = "TColumns";
	public static final String numColumns = "numColumns";
	public static final String DefaultColumns = "DefaultColumns";
	public static final String Keywords = "Keywords";

	public static final String Print = "Print";

	/**
	 * File and Files, like Path and Paths, are singular and plural pairs. ServerFiles ends with
	 * the text of Files, so "ServerFiles".endsWith(Files) is true.
	 */
	public static final String File = "File";
	public static final String ServerFiles = "ServerFiles";
	public static final String Files = "Files";
	public static final String Path = "Path";
	public static final String Paths = "Paths";
	public static final String autoWidth = "autoWidth";
	public static final String suppressDlog = "suppressDlog";

	/**
	 * Sample, the later sample and Samples are three distinct values. Sample is a prefix of
	 * Samples, SampleRef, SampleRefs, SampleList, SampleNode and the other Sample-named values.
	 */
	public static final String Sample = "Sample";

	public static final String ParameterCheck = "ParameterCheck";
	public static final String slope = "slope";
	public static final String mean = "mean";
	public static final String amplitude = "amplitude";
	public static final String stddev = "stddev";
	public static final String ratio = "ratio";

	public static final String TrendThresholdCheck = "TrendThresholdCheck";

	public static final String EventRateThresholdCheck = "EventRateThresholdCheck";
	public static final String avgDeltaT = "avgDeltaT";

	public static final String sampleTime = "sampleTime";
	public static final String values = "values";
	public static final String deltaT = "deltaT";

	public static final String KineticsThresholdCheck = "KineticsThresholdCheck";
	public static final String weightedSlope = "weightedSlope";

	public static final String ParameterRanges = "ParameterRanges";
	public static final String minValue = "minValue";
	public static final String maxValue = "maxValue";

	/**
	 * Group is a prefix of the later Groups and GroupNode. groupName starts with a lowercase g, so
	 * startsWith(Group) does not match it.
	 */
	public static final String Group = "Group";
	public static final String SampleRefs = "SampleRefs";
	public static final String SampleRef = "SampleRef";
	public static final String ManuallyIncludedSamples = "ManuallyIncludedSamples";
	public static final String BlacklistedSamples = "BlacklistedSamples";
	public static final String role = "role";
	public static final String sample = "sample";
	public static final String sampleURI = "sampleURI";

	public static final String email = "email";
	public static final String phone = "phone";
	public static final String User = "User";
	public static final String MatchRatio = "MatchRatio";
	public static final String live = "live";
	public static final String fontStyle = "fontStyle";
	public static final String compMatrix = "compMatrix";
	/**
	 * synchronized is a reserved word in Java, so the identifier is shortened to synch while the
	 * value is the full twelve-letter word. Comparisons against stored text must use this constant
	 * or that exact string.
	 */
	public static final String synch = "synchronized";


	public static final String Criteria = "Criteria";

	public static final String refGroupFunction = "refGroupFunction";
	public static final String refGroupName = "refGroupName";
	public static final String Criterion = "Criterion";
	public static final String StainCriterion = "StainCriterion";
	public static final String stainId = "stainId";
	public static final String wellId = "wellId";

	public static final String Band = "Band";

	public static final String showPopName="showPopName";
	public static final String showWellID="showWellID";
	public static final String showWellName="showWellName";
	public static final String showParmNames="showParmNames";
	public static final String showAxes   = "showAxes";
	public static final String showEdgesOnly   = "showEdgesOnly";
	public static final String headervisible   = "headervisible";

	public static final String allowMultipleFensaZaPrograms   = "allowMultipleFensaZaPrograms";

	/**
	 * Java's reserved word is the lowercase private, so the capitalised Private is a legal
	 * identifier, and the value keeps the same capital.
	 */
	public static final String Private = "Private";
	public static final String License = "License";
	public static final String private_openMostRecent = "private_openMostRecent";

	/**
	 * Parameter, Param and the earlier lowercase parameter are distinct.
	 * "Parameter".startsWith(Param) is true, as is the same test on ParameterSet, ParameterList
	 * and the other Parameter-named values, so Param must be matched by equality.
	 */
	public static final String Parameter = "Parameter";
	public static final String Param = "Param";
	public static final String ParameterSet = "ParameterSet";
	public static final String ParameterSets = "ParameterSets";
	public static final String ParameterSetCollection = "ParameterSetCollection";
	/**
	 * Both values are plural and end with a colon: Collection holds "Collections:" and Operation
	 * holds "Operations:". Collection.equals("Collections") is false, so the colon must be part of
	 * any match. Under XML Namespaces such text is not a valid qualified name, because the local
	 * part after the colon would be empty.
	 */
	public static final String Collection = "Collections:";
	public static final String Operation = "Operations:";
	/**
	 * GateParameterSet, FileParameterSet, UnionParameterSet, IntersectionParameterSet and
	 * ComplementParameterSet all end with ParameterSet, so endsWith(ParameterSet) is true for
	 * each. ParameterSets and ParameterSetCollection have it as a prefix instead.
	 */
	public static final String GateParameterSet = "GateParameterSet";
	public static final String All = "All";
	public static final String FileParameterSet = "FileParameterSet";
	public static final String UnionParameterSet = "UnionParameterSet";
	public static final String IntersectionParameterSet = "IntersectionParameterSet";
	public static final String ComplementParameterSet = "ComplementParameterSet";




	public static final String Report = "Report";
	public static final String showHeader    = "showHeader";
	public static final String showFooter    = "showFooter";
	public static final String quickclose    = "quickclose";
	/**
	 * sampleName differs from SampleName, the name inside SAMPLE_TAG, only in its first letter. A
	 * test for one does not accept the other.
	 */
	public static final String sampleName    = "sampleName";

	public static final String scatterOnlyTrends = "scatterOnlyTrends";
	public static final String checkTrendsConsistency = "checkTrendsConsistency";
	public static final String checkKineticsConsistency = "checkKineticsConsistency";
	public static final String checkRateConsistency = "checkRateConsistency";
	/**
	 * trendsThreshold, kineticsThreshold and rateThreshold each share their first word with one of
	 * the check...Consistency names above. All three end with "Threshold" in capitals.
	 */
	public static final String trendsThreshold = "trendsThreshold";
	public static final String kineticsThreshold = "kineticsThreshold";
	public static final String rateThreshold = "rateThreshold";
	public static final String cacheAvoider = "cacheAvoider";
	public static final String parametersToExclude = "parametersToExclude";
	public static final String minPercentageThreshold = "minPercentageThreshold";
	public static final String maxPercentageThreshold = "maxPercentageThreshold";

	public static final String showHistogram    = "showHistogram";
	public static final String chartHeight    = "chartHeight";
	public static final String smooth    = "smooth";

	public static final String node = "node";


	public static final String GridLayout   		= "GridLayout";
	/**
	 * StatTable is a prefix of StatTablePreset and StatTableModel, so startsWith(StatTable)
	 * accepts all three. DifferenceTable ends with "Table" but does not start with StatTable.
	 */
	public static final String StatTable   		= "StatTable";
	public static final String DifferenceTable   		= "DifferenceTable";
	public static final String StatTablePreset		= "StatTablePreset";
	public static final String StatTableModel		= "StatTableModel";
	/**
	 * PlateDisplay, declared below, is a prefix of PlateDisplayModel and PlateDisplayLegend, but
	 * not of PlateStatisticReference.
	 */
	public static final String PlateDisplayModel		= "PlateDisplayModel";
	public static final String HeatmapRange		= "HeatmapRange";
	public static final String method		= "method";
	public static final String displayMode		= "displayMode";
	public static final String displayTarget		        = "displayTarget";
	public static final String Statistics		= "Statistics";
	public static final String PlateDisplay		= "PlateDisplay";
	public static final String PlateStatisticReference		= "PlateStatisticReference";

	public static final String PlateDisplayLegend		= "PlateDisplayLegend";
	/**
	 * DataSet and dataset differ in the case of two letters, D and S. equalsIgnoreCase treats them
	 * as equal and equals does not. originalDataset also uses a lowercase s.
	 */
	public static final String DataSet		= "DataSet";
	public static final String dataset		= "dataset";
	public static final String LELegends		= "LELegends";
	public static final String columnRename		= "columnRename";
	public static final String footer		= "footer";
	/**
	 * header and footer are lowercase, while DefaultHeader and DefaultFooter end with capitalised
	 * forms, so "DefaultHeader".endsWith(header) is false.
	 */
	public static final String DefaultHeader		= "DefaultHeader";
	public static final String DefaultFooter		= "DefaultFooter";
	public static final String PageSection		= "PageSection";
	public static final String sectionName		= "sectionName";
	public static final String suppressDialog		= "suppressDialog";

	public static final String curGroup		= "curGroup";
	public static final String Population		= "Population";
	public static final String Populations		= "Populations";

	public static final String FigPresets		= "FigPresets";
	public static final String FigPreset		= "FigPreset";
	/**
	 * The identifier starts with a capital F but the value "figID" starts with a lowercase f.
	 * FigID.startsWith("Fig") is therefore false, although every other Fig-named value in this
	 * interface starts with "Fig".
	 */
	public static final String FigID		= "figID";
	public static final String logo		= "logo";
	public static final String metadata		= "metadata";

	public static final String type		= "type";
	public static final String SampleList		= "SampleList";

	public static final String groupName		= "groupName";
	public static final String logLin		= "logLin";

	public static final String Subpopulations		= "Subpopulations";
	public static final String ValueList		= "ValueList";
	public static final String Value		= "Value";

	public static final String Layers		= "Layers";
	public static final String section		= "section";
	public static final String originalDataset		= "originalDataset";
	public static final String arg		= "arg";
	public static final String id		= "id";
	public static final String hash		= "hash";
	public static final String ancestor		= "ancestor";



	public static final String groupPaneHeight  		= "groupPaneHeight";
	public static final String nonAutoSaveFileName  		= "nonAutoSaveFileName";
	public static final String heatmaps = "heatmaps";
	public static final String stdDevFormat  		=  "stdDevFormat";
	public static final String expectedRange  		= "expectedRange";
	public static final String correlate  		= "correlate";
	public static final String range  		= "range";
	public static final String subPopulation  		= "subPopulation";
	public static final String TimeUpdate  		= "TimeUpdate";
	public static final String gain  		= "gain";
	public static final String Transform  		= "Transform";
	/**
	 * TransformSet and Transforms both hold "Transforms", so they compare equal under == and
	 * equals, and either constant writes or matches the same token. CustomTransformSet likewise
	 * has no Set in its value, which is "CustomTransforms".
	 */
	public static final String TransformSet  		= "Transforms";
	public static final String CustomTransformSet  		= "CustomTransforms";
	public static final String Transforms  		= "Transforms";
	public static final String TransformStore  		= "TransformStore";
	public static final String UserTransforms  		= "UserTransforms";
	
	public static final String d = "d";
	public static final String offsetHistogramOverlays = "offsetHistogramOverlays";  
	/**
	 * Layout, declared earlier, is a prefix of Layouts, LayoutSettings, LayoutEditor and
	 * LayoutGates, so only equality isolates it.
	 */
	public static final String Layouts		= "Layouts";


	public static final String compMatrixIndex = "compMatrixIndex";
	public static final String Samples = "Samples";
	public static final String dividerLocation = "dividerLocation";

	/**
	 * Percentile differs from the earlier percentile only in case. PtileThreshold contains neither
	 * spelling.
	 */
	public static final String Percentile = "Percentile";
	public static final String SampleNode = "SampleNode";
	public static final String fileName  = "fileName";
	public static final String sourceSampleURI  = "sourceSampleURI";

	public static final String Groups  = "Groups";
	public static final String GroupNode  = "GroupNode";
	
	public static final String connector = "connector";
	public static final String function = "function";	
	public static final String Role  = "Role";

	public static final String drawRowBorders = "drawRowBorders";
	public static final String drawColumnBorders = "drawColumnBorders";
	/**
	 * The value is the shorter "drawGrid". The Lines suffix of the identifier is not part of the
	 * stored text, so drawGridLines.equals("drawGridLines") is false.
	 */
	public static final String drawGridLines = "drawGrid";
	public static final String autoFitContents = "autoFitContents";
	public static final String autoMinimumSize = "autoMinimumSize";

	public static final String padding = "padding";
	public static final String TableEditor = "TableEditor";

	public static final String ReportEditor = "ReportEditor";
	public static final String Labels = "Labels";
	public static final String Numbers = "Numbers";

	public static final String DisplayOptions = "DisplayOptions";
	public static final String modDate = "modDate";
	public static final String clientTimestamp = "clientTimestamp";
	public static final String fensaZaVersion = "fensaZaVersion";
	public static final String joFileVersion = "joFileVersion";

	public static final String useFreqParent = "useFreqParent";
	public static final String prefix = "prefix";
	public static final String suffix = "suffix";

	public static final String InstrumentSettings = "InstrumentSettings";
	public static final String InstrumentConfig = "InstrumentConfig";

	public static final String ParameterList = "ParameterList";
	public static final String panelState = "panelState";
	public static final String backgatingLargeDots = "backgatingLargeDots";
	public static final String backgatingContours = "backgatingContours";
	public static final String backgating = "backgating";

	public static final String horizontal = "horizontal";
	public static final String Tables = "Tables";
	public static final String showLayoutAnnotation = "showLayoutAnnotation";
	public static final String text = "text";
	public static final String showFrequency = "showFrequency";

	public static final String Stylesheet = "Stylesheet";
	public static final String Task = "Task";
	/**
	 * Tinted, the later tint and isTinted are distinct values. tint is all lowercase, and isTinted
	 * ends with the capitalised form, so "isTinted".endsWith(Tinted) is true.
	 */
	public static final String Tinted = "Tinted";
	public static final String Language = "Language";
	public static final String CachedImage = "CachedImage";
	public static final String svg = "svg";
	public static final String countTo = "countTo";
	public static final String LayoutGates = "LayoutGates";
	public static final String tint = "tint";


	public static final String ParameterData = "ParameterData";
	public static final String normalize = "normalize";
	public static final String PrimaryGate = "PrimaryGate";

	public static final String ImportMatchRatio = "ImportMatchRatio";
	public static final String folder = "folder";
	public static final String numSubfolders = "numSubfolders";
	public static final String queryId = "queryId";
	public static final String writeLogFile = "writeLogFile";
	public static final String export = "export";
	

	/**
	 * lin is a prefix of linear, and the later Linear differs from linear only in case; biex and
	 * Biex form another case pair. log, Log and LOG are three casings of one word. logarithmic
	 * begins with log, and Logicle begins with Log, so all of these need exact comparison.
	 */
	public static final String lin = "lin";
	public static final String linear = "linear";
	public static final String log = "log";
	public static final String biex = "biex";
	public static final String Biex = "Biex";
	public static final String arcsinh = "arcsinh";
	public static final String miltenyi = "miltenyi";
	public static final String robustlog = "robustlog";
	public static final String Logicle = "Logicle";

	public static final String ChartGroup = "ChartGroup";
	public static final String Chart = "Chart";
	public static final String ChartPreset = "ChartPreset";
	public static final String Linear = "Linear";
	public static final String logarithmic = "logarithmic";
	public static final String Log = "Log";
	public static final String isLog = "isLog";
	public static final String checkLicense = "checkLicense";
	
	public static final String FormatCriteria = "FormatCriteria";
	public static final String heatMap = "heatMap";
	public static final String ishiddencolumn = "ishiddencolumn";
	public static final String iscontrolvalue = "iscontrolvalue";
	public static final String shownumbers = "shownumbers";
	public static final String popname = "popname";
	public static final String discriminator = "discriminator";
	public static final String expression = "expression";
	public static final String textcolor = "textcolor";
	/**
	 * textcolor and backcolor end with a lowercase "color", so "textcolor".endsWith(color) is
	 * true. backColor and foreColor carry a capital C and do not match that test.
	 */
	public static final String backcolor = "backcolor";
	public static final String critvar = "critvar";
	public static final String crittest = "crittest";
	public static final String firstcritrange = "firstcritrange";
	public static final String secondcritrange = "secondcritrange";
	public static final String statisticName = "statisticName";
	public static final String fixedRange = "String";

	public static final String elapsedTime = "elapsedTime";

	public static final String numerator = "numerator"; 
	/**
	 * denominator is a prefix of denominatorSum, so only equality separates the two.
	 */
	public static final String denominator = "denominator"; 
	public static final String decades = "decades"; 
	public static final String maxRatio = "maxRatio"; 
	public static final String denominatorSum = "denominatorSum"; 		
	public static final String src = "src"; 
	public static final String offset = "offset"; 	 
	public static final String xx = ""; 	
	/**
	 * import is a reserved word in Java, so the identifier drops a letter while the value is the
	 * full six-letter word "import".
	 */
	public static final String imprt = "import";	
	public static final String first = "first"; 
	public static final String second = "second"; 

	public static final String standard = "standard";  
	public static final String user = "user";  
	public static final String password = "password";
	public static final String port = "port";
	public static final String server = "server";
	public static final String isBatch = "isBatch";
	public static final String ping = "ping";
	public static final String lastPingTimestamp = "lastPingTimestamp";
	public static final String serverCertificateURL = "serverCertificateURL";
	public static final String trustStore = "trustStore";
	public static final String canSaveClientWorkspaces = "canSaveClientWorkspaces";
	public static final String allowLevel1Web = "allowLevel1Web";
	public static final String show4thWallClientFolder = "show4thWallClientFolder";
	public static final String isFJETrial = "isFJETrial";
	
	
	
	public static final String percent = "percent";
	public static final String index = "index"; 
	public static final String stat = "index";	
	public static final String startTime = "startTime"; 
	public static final String endTime = "endTime"; 
	public static final String foreColor = "foreColor";
	
	public static final String Ribbons = "Ribbons"; 
	public static final String arcWidth= "arcWidth"; 
	public static final String arcHeight= "arcHeight"; 
	public static final String x1= "x1"; 
	public static final String x2= "x2"; 
	public static final String y1= "y1"; 
	public static final String y2= "y2"; 
	/**
	 * arrow differs from the later Arrow only in case.
	 */
	public static final String arrow= "arrow"; 
	/**
	 * url and URI are different words. URI differs from the later uri only in case. sampleURI,
	 * sourceSampleURI and actionLogURI end with the capitalised form.
	 */
	public static final String url= "url";
	public static final String URI= "URI";
	public static final String binaryDataSize= "binaryDataSize";

	/**
	 * Gaussian is a prefix of Gaussians, so a startsWith test accepts both.
	 */
	public static final String Gaussian = "Gaussian";
	public static final String Gaussians = "Gaussians";

	
	/**
	 * Point is a prefix of Points and Bound of Bounds. Line has a capital L, so
	 * "lineWeight".startsWith(Line) is false.
	 */
	public static final String None = "None"; 
	public static final String Oval = "Oval"; 
	public static final String Polygon = "Polygon"; 	
	public static final String Points = "Points"; 
	public static final String Point = "Point"; 
	public static final String Line = "Line"; 
	public static final String Fill = "Fill"; 
	public static final String Gradient = "Gradient"; 
	public static final String Bound = "Bound"; 
	public static final String Bounds = "Bounds";
	public static final String table2 = "table2";
	public static final String Image = "Image";
	public static final String RoundRect = "RoundRect";
	public static final String Diamond = "Diamond";
	public static final String Triangle = "Triangle";
	public static final String CurlyQuad = "CurlyQuad";
	public static final String Ellipse = "Ellipse";

	/**
	 * Timeslice has a lowercase s, while the value of AllEventsTimeSlice ends with "TimeSlice".
	 * "allEventsTimeSlice".endsWith(Timeslice) is therefore false.
	 */
	public static final String Timeslice = "Timeslice";

	public static final String Arrow = "Arrow";
	public static final String Rectangle = "Rectangle";
	public static final String Pencil = "Pencil";
	public static final String FigGraph = "FigGraph";
	/**
	 * FigHeatMap is a prefix of FigHeatMapTable, so the two must be told apart by equality.
	 */
	public static final String FigHeatMap = "FigHeatMap";
	public static final String FigList = "FigList";
	public static final String FigDotPlot = "FigDotPlot";
	public static final String FigWebBrowser = "FigWebBrowser";
	public static final String FigStatistic = "FigStatistic";
	public static final String FigHeatMapTable = "FigHeatMapTable";
	public static final String FigColorLegend = "FigColorLegend";
	/**
	 * heatMap is a prefix of heatMapColors. The earlier heatmaps uses a lowercase m, so
	 * "heatmaps".startsWith(heatMap) is false.
	 */
	public static final String heatMapColors = "heatMapColors";  
	public static final String cellWidth = "cellWidth";  
	public static final String cellHeight = "cellHeight";  
	public static final String colorMapName = "colorMapName";  
	public static final String outlier = "outlier";  
	public static final String Window = "Window";  
	public static final String level = "level";  

	public static final String showFreqOnPlots = "showFreqOnPlots";
	public static final String showGateNameOnPlots = "showGateNameOnPlots";

	public static final String dotsToDraw = "dotsToDraw";
	public static final String smoothing1D = "smoothing1D";
	public static final String showOutliers = "showOutliers";
	/**
	 * backColor has a capital C, unlike backcolor, and neither is a prefix of background. All
	 * three are separate keys.
	 */
	public static final String backColor = "backColor";
	public static final String drawLargeDots = "drawLargeDots";
	public static final String dotSize = "dotSize";
	public static final String showUncomped = "showUncomped";
	public static final String showChromes = "showChromes";
	public static final String gridSize = "gridSize";
	public static final String tableColumns = "tableColumns";
	public static final String tableRows = "tableRows";
	public static final String usePlaceholders = "usePlaceholders";
	public static final String addHeader = "addHeader";
	public static final String addFooter = "addFooter";
	
	public static final String username = "username";
	public static final String FensaZaSender = "FensaZaSender";
	public static final String userphone = "userphone";
	public static final String KeywordMemory = "KeywordMemory";
	public static final String Values = "Values";
	public static final String PlateEditorState = "PlateEditorState";
	public static final String Protocol = "Protocol";
	public static final String StagingArea = "StagingArea";
	public static final String StagingWell = "StagingWell";
	public static final String instructionsVisible = "instructionsVisible";
	public static final String Kinetics = "Kinetics";
	/**
	 * Kinetics and Proliferation are prefixes of KineticsNode and ProliferationNode below, so
	 * equality is needed to separate each pair.
	 */
	public static final String Proliferation = "Proliferation";
	public static final String autoCheckConsistency = "autoCheckConsistency";
	
	public static final String Panel_Wizard = "Panel_Wizard";
	/**
	 * The leading underscore belongs to the identifier only. The value is the five-letter "Prefs".
	 */
	public static final String _Prefs = "Prefs";
	/**
	 * LOG is the all-capitals casing of log and Log, and all three are distinct under equals.
	 */
	public static final String LOG = "LOG";
	
	/**
	 * Histogram, declared earlier, is a prefix of Histogram2D and HistogramRow, so
	 * startsWith(Histogram) does not tell the three apart.
	 */
	public static final String Histogram2D = "Histogram2D";
	public static final String xparameter = "xparameter";
	public static final String yparameter = "yparameter";
	public static final String minThreshold = "minThreshold";
	public static final String numEvents = "numEvents";
	public static final String numDerivedObservations = "numDerivedObservations";
	public static final String numCollectedParms = "numCollectedParms";	
	
	public static final String HistogramRow = "HistogramRow";
	public static final String numChannels = "numChannels";
	public static final String thresholdType = "thresholdType";
	public static final String thresholdStart = "thresholdStart";
	public static final String thresholdEnd = "thresholdEnd";
	public static final String Axis = "Axis";
	public static final String dimension = "dimension";
	public static final String contourLevel = "contourLevel";
	public static final String xAxisNumber = "xAxisNumber";
	public static final String yAxisNumber = "yAxisNumber";
	public static final String xAxisLabel = "xAxisLabel";
	public static final String yAxisLabel = "yAxisLabel";
	public static final String tics = "tics";
	public static final String cx = "cx";
	public static final String rx = "rx";
	public static final String cy = "cy";
	public static final String ry = "ry";

	/**
	 * Calibration is a prefix of CalibrationStandards.
	 */
	public static final String Calibration = "Calibration";
	public static final String CalibrationStandards = "CalibrationStandards";
	public static final String refVals = "refVals";
	public static final String model = "model";
	public static final String syncPeak = "syncPeak";
	public static final String splitSphase = "splitSphase";
	public static final String drawSum = "drawSum";
	public static final String drawComponents = "drawComponents";
	public static final String drawFill = "drawFill";

	public static final String CellCycle = "CellCycle";
	public static final String error = "error";

	public static final String nPeaks = "nPeaks";
	public static final String Peaks = "Peaks";
	public static final String constrained = "constrained";
	/**
	 * CC2DNode, ProliferationNode, ThreeDNode, KineticsNode and ComparisonNode end with "Node", as
	 * do SampleNode, GroupNode, ExternalPopNode and CCNode elsewhere. The lowercase node value
	 * matches none of them by endsWith, because its n is lowercase.
	 */
	public static final String CC2DNode = "CC2DNode";
	public static final String ProliferationNode = "ProliferationNode";
	public static final String ThreeDNode = "ThreeDNode";
	public static final String KineticsNode = "KineticsNode";
	public static final String ComparisonNode = "ComparisonNode";
	public static final String Comparison = "Comparison";
	public static final String Univariate = "Univariate";
	public static final String Multivariate = "Multivariate";
	public static final String mergeControls = "mergeControls";
	public static final String includeSampleInMatchRatioControls = "includeSampleInMatchRatioControls";
	public static final String includeFMeasure = "includeFMeasure";

	public static final String ControlPopulations = "ControlPopulations";
	public static final String NodeReference = "NodeReference";
	public static final String tintSample = "tintSample";
	public static final String tintControls = "tintControls";
	public static final String plotDifference = "plotDifference";

	public static final String KolmogorovSmirnov = "KolmogorovSmirnov";
	public static final String OvertonPositive = "OvertonPositive";
	public static final String ChiSquared = "ChiSquared";
	public static final String keepSameSample = "keepSameSample";
	public static final String statisticTextX = "statisticTextX";
	public static final String statisticTextY = "statisticTextY";
	/**
	 * Constraint differs from the earlier constraint only in case. PeakConstraint ends with it, so
	 * "PeakConstraint".endsWith(Constraint) is true.
	 */
	public static final String Constraint = "Constraint";

	public static final String PeakConstraint = "PeakConstraint";

	public static final String g1 = "g1";
	public static final String g2 = "g2";
	public static final String cv = "cv";
	public static final String Coefficients   = "Coefficients";

	public static final String CCParamOptions   = "CCParamOptions";
	public static final String CCPeakParameters   = "CCPeakParameters";
	public static final String CCNode   = "CCNode";
	/**
	 * Model differs from the earlier model only in case. It also appears inside StatTableModel,
	 * PlateDisplayModel and the other Model-suffixed names.
	 */
	public static final String Model   = "Model";
	
	/**
	 * The identifier starts with a capital A, but the value starts with a lowercase a.
	 */
	public static final String AllEventsTimeSlice = "allEventsTimeSlice";
	
	public static final String Median = "Median";
	public static final String Mean = "Mean";
	/**
	 * Median and Mean are single words, but GeoMean holds the two-word "Geometric Mean", fourteen
	 * characters in all. The space means the value cannot serve as an XML name.
	 */
	public static final String GeoMean = "Geometric Mean";
	public static final String PercentOver = "PercentOver";
	public static final String MedianThreshold = "MedianThreshold";
	public static final String MeanThreshold = "MeanThreshold";
	/**
	 * "GMeanThreshold".endsWith(MeanThreshold) is true, so any suffix match on MeanThreshold also
	 * accepts GMeanThreshold, and these names need equality checks.
	 */
	public static final String GMeanThreshold = "GMeanThreshold";
	public static final String PtileThreshold = "PtileThreshold";
	/**
	 * MovingAvg holds "Moving Average", fourteen characters with a space, and the full word
	 * Average replaces the identifier's Avg.
	 */
	public static final String MovingAvg = "Moving Average";
	
	/**
	 * Each To... identifier starts with a capital T, but its value starts with a lowercase "to";
	 * for example, ToPDF holds "toPDF". ToWeb is a prefix of ToWebMovie, so
	 * "toWebMovie".startsWith(ToWeb) is true.
	 */
	public static final String ToLayout = "toLayout";
	public static final String ToPPT = "toPPT";
	public static final String ToPrinter = "toPrinter";
	public static final String ToPDF = "toPDF";
	public static final String ToWeb = "toWeb";
	public static final String ToMovie = "toMovie";
	public static final String ToWebMovie = "toWebMovie";
	public static final String  ToDisplay = "toDisplay";
	public static final String  ToFigure = "toFigure";
	public static final String  ToClipboard = "toClipboard";
	public static final String  ToFile = "toFile";
        public static final String  sortColumn = "sortColumn";
        /**
         * The earlier wsSortOrder and wsSortAscending carry a ws prefix and a capital S, so
         * "wsSortOrder".endsWith(sortOrder) is false, and nothing links them to these names by
         * suffix.
         */
        public static final String  sortOrder = "sortOrder";         
        public static final String  sortAscending = "sortAscending";
        /**
         * FCSScan is a prefix of FCSScanDB, so the two are separated only by equality.
         */
        public static final String  FCSScan = "FCSScan";
        public static final String  FCSScanDB = "FCSScanDB";
        
        
        public static final String standardPopulationNames= "standardPopulationNames";        
        public static final String useFCS3 = "useFCS3";
        public static final String cyt = "cyt";
        public static final String sys = "sys";
        /**
         * compString holds "comp", the text before the colon in comp_id. The String suffix appears
         * only in the identifier.
         */
        public static final String compString = "comp";
        public static final String positiveMedian = "positiveMedian";
        public static final String positiveCV = "positiveCV";
        public static final String negativeMedian = "negativeMedian";  
        public static final String negativeCV = "negativeCV";
        public static final String separationIndex = "separationIndex";
        public static final String Reagent = "Reagent";
        public static final String reagent = "reagent";
        public static final String version = "version";
        
        public static final String ExportModel = "ExportModel";
        public static final String ExportNodeModel = "ExportNodeModel";
        public static final String ExportMode = "ExportMode";
        public static final String ExportFormat = "ExportFormat";
        public static final String Destination = "Destination";
        public static final String IncludeHeader = "IncludeHeader";
        public static final String IncludeCellId = "IncludeCellId";
        public static final String IncludeAllKeywords = "IncludeAllKeywords";
        public static final String IncludeMetadata = "IncludeMetadata";
        public static final String HeaderParameter = "HeaderParameter";
        public static final String EventCountParameter = "EventCountParameter";
        public static final String NumIncludedEvents = "NumIncludedEvents";
        public static final String ExportParameters = "ExportParameters";
        public static final String ParameterName = "ParameterName";
        public static final String ExportFilePrefix = "ExportFilePrefix";
        public static final String ConcatFilePrefix = "ConcatFilePrefix";
        public static final String FileNamingBodyParameter = "FileNamingBodyParameter";
        public static final String FileNamingBodyKeyword = "FileNamingBodyKeyword";
        public static final String FileSuffix = "FileSuffix";
        public static final String AdditionalParameter = "AdditionalParameter";
        public static final String SpreadDistribution = "SpreadDistribution";
        public static final String GroupConcatenationParameter = "GroupConcatenationParameter";
        public static final String ConcatenateEveryNValue = "ConcatenateEveryNValue";
        public static final String ConcatenateEqualKeyword = "ConcatenateEqualKeyword";
        public static final String Separator = "Separator";
        public static final String Config = "Config";
        public static final String framePrefix = "framePrefix";
        public static final String frameSuffix = "frameSuffix";
        public static final String startFrameID = "startFrameID";
        public static final String endFrameID = "endFrameID";
        public static final String idLength = "idLength";
        public static final String frameDelay = "frameDelay";
        public static final String autoPlay = "autoPlay";
        public static final String ControlGroup = "ControlGroup";
        public static final String Cytometer = "Cytometer";
        public static final String Cytometers = "Cytometers";
        public static final String manufacturer = "manufacturer";
        /**
         * serialnumber is all lowercase, while the earlier serialNumber has a capital N, so they
         * are different keys under equals.
         */
        public static final String serialnumber = "serialnumber";
        public static final String system = "system";
        public static final String filters = "filters";	
        public static final String homepage = "homepage";
        public static final String icon = "icon";
        public static final String actionLogURI = "actionLogURI";
	public static final String Metadata = "Metadata";
        
        public static final String also = "also";
        public static final String only = "only";
      
        public static final String overlayStat = "overlayStat";  
        public static final String univariate = "univariate";  
        public static final String statAxis = "statAxis";  
        
        public static final String PhaseGates = "PhaseGates";
        public static final String PhaseGate = "PhaseGate";
        public static final String MatrixEditor = "MatrixEditor";
        public static final String spillover = "spillover";
        /**
         * MatrixID and matrixId differ in the case of their first and last letters. Under
         * equalsIgnoreCase they match; under equals they do not. ModelID and modelId below follow
         * the same pattern.
         */
        public static final String MatrixID = "MatrixID";
        public static final String matrixId = "matrixId";
        
        public static final String Matrices = "Matrices";
        
        public static final String editable = "editable";
        
 	/**
 	 * Normalization is a prefix of NormalizationGroup.
 	 */
 	public static final String Normalization = "Normalization";
	public static final String ModelID = "ModelID";
	public static final String modelId = "modelId";
	/**
	 * The normalization names group by the prefixes sample, event, param and group.
	 * sampleCustomFactor and groupCustomFactor are singular, while eventCustomFactors and
	 * paramCustomFactors are plural, so each spelling must be matched as written.
	 */
	public static final String sampleNormType = "sampleNormType";
	public static final String targetSample = "targetSample";
	public static final String sampleCustomFactor = "sampleCustomFactor";
	public static final String sampleCustomShift = "sampleCustomShift";
	public static final String NormalizationGroup = "NormalizationGroup";
	public static final String eventNormType = "eventNormType";
	public static final String eventCustomCountsTarget = "eventCustomCountsTarget";
	public static final String eventCustomShifts = "eventCustomShifts";
	public static final String eventCustomFactors = "eventCustomFactors";
	public static final String paramNormType = "paramNormType";
	public static final String paramMeanTarget = "paramMeanTarget";
	public static final String paramVarianceTarget = "paramVarianceTarget";
	public static final String paramCustomShifts = "paramCustomShifts";
	public static final String paramCustomFactors = "paramCustomFactors";
	public static final String groupNormType = "groupNormType";
	public static final String targetGroup = "targetGroup";
	public static final String groupCustomShift = "groupCustomShift";
	public static final String groupCustomFactor = "groupCustomFactor";
	/**
	 * compensationGroup starts with a lowercase c, so it does not start with Compensation or
	 * CompensationEditor.
	 */
	public static final String compensationGroup = "compensationGroup";
	
	/**
	 * population differs from Population only in case. subPopulation holds it with a capital P, so
	 * "subPopulation".endsWith(population) is false.
	 */
	public static final String population = "population";
	public static final String stain = "stain";
	public static final String Entry = "Entry";
	public static final String Preferences = "Preferences";
	/**
	 * A Java identifier cannot start with a digit, so the one-character value "0" is named with
	 * underscores. Integer.parseInt(_ZERO_) returns 0, and _ZERO_.length() is 1.
	 */
	public static final String _ZERO_ = "0";
	public static final String uri  = "uri";
	public static final String SOPS  = "SOPS";
	public static final String experiment  = "experiment";
	public static final String widthBasis  = "widthBasis";
	
	public static final String GraphEnvironment = "GraphEnvironment";
	public static final String GraphSettings = "GraphSettings";
	public static final String DialogSuppression = "DialogSuppression";
	public static final String quadId = "quadId";
	public static final String ProxyConfig = "ProxyConfig";
	
	public static final String PlateEditor = "PlateEditor";
	/**
	 * Plate is a prefix of PlateEditor, PlateModel, PlateDisplay and the other Plate-named values.
	 * platewell starts lowercase and does not match startsWith(Plate).
	 */
	public static final String Plate = "Plate";
	public static final String PlateModel = "PlateModel";
	public static final String format = "format";
	public static final String plateID = "plateID";
	public static final String expID = "expID";
	
	public static final String keywords = "keywords";
	public static final String platewell = "platewell";
	public static final String Experiment = "Experiment";
	public static final String start = "start";
	public static final String repeats = "repeats";
	public static final String multiplier = "multiplier";
	public static final String increment = "increment";
	public static final String Series = "Series";
	
	public static final String showNEntries = "showNEntries";
	public static final String peKeywordFilter = "peKeywordFilter";
	/**
	 * The value ends with "Heatmap" with a lowercase m, while the identifier has a capital M, so
	 * peHeatMap.endsWith("HeatMap") is false. The other pe... values keep the identifier's
	 * spelling.
	 */
	public static final String peHeatMap = "peHeatmap";
	public static final String peShowEnums = "peShowEnums";
	public static final String peThickBorders = "peThickBorders";
	
	public static final String figure = "figure";
	public static final String description = "description";
	public static final String mimetype = "mimetype";
	public static final String content = "content";
	public static final String EMElement = "EMElement";
	public static final String panelIndex = "panelIndex";
	public static final String Parameters = "Parameters";
	
	
	public static final String Subset = "Subset";
	public static final String Subsets = "Subsets";
	public static final String used = "used";
	public static final String components = "components";
	
	public static final String Servers = "Servers";
	/**
	 * Server is a prefix of Servers, and the earlier server differs from it only in case.
	 * serverURL and secureServerURL differ in both prefix and capitals.
	 */
	public static final String Server = "Server";
	public static final String serverURL = "serverURL";
	public static final String secureServerURL = "secureServerURL";
	public static final String ServletQuery = "ServletQuery";
	public static final String ServletResponse = "ServletResponse";
	public static final String msg = "msg";
	public static final String createDataFolder = "createDataFolder";
	public static final String sourceDataFolder = "sourceDataFolder";
	public static final String msToUnzip = "msToUnzip";
	public static final String createServerSubfolders = "createServerSubfolders";


	/**
	 * Plugin is a prefix of Plugins and PluginSupport. pluginFolder starts with a lowercase p and
	 * is not matched by startsWith(Plugin).
	 */
	public static final String Plugins = "Plugins";

	public static final String Plugin = "Plugin";

	public static final String pluginFolder = "pluginFolder";
	

	public static final String PluginSupport = "PluginSupport";
	public static final String OpenServerWebPage = "OpenServerWebPage";
	public static final String OpenServerWorkspace = "OpenServerWorkspace";
	public static final String AddServerSamples = "AddServerSamples";
	public static final String UploadServerProtocol = "UploadServerProtocol";
	public static final String UploadCompMatrix = "UploadCompMatrix";
	public static final String ExecuteServerProtocol = "ExecuteServerProtocol";
	

	public static final String ExternalPopNode = "ExternalPopNode";
	public static final String EventNumberDP = "EventNumberDP";
	
	public static final String jarFile = "jarFile";
		
	public static final String hwAddress = "hwAddress";
	/**
	 * The checksum names CRC, MD5 and SHA2 each appear again behind a client and a server prefix;
	 * for example, clientMD5.equals("client" + MD5) is true, and the same holds for the other
	 * five. Each is its own literal, so a changed name must be changed in all three places.
	 */
	public static final String CRC = "CRC";
	public static final String MD5 = "MD5";
	public static final String SHA2 = "SHA2";
	public static final String clientCRC = "clientCRC";
	public static final String serverCRC = "serverCRC";
	public static final String clientMD5 = "clientMD5";
	public static final String serverMD5 = "serverMD5";
	public static final String clientSHA2 = "clientSHA2";
	public static final String serverSHA2 = "serverSHA2";
	
	/**
	 * CLUSTER holds the mixed-case "Cluster", and DownSample holds "Downsample" with a lowercase
	 * s. In both, the stored text follows the value, not the identifier's capitals.
	 */
	public static final String CLUSTER = "Cluster";
	public static final String DownSample = "Downsample";  
	
	public static final String hideStatNodes = "hideStatNodes";  
	public static final String hideCompNodes = "hideCompNodes";  
	public static final String hidePlatformNodes = "hidePlatformNodes";  
	public static final String hideDPNodes = "hideDPNodes";  
	
	/**
	 * annoOffsetX and annoOffsetY end with a capital O, so "annoOffsetX".endsWith(offsetX) is
	 * false.
	 */
	public static final String annoOffsetX = "annoOffsetX";  
	public static final String annoOffsetY = "annoOffsetY";  
	
	public static final String isTinted = "isTinted";	
	/**
	 * ApplyOperations holds "Apply Operations" with a space. ApplyOperations.contains(Operation)
	 * is false, because Operation carries a trailing colon.
	 */
	public static final String ApplyOperations = "Apply Operations";  
	
	/**
	 * transient is a reserved word in Java, so the identifier is capitalised while the value stays
	 * all lowercase.
	 */
	public static final String Transient = "transient"; 
	
	public static final String CSVParser = "CSVParser";
	public static final String match = "match"; 
	public static final String action = "action"; 
	/**
	 * Spelled as Param plus a lowercase s, this value does not contain ParameterSet.
	 * "ParamsetDetails".startsWith(Param) is true, but startsWith(ParameterSet) is false.
	 */
	public static final String ParamsetDetails = "ParamsetDetails";


}
