/*
 * Builds a preferences page of performance controls (checkboxes and range-limited integer fields)
 * and copies their values to and from an FJPrefs store. initUI runs the parent setup and then
 * init, which creates every control and lays some of them out in a titled VBox. install loads
 * stored values into the controls and extract writes the control values back. Both dereference the
 * fields that init assigns, so they need initUI to have run first.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Preferences for Performance
 * 
 */
public class PrefsPerformance extends PrefsPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * One more than the processor count reported when the class loads. For example, on an
	 * 8-processor machine this is 9. It is the upper bound of the task-executor and local-engine
	 * fields, so those ranges differ between machines.
	 */
	private static final int NUM_CPU = Runtime.getRuntime().availableProcessors() + 1;

	HelpKey engineHelp = new HelpKey(PrefsCommand.ENGINEHELP);

	/**
	 * Keys for the dictionary-resolved texts of this page's labels, checkboxes and panel title.
	 */
	private static final DictKey BECAREFUL = new DictKey("prefs.performance.becareful");
	private static final DictKey PERFORMANCE = new DictKey("prefs.performance.performance");
	private static final DictKey GUITHREADS = new DictKey("prefs.performance.guithreads");
	private static final DictKey ENGTHREADS = new DictKey("prefs.performance.engthreads");
	private static final DictKey STARTPORT = new DictKey("prefs.performance.startport");
	private static final DictKey ENGDISP = new DictKey("prefs.performance.engdisp");
	private static final DictKey NUMENGS = new DictKey("prefs.performance.numengs");
	private static final DictKey STOPENGS = new DictKey("prefs.performance.stopdistributed");
	private static final DictKey SAMPLECACHE = new DictKey("prefs.performance.samplecachesize");
	private static final DictKey BUFFER = new DictKey("prefs.performance.buffersize");
	private static final DictKey ENGCACHE = new DictKey("prefs.performance.engcachesize");

	private static final DictKey FASTPREVIEW = new DictKey("prefs.performance.fastpreview");
	private static final DictKey EVENTS = new DictKey("prefs.performance.fastlabel");
	private static final DictKey KEEPCACHEDIR = new DictKey("prefs.performance.keepcachedir");
	private static final DictKey CACHE_BOOLEAN_GATES = new DictKey("prefs.performance.cache.booleans");

	/**
	 * Null until init runs; install and extract use them unchecked.
	 */
	private FJCheckBox fUseFastPreview;
	private FJCheckBox fKillSpawnedEngines;
	private FJCheckBox fCkEngineDispatcher;
	private FJCheckBox fCkKeepCacheDir;
	private FJCheckBox fCkCacheBooleanGates;

	/**
	 * Each field takes only the min..max range given when init constructs it.
	 */
	private RangedIntegerTextField fFastPreviewSize;
	private RangedIntegerTextField fTaskExecutorThreadPoolSize;
	private RangedIntegerTextField fNumEngineThreads;
	private RangedIntegerTextField fMaxSampleCacheDataSize;

	private RangedIntegerTextField fBlockReadSize;
	private RangedIntegerTextField fNumberLocalEngines;
	private RangedIntegerTextField fEngineServerPort;
	private RangedIntegerTextField fMaxCacheMapSize;

	/**
	 * Static and not final, so it is one width shared by every instance's labels and the
	 * fast-preview checkbox.
	 */
	static Dimension labelWidth = BoxConstants.COMBO180;

	/**
	 * Only hands the dialog manager and page index to PrefsPanel; no controls exist until initUI.
	 */
	public PrefsPerformance(PrefsDialogmgr dialogmgr, int index) {
		super(dialogmgr, index);
	}

	@Override
	public String getPrefsPath() {
		return "Performance/";
	}

	@Override
	public String getPrefsName() {
		return "Performance";
	}

	@Override
	public void initUI() {
		// The parent's setup runs before this page's box is added on top of it.
		super.initUI();

		add(init());
	}

	private VBox init() {
		VBox result = new VBox(PERFORMANCE, false);

		GuiFactory.setSizes(result, PrefsPanel.StdPanelSize);

		Dimension lineSize = BoxConstants.LINE35;
		Dimension spinnerSize = BoxConstants.COMBO60;

		// validation errors of the number fields are shown here
		JLabel errorDisplayLabel = fParentDlogMgr.getFooter().getErrorLabel();

		fCkEngineDispatcher = GuiFactory.makeCheckBox(ENGDISP);
		fCkKeepCacheDir = GuiFactory.makeCheckBox(KEEPCACHEDIR);
		fCkCacheBooleanGates = GuiFactory.makeCheckBox(CACHE_BOOLEAN_GATES);
		fKillSpawnedEngines = GuiFactory.makeCheckBox(STOPENGS);

		fUseFastPreview = GuiFactory.makeCheckBox(FASTPREVIEW);
		// Sizing the checkbox to the label width puts its number field in line with the fields
		// that sit right of the fixed-width labels.
		GuiFactory.setSizes(fUseFastPreview, labelWidth);

		// number fields
		fTaskExecutorThreadPoolSize = new RangedIntegerTextField(1, NUM_CPU, lineSize);
		// The thread pool can range from 1 up to one more than the processor count.
		fTaskExecutorThreadPoolSize.setErrorLabel(errorDisplayLabel);
		// Engine threads use a fixed range of 1..2000, not one based on the processor count.
		fNumEngineThreads = new RangedIntegerTextField(1, 2000, lineSize);
		fNumEngineThreads.setErrorLabel(errorDisplayLabel);

		fNumberLocalEngines = new RangedIntegerTextField(1, NUM_CPU, lineSize);
		fNumberLocalEngines.setErrorLabel(errorDisplayLabel);

		// 1..65535 covers every TCP port number except 0.
		fEngineServerPort = new RangedIntegerTextField(1, 65535, spinnerSize);
		fEngineServerPort.setErrorLabel(errorDisplayLabel);

		// The sample cache accepts no value below 5; the other size fields start at 1.
		fMaxSampleCacheDataSize = new RangedIntegerTextField(5, 1000000, spinnerSize);
		fMaxSampleCacheDataSize.setErrorLabel(errorDisplayLabel);
		fBlockReadSize = new RangedIntegerTextField(1, 100000, spinnerSize);
		fBlockReadSize.setErrorLabel(errorDisplayLabel);
		fMaxCacheMapSize = new RangedIntegerTextField(1, 10000, spinnerSize);
		fMaxCacheMapSize.setErrorLabel(errorDisplayLabel);

		fFastPreviewSize = new RangedIntegerTextField(1, 10000, spinnerSize);
		fFastPreviewSize.setErrorLabel(errorDisplayLabel);

		// The rigid area indents the warning by the same leading gap that every row below uses.
		HBox warning = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(BECAREFUL, false));

		FJLabel label_threads = makeLabel(GUITHREADS);
		FJLabel label_threads_engine = makeLabel(ENGTHREADS);

		makeLabel(STARTPORT);
		makeLabel(NUMENGS);

		FJLabel label_cache = makeLabel(SAMPLECACHE);
		FJLabel label_blockr = makeLabel(BUFFER);
		FJLabel label_mapr = makeLabel(ENGCACHE);

		// Both thread settings share one row, each field to the right of its label.
		HBox threadbox = new HBox(Box.createRigidArea(BoxConstants.LINE5), label_threads, fTaskExecutorThreadPoolSize,
				Box.createRigidArea(BoxConstants.LINE5), label_threads_engine, fNumEngineThreads);

		HBox listcachebox = new HBox(Box.createRigidArea(BoxConstants.LINE5), label_cache, fMaxSampleCacheDataSize);
		HBox blockrbox = new HBox(Box.createRigidArea(BoxConstants.LINE5), label_blockr, fBlockReadSize);
		HBox mapcachebox = new HBox(Box.createRigidArea(BoxConstants.LINE5), label_mapr, fMaxCacheMapSize);

		HBox fastpreview = new HBox(Box.createRigidArea(BoxConstants.LINE5), fUseFastPreview, fFastPreviewSize,
				new FJLabel(EVENTS, false));

		HBox cbKeepCache = new HBox(Box.createRigidArea(BoxConstants.LINE5), fCkKeepCacheDir);
		HBox cbKeepBooleanCache = new HBox(Box.createRigidArea(BoxConstants.LINE5), fCkCacheBooleanGates);

		// align
		VBox inner = new VBox(warning, Box.createRigidArea(BoxConstants.SPACE10), threadbox,
				Box.createRigidArea(BoxConstants.SPACE48), listcachebox, blockrbox, mapcachebox,
				fastpreview, cbKeepCache, cbKeepBooleanCache);

		result.add(inner);

		return result;
	}

	/**
	 * Right-aligned text in a fixed-width label ends right next to the field that follows it,
	 * which lines the fields up in one column.
	 */
	FJLabel makeLabel(DictKey key) {
		FJLabel label = new FJLabel(key);
		GuiFactory.setSizes(label, labelWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	@Override
	public void install(FJPrefs prefs) {
		// Copies each stored value into its control, one value per control. Values come from two
		// preference groups, the engine and performance keys.
		fCkEngineDispatcher.setSelected(prefs.get(PrefsFEML.Engine.useEngineDispatcher));
		fCkKeepCacheDir.setSelected(prefs.get(PrefsFJML.Performance.keepCacheDir));
		fCkCacheBooleanGates.setSelected(prefs.get(PrefsFJML.Performance.cacheBooleanGates));

		fTaskExecutorThreadPoolSize.setInt(prefs.get(PrefsFEML.Engine.taskExecutorThreadPoolSize));
		fNumEngineThreads.setInt(prefs.get(PrefsFEML.Engine.numEngineThreads));
		fMaxSampleCacheDataSize.setInt(prefs.get(PrefsFEML.Engine.maxSampleCacheDataSize));
		fBlockReadSize.setInt(prefs.get(PrefsFEML.Engine.blockReadSize));
		fNumberLocalEngines.setInt(prefs.get(PrefsFEML.Engine.numberOfLocalEngines));
		fMaxCacheMapSize.setInt(prefs.get(PrefsFEML.Engine.maxCacheMapSize));
		fEngineServerPort.setInt(prefs.get(PrefsFEML.Engine.engineServerPort));

		fKillSpawnedEngines.setSelected(prefs.get(PrefsFEML.Engine.killSpawnedEngines));
		fFastPreviewSize.setInt(prefs.get(PrefsFJML.Performance.fastPreviewSize));
		fUseFastPreview.setSelected(prefs.get(PrefsFJML.Performance.useFastPreview));

	}

	@Override
	public void extract(FJPrefs prefs) {
		// Writes back to the same keys that install reads, so a value that is loaded and then
		// extracted unchanged returns to its key. Numbers are whatever each field's getInt returns
		// when this runs.
		prefs.set(PrefsFEML.Engine.useEngineDispatcher, fCkEngineDispatcher.isSelected());
		prefs.set(PrefsFJML.Performance.keepCacheDir, fCkKeepCacheDir.isSelected());
		prefs.set(PrefsFJML.Performance.cacheBooleanGates, fCkCacheBooleanGates.isSelected());

		prefs.set(PrefsFEML.Engine.taskExecutorThreadPoolSize, fTaskExecutorThreadPoolSize.getInt());
		prefs.set(PrefsFEML.Engine.numEngineThreads, fNumEngineThreads.getInt());

		prefs.set(PrefsFEML.Engine.maxSampleCacheDataSize, fMaxSampleCacheDataSize.getInt());
		prefs.set(PrefsFEML.Engine.blockReadSize, fBlockReadSize.getInt());
		prefs.set(PrefsFEML.Engine.numberOfLocalEngines, fNumberLocalEngines.getInt());
		prefs.set(PrefsFEML.Engine.maxCacheMapSize, fMaxCacheMapSize.getInt());
		prefs.set(PrefsFEML.Engine.engineServerPort, fEngineServerPort.getInt());

		prefs.set(PrefsFEML.Engine.killSpawnedEngines, fKillSpawnedEngines.isSelected());

		prefs.set(PrefsFJML.Performance.fastPreviewSize, fFastPreviewSize.getInt());
		prefs.set(PrefsFJML.Performance.useFastPreview, fUseFastPreview.isSelected());
	}
}
