/*
 * Gives the server typed access to settings kept in the preferences element that the EngineManager
 * singleton holds, plus helpers that build folder paths from them. Each getter looks that element
 * up again on every call, so a change made there is seen at once, and keepProtocolScript(boolean)
 * writes back into the same shared element. The lazy singleton keeps no state of its own, and
 * reset drops it so the next getInstance builds a new one.
 */
package com.zaldaza.fensaza.server;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.lib.xml.SElement;

import java.io.File;

public class ServerConfiguration {

	/**
	 * Fixed in code and not read from the settings.
	 */
	private static String gVersion = "1.4.1";

	public static String getVersion() {
		return gVersion;
	}

	private static ServerConfiguration gInstance;

	/**
	 * Creation on first call is not locked, so a single thread should make the first call.
	 */
	public static ServerConfiguration getInstance() {
		if (gInstance == null)
			gInstance = new ServerConfiguration();
		return gInstance;
	}

	private SElement getElement() {
		return EngineManager.getInstance().getElement();
	}

	public static void reset() {
		gInstance = null;

	}

	public String getFlowDxTargetFolder() {
		return getElement().get(PrefsFEML.FlowDx.targetFolder);
	}

	public String getFensaZaServerTemplateFolder() {
		return getElement().get(PrefsFEML.Server.templateFolder);
	}

	public String getLicenseServerURL() {
		return (String) getElement().get(PrefsFEML.License.licenseServerURL);
	}

	public String getServerRootDataFolder() {
		return getElement().get(PrefsFEML.Server.rootDataFolder);
	}

	public String getServerExportFolder() {
		return getElement().get(PrefsFEML.Server.exportFolder);
	}

	public String getServerExportFolderAlias() {
		return getElement().get(PrefsFEML.Server.exportFolderAlias);
	}

	public boolean useLicenseServer() {
		// The stored value is cast to Boolean and unboxed to the primitive result.
		return (Boolean) getElement().get(PrefsFEML.License.useLicenseServer);
	}

	public boolean keepProtocolScript() {
		return getElement().get(PrefsFEML.Server.keepProtocolScript);
	}

	/**
	 * Changes the shared settings element, so every later reader, not just this instance, sees the
	 * new value.
	 */
	public void keepProtocolScript(boolean b) {
		getElement().set(PrefsFEML.Server.keepProtocolScript, b);
	}

	public String getProtocolScriptFolder() {
		return getElement().get(PrefsFEML.Server.protocolScriptFolder);
	}

	public String getACSFolder() {
		return getElement().get(PrefsFEML.Server.acsFolder);
	}

	public int getRefreshRate() {
		return getElement().get(PrefsFEML.Server.refreshRate);
	}

	public int getMaxExecMapSize() {
		return getElement().get(PrefsFEML.Server.maxExecMapSize);
	}

	public int getNumTasksToShow() {
		return getElement().get(PrefsFEML.Server.numTasksToShow);
	}

	public int getNumCommandsToShow() {
		return getElement().get(PrefsFEML.Server.numCommandsToShow);
	}

	public int getMaxNumConcurrentTasks() {
		return getElement().get(PrefsFEML.Server.maxNumConcurrentTasks);
	}

	public int getTaskDelayTimeInSec() {
		return getElement().get(PrefsFEML.Server.taskDelayTimeInSec);
	}

	public int getMaxFileXMLCacheSize() {
		return getElement().get(PrefsFEML.Server.maxFileXMLCacheSize);
	}

	/**
	 * The Plugins folder sits inside the export folder, not the root data folder.
	 */
	public File getPluginsFolder()
	{
		// The result is relative when the export folder setting is a relative path.
		return new File(getServerExportFolder(), "Plugins");
	}

	/**
	 * Null or empty parts are replaced by placeholder names, so the path always has every segment.
	 * For example, group "g" with no name gives root/Generated/g/UnknownAnalysis. The hardware
	 * address is defaulted but does not appear in the path.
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
		// Joined as plain strings, so the root folder text is used exactly as stored in the
		// settings.
		String fullPath = rootDataFolder + File.separator + "Generated" + File.separator + group + File.separator + wspName;
		File dataFolder = new File(fullPath);
		return dataFolder;
	}

}
