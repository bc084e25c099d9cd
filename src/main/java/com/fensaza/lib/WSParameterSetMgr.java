package com.fensaza.lib;

import com.fensaza.lib.parameters.GlobalParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgr;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

import java.io.File;
import java.util.Collection;
import java.util.Set;

/**
 * Workspace parameter set manager that falls back to the global manager.
 */
public class WSParameterSetMgr extends ParameterSetMgr {
	private Workspace fWorkspace;
	private File fSaveFolder;

	public WSParameterSetMgr(Workspace aWorkspace) {
		fWorkspace = aWorkspace;
	}

	public void setSaveFolder(File aSaveFolder) {
		fSaveFolder = aSaveFolder;
	}

	/**
	 * The global names are used only when the workspace has none at all; the two are never merged.
	 */
	public Set<String> getAllParameterSetNames() {
		// if the workspace has none, still give access to the global ones
		Set<String> result = super.getAllParameterSetNames();
		if (result.isEmpty())
			result = GlobalParameterSetMgr.getGlobalMgr().getAllParameterSetNames();
		return result;
	}

	public Collection<ParameterSetInterface> getAllParameterSets() {
		// if the workspace has none, still give access to the global ones
		Collection<ParameterSetInterface> result = super.getAllParameterSets();
		if (result.isEmpty())
			result = GlobalParameterSetMgr.getGlobalMgr().getAllParameterSets();
		return result;
	}

	/**
	 * A workspace set hides a global set with the same name.
	 */
	public ParameterSetInterface getParameterSet(String name) {
		ParameterSetInterface result = super.getParameterSet(name);
		if (result == null)
			result = GlobalParameterSetMgr.getGlobalMgr().getParameterSet(name);
		return result;
	}

	/**
	 * Returns true when there is no folder or the file is written, and false for a null set or
	 * when the user declines. The ".csv" suffix is added only if missing, so "Set.csv" stays as it
	 * is.
	 */
	public boolean saveParameterSet(ParameterSetInterface current) {
		// no save folder: nothing to do, report success
		if (fSaveFolder == null)
			return true;

		if (current == null)
			return false;

		String shortName = current.getName().endsWith(".csv") ? current.getName()
				: current.getName() + ".csv";
		File checkExistence = new File(fSaveFolder, shortName);

		String s = "Save Gene Set to File System?";
		if (checkExistence.exists())
			s += "\n(and overwrite existing file)";
		if (!SDialogs.confirm(new DictKey(s), false))
			return false;

		current.saveToFolder(fSaveFolder, true);
		return true;
	}

	public Workspace getWorkspace() {
		return fWorkspace;
	}

}
