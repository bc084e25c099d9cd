package com.zaldaza.fensaza.prefs.view;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.text.TextTraits;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class PrefsStyleSheetTest {

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	/** After the current settings are used for all contexts, editing one context leaves the others as they were. */
	@Test
	public void editAfterUseForAllChangesOnlyTheEditedContext() throws Exception {
		final FJPrefs prefs = FJPrefs.getPrefs();
		final int[] sizes = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			PrefsStyleSheet sheet = new PrefsStyleSheet(null, 1) {
				public PrefsActionManager getActionManager() {
					return new PrefsActionManager(null, null, null) {
						public void createActions() {}
					};
				}
			};
			sheet.initUI();
			sheet.install(prefs);
			sheet.updateAllTraits();
			sizes[0] = sheet.fontSize;
			sheet.fontSize = sizes[0] + 7;
			sheet.textSettingChanged();
			sheet.extract(prefs);
			sizes[1] = ((TextTraits) prefs.get((BaseDescriptor) FJPrefsFJML.Stylesheet.graph)).getSize();
		});
		assertEquals(sizes[0], sizes[1]);
	}
}
