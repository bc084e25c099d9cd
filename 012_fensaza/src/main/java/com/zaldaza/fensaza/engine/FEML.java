/*
 * Gathers the engine's shared names as constants: integer error codes, the strings used for
 * element, attribute, command and settings names, command-line switches that start with a dash,
 * and one array of server command names. There are no methods, no instances and no mutable state
 * besides that array. Callers either implement the interface or qualify each name with FEML. Every
 * field except the array is a compile-time constant, which javac copies into each class that reads
 * it, so a changed value reaches those classes only after they are recompiled too. Several
 * identifiers hold equal strings, and many pairs differ only in letter case, so each use must pick
 * the exact constant it needs.
 */
package com.zaldaza.fensaza.engine;


/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers on every
 * line below have no effect. The interface declares no methods, so implementing it only brings
 * these names into scope unqualified.
 */
public interface FEML
    {
        /**
         * The integer codes fall into blocks by their hundreds digit: 1xx, 2xx, the 250 to 259
         * run, 3xx, 4xx, a lone 450 and 6xx. Only the numbers matter to the compiler. Every int in
         * this interface is distinct, so a switch statement over them compiles without duplicate
         * case labels.
         */
        public static final int TOP_ELEMENT_MUST_BE_FCML = 100;
        public static final int FCML_QUERY_MISSING_QUERYID_ATTRIB = 101;
        /**
         * Declared ahead of 115 and 116, so source order does not follow numeric order here. 102
         * to 114 and 117 are unassigned, which leaves room in this block for new codes without a
         * clash.
         */
        public static final int UNBALANCED_CLOSING_TAB = 118;
        public static final int UNTERMINATED_COMMENT = 115;
        public static final int NO_CLOSING_TAG = 116;
        /**
         * The 2xx block starts at 200 and 201, then jumps to 210. 202 to 209 and 211 are unused,
         * while 212 through 234 are all taken, one value per constant.
         */
        public static final int REQUEST_TOO_OLD = 200;
        public static final int REQUEST_TOO_NEW = 201;
        public static final int AUTHORIZATION_FAILED = 210;
        /**
         * From here to EXPORT_NOT_ALLOWED the values rise by one on each line, 212 up to 234. A
         * new code added to this run would collide unless it uses 235 or higher, or a gap below
         * 212.
         */
        public static final int INVALID_DONGLE = 212;
        public static final int INVALID_THUMBDRIVE_LICENSE_KEY = 213;
        public static final int EMPTY_SERIAL_NUMBER = 214;
        public static final int SERIAL_NUMBER_FAILED = 215;
        public static final int EXPIRED_SERIAL_NUMBER = 216;
        public static final int EN_ADDRESS_MISMATCH = 217;
        public static final int IP_MISMATCH = 218;
        public static final int INVALID_SERIAL_NUMBER_CHECKSUM_BAD = 219;
        public static final int BAD_CHAR_IN_SERIAL_NUMBER = 220;
        public static final int NOT_ENOUGH_CHARS_IN_SERIAL_NUMBER = 221;
        public static final int PURPLE_DONGLE_NEEDS_UPGRADE = 222;
        public static final int PURPLE_DONGLE_UPGRADE_FAILED = 223;
        public static final int NO_SESSION_ELEMENT = 224;
        public static final int DOES_NOT_EXIST = 225;
        public static final int NO_AUTH_OR_SESSID = 226;
        public static final int FLS_AUTH_FAIL = 227;
        public static final int FLS_OFFLINE_SN_EXPIRE = 228;
        public static final int MAX_NUM_ANON_SESSIONS = 229;
        public static final int LICENSE_SERVER_REJECTED = 230;
        public static final int NO_THUMBDRIVE_FOUND = 231;
        public static final int OBSOLETE_V9_VX_SERIAL_NUMBER = 232;
        public static final int USER_NOT_IN_DATABASE = 233;
        /**
         * The last of the contiguous 2xx run. 235 to 249 hold nothing, and the next code is the
         * 250 block below.
         */
        public static final int EXPORT_NOT_ALLOWED = 234;

        /**
         * Ten codes, 250 to 259, with no gaps. One more in this series would need 260, which lies
         * outside the run and before the 3xx block.
         */
        public static final int HTTP_ENGINE_TIMEOUT = 250;
        public static final int NO_FLS_AUTH_LINE = 251;
        public static final int USER_LOGIN_DISABLED = 252;
        public static final int EXTERNAL_ENGINE_ERROR = 253;
        public static final int EXTERNAL_ENGINE_NO_PLUGIN_CLASS = 254;
        public static final int SOCKET_ENGINE_FAILED = 255;
        public static final int SOCKET_ENGINE_NEEDS_RESTART = 256;
        public static final int SOCKET_ENGINE_MAX_RESTARTS = 257;
        /**
         * The 25x run mixes engine, dispatcher and spawn names. All of them share the same number
         * space, so the code value alone, not the name, identifies which case was raised.
         */
        public static final int ENGINE_DISPATCHER_NO_ENGINE_FOR_QUERY = 258;
        public static final int SPAWN_SOCKET_ENGINE_FAIL = 259;

        /**
         * 300 to 309, ten contiguous values. 310 to 399 are free.
         */
        public static final int UNABLE_TO_LOAD_DATA = 300;
        public static final int NO_FCS_FILE = 301;
        public static final int SAMPLE_NOT_CREATED = 302;
        public static final int FILE_NOT_FOUND = 303;
        public static final int COULD_NOT_CREATE_FILE_STREAM = 304;
        public static final int READ_FILE_ERR = 305;
        public static final int NUM_HEADER_DATA_COLUMNS_NOT_EQUAL = 306;
        public static final int MISSING_HEADER = 307;
        public static final int BAD_QUOTE = 308;
        public static final int RAGGED_MATRIX = 309;

        /**
         * 400 through 417, eighteen contiguous values with none skipped.
         */
        public static final int QUERY_NOT_CREATED = 400;
        public static final int PLOT_COULD_NOT_BE_CONSTRUCTED = 401;
        public static final int PARAMETER_NOT_FOUND = 402;
        public static final int UNKNOWN_DIMENSION = 403;
        public static final int MEMORY_FULL = 404;
        public static final int PARAMETER_MISSING = 405;
        public static final int EXCEPTION_DURING_PROCESSING = 406;
        public static final int BAD_TRANSFORM_SETTING = 407;
        public static final int CC_PEAK_RANGE_INVALID = 408;
        public static final int CC_INVALID_PEAK_CONSTRAINT_TARGET = 409;
        public static final int CC_CIRCULAR_CONSTRAINT = 410;
        /**
         * Carries an Error_ prefix, unlike its neighbours in this block. References must use this
         * exact identifier. Its value 411 still continues the sequence between 410 and 412.
         */
        public static final int Error_CC_COULD_NOT_FIT = 411;
        public static final int UNKNOWN_PARAMETER_CLASS = 412;
        public static final int NON_SPARSE_INPUT_PARAMETER = 413;
        public static final int INVALID_INPUT_PARAMETERS = 414;
        /**
         * 415, like every code here, is a plain int. Nothing in this interface ties it to any
         * exception type, so the code value is the only marker it gives.
         */
        public static final int CANCELED = 415;
        public static final int NUMERICAL_ERROR = 416;
        public static final int EMPTY_INPUT_MATRIX = 417;

        /**
         * The only code between 418 and 599. With 417 below and 600 above, this value stands apart
         * from both neighbouring blocks.
         */
        public static final int NO_QUERY_RESPONSE = 450;

        /**
         * Eight contiguous codes, 600 to 607, all sharing the Error_FJCLOUD_AUTH_ prefix. The
         * prefix is part of the identifier, so each must be written out in full.
         */
        public static final int Error_FJCLOUD_AUTH_STARTED = 600;
        public static final int Error_FJCLOUD_AUTH_SIGNATURE_VERIFICATION_FAILED = 601;
        public static final int Error_FJCLOUD_AUTH_NO_TOKEN_IN_REQUEST = 602;
        public static final int Error_FJCLOUD_AUTH_NO_SIGNATURE_IN_REQUEST = 603;
        public static final int Error_FJCLOUD_AUTH_ERROR_DECODING_TOKEN = 604;
        public static final int Error_FJCLOUD_AUTH_LICENSE_NOT_VALID = 605;
        public static final int Error_FJCLOUD_AUTH_LICENSE_EXPIRED = 606;
        public static final int Error_FJCLOUD_AUTH_EULA_NOT_ACCEPTED = 607;

        /**
         * String constants start here. Each value is a literal, and equal literals are interned,
         * so two identifiers with the same text refer to one String object.
         */
        public static final String FCML = "FCML";

        /**
         * FcmlQuery and FCML_QUERY_MISSING_QUERYID_ATTRIB are named after the same word. This
         * interface does not link the string to the int, however.
         */
        public static final String FcmlQuery = "FcmlQuery";

        public static final String DataSet = "DataSet";

        public static final String Export = "Export";

        public static final String Population = "Population";

        /**
         * Session and the lower-case session further down are separate constants. Their values
         * differ only in the first letter, so a case-sensitive equals treats them as different
         * names.
         */
        public static final String Session = "Session";
        /**
         * DerivedObservations is the plural of DerivedObservation, declared further down. The two
         * strings differ by a trailing s, so neither equals the other.
         */
        public static final String DerivedObservations = "DerivedObservations";

        public static final String CheckLoadable = "CheckLoadable";

        /**
         * ogroup and pgroup each have a matching description name that appends description, for
         * example ogroup becomes ogroupdescription. A startsWith test on ogroup matches both of
         * them.
         */
        public static final String ogroup = "ogroup";
        public static final String ogroupdescription = "ogroupdescription";
        public static final String pgroup = "pgroup";
        public static final String pgroupdescription = "pgroupdescription";
        public static final String useNormalizedData = "useNormalizedData";
        /**
         * The _tag suffix exists only in the identifier. Normalization_tag holds Normalization and
         * NormalizationGroup_tag holds NormalizationGroup, so Normalization is also a prefix of
         * the group name.
         */
        public static final String Normalization_tag = "Normalization";
        public static final String NormalizationGroup_tag = "NormalizationGroup";

        /**
         * The _att suffix appears only in the identifiers. eventFactors_att holds eventFactors,
         * and the same goes for the other six names in this run through graphableType_att.
         */
        public static final String eventFactors_att = "eventFactors";
        public static final String eventShifts_att = "eventShifts";
        public static final String paramFactors_att = "paramFactors";
        public static final String paramShifts_att = "paramShifts";
        public static final String groupFactor_att = "groupFactor";
        public static final String groupShift_att = "groupShift";
        public static final String graphableType_att = "graphableType";

        /**
         * FcmlStatus and Status are different strings. The first is not just a qualified form of
         * the second, so code comparing against one will not match the other.
         */
        public static final String FcmlStatus = "FcmlStatus";
        public static final String Status = "Status";
        public static final String asynchronous = "asynchronous";
        /**
         * final is a reserved word in Java and cannot be a field name, so the identifier gets the
         * _att suffix while its value stays the plain word final.
         */
        public static final String final_att = "final";
        public static final String message = "message";
        public static final String asyncId = "asyncId";
        /**
         * step and of form a pair of names, and secRemaining carries its unit, seconds, in its own
         * spelling. No value type is fixed by this interface.
         */
        public static final String step = "step";
        public static final String of = "of";
        public static final String secRemaining = "secRemaining";
        public static final String valid = "valid";
        public static final String validThumbdrive = "validThumbdrive";

        public static final String name = "name";
        public static final String n = "n";

        /**
         * Unlike every other name in this run, this value contains a space, Hello Engine. Code
         * that splits on whitespace would see two tokens.
         */
        public static final String HelloEngine = "Hello Engine";
        public static final String Engine = "Engine";
        public static final String uri = "uri";
        public static final String useGain = "useGain";
        /**
         * sessionId, httpSessionId and useSessionId are three distinct strings. A prefix test on
         * sessionId alone does not match the other two, because they start with http and use.
         */
        public static final String sessionId = "sessionId";
        public static final String httpSessionId = "httpSessionId";
        public static final String useSessionId = "useSessionId";
        public static final String useSessionIdForDispatchEngines = "useSessionIdForDispatchEngines";

        /**
         * In this block from auth through isWindowsVistaOr7, each identifier matches its value
         * exactly. Within this run, the identifier can therefore be read as the literal text.
         */
        public static final String auth = "auth";
        public static final String serverLevel = "serverLevel";
        public static final String site = "site";
        public static final String FLSsn = "FLSsn";
        /**
         * auth, auth1 and auth2 are three separate keys. A startsWith test on auth would match all
         * three, plus authType further down.
         */
        public static final String auth1 = "auth1";
        public static final String auth2 = "auth2";
        public static final String maxAnonymous = "maxAnonymous";
        public static final String sessionEnd = "sessionEnd";
        public static final String none = "none";
        /**
         * Several hardware-address names coexist as distinct strings: MAC, hwAddress,
         * otherHwAddresses, otherHWA, HWA, clientHwAddress and the switch -hwAddress. Reader and
         * writer must use the same one.
         */
        public static final String MAC = "MAC";
        public static final String thumbdrive = "thumbdrive";
        public static final String hwAddress = "hwAddress";
        public static final String otherHwAddresses = "otherHwAddresses";
        /**
         * Of the sizing names in this run, only maxSampleCacheDataSize, blockReadSize and
         * maxNumQueries describe amounts. Units are not recorded here, so callers define them.
         */
        public static final String maxSampleCacheDataSize = "maxSampleCacheDataSize";
        public static final String logFolder = "logFolder";
        public static final String blockReadSize = "blockReadSize";
        public static final String maxNumQueries = "maxNumQueries";
        public static final String numEngineThreads = "numEngineThreads";
        public static final String brand = "brand";
        public static final String isServletEngine = "isServletEngine";
        public static final String isWindowsVistaOr7 = "isWindowsVistaOr7";

        /**
         * clearSampleCache here and clearCaches, clearXMLFileCaches, clearStatus further down
         * share the prefix clear. A startsWith test on clear would catch all of them, not just
         * one.
         */
        public static final String writeLogFile = "writeLogFile";
        public static final String clearSampleCache = "clearSampleCache";
        public static final String removeSession = "removeSession";
        public static final String invalidateSession = "invalidateSession";
        public static final String removeSample = "removeSample";
        /**
         * showCache is a prefix of showCacheFull. An equals test separates them, but a startsWith
         * test on showCache matches both.
         */
        public static final String showCacheFull = "showCacheFull";
        public static final String showCache = "showCache";
        public static final String engineBuild = "engineBuild";

        public static final String otherHWA = "otherHWA";
        public static final String Error = "Error";
        /**
         * File and file, as well as Folder and folder, are separate constants whose values differ
         * only in the first letter's case.
         */
        public static final String File = "File";
        public static final String Folder = "Folder";
        public static final String thumbdriveSerial = "thumbdriveSerial";
        /**
         * SerialNumber and serialNumber differ only in case. The switch -serialNumber further down
         * equals a dash followed by serialNumber.
         */
        public static final String SerialNumber = "SerialNumber";
        public static final String serialNumber = "serialNumber";
        public static final String path = "path";
        public static final String HWA = "HWA";

        /**
         * FLS, isFLS, OfflineFLS and FLSMessage are each distinct strings. Because they are
         * compared as exact text, the shared FLS part does not make them interchangeable.
         */
        public static final String isFLS = "isFLS";

        public static final String FLS = "FLS";

        /**
         * OfflineCloud and OfflineFLS share their prefix with offline, declared just after. A
         * case-sensitive startsWith test on offline matches neither, because of the capital O.
         */
        public static final String OfflineFLS = "OfflineFLS";
        public static final String OfflineCloud = "OfflineCloud";
        public static final String offline = "offline";

        public static final String FLSMessage = "FLSMessage";

        public static final String FLSContact = "FLSContact";
        public static final String FLSInstitution = "FLSInstitution";

        public static final String folder = "folder";
        /**
         * admin and adminPass share a prefix, so startsWith on admin also matches adminPass,
         * adminAuthorized and adminShow declared further down.
         */
        public static final String admin = "admin";
        public static final String adminPass = "adminPass";

        /**
         * Sample is a prefix of SampleList, SampleCache, SampleCacheEntry, SampleQualityInfo and
         * SampleValidity. Only equals picks out this exact name.
         */
        public static final String Sample = "Sample";

        /**
         * Keywords and Keyword differ by one trailing letter. A startsWith test on Keyword matches
         * both, as well as KeywordParameters.
         */
        public static final String Keywords = "Keywords";
        public static final String Keyword = "Keyword";
        public static final String attribute = "attribute";

        public static final String value = "value";
        public static final String id = "id";
        public static final String Header = "Header";
        public static final String Display = "Display";
        /**
         * pulseHeight through full32Bit are display and reading options. extraNegDecades and
         * positiveLogDecades here are longer spellings than extraNegs and posDecades below, and
         * the pairs do not compare equal.
         */
        public static final String pulseHeight = "pulseHeight";
        public static final String pulseArea = "pulseArea";
        public static final String scatterDecades = "scatterDecades";
        public static final String logForwSc = "logForwSc";
        public static final String logSideSc = "logSideSc";
        public static final String linearParameters = "linearParameters";
        public static final String logAllFluors = "logAllFluors";
        public static final String logAllNonSc = "logAllNonSc";
        public static final String ignorePnDisplay = "ignorePnDisplay";
        public static final String useTransform = "useTransform";
        public static final String transformType = "transformType";
        public static final String readFcs3 = "readFcs3";
        public static final String removeUnusedParameters = "removeUnusedParameters";
        /**
         * linearRescale and logRescale are distinct from linMin, linMax, logMin and logMax. The
         * lin and log stems here do not make any two of these strings equal.
         */
        public static final String linearRescale = "linearRescale";
        public static final String logRescale = "logRescale";
        public static final String extraNegDecades = "extraNegDecades";
        public static final String positiveLogDecades = "positiveLogDecades";
        public static final String full32Bit = "full32Bit";

        /**
         * version is also the tail of serverAPIVersion, engVersion and appVersion, and the switch
         * -version equals a dash followed by this value.
         */
        public static final String version = "version";
        public static final String serverAPIVersion = "serverAPIVersion";

        /**
         * widthBasis here, autoWidthBasis below and WIDTH_BASIS_TAG_ML, which holds
         * transforms:width, are three different strings even though all three name a width basis.
         */
        public static final String linMin = "linMin";
        public static final String linMax = "linMax";
        public static final String logMin = "logMin";
        public static final String logMax = "logMax";
        public static final String widthBasis = "widthBasis";
        public static final String extraNegs = "extraNegs";
        public static final String posDecades = "posDecades";

        /**
         * Holds exactly the same text as logSideSc, namely logSideSc. Because equal compile-time
         * strings are interned, even == between the two constants is true, so they are
         * interchangeable.
         */
        public static final String logSideScatter = "logSideSc";
        public static final String maskfile = "maskfile";
        public static final String reload = "reload";
        public static final String importFile = "importFile";

        public static final String DerivedParameter = "DerivedParameter";
        public static final String outputFile = "outputFile";
        /**
         * file here and File above differ only in case. outputFile, dataFile and fcsFilename are
         * longer, separate names.
         */
        public static final String file = "file";

        /**
         * Agent and agent, declared further down, differ only in case. loginAgent is another
         * distinct string that merely contains agent with a capital A.
         */
        public static final String Agent = "Agent";
        /**
         * FensaZaServer is a prefix of FensaZaServerInfo, and getFensaZaServerInfo adds a get
         * prefix, so each of the three needs an exact match.
         */
        public static final String FensaZaServer = "FensaZaServer";

        public static final String FlowRepository = "FlowRepository";
        public static final String javaClass = "javaClass";
        public static final String creator = "creator";

        /**
         * MatchRatio, MatchRatioResult, MatchRatioResponse and calcMatchRatio all share the stem
         * MatchRatio. A startsWith test on MatchRatio matches the first three.
         */
        public static final String MatchRatioResult = "MatchRatioResult";
        public static final String AllGraphs = "AllGraphs";
        public static final String Task = "Task";
        public static final String CommandLineExec = "CommandLineExec";
        public static final String serverURL = "serverURL";
        public static final String targetFolder = "targetFolder";
        public static final String templateFolder = "templateFolder";
        public static final String rootDataFolder = "rootDataFolder";
        public static final String exportFolder = "exportFolder";
        public static final String exportFolderAlias = "exportFolderAlias";
        public static final String clrId = "clrId";
        public static final String FensaZaServerInfo = "FensaZaServerInfo";
        public static final String FMeasureResponse = "FMeasureResponse";
        public static final String VMeasureResponse = "VMeasureResponse";
        public static final String MatchRatioResponse = "MatchRatioResponse";
        public static final String Assays = "Assays";
        public static final String Templates = "Templates";
        public static final String Template = "Template";
        public static final String workspaceId = "workspaceId";
        public static final String action = "action";
        public static final String Command = "Command";
        public static final String isCommand = "isCommand";
        public static final String CommandResult = "CommandResult";
        public static final String algorithm = "algorithm";
        public static final String WorkspaceSaveResponse = "WorkspaceSaveResponse";
        public static final String fileCreated = "fileCreated";
        public static final String sourceWorkspace = "sourceWorkspace";
        public static final String dataFolder = "dataFolder";
        public static final String analyst = "analyst";
        public static final String agent = "agent";
        public static final String clientHwAddress = "clientHwAddress";
        public static final String populationName = "populationName";
        public static final String groupName = "groupName";
        public static final String WorkspaceFile = "WorkspaceFile";
        public static final String fcsFilename = "fcsFilename";
        public static final String ClrFile = "ClrFile";
        public static final String SubmitGatingML = "SubmitGatingML";
        public static final String FileSubmittedResponse = "FileSubmittedResponse";
        public static final String WorkspaceResubmittedResponse = "WorkspaceResubmittedResponse";
        /**
         * fMeasure and FMeasure, vMeasure and VMeasure, precision and Precision, recall and Recall
         * are four pairs whose values differ only in the first letter's case.
         */
        public static final String fMeasure = "fMeasure";
        public static final String vMeasure = "vMeasure";
        public static final String MatchRatio = "MatchRatio";
        public static final String FMeasure = "FMeasure";
        public static final String Precision = "Precision";
        public static final String Recall = "Recall";
        public static final String precision = "precision";
        public static final String recall = "recall";
        public static final String VMeasure = "VMeasure";

        public static final String Cluster = "Cluster";
        public static final String Autowidth = "Autowidth";
        /**
         * The identifier and the value differ: CacheDelete holds ForcedCacheDelete. Searching the
         * code for the text ForcedCacheDelete finds this constant rather than a field of that
         * name.
         */
        public static final String CacheDelete = "ForcedCacheDelete";
        public static final String workspaceFile = "workspaceFile";
        /**
         * FcsFile and fcsFilename differ in case and suffix. NO_FCS_FILE above is an int code,
         * unrelated to either string by anything shown here.
         */
        public static final String FcsFile = "FcsFile";
        public static final String Analysis = "Analysis";
        public static final String wspFileId = "wspFileId";
        public static final String TargetPopulations = "TargetPopulations";
        public static final String assayRunId = "assayRunId";
        public static final String Assay = "Assay";
        public static final String analysisId = "analysisId";

        public static final String password = "password";

        public static final String SampleList = "SampleList";

        /**
         * group and Group differ only in case, and serverGroup contains Group with a capital G.
         * Three separate strings are involved.
         */
        public static final String role = "role";
        public static final String email = "email";
        public static final String group = "group";
        public static final String Group = "Group";

        /**
         * filename and csvFilename are separate keys. The lower-case n in both sets them apart
         * from fcsFilename only by their first letters.
         */
        public static final String filename = "filename";
        public static final String csvFilename = "csvFilename";

        public static final String Workspace = "Workspace";

        public static final String sampleName = "sampleName";
        public static final String doExport = "doExport";

        /**
         * errorCode and errorMsg are plain key names. The int codes above are not tied to them by
         * anything in this interface.
         */
        public static final String errorCode = "errorCode";
        public static final String errorMsg = "errorMsg";

        /**
         * The value is all lower case, username, while the identifier has a capital N. The text to
         * match is therefore username, not userName.
         */
        public static final String userName = "username";
        public static final String TimeUpdate = "TimeUpdate";
        public static final String RangeUpdate = "RangeUpdate";
        public static final String numInFirstChannels = "numInFirstChannels";
        public static final String numInLastChannels = "numInLastChannels";
        public static final String mean = "mean";
        public static final String stdDev = "stdDev";
        public static final String TrendThresholdCheck = "TrendThresholdCheck";
        public static final String slope = "slope";
        /**
         * Holds the same text as RATIO_TYPE_NAME, namely ratio, so the two constants are equal
         * strings, and interned, the same object.
         */
        public static final String ratio = "ratio";
        public static final String KineticsThresholdCheck = "KineticsThresholdCheck";
        public static final String ParameterCheck = "ParameterCheck";

        /**
         * daysLeft and numberOfDays both concern a day count but are separate keys, so setting one
         * does not fill the other.
         */
        public static final String daysLeft = "daysLeft";
        public static final String key = "key";
        public static final String numberOfDays = "numberOfDays";
        public static final String reset = "reset";


        /**
         * Site and site, as well as FloatingLicense and floatingLicense, are pairs differing only
         * in case. The switch -floatingLicense equals a dash followed by the lower-case form.
         */
        public static final String Site = "Site";
        public static final String maxNumSessions = "maxNumSessions";
        public static final String FloatingLicense = "FloatingLicense";
        public static final String floatingLicense = "floatingLicense";

        public static final String showServer = "showServer";

        /**
         * The clear names from here to clearStatus each name one target. sessId, declared just
         * after, is a shorter and different string from sessionId.
         */
        public static final String clearExecMap = "clearExecMap";
        public static final String clearPlugins = "clearPlugins";
        public static final String clearCaches = "clearCaches";
        public static final String clearStatus = "clearStatus";
        public static final String sessId = "sessId";
        /**
         * killEngines, restartEngines, forceRestartEngines and restartExternalEngines are distinct
         * command strings. restartEngineCount is a separate name that restartEngines is a prefix
         * of.
         */
        public static final String killEngines = "killEngines";
        public static final String restartEngines = "restartEngines";
        public static final String forceRestartEngines = "forceRestartEngines";
        public static final String restartEngineCount = "restartEngineCount";
        public static final String restartExternalEngines = "restartExternalEngines";

        /**
         * enableLogins and disableLogins, as well as enableTasks and disableTasks, form pairs
         * distinguished only by their first word. cleanupTasks is a fifth, separate name.
         */
        public static final String enableLogins = "enableLogins";
        public static final String disableLogins = "disableLogins";
        public static final String enableTasks = "enableTasks";
        public static final String disableTasks = "disableTasks";
        public static final String cleanupTasks = "cleanupTasks";

        public static final String watchFolder = "watchFolder";

        public static final String data = "data";
        public static final String dataLoad = "dataLoad";

        /**
         * Each of these four show names has a counterpart declared just below with the words
         * reversed: showSessions and sessionShow, showCommands and commandShow, showTasks and
         * taskShow, showAdmin and adminShow. The two sets are distinct strings.
         */
        public static final String showSessions = "showSessions";
        public static final String showCommands = "showCommands";
        public static final String showTasks = "showTasks";
        public static final String showAdmin = "showAdmin";

        public static final String sessionShow = "sessionShow";
        public static final String commandShow = "commandShow";
        public static final String taskShow = "taskShow";
        public static final String adminShow = "adminShow";

        /**
         * extraAdmin and superAdmin are separate names, and neither equals admin. Only the shared
         * suffix Admin links them.
         */
        public static final String page = "page";
        public static final String extraAdmin = "extraAdmin";
        public static final String superAdmin = "superAdmin";

        public static final String Algorithms = "Algorithms";
        public static final String Buckets = "Buckets";

        /**
         * offlineFLSDuration and offlineCloudDuration do not state a unit in their names, unlike
         * the Sec, Min and Ms keys further down.
         */
        public static final String offlineFLSDuration = "offlineFLSDuration";

        public static final String offlineCloudDuration = "offlineCloudDuration";

        /**
         * Four interval keys, none of which carries a unit in its name. networkCheckInterval and
         * onlineCheckInterval are separate keys despite their similar wording.
         */
        public static final String networkCheckInterval = "networkCheckInterval";
        public static final String licenseCheckInterval = "licenseCheckInterval";
        public static final String serverLicenseCheckInterval = "serverLicenseCheckInterval";
        public static final String onlineCheckInterval = "onlineCheckInterval";

        /**
         * Settings key names. Where a unit is recorded, it appears only as a suffix such as Sec in
         * deletionDelaySec, Min in maxUploadWaitMin or Ms in spawnEngineDelayMs, so values read
         * under those keys are in that unit.
         */
        public static final String maxNumConcurrentTasks = "maxNumConcurrentTasks";
        public static final String overrideFCSFileCheck = "overrideFCSFileCheck";
        public static final String refreshRate = "refreshRate";
        public static final String maxExecMapSize = "maxExecMapSize";
        public static final String numTasksToShow = "numTasksToShow";
        public static final String numCommandsToShow = "numCommandsToShow";
        public static final String taskDelayTimeInSec = "taskDelayTimeInSec";
        public static final String maxFileXMLCacheSize = "maxFileXMLCacheSize";
        public static final String logDownloads = "logDownloads";
        public static final String deletionDelaySec = "deletionDelaySec";
        public static final String maxUploadWaitMin = "maxUploadWaitMin";
        public static final String fullLogging = "fullLogging";
        public static final String waitForTaskSec = "waitForTaskSec";
        public static final String databaseLogging = "databaseLogging";
        public static final String organizeUploadsByUser = "organizeUploadsByUser";
        public static final String allowXMLFileRefresh = "allowXMLFileRefresh";
        public static final String allowDeleteReport = "allowDeleteReport";
        public static final String logServerActions = "logServerActions";
        public static final String killSpawnedEngines = "killSpawnedEngines";
        /**
         * useEngineDispatcher and useLocalEngineInDispatcher, declared further down, are separate
         * keys. The second contains Dispatcher but does not start with the first.
         */
        public static final String useEngineDispatcher = "useEngineDispatcher";
        public static final String engineServerPort = "engineServerPort";

        /**
         * numberOfLocalEngines and numberOfDetachedExternalEngines are separate counts.
         * detachedExternalEnginePort is a port key, distinct from engineServerPort above.
         */
        public static final String numberOfLocalEngines = "numberOfLocalEngines";
        public static final String useDetachedExternalEngines = "useDetachedExternalEngines";
        public static final String detachedExternalEnginePort = "detachedExternalEnginePort";
        public static final String numberOfDetachedExternalEngines = "numberOfDetachedExternalEngines";

        /**
         * maxCacheMapSize, maxExecMapSize and maxFileXMLCacheSize are three distinct size keys, as
         * is mapSize further down. None equals another.
         */
        public static final String taskExecutorThreadPoolSize = "taskExecutorThreadPoolSize";
        public static final String maxCacheMapSize = "maxCacheMapSize";
        public static final String spawnEngineDelayMs = "spawnEngineDelayMs";
        public static final String useXmlRefs = "useXmlRefs";
        public static final String convertPDFToPNG = "convertPDFToPNG";
        public static final String keepRScriptFiles = "keepRScriptFiles";
        public static final String zipSPADEFiles = "zipSPADEFiles";

        /**
         * RPath, RScriptFolder and RExe start with a capital R. keepRScriptFiles embeds RScript
         * but is a different key from RScriptFolder.
         */
        public static final String RPath = "RPath";
        public static final String RScriptFolder = "RScriptFolder";

        public static final String RExe = "RExe";
        public static final String KeywordParameters = "KeywordParameters";

        public static final String randomize = "randomize";
        public static final String unzip = "unzip";

        /**
         * useMultiSocketEngine, createNewEngineForUser, maxNumUserSocketEngines and
         * socketEngineExpirationSec form a block of engine settings. Only
         * socketEngineExpirationSec states its unit.
         */
        public static final String useMultiSocketEngine = "useMultiSocketEngine";
        public static final String createNewEngineForUser = "createNewEngineForUser";
        public static final String maxNumUserSocketEngines = "maxNumUserSocketEngines";
        public static final String socketEngineExpirationSec = "socketEngineExpirationSec";
        public static final String useLocalEngineInDispatcher = "useLocalEngineInDispatcher";
        public static final String showEngineContents = "showEngineContents";
        /**
         * spawnEngineMaxWaitSec uses seconds, while spawnEngineDelayMs above uses milliseconds, so
         * the two spawn timings are read in different units.
         */
        public static final String spawnEngineMaxWaitSec = "spawnEngineMaxWaitSec";

        /**
         * javaMaxHeapMb and JAVA_MAX_HEAP are distinct strings. Mb in the first is the only unit
         * recorded for either.
         */
        public static final String javaMaxHeapMb = "javaMaxHeapMb";
        public static final String JAVA_MAX_HEAP = "JAVA_MAX_HEAP";
        public static final String FJ_INSTALL_PATH = "FJ_INSTALL_PATH";
        public static final String FJCL_HEADLESS = "FJCL_HEADLESS";

        /**
         * These *_NAME identifiers hold short camel-case values. IMPORT_CLR_NAME holds importClr,
         * while importCLR further down holds importCLR, and the two differ only in case.
         */
        public static final String ALGEBRAIC_NAME = "algebraic";
        public static final String SYNTHETIC_NAME = "synthetic";
        public static final String ANALYTIC_NAME = "analytic";
        public static final String TXVECTOR_NAME = "txvector";
        public static final String IMPORT_CSV_NAME = "importCsv";
        public static final String IMPORT_CLR_NAME = "importClr";
        public static final String CLUSTER_FREQ_NAME = "clusterFrequency";

        /**
         * RATIO_TYPE_NAME equals the plain ratio constant above. LINEAR_TYPE_NAME and
         * LOG_TYPE_NAME hold linear and log, shorter than linearParameters or logRescale.
         */
        public static final String RATIO_TYPE_NAME = "ratio";
        public static final String CALIBRATION_TYPE_NAME = "calibration";
        public static final String GAIN_OFFSET_TYPE_NAME = "gainOffset";
        public static final String LINEAR_TYPE_NAME = "linear";
        public static final String LOG_TYPE_NAME = "log";
        public static final String SUM_TYPE_NAME = "sum";
        public static final String TIME_TYPE_NAME = "time";
        /**
         * EVENT_NUMBER_TYPE_NAME holds eventNumber, which is different from eventNum, whose text
         * is Event #.
         */
        public static final String EVENT_NUMBER_TYPE_NAME = "eventNumber";

        public static final String isDefinite = "isDefinite";
        public static final String columnIndex = "columnIndex";

        /**
         * close is a prefix of closeAndKill, so a startsWith test on close matches both, whereas
         * equals separates them.
         */
        public static final String showInfo = "showInfo";
        public static final String close = "close";
        public static final String closeAndKill = "closeAndKill";
        /**
         * numRowsToRead and numRowsRead differ only by To. numLinesRead further down is yet
         * another distinct key.
         */
        public static final String numRowsToRead = "numRowsToRead";
        public static final String numRowsRead = "numRowsRead";
        public static final String numberOfFilesDataLoad = "numberOfFilesDataLoad";
        public static final String numberOfFilesRemoved = "numberOfFilesRemoved";
        /**
         * The value contains a space and a hash sign, Event #, unlike the identifier. Text
         * matching must use that exact spelling.
         */
        public static final String eventNum = "Event #";

        /**
         * doCLIExport differs from doExport in the CLI part, so the two are separate keys.
         */
        public static final String doCLIExport = "doCLIExport";
        public static final String success = "success";

        /**
         * Three upper-case keys sharing the FJ_ prefix. FJ_ORIG_FILE and FJ_ORIG_TOT also share
         * FJ_ORIG_, so a prefix test must include the final part to tell them apart.
         */
        public static final String FJ_ORIG_FILE = "FJ_ORIG_FILE";
        public static final String FJ_ORIG_TOT = "FJ_ORIG_TOT";
        public static final String FJ_EXPORT_DATE = "FJ_EXPORT_DATE";

        /**
         * Authorization and adminAuthorized are separate strings. Authorization is capitalized,
         * while adminAuthorized has a lower-case authorized embedded in it.
         */
        public static final String Authorization = "Authorization";
        public static final String adminAuthorized = "adminAuthorized";

        public static final String runnable = "runnable";
        public static final String choose = "choose";

        public static final String dataFile = "dataFile";

        /**
         * findTask and getFileInfo are two of the 31 entries in FensaZaVXServerCommands further
         * down, so a membership test against that array returns true for both.
         */
        public static final String findTask = "findTask";
        public static final String getFileInfo = "getFileInfo";

        public static final String organizeExportsByTemplate = "organizeExportsByTemplate";
        public static final String deleteWorkspaceExportDataFolder = "deleteWorkspaceExportDataFolder";

        /**
         * EventsOnAxis is capitalized, while its four companions start in lower case,
         * eventsOnXAxis through eventsOnYMax, so none of them starts with EventsOnAxis.
         */
        public static final String EventsOnAxis = "EventsOnAxis";
        public static final String eventsOnXAxis = "eventsOnXAxis";
        public static final String eventsOnYAxis = "eventsOnYAxis";
        public static final String eventsOnXMax = "eventsOnXMax";
        public static final String eventsOnYMax = "eventsOnYMax";
        /**
         * getTimeFirstLast is one name, distinct from timeFirst and timeLast further down, though
         * it contains both words.
         */
        public static final String getTimeFirstLast = "getTimeFirstLast";
        public static final String svg = "svg";
        public static final String FJDotPlot = "FJDotPlot";

        public static final String AllSamples = "AllSamples";
        /**
         * The value is Transformations, with no prefix. The *_TAG_ML names that follow all start
         * with transforms: instead.
         */
        public static final String TRANSFORMATIONS_TAG = "Transformations";

        /**
         * Each *_TAG_ML constant from here through MANUAL_TAG_ML holds transforms: followed by a
         * local name. For example, TRANSFORM_LOGICLE_TAG_ML is transforms:logicle. Comparing
         * against full names needs the prefix, while comparing local names needs only the part
         * after the colon.
         */
        public static final String TRANSFORM_TAG_ML = "transforms:transformation";
        public static final String TRANSFORM_PREDEFINED_TAG_ML = "transforms:pre-defined";
        public static final String TRANSFORM_ID_TAG_ML = "transforms:id";
        public static final String TRANSFORM_LOGICLE_TAG_ML = "transforms:logicle";
        public static final String TRANSFORM_BIEX_TAG_ML = "transforms:biex";
        /**
         * The identifier says ARCSINH, but the value is transforms:fasinh, so searches for the
         * text must use fasinh.
         */
        public static final String TRANSFORM_ARCSINH_TAG_ML = "transforms:fasinh";
        public static final String TRANSFORM_HYPERLOG_TAG_ML = "transforms:hyperlog";
        public static final String TRANSFORM_LOG_TAG_ML = "transforms:log";
        public static final String TRANSFORM_LINEAR_TAG_ML = "transforms:linear";
        public static final String PARAMETER_TAG_ML = "transforms:parameter";
        public static final String TRANSFORM_MILTENYI_TAG_ML = "transforms:miltenyi";
        public static final String TRANSFORM_ROBUSTLOG_TAG_ML = "transforms:robustlog";

        public static final String SAMPLE_TAG_ML = "transforms:sample";
        /**
         * The local names here are neg, pos and width, shorter than the keys extraNegs, posDecades
         * and widthBasis above, which do not equal them even after removing the prefix.
         */
        public static final String EXTRA_NEG_TAG_ML = "transforms:neg";
        public static final String POS_DECADES_TAG_ML = "transforms:pos";
        public static final String WIDTH_BASIS_TAG_ML = "transforms:width";

        /**
         * Four single-letter local names after the prefix. Comparison is case-sensitive, so
         * transforms:W and transforms:w are different strings.
         */
        public static final String LOGICLE_W_TAG_ML = "transforms:W";
        public static final String LOGICLE_T_TAG_ML = "transforms:T";
        public static final String LOGICLE_M_TAG_ML = "transforms:M";
        public static final String LOGICLE_A_TAG_ML = "transforms:A";

        /**
         * LENGTH_TAG_ML and IS_FCS3_TAG_ML, declared just after it, keep the transforms: prefix.
         * Their local names are length and isFcs3, and the latter differs in case from readFcs3
         * above.
         */
        public static final String LENGTH_TAG_ML = "transforms:length";

        public static final String IS_FCS3_TAG_ML = "transforms:isFcs3";

        public static final String AUTO_WIDTH_TAG_ML = "transforms:autoCalculateWidth";

        public static final String VECTOR_TAG_ML = "transforms:vector";

        public static final String MANUAL_TAG_ML = "transforms:manual";

        /**
         * Each of these three values ends in a hyphen, so appending a name directly gives the
         * joined form. For example, LOGICLEOF + "X" yields Logicle-of-X with no extra separator.
         */
        public static final String LOGICLEOF = "Logicle-of-";
        public static final String BIEXOF = "Biexponential-of-";
        public static final String NOTRANSFROMOF = "No-transform-of-";

        /**
         * autoWidthBasis is a separate key from AUTO_WIDTH_TAG_ML, which holds
         * transforms:autoCalculateWidth, and from Autowidth above, whose lower-case w also sets it
         * apart.
         */
        public static final String autoWidthBasis = "autoWidthBasis";

        /**
         * These TRANSFORM_ names lack the _TAG_ML suffix but still hold the transforms: prefix.
         * For example, TRANSFORM_OFFSET is transforms:offset, which is not equal to the plain
         * offset key below.
         */
        public static final String TRANSFORM_OFFSET = "transforms:offset";
        public static final String TRANSFORM_DECADES = "transforms:decades";
        public static final String TRANSFORM_NEGATE = "transforms:negate";
        public static final String TRANSFORM_SHIFT = "transforms:shift";
        public static final String TRANSFORM_MIN_RANGE = "transforms:minRange";
        public static final String TRANSFORM_MAX_RANGE = "transforms:maxRange";

        /**
         * TRANSFORM_RANGE holds transforms:range. It shares the prefix transforms:ma or
         * transforms:mi with neither of the range bounds just above, so all three are distinct.
         */
        public static final String TRANSFORM_RANGE = "transforms:range";

        /**
         * Sessions here is the plural of Session, and SampleCache is a prefix of SampleCacheEntry,
         * so only equals distinguishes each pair.
         */
        public static final String Sessions = "Sessions";
        public static final String SampleCache = "SampleCache";
        public static final String SampleCacheEntry = "SampleCacheEntry";
        public static final String width = "width";
        public static final String Comparison = "Comparison";
        public static final String ParameterData = "ParameterData";
        public static final String PopulationData = "PopulationData";

        public static final String randomSampling = "randomSampling";

        /**
         * ParameterRanges and ObservationRanges, as well as ParameterLegend and ObservationLegend,
         * form pairs. Legends is a separate name that neither of the legend pair starts with.
         */
        public static final String ParameterRanges = "ParameterRanges";
        public static final String ObservationRanges = "ObservationRanges";
        public static final String Legends = "Legends";
        public static final String ParameterLegend = "ParameterLegend";
        public static final String ObservationLegend = "ObservationLegend";
        public static final String CachedImage = "CachedImage";

        public static final String ShowSampleCache = "ShowSampleCache";

        /**
         * xparameter and yparameter are all lower case, so they do not equal Parameter or
         * Parameters below.
         */
        public static final String Histogram2D = "Histogram2D";
        public static final String xparameter = "xparameter";
        public static final String yparameter = "yparameter";
        public static final String Graph = "Graph";
        public static final String type = "type";
        public static final String Gate = "Gate";
        public static final String GateResult = "GateResult";
        public static final String Axis = "Axis";

        /**
         * dimension, originalRange and isLog are key names. UNKNOWN_DIMENSION above is an int and
         * shares no value with them.
         */
        public static final String dimension = "dimension";
        public static final String originalRange = "originalRange";
        public static final String isLog = "isLog";

        /**
         * gain and offset are plain keys, distinct from useGain, GAIN_OFFSET_TYPE_NAME, which
         * holds gainOffset, and TRANSFORM_OFFSET, which holds transforms:offset.
         */
        public static final String gain = "gain";
        public static final String offset = "offset";

        /**
         * Populations and Population, as well as Parameters and Parameter, differ by a trailing s,
         * so a startsWith test on the singular also matches the plural.
         */
        public static final String Populations = "Populations";
        public static final String Parameters = "Parameters";
        public static final String Parameter = "Parameter";
        public static final String P = "P";
        public static final String DerivedObservation = "DerivedObservation";
        /**
         * A block of export-related key names. Only exact equality separates includeCellId,
         * includeMetadata, includeKeywords and includeParameters, since all four start with
         * include.
         */
        public static final String exportedEvents = "exportedEvents";
        public static final String noMoreThan = "noMoreThan";
        public static final String cluster = "cluster";
        public static final String includeCellId = "includeCellId";
        public static final String includeMetadata = "includeMetadata";
        public static final String includeKeywords = "includeKeywords";
        public static final String includeParameters = "includeParameters";
        public static final String outputFormat = "outputFormat";
        public static final String concat = "concat";
        public static final String writeHeader = "writeHeader";
        public static final String headerFormat = "headerFormat";
        public static final String useStainForHeader = "useStainForHeader";
        public static final String writeBeginEndData = "writeBeginEndData";
        public static final String outputFolder = "outputFolder";
        /**
         * options is lower case and plural, while Option is capitalized and singular, so the two
         * never compare equal.
         */
        public static final String options = "options";
        public static final String Option = "Option";

        public static final String gateResolution = "gateResolution";
        public static final String magnetic = "magnetic";

        public static final String Adjustment = "Adjustment";



        /**
         * eventsInside, cacheBooleanGates and checkGateGeometry are separate keys. No value here
         * is a prefix of another.
         */
        public static final String eventsInside = "eventsInside";
        public static final String cacheBooleanGates = "cacheBooleanGates";
        public static final String checkGateGeometry = "checkGateGeometry";

        /**
         * export and Export differ only in case. fail, by contrast, is its own word here, not a
         * case variant of anything above.
         */
        public static final String export = "export";
        public static final String fail = "fail";
        public static final String uploadFile = "uploadFile";
        public static final String autoRefresh = "autoRefresh";
        /**
         * Joined into EPA_Suffix further down, which therefore depends on this exact text.
         */
        public static final String EPA = "EPA";

        public static final String numThreads = "numThreads";

        /**
         * timeFirst and timeLast pair with startTimeInMs and finishTimeInMs further down only by
         * meaning. Only the latter two state their unit in their names.
         */
        public static final String QueryInfo = "QueryInfo";
        public static final String timeFirst = "timeFirst";
        public static final String timeLast = "timeLast";
        public static final String fileDataLoaded = "fileDataLoaded";
        public static final String removedFromSampleCache = "removedFromSampleCache";

        /**
         * numGatesCalculated through fileDataRemoved are names reporting what happened during a
         * query. sampleCacheSizeChanged and removedFromSampleCache both mention the sample cache
         * but are different strings.
         */
        public static final String numGatesCalculated = "numGatesCalculated";
        public static final String foundUnloadedParm = "foundUnloadedParm";
        public static final String sampleCacheSizeChanged = "sampleCacheSizeChanged";
        public static final String fileDataRemoved = "fileDataRemoved";

        public static final String destination = "destination";

        public static final String makeNameUnique = "makeNameUnique";

        /**
         * ServerFolders and ServerFiles are distinct from getServerFolders and getServerFiles,
         * which add a get prefix and appear in the server command array.
         */
        public static final String ServerFolders = "ServerFolders";
        public static final String ServerFiles = "ServerFiles";
        /**
         * startTimeInMs, finishTimeInMs and timeInMs carry milliseconds in their names.
         * execExitValue states no unit.
         */
        public static final String startTimeInMs = "startTimeInMs";
        public static final String finishTimeInMs = "finishTimeInMs";
        public static final String execExitValue = "execExitValue";
        public static final String timeInMs = "timeInMs";

        /**
         * EngineInfo and FensaZaServerInfo both end in Info but are unrelated strings.
         * outputEngineInfoOption adds a dash form of a longer name.
         */
        public static final String EngineInfo = "EngineInfo";
        public static final String numberOfRequests = "numberOfRequests";
        public static final String sessionKey = "sessionKey";
        public static final String creationTime = "creationTime";
        public static final String timestamp = "timestamp";
        public static final String authType = "authType";
        public static final String totalMemoryConsumed = "totalMemoryConsumed";
        public static final String executionTime = "executionTime";

        public static final String task = "task";

        /**
         * template, Template and Templates are three separate strings. templateName and
         * selectedTemplate add further variants.
         */
        public static final String template = "template";
        public static final String inputData = "inputData";

        /**
         * protocol, Protocol and Protocols differ in case or a trailing s, and protocolName,
         * keepProtocolScript and saveProtocol are separate keys.
         */
        public static final String protocol = "protocol";
        public static final String experiment = "experiment";
        public static final String Protocol = "Protocol";
        public static final String workspace = "workspace";
        public static final String report = "report";
        public static final String selectedTemplate = "selectedTemplate";


        /**
         * webpagetitle is all lower case. There is no camel-case variant, so it must be matched
         * exactly as written.
         */
        public static final String listenPort = "listenPort";
        public static final String webpagetitle = "webpagetitle";

        /**
         * verbose equals the switch -verbose with its dash removed. veryVerbose is a separate and
         * longer key.
         */
        public static final String verbose = "verbose";
        public static final String debug = "debug";

        public static final String show = "show";
        public static final String servletRoot = "servletRoot";
        public static final String debugAuth = "debugAuth";

        public static final String veryVerbose = "veryVerbose";
        public static final String showRequest = "showRequest";
        public static final String showResponse = "showResponse";

        /**
         * server, logout, command and session are short lower-case names. command and Command
         * above differ only in case.
         */
        public static final String server = "server";
        public static final String logout = "logout";
        public static final String command = "command";
        public static final String session = "session";

        public static final String keepProtocolScript = "keepProtocolScript";
        public static final String protocolScriptFolder = "protocolScriptFolder";
        public static final String acsFolder = "acsFolder";
        public static final String deleteACS = "deleteACS";
        public static final String Upload = "Upload";

        /**
         * Three readable phrases that contain spaces. None is a prefix of another, so an exact
         * comparison tells them apart, while startsWith on Values would match two of them.
         */
        public static final String NotVerified = "Not verified";
        public static final String ValuesMatch = "Values match";
        public static final String ValuesDoNotMatch = "Values do not match";

        public static final String getProtocols = "getProtocols";
        public static final String Protocols = "Protocols";
        /**
         * NONE and none, declared above, differ only in case and are separate constants.
         */
        public static final String NONE = "NONE";

        /**
         * reinitEngine through exportUsersGroups are admin command names. importUsersGroups and
         * exportUsersGroups differ only in their first word.
         */
        public static final String reinitEngine = "reinitEngine";
        public static final String newServerWindow = "newServerWindow";
        public static final String generateACS = "generateACS";
        public static final String generateWorkspace = "generateWorkspace";
        public static final String clearWorkspaceXML = "clearWorkspaceXML";
        public static final String clearTemplateXML = "clearTemplateXML";
        public static final String importUsersGroups = "importUsersGroups";
        public static final String exportUsersGroups = "exportUsersGroups";
        public static final String clearAllProtocols = "clearAllProtocols";

        /**
         * A long run of command names. The 31 entries gathered in FensaZaVXServerCommands below
         * are drawn from these constants plus the literal ping.
         */
        public static final String errorDetectionAlgorithm = "errorDetectionAlgorithm";
        public static final String moreFileInfo = "moreFileInfo";
        public static final String clearAlgorithmsFolder = "clearAlgorithmsFolder";
        public static final String getFensaZaServerInfo = "getFensaZaServerInfo";
        public static final String getTemplates = "getTemplates";
        public static final String getUserWorkspacesBuckets = "getUserWorkspacesBuckets";
        public static final String getWorkspacesForTemplate = "getWorkspacesForTemplate";
        public static final String getWorkspacesForUser = "getWorkspacesForUser";
        public static final String getReportsForWorkspace = "getReportsForWorkspace";
        public static final String templateName = "templateName";
        public static final String protocolName = "protocolName";
        public static final String runTemplate = "runTemplate";
        public static final String executeProtocol = "executeProtocol";
        public static final String uploadFiles = "uploadFiles";
        public static final String uploadAction = "uploadAction";
        public static final String generateAllGraphs = "generateAllGraphs";
        public static final String deleteTemplate = "deleteTemplate";
        public static final String deleteFile = "deleteFile";
        public static final String getServerFiles = "getServerFiles";
        public static final String getServerFolders = "getServerFolders";
        public static final String getLastWorkspaceSave = "getLastWorkspaceSave";
        public static final String getWorkspaceHistory = "getWorkspaceHistory";
        /**
         * ack is not among the FensaZaVXServerCommands entries, so a lookup in that array returns
         * no match for it.
         */
        public static final String ack = "ack";
        public static final String saveNewTemplate = "saveNewTemplate";
        public static final String saveWorkspace = "saveWorkspace";
        public static final String saveClientWorkspace = "saveClientWorkspace";
        public static final String saveProtocol = "saveProtocol";
        public static final String saveCompMatrix = "saveCompMatrix";
        public static final String saveAndBatchWorkspace = "saveAndBatchWorkspace";
        public static final String deleteWorkspace = "deleteWorkspace";
        /**
         * relocateServer, sampleQuality, autoCompensate and applyTemplate are not in the server
         * command array. sampleQuality equals the switch -sampleQuality with its dash removed.
         */
        public static final String relocateServer = "relocateServer";
        public static final String sampleQuality = "sampleQuality";
        public static final String autoCompensate = "autoCompensate";
        public static final String applyTemplate = "applyTemplate";
        public static final String cancelTask = "cancelTask";
        public static final String cancel = "cancel";
        public static final String library = "library";
        public static final String getGroupRoles = "getGroupRoles";
        public static final String updateFLSUsers = "updateFLSUsers";
        public static final String syncDatabase = "syncDatabase";
        public static final String clearXMLFileCaches = "clearXMLFileCaches";
        public static final String batchLayout = "batchLayout";
        public static final String batchTable = "batchTable";
        public static final String updateTaskStatus = "updateTaskStatus";
        public static final String serverGroup = "serverGroup";
        public static final String UserWorkspacesBucket = "UserWorkspacesBucket";
        public static final String applyToStudy = "applyToStudy";
        /**
         * getPlugins is one of the get names that the server command array does not list, so a
         * membership test against it returns false.
         */
        public static final String getPlugins = "getPlugins";
        public static final String saveReport = "saveReport";
        public static final String deleteReport = "deleteReport";
        public static final String updateKeys = "updateKeys";
        /**
         * cloudKey and cloudKeyId share the prefix cloudKey, and cloud and cloudUrl share cloud.
         * Only equals separates them. They are key names, not key material.
         */
        public static final String cloudKey = "cloudKey";
        public static final String cloudKeyId = "cloudKeyId";
        public static final String cloud = "cloud";
        public static final String propertiesKey = "propertiesKey";
        public static final String cloudUrl = "cloudUrl";

        /**
         * engVersion, appName and appVersion are separate keys. version, declared above, is a
         * suffix of two of them but equals neither.
         */
        public static final String engVersion = "engVersion";
        public static final String appName = "appName";
        public static final String appVersion = "appVersion";


        /**
         * Lists 31 command names: 30 constants declared above, plus the literal ping, which has no
         * constant of its own. The referenced constants all appear earlier in the interface, so
         * the initializer reads them in textual order. The entries are the same interned strings
         * as those constants.
         */
        public static final String[] FensaZaVXServerCommands = {getServerFiles, getServerFolders,
            getFensaZaServerInfo, getTemplates, getProtocols, getGroupRoles, getWorkspacesForTemplate,
            getReportsForWorkspace, runTemplate, deleteTemplate, deleteWorkspace, deleteReport,
            uploadFiles, "ping", saveNewTemplate, saveProtocol, saveCompMatrix, saveReport,
            saveWorkspace, saveAndBatchWorkspace, batchLayout, batchTable, generateAllGraphs,
            saveClientWorkspace, getUserWorkspacesBuckets, getWorkspacesForUser, getLastWorkspaceSave,
            getWorkspaceHistory, findTask, getFileInfo, applyToStudy};

        /**
         * getWorkspaceFromTemplate is not an entry in FensaZaVXServerCommands, and neither are the
         * three calc names or loginAgent that follow.
         */
        public static final String getWorkspaceFromTemplate = "getWorkspaceFromTemplate";

        public static final String calcMatchRatio = "calcMatchRatio";
        public static final String calcFMeasure = "calcFMeasure";
        public static final String calcVMeasure = "calcVMeasure";
        public static final String loginAgent = "loginAgent";



        /**
         * Every switch in this run begins with a single dash. Where one mirrors a key above,
         * stripping the dash with substring(1) gives that key. For example, -inputCompMatrix
         * becomes inputCompMatrix, and -batchLayout becomes batchLayout.
         */
        public static final String saveOption = "-save";
        public static final String crawlJoOption = "-crawlJo";
        public static final String ralraTixOption = "-ralraTix";
        public static final String saveAsACSOption = "-saveAsACS";
        public static final String saveAsCSVOption = "-saveAsCSV";
        public static final String showCacheOption = "-showCache";
        public static final String verboseOption = "-verbose";
        public static final String keepCacheDirOption = "-keepCacheDir";
        public static final String outputEngineInfoOption = "-outputEngineInfo";
        public static final String versionOption = "-version";
        public static final String doCompOption = "-doComp";
        public static final String prefsOption = "-prefs";
        public static final String pluginOption = "-plugin";
        public static final String dataFolderOption = "-dataFolder";
        public static final String outputFolderOption = "-outputFolder";
        /**
         * Removing the dash gives importCLR, the same text as the importCLR key below, and
         * differing in case from IMPORT_CLR_NAME.
         */
        public static final String importCLROption = "-importCLR";
        public static final String hwAddressOption = "-hwAddress";
        public static final String sessionNameOption = "-sessionName";
        public static final String protocolOption = "-protocol";
        /**
         * -saveAs is a prefix of -saveAsACS and -saveAsCSV, and -save is a prefix of all three, so
         * a parser that tests with startsWith must try the longer switches first.
         */
        public static final String saveAsOption = "-saveAs";
        public static final String inputWorkspaceOption = "-inputWorkspace";
        public static final String extraArgsOption = "-extraArgs";
        public static final String convertToServerWspOption = "-convertToServerWsp";
        public static final String convertToLocalWspOption = "-convertToLocalWsp";
        public static final String inputCompMatrixOption = "-inputCompMatrix";
        public static final String outputCompMatrixOption = "-outputCompMatrix";
        public static final String helpOption = "-help";
        public static final String sampleQualityOption = "-sampleQuality";
        public static final String uniqueIdOption = "-uniqueId";

        public static final String SampleQualityInfo = "SampleQualityInfo";
        public static final String SampleValidity = "SampleValidity";
        /**
         * The plain key without a dash. inputCompMatrixOption holds the same text with a leading
         * dash.
         */
        public static final String inputCompMatrix = "inputCompMatrix";

        public static final String importCLR = "importCLR";
        /**
         * A second run of dash switches. -batch is a prefix of -batchLayout and -batchTable, so
         * exact matching or testing the longer forms first keeps them apart.
         */
        public static final String batchOption = "-batch";
        public static final String batchLayoutOption = "-batchLayout";
        public static final String batchTableOption = "-batchTable";
        public static final String serialNumberOption = "-serialNumber";
        public static final String floatingLicenseOption = "-floatingLicense";
        public static final String listenForSignalOption = "-listenForSignal";
        public static final String serverProtocolOption = "-serverProtocol";
        public static final String serverGroupOption = "-serverGroup";
        public static final String unzipOption = "-unzip";
        public static final String externalEngineOption = "-externalEngine";
        public static final String testOption = "-test";
        public static final String allGraphsOption = "-allGraphs";

        /**
         * Database and database differ only in case. jdbcURL and jdbcDriver name settings for a
         * JDBC connection, while user and pass are key names only.
         */
        public static final String Level3Server = "Level3Server";
        public static final String Database = "Database";
        public static final String database = "database";
        public static final String user = "user";
        public static final String pass = "pass";
        public static final String jdbcURL = "jdbcURL";
        public static final String jdbcDriver = "jdbcDriver";

        /**
         * Keys for reading delimited text. lineDelimiter and columnDelimiter are separate, and
         * keyColumnIndex differs from columnIndex above by its key prefix.
         */
        public static final String numLinesPerThread = "numLinesPerThread";
        public static final String keyColumnIndex = "keyColumnIndex";
        public static final String csvSample = "csvSample";
        public static final String lineDelimiter = "lineDelimiter";
        public static final String columnDelimiter = "columnDelimiter";
        public static final String generateNonNumericParamValues = "generateNonNumericParamValues";

        /**
         * linearSpread and spreadZeroes both contain spread but are distinct keys. pivot is a
         * prefix of pivotStatistic.
         */
        public static final String linearSpread = "linearSpread";
        public static final String mapSize = "mapSize";
        public static final String pivotStatistic = "pivotStatistic";
        public static final String pivot = "pivot";
        public static final String rotate = "rotate";
        public static final String spreadZeroes = "spreadZeroes";
        /**
         * paramTypes and eventTypes are separate keys, as are paramNameDelimiter and
         * paramNameFields below, which share the prefix paramName.
         */
        public static final String paramTypes = "paramTypes";
        public static final String eventTypes = "eventTypes";
        public static final String firstRow = "firstRow";
        public static final String organization = "organization";
        public static final String MergedFiles = "MergedFiles";
        public static final String SupportingFiles = "SupportingFiles";
        public static final String numLinesRead = "numLinesRead";
        public static final String numCols = "numCols";
        public static final String paramNameDelimiter = "paramNameDelimiter";
        public static final String paramNameFields = "paramNameFields";

        /**
         * A constant expression folded at compile time. The dot, EPA and .csv join to .EPA.csv, so
         * a file named X ends up as X.EPA.csv when this suffix is appended.
         */
        public static final String EPA_Suffix = "." + EPA + ".csv";

        /**
         * eventsOption, parametersOption and downsampleSelectionOption end in Option but hold
         * their own names with no dash, unlike the switch constants above.
         */
        public static final String externalEngineError = "externalEngineError";
        public static final String eventsOption = "eventsOption";
        public static final String eventsOptionValue = "eventsOptionValue";
        public static final String downsampleSelectionOption = "downsampleSelectionOption";
        public static final String parametersOption = "parametersOption";

        public static final String density = "density";
        public static final String distance = "distance";
        public static final String sparse = "sparse";
        public static final String headersOffByOne = "headersOffByOne";
        /**
         * weight is a suffix of cumulativeWeight but not a prefix, so startsWith on weight does
         * not match the longer key.
         */
        public static final String weight = "weight";
        public static final String cumulativeWeight = "cumulativeWeight";
        public static final String VectorSourceSample_Tag = "VectorSourceSample";
        public static final String EnrichmentAnalysis = "EnrichmentAnalysis";
        public static final String GeneSet = "GeneSet";
        public static final String commonGenes = "commonGenes";
        public static final String testSetSize = "testSetSize";
        public static final String librarySetSize = "librarySetSize";
        /**
         * The identifier is pValue, but the value is the single letter p, so text matching must
         * use p.
         */
        public static final String pValue = "p";
        public static final String correlation = "correlation";

        public static final String ParamsetDetails = "ParamsetDetails";
        public static final String Observation = "Observation";

        /**
         * The _Tag suffix is only in the identifiers. GateParameters_Tag holds GateParameters and
         * GateParameter_Tag holds GateParameter, so the plural starts with the singular.
         */
        public static final String GateParameters_Tag = "GateParameters";
        public static final String GateParameter_Tag = "GateParameter";

    }
