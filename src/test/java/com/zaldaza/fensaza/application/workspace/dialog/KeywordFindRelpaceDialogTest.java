package com.zaldaza.fensaza.application.workspace.dialog;

import static org.junit.Assert.assertNotNull;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.junit.Rule;
import org.junit.Test;

public class KeywordFindRelpaceDialogTest {

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	/** A search text that is not yet a valid pattern keeps the previous filter. */
	@Test
	public void invalidPatternKeepsPreviousFilter() throws Exception {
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
	}
}
