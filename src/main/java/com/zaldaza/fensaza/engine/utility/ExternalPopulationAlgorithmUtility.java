/*
 * Loads plugin algorithm classes and builds FCML export requests for them. constructAlgorithm
 * first reuses a class already registered with PluginUtility. Otherwise it resolves a jar path,
 * remapped to the server plugins folder under -serverProtocol or found among installed jars. It
 * then loads the class through a jar class loader or this class's own loader, registers it, and
 * instantiates it with its public no-arg constructor. composeParameterExportQuery builds a new
 * FCML element that asks the engine to export chosen parameters of one FCS file, and
 * extractDestinationFileRef reads the exported file's location back from the engine's response.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExternalPopulationAlgorithmUtility {
    /**
     * @return instance
     * use PluginUtility to construct an instance of ExternalPopulationAlgorithmInterface
     */
    public ExternalPopulationAlgorithmInterface constructAlgorithm(String javaClass, String jarFilePath) {

        // A null or empty class name returns null before the plugin registry is consulted.
        if (javaClass == null || javaClass.isEmpty()) {
            return null;
        }
        // With no registered application, args stays null, which turns off both verbose output and
        // server mode below.
        CommandLineArgProcessor args = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean verbose = args != null && args.isVerbose();
        ExternalPopulationAlgorithmInterface algo = null;
        try {
            Object gotInstance = null;
            // A class registered earlier is reused as is, skipping the whole jar-resolution block,
            // so its jar is not loaded again.
            Class algorithmClass = PluginUtility.getInstance().getLoadedPluginClass(javaClass);
            if (algorithmClass == null) {
                boolean serverMode = args != null && args.getBooleanArgValue("-serverProtocol");
                // In server mode only the file name of the given path is kept and looked up in the
                // server's plugin folders; when no copy is found there, the path comes back
                // unchanged.
                if (serverMode && jarFilePath != null) {
                    jarFilePath = getServerPluginPath(jarFilePath);
                }
                if (verbose)
                    System.out.println("ExternalPopulationAlgorithmUtility.constructAlgorithm" + " javaClass=" + javaClass + " jarFilePath=" + jarFilePath);
                // construct the class loader
                ClassLoader classLoader = null;
                // A null, empty, nonexistent or directory path falls back to
                // PluginUtility.findJarFile, keyed on the interface and class name; if that finds
                // nothing, jarFilePath keeps its previous value.
                if (jarFilePath == null || jarFilePath.isEmpty() || !(new File(jarFilePath)).exists() || (new File(jarFilePath)).isDirectory()) {
                    // look in the list of jar files installed when fensaza was installed
                    File foundFile = PluginUtility.getInstance().findJarFile(ExternalPopulationAlgorithmInterface.class, javaClass);
                    if (foundFile != null)
                        jarFilePath = foundFile.getAbsolutePath();
                }
                if (jarFilePath != null && !jarFilePath.isEmpty()) {
                    classLoader = PluginUtility.makeClassLoader(jarFilePath);
                }
                // With no usable jar path, or when makeClassLoader returns null, the class is
                // loaded by this class's own loader, so classes on the application classpath still
                // resolve.
                if (classLoader == null) classLoader = this.getClass().getClassLoader();
                algorithmClass = classLoader.loadClass(javaClass);
                // Registering the class makes the next call take the getLoadedPluginClass shortcut
                // above.
                PluginUtility.getInstance().addLoadedPluginClass(algorithmClass);

                if (verbose)
                    System.out.println("ExternalPopulationAlgorithmUtility.constructAlgorithm" + " classLoader=" + classLoader + " algorithmClass=" + algorithmClass);
            }

            gotInstance = null;
            // Only a missing public no-arg constructor is caught here; gotInstance then stays null
            // and the method returns null, while other reflection failures reach the outer catch.
            try {
                gotInstance = algorithmClass.getConstructor().newInstance();
            } catch (NoSuchMethodException ex) {
                if (verbose) {
                    ex.printStackTrace();
                }
            }

            // A class that loads but does not implement the interface is dropped and null is
            // returned.
            if (gotInstance instanceof ExternalPopulationAlgorithmInterface) {
                algo = (ExternalPopulationAlgorithmInterface) gotInstance;
            }
        } catch (Throwable t) {
            // Any Throwable, including class-not-found and linkage errors, is printed and turned
            // into a null result rather than propagated.
            System.out.println("javaClass not loaded: " + javaClass + " msg:" + t.getMessage());
            if (verbose) {
                t.printStackTrace();
            }
        }
        return algo;
    }

    /**
     * Strips the directory part using '/' and then '\\', so "/opt/p/algo.jar" or "C:\\p\\algo.jar"
     * becomes "algo.jar". It then tries the server configuration's plugins folder, then the folder
     * named by the Plugins.folder preference, and returns the first existing match as an absolute
     * path, otherwise the original path.
     */
    private String getServerPluginPath(String jarFilePath) {
        String fileName = jarFilePath;
        int ix = fileName.lastIndexOf("/");
        // The test is ix > 0, so a separator at index 0 is not stripped: "/algo.jar" stays
        // unchanged.
        if (ix > 0) fileName = fileName.substring(ix + 1);
        ix = fileName.lastIndexOf("\\");
        if (ix > 0) fileName = fileName.substring(ix + 1);

        File pluginsFolder = ServerConfiguration.getInstance().getPluginsFolder();
        if (pluginsFolder.exists()) {
            File plugin = new File(pluginsFolder, fileName);
            if (plugin.exists()) return plugin.getAbsolutePath();
        }
        String pluginsFolderName = ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Plugins.folder);
        if (pluginsFolderName == null || pluginsFolderName.isEmpty()) return jarFilePath; // no plugin dir
        File folder = new File(pluginsFolderName);
        if (!folder.exists()) return jarFilePath; // weird!
        File jarFile = new File(folder, fileName);
        if (jarFile.exists()) return jarFile.getAbsolutePath();

        return jarFilePath; // what else can we do?
    }

    /**
     * @param fcsFile
     * @param outputFile
     * @param parameterName
     * @param transform
     * @return an FCML <code>SElement</code> to request parameter values from the engine
     */
    public SElement composeParameterExportQuery(File fcsFile, File outputFile, SElement originalFcml, int numEvents, String parameterName, SElement transform) {
        // Wraps the single name in a one-element list and delegates to the list overload.
        List<String> parameterList = new ArrayList<String>();
        parameterList.add(parameterName);
        return composeParameterExportQuery(fcsFile, outputFile, originalFcml, numEvents, parameterList, transform);
    }

    /**
     * @param fcsFile
     * @param outputFile
     * @param parameterNames
     * @param xform
     * @return an FCML <code>SElement</code> to request parameter values from the engine
     */
    public SElement composeParameterExportQuery(File fcsFile, File outputFile, SElement originalFcml, int numEvents, List<String> parameterNames, SElement xform) {
        // make a query to export this parameter
        SElement fcml = new SElement("FCML");
        // The new root takes the original root's attributes, and a copy of the original Session
        // child is appended after the query.
        fcml.copyAttributes(originalFcml);
        SElement query = new SElement("FcmlQuery");
        fcml.addContent(query);
        // preserve the session
        SElement originalSession = originalFcml.getChild("Session");
        fcml.addContent(new SElement(originalSession));
        query.setString("queryId", "export");
        SElement export = new SElement("Export");
        query.addContent(export);
        // Asks for numEvents events in CSV_SCALE format with cluster and cell-id columns, a header
        // row and begin/end data markers, written to outputFile's absolute path.
        export.setInt("exportedEvents", numEvents);
        export.setBool("cluster", true);
        export.setBool("includeCellId", true);
        export.setString("outputFormat", "CSV_SCALE");
        export.setBool("writeHeader", true);
        export.setBool("useStainForHeader", false);
        export.setBool("writeBeginEndData", true);
        export.setString("outputFile", outputFile.getAbsolutePath());

        // add parameter(s) to export
        SElement exportParameters = new SElement("Parameters");
        export.addContent(exportParameters);
        // One Parameter element per name, in list order; an empty list yields an empty Parameters
        // element.
        for (String parameterName : parameterNames) {
            SElement param = new SElement("Parameter");
            exportParameters.addContent(param);
            param.setString("name", parameterName);
        }

        // define the population
        // assume that the entire file is to be exported
        SElement population = new SElement("Population");
        export.addContent(population);
        // The population is the whole data set at fcsFile's absolute path, with no gating elements
        // added.
        SElement dataSet = new SElement("DataSet");
        population.addContent(dataSet);
        dataSet.setString("uri", fcsFile.getAbsolutePath());
        SElement transformations = new SElement("Transformations");
        dataSet.addContent(transformations);
        // The Transformations element is always present and stays empty when xform is null.
        if (xform != null)
            transformations.addContent(xform);

        return fcml;
    }


    /**
     * @param query
     * @return the full path to the exported-to file, as reported in the FCML returned by FensaZa
     */
    public FJFileRef extractDestinationFileRef(Query query) {
        // A missing response, FcmlQuery or Export element, or an empty destination string, each
        // yield null.
        SElement response = query.getResponseElement();
        if (response == null) return null;
        SElement fcmlQuery = response.getChild("FcmlQuery");
        if (fcmlQuery == null) return null;
        SElement export = fcmlQuery.getChild("Export");
        if (export == null) return null;
        String uriStr = export.getString("destination");
        if (uriStr.isEmpty()) return null;
        FJFileRef ref = null;
        try {
            // A destination that FJFileRefFactory rejects with an IOException has its stack trace
            // printed, and null is returned.
            ref = FJFileRefFactory.make(uriStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ref;
    }
}
