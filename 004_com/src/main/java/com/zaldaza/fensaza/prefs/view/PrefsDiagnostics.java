/*
 * Builds the Diagnostics page of the preferences dialog as a Swing panel of checkboxes, text
 * fields and ranged number fields, and moves their values to and from stored preferences. initUI
 * calls init, which stacks the settings panel and the misc panel, and adds the BMS save-path panel
 * only when bms.txt exists. sync then binds each widget to its preference key in the direction set
 * by the save flag. Every widget field is created during initUI, so sync, chooseBMSPath and
 * actionPerformed must not run before it. actionPerformed serves the two folder buttons and the
 * plugin-scan checkbox.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;

public class PrefsDiagnostics extends PrefsPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	private static final DictKey DIAGNOSTICSETTINGS = new DictKey("prefs.diagnostics.settings");
	private static final DictKey ENGWINDOW = new DictKey("prefs.diagnostics.engwindow");
	private static final DictKey WEBSITE = new DictKey("prefs.diagnostics.website");
	private static final DictKey CONTACT = new DictKey("prefs.diagnostics.contact");
	private static final DictKey WRITEDEFAULTS = new DictKey("prefs.writedefaults");
	private static final DictKey WATCHCACHE = new DictKey("prefs.diagnostics.watchcache");
	private static final DictKey THRESHOLD_LABEL = new DictKey("prefs.diagnostics.watchcachethreshold");
	private static final DictKey THRESHOLD_TOOLTIP = new DictKey("prefs.diagnostics.watchcachethreshold.tooltip");
	private static final DictKey DELAY_LABEL = new DictKey("prefs.diagnostics.delay");
	private static final DictKey DELAY_TOOLTIP = new DictKey("prefs.diagnostics.delay.tooltip");

	private static final DictKey FCSSCAN_PERIOD_LABEL = new DictKey("prefs.diagnostics.fcsscan");
	private static final DictKey FCSSCAN_PERIOD_TOOLTIP = new DictKey("prefs.diagnostics.fcsscan.tooltip");

	private static final DictKey MISC = new DictKey("prefs.diagnostics.misc");
	private static final DictKey SELECT_EQUIVS = new DictKey("prefs.diagnostics.equivs");
	private static final DictKey SCRUB_TEMPLATES = new DictKey("prefs.diagnostics.scrubTemplatesOnSave");
	private static final DictKey SILENT_ACS = new DictKey("prefs.diagnostics.silentACS");
	private static final DictKey MIMIMIZE_RIBBON = new DictKey("prefs.diagnostics.minimizeRibbon");

	private FJButton fChooseBMSPathBtn;

	/**
	 * Checked once per instance, against the working directory. The same flag decides whether
	 * getBMSPanel runs and whether sync touches fBMSSavePath, which stays null otherwise, so both
	 * checks must stay in step.
	 */
	private boolean bmsFile = new File("bms.txt").exists();
	private FJButton fCkChoosePluginFolder;
	private FJButton fCkChooseRFolder;

	private FJCheckBox fCkPluginScan;
	private FJCheckBox fCkMinimizeRibbon;
	private FJCheckBox fCkSilentACS;
	private FJCheckBox fCkEngineInteraction;
	private FJCheckBox fCkWritePrefsDefaults;
	private FJCheckBox fCkWatchSampleCache;
	private FJCheckBox fCkSelectEquivs;
	private FJCheckBox fCkCleanTemplates;
	private FJLabel fBMSLabel;
	private FJLabel fPluginLabel;
	private FJLabel fRLabel;

	private FJTextField fPluginPath;
	private FJTextField fLocalWebsite;
	private FJTextField fLocalContact;
	private FJTextField fBMSSavePath;
	private FJTextField fRPath;

	private RangedIntegerTextField fFcsScanUpdatePeriod;
	private RangedIntegerTextField fSampleCacheThreshold;
	private RangedIntegerTextField fActionDelayThreshold;

	private FJLabel fStatusText;

	private FJLabel fFcsScanLabel;
	private FJLabel fSampleCacheThresholdLabel;
	private FJLabel fActionDelayLabel;

	public PrefsDiagnostics(PrefsDialogmgr dialogmgr, int index) {
		super(dialogmgr, index);
	}

	@Override
	public String getPrefsPath() {
		return "Diagnostics/";
	}

	@Override
	public String getPrefsName() {
		return "Diagnostics";
	}

	@Override
	public void initUI() {
		super.initUI();
		// The trailing rigid area leaves a fixed gap on the right of the content column.
		add(new HBox(init(), Box.createRigidArea(BoxConstants.SPACE20)));
	}

	private VBox init() {
		VBox box = new VBox();
		box.add(Box.createRigidArea(BoxConstants.SPACE20));
		// Panels stack top to bottom in this order, with the BMS panel last when present and
		// vertical glue pushing everything up.
		if (bmsFile)
			box.add(getSettingsPanel(), Box.createRigidArea(BoxConstants.SPACE16), getMiscPanel(), getBMSPanel());
		else
			box.add(getSettingsPanel(), Box.createRigidArea(BoxConstants.SPACE16), getMiscPanel());
		box.add(Box.createVerticalGlue());
		return box;
	}

	private VBox getBMSPanel() {
		VBox box = new VBox(new DictKey("fj.action.saveasbb"), false);

		fBMSSavePath = new FJTextField("");
		// Read-only, so its text changes only through chooseBMSPath and through sync on load.
		fBMSSavePath.setEditable(false);
		GuiFactory.setSizes(fBMSSavePath, BoxConstants.COMBO400);

		// Unlike the folder buttons in the misc panel, this button gets its action from the action
		// manager under SELECTBMSPATH, not from this class's actionPerformed.
		fChooseBMSPathBtn = new FJButton(getActionManager().get(PrefsCommand.SELECTBMSPATH));

		HBox box1 = new HBox(fBMSSavePath, fChooseBMSPathBtn);
		box.add(new HBox(new VBox(box1)));

		return box;
	}

	/**
	 * Requires the BMS panel to exist; otherwise fBMSSavePath is null. A cancelled dialog returns
	 * null and leaves the text unchanged. A chosen folder gets a trailing separator, so
	 * "/data/out" is stored as "/data/out/" on a system whose separator is "/".
	 */
	public void chooseBMSPath() {
		File file = SDialogs.askUserDirectory(null, new DictKey("fj.action.saveasbb"), false);
		if (file != null) {
			fBMSSavePath.setText(file.getPath() + File.separator);
		}
	}

	private VBox getMiscPanel() {
		// Accepts whole numbers from 1 to 10000.
		fFcsScanUpdatePeriod = new RangedIntegerTextField(1, 10000, FCSSCAN_PERIOD_TOOLTIP, BoxConstants.COMBO75);
		fFcsScanLabel = new FJLabel(FCSSCAN_PERIOD_LABEL);

		// Accepts whole numbers from 1 to 5000.
		fActionDelayThreshold = new RangedIntegerTextField(1, 5000, DELAY_TOOLTIP, BoxConstants.COMBO75);
		fActionDelayLabel = new FJLabel(DELAY_LABEL);

		fCkSelectEquivs = new FJCheckBox(SELECT_EQUIVS);
		fCkCleanTemplates = new FJCheckBox(SCRUB_TEMPLATES);
		fCkSilentACS = new FJCheckBox(SILENT_ACS);
		fCkMinimizeRibbon = new FJCheckBox(MIMIMIZE_RIBBON);

		// Both Choose buttons and the plugin-scan checkbox register this panel as their listener,
		// and actionPerformed tells them apart by event source.
		fCkChoosePluginFolder = new FJButton("Choose...");
		fCkChoosePluginFolder.addActionListener(this);
		fCkPluginScan = new FJCheckBox(new DictKey("dlog.prefs.plugins"));
		fCkPluginScan.addActionListener(this);

		fPluginPath = new FJTextField();

		// The plugin path can be set only through the chooser, while the R path below is editable,
		// so it can be typed or chosen.
		fPluginPath.setEditable(false);

		fRLabel = new FJLabel("R Path");
		fCkChooseRFolder = new FJButton("Choose...");
		fCkChooseRFolder.addActionListener(this);
		fRPath = new FJTextField();
		fRPath.setEditable(true);

		// First row puts the scan-period label and field beside the equivalent-parameters
		// checkbox.
		HBox box = new HBox(Box.createRigidArea(BoxConstants.LINE5), fFcsScanLabel, fFcsScanUpdatePeriod,
				fCkSelectEquivs);
		HBox box1 = new HBox(Box.createRigidArea(BoxConstants.LINE5), fActionDelayLabel,
				Box.createRigidArea(BoxConstants.SPACE5), fActionDelayThreshold);
		HBox box2 = new HBox(Box.createRigidArea(BoxConstants.LINE5), fRLabel, fCkChooseRFolder, fRPath);
		HBox box3 = new HBox(fCkCleanTemplates);
		HBox box4 = new HBox(fCkSilentACS);
		HBox box5 = new HBox(fCkMinimizeRibbon);
		HBox box6 = new HBox(fCkPluginScan, fCkChoosePluginFolder, fPluginPath);
		return new VBox(MISC, false, box, box1, box2, box3, box4, box5, box6);
	}

	private VBox getSettingsPanel() {
		VBox box = new VBox(DIAGNOSTICSETTINGS, false);

		Font font = FontUtil.SansSerif11;

		fCkEngineInteraction = new FJCheckBox(ENGWINDOW);
		fCkWritePrefsDefaults = new FJCheckBox(WRITEDEFAULTS);
		fCkWatchSampleCache = new FJCheckBox(WATCHCACHE);

		// Same 1 to 10000 range as the scan period but in a narrower field.
		fSampleCacheThreshold = new RangedIntegerTextField(1, 10000, THRESHOLD_TOOLTIP, BoxConstants.COMBO35);
		fSampleCacheThresholdLabel = new FJLabel(THRESHOLD_LABEL);

		fLocalWebsite = new FJTextField(25);
		fLocalContact = new FJTextField(25);

		// The memory status text is read once, when the panel is built, and nothing shown here
		// refreshes it.
		fStatusText = new FJLabel(EngineUtil.getMemoryStatus(), font, false);

		VBox box1 = new VBox(fCkEngineInteraction, Box.createRigidArea(BoxConstants.SPACE24));
		VBox box2 = new VBox(fStatusText);

		HBox box3 = new HBox(box1, Box.createRigidArea(BoxConstants.SPACE48), box2,
				Box.createRigidArea(BoxConstants.HALF_SPACE));

		HBox box4 = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(WEBSITE), fLocalWebsite);
		HBox box5 = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(CONTACT), fLocalContact);
		HBox box6 = new HBox(fCkWritePrefsDefaults);
		HBox box7 = new HBox(fCkWatchSampleCache, Box.createRigidArea(BoxConstants.SPACE24), fSampleCacheThresholdLabel,
				fSampleCacheThreshold);

		box.add(box3, box4, Box.createRigidArea(BoxConstants.HALF_SPACE), box5, box6, box7);

		return box;
	}

	/**
	 * Reads the checkbox live, so the result reflects the user's current choice even before sync
	 * saves it.
	 */
	public boolean isWriteDefaultPrefsValues() {
		return fCkWritePrefsDefaults.isSelected();
	}

	@Override
	public void sync(FJPrefs prefs, boolean save) {
		prefs.sync(fCkEngineInteraction, PrefsFEML.Engine.openEngineInteraction, save);
		// Same guard as in init, because fBMSSavePath exists only when the BMS panel was built.
		if (bmsFile)
			prefs.sync(fBMSSavePath, FJPrefsFJML.Diagnostics.bmsSavePath, save);
		prefs.sync(fCkSelectEquivs, FJPrefsFJML.Diagnostics.selectEquivParams, save);
		prefs.sync(fLocalWebsite, FJPrefsFJML.Diagnostics.localWebsite, save);
		prefs.sync(fLocalContact, FJPrefsFJML.Diagnostics.localContact, save);
		prefs.sync(fFcsScanUpdatePeriod, FJPrefsFJML.Diagnostics.updateEvery, save);
		prefs.sync(fCkWatchSampleCache, FJPrefsFJML.Diagnostics.watchSampleCache, save);
		prefs.sync(fSampleCacheThreshold, FJPrefsFJML.Diagnostics.reloadWarningThreshold, save);
		prefs.sync(fActionDelayThreshold, PrefsFJML.Diagnostics.delay, save);
		prefs.sync(fCkCleanTemplates, FJPrefsFJML.Diagnostics.scrubTemplatesOnSave, save);
		prefs.sync(fCkSilentACS, FJPrefsFJML.Diagnostics.silentMultiVersionACS, save);
		prefs.sync(fCkMinimizeRibbon, PrefsFJML.Diagnostics.openRibbonMinimized, save);
		prefs.sync(fCkPluginScan, PrefsFJML.Plugins.doScan, save);
		prefs.sync(fPluginPath, PrefsFJML.Plugins.folder, save);
		prefs.sync(fRPath, PrefsFEML.Engine.RPath, save);
		// writeDefaults is only ever saved, never loaded, so the checkbox opens in its initial
		// state each time the panel is built.
		if (save) {
			prefs.sync(fCkWritePrefsDefaults, PrefsFJML.writeDefaults, save);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Runs for every event this panel receives, so the plugin Choose button's enabled state
		// follows the scan checkbox only after one of the three sources has fired.
		fCkChoosePluginFolder.setEnabled(fCkPluginScan.isSelected());
		// A click on a Choose button both refreshes the enablement above and opens its chooser.
		if (event.getSource().equals(fCkChoosePluginFolder)) {
			// The dialog starts in the working directory. An absolute path is stored without a
			// trailing separator, unlike the BMS path, and a cancel leaves the field as it was.
			File file = SDialogs.askUserDirectory(new File("."), new DictKey("Choose Plugins Folder"), false);
			if (file != null)
				fPluginPath.setText(file.getAbsolutePath());
		}
		if (event.getSource().equals(fCkChooseRFolder)) {
			// Same flow as the plugin chooser, but it fills the editable R path field, overwriting
			// anything typed there.
			File file = SDialogs.askUserDirectory(new File("."), new DictKey("Choose R Folder"), false);
			if (file != null)
				fRPath.setText(file.getAbsolutePath());
		}
	}

}
