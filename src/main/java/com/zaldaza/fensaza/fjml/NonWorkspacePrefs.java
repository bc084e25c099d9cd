/*
 * Holds a fixed set of preference descriptors, built once in a static initializer, and sets each
 * of them to null on a given FJPrefs object. The set mixes repository user names and servers,
 * license data, diagnostics switches, recent-workspace entries, private display options and the
 * workspace no-undo flag.
 */
package com.zaldaza.fensaza.fjml;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class NonWorkspacePrefs
{
	/**
	 * Public and mutable, so changing its contents changes what CleanPrefs resets. Being a
	 * HashSet, it collapses duplicates and iterates in no set order.
	 */
	static public HashSet<BaseDescriptor<?>> NWPrefs;
	static
	{
		NWPrefs = new HashSet<BaseDescriptor<?>>(Arrays.asList(

		PrefsFJML.Repositories.labArchivesUser,
		PrefsFJML.Repositories.bioBookUser,
		PrefsFJML.Repositories.immPortUser,
		PrefsFJML.Repositories.cytoGenieUser,
		PrefsFJML.Repositories.labKeyUser,
		PrefsFJML.Repositories.labKeyServer,
		PrefsFJML.Repositories.cytoBankUser,
		PrefsFJML.Repositories.cytoBankServer,

		PrefsFJML.License.serialNumber,
		PrefsFJML.License.offlineTimeStamp,

		FJPrefsFJML.Diagnostics.debugMenu,
		FJPrefsFJML.Diagnostics.localWebsite,
		FJPrefsFJML.Diagnostics.localContact,
		FJPrefsFJML.Diagnostics.testMode,

		PrefsFJML.RecentWorkspaces.maxRecentWorkspaces,
		PrefsFJML.RecentWorkspaces.uris,

		FJPrefsFJML.Private.describe,
		FJPrefsFJML.Private.gradient,
		FJPrefsFJML.Private.private_useBackgroundImage,
		FJPrefsFJML.Private.private_useSampleTableCellEditor,

		FJPrefsFJML.Workspace.noUndo
		));
	}

	public static void CleanPrefs(FJPrefs theFJPrefs)
	{
		for (Iterator<BaseDescriptor<?>> aIterator = NWPrefs.iterator(); aIterator.hasNext();)
		{
			BaseDescriptor<?> aDescriptor = aIterator.next();
			// Passes null as the value for every descriptor. What a null does to the stored entry
			// is decided by FJPrefs.set.
			theFJPrefs.set(aDescriptor, null);
		}
	}


}
