/*
 * Declares named preference items as static descriptor constants, grouped into three nested holder
 * classes: Engine, License and Server. Each group's NAME is its category and its PATH adds a
 * trailing slash, so an item's path is that prefix followed by the item name string passed with
 * it, for example "Server/refreshRate". Every descriptor is built from the prefix, an item name
 * and a default value, and its type fixes whether the value is boolean, integer, long or string.
 * The constants are created once when their nested class is initialized, so the Engine defaults
 * derived from processor count and maximum heap reflect the JVM at that moment.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.fjml.types.BooleanAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.LongAttributeDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;

/**
 * Maintain access to prefences stored in FEML format.
 * 
 * The path of a preference item is defined by putting the categories in order separated by forward slashes and ending
 * with the item name.
 * 
 * 
 */
@SuppressWarnings("JavaDoc")
public class PrefsFEML {

    /**
     * Holds the engine category. Its static fields initialize in declaration order, so nCPUs and
     * nEngines are set before the descriptors that take them as defaults, and cacheSize() runs
     * exactly once, while maxSampleCacheDataSize is being built.
     */
    public static class Engine {
        public static final String NAME = "Engine";
        /**
         * Category prefix ending in a slash; each descriptor in this class receives it together
         * with its item name, giving paths such as "Engine/numEngineThreads".
         */
        public static final String PATH = NAME + "/";

        /**
         * Asks the class loader for this class's own .class file and checks the URL scheme. A
         * class loaded from a directory on disk yields a "file:" URL and returns true, while one
         * loaded from a jar yields a "jar:file:" URL and returns false.
         */
        private static boolean isDeveloper() {
            return PrefsFEML.class.getResource("PrefsFEML.class").toString().startsWith("file");
        }

        /**
         * Available processors plus one, for example 9 on an 8-processor machine. The field is
         * public and mutable, but the descriptors receive the int value when they are built, so
         * assigning it later does not change their defaults.
         */
        public static int nCPUs = Runtime.getRuntime().availableProcessors() + 1;
        /**
         * A quarter of nCPUs rounded down, raised to at least 2. For example, 9 gives floor(2.25)
         * = 2, 17 gives 4, and 5 gives floor(1.25) = 1, which becomes 2.
         */
        public static int nEngines = (int) Math.floor(1.0 * nCPUs / 4) < 2 ? 2 : (int) Math.floor(1.0 * nCPUs / 4);

        /**
         * Default sample cache size in MB: 90% of the maximum heap.
         */
        public static int cacheSize() {
            // maxMemory() reports bytes, and dividing twice by 1024 with integer division gives
            // whole mebibytes, so a 4 GiB maximum heap yields 4096.
            long maxMemoryMb = (Runtime.getRuntime().maxMemory() / 1024) / 1024;
            // Multiplying by 0.9 produces a double that the cast to long truncates toward zero
            // before it is narrowed to int, so 4096 becomes 3686.4 and then 3686.
            return (int) (long) (maxMemoryMb * 0.9);
        }

        /**
         * Each descriptor below takes the category prefix, the item name and the default. The item
         * name string, not the Java field name, forms the path, so renaming a field leaves the
         * path as it was.
         */
        public final static BooleanAttributeDescriptor openEngineInteraction =
                new BooleanAttributeDescriptor(PATH, "openEngineInteraction", false);

        public final static BooleanAttributeDescriptor openServerWindow =
                new BooleanAttributeDescriptor(PATH, "openServerWindow", false);

        public final static BooleanAttributeDescriptor debugLogEngine =
                new BooleanAttributeDescriptor(PATH, "debugLogEngine", false);

        public final static BooleanAttributeDescriptor minimalEngineWindow =
                new BooleanAttributeDescriptor(PATH, "minimalEngineWindow", false);

        public final static BooleanAttributeDescriptor showInfo =
                new BooleanAttributeDescriptor(PATH, "showInfo", true);

        public final static BooleanAttributeDescriptor killSpawnedEngines =
                new BooleanAttributeDescriptor(PATH, "killSpawnedEngines", true);

        public final static BooleanAttributeDescriptor useEngineDispatcher =
                new BooleanAttributeDescriptor(PATH, "useEngineDispatcher", false);

        public final static BooleanAttributeDescriptor initializeInThread =
                new BooleanAttributeDescriptor(PATH, "initializeInThread", true);

        /**
         * Defaults to nCPUs, which is one more than the processor count: on an 8-processor machine
         * the default pool size is 9.
         */
        public final static IntegerAttributeDescriptor taskExecutorThreadPoolSize =
                new IntegerAttributeDescriptor(PATH, "taskExecutorThreadPoolSize", nCPUs); // number is roughly the
        // number of cpu cores

        public final static IntegerAttributeDescriptor numEngineThreads =
                new IntegerAttributeDescriptor(PATH, "numEngineThreads", nCPUs); // number is roughly the number of cpu
        // cores

        public final static IntegerAttributeDescriptor numberOfLocalEngines =
                new IntegerAttributeDescriptor(PATH, "numberOfLocalEngines", nEngines); // number is roughly the number
        // of cpu cores divided by four, at least 2

        public final static IntegerAttributeDescriptor maxSampleCacheDataSize =
                new IntegerAttributeDescriptor(PATH, "maxSampleCacheDataSize", cacheSize());

        public final static IntegerAttributeDescriptor blockReadSize =
                new IntegerAttributeDescriptor(PATH, "blockReadSize", 64000);

        public final static IntegerAttributeDescriptor maxNumQueries =
                new IntegerAttributeDescriptor(PATH, "maxNumQueries", 256);

        public final static IntegerAttributeDescriptor maxCacheMapSize =
                new IntegerAttributeDescriptor(PATH, "maxCacheMapSize", 2000);

        /**
         * Default port 9000 differs from the 9200 default of detachedExternalEnginePort, so both
         * defaults can be in effect together without sharing a port.
         */
        public final static IntegerAttributeDescriptor engineServerPort =
                new IntegerAttributeDescriptor(PATH, "engineServerPort", 9000);

        public final static IntegerAttributeDescriptor spawnEngineDelayMs =
                new IntegerAttributeDescriptor(PATH, "spawnEngineDelayMs", 0);

        public final static StringAttributeDescriptor serverURL =
                new StringAttributeDescriptor(PATH, "serverURL", "");

        public final static StringAttributeDescriptor trustStore = new StringAttributeDescriptor(PATH, "trustStore", "");

        public final static StringAttributeDescriptor serverCertificateURL =
                new StringAttributeDescriptor(PATH, "serverCertificateURL", "");


        public final static StringAttributeDescriptor logFolder =
                new StringAttributeDescriptor(PATH, "logFolder", "");

        public final static BooleanAttributeDescriptor useHttpEngine =
                new BooleanAttributeDescriptor(PATH, "useHttpEngine", false);

        public final static BooleanAttributeDescriptor requireFlowDxLogin =
                new BooleanAttributeDescriptor(PATH, "requireFlowDxLogin", true);

        public final static IntegerAttributeDescriptor backgroundCalculationIntervalMs =
                new IntegerAttributeDescriptor(PATH, "backgroundCalculationIntervalMs", 6);

        public final static IntegerAttributeDescriptor maxNumberOfEventsToRead =
                new IntegerAttributeDescriptor(PATH, "maxNumberOfEventsToRead", 0);

        public final static BooleanAttributeDescriptor forceWindows7 =
                new BooleanAttributeDescriptor(PATH, "forceWindows7", false);

        public final static StringAttributeDescriptor RPath = new StringAttributeDescriptor(PATH, "RPath", "");
        public final static StringAttributeDescriptor RScriptFolder = new StringAttributeDescriptor(PATH, "RScriptFolder", "");
        public final static StringAttributeDescriptor RExe = new StringAttributeDescriptor(PATH, "RExe", "");

        /**
         * The detached external engine items default to disabled, with port 9200 and a count of
         * one.
         */
        public static final BooleanAttributeDescriptor useDetachedExternalEngines =
                new BooleanAttributeDescriptor(PATH, "useDetachedExternalEngines", false);

        public static final IntegerAttributeDescriptor detachedExternalEnginePort =
                new IntegerAttributeDescriptor(PATH, "detachedExternalEnginePort", 9200);

        public static final IntegerAttributeDescriptor numberOfDetachedExternalEngines =
                new IntegerAttributeDescriptor(PATH, "numberOfDetachedExternalEngines", 1);

        public static final BooleanAttributeDescriptor useMultiSocketEngine =
                new BooleanAttributeDescriptor(PATH, "useMultiSocketEngine", true);

        public static final BooleanAttributeDescriptor createNewEngineForUser =
                new BooleanAttributeDescriptor(PATH, "createNewEngineForUser", true);

        public static final IntegerAttributeDescriptor maxNumUserSocketEngines =
                new IntegerAttributeDescriptor(PATH, "maxNumUserSocketEngines", 1000);

        public static final BooleanAttributeDescriptor useLocalEngineInDispatcher =
                new BooleanAttributeDescriptor(PATH, "useLocalEngineInDispatcher", true);

        public static final BooleanAttributeDescriptor showEngineContents =
                new BooleanAttributeDescriptor(PATH, "showEngineContents", false);

        /**
         * The only duration in this class held as a long descriptor; spawnEngineMaxWaitSec below
         * counts seconds with an integer descriptor.
         */
        public static final LongAttributeDescriptor socketEngineExpirationSec =
                new LongAttributeDescriptor(PATH, "socketEngineExpirationSec", 600);  // 10 min default

        public static final IntegerAttributeDescriptor spawnEngineMaxWaitSec =
                new IntegerAttributeDescriptor(PATH, "spawnEngineMaxWaitSec", 60);

        /**
         * Independent of cacheSize(), which measures the heap of the running JVM and does not read
         * this item.
         */
        public static final IntegerAttributeDescriptor javaMaxHeapMb =
                new IntegerAttributeDescriptor(PATH, "javaMaxHeapMb", 4096); // 4GB

        public static final BooleanAttributeDescriptor useConcurrentEngines =
                new BooleanAttributeDescriptor(PATH, "useConcurrentEngines", false);

        public static final BooleanAttributeDescriptor testMode =
                new BooleanAttributeDescriptor(PATH, "testMode", false);

        public static final BooleanAttributeDescriptor useExistingEPAFile =
                new BooleanAttributeDescriptor(PATH, "useExistingEPAFile", true);

        public static final BooleanAttributeDescriptor useXmlRefs =
                new BooleanAttributeDescriptor(PATH, "useXmlRefs", false);

        public static final BooleanAttributeDescriptor useSessionIdForDispatchEngines =
                new BooleanAttributeDescriptor(PATH, "useSessionIdForDispatchEngines", false);

    }

    /**
     * Holds the license category: string identifiers and credentials, check intervals given as
     * second counts, and permission flags, all under the "License/" prefix.
     */
    public static class License {
        public static final String NAME = "License";
        public static final String PATH = NAME + "/";

        public static final StringAttributeDescriptor serialNumber =
                new StringAttributeDescriptor(PATH, "serialNumber", "");

        public static final StringAttributeDescriptor cliSerialNumber =
                new StringAttributeDescriptor(PATH, "cliSerialNumber", "");

        public static final StringAttributeDescriptor offline =
                new StringAttributeDescriptor(PATH, "offline", "");

        /**
         * The item names here are shorter than the field names ("labArchUser" and "labArchPass"
         * below), so a lookup by path must use these strings, not the field names.
         */
        public static final StringAttributeDescriptor labArchivesUser =
                new StringAttributeDescriptor(PATH, "labArchUser", "");

        public static final StringAttributeDescriptor labArchivesPasswd =
                new StringAttributeDescriptor(PATH, "labArchPass", "");

        public static final BooleanAttributeDescriptor useLicenseServer =
                new BooleanAttributeDescriptor(PATH, "useLicenseServer", false);

        public static final StringAttributeDescriptor networkTestHosts =
                new StringAttributeDescriptor(PATH, "networkTestHosts", "");

        public static final StringAttributeDescriptor licenseServerURL =
                new StringAttributeDescriptor(PATH, "licenseServerURL", "");

        public static final StringAttributeDescriptor FensaZaSMTPHost =
                new StringAttributeDescriptor(PATH, "FensaZaSMTPHost", "");

        /**
         * 24 * 60 * 60 evaluates to 86400.
         */
        public static final IntegerAttributeDescriptor offlineFLSDuration =
                new IntegerAttributeDescriptor(PATH, "offlineFLSDuration", 24 * 60 * 60); // secs in a day

        /**
         * 5 * 60 evaluates to 300, on the same second-based scale as offlineFLSDuration.
         */
        public static final IntegerAttributeDescriptor networkCheckInterval =
                new IntegerAttributeDescriptor(PATH, "networkCheckInterval", 5 * 60); // 5 minutes

        public static final IntegerAttributeDescriptor licenseCheckInterval =
                new IntegerAttributeDescriptor(PATH, "licenseCheckInterval", 2 * 60); // 2 minutes

        public static final IntegerAttributeDescriptor serverLicenseCheckInterval =
                new IntegerAttributeDescriptor(PATH, "serverLicenseCheckInterval", 30 * 60); // 30 minutes

        /**
         * 60L * 60 * 24 * 30 evaluates to 2,592,000. The L suffix makes the product a long from
         * the first multiplication, which matches the LongAttributeDescriptor, and the value would
         * also fit in an int.
         */
        public static final LongAttributeDescriptor onlineCheckInterval =
                new LongAttributeDescriptor(PATH, "onlineCheckInterval", 60L * 60 * 24 * 30); // 30 days

        /**
         * From here to the end of the class, every permission flag defaults to true. Each is
         * stored under a lowercase item name without the "perm" prefix, so permAddSamples has the
         * path "License/addsamples".
         */
        public static final BooleanAttributeDescriptor permAddSamples =
                new BooleanAttributeDescriptor(PATH, "addsamples", true);

        public static final BooleanAttributeDescriptor permEditGates =
                new BooleanAttributeDescriptor(PATH, "editgates", true);

        public static final BooleanAttributeDescriptor permAddGates =
                new BooleanAttributeDescriptor(PATH, "addgates", true);

        public static final BooleanAttributeDescriptor permAddReports =
                new BooleanAttributeDescriptor(PATH, "addreports", true);

        public static final BooleanAttributeDescriptor permEditReports =
                new BooleanAttributeDescriptor(PATH, "editreports", true);

        public static final BooleanAttributeDescriptor permRunBatches =
                new BooleanAttributeDescriptor(PATH, "runbatches", true);

        public static final BooleanAttributeDescriptor permSaveWorkspace =
                new BooleanAttributeDescriptor(PATH, "saveworkspace", true);

        public static final BooleanAttributeDescriptor permSaveTemplate =
                new BooleanAttributeDescriptor(PATH, "savetemplate", true);

        public static final BooleanAttributeDescriptor permSetPrefs =
                new BooleanAttributeDescriptor(PATH, "setprefs", true);

        public static final BooleanAttributeDescriptor permEditRibbons =
                new BooleanAttributeDescriptor(PATH, "editribbons", true);

        public static final BooleanAttributeDescriptor permEditPopNames =
                new BooleanAttributeDescriptor(PATH, "editpopnames", true);
    }

    /**
     * Holds the server category. It covers folder locations, task and cache limits, logging
     * switches and workspace or export behaviour, all under the "Server/" prefix.
     */
    public static class Server {
        public static final String NAME = "Server";
        public static final String PATH = NAME + "/";

        public static final BooleanAttributeDescriptor canSaveClientWorkspaces =
                new BooleanAttributeDescriptor(PATH, "canSaveClientWorkspaces", false);

        public final static BooleanAttributeDescriptor overrideFCSFileCheck =
                new BooleanAttributeDescriptor(PATH, "overrideFCSFileCheck", false);

        public static final BooleanAttributeDescriptor useValidSession =
                new BooleanAttributeDescriptor(PATH, "useValidSession", true);

        public static final BooleanAttributeDescriptor keepProtocolScript =
                new BooleanAttributeDescriptor(PATH, "keepProtocolScript", false);

        public final static BooleanAttributeDescriptor deleteACS =
                new BooleanAttributeDescriptor(PATH, "deleteACS", true);

        public final static StringAttributeDescriptor protocolScriptFolder =
                new StringAttributeDescriptor(PATH, "protocolScriptFolder", "");

        public final static StringAttributeDescriptor acsFolder =
                new StringAttributeDescriptor(PATH, "acsFolder", "");

        public final static IntegerAttributeDescriptor refreshRate =
                new IntegerAttributeDescriptor(PATH, "refreshRate", 10);

        public final static StringAttributeDescriptor rootDataFolder =
                new StringAttributeDescriptor(PATH, "rootDataFolder", "");


        public final static StringAttributeDescriptor templateFolder =
                new StringAttributeDescriptor(PATH, "templateFolder", "");

        public final static StringAttributeDescriptor exportFolder =
                new StringAttributeDescriptor(PATH, "exportFolder", "");

        public final static StringAttributeDescriptor exportFolderAlias =
                new StringAttributeDescriptor(PATH, "exportFolderAlias", "");

        public final static IntegerAttributeDescriptor maxExecMapSize =
                new IntegerAttributeDescriptor(PATH, "maxExecMapSize", 1000);

        public final static IntegerAttributeDescriptor numTasksToShow =
                new IntegerAttributeDescriptor(PATH, "numTasksToShow", 10);

        public final static IntegerAttributeDescriptor numCommandsToShow =
                new IntegerAttributeDescriptor(PATH, "numCommandsToShow", 10);

        public final static IntegerAttributeDescriptor maxNumConcurrentTasks =
                new IntegerAttributeDescriptor(PATH, "maxNumConcurrentTasks", 10);

        public final static IntegerAttributeDescriptor taskDelayTimeInSec =
                new IntegerAttributeDescriptor(PATH, "taskDelayTimeInSec", 3);

        public final static IntegerAttributeDescriptor maxFileXMLCacheSize =
                new IntegerAttributeDescriptor(PATH, "maxFileXMLCacheSize", 50);

        public final static BooleanAttributeDescriptor logDownloads =
                new BooleanAttributeDescriptor(PATH, "logDownloads", true);

        /**
         * 600 seconds, ten minutes.
         */
        public final static IntegerAttributeDescriptor deletionDelaySec =
                new IntegerAttributeDescriptor(PATH, "deletionDelaySec", 600);

        /**
         * The default 5 * 60 evaluates to 300.
         */
        public final static IntegerAttributeDescriptor maxUploadWaitMin =
                new IntegerAttributeDescriptor(PATH, "maxUploadWaitMin", 5 * 60);

        public final static BooleanAttributeDescriptor fullLogging =
                new BooleanAttributeDescriptor(PATH, "fullLogging", false);

        /**
         * 10 * 60 evaluates to 600 seconds, the same span as deletionDelaySec.
         */
        public final static IntegerAttributeDescriptor waitForTaskSec =
                new IntegerAttributeDescriptor(PATH, "waitForTaskSec", 10 * 60);

        public final static BooleanAttributeDescriptor databaseLogging =
                new BooleanAttributeDescriptor(PATH, "databaseLogging", false);

        public final static BooleanAttributeDescriptor organizeUploadsByUser =
                new BooleanAttributeDescriptor(PATH, "organizeUploadsByUser", true);

        public final static BooleanAttributeDescriptor allowLevel1Web =
                new BooleanAttributeDescriptor(PATH, "allowLevel1Web", false);

        public final static BooleanAttributeDescriptor show4thWallClientFolder =
                new BooleanAttributeDescriptor(PATH, "show4thWallClientFolder", true);

        public final static BooleanAttributeDescriptor isFJETrial =
                new BooleanAttributeDescriptor(PATH, "isFJETrial", false);

        public static final BooleanAttributeDescriptor logServerActions =
                new BooleanAttributeDescriptor(PATH, "logServerActions", true);

        public static final BooleanAttributeDescriptor organizeExportsByTemplate =
                new BooleanAttributeDescriptor(PATH, "organizeExportsByTemplate", false);

        public static final BooleanAttributeDescriptor deleteWorkspaceExportDataFolder =
                new BooleanAttributeDescriptor(PATH, "deleteWorkspaceExportDataFolder", false);
    }
}
