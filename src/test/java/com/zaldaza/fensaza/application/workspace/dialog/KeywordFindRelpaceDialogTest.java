package com.zaldaza.fensaza.application.workspace.dialog;

import static org.junit.Assert.assertNotNull;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.junit.Test;

public class KeywordFindRelpaceDialogTest {

	/** A search text that is not yet a valid pattern keeps the previous filter. */
	@Test
	public void invalidPatternKeepsPreviousFilter() throws Exception {
		SApplication<? extends SWorkspace> previous = ApplicationInfo.getApplication();
		final FJPrefs prefs = new FJPrefs();
		final IconUtil icons = new FJIconUtil();
		ApplicationInfo.setApplication(new FJApplication(new String[0]) {
			public FJPrefs getPrefs() { return prefs; }
			public IconUtil getIconUtil() { return icons; }
		});
		try {
			final RowFilter<?, ?>[] filter = new RowFilter<?, ?>[1];
			SwingUtilities.invokeAndWait(() -> {
				Workspace ws = new Workspace(true);
				KeywordFindRelpaceDialog dialog = new KeywordFindRelpaceDialog(null, new DictKey("find"), true, ws);
				KeywordFindResultTable table = new KeywordFindResultTable(dialog, "allKeywordsVisible", ws);
				dialog.updateFilter(table, "ab");
				dialog.updateFilter(table, "ab[");
				filter[0] = ((TableRowSorter<?>) table.getRowSorter()).getRowFilter();
			});
			assertNotNull(filter[0]);
		} finally {
			ApplicationInfo.setApplication(previous);
		}
	}
}
