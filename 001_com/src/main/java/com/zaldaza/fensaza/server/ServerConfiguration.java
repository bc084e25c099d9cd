/*
 * Gives typed access to server settings that live in the engine manager's preference element. The
 * single instance is created lazily. Its getters read the element again on every call and cast the
 * stored value, so changes, including those from the setters here, show at once. The first
 * getInstance also registers the engine manager as HttpUtil's element wrapper. reset drops the
 * instance, so the next getInstance registers it again. The static version getters do not need an
 * instance.
 */
package com.zaldaza.fensaza.server;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;

public class ServerConfiguration
{
	/**
	 * getVersion returns gVersion as it is; gServerAPIVersion is only the fallback for
	 * getServerAPIVersion.
	 */
	private static String gVersion = "2.1";
	private static String gServerAPIVersion = "2.0";

	private static ServerConfiguration gInstance;

	public static String getVersion()
	{
		return gVersion;
	}

	/**
	 * Prefers a non-empty serverAPIVersion on the Server child of the engine element. Falls back
	 * to 2.0 when the element, the child or the value is missing.
	 */
	public static String getServerAPIVersion()
	{
		SElement elem = EngineManager.getInstance().getElement();
		if (elem != null)
		{
			elem = elem.getChild("Server");
			if (elem != null)
			{
				String serverAPIVersion = elem.getString("serverAPIVersion");
				if (!serverAPIVersion.isEmpty())
					return serverAPIVersion;
			}
		}
		return gServerAPIVersion;
	}

	/**
	 * The first call builds the instance and sets the wrapper; later calls reuse it until reset is
	 * called.
	 */
	public static ServerConfiguration getInstance()
	{
		if (gInstance == null)
		{
			gInstance = new ServerConfiguration();
			HttpUtil.setElementWrapper(EngineManager.getInstance());
		}
		return gInstance;
	}

	private SElement getElement()
	{
		return EngineManager.getInstance().getElement();
	}

	public static void reset()
	{
		gInstance = null;
	}

	public String getFensaZaServerTemplateFolder()
	{
		// Each getter casts the raw preference to its return type. For the boolean and int
		// getters, a null value throws NullPointerException on unboxing.
		return (String) getElement().get(PrefsFEML.Server.templateFolder);
	}

	public String getLicenseServerURL()
	{
		return (String) getElement().get(PrefsFEML.License.licenseServerURL);
	}

	public String getServerRootDataFolder()
	{
		return (String) getElement().get(PrefsFEML.Server.rootDataFolder);
	}

	public String getServerExportFolder()
	{
		return (String) getElement().get(PrefsFEML.Server.exportFolder);
	}

	public boolean useLicenseServer()
	{
		return (Boolean) getElement().get(PrefsFEML.License.useLicenseServer);
	}

	public boolean keepProtocolScript()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.keepProtocolScript);
	}

	public void keepProtocolScript(boolean b)
	{
		// Writes through to the shared engine element, so keepProtocolScript() sees the new value
		// at once.
		getElement().set(PrefsFEML.Server.keepProtocolScript, b);
	}

	public boolean deleteACS()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.deleteACS);
	}

	public void deleteACS(boolean b)
	{
		getElement().set(PrefsFEML.Server.deleteACS, b);
	}

	public String getProtocolScriptFolder()
	{
		return (String) getElement().get(PrefsFEML.Server.protocolScriptFolder);
	}

	public String getACSFolder()
	{
		return (String) getElement().get(PrefsFEML.Server.acsFolder);
	}

	public int getRefreshRate()
	{
		return (Integer) getElement().get(PrefsFEML.Server.refreshRate);
	}

	public int getMaxExecMapSize()
	{
		return (Integer) getElement().get(PrefsFEML.Server.maxExecMapSize);
	}

	public int getNumTasksToShow()
	{
		return (Integer) getElement().get(PrefsFEML.Server.numTasksToShow);
	}

	public int getNumCommandsToShow()
	{
		return (Integer) getElement().get(PrefsFEML.Server.numCommandsToShow);
	}

	public int getMaxNumConcurrentTasks()
	{
		return (Integer) getElement().get(PrefsFEML.Server.maxNumConcurrentTasks);
	}

	public int getTaskDelayTimeInSec()
	{
		return (Integer) getElement().get(PrefsFEML.Server.taskDelayTimeInSec);
	}

	public int getMaxUploadWaitInMin()
	{
		return (Integer) getElement().get(PrefsFEML.Server.maxUploadWaitMin);
	}

	public int getMaxFileXMLCacheSize()
	{
		return (Integer) getElement().get(PrefsFEML.Server.maxFileXMLCacheSize);
	}

	public String getServerCertificateURL()
	{
		return (String) getElement().get(PrefsFEML.Engine.serverCertificateURL);
	}

	public boolean logDownloads()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.logDownloads);
	}

	public int getDeletionDelaySec()
	{
		return (Integer) getElement().get(PrefsFEML.Server.deletionDelaySec);
	}

	public boolean fullLogging()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.fullLogging);
	}

	public boolean databaseLogging()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.databaseLogging);
	}

	public boolean organizeUploadsByUser()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.organizeUploadsByUser);
	}

	public boolean allowLevel1Web()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.allowLevel1Web);
	}

	public boolean show4thWallClientFolder()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.show4thWallClientFolder);
	}

	public boolean isFJETrial()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.isFJETrial);
	}

	/**
	 * The folder is resolved under the export folder on each call.
	 */
	public File getPluginsFolder()
	{
		return new File(getServerExportFolder(), "Plugins");
	}

	public boolean organizeExportsByTemplate()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.organizeExportsByTemplate);
	}

	public boolean deleteWorkspaceExportDataFolder()
	{
		return (Boolean) getElement().get(PrefsFEML.Server.deleteWorkspaceExportDataFolder);
	}

	/**
	 * Null or empty parts become placeholder names. Example: group "lab" with a null wspName gives
	 * root/Generated/lab/UnknownAnalysis.
	 */
	public File getExportedDataFolder(String group, String hwa, String wspName)
	{
		if (group == null || group.isEmpty())
			group = "UnknownGroup";
		if (hwa == null || hwa.isEmpty())
			hwa = "UnknownHWA";
		if (wspName == null || wspName.isEmpty())
			wspName = "UnknownAnalysis";
		String rootDataFolder = getServerRootDataFolder();
		String fullPath = rootDataFolder + File.separator + "Generated" + File.separator + group + File.separator + wspName;
		File dataFolder = new File(fullPath);
		return dataFolder;
	}


}
