/*
 * Declares the application's preference keys as typed descriptors, each built from a section path,
 * an attribute name and a default value. Nested static classes group them into Server, FlowDx,
 * License and Engine sections. In each section PATH is NAME plus a slash, and it is the first
 * argument to every descriptor in that section. All of it is static and fixed at class
 * initialization, including the Engine defaults that are computed from the running JVM's processor
 * count and maximum heap. Because the attribute strings are what the descriptors carry, changing
 * one changes the key, while renaming a field does not.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.fjml.types.BooleanAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.LongAttributeDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;

/**
 * Preference attribute descriptors, grouped by section.
 */
public class PrefsFEML
{
	/**
	 * Server settings: folders, task and cache limits, and switches for logging and upload or
	 * export layout, all built on the "Server/" path.
	 */
	public static class Server
	{
		public static final String NAME = "Server";
		/**
		 * The trailing slash separates the section from each attribute name passed alongside it.
		 * Every descriptor in this class takes PATH first, so NAME decides the section for all of
		 * them.
		 */
		public static final String PATH = NAME+"/";

		public static final BooleanAttributeDescriptor canSaveClientWorkspaces = new BooleanAttributeDescriptor(PATH, "canSaveClientWorkspaces", false);
		public static final BooleanAttributeDescriptor overrideFCSFileCheck = new BooleanAttributeDescriptor(PATH, "overrideFCSFileCheck", false);
		/**
		 * One of several Server switches that default to true. A change here flips behaviour for
		 * every installation without a stored value.
		 */
		public static final BooleanAttributeDescriptor useValidSession = new BooleanAttributeDescriptor(PATH, "useValidSession", true);
		public static final BooleanAttributeDescriptor keepProtocolScript = new BooleanAttributeDescriptor(PATH, "keepProtocolScript", false);
		public static final BooleanAttributeDescriptor deleteACS = new BooleanAttributeDescriptor(PATH, "deleteACS", true);
		public static final StringAttributeDescriptor protocolScriptFolder = new StringAttributeDescriptor(PATH, "protocolScriptFolder", "");
		public static final StringAttributeDescriptor acsFolder = new StringAttributeDescriptor(PATH, "acsFolder", "");
		/**
		 * refreshRate, numTasksToShow, numCommandsToShow and maxNumConcurrentTasks all default to
		 * 10. Changing one default leaves the others as they are.
		 */
		public static final IntegerAttributeDescriptor refreshRate = new IntegerAttributeDescriptor(PATH, "refreshRate", 10);
		public static final StringAttributeDescriptor rootDataFolder = new StringAttributeDescriptor(PATH, "rootDataFolder", "");
		public static final StringAttributeDescriptor templateFolder = new StringAttributeDescriptor(PATH, "templateFolder", "");
		public static final StringAttributeDescriptor exportFolder = new StringAttributeDescriptor(PATH, "exportFolder", "");
		public static final StringAttributeDescriptor exportFolderAlias = new StringAttributeDescriptor(PATH, "exportFolderAlias", "");
		/**
		 * The default limit is 1000.
		 */
		public static final IntegerAttributeDescriptor maxExecMapSize = new IntegerAttributeDescriptor(PATH, "maxExecMapSize", 1000);
		public static final IntegerAttributeDescriptor numTasksToShow = new IntegerAttributeDescriptor(PATH, "numTasksToShow", 10);
		public static final IntegerAttributeDescriptor numCommandsToShow = new IntegerAttributeDescriptor(PATH, "numCommandsToShow", 10);
		public static final IntegerAttributeDescriptor maxNumConcurrentTasks = new IntegerAttributeDescriptor(PATH, "maxNumConcurrentTasks", 10);
		/**
		 * The default is 3, in the unit the name gives.
		 */
		public static final IntegerAttributeDescriptor taskDelayTimeInSec = new IntegerAttributeDescriptor(PATH, "taskDelayTimeInSec", 3);
		/**
		 * The default is 50.
		 */
		public static final IntegerAttributeDescriptor maxFileXMLCacheSize = new IntegerAttributeDescriptor(PATH, "maxFileXMLCacheSize", 50);

		public static final BooleanAttributeDescriptor logDownloads = new BooleanAttributeDescriptor(PATH, "logDownloads", true);

		/**
		 * The default is 10*60 = 600, written as a product so the minutes-times-sixty form stays
		 * visible.
		 */
		public static final IntegerAttributeDescriptor deletionDelaySec = new IntegerAttributeDescriptor(PATH, "deletionDelaySec", 10*60);
		/**
		 * The default is 5*60 = 300, in the unit the name gives.
		 */
		public static final IntegerAttributeDescriptor maxUploadWaitMin = new IntegerAttributeDescriptor(PATH, "maxUploadWaitMin", 5*60);

		public static final BooleanAttributeDescriptor fullLogging = new BooleanAttributeDescriptor(PATH, "fullLogging", false);

		/**
		 * The default is 10*60 = 600, the same figure as deletionDelaySec.
		 */
		public static final IntegerAttributeDescriptor waitForTaskSec = new IntegerAttributeDescriptor(PATH, "waitForTaskSec", 10*60);

		public static final BooleanAttributeDescriptor databaseLogging = new BooleanAttributeDescriptor(PATH, "databaseLogging", false);

		/**
		 * The default is true, as with organizeExportsByTemplate below.
		 */
		public static final BooleanAttributeDescriptor organizeUploadsByUser = new BooleanAttributeDescriptor(PATH, "organizeUploadsByUser", true);

		public static final BooleanAttributeDescriptor allowLevel1Web = new BooleanAttributeDescriptor(PATH, "allowLevel1Web", false);

		public static final BooleanAttributeDescriptor show4thWallClientFolder = new BooleanAttributeDescriptor(PATH, "show4thWallClientFolder", true);
		public static final BooleanAttributeDescriptor isFJETrial = new BooleanAttributeDescriptor(PATH, "isFJETrial", false);
		public static final BooleanAttributeDescriptor logServerActions = new BooleanAttributeDescriptor(PATH, "logServerActions", true);

		public static final BooleanAttributeDescriptor organizeExportsByTemplate = new BooleanAttributeDescriptor(PATH, "organizeExportsByTemplate", true);

		/**
		 * The default is false.
		 */
		public static final BooleanAttributeDescriptor deleteWorkspaceExportDataFolder = new BooleanAttributeDescriptor(PATH, "deleteWorkspaceExportDataFolder", false);
	}

	/**
	 * Settings of the FlowDx client under the "FlowDx/" path (the element also keeps the agent's password).
	 */
	public static class FlowDx
	{
		/**
		 * All FlowDx descriptors share the "FlowDx/" prefix built from this name.
		 */
		public static final String NAME = "FlowDx";
		public static final String PATH = NAME+"/";
		/**
		 * The last argument is the default, an empty string here as for the two folder settings
		 * below.
		 */
		public static final StringAttributeDescriptor user = new StringAttributeDescriptor(PATH, "user", "");
		// save workspaces to saveFolder without asking
		public static final BooleanAttributeDescriptor noDialogs = new BooleanAttributeDescriptor(PATH, "noDialogs", false);
		public static final StringAttributeDescriptor saveFolder = new StringAttributeDescriptor(PATH, "saveFolder", "");
		public static final StringAttributeDescriptor targetFolder = new StringAttributeDescriptor(PATH, "targetFolder", "");
	}

	/**
	 * License settings: serial numbers, license-server access, network and license check
	 * intervals, and per-feature permission switches.
	 */
	public static class License
	{
		public static final String NAME = "License";
		public static final String PATH = NAME+"/";

		/**
		 * serialNumber and cliSerialNumber are separate keys with separate stored values.
		 */
		public static final StringAttributeDescriptor serialNumber = new StringAttributeDescriptor(PATH, "serialNumber", ""); 
		public static final StringAttributeDescriptor cliSerialNumber = new StringAttributeDescriptor(PATH, "cliSerialNumber", ""); 
		public static final StringAttributeDescriptor offline = new StringAttributeDescriptor(PATH, "offline", ""); 
		/**
		 * The field is labArchivesUser, but the attribute name is the shorter "labArchUser".
		 * Anything that looks the value up by its raw name must use the short form.
		 */
		public static final StringAttributeDescriptor labArchivesUser = new StringAttributeDescriptor(PATH, "labArchUser", "");
		/**
		 * The same applies here: labArchivesPasswd is stored as "labArchPass".
		 */
		public static final StringAttributeDescriptor labArchivesPasswd = new StringAttributeDescriptor(PATH, "labArchPass", "");

		public static final BooleanAttributeDescriptor useLicenseServer = new BooleanAttributeDescriptor(PATH, "useLicenseServer", false);
		public static final StringAttributeDescriptor networkTestHosts = new StringAttributeDescriptor(PATH, "networkTestHosts", "");
		public static final StringAttributeDescriptor licenseServerURL = new StringAttributeDescriptor(PATH, "licenseServerURL", "");
		/**
		 * The field name starts with a capital letter, unlike its neighbours. The attribute name
		 * matches it exactly.
		 */
		public static final StringAttributeDescriptor FensaZaSMTPHost = new StringAttributeDescriptor(PATH, "FensaZaSMTPHost", "");

		// currently set for 24 hours  
		public static final IntegerAttributeDescriptor offlineFLSDuration = new IntegerAttributeDescriptor(PATH, "offlineFLSDuration", (60 * 60 * 24));
		/**
		 * 60 * 5 = 300, written in the same seconds-style product as the 24-hour offline duration
		 * above.
		 */
		public static final IntegerAttributeDescriptor networkCheckInterval = new IntegerAttributeDescriptor(PATH, "networkCheckInterval", (60 * 5));

		/**
		 * 60 * 2 = 120, the shortest of the check intervals in this section.
		 */
		public static final IntegerAttributeDescriptor licenseCheckInterval = new IntegerAttributeDescriptor(PATH, "licenseCheckInterval", (60 * 2));
		/**
		 * 60 * 30 = 1800, fifteen times licenseCheckInterval.
		 */
		public static final IntegerAttributeDescriptor serverLicenseCheckInterval = new IntegerAttributeDescriptor(PATH, "serverLicenseCheckInterval", (60 * 30));

		// default 30 days;
		public static final LongAttributeDescriptor onlineCheckInterval = new LongAttributeDescriptor(PATH, "onlineCheckInterval", (60 * 60 * 24 * 30));

		/**
		 * Every permission switch defaults to true. Their attribute names drop the perm prefix and
		 * are all lowercase; for example, permAddSamples is stored as "addsamples".
		 */
		public static final BooleanAttributeDescriptor permAddSamples = new BooleanAttributeDescriptor(PATH, "addsamples", true);
		public static final BooleanAttributeDescriptor permEditGates = new BooleanAttributeDescriptor(PATH, "editgates", true);
		public static final BooleanAttributeDescriptor permAddGates = new BooleanAttributeDescriptor(PATH, "addgates", true);
		public static final BooleanAttributeDescriptor permAddReports = new BooleanAttributeDescriptor(PATH, "addreports", true);
		public static final BooleanAttributeDescriptor permEditReports = new BooleanAttributeDescriptor(PATH, "editreports", true);
		public static final BooleanAttributeDescriptor permRunBatches = new BooleanAttributeDescriptor(PATH, "runbatches", true);
		public static final BooleanAttributeDescriptor permSaveWorkspace = new BooleanAttributeDescriptor(PATH, "saveworkspace", true);
		public static final BooleanAttributeDescriptor permSaveTemplate = new BooleanAttributeDescriptor(PATH, "savetemplate", true);
		public static final BooleanAttributeDescriptor permSetPrefs = new BooleanAttributeDescriptor(PATH, "setprefs", true);

		/**
		 * These follow the same pattern: permEditRibbons becomes "editribbons" and
		 * permEditPopNames becomes "editpopnames".
		 */
		public static final BooleanAttributeDescriptor permEditRibbons = new BooleanAttributeDescriptor(PATH, "editribbons", true);
		public static final BooleanAttributeDescriptor permEditPopNames = new BooleanAttributeDescriptor(PATH, "editpopnames", true);

	}

	// --------------------------------------------------------------------------------------------------
	//
	//   ENGINE 
	//
	// --------------------------------------------------------------------------------------------------
	public static class Engine
	{
		/**
		 * All Engine descriptors take the "Engine/" path built from this name.
		 */
		public static final String NAME = "Engine";
		public static final String PATH = NAME+"/";

		/**
		 * This is computed once, when Engine is initialized; 8 processors give 9. It is a mutable
		 * static, but the descriptors below copy its value when they are built, so assigning it
		 * later does not change their defaults. It must stay above them, because static fields
		 * initialize in textual order.
		 */
		public static int nCPUs = Runtime.getRuntime().availableProcessors()+1;   // add one

		// a quarter of the CPUs, at least 2
		public static int nEngines = (int)Math.floor(1.0*nCPUs/4) < 2 ? 2 : (int)Math.floor(1.0*nCPUs/4);

		/**
		 * The interaction and window switches below all default to false.
		 */
		public static final BooleanAttributeDescriptor openEngineInteraction = new BooleanAttributeDescriptor(PATH, "openEngineInteraction", false);
		public static final BooleanAttributeDescriptor openServerWindow = new BooleanAttributeDescriptor(PATH, "openServerWindow", false);
		public static final BooleanAttributeDescriptor debugLogEngine = new BooleanAttributeDescriptor(PATH, "debugLogEngine", false);
		public static final BooleanAttributeDescriptor minimalEngineWindow = new BooleanAttributeDescriptor(PATH, "minimalEngineWindow", false);

		public static final BooleanAttributeDescriptor showInfo = new BooleanAttributeDescriptor(PATH, "showInfo", true);
		/**
		 * The default is true.
		 */
		public static final BooleanAttributeDescriptor killSpawnedEngines = new BooleanAttributeDescriptor(PATH, "killSpawnedEngines", true);

		public static final BooleanAttributeDescriptor useEngineDispatcher = new BooleanAttributeDescriptor(PATH, "useEngineDispatcher", false);
		/**
		 * The default is true.
		 */
		public static final BooleanAttributeDescriptor initializeInThread = new BooleanAttributeDescriptor(PATH, "initializeInThread", true);

		/**
		 * Both this and numEngineThreads default to nCPUs, so a machine with 8 processors gets 9.
		 */
		public static final IntegerAttributeDescriptor taskExecutorThreadPoolSize = new IntegerAttributeDescriptor(PATH, "taskExecutorThreadPoolSize", nCPUs);
		public static final IntegerAttributeDescriptor numEngineThreads = new IntegerAttributeDescriptor(PATH, "numEngineThreads", nCPUs);
		/**
		 * The default is nEngines: a quarter of nCPUs rounded down, but at least 2. A machine with
		 * 8 processors (nCPUs 9) gets floor(2.25) = 2. One with 16 processors (nCPUs 17) gets 4.
		 * One with 4 processors (nCPUs 5) computes 1 and is raised to 2.
		 */
		public static final IntegerAttributeDescriptor numberOfLocalEngines = new IntegerAttributeDescriptor(PATH, "numberOfLocalEngines", nEngines);

		/**
		 * The result comes from the URL of this class's own class file. It begins with "file" when
		 * the class is loaded from a directory on disk, and with "jar" when it is loaded from
		 * inside a jar archive.
		 */
		private static boolean isDeveloper()
		{
			return PrefsFEML.class.getResource("PrefsFEML.class").toString().startsWith("file");
		}

		/**
		 * return the maximum cell data that could be cached:
		 * 90% of the JVM's maximum heap, in megabytes.
		 */
		public static int cacheSize()
		{
			// maxMemory is divided by 1024 twice in long integer arithmetic, which drops any part
			// below a megabyte. The result is then scaled by 0.9 as a double and truncated. A 4
			// GiB limit gives 4294967296 / 1024 / 1024 = 4096, then 4096 * 0.9 = 3686.4, returned
			// as 3686.
			return (int)(long)(Runtime.getRuntime().maxMemory() / 1024L / 1024L * 0.9);
		}

		/**
		 * The default comes from cacheSize() during class initialization, so it follows the heap
		 * limit of the JVM that loads this class; under a 4 GiB maximum heap it is 3686.
		 */
		public static final IntegerAttributeDescriptor maxSampleCacheDataSize = new IntegerAttributeDescriptor(PATH, "maxSampleCacheDataSize", cacheSize());
		/**
		 * The default is 64000, a decimal figure rather than 64 * 1024 = 65536.
		 */
		public static final IntegerAttributeDescriptor blockReadSize = new IntegerAttributeDescriptor(PATH, "blockReadSize", (64000));
		/**
		 * The default is 256.
		 */
		public static final IntegerAttributeDescriptor maxNumQueries = new IntegerAttributeDescriptor(PATH, "maxNumQueries", 256);
		/**
		 * The default is 2000, twice Server.maxExecMapSize.
		 */
		public static final IntegerAttributeDescriptor maxCacheMapSize = new IntegerAttributeDescriptor(PATH, "maxCacheMapSize", 2000);

		/**
		 * The default port is 9000. detachedExternalEnginePort defaults to 9200, so the two
		 * defaults do not collide.
		 */
		public static final IntegerAttributeDescriptor engineServerPort = new IntegerAttributeDescriptor(PATH, "engineServerPort", 9000);
		/**
		 * The default is 0.
		 */
		public static final IntegerAttributeDescriptor spawnEngineDelayMs = new IntegerAttributeDescriptor(PATH, "spawnEngineDelayMs", 0);

		/**
		 * The URL and certificate-related strings default to empty, like the other String settings
		 * in this class.
		 */
		public static final StringAttributeDescriptor serverURL = new StringAttributeDescriptor(PATH, "serverURL", "");
		public static final StringAttributeDescriptor trustStore = new StringAttributeDescriptor(PATH, "trustStore", "");

		public static final StringAttributeDescriptor serverCertificateURL = new StringAttributeDescriptor(PATH, "serverCertificateURL", "");

		public static final StringAttributeDescriptor logFolder = new StringAttributeDescriptor(PATH, "logFolder", "");
		
		public static final BooleanAttributeDescriptor useHttpEngine = new BooleanAttributeDescriptor(PATH, "useHttpEngine", false);
		/**
		 * The default is true, while useHttpEngine above defaults to false.
		 */
		public static final BooleanAttributeDescriptor requireFlowDxLogin = new BooleanAttributeDescriptor(PATH, "requireFlowDxLogin", true);
		/**
		 * Images an engine session caches; the default -1 is not sent, leaving it to the engine.
		 */
		public static final IntegerAttributeDescriptor maxNumImages = new IntegerAttributeDescriptor(PATH, "maxNumImages", -1);
		
		/**
		 * The default is 6, in the unit the name gives.
		 */
		public static final IntegerAttributeDescriptor backgroundCalculationIntervalMs = new IntegerAttributeDescriptor(PATH, "backgroundCalculationIntervalMs", 6);
		
		/**
		 * The default is 0.
		 */
		public static final IntegerAttributeDescriptor maxNumberOfEventsToRead = new IntegerAttributeDescriptor(PATH, "maxNumberOfEventsToRead", 0);
		
		public static final BooleanAttributeDescriptor forceWindows7 = new BooleanAttributeDescriptor(PATH, "forceWindows7", false);
		
		public static final StringAttributeDescriptor RPath = new StringAttributeDescriptor(PATH, "RPath", "");
		
		public static final StringAttributeDescriptor RScriptFolder = new StringAttributeDescriptor(PATH, "RScriptFolder", "");
		
		public static final StringAttributeDescriptor RExe = new StringAttributeDescriptor(PATH, "RExe", "");
		
		/**
		 * This is off by default, even though numberOfDetachedExternalEngines defaults to 1 and
		 * the detached port to 9200.
		 */
		public static final BooleanAttributeDescriptor useDetachedExternalEngines = new BooleanAttributeDescriptor(PATH, "useDetachedExternalEngines", false);
		
		public static final IntegerAttributeDescriptor detachedExternalEnginePort = new IntegerAttributeDescriptor(PATH, "detachedExternalEnginePort", 9200);
		
		public static final IntegerAttributeDescriptor numberOfDetachedExternalEngines = new IntegerAttributeDescriptor(PATH, "numberOfDetachedExternalEngines", 1);
		
		/**
		 * The default is true.
		 */
		public static final BooleanAttributeDescriptor useMultiSocketEngine = new BooleanAttributeDescriptor(PATH, "useMultiSocketEngine", true);
		
		/**
		 * The default is true, paired with maxNumUserSocketEngines below.
		 */
		public static final BooleanAttributeDescriptor createNewEngineForUser = new BooleanAttributeDescriptor(PATH, "createNewEngineForUser", true);
		
		/**
		 * The default is 1000.
		 */
		public static final IntegerAttributeDescriptor maxNumUserSocketEngines = new IntegerAttributeDescriptor(PATH, "maxNumUserSocketEngines", 1000);
		
		public static final BooleanAttributeDescriptor useLocalEngineInDispatcher = new BooleanAttributeDescriptor(PATH, "useLocalEngineInDispatcher", true);
		
		public static final BooleanAttributeDescriptor showEngineContents = new BooleanAttributeDescriptor(PATH, "showEngineContents", false);
		
		/**
		 * This is a long descriptor, so the int literal 600 is widened to long. Most other numeric
		 * Engine settings use IntegerAttributeDescriptor.
		 */
		public static final LongAttributeDescriptor socketEngineExpirationSec = new LongAttributeDescriptor(PATH, "socketEngineExpirationSec", 600);
		
		/**
		 * The default is 60, in the unit the name gives.
		 */
		public static final IntegerAttributeDescriptor spawnEngineMaxWaitSec = new IntegerAttributeDescriptor(PATH, "spawnEngineMaxWaitSec", 60);
		
		/**
		 * The default is a fixed 4096, not derived from the running heap the way
		 * maxSampleCacheDataSize is.
		 */
		public static final IntegerAttributeDescriptor javaMaxHeapMb = new IntegerAttributeDescriptor(PATH, "javaMaxHeapMb", 4096);
		
		public static final BooleanAttributeDescriptor useConcurrentEngines = new BooleanAttributeDescriptor(PATH, "useConcurrentEngines", false);
		
		public static final BooleanAttributeDescriptor testMode = new BooleanAttributeDescriptor(PATH, "testMode", false);
		
		/**
		 * The default is true.
		 */
		public static final BooleanAttributeDescriptor useExistingEPAFile = new BooleanAttributeDescriptor(PATH, "useExistingEPAFile", true);
		
		public static final BooleanAttributeDescriptor useXmlRefs = new BooleanAttributeDescriptor(PATH, "useXmlRefs", false);
		
		/**
		 * The default is false.
		 */
		public static final BooleanAttributeDescriptor useSessionIdForDispatchEngines = new BooleanAttributeDescriptor(PATH, "useSessionIdForDispatchEngines", false);

	}
}
