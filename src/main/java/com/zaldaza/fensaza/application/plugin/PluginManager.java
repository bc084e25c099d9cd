/*
 * Manages external plugins for a workspace through one lazily created shared instance. Adding and
 * removing both list the workspace's installed plugins by simple class name, ask the user to pick
 * one in a Swing choice dialog, and then change the workspace. Adding also loads the chosen
 * plugin's jar with its own class loader. Scanning finds a plugins folder from preferences or
 * fixed locations and hands it to PluginUtility, and relocating the plugin folder rewrites
 * imported parameter paths that lay under the old folder.
 */
package com.zaldaza.fensaza.application.plugin;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class PluginManager
{
	
	private static PluginManager gInstance;
	
	/**
	 * The first call creates the instance and registers the two plugin interface types with
	 * PluginUtility. Later calls return that same instance without registering again.
	 */
	public static PluginManager getInstance ()
	{
		if (gInstance == null)
		{
			gInstance = new PluginManager ();
			PluginUtility.getInstance().addPlugin(FensaZaServerInterface.class);
			PluginUtility.getInstance().addPlugin(ExternalPopulationAlgorithmInterface.class);
		}
		return gInstance;
	}
	
	public  void addPluginToWorkspace (Workspace inWorkspace)
	{
		List<FensaZaServerInterface> existingPluginList = inWorkspace.getWorkspacePlugins ();
		Map<String,FensaZaServerInterface> existingPluginMap = new TreeMap<> ();
		
		String message = "";
		if (!existingPluginList.isEmpty ())
		{
			message = "Currently installed workspace plugins:\n";
			
			for (FensaZaServerInterface serverInterface : existingPluginList)
			{
				String className = serverInterface.getClass().getSimpleName();
				existingPluginMap.put (className, serverInterface);
				message += className + "\n";
			}
			
			message += "\n";
		}
		
		Map<String,PluginUtility.PluginEntry> filteredMap = PluginUtility.getInstance().getMapForInterface (FensaZaServerInterface.class.getName());
		List<String> values = new ArrayList<> (filteredMap.keySet());
		// Installed plugins are matched against the candidates by simple class name. If Foo is
		// installed and the available keys are Foo and Bar, only Bar is offered.
		for (String className : existingPluginMap.keySet())
		{
			values.remove (className);
		}
		
		if (values.isEmpty ())
		{		
			SDialogs.notify (message + "No plugins were found to add.");
			return;
		}
		
		String[] array = values.toArray(new String[values.size()]);
		
		String title = "Add FensaZa Workspace Plugins";
		Object answer = JOptionPane.showInputDialog(null,
				message + "Select a plugin to install in this workspace", title,
				JOptionPane.QUESTION_MESSAGE, 
				null, array, null);
		
		// A null answer means the dialog was cancelled or closed.
		if (answer==null)
			return;
		
		PluginUtility.PluginEntry entry = filteredMap.get(answer);
		if (entry == null)
			return;
		
		String className = entry.getClassName ();
		// Stays null, so the plugin is constructed with no saved data element.
		SElement dataElem = null;
		
		// Each added plugin gets a class loader built from its own jar's absolute path. If no
		// loader can be made, nothing is added.
		ClassLoader cl = PluginUtility.makeClassLoader(entry.getJarFile().getAbsolutePath());
		if (cl == null)
			return;
		
		FensaZaServerInterface fjServer = EngineUtil.constructFensaZaServer (inWorkspace, className, dataElem, cl);
		if (fjServer == null)
		{
			System.out.println("PluginManager.addPluginToWorkspace could not construct "+className);
			return;
		}
		
		inWorkspace.addFensaZaServer(fjServer);
	}
	
	public  void removePluginFromWorkspace (Workspace inWorkspace)
	{
		List<FensaZaServerInterface> existingPluginList = inWorkspace.getWorkspacePlugins ();
		if (existingPluginList.isEmpty ())
		{
			SDialogs.notify ("No workspace plugins are installed in this workspace.");
			return;
		}
		
		// Keyed by simple class name in sorted order, so the dialog lists names alphabetically.
		// Two plugins that share a simple name collapse into one entry, and the later one wins.
		Map<String,FensaZaServerInterface> existingPluginMap = new TreeMap<> ();
		
		String message = "";
		if (!existingPluginList.isEmpty ())
		{
			message = "Currently installed workspace plugins:\n";
			
			for (FensaZaServerInterface serverInterface : existingPluginList)
			{
				String className = serverInterface.getClass().getSimpleName();
				existingPluginMap.put (className, serverInterface);
				message += className + "\n";
			}
			
			message += "\n";
		}
		
		message += "Select a plugin to remove from this workspace";
		
		String debugMessage = message;
		Map<String,FensaZaServerInterface> map = existingPluginMap;
		String title = "View/Remove FensaZa Workspace Plugins";
		Object answer = JOptionPane.showInputDialog(null,
				debugMessage, title,
				JOptionPane.QUESTION_MESSAGE, 
				null, map.keySet().toArray(new String[map.size()]), null);
		
		if (answer==null)
			return;
		
		// The chosen name maps back to the server instance that gets removed.
		inWorkspace.removeServer(map.get(answer));
	}
	
	/**
	 * Returns the first existing folder among the candidates. A non-empty preference path is the
	 * only candidate when it is set; otherwise the candidate is ./plugins, followed on a Mac by
	 * two fixed folders under /Applications in turn. Returns null when the last candidate tried
	 * does not exist.
	 */
	public File getPluginsFolder ()
	{
		// user override
		File file = null;
		
		String folder = Prefs.getPrefs().get(PrefsFJML.Plugins.folder);
		if (!folder.isEmpty())
		{
			file = new File (folder);
		}
		else if (HomeEnv.isMac())
		{
			// look for a plugins folder in the current directory
 			file = new File (".","plugins");
 			if (!file.exists ())
			{
				file = new File ("/Applications/SeqGeq Extras/Plugins");
			}
			if (!file.exists ())
			{
				file = new File ("/Applications/plugins");
			}
		}
		else
			file = new File (".","plugins");
		
		if (file.exists ())
			return file;
		else
			return null;
	}
	
	public void scanPluginsFolder ()
	{
		// Passes true as inAutoYes to the full scan.
		scanPluginsFolder(true);
	}

	public void scanPluginsFolder (boolean inAutoYes)
	{
		// Nothing is scanned when the preference turns scanning off or when no plugins folder
		// exists.
		boolean doScan = Prefs.getPrefs().get(PrefsFJML.Plugins.doScan);
		if (!doScan)
			return;
		
		File file = getPluginsFolder();
		if (file == null)
			return;
		
		PluginUtility.getInstance().scanPluginsFolder(file,inAutoYes);
	}
	
	/**
	 * Moves imported parameter files from the workspace's current plugin folder onto inNewFolder,
	 * then records the new folder on the workspace.
	 */
	public void updatePluginFolder(Workspace inWorkspace, File inNewFolder)
	{
		String oldRoot = inWorkspace.getPluginFolder();
		
		for (Sample sample : inWorkspace.getSampleMgr().getSamples())
		{
			List<DerivedParameter> derivedList = sample.getDerivedParameters();
			for (DerivedParameter derived : derivedList)
			{
				if (!derived.isImported())
					continue;
				
				// Relies on every derived parameter that reports itself as imported being an
				// ImportedParameter.
				ImportedParameter importedParameter = (ImportedParameter) derived;
				
				String path = importedParameter.getFilePath();
				
				if (!path.startsWith(oldRoot))
					continue;
				
				// Drops the old root and the separator after it. With old root /a/plugins and path
				// /a/plugins/x/y.csv, relPath is x/y.csv and the new file is x/y.csv under
				// inNewFolder.
				String relPath = path.substring(oldRoot.length()+1);
				File newFile = new File(inNewFolder,relPath);
				// A parameter whose file is missing from the new folder keeps its old path.
				if (newFile.exists())
				{
				    importedParameter.updateFile(newFile.getAbsolutePath(), inWorkspace);
				}
			}
		}
		
		// The new folder is recorded even when no parameter was updated.
		inWorkspace.setPluginFolder(inNewFolder.getAbsolutePath());
	}
}
