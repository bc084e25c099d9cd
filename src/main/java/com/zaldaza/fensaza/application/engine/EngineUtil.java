/*
 * Static helpers that connect workspaces to the computation engine and to remote servers.
 * loadLibraryAndInitializeEngine loads the engine library once and may exit the application on
 * failure. The other engine methods send SElement requests through EngineManager for status text,
 * cached images, parameter statistics and DRP vector exports. Server support builds client or
 * plugin objects from a class name by reflection and registers them on a Workspace. A static map
 * holds one browser window controller per workspace; doOpenFensaZaServerWindow fills it and
 * closingWorkspace empties it, while uploads prompt on the calling thread and hand network work to
 * WSTaskExecutor.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.ConcurrentCachingEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineLoadFailed;
import com.zaldaza.fensaza.engine.EngineLoadFailedMissingComponent;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FJSession;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.HttpEngineInfo;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjserver.model.FJServerBrowserController;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementComment;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineUtil {
    /**
     * Dictionary keys for the startup error messages and for the labels of the status report
     * lines.
     */
    private static final DictKey MISSINGCOMPONENTS = new DictKey("engine.util.missingcomponents");
    private static final DictKey COULDNT_LOAD = new DictKey("engine.util.couldntload");
    private static final DictKey CONFIG = new DictKey("prefs.diagnostics.configsettings");
    private static final DictKey CACHESIZE = new DictKey("prefs.diagnostics.cachesize");
    private static final DictKey MAXCACHE = new DictKey("prefs.diagnostics.maxcachesize");
    private static final DictKey LISTSIZE = new DictKey("prefs.diagnostics.listsize");
    private static final DictKey NTHREADS = new DictKey("prefs.diagnostics.numthreads");
    private static final DictKey NENGINES = new DictKey("prefs.diagnostics.numengines");
    private static final DictKey CALCINTERVAL = new DictKey("prefs.diagnostics.calcinterval");
    /**
     * Format key for getMemoryStatus; it receives three formatted megabyte values in the order
     * total, max, free.
     */
    static FormatKey memUsage = new FormatKey("prefs.diagnostics.memory");

    /**
     * Fully qualified name of the default server client; constructFensaZaServerClient and
     * installJavaClass load it by reflection under this name.
     */
    public final static String HttpClientExecuter = "com.zaldaza.fensaza.application.engine.HttpClientExecuter";
    public final static int INIT_WIDTH = 600;
    public final static int INIT_HEIGHT = 480;

    /**
     * One server browser controller per workspace. doOpenFensaZaServerWindow fills it lazily, so
     * repeated opens reuse the same frame; closingWorkspace disposes the frame and removes the
     * entry.
     */
    private static Map<Workspace, FJServerBrowserInterface> gWorkspaceMap = new HashMap<Workspace, FJServerBrowserInterface>();

    /**
     * Loads the engine library only if it is not already loaded, then initializes the first
     * engine. An EngineLoadFailed or any other exception prints a console message and requests an
     * early exit with status 1. A missing-component failure only prints its stack trace and falls
     * through to initialization.
     */
    public static void loadLibraryAndInitializeEngine() {
        try {
            if (!EngineManager.getInstance().isLibraryLoaded())
                EngineManager.getInstance().loadEngineLibrary();
        } catch (EngineLoadFailedMissingComponent e) {
            e.printStackTrace();
        } catch (EngineLoadFailed engineLoadFailed) {
            notify(COULDNT_LOAD);
            ApplicationInfo.getApplication().earlyExit("ENGINE_LOAD_FAILED", 1);    // after notifying, quit
        } catch (Exception e) {
            notify(MISSINGCOMPONENTS);
            ApplicationInfo.getApplication().earlyExit("MISSING_ENGINE_COMPONENTS", 1); // after notifying, quit
        }

        // Reached after a successful or already-done load, and also after the missing-component
        // case, because that branch does not exit.
        EngineManager.getInstance().initializeFirstEngine();
    }
    private static void notify(DictKey errmsg) {
        System.out.println(errmsg.lookup());        // just write to the console.
    }

    /**
     * Builds an HTML fragment that starts from the CONFIG text, adds one "label  value<br>" line
     * per appendStatus call, and ends with a closing html tag. The cache size line appears only
     * when the current engine is a CachingEngine. The engine count line appears only when the
     * dispatcher is in use.
     */
    public static String getStatus() {
        StringBuffer mem = new StringBuffer(CONFIG.lookup());
        EngineManager em = EngineManager.getInstance();
        EngineInterface ei = em.getEngine();
        if (ei instanceof CachingEngine)
            appendStatus(mem, CACHESIZE, ((CachingEngine) ei).getMaxCacheSize());
        appendStatus(mem, MAXCACHE, em.getMaxSampleCacheDataSize());
        appendStatus(mem, LISTSIZE, em.getNumEngineThreads());
        appendStatus(mem, NTHREADS, WSTaskExecutor.getInstance().getNumberOfThreads());
        if (em.useEngineDispatcher())
            appendStatus(mem, NENGINES, em.getNumberOfLocalEngines());
        appendStatus(mem, CALCINTERVAL, FJApplicationInfo.getApplication().getBackgroundCalculationInterval());
        mem.append("</html>");
        return mem.toString();
    }
    /**
     * The long parameter accepts both the int and the long getters through widening.
     */
    private static void appendStatus(StringBuffer mem, DictKey msg, long arg1) {
        mem.append(msg.lookup() + "  " + arg1 + "<br>");
    }

    /**
     * Converts the JVM byte counts to megabytes with one decimal; for example, a maxMemory of
     * 2147483648 bytes becomes 2048.0. The pattern "##0.0" always keeps one integer digit, so half
     * a megabyte prints as 0.5.
     */
    public static String getMemoryStatus() {
        DecimalFormat df = new DecimalFormat("##0.0");
        Runtime rt = Runtime.getRuntime();
        float MB = 1024f * 1024f;
        float max = ((float) rt.maxMemory()) / MB;
        float free = ((float) rt.freeMemory()) / MB;
        float total = ((float) rt.totalMemory()) / MB;
        return StringUtil.format(memUsage, df.format(total), df.format(max), df.format(free));
    }

    /**
     * Asks the engine for the pixels of an image cached under the graph's CachedImage child, keyed
     * by its id attribute (default -1). Returns null when that child is missing, or when the
     * engine returns no data or a pixel count that does not fill a square of the expected side.
     */
    public static BufferedImage checkForCachedImage(SElement graph) {
        SElement cachedImage = graph.getChild("CachedImage");
        if (cachedImage == null)
            return null;

        ImageRequest imageRequest = new ImageRequest(cachedImage.getLong("id", -1));
        // The request must carry a session; when ImageRequest did not add one, the current engine
        // session is attached.
        if (imageRequest.getChild("Session") == null) {
            FJSession session = EngineManager.getInstance().getEngine().getSession();
            imageRequest.addContent(session.getSessionElement());
        }
        int[] imageData = EngineManager.getInstance().getEngine().getImageData(imageRequest);
        // The side length comes from the svg child's width, else 256. A side of 256 needs exactly
        // 65536 ints and a width of 512 needs 262144; any other length is rejected.
        int size = 256;
        SElement svg = graph.getChild("svg");
        if (svg != null)
            size = svg.getInt("width", size);
        if (imageData == null || imageData.length != size * size)
            return null;    // not found

        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // The scan stride equals the width, so the int array is read row by row into a
        // size-by-size RGB image.
        image.setRGB(0, 0, size, size, imageData, 0, size);
        return image;
    }

    /**
     * Pulls the engine's sample cache report and copies each cached parameter statistic into the
     * matching GParameter of an open sample. The walk goes Engine/Sessions/Session (valid ones
     * only)/SampleCache/SampleCacheEntry/Parameters/Parameter, and a missing level skips that
     * branch instead of failing.
     */
    public static void syncParameters() {
        // get the cached statistics from the engine.
        EngineManager manager = EngineManager.getInstance();
        SElement cacheInfo = manager.getAllSampleCacheInfo(true);
        SElement engine = cacheInfo.getChild("Engine");
        if (engine == null) return;
        SElement sessions = engine.getChild("Sessions");
        if (sessions == null) return;

        for (SElement session : sessions.getChildren("Session")) {
            if (!session.getBool("valid")) continue;
            SElement sampleCache = session.getChild("SampleCache");
            if (sampleCache == null) continue;
            for (SElement sample : sampleCache.getChildren("SampleCacheEntry")) {
                String filename = sample.getString("file");
                // Entries without a file attribute cannot be matched to any sample.
                if (filename.isEmpty()) continue;
                Sample s = null;
                // Samples are matched by local file reference string across every open workspace.
                // The break leaves only the inner loop, so when several workspaces hold the same
                // file, the sample from the last of them is the one updated.
                for (SWorkspace sw : FJApplicationInfo.getApplication().getWorkspaces()) {
                    for (Sample aSample : ((Workspace) sw).getSampleMgr().getSampleMapValues()) {
                        if (aSample.getLocalFileRefString().equals(filename)) {
                            s = aSample;
                            break;
                        }
                    }
                }
                if (s == null) continue; // sample not found here.
                SElement params = sample.getChild("Parameters");
                if (params == null) continue;
                for (SElement par : params.getChildren("Parameter")) {
                    // Parameters are matched by name; names the sample does not have are ignored.
                    GParameter p = s.getParameter(par.getString("name"));
                    if (p == null) continue;
                    p.syncFromElement(par);
                }
            }
        }
    }

    public static void checkForFjRefEngine(String uri, Workspace w) {
        if (uri.startsWith("fjref")) {
            int index = uri.lastIndexOf("/");
            if (index > 0) {
                String shortUri = uri.substring(0, index);
                // String.replace swaps every occurrence of "fjref", not only the scheme prefix.
                String urlString = shortUri.replace("fjref", "http");
                if (w.getFensaZaServerByURL(urlString) != null) return;
                if (w.getFensaZaServerByURL(shortUri.replace("fjref", "https")) != null)
                    return;
                // New connections are made only with the http form.
                connectToServer(urlString, w);
            }
        }
    }

    /**
     * Adds and authorizes an HTTP engine for the URL, builds a Server element describing it, and
     * registers a client built from that element on the workspace. Returns null when the engine
     * manager could not add the engine. When w is null, nothing is registered but the engine is
     * still returned.
     */
    public static EngineInterface connectToServer(String urlString, Workspace w) {
        EngineInterface ei = EngineManager.getInstance().addHttpEngineAndAuthorize(new HttpEngineInfo(urlString), null);
        if (ei == null) return null;
        SElement newServer = new SElement("Server");
        newServer.setString("serverURL", urlString);
        if (ei instanceof ConcurrentCachingEngine) {
            EngineInterface ei2 = ((ConcurrentCachingEngine) ei).getRealEngine();
            if (ei2 instanceof HttpEngine) {
                newServer = ((HttpEngine) ei2).getServerElement();
                String urlString2 = newServer.getString("serverURL");
                if (!urlString2.endsWith("/Engine"))
                    newServer.setString("serverURL", urlString2 + "/Engine");
            }
        }
        String name = urlString;
        try {
            URL url = new URL(urlString);
            name = url.getHost();
        } catch (MalformedURLException e) {
            // just use urlstring.
        }
        newServer.setString("name", name);


        FensaZaServerClientInterface client = constructFensaZaServerClient(w, newServer);
        if (client != null && w != null)
            w.addFensaZaServer(client);
        return ei;
    }

    /**
     * Builds the default client type named by HttpClientExecuter; the cast assumes the loaded
     * class also implements the client interface.
     */
    public static FensaZaServerClientInterface constructFensaZaServerClient(Workspace w, SElement newServer) {
        return (FensaZaServerClientInterface) constructFensaZaServer(w, HttpClientExecuter, newServer);
    }

    /**
     * Chooses the class loader for javaClass. If a registered plugin for the server interface
     * names that class and has a jar path, a loader for that jar is made, and when several match
     * the last one iterated wins. Otherwise the loader of Workspace is used, which resolves
     * classes from the application's own class path.
     */
    public static FensaZaServerInterface constructFensaZaServer(Workspace w, String javaClass, SElement newServer) {
        // we need to make a class loader for this specific plugin.
        ClassLoader loader = null;
        Map fensaZaServerMap = PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName());
        if (fensaZaServerMap != null) {
            for (Object obj : fensaZaServerMap.values()) {
                PluginUtility.PluginEntry entry = (PluginUtility.PluginEntry) obj;
                String className = entry.getClassName();
                String pluginPath = entry.getJarFile().getAbsolutePath();
                if (javaClass.equals(className) && pluginPath != null && !pluginPath.isEmpty()) {
                    loader = PluginUtility.makeClassLoader(pluginPath);
                }
            }
        }
        // if loader is still null, use this class
        if (loader == null) {
            loader = Workspace.class.getClassLoader();
        }
        return constructFensaZaServer(w, javaClass, newServer, loader);
    }

    /**
     * Loads javaClass through the given loader and tries constructors in this order: (SElement),
     * then (SElement, SWorkspace), then no arguments. Returns null for a null class name, for a
     * class that does not implement FensaZaServerInterface, or when any step throws. Failures are
     * printed to the console, not propagated.
     */
    public static FensaZaServerInterface constructFensaZaServer(Workspace w, String javaClass, SElement newServer, ClassLoader loader) {
        if (javaClass == null) return null;
        FensaZaServerInterface jsi = null;
        try {
            Object obj = null;
            Class clazz = null;

            if (!javaClass.isEmpty()) {
                clazz = loader.loadClass(javaClass);
            }
            // Checking the type before construction means constructors of unrelated classes are
            // never run.
            if (clazz != null && !FensaZaServerInterface.class.isAssignableFrom(clazz)) {
                System.out.println("javaClass not loaded: " + javaClass + " msg:not a " + FensaZaServerInterface.class.getName());
                return null;
            }
            try {
                // NoSuchMethodException only means this signature is absent, so control moves to
                // the next candidate; other reflective failures go to the outer catch.
                obj = clazz.getConstructor(SElement.class).newInstance(newServer);
            } catch (NoSuchMethodException e) {
                // just do the other one
            }
            if (obj == null) {
                try {
                    obj = clazz.getConstructor(SElement.class, SWorkspace.class).newInstance(newServer, w);
                } catch (NoSuchMethodException e) {
                    // just do the other one
                }
            }
            if (obj == null)
                obj = clazz.getConstructor().newInstance();
            if (obj instanceof FensaZaServerInterface)
                jsi = (FensaZaServerInterface) obj;
        } catch (Throwable t) {
            System.out.println("javaClass not loaded: " + javaClass + " msg:" + t.getMessage());
        }

        return jsi;
    }

    /**
     * Always passes true to HttpUtil; the upload methods call HttpUtil directly with false.
     */
    public static FJServerBrowserInterface constructFensaZaServerController(Workspace w, SElement newServer) {
        return HttpUtil.constructFensaZaServerController(w, newServer, true);
    }

    /**
     * Constructs the server object for javaClass, where an empty name means the default client.
     * The object is added to the workspace only if openWorkspace accepts the workspace element.
     * The name parameter is not used in the body.
     */
    private static FensaZaServerInterface installJavaClass(SElement currentWorkspace, Workspace w, String name, String javaClass, SElement newServer) {
        if (javaClass == null) return null;
        if (javaClass.isEmpty()) javaClass = HttpClientExecuter;
        FensaZaServerInterface jsi = EngineUtil.constructFensaZaServer(w, javaClass, newServer);
        if (jsi == null) {
            System.out.println("EngineUtil.installJavaClass could not construct " + javaClass);
        } else if (jsi.openWorkspace(currentWorkspace))
            w.addFensaZaServer(jsi);
        return jsi;
    }

    /**
     * Installs server plugins in two passes. First comes the plugin path from the command line,
     * constructed with a null server element, and this pass runs even when currentWorkspace is
     * null. Then one server is installed per Server child of the workspace's Servers element,
     * using each element's javaClass attribute.
     */
    public static void checkForFensaZaServers(SElement currentWorkspace, Workspace w) {
        // command line first
        String plugin = FJApplicationInfo.getApplication().getStartupCommands().getPluginPath();
        if (plugin != null && !plugin.isEmpty())
            installJavaClass(currentWorkspace, w, "", plugin, null);

        if (currentWorkspace == null) return;
        SElement servers = currentWorkspace.getChild("Servers");
        if (servers == null) return;
        for (SElement newServer : servers.getChildren("Server")) {
            installJavaClass(currentWorkspace, w, newServer.getString("name"), newServer.getString("javaClass"), newServer);
        }
    }


    /**
     * Replaces characters that would break XML attribute values or paths. Slashes optionally
     * become underscores and angle brackets square brackets; both quote kinds always become
     * backquotes and ampersands pluses. With both flags false, "a/b<c>\"d'&" becomes "a_b[c]`d`+".
     * Null yields an empty string.
     */
    public static String makeXMLFriendly(final String string, final boolean allowSlash, boolean allowAngleBracket) {
        if (string == null) return "";
        String result = string;
        if (!allowSlash)
            result = result.replace('/', '_');
        if (!allowAngleBracket) {
            result = result.replace('<', '[');
            result = result.replace('>', ']');
        }
        result = result.replace('"', '`');
        result = result.replace('\'', '`');
        result = result.replace('&', '+');
        return result;
    }

    /**
     * This overload always replaces angle brackets.
     */
    public static String makeXMLFriendly(final String string, final boolean allowSlash) {
        return makeXMLFriendly(string, allowSlash, false);
    }

    /**
     * Runs the window setup on the workspace task executor instead of the calling thread.
     */
    public static void openFensaZaServerWindow(final Workspace ws) {
        WSTaskExecutor.execute(new Runnable() {
            public void run() {
                doOpenFensaZaServerWindow(ws);
            }
        });
    }

    /**
     * Accepts a file whose XML root is either GatingML element name and has at least one child;
     * the children's content is not checked.
     */
    private static boolean verifyCompMatrix(File file) {
        // is this a compensation matrix?
        SElement el = (new XMLUtil()).fileToElement(file);
        if (el == null) return false;
        if (!GatingML.gatingML.equals(el.getName()) && !GatingML.gatingML2.equals(el.getName()))
            return false;
        List<SElement> specs = el.getChildren();
        if (specs.isEmpty()) return false;
        return true;
    }

    private static boolean verifyProtocol(File file) {
        // is this a protocol file?
        SElement el = (new XMLUtil()).fileToElement(file);
        if (el == null) return false;
        return checkProtocol(el);
    }

    /**
     * Accepted roots are Protocol, Constraint, or a comment element.
     */
    private static boolean checkProtocol(SElement el) {
        String name = el.getName();
        if (!"Protocol".equals(name) && !"Constraint".equals(name) && !((Object) el instanceof SElementComment))
            return false;
        return true;
    }

    /**
     * Lets the user pick any file and uploads it as a report named after the workspace document,
     * on the task executor. This happens only when the workspace's server client is an
     * HttpClientExecuterInterface; otherwise, or with no client, nothing happens after the dialog.
     */
    public static void uploadWorkspaceReport(final Workspace ws) {
        File file = SDialogs.askUserOpenFile(
                ws.getFrame(),
                new File(HomeEnv.getInstance().getUserDocumentsFolder()),
                new DictKey("server.save.report"), new String[]{});
        if (file == null || !file.exists())
            return;
        final FensaZaServerClientInterface server = ws.getFensaZaServerExecuter();
        if (server == null) return;

        if (server instanceof HttpClientExecuterInterface)
            WSTaskExecutor.execute(new Runnable() {
                public void run() {
                    ((HttpClientExecuterInterface) server).uploadWorkspaceReportToFensaZaServer(file, ws.getDocName());
                }
            });
    }

    /**
     * Chooses a server, picks an .mtx file, checks that it is GatingML, picks one sample file
     * through the server browser and builds a controller, then connects and uploads in the
     * background. A cancel or failure before the background step stops, with or without a dialog.
     * An authorization failure in the background skips the upload without a message.
     */
    public static void uploadCompMatrix(final Workspace ws) {
        // prompt for server selection
        SElement serverElement = FJServerBrowserController.chooseFJServer(ws, ws.getFrame(), "UploadCompMatrix");
        if (serverElement == null) return;

        File file = SDialogs.askUserOpenFile(
                ws.getFrame(),
                new File(HomeEnv.getInstance().getUserDocumentsFolder()),
                new DictKey("test.debug.upload.compmatrix"), new String[]{"mtx"});
        if (file == null || !file.exists())
            return;

        if (!verifyCompMatrix(file)) {
            SDialogs.notify(new DictKey("test.debug.upload.compmatrix.invalid").lookup());
            return;
        }


        // prompt for the corresponding sample file
        DictKey fcsFiles = new DictKey("ws.samplemgr.fcsfiles");
        FileChooserRequest fcr = new FileChooserRequest();
        fcr.parentComponent = ws == null ? null : ws.getViewMgr().getWindow();
        fcr.startLocation = ws.getPrefs().getRecentDirectory(PrefsFJML.lastSamplesDirectory);
        fcr.title = SDocument.ADD_SAMPLES;
        fcr.filter = new ExtensionFileFilter(fcsFiles, true);
        fcr.multiple = false;
        fcr.directoriesOnly = false;

        // Single selection is requested, so only the first reference is used; its engine reference
        // ties the matrix to a sample on the server.
        final List<FJFileRef> list = FJServerBrowserController.handleFileChooserRequest(fcr, ws, new ArrayList<>(), serverElement);
        if (list == null || list.isEmpty()) return;

        final FJFileRef ref = list.get(0);
        final FJServerBrowserInterface ctlr = HttpUtil.constructFensaZaServerController(ws, serverElement, false);
        if (ctlr == null) {
            SDialogs.notify(new DictKey("server.not.installed").lookup());
            return;
        }
        // Network calls run off the calling thread; file and ref are final so the task can capture
        // them.
        WSTaskExecutor.execute(new Runnable() {
            public void run() {
                ctlr.connectAndAuthorize();
                if (ctlr.isAuthorized())
                    ctlr.uploadCompMatrix(file.getAbsolutePath(), ref.getEngineReference());
            }
        });
    }


    /**
     * Same flow as uploadCompMatrix without the sample step: choose a server, pick an .xml file
     * whose root passes checkProtocol, then connect, authorize and upload in the background.
     */
    public static void uploadProtocol(final Workspace ws) {
        SElement serverElement = FJServerBrowserController.chooseFJServer(ws, ws.getFrame(), "UploadServerProtocol");
        if (serverElement == null) return;

        File file = SDialogs.askUserOpenFile(
                ws.getFrame(),
                new File(HomeEnv.getInstance().getUserDocumentsFolder()),
                new DictKey("test.debug.upload.protocol"), new String[]{"xml"});
        if (file == null || !file.exists())
            return;

        if (!verifyProtocol(file)) {
            SDialogs.notify(new DictKey("test.debug.upload.protocol.invalid").lookup());
            return;
        }

        final FJServerBrowserInterface ctlr = HttpUtil.constructFensaZaServerController(ws, serverElement, false);
        if (ctlr == null) {
            SDialogs.notify(new DictKey("server.not.installed").lookup());
            return;
        }

        WSTaskExecutor.execute(new Runnable() {
            public void run() {
                ctlr.connectAndAuthorize();
                if (ctlr.isAuthorized())
                    ctlr.uploadProtocol(file.getAbsolutePath());
            }
        });
    }



    /**
     * Reuses the workspace's controller when one exists. Otherwise builds one from a copy of the
     * preferences' current server element, or from a blank Server element when none is found. If
     * no controller can be built, the user is told, and the preference to open the server window
     * is turned off and saved, so the attempt is not repeated automatically.
     */
    private static void doOpenFensaZaServerWindow(final Workspace ws) {
        if (ws == null) return;
        FJServerBrowserInterface ctlr = gWorkspaceMap.get(ws);
        if (ctlr == null) {
            String serverUrl = FJPrefs.getPrefs().getCurrentServer();
            SElement se = HttpUtil.findServerElement(FJPrefs.getPrefs(), serverUrl);
            SElement serverElement;
            if (se == null) {
                serverElement = new SElement("Server");
            } else {
                serverElement = new SElement(se);
            }
            ctlr = EngineUtil.constructFensaZaServerController(ws, serverElement);
            if (ctlr == null) {
                SDialogs.notify(new DictKey("server.not.installed").lookup());
                if ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFEML.Engine.openServerWindow)) {
                    FJPrefs.getPrefs().set((BaseDescriptor) PrefsFEML.Engine.openServerWindow, false);
                    FJPrefs.getPrefs().savePrefs();
                }
                return;
            }
            // Stored before sizing, so later calls skip construction and keep whatever size the
            // frame then has.
            gWorkspaceMap.put(ws, ctlr);

            // serverElement is never null here. The defaults of 635 by 351 apply when the element
            // has no size, and non-positive saved values leave the frame's own size.
            if (serverElement != null) {
                int width = serverElement.getInt("width", 635);
                int height = serverElement.getInt("height", 351);
                if (width > 0 && height > 0)
                    ctlr.getFrame().setSize(width, height);
            }
        }
        // center the frame
        Point p = ws.getView().getWindow().getLocation();
        Dimension d = ws.getView().getWindow().getSize();
        ctlr.getFrame().setLocation(p.x + d.width / 2 - ctlr.getFrame().getSize().width / 2,
                p.y + d.height / 2 - ctlr.getFrame().getSize().height / 2);


        ctlr.getFrame().setVisible(true);
        ctlr.getFrame().toFront();
    }
    /**
     * Returns true only when a controller was registered for the workspace. Its frame is disposed
     * and the entry removed, so the map does not keep closed workspaces.
     */
    public static boolean closingWorkspace(Workspace workspace) {
        if (!gWorkspaceMap.containsKey(workspace)) return false;
        FJServerBrowserInterface ctlr = gWorkspaceMap.get(workspace);
        if (ctlr == null) return false;
        ctlr.getFrame().dispose();
        gWorkspaceMap.remove(workspace);
        return true;
    }

    /**
     * Sends a non-cached remove query, with no callback, for the sample's file in the current
     * engine session.
     */
    public static void removeSampleFromEngineCache(Sample sample) {
        FJSession session = EngineManager.getInstance().getEngine().getSession();
        SElement dataRequest = EngineManager.getInstance().writeRemoveSampleQuery(sample.getFileRef(), session.getSessionElement());
        Query query = new Query(dataRequest, null);
        query.setNoCaching();
        query.executeQuery();
    }

    /**
     * Builds a DRPVectorExport request. Its FcmlQuery holds the optional sample data set tag and a
     * DRPlatform element for the run, which contains an ExportDRPVectors command naming the output
     * file.
     */
    private static SElement composeDRPExportVectorsQuery(File file, String runName, Sample sample) {
        EngineRequestElement query = new EngineRequestElement("DRPVectorExport");
        SElement fcmlQuery = query.getChild("FcmlQuery");
        if (sample != null)
            fcmlQuery.addContent(sample.getDataSetTag());
        SElement drp = new SElement("DRPlatform");
        drp.setString("runName", runName);
        fcmlQuery.addContent(drp);
        SElement exp = new SElement("ExportDRPVectors");
        drp.addContent(exp);
        exp.setInt("numOfVectorsToExport", 0);  // this had better be set!
        exp.setString("outputFormat", "EXPORT_TYPE_DRP_VECTORS");
        exp.setString("outputFile", file.getAbsolutePath());
        return query;
    }

    /**
     * Builds the listing request with the same outer structure; runName is set on
     * ListDRPVectorsCache only when given, otherwise no run filter is sent.
     */
    private static SElement composeListDRPVectorsQuery(boolean includeParameters, boolean includeVectors, Sample sample, String runName) {
        EngineRequestElement query = new EngineRequestElement("DRPVectorExport");
        SElement fcmlQuery = query.getChild("FcmlQuery");
        if (sample != null)
            fcmlQuery.addContent(sample.getDataSetTag());
        SElement drp = new SElement("DRPlatform");
        fcmlQuery.addContent(drp);
        SElement list = new SElement("ListDRPVectorsCache");
        list.setBool("includeParameters", includeParameters);
        list.setBool("includeVectors", includeVectors);
        if (runName != null)
            list.setString("runName", runName);
        drp.addContent(list);


        return query;
    }

    public static SElement getDRPExportVectors() {
        return getDRPExportVectors(false, false);
    }

    public static SElement getDRPExportVectors(boolean includeParameters, boolean includeVectors) {
        return getDRPExportVectors(includeParameters, includeVectors, null, null);
    }

    /**
     * Runs the listing query without caching and returns the callback's result element, which may
     * be null when no result arrived.
     */
    public static SElement getDRPExportVectors(boolean includeParameters, boolean includeVectors, Sample sample, String runName) {
        SimpleQueryCallback callback = new SimpleQueryCallback();
        SElement dataRequest = composeListDRPVectorsQuery(includeParameters, includeVectors, sample, runName);
        Query query = new Query(dataRequest, callback);
        query.setNoCaching();
        query.executeQuery();
        return callback.getResultElement();
    }

    /**
     * Success is judged only by the output file existing after the query, so a file already
     * present before the call also yields true.
     */
    public static boolean exportDRPVectors(File file, String runName, Sample sample) {
        SimpleQueryCallback callback = new SimpleQueryCallback();
        // this had better not be run on the main dispatch thread
        SElement dataRequest = composeDRPExportVectorsQuery(file, runName, sample);
        Query query = new Query(dataRequest, callback);
        query.setNoCaching();
        query.executeQuery();
        return file.exists();
    }

    /**
     * Lists the run names in the cache using the default options, read at
     * FcmlQuery/ListDRPVectorsCache/DRPVectors. Any missing level gives an empty list, never null.
     */
    public static List<String> getDRPVectorRunNames() {
        SElement exportVectors = getDRPExportVectors();
        SElement fcmlQuery = exportVectors == null ? null : exportVectors.getChild("FcmlQuery");
        SElement cache = fcmlQuery == null ? null : fcmlQuery.getChild("ListDRPVectorsCache");
        List<String> result = new ArrayList<String>();
        if (cache == null) return result;
        for (SElement vectorRef : cache.getChildren("DRPVectors")) {
            String runName = vectorRef.getString("runName");
            result.add(runName);
        }
        return result;
    }
}
