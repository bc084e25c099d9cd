/*
 * Loads external population algorithm plugins by class name and creates them, builds an FCML
 * export query, and reads the export destination back from a query response. constructAlgorithm
 * first asks PluginUtility for an already loaded class. Otherwise it resolves a jar, using
 * getServerPluginPath only when the -serverProtocol startup flag is set, loads the class and
 * registers it with PluginUtility. The export methods share no state with the loader:
 * composeParameterExportQuery builds the request, and extractDestinationFileRef reads the Export
 * element of the matching response.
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
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ExternalPopulationAlgorithmUtility
{
	/**
	 * Returns null when the class name is null or empty, when the class has no public no-argument
	 * constructor, when the instance does not implement ExternalPopulationAlgorithmInterface, or
	 * when any Throwable occurs, which is logged.
	 */
	public ExternalPopulationAlgorithmInterface constructAlgorithm(String javaClass, String jarFilePath)
	{
		ExternalPopulationAlgorithmInterface algorithm = null;
		if (javaClass == null || javaClass.isEmpty())
		{
			return algorithm;
		}
		CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
		boolean verbose = startup != null && startup.isVerbose();
		try
		{
			Object obj = null;
			Class algorithmClass = PluginUtility.getInstance().getLoadedPluginClass(javaClass);
			if (algorithmClass == null)
			{
				// The given jar path is redirected to a server-side plugins folder only under this
				// flag, and only when a path was supplied.
				boolean serverProtocol = startup != null && startup.getBooleanArgValue("-serverProtocol");
				if (serverProtocol && jarFilePath != null)
				{
					jarFilePath = getServerPluginPath(jarFilePath);
				}
				if (verbose)
				{
					System.out.println("ExternalPopulationAlgorithmUtility.constructAlgorithm" +
							" javaClass=" + javaClass + " jarFilePath=" + jarFilePath);
				}
				ClassLoader classLoader = null;
				// A missing, nonexistent or directory path falls back to searching the plugins
				// folder for a jar holding the class; if none is found, jarFilePath keeps its
				// prior value.
				if (jarFilePath == null || jarFilePath.isEmpty()
						|| !new File(jarFilePath).exists()
						|| new File(jarFilePath).isDirectory())
				{    // not given, so search the plugins folder
					File jarFile = PluginUtility.getInstance().findJarFile(ExternalPopulationAlgorithmInterface.class, javaClass);
					if (jarFile != null)
					{
						jarFilePath = jarFile.getAbsolutePath();
					}
				}
				if (jarFilePath != null && !jarFilePath.isEmpty())
				{
					classLoader = PluginUtility.makeClassLoader(jarFilePath);
				}
				// Falls back to this class's own loader, so a class already on the application
				// classpath can still be loaded without a jar.
				if (classLoader == null)
				{
					classLoader = getClass().getClassLoader();
				}
				// A ClassNotFoundException here is handled by the outer Throwable catch, which
				// leaves algorithm null.
				algorithmClass = classLoader.loadClass(javaClass);
				PluginUtility.getInstance().addLoadedPluginClass(algorithmClass);
				if (verbose)
				{
					System.out.println("ExternalPopulationAlgorithmUtility.constructAlgorithm" +
							" classLoader=" + classLoader +
							" algorithmClass=" + algorithmClass);
				}
			}
			Constructor constructor = null;
			try
			{
				// getConstructor finds only a public no-argument constructor. Exceptions thrown by
				// newInstance other than NoSuchMethodException reach the outer catch.
				constructor = algorithmClass.getConstructor();
				obj = constructor.newInstance();
			}
			catch (NoSuchMethodException e)
			{
				if (verbose)
				{
					e.printStackTrace();
				}
			}
			// instanceof is false for null, so a missing constructor also yields a null result.
			if (obj instanceof ExternalPopulationAlgorithmInterface)
			{
				algorithm = (ExternalPopulationAlgorithmInterface) obj;
			}
		}
		catch (Throwable e)
		{
			System.out.println("javaClass not loaded: " + javaClass + " msg:" + e.getMessage());
			if (verbose)
			{
				e.printStackTrace();
			}
		}
		return algorithm;
	}

	private String getServerPluginPath(String jarFilePath)
	{
		// Strip off the given folder and replace it with
		// the server specific plugins folder.
		String jarFileName = jarFilePath;
		// Strips the folder part after the last '/' and then after the last '\'. For example,
		// "C:\plugins\algo.jar" becomes "algo.jar". Because the check is index > 0, a separator at
		// position 0 is left in place.
		int index = jarFileName.lastIndexOf("/");
		if (index > 0)
		{
			jarFileName = jarFileName.substring(index + 1);
		}
		index = jarFileName.lastIndexOf("\\");
		if (index > 0)
		{
			jarFileName = jarFileName.substring(index + 1);
		}
		// Look in the server plugins folder first
		{
			// The server plugins folder takes precedence over the preferences folder. Each miss
			// falls through, and the original path is returned unchanged if neither folder holds
			// the jar.
			File pluginsFolder = ServerConfiguration.getInstance().getPluginsFolder();
			if (pluginsFolder.exists())
			{
				File pluginJarFile = new File(pluginsFolder, jarFileName);
				if (pluginJarFile.exists())
				{
					return pluginJarFile.getAbsolutePath();
				}
			}
		}
		String prefsPluginsFolder = (String) ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Plugins.folder);
		if (prefsPluginsFolder != null && !prefsPluginsFolder.isEmpty())
		{
			File pluginsFolder = new File(prefsPluginsFolder);
			if (!pluginsFolder.exists())
			{
				return jarFilePath;
			}
			File pluginJarFile = new File(pluginsFolder, jarFileName);
			if (pluginJarFile.exists())
			{
				return pluginJarFile.getAbsolutePath();
			}
			else
			{
				return jarFilePath;
			}
		}
		else
		{
			return jarFilePath;
		}
	}

	/**
	 * Wraps the single parameter name in a list and delegates to the list overload.
	 */
	public SElement composeParameterExportQuery(File sampleFile, File outFile, SElement fcmlElem, int numEvents, String paramName, SElement paramTransform)
	{
		List<String> params = new ArrayList<String>();
		params.add(paramName);
		return composeParameterExportQuery(sampleFile, outFile, fcmlElem, numEvents, params, paramTransform);
	}

	/**
	 * The root copies fcmlElem's attributes and adds a Session element built from fcmlElem's
	 * Session child. The FcmlQuery with queryId "export" holds an Export element that asks for
	 * numEvents events in CSV_SCALE format, with a header and begin/end markers, written to
	 * outFile. That output covers the listed parameters of the sample's DataSet.
	 */
	public SElement composeParameterExportQuery(File sampleFile, File outFile, SElement fcmlElem, int numEvents, List<String> paramNames, SElement paramTransform)
	{
		SElement fcml;
		fcml = new SElement("FCML");
		fcml.copyAttributes(fcmlElem);
		SElement fQuery = new SElement("FcmlQuery");
		fcml.addContent(fQuery);

		SElement sessElem = fcmlElem.getChild("Session");
		fcml.addContent(new SElement(sessElem));

		fQuery.setString("queryId", "export");

		SElement exportSpecElement = new SElement("Export");
		fQuery.addContent(exportSpecElement);
		exportSpecElement.setInt("exportedEvents", numEvents);
		exportSpecElement.setBool("cluster", true);
		exportSpecElement.setString("outputFormat", "CSV_SCALE");
		exportSpecElement.setBool("writeHeader", true);
		exportSpecElement.setBool("useStainForHeader", false);
		exportSpecElement.setBool("writeBeginEndData", true);
		exportSpecElement.setString("outputFile", outFile.getAbsolutePath());

		SElement paramsElem = new SElement("Parameters");
		exportSpecElement.addContent(paramsElem);
		for (String paramName : paramNames)
		{
			SElement paramElem = new SElement("Parameter");
			paramsElem.addContent(paramElem);
			paramElem.setString("name", paramName);
		}
		SElement popElem = new SElement("Population");
		exportSpecElement.addContent(popElem);

		SElement dataSet = new SElement("DataSet");
		popElem.addContent(dataSet);
		dataSet.setString("uri", sampleFile.getAbsolutePath());

		SElement transforms = new SElement("Transformations");
		dataSet.addContent(transforms);
		// The Transformations element is always present, but it stays empty when no transform is
		// given.
		if (paramTransform != null)
		{
			transforms.addContent(paramTransform);
		}

		return fcml;
	}

	/**
	 * Follows response, FcmlQuery, Export and then the destination attribute. Returns null at any
	 * missing step or empty destination, and also when FJFileRefFactory throws IOException, after
	 * printing the stack trace.
	 */
	public FJFileRef extractDestinationFileRef(Query query)
	{
		SElement elem = query.getResponseElement();
		if (elem == null)
		{
			return null;
		}
		elem = elem.getChild("FcmlQuery");
		if (elem == null)
		{
			return null;
		}
		elem = elem.getChild("Export");
		if (elem == null)
		{
			return null;
		}
		String dest = elem.getString("destination");
		if (dest.isEmpty())
		{
			return null;
		}
		FJFileRef fjFileRef = null;
		try
		{
			fjFileRef = FJFileRefFactory.make(dest);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return fjFileRef;
	}
}
