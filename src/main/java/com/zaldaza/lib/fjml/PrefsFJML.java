/*
 * Declares the preferences layout as shared static descriptors, each built from a path prefix, an
 * attribute name and usually a default value. Attributes directly in this class sit at the root,
 * where PATH is empty. Each nested class stands for a child element whose PATH is its element name
 * plus a slash, so "Workspace/" joined with "muteSounds" places that attribute inside Workspace.
 * Defaults are fixed when each class is initialized, so values taken from the environment, such as
 * the documents folder or the locale's country, are captured only once.
 */
package com.zaldaza.lib.fjml;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.fjml.types.BooleanAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ColorAttributeDescriptor;
import com.zaldaza.lib.fjml.types.DoubleAttributeDescriptor;
import com.zaldaza.lib.fjml.types.FJFileAttributeDescriptor;
import com.zaldaza.lib.fjml.types.IntegerAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ListElementDescriptor;
import com.zaldaza.lib.fjml.types.OverwritePolicyAttributeDescriptor;
import com.zaldaza.lib.fjml.types.ProxyConfigElementDescriptor;
import com.zaldaza.lib.fjml.types.RepositoryAttributeDescriptor;
import com.zaldaza.lib.fjml.types.SetDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;
import com.zaldaza.lib.fjml.types.URIAttributeDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.fjml.types.enumerations.Repository;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.io.File;
import java.net.URI;
import java.util.Locale;

/**
 * FJML tree for persisting preferences.
 */
public class PrefsFJML implements StringDefs {

    public static final String NAME = "Prefs"; // Element name.
    public static final String PATH = ""; // Path to the attributes inside of this element. "" means it's a root element.

    /**
     * These two string attributes use the two-argument constructor, so unlike most fields in this
     * class they are given no default value here.
     */
    public static final StringAttributeDescriptor agreedLicenseX = new StringAttributeDescriptor(PATH, "agreedLicenseX");
    public static final StringAttributeDescriptor authLevel = new StringAttributeDescriptor(PATH, "authLevel");
    /**
     * Boolean root flags such as this one, writeDefaults and skipSplash all default to false.
     */
    public static final BooleanAttributeDescriptor isQA = new BooleanAttributeDescriptor(PATH, "isQA", false);
    /**
     * Each of these three directory attributes calls getUserDocumentsFolder separately while the
     * class initializes, so each default is its own File object. The defaults do not follow later
     * changes to the documents folder.
     */
    public static final FJFileAttributeDescriptor lastSamplesDirectory = new FJFileAttributeDescriptor(PATH, "lastSamplesDirectory", getUserDocumentsFolder());
    public static final FJFileAttributeDescriptor lastWorkspaceDirectory = new FJFileAttributeDescriptor(PATH, "lastWorkspaceDirectory", getUserDocumentsFolder());
    public static final FJFileAttributeDescriptor lastExportDirectory = new FJFileAttributeDescriptor(PATH, "lastExportDirectory", getUserDocumentsFolder());
    /**
     * The stored preferences version is a double with no default, so nothing is supplied here for
     * a missing value.
     */
    public static final DoubleAttributeDescriptor version = new DoubleAttributeDescriptor(PATH, "version");
    public static final BooleanAttributeDescriptor writeDefaults = new BooleanAttributeDescriptor(PATH, "writeDefaults", false);
    public static final BooleanAttributeDescriptor skipSplash = new BooleanAttributeDescriptor(PATH, "skipSplash", false);

    /**
     * Builds the default starting folder for the file-based attributes above from HomeEnv's
     * documents folder. It is public static so other code can get the same fallback.
     */
    public static File getUserDocumentsFolder() {
        String ret = HomeEnv.getInstance().getUserDocumentsFolder();
        // new File(null) would throw a NullPointerException during class initialization, so a
        // missing folder becomes the empty path instead. new File("") resolves to the working
        // directory when made absolute.
        if (ret == null) {
            ret = "";   //$NON-NLS-1$
        }
        return new File(ret);
    }

    /**
     * Holds a scan switch that defaults to on and a folder string with no default. Plugins below
     * has the same two attributes under its own path, so the two never collide even though the
     * attribute names match.
     */
    public static class GeneSets {
        public static final String NAME = "GeneSets"; // Element name.
        public static final String PATH = "GeneSets/";
        public static final BooleanAttributeDescriptor doScan = new BooleanAttributeDescriptor(PATH, "doScan", true);
        public static final StringAttributeDescriptor folder = new StringAttributeDescriptor(PATH, "folder");

    }

    public static class Plugins {
        public static final String NAME = "Plugins"; // Element name.
        public static final String PATH = "Plugins/";
        public static final BooleanAttributeDescriptor doScan = new BooleanAttributeDescriptor(PATH, "doScan", true);
        public static final StringAttributeDescriptor folder = new StringAttributeDescriptor(PATH, "folder");
    }

    /**
     * Stores the browser window's bounds. With no saved values it opens at 0,0 with a width of 600
     * and a height of 500.
     */
    public static class FJServerBrowser {
        public static final String NAME = "FJServerBrowser"; // Element name.
        public static final String PATH = "FJServerBrowser/";
        public static final IntegerAttributeDescriptor x = new IntegerAttributeDescriptor(PATH, "x", 0);
        public static final IntegerAttributeDescriptor y = new IntegerAttributeDescriptor(PATH, "y", 0);
        public static final IntegerAttributeDescriptor width = new IntegerAttributeDescriptor(PATH, "width", 600);
        public static final IntegerAttributeDescriptor height = new IntegerAttributeDescriptor(PATH, "height", 500);
    }

    public static class Workspace {
        public static final String NAME = "Workspace"; // Element name.
        public static final String PATH = "Workspace/";
        /**
         * Both workspace flags default to false, so sounds play and the proxy dialog is not
         * suppressed until the user changes them.
         */
        public static final BooleanAttributeDescriptor muteSounds = new BooleanAttributeDescriptor(PATH, "muteSounds", false);
        public static final BooleanAttributeDescriptor noProxyDialog = new BooleanAttributeDescriptor(PATH, "noProxyDialog", false);
    }

    public static class RecentWorkspaces {
        public static final String NAME = "RecentWorkspaces"; // Element name.
        public static final String PATH = "RecentWorkspaces/";
        /**
         * Only the limit of 10 is declared here; this class does not trim the list to that size.
         */
        public static final IntegerAttributeDescriptor maxRecentWorkspaces = new IntegerAttributeDescriptor(PATH, "maxRecentWorkspaces", 10);
        /**
         * The list is stored under "Files" inside RecentWorkspaces. Its items are URI attributes
         * named "URI", with an empty prefix because they are placed relative to the list element.
         * The default is an empty array, not null.
         */
        public static final ListElementDescriptor<URI> uris = new ListElementDescriptor<>(PATH, "Files",
                new URIAttributeDescriptor("", "URI"), new URI[0]);
    }

    public static class WorkspacePaths {
        /**
         * The element name is the singular "WorkspacePath" although the class name is plural, and
         * PATH follows NAME. The stored path is therefore "WorkspacePath/".
         */
        public static final String NAME = "WorkspacePath"; // Element name.
        public static final String PATH = "WorkspacePath/";
        public static final IntegerAttributeDescriptor maxNumberCachedPaths = new IntegerAttributeDescriptor(PATH, "maxNumberCachedPaths", 25);
        /**
         * Has the same shape as the recent-workspace list, but is stored under "Paths" next to its
         * own cap of 25.
         */
        public static final ListElementDescriptor<URI> datasetPaths = new ListElementDescriptor<>(PATH, "Paths",
                new URIAttributeDescriptor("", "URI"), new URI[0]);
    }

    public static class Logging {
        public static final String NAME = "Logging"; // Element name.
        public static final String PATH = "Logging/";
        /**
         * sendLogs and writeLogs are the only booleans here that take null as their default,
         * unlike allowImmediateLogging, which defaults to true.
         */
        public static final BooleanAttributeDescriptor sendLogs = new BooleanAttributeDescriptor(PATH, "sendLogs", null);
        public static final BooleanAttributeDescriptor writeLogs = new BooleanAttributeDescriptor(PATH, "writeLogs", null);
        public static final BooleanAttributeDescriptor allowImmediateLogging = new BooleanAttributeDescriptor(PATH, "allowImmediateLogging", true);
        /**
         * Both retention settings default to -1, not a positive count. Code reading them must
         * handle that value.
         */
        public static final IntegerAttributeDescriptor saveDuration = new IntegerAttributeDescriptor(PATH, "saveDuration", -1);
        public static final IntegerAttributeDescriptor saveCount = new IntegerAttributeDescriptor(PATH, "saveCount", -1);
        public static final StringAttributeDescriptor postURL = new StringAttributeDescriptor(PATH, "postURL");
    }

    public static class License {
        public static final String NAME = "License"; // Element name.
        public static final String PATH = "License/";
        /**
         * The License strings default to "" instead of null, so readers can compare them without a
         * null check.
         */
        public static final StringAttributeDescriptor serialNumber =
                new StringAttributeDescriptor(PATH, "serialNumber", "");
        public static final StringAttributeDescriptor offlineTimeStamp =
                new StringAttributeDescriptor(PATH, "offlineTimeStamp", "");
        /**
         * The proxy settings are a nested element named "ProxyConfig" inside License, not a flat
         * attribute. Its descriptor takes no default.
         */
        public static final ProxyConfigElementDescriptor proxy = new ProxyConfigElementDescriptor(PATH, "ProxyConfig");
        /**
         * The stored names "getnewversion" and "getnewbeta" are lower-case and differ from the
         * field names. The string, not the field name, is the key a stored value is found by.
         */
        public static final BooleanAttributeDescriptor getNewVersion = new BooleanAttributeDescriptor(PATH, "getnewversion", true);
        public static final BooleanAttributeDescriptor getNewBeta = new BooleanAttributeDescriptor(PATH, "getnewbeta", false);
        public static final BooleanAttributeDescriptor emailExceptionsToFensaZa = new BooleanAttributeDescriptor(PATH, "emailExceptionsToFensaZa", true);
        /**
         * The sender defaults to empty, while the recipient below has a non-empty default.
         */
        public static final StringAttributeDescriptor FensaZaSender = new StringAttributeDescriptor(PATH, "FensaZaSender", "");
        public static final StringAttributeDescriptor FensaZaRecipient = new StringAttributeDescriptor(PATH, "FensaZaRecipient", "bugreports@vendor.example");
        public static final BooleanAttributeDescriptor betaOverride = new BooleanAttributeDescriptor(PATH, "betaOverride", false);
        /**
         * betaToSkip, versionToSkip and ignoreNewVersions are plain strings that default to empty.
         */
        public static final StringAttributeDescriptor betaToSkip = new StringAttributeDescriptor(PATH, "betaToSkip", "");
        public static final StringAttributeDescriptor versionToSkip = new StringAttributeDescriptor(PATH, "versionToSkip", "");
        public static final StringAttributeDescriptor ignoreNewVersions = new StringAttributeDescriptor(PATH, "ignoreNewVersions", "");
        /**
         * The licensing method last chosen, stored as LicensingMethod.superToString(); empty until one is chosen.
         */
        public static final StringAttributeDescriptor authType = new StringAttributeDescriptor(PATH, "authType", "");
        public static final StringAttributeDescriptor userEmail = new StringAttributeDescriptor(PATH, "userEmail", "");
        /**
         * HTTPS and the message flag default to true. The LDAP flag below defaults to false.
         */
        public static final BooleanAttributeDescriptor useHTTPS = new BooleanAttributeDescriptor(PATH, "useHTTPS", true);
        public static final BooleanAttributeDescriptor showFLSMessage = new BooleanAttributeDescriptor(PATH, "showFLSMessage", true);
        /**
         * Licensing through the site's directory (LDAP) server instead of a serial number; off
         * until such a login has succeeded.
         */
        public static final BooleanAttributeDescriptor usingLDAP = new BooleanAttributeDescriptor(PATH, "usingLDAP", false);
    }

    public static class Repositories {
        public static final String NAME = "Repositories"; // Element name.
        public static final String PATH = "Repositories/";
        /**
         * This field is stored as "labArchUser", not under its field name. The other user and
         * server entries match their fields.
         */
        public static final StringAttributeDescriptor labArchivesUser = new StringAttributeDescriptor(PATH, "labArchUser", "");
        public static final StringAttributeDescriptor bioBookUser = new StringAttributeDescriptor(PATH, "bioBookUser", "");
        public static final StringAttributeDescriptor immPortUser = new StringAttributeDescriptor(PATH, "immPortUser", "");
        public static final StringAttributeDescriptor labKeyUser = new StringAttributeDescriptor(PATH, "labKeyUser", "");
        public static final StringAttributeDescriptor labKeyServer = new StringAttributeDescriptor(PATH, "labKeyServer", "");
        public static final StringAttributeDescriptor cytoBankUser = new StringAttributeDescriptor(PATH, "cytoBankUser", "");
        public static final StringAttributeDescriptor cytoBankServer = new StringAttributeDescriptor(PATH, "cytoBankServer", "");
        public static final StringAttributeDescriptor cytoGenieUser = new StringAttributeDescriptor(PATH, "cytoGenieUser", "");
        public static final StringAttributeDescriptor cytoGenieServer = new StringAttributeDescriptor(PATH, "cytoGenieServer", "");
        /**
         * This is the only attribute in Repositories built without a default.
         */
        public static final BooleanAttributeDescriptor enableRemoteChoosers = new BooleanAttributeDescriptor(PATH, "enableRemoteChoosers");
        /**
         * Opening and saving both default to Repository.ASK, so neither starts with a fixed
         * repository.
         */
        public static final RepositoryAttributeDescriptor defaultOpenRepo = new RepositoryAttributeDescriptor(PATH, "defaultOpenRepo", Repository.ASK);
        public static final RepositoryAttributeDescriptor defaultSaveRepo = new RepositoryAttributeDescriptor(PATH, "defaultSaveRepo", Repository.ASK);
    }

    public static class Formats {
        public static final String NAME = "Formats"; // Element name.
        public static final String PATH = "Formats/";
        /**
         * The overwrite choice is stored through its own enum descriptor and defaults to
         * OverWritePolicy.ASK.
         */
        public static final OverwritePolicyAttributeDescriptor overwrite = new OverwritePolicyAttributeDescriptor(PATH, "overwrite", OverWritePolicy.ASK);
        public static final BooleanAttributeDescriptor clusterConcatenationParameter = new BooleanAttributeDescriptor(PATH, "clusterConcatenationParameter", true);
        public static final BooleanAttributeDescriptor concat = new BooleanAttributeDescriptor(PATH, "concat", false);
        public static final BooleanAttributeDescriptor fillHisto = new BooleanAttributeDescriptor(PATH, "fillHisto", false);
        public static final BooleanAttributeDescriptor useOfflineDocs = new BooleanAttributeDescriptor(PATH, "useOfflineDocs", false);
        public static final StringAttributeDescriptor offlineDocsPath = new StringAttributeDescriptor(PATH, "offlineDocsPath", "");
        /**
         * The text used for "n/a" defaults to "n/a". Because it is a preference, it can be
         * replaced.
         */
        public static final StringAttributeDescriptor naString = new StringAttributeDescriptor(PATH, "naString", "n/a");
    }

    public static class ThreeD {
        public static final String NAME = "ThreeD"; // Element name.
        public static final String PATH = "ThreeD/";
        /**
         * The field plotdefColor is stored as "plotdefaultColor" and holds a plain string,
         * "Spectrum" by default. The three colors below use ColorAttributeDescriptor instead.
         */
        public static final StringAttributeDescriptor plotdefColor = new StringAttributeDescriptor(PATH, "plotdefaultColor", "Spectrum");
        public static final ColorAttributeDescriptor backgroundColor = new ColorAttributeDescriptor(PATH, "backgroundColor", Color.WHITE);
        public static final ColorAttributeDescriptor foregroundColor = new ColorAttributeDescriptor(PATH, "foregroundColor", Color.BLACK);
        public static final ColorAttributeDescriptor textColor = new ColorAttributeDescriptor(PATH, "textColor", Color.BLACK);
        public static final IntegerAttributeDescriptor bubbleMaxEvents = new IntegerAttributeDescriptor(PATH, "bubbleMaxEvents", 1000);
        /**
         * The field contourRes is stored as "contourResolution", with a default of 50.
         */
        public static final IntegerAttributeDescriptor contourRes = new IntegerAttributeDescriptor(PATH, "contourResolution", 50);
    }

    public static class Performance {
        public static final String NAME = "Performance"; // Element name.
        public static final String PATH = "Performance/";
        public static final BooleanAttributeDescriptor useFastPreview = new BooleanAttributeDescriptor(PATH, "useFastPreview", true);
        public static final BooleanAttributeDescriptor keepCacheDir = new BooleanAttributeDescriptor(PATH, "keepCacheDir", false);
        /**
         * The preview size of 10000 goes with useFastPreview, which defaults to true.
         */
        public static final IntegerAttributeDescriptor fastPreviewSize = new IntegerAttributeDescriptor(PATH, "fastPreviewSize", 10000);
        public static final BooleanAttributeDescriptor cmdLineBatch = new BooleanAttributeDescriptor(PATH, "cmdLineBatch", false);
        public static final StringAttributeDescriptor cmdLinePath = new StringAttributeDescriptor(PATH, "cmdLinePath", "");
        public static final BooleanAttributeDescriptor performMultiGateQueries = new BooleanAttributeDescriptor(PATH, "performMultiGateQueries", false);
        public static final BooleanAttributeDescriptor cacheBooleanGates = new BooleanAttributeDescriptor(PATH, "cacheBooleanGates", false);
        public static final BooleanAttributeDescriptor updateNodesInBackground = new BooleanAttributeDescriptor(PATH, "updateNodesInBackground", true);
        /**
         * The timeout default is 2000. Its unit is set by whatever code uses it.
         */
        public static final IntegerAttributeDescriptor connectionTimeout = new IntegerAttributeDescriptor(PATH, "connectionTimeout", 2000);
        /**
         * Days a cached research-cloud file or workspace folder is kept after its last use.
         */
        public static final IntegerAttributeDescriptor daysToKeepBDRCFiles = new IntegerAttributeDescriptor(PATH, "daysToKeepBDRCFiles", 30);
    }

    public static class Language {
        public static final String NAME = "Language"; // Element name.
        public static final String PATH = "Language/";
        /**
         * Locale.getDefault() is read when Language is first initialized. Reading NAME or PATH
         * does not trigger that, because they are compile-time constants. If the default locale
         * has no country, getCountry returns "" and that becomes the default.
         */
        public static final StringAttributeDescriptor country = new StringAttributeDescriptor(PATH, "country", Locale.getDefault().getCountry());
    }

    public static class Diagnostics {
        public static final String NAME = "Diagnostics"; // Element name.
        public static final String PATH = "Diagnostics/";
        /**
         * The field delay is stored as "actionDelay", with a default of 2000.
         */
        public static final IntegerAttributeDescriptor delay = new IntegerAttributeDescriptor(PATH, "actionDelay", 2000);
        public static final BooleanAttributeDescriptor openRibbonMinimized = new BooleanAttributeDescriptor(PATH, "openRibbonMinimized", false);
    }

    public static class DialogsDontAsk {
        /**
         * This is the only nested class without a NAME constant. Its PATH is "/", not the empty
         * string the top-level attributes use.
         */
        public static final String PATH = "/"; // Dialogs Don't Ask is a set stored in the root.
        /**
         * The set is named "DontAsk". Its items are string attributes called "key", and it starts
         * as an empty array. Because it is a set, adding the same key twice leaves one entry.
         */
        public static final SetDescriptor<String> dontAsk = new SetDescriptor<>(PATH, "DontAsk", "",
                new StringAttributeDescriptor("", "key"), new String[0]);

    }
}
