/*
 * Collects the engine's shared vocabulary as constants: integer error codes grouped in numeric
 * ranges, string keys and element names, command names, hyphen-prefixed command-line flags, and
 * one array listing a subset of the commands. Nothing here runs. Every member is an implicitly
 * public static final field of an interface, so classes reach a constant either through the
 * interface name or by implementing the interface. The int and String values are constant
 * expressions, so the compiler copies them into each class that reads them, and a changed value
 * takes effect only in classes recompiled against this file. Codes compare as plain numbers and
 * strings as exact, case-sensitive text, so renaming a field changes nothing at run time, while
 * changing a value changes what every reader sees.
 */
package com.zaldaza.fensaza.engine;

/**
 * Declares no methods, so implementing it adds no obligations and only brings every constant below
 * into the implementing class's scope. In such a class, a local variable, parameter or field with
 * the same simple name, such as name, value, type or id, hides the inherited constant inside its
 * own scope.
 */
public interface FEML {

	/** FCML-level errors */
	public static final int TOP_ELEMENT_MUST_BE_FCML = 100;
	/**
	 * The FCML-level codes are neither contiguous nor in order: 100 and 101, then 118 declared
	 * before 115 and 116. Every int code declared in this interface is distinct. A new code that
	 * reused one of them would make two errors impossible to tell apart, and Java rejects two
	 * equal constants as labels of one switch.
	 */
	public static final int FCML_QUERY_MISSING_QUERYID_ATTRIB = 101;
	public static final int UNBALANCED_CLOSING_TAB = 118;
	public static final int UNTERMINATED_COMMENT = 115;
	/**
	 * NO_CLOSING_TAG (116) and UNTERMINATED_COMMENT (115) sit beside UNBALANCED_CLOSING_TAB (118).
	 * No constant here takes 102 to 114 or 117, so those numbers are free within the 1xx block.
	 */
	public static final int NO_CLOSING_TAG = 116;
	
	/** General security-related errors (range 2xx) */
	public static final int REQUEST_TOO_OLD = 200;
	/**
	 * REQUEST_TOO_OLD and REQUEST_TOO_NEW take 200 and 201. The block then jumps to
	 * AUTHORIZATION_FAILED at 210 and to INVALID_DONGLE at 212, so 202 to 209 and 211 have no
	 * constant.
	 */
	public static final int REQUEST_TOO_NEW = 201;
	public static final int AUTHORIZATION_FAILED = 210;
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
	 * Codes 212 through 234 run without a gap, one per line, ending here. The next unclaimed
	 * number in this security block is therefore 235, since 250 onward is taken by the
	 * floating-license and external-engine groups that follow.
	 */
	public static final int EXPORT_NOT_ALLOWED = 234;
	
	/** Floating license & FLS issues */
	public static final int HTTP_ENGINE_TIMEOUT = 250;
	/**
	 * Codes 250 to 259 are split across two headings yet stay inside the 2xx numbers of the
	 * security block. A test written as a range, for example code >= 200 && code < 300, therefore
	 * matches these floating-license and engine codes as well as the security ones.
	 */
	public static final int NO_FLS_AUTH_LINE = 251;
	public static final int USER_LOGIN_DISABLED=252;	
			
	/** External Engine Issues */
	public static final int EXTERNAL_ENGINE_ERROR = 253;
	public static final int EXTERNAL_ENGINE_NO_PLUGIN_CLASS = 254;
	public static final int SOCKET_ENGINE_FAILED = 255;
	public static final int SOCKET_ENGINE_NEEDS_RESTART = 256;
	public static final int SOCKET_ENGINE_MAX_RESTARTS = 257;
	public static final int ENGINE_DISPATCHER_NO_ENGINE_FOR_QUERY = 258;
	/**
	 * The external-engine codes rise by one from 253 to 259, continuing straight on from
	 * USER_LOGIN_DISABLED at 252 with no gap between the two groups.
	 */
	public static final int SPAWN_SOCKET_ENGINE_FAIL = 259;

	
	/** Unable to load data file */
	public static final int UNABLE_TO_LOAD_DATA = 300;
	public static final int NO_FCS_FILE = 301;
	
	/** Analysis errors */
	public static final int SAMPLE_NOT_CREATED = 302;
	/**
	 * The 3xx codes form one unbroken run from 300 to 305 even though they sit under two headings.
	 * The Analysis errors group therefore starts at 302 rather than at a new hundred, and the next
	 * free value after READ_FILE_ERR is 306.
	 */
	public static final int FILE_NOT_FOUND = 303;
	public static final int COULD_NOT_CREATE_FILE_STREAM = 304;
	public static final int READ_FILE_ERR = 305;	
	
	/**
	 * The 4xx codes run from 400 to 411 without gaps. Error_CC_COULD_NOT_FIT uses a mixed-case
	 * Error_ prefix ahead of CC_, unlike the three CC_ codes before it, so a text search for
	 * constants starting with CC_ misses it.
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
	public static final int Error_CC_COULD_NOT_FIT = 411;		


	/**
	 * NO_QUERY_RESPONSE at 450 stands apart from the 400 to 411 run, leaving 412 to 449 unassigned
	 * among the 4xx numbers declared here.
	 */
	public static final int NO_QUERY_RESPONSE = 450;
	
	/**
	 * The 6xx group, 600 to 607, is the only one whose names all start with Error_. No other code
	 * declared here falls between 600 and 699, so a test on that range picks out exactly these
	 * eight constants.
	 */
	public static final int Error_FJCLOUD_AUTH_STARTED = 600;
	public static final int Error_FJCLOUD_AUTH_SIGNATURE_VERIFICATION_FAILED = 601;
	public static final int Error_FJCLOUD_AUTH_NO_TOKEN_IN_REQUEST = 602;
	public static final int Error_FJCLOUD_AUTH_NO_SIGNATURE_IN_REQUEST = 603;
	public static final int Error_FJCLOUD_AUTH_ERROR_DECODING_TOKEN = 604;
	public static final int Error_FJCLOUD_AUTH_LICENSE_NOT_VALID = 605;
	public static final int Error_FJCLOUD_AUTH_LICENSE_EXPIRED = 606;
	public static final int Error_FJCLOUD_AUTH_EULA_NOT_ACCEPTED = 607;
	
	//------------- FEML Query Element names ------------------
	public final static String FCML = "FCML"; // Root element
	public final static String FcmlQuery = "FcmlQuery";
	public final static String DataSet = "DataSet";
	public final static String Export = "Export";
	public final static String Population = "Population";
	public final static String Session = "Session";
	/**
	 * valid is a prefix of validThumbdrive, so a startsWith check on valid also accepts
	 * validThumbdrive. Only equals keeps the two keys apart.
	 */
	public final static String valid = "valid";
	public final static String validThumbdrive = "validThumbdrive";
	public final static String name = "name";
	/**
	 * The value contains a space, which XML names do not allow. Wherever it is used, it must
	 * appear as text or as an attribute value, never as a tag or attribute name.
	 */
	public final static String HelloEngine = "Hello Engine";
	public final static String Engine = "Engine";
	public final static String uri = "uri";
	public final static String useGain = "useGain";

	// ------------------ Error messages --------------------//
	public final static String Error = "Error";

	// ------------------ Session --------------------//
	public final static String sessionId = "sessionId";
	/**
	 * sessionId, httpSessionId, sessId in the Admin group and sessionKey further down are four
	 * separate keys with different text. None is an alias of another, so a value stored under one
	 * is not found by looking up any of the others.
	 */
	public final static String httpSessionId = "httpSessionId";
	public final static String useSessionId = "useSessionId";
	public final static String useSessionIdForDispatchEngines = "useSessionIdForDispatchEngines";
	public final static String auth = "auth";
	public final static String serverLevel = "serverLevel";
	public final static String site = "site";
	public static final String FLSsn = "FLSsn";
	public static final String auth1 = "auth1";
	public static final String auth2 = "auth2";
	public static final String maxAnonymous = "maxAnonymous";	
	public static final String sessionEnd = "sessionEnd";	
	/**
	 * Lower-case none differs from NONE, declared further down with the value NONE. Under equals
	 * they are two different values, so code that accepts either spelling must test both or use
	 * equalsIgnoreCase.
	 */
	public static final String none = "none";
	public static final String MAC = "MAC";
	public static final String thumbdrive = "thumbdrive";
	public static final String hwAddress = "hwAddress";
	/**
	 * otherHwAddresses and otherHWA at the end of this group hold different text, as do hwAddress
	 * and HWA in the File group. Each pair names two keys, not two spellings of one.
	 */
	public static final String otherHwAddresses = "otherHwAddresses";
	public static final String maxSampleCacheDataSize = "maxSampleCacheDataSize";
	public static final String logFolder = "logFolder";
	public static final String blockReadSize = "blockReadSize";
	public static final String maxNumQueries = "maxNumQueries";
	public static final String numEngineThreads = "numEngineThreads";	
	public static final String brand = "brand";	
	public static final String isServletEngine = "isServletEngine";	
	public static final String isWindowsVistaOr7 = "isWindowsVistaOr7";	
	public static final String writeLogFile = "writeLogFile";	
	public static final String clearSampleCache = "clearSampleCache";
	public static final String removeSession = "removeSession";
	public static final String invalidateSession = "invalidateSession";
	public static final String removeSample = "removeSample";
	public static final String showCacheFull = "showCacheFull";
	public static final String showCache = "showCache";	
	public static final String engineBuild = "engineBuild";
	public static final String otherHWA = "otherHWA";

	// ------------------ File --------------------//
	public final static String File = "File";
	public final static String Folder = "Folder";
	public final static String thumbdriveSerial = "thumbdriveSerial";
	public final static String SerialNumber = "SerialNumber";	
	/**
	 * SerialNumber and serialNumber differ only in the case of their first letter, in both the
	 * field name and the value. Java treats them as two fields, and equals treats their values as
	 * two strings.
	 */
	public final static String serialNumber = "serialNumber";	
	public final static String path = "path";
	public static final String HWA = "HWA";
	public static final String isFLS = "isFLS";
	public static final String FLS = "FLS";
	public static final String OfflineFLS = "OfflineFLS";
	public static final String offline = "offline";
	public static final String FLSMessage = "FLSMessage";
	public static final String FLSContact = "FLSContact";	
	public static final String FLSInstitution = "FLSInstitution";
	/**
	 * folder and Folder above differ only in first-letter case, like SerialNumber and
	 * serialNumber. A lookup keyed by one does not find entries stored under the other.
	 */
	public static final String folder = "folder";
	public static final String admin = "admin";
	public static final String adminPass = "adminPass";

	// ------------------ Sample --------------------//
	public final static String Sample = "Sample";

	// ------------------ Sample Keywords --------------------//
	public final static String Keywords = "Keywords";
	public final static String Keyword = "Keyword";
	public final static String attribute = "attribute";
	public final static String value = "value";
	public final static String id = "id";

	// ------------------ Header --------------------//
	public final static String Header = "Header";
	public final static String Display = "Display";
	public static final String pulseHeight = "pulseHeight";
	public static final String pulseArea = "pulseArea";

	// ------------------ Transforms --------------------//
	public final static String scatterDecades = "scatterDecades";
	public final static String logForwSc = "logForwSc";
	public final static String logSideSc = "logSideSc";
	public final static String linearParameters = "linearParameters";
	public final static String logAllFluors = "logAllFluors";
	public final static String logAllNonSc = "logAllNonSc";
	public static final String ignorePnDisplay = "ignorePnDisplay";
	public static final String useTransform = "useTransform";
	public static final String transformType = "transformType";
	public static final String readFcs3 = "readFcs3";
	public static final String removeUnusedParameters = "removeUnusedParameters";
	public static final String linearRescale = "linearRescale";
	public static final String logRescale = "logRescale";
	public static final String extraNegDecades = "extraNegDecades";
	/**
	 * extraNegs and posDecades in the server group below hold different, shorter text. They do not
	 * alias extraNegDecades or positiveLogDecades, because a map lookup or equals check with one
	 * spelling never matches the other.
	 */
	public static final String positiveLogDecades = "positiveLogDecades";
	public static final String full32Bit = "full32Bit";

	// ------------------ FensaZa Server --------------------//
	public final static String version = "version";
	public final static String serverAPIVersion = "serverAPIVersion";
	public final static String linMin = "linMin";
	public final static String linMax = "linMax";
	public final static String logMin = "logMin";
	public final static String logMax = "logMax";
	public final static String widthBasis = "widthBasis";
	public final static String extraNegs = "extraNegs";
	public final static String posDecades = "posDecades";
	/**
	 * The field name and its value differ here: the value is the short logSideSc, the same text
	 * held by the field named logSideSc in the Transforms group. The two constants are equal
	 * strings, so Java rejects them as two case labels of one switch on a String.
	 */
	public final static String logSideScatter = "logSideSc";
	public final static String maskfile = "maskfile";
	public final static String reload = "reload";
	public final static String importFile = "importFile";
	public final static String DerivedParameter = "DerivedParameter";
	public final static String outputFile = "outputFile";
	public final static String file = "file";
	public final static String Agent = "Agent";
	public final static String FensaZaServer = "FensaZaServer";
	public final static String FlowRepository = "FlowRepository";
	public final static String javaClass = "javaClass";
	public final static String creator = "creator";
	public final static String MatchRatioResult = "MatchRatioResult";
	public final static String AllGraphs = "AllGraphs";
	public final static String Task = "Task";
	public final static String CommandLineExec = "CommandLineExec";
	public final static String serverURL = "serverURL";
	public final static String targetFolder = "targetFolder";
	public final static String templateFolder = "templateFolder";
	public final static String rootDataFolder = "rootDataFolder";
	public final static String exportFolder = "exportFolder";
	public final static String exportFolderAlias = "exportFolderAlias";

	public final static String clrId = "clrId";
	public final static String FensaZaServerInfo = "FensaZaServerInfo";
	public final static String FMeasureResponse = "FMeasureResponse";
	public final static String VMeasureResponse = "VMeasureResponse";
	public final static String MatchRatioResponse = "MatchRatioResponse";
	public final static String Assays = "Assays";
	public final static String Templates = "Templates";
	public final static String Template = "Template";
	public final static String workspaceId = "workspaceId";
	public final static String action = "action";
	/**
	 * Command and the lower-case command declared much later differ only in their first letter, in
	 * both field name and value, as do Task and task, Agent and agent, and Workspace and
	 * workspace.
	 */
	public final static String Command = "Command";
	public final static String isCommand = "isCommand";
	public final static String CommandResult = "CommandResult";
	public final static String algorithm = "algorithm";
	public final static String transform = "transform";
	public final static String filter = "filter";
	public final static String quash = "quash";
	public final static String pcutoff = "pcutoff";
	public final static String errorTarget = "errorTarget";
	public final static String record = "record";
	public final static String WorkspaceSaveResponse = "WorkspaceSaveResponse";
	public final static String fileCreated = "fileCreated";
	public final static String sourceWorkspace = "sourceWorkspace";
	public final static String dataFolder = "dataFolder";
	public final static String analyst = "analyst";
	public final static String agent = "agent";
	public final static String clientHwAddress = "clientHwAddress";
	public final static String populationName = "populationName";
	public final static String groupName = "groupName";
	public final static String WorkspaceFile = "WorkspaceFile";
	public final static String fcsFilename = "fcsFilename";
	public final static String ClrFile = "ClrFile";
	public final static String SubmitGatingML = "SubmitGatingML";
	public final static String FileSubmittedResponse = "FileSubmittedResponse";
	public final static String WorkspaceResubmittedResponse = "WorkspaceResubmittedResponse";
	public final static String fMeasure = "fMeasure";
	public final static String vMeasure = "vMeasure";
	public final static String MatchRatio = "MatchRatio";
	/**
	 * FMeasure, Precision, Recall and VMeasure each have a neighbour spelled with a different
	 * first-letter case: fMeasure, precision, recall and vMeasure. The pairs are distinct values
	 * and cannot be swapped.
	 */
	public final static String FMeasure = "FMeasure";
	public final static String Precision = "Precision";
	public final static String Recall = "Recall";
	public final static String precision = "precision";
	public final static String recall = "recall";
	public final static String VMeasure = "VMeasure";
	public final static String Cluster = "Cluster";
	public final static String Autowidth = "Autowidth";
	/**
	 * The value is ForcedCacheDelete, not the field's own name. Text that arrives as CacheDelete
	 * does not equal this constant.
	 */
	public final static String CacheDelete = "ForcedCacheDelete";
	public final static String workspaceFile = "workspaceFile";
	public final static String FcsFile = "FcsFile";
	public final static String Analysis = "Analysis";
	public final static String wspFileId = "wspFileId";
	public final static String TargetPopulations = "TargetPopulations";
	public final static String assayRunId = "assayRunId";
	public final static String Assay = "Assay";
	public final static String analysisId = "analysisId";
	public static final String password = "password";
	public static final String SampleList = "SampleList";
	public static final String role = "role";
	public static final String email = "email";
	public static final String group = "group";
	public static final String Group = "Group";
	public static final String filename = "filename";
	public static final String csvFilename = "csvFilename";
	public static final String Workspace = "Workspace";
	public static final String sampleName = "sampleName";
	public static final String doExport="doExport";
	public static final String errorCode = "errorCode";
	public static final String errorMsg = "errorMsg";

	/**
	 * The value is all lower case, while the field name has a capital N. Incoming text must read
	 * username exactly; userName with a capital letter does not match under equals.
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
	public static final String ratio = "ratio";
	public static final String KineticsThresholdCheck = "KineticsThresholdCheck";

	public static final String ParameterCheck = "ParameterCheck";

	public static final String daysLeft = "daysLeft";

	// ------------------ Admin --------------------//
	public final static String key = "key";
	public final static String numberOfDays = "numberOfDays";
	public final static String reset = "reset";
	public final static String Site = "Site";
	public final static String maxNumSessions = "maxNumSessions";
	public final static String FloatingLicense = "FloatingLicense";
	/**
	 * FloatingLicense and floatingLicense, like Site here and site in the Session group, are two
	 * values that differ in first-letter case alone.
	 */
	public final static String floatingLicense = "floatingLicense";
	public final static String showServer = "showServer";
	public final static String clearExecMap = "clearExecMap";
	public final static String clearPlugins = "clearPlugins";
	public final static String clearCaches = "clearCaches";
	public final static String clearStatus = "clearStatus";
	public final static String sessId = "sessId";
	public final static String killEngines = "killEngines";
	public final static String restartEngines = "restartEngines";
	public final static String forceRestartEngines = "forceRestartEngines";	
	public final static String restartEngineCount ="restartEngineCount";
	public final static String restartExternalEngines ="restartExternalEngines";
	public final static String enableLogins = "enableLogins";
	public final static String disableLogins = "disableLogins";
	public final static String enableTasks = "enableTasks";
	public final static String disableTasks = "disableTasks";
	public final static String cleanupTasks = "cleanupTasks";
	public final static String watchFolder = "watchFolder";
	public final static String data = "data";
	public final static String dataLoad = "dataLoad";
	public final static String showSessions = "showSessions";
	public final static String showCommands = "showCommands";
	public final static String showTasks = "showTasks";
	public final static String showAdmin = "showAdmin";
	/**
	 * sessionShow, commandShow, taskShow and adminShow reverse the word order of showSessions,
	 * showCommands, showTasks and showAdmin just above. Each is a separate value, so a test for
	 * one spelling is never satisfied by the other.
	 */
	public final static String sessionShow = "sessionShow";
	public final static String commandShow = "commandShow";
	public final static String taskShow = "taskShow";
	public final static String adminShow = "adminShow";
	public static final String page = "page";
	public static final String extraAdmin = "extraAdmin";
	public static final String superAdmin = "superAdmin";
	public static final String Algorithms = "Algorithms";
	public static final String Buckets = "Buckets";
	public static final String offlineFLSDuration = "offlineFLSDuration";
	/**
	 * Several keys below carry a unit in their text, such as Sec, Min, Ms or Mb, while these four
	 * interval keys carry none. Each constant holds only the key, so the unit of a value stored
	 * under it is not fixed anywhere in this interface.
	 */
	public static final String networkCheckInterval = "networkCheckInterval";
	public static final String licenseCheckInterval = "licenseCheckInterval";
	public static final String serverLicenseCheckInterval = "serverLicenseCheckInterval";
	public static final String onlineCheckInterval = "onlineCheckInterval";
	public static final String maxNumConcurrentTasks = "maxNumConcurrentTasks";
	public static final String overrideFCSFileCheck = "overrideFCSFileCheck";
	public static final String refreshRate= "refreshRate";
	public static final String maxExecMapSize= "maxExecMapSize";
	public static final String numTasksToShow= "numTasksToShow";
	public static final String numCommandsToShow= "numCommandsToShow";
	public static final String taskDelayTimeInSec= "taskDelayTimeInSec";
	public static final String maxFileXMLCacheSize= "maxFileXMLCacheSize";
	public static final String logDownloads= "logDownloads";
	public static final String deletionDelaySec= "deletionDelaySec";
	public static final String maxUploadWaitMin= "maxUploadWaitMin";
	public static final String fullLogging= "fullLogging";
	public static final String waitForTaskSec= "waitForTaskSec";	
	public static final String databaseLogging= "databaseLogging";	
	public static final String organizeUploadsByUser= "organizeUploadsByUser";	
	public static final String allowXMLFileRefresh= "allowXMLFileRefresh";	
	public static final String allowDeleteReport="allowDeleteReport";	
	public static final String logServerActions="logServerActions";	
	public static final String killSpawnedEngines="killSpawnedEngines";	
	public static final String useEngineDispatcher="useEngineDispatcher";	
	public static final String engineServerPort="engineServerPort";	
	public static final String numberOfLocalEngines="numberOfLocalEngines";	
	public static final String useDetachedExternalEngines="useDetachedExternalEngines";	
	public static final String detachedExternalEnginePort="detachedExternalEnginePort";	
	public static final String numberOfDetachedExternalEngines="numberOfDetachedExternalEngines";	
	public static final String taskExecutorThreadPoolSize="taskExecutorThreadPoolSize";	
	public static final String maxCacheMapSize="maxCacheMapSize";	
	public static final String spawnEngineDelayMs="spawnEngineDelayMs";	
	public static final String useXmlRefs="useXmlRefs";
	public static final String convertPDFToPNG="convertPDFToPNG";
	public static final String keepRScriptFiles="keepRScriptFiles";
	public static final String zipSPADEFiles="zipSPADEFiles";
	public static final String RPath="RPath";	
	public static final String RScriptFolder="RScriptFolder";	
	public static final String RExe="RExe";	
	public static final String KeywordParameters="KeywordParameters";	
	public static final String randomize="randomize";	
	public static final String unzip = "unzip";	
	public static final String useMultiSocketEngine = "useMultiSocketEngine";
	public static final String createNewEngineForUser = "createNewEngineForUser";
	public static final String maxNumUserSocketEngines = "maxNumUserSocketEngines";
	public static final String socketEngineExpirationSec = "socketEngineExpirationSec";
	public static final String useLocalEngineInDispatcher = "useLocalEngineInDispatcher";
	public static final String showEngineContents = "showEngineContents";
	
	public static final String spawnEngineMaxWaitSec = "spawnEngineMaxWaitSec";
	public static final String javaMaxHeapMb = "javaMaxHeapMb";
	public static final String JAVA_MAX_HEAP = "JAVA_MAX_HEAP";
	public static final String FJ_INSTALL_PATH = "FJ_INSTALL_PATH";
	public static final String FJCL_HEADLESS = "FJCL_HEADLESS";
	
	public final static String ALGEBRAIC_NAME = "algebraic";
	public static final String IMPORT_CSV_NAME = "importCsv";
	public static final String IMPORT_CLR_NAME = "importClr";
	public static final String CLUSTER_FREQ_NAME = "clusterFrequency";
	/**
	 * RATIO_TYPE_NAME holds the same text as the field ratio in the server group. The two are
	 * equal under equals, and one switch on a String cannot list both as case labels.
	 */
	public static final String RATIO_TYPE_NAME = "ratio";
	public static final String CALIBRATION_TYPE_NAME = "calibration";
	public static final String GAIN_OFFSET_TYPE_NAME = "gainOffset";
	public static final String LINEAR_TYPE_NAME = "linear";
	public static final String LOG_TYPE_NAME = "log";
	public static final String SUM_TYPE_NAME = "sum";
	public static final String TIME_TYPE_NAME = "time";
	public static final String EVENT_NUMBER_TYPE_NAME = "eventNumber";

	public static final String isDefinite = "isDefinite";
	public static final String columnIndex = "columnIndex";
	public static final String showInfo = "showInfo";
	public static final String close = "close";
	/**
	 * close is a prefix of closeAndKill, so startsWith(close) also accepts closeAndKill. Only
	 * equals tells the two apart.
	 */
	public static final String closeAndKill = "closeAndKill";
	public static final String numRowsToRead = "numRowsToRead";
	public static final String numRowsRead = "numRowsRead";
	public static final String numberOfFilesDataLoad = "numberOfFilesDataLoad";
	public static final String numberOfFilesRemoved = "numberOfFilesRemoved";
	
	/**
	 * Contains both a space and a # sign. Like HelloEngine, it cannot serve as an XML element or
	 * attribute name and has to travel as text or as an attribute value.
	 */
	public static final String eventNum = "Event #";
	public static final String doCLIExport = "doCLIExport";
	public static final String success = "success";
	public static final String FJ_ORIG_FILE= "FJ_ORIG_FILE";
	public static final String FJ_ORIG_TOT= "FJ_ORIG_TOT";
	public static final String FJ_EXPORT_DATE= "FJ_EXPORT_DATE";
	public static final String Authorization = "Authorization";
	public static final String adminAuthorized = "adminAuthorized";
	public static final String runnable = "runnable";
	public static final String choose = "choose";
	public static final String dataFile = "dataFile";
	public static final String findTask="findTask";
	public static final String getFileInfo="getFileInfo";
	public static final String organizeExportsByTemplate = "organizeExportsByTemplate";
	public static final String deleteWorkspaceExportDataFolder ="deleteWorkspaceExportDataFolder";

	public static final String EventsOnAxis = "EventsOnAxis";
	public static final String eventsOnXAxis = "eventsOnXAxis";
	public static final String eventsOnYAxis ="eventsOnYAxis";
	public static final String eventsOnXMax = "eventsOnXMax";
	public static final String eventsOnYMax ="eventsOnYMax";
	public static final String getTimeFirstLast ="getTimeFirstLast";

	public static final String svg="svg";
	public static final String FJDotPlot="FJDotPlot";
	public static final String AllSamples="AllSamples";

    /**
     * TRANSFORMATIONS_TAG is the only name in this cluster without the transforms: prefix. For
     * TRANSFORM_TAG_ML, indexOf(':') is 10 and the text after it is transformation. For this
     * value, indexOf(':') returns -1, so code that splits on the colon finds no prefix to remove.
     */
    public static final String TRANSFORMATIONS_TAG = "Transformations";
    public static final String TRANSFORM_TAG_ML = "transforms:transformation";
    public static final String TRANSFORM_PREDEFINED_TAG_ML = "transforms:pre-defined";
    public static final String TRANSFORM_ID_TAG_ML = "transforms:id";

    // Valid tags (or legal predefined Ids) for the predefined transformations.
    public static final String TRANSFORM_LOGICLE_TAG_ML = "transforms:logicle";
    public static final String TRANSFORM_BIEX_TAG_ML = "transforms:biex";
	/**
	 * The field name says ARCSINH, but the local part of the value is fasinh. Matching must use
	 * the value itself, not text built from the field name.
	 */
	public static final String TRANSFORM_ARCSINH_TAG_ML = "transforms:fasinh";
    public static final String TRANSFORM_HYPERLOG_TAG_ML = "transforms:hyperlog";
    public static final String TRANSFORM_LOG_TAG_ML = "transforms:log";
    public static final String TRANSFORM_LINEAR_TAG_ML = "transforms:linear";

    public static final String PARAMETER_TAG_ML = "transforms:parameter";
    public static final String TRANSFORM_MILTENYI_TAG_ML = "transforms:miltenyi";
    public static final String TRANSFORM_ROBUSTLOG_TAG_ML = "transforms:robustlog";
    public static final String SAMPLE_TAG_ML = "transforms:sample";
    public static final String EXTRA_NEG_TAG_ML = "transforms:neg";
    public static final String POS_DECADES_TAG_ML = "transforms:pos";
    public static final String WIDTH_BASIS_TAG_ML = "transforms:width";
    /**
     * The four local names W, T, M and A are single upper-case letters. XML names are
     * case-sensitive, so transforms:w in lower case would not match LOGICLE_W_TAG_ML.
     */
    public static final String LOGICLE_W_TAG_ML ="transforms:W";
    public static final String LOGICLE_T_TAG_ML ="transforms:T";
    public static final String LOGICLE_M_TAG_ML ="transforms:M";
    public static final String LOGICLE_A_TAG_ML ="transforms:A";
    public static final String LENGTH_TAG_ML ="transforms:length";		// stringified double, length of transformation vector 
    public static final String IS_FCS3_TAG_ML ="transforms:isFcs3";		// boolean
    public static final String AUTO_WIDTH_TAG_ML ="transforms:autoCalculateWidth";		// boolean
    public static final String VECTOR_TAG_ML = "transforms:vector";    // vector with 'length' elements
    public static final String MANUAL_TAG_ML = "transforms:manual";
    /**
     * Each of these three values ends in a hyphen, so concatenation builds a prefixed name:
     * LOGICLEOF + "X" gives Logicle-of-X. LOGICLEOF is 11 characters, so substring(11) recovers X.
     * BIEXOF is 17 characters and NOTRANSFROMOF is 16.
     */
    public static final String LOGICLEOF = "Logicle-of-";
    public static final String BIEXOF = "Biexponential-of-";
    public static final String NOTRANSFROMOF = "No-transform-of-";

    /**
     * autoWidthBasis is a separate key from AUTO_WIDTH_TAG_ML, whose value is
     * transforms:autoCalculateWidth, and from widthBasis in the server group. None of the three is
     * derived from another.
     */
    public static final String autoWidthBasis = "autoWidthBasis";

    // Decade and range settings of a transformation
    public static final String TRANSFORM_MIN_DECADE="transforms:minDecade";
    public static final String TRANSFORM_MAX_DECADE="transforms:maxDecade";
    public static final String TRANSFORM_OFFSET="transforms:offset";
    public static final String TRANSFORM_DECADES="transforms:decades";
    public static final String TRANSFORM_MIN_RANGE="transforms:minRange";
    public static final String TRANSFORM_MAX_RANGE="transforms:maxRange";
    public static final String TRANSFORM_RANGE="transforms:range";


	public static final String Sessions = "Sessions";
	public static final String SampleCache = "SampleCache";
	public static final String SampleCacheEntry = "SampleCacheEntry";	
	public static final String width = "width";	
	public static final String Comparison = "Comparison";	
	public static final String ParameterData = "ParameterData";	
	public static final String PopulationData = "PopulationData";	
	public static final String randomSampling = "randomSampling";	
	public static final String ParameterRanges = "ParameterRanges";	
	public static final String CachedImage = "CachedImage";	
	/**
	 * ShowSampleCache, showCache and showCacheFull from the Session group are three different
	 * texts. ShowSampleCache differs from the other two by more than letter case, and showCache is
	 * a prefix of showCacheFull.
	 */
	public static final String ShowSampleCache = "ShowSampleCache";	
	public static final String Histogram2D = "Histogram2D";	
	public static final String xparameter = "xparameter";	
	public static final String yparameter = "yparameter";	
	public static final String Graph = "Graph";	
	public static final String type = "type";	
	public static final String Gate = "Gate";	
	public static final String Axis = "Axis";	
	public static final String dimension = "dimension";	
	public static final String originalRange = "originalRange";	
	public static final String isLog = "isLog";	
	public static final String gain = "gain";	
	public static final String offset = "offset";	
	public static final String Populations= "Populations";	
	public static final String Parameters= "Parameters";	
	public static final String Parameter= "Parameter";	
	public static final String exportedEvents= "exportedEvents";	
	public static final String cluster="cluster";
	public static final String includeKeywords="includeKeywords";
	public static final String outputFormat = "outputFormat";
	public static final String concat = "concat";
	public static final String writeHeader = "writeHeader";
	public static final String headerFormat = "headerFormat";
	public static final String useStainForHeader="useStainForHeader";
	public static final String writeBeginEndData="writeBeginEndData";
	public static final String outputFolder = "outputFolder";
	public static final String options = "options";
	public static final String Option = "Option";


	public static final String gateResolution = "gateResolution";
	public static final String magnetic = "magnetic";
	public static final String eventsInside = "eventsInside";
	public static final String cacheBooleanGates = "cacheBooleanGates";
	public static final String checkGateGeometry = "checkGateGeometry";

	/**
	 * export and Export at the top of the file differ only in first-letter case. The same holds
	 * for cluster and Cluster, and for file and File.
	 */
	public static final String export = "export";
	public static final String fail = "fail";
	public static final String uploadFile = "uploadFile";
	public static final String autoRefresh ="autoRefresh";

	public static final String EPA="EPA";
	public static final String numThreads="numThreads";
	public static final String QueryInfo="QueryInfo";
	public static final String timeFirst="timeFirst";
	public static final String timeLast="timeLast";
	public static final String fileDataLoaded="fileDataLoaded";
	public static final String removedFromSampleCache="removedFromSampleCache";
	public static final String numGatesCalculated="numGatesCalculated";
	  public static final String foundUnloadedParm="foundUnloadedParm";
	  public static final String sampleCacheSizeChanged="sampleCacheSizeChanged";	
	  public static final String fileDataRemoved="fileDataRemoved";	
	  public static final String destination="destination";	
	  public static final String makeNameUnique="makeNameUnique";	

	  public static final String ServerFolders="ServerFolders";
	  public static final String ServerFiles="ServerFiles";
	  public static final String startTimeInMs="startTimeInMs";
	  public static final String finishTimeInMs="finishTimeInMs";
	  public static final String execExitValue="execExitValue";	
	  public static final String timeInMs="timeInMs";
	  public static final String EngineInfo="EngineInfo";
	  public static final String numberOfRequests="numberOfRequests";	
	  public static final String sessionKey="sessionKey";	
	  public static final String creationTime="creationTime";	
	  public static final String timestamp="timestamp";	
	  public static final String authType="authType";	
	  public static final String totalMemoryConsumed="totalMemoryConsumed";	
	  public static final String executionTime="executionTime";	
	  public static final String task="task";	
	  public static final String template="template";
	  public static final String inputData="inputData";
	  public static final String protocol="protocol";
	  public static final String experiment="experiment";
	  public static final String Protocol="Protocol";	
	  public static final String workspace="workspace";	
	  public static final String report="report";	
	  public static final String selectedTemplate="selectedTemplate";	

	  public static final String listenPort="listenPort";
	  public static final String webpagetitle="webpagetitle";
	  public static final String verbose="verbose";
	  public static final String debug="debug";
	  public static final String show="show";
	  public static final String servletRoot="servletRoot";
	  public static final String debugAuth="debugAuth";
	  public static final String veryVerbose="veryVerbose";
	  public static final String showRequest="showRequest";
	  public static final String showResponse="showResponse";
	  public static final String server="server";
	  public static final String logout="logout";
	  public static final String command="command";
	  public static final String session="session";
	  public static final String keepProtocolScript = "keepProtocolScript";
	  public static final String protocolScriptFolder="protocolScriptFolder";
	  public static final String acsFolder="acsFolder";
	  public static final String deleteACS="deleteACS";
	  public static final String Upload="Upload";
	  /**
	   * These three values contain spaces and read as sentences rather than keys. ValuesMatch and
	   * ValuesDoNotMatch share the leading word Values and a space, so a startsWith test on that
	   * shared part cannot tell them apart; equals can.
	   */
	  public static final String NotVerified="Not verified";
      public static final String ValuesMatch="Values match";
      public static final String ValuesDoNotMatch="Values do not match";

      public static final String getProtocols="getProtocols";
      public static final String Protocols="Protocols";
  	public static final String NONE = "NONE";   
  	
  	public static final String reinitEngine   = "reinitEngine";
  	public static final String newServerWindow = "newServerWindow";
    public static final String generateACS = "generateACS";
    public static final String generateWorkspace = "generateWorkspace";
    public static final String clearWorkspaceXML = "clearWorkspaceXML";
    public static final String clearTemplateXML = "clearTemplateXML";
    public static final String importUsersGroups = "importUsersGroups";
    public static final String exportUsersGroups = "exportUsersGroups";
    public static final String clearAllProtocols = "clearAllProtocols";
    public static final String errorDetectionAlgorithm = "errorDetectionAlgorithm";

    public static final String moreFileInfo="moreFileInfo";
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
	/**
	 * uploadFiles, uploadAction, uploadFile and Upload are four distinct values. uploadFile is a
	 * prefix of uploadFiles, so startsWith(uploadFile) accepts both.
	 */
	public static final String generateAllGraphs = "generateAllGraphs";

	public static final String deleteTemplate = "deleteTemplate";
	public static final String deleteFile = "deleteFile";
	public static final String getServerFiles = "getServerFiles";
	public static final String getServerFolders = "getServerFolders";

	public static final String getLastWorkspaceSave="getLastWorkspaceSave";
	public static final String getWorkspaceHistory="getWorkspaceHistory";
	public static final String ack="ack";
	public static final String saveNewTemplate="saveNewTemplate";
	public static final String saveWorkspace="saveWorkspace";
	public static final String saveClientWorkspace="saveClientWorkspace";
	public static final String saveProtocol="saveProtocol";
	public static final String saveCompMatrix="saveCompMatrix";
	public static final String saveAndBatchWorkspace="saveAndBatchWorkspace";
	public static final String deleteWorkspace="deleteWorkspace";

	public static final String relocateServer="relocateServer";
	public static final String sampleQuality="sampleQuality";
	public static final String autoCompensate="autoCompensate";
	public static final String applyTemplate="applyTemplate";
	public static final String cancelTask="cancelTask";

	/**
	 * cancel is a prefix of neither cancelTask nor anything else in the Admin or server groups,
	 * but cancelTask starts with cancel, so startsWith(cancel) matches both values.
	 */
	public static final String cancel="cancel";
	public static final String library ="library";
	public static final String getGroupRoles ="getGroupRoles";

	public static final String updateFLSUsers="updateFLSUsers";
	public static final String syncDatabase="syncDatabase";
	public static final String clearXMLFileCaches="clearXMLFileCaches";
	public static final String batchLayout="batchLayout";
	public static final String batchTable="batchTable";
	public static final String updateTaskStatus="updateTaskStatus";
	public static final String serverGroup="serverGroup";
	public static final String UserWorkspacesBucket="UserWorkspacesBucket";
	public static final String applyToStudy="applyToStudy";
	public static final String getPlugins="getPlugins";

	public static final String saveReport="saveReport";
	public static final String deleteReport="deleteReport";


  /**
   * The array holds 31 entries. All but one are taken from constants above; ping is written as a
   * literal and has no named constant here. Several command constants declared above, including
   * cancelTask, executeProtocol, deleteFile, getPlugins and relocateServer, are not elements of
   * it, so a search of this array for any of them finds no match.
   */
  public static final String[] FensaZaVXServerCommands = {
    getServerFiles,
    getServerFolders,
    getFensaZaServerInfo,
    getTemplates,
    getProtocols,
    getGroupRoles,   // for administrative details
    getWorkspacesForTemplate,
    getReportsForWorkspace,

	runTemplate,
	deleteTemplate,

	deleteWorkspace,
	deleteReport,

	uploadFiles,
	"ping",

	saveNewTemplate,
	saveProtocol,
	saveCompMatrix,
	saveReport,
    saveWorkspace,
    saveAndBatchWorkspace,
    batchLayout,
    batchTable,
    generateAllGraphs,
    saveClientWorkspace,
    getUserWorkspacesBuckets,
    getWorkspacesForUser,
    getLastWorkspaceSave,
    getWorkspaceHistory,
    findTask,
    getFileInfo,
    applyToStudy
	};


  /**
   * These five command names are declared after FensaZaVXServerCommands, and none of them is an
   * element of that array.
   */
  public static final String getWorkspaceFromTemplate = "getWorkspaceFromTemplate";
  public static final String calcMatchRatio = "calcMatchRatio";
  public static final String calcFMeasure = "calcFMeasure";
  public static final String calcVMeasure = "calcVMeasure";
  public static final String loginAgent = "loginAgent";
  //  command-line options:
  public final static String saveOption = "-save";
  public final static String crawlJoOption = "-crawlJo";
  public final static String ralraTixOption = "-ralraTix";
  /**
   * Every field whose name ends in Option holds text that begins with a single hyphen followed by
   * camel case. An argument compared with equals must match that case exactly; -saveascsv does not
   * equal saveAsCSVOption.
   */
  public final static String saveAsACSOption = "-saveAsACS";
  public final static String saveAsCSVOption = "-saveAsCSV";
  public final static String showCacheOption="-showCache";
  public final static String verboseOption="-verbose";
  public final static String keepCacheDirOption="-keepCacheDir";
  public final static String outputEngineInfoOption="-outputEngineInfo";
  public final static String versionOption="-version";
  public final static String doCompOption="-doComp";
  public final static String prefsOption = "-prefs";
  public final static String pluginOption = "-plugin";
  public final static String dataFolderOption = "-dataFolder";
  public final static String outputFolderOption = "-outputFolder";
  public final static String importCLROption = "-importCLR";    // batch import of CLR files
  public final static String hwAddressOption = "-hwAddress";

  public final static String sessionNameOption = "-sessionName";
  public final static String protocolOption = "-protocol";
  /**
   * saveAsOption is a prefix of saveAsACSOption and saveAsCSVOption, and saveOption, holding
   * -save, is a prefix of all three. Arguments must therefore be matched with equals, because
   * startsWith(saveOption) would also accept -saveAs, -saveAsACS and -saveAsCSV.
   */
  public final static String saveAsOption = "-saveAs";
  public final static String inputWorkspaceOption = "-inputWorkspace";
  public final static String extraArgsOption = "-extraArgs";
  public final static String convertToServerWspOption="-convertToServerWsp";
  public final static String convertToLocalWspOption="-convertToLocalWsp";
  public final static String inputCompMatrixOption="-inputCompMatrix";
  public final static String outputCompMatrixOption="-outputCompMatrix";
  public final static String helpOption = "-help";

  public final static String sampleQualityOption ="-sampleQuality";
  public final static String uniqueIdOption = "-uniqueId";

  public final static String SampleQualityInfo ="SampleQualityInfo";
  public final static String SampleValidity =  "SampleValidity";

  public final static String inputCompMatrix = "inputCompMatrix";

  /**
   * importCLR is importCLROption without its leading hyphen, so importCLROption.substring(1)
   * equals it. The same holds for inputCompMatrixOption and inputCompMatrix above, and for
   * batchLayoutOption and the batchLayout command.
   */
  public final static String importCLR = "importCLR";
  public final static String batchOption = "-batch";
  public final static String batchLayoutOption = "-batchLayout";
  /**
   * batchOption (-batch) is a prefix of both batchLayoutOption and batchTableOption, so a
   * startsWith test on it accepts all three flags. As with the save flags, only equals separates
   * them.
   */
  public final static String batchTableOption = "-batchTable";
  
  public final static String serialNumberOption="-serialNumber";
  public final static String floatingLicenseOption="-floatingLicense";
  public final static String listenForSignalOption = "-listenForSignal";
  
  // options for web server:
  public final static String serverProtocolOption = "-serverProtocol";
  public final static String serverGroupOption = "-serverGroup";
  /**
   * serverGroupOption.substring(1) equals the serverGroup command key, and
   * unzipOption.substring(1) equals unzip. These pairs hold the same letters once the hyphen is
   * removed.
   */
  public final static String unzipOption = "-unzip";
  
  public final static String externalEngineOption = "-externalEngine";
  
  public final static String testOption = "-test";
  /**
   * allGraphsOption.substring(1) gives allGraphs, which does not equal AllGraphs from the server
   * group because their first letters differ in case. Unlike the flags above, this one has no key
   * that matches it once its hyphen is removed.
   */
  public final static String allGraphsOption="-allGraphs";
  
  
  public static final String Level3Server = "Level3Server";
  public static final String Database = "Database";
  public static final String database = "database";
  public static final String user = "user";	
  /**
   * user and pass are key names, not values to be stored. Database and database differ only in
   * first-letter case, like the other such pairs in this interface.
   */
  public static final String pass = "pass";
  public static final String jdbcURL = "jdbcURL";
  public static final String jdbcDriver = "jdbcDriver";
  
  /**
   * Appending it to run gives run.EPA.csv. The suffix is eight characters long, so a name ending
   * in it is trimmed back with substring(0, length() - 8).
   */
  public final static String EPA_Suffix=".EPA.csv";  // concatenated with <file>
  /**
   * This String key is unrelated in type to EXTERNAL_ENGINE_ERROR, the int code 253. Neither value
   * is derived from the other.
   */
  public static final String externalEngineError = "externalEngineError";
  
	public static final String updateKeys = "updateKeys";
	public static final String cloudKey = "cloudKey";
	public static final String cloudKeyId = "cloudKeyId";
	public static final String cloud = "cloud";
	public static final String propertiesKey = "propertiesKey";
	public static final String cloudUrl = "cloudUrl";
	public static final String envoyUrl = "envoyUrl";
	public static final String shippingUrl = "shippingUrl";
	public static final String engVersion = "engVersion";
	public static final String appName = "appName";
	public static final String appVersion = "appVersion";
	
	/**
	 * The field name and value differ: the text is loggerUrl, so a key arriving as elkUrl does not
	 * equal this constant.
	 */
	public static final String elkUrl = "loggerUrl";
	
	public static final String asynchronous = "asynchronous";
	public static final String FcmlStatus = "FcmlStatus";
	 /**
	  * The value final is a reserved word in Java and cannot also be the field's name, so the
	  * field carries a suffix while its text stays plain final.
	  */
	 public static final String final_att = "final";
	public static final String Status = "Status";
	public static final String secRemaining = "secRemaining";
	public static final String message = "message";
	public static final String step = "step";
	public static final String of = "of";
	public static final String asyncId = "asyncId";

	public static final String Spillover = "Spillover";
	public static final String DetectorMapping = "DetectorMapping";
	public static final String primaryDetector = "primaryDetector";
	public static final String compensatedParameter = "compensatedParameter";
	public static final String Detectors = "Detectors";
	/**
	 * Detector is a prefix of Detectors, as Population is of Populations, Parameter of Parameters
	 * and Session of Sessions. A startsWith test on the singular therefore also accepts the
	 * plural, and only equals keeps each pair apart.
	 */
	public static final String Detector = "Detector";
	public static final String AutoSpill="AutoSpill";
	public static final String AutoSpread="AutoSpread";
	public static final String positive="positive";
	public static final String negative="negative";
}
