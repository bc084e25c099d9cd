/*
 * Performance preferences page covering thread counts, cache and buffer sizes, fast preview,
 * cache-directory options and, when the FensaZa Envoy plugin is installed, how many days to keep
 * BDRC files. initUI creates every widget and lays them out as indented rows separated by fixed
 * spacers; the widgets stay null until then, so initUI must run before install or extract. install
 * and extract are overridden directly instead of going through sync, and each copies the same
 * fourteen preference keys between FJPrefs and the widgets. All numeric fields report range errors
 * to the dialog footer's error label.
 */
package com.zaldaza.fensaza.prefs.view;

import com.fensaza.envoyintegration.BDRCUriManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
* Preferences panel for the performance settings.
 */
public class PrefsPerformance extends PrefsPanel
{
	private static final long serialVersionUID = 1L;
    /**
     * Upper bound for the GUI thread pool size and the local engine count: processors plus one, so
     * a machine reporting 8 processors allows values from 1 to 9.
     */
    private static final int NUM_CPU = Runtime.getRuntime().availableProcessors() + 1;

    HelpKey engineHelp = new HelpKey(PrefsCommand.ENGINEHELP);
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
	private static final DictKey DAYSTOKEEPBDRCFILES = new DictKey("prefs.performance.daysToKeepBDRCFiles");
	private static final DictKey CACHE_BOOLEAN_GATES = new DictKey("prefs.performance.cache.booleans");
	private static final DictKey SHOW_CACHE_BDRC_DIR = new DictKey("prefs.performance.cache.show.bdrc");
	/**
	 * All widget fields are created in init, which initUI calls; install or extract before that
	 * throws NullPointerException.
	 */
	private FJCheckBox fUseFastPreview;
	private FJCheckBox fKillSpawnedEngines;
	private FJCheckBox fCkEngineDispatcher;
	private FJCheckBox fCkKeepCacheDir;
	private FJCheckBox fCkCacheBooleanGates;

	private RangedIntegerTextField fFastPreviewSize, fTaskExecutorThreadPoolSize, fNumEngineThreads,
			fMaxSampleCacheDataSize, fBlockReadSize, fNumberLocalEngines, fEngineServerPort,
			fMaxCacheMapSize;
	private RangedIntegerTextField fDaysToKeepBDRCFiles;

	/**
	 * Shared width for the right-aligned row labels and the fast preview check box.
	 */
	static Dimension labelWidth = BoxConstants.COMBO180;

	public PrefsPerformance(PrefsDialogmgr d, int i)
	{
		super(d, i);
	}

	public String getPrefsPath()
	{
		return "Performance/"; //$NON-NLS-1$
	}
	public String getPrefsName()
	{
		return "Performance"; //$NON-NLS-1$
	}
	@Override
	public void initUI()
	{
		super.initUI();
		add(init());
	}

	/**
	 * Creates the widgets first, then adds rows in display order: warning text, thread counts,
	 * sample cache, buffer, engine cache, fast preview, keep cache dir, the optional BDRC row, and
	 * cache boolean gates last.
	 */
	private VBox init()
	{
		VBox contentPanel = new VBox(PERFORMANCE, false);
		GuiFactory.setSizes(contentPanel, StdPanelSize);
		Dimension sizeAllButtons = BoxConstants.LINE35;
		Dimension sizeCacheButtons = BoxConstants.COMBO60;

		// One error label from the dialog footer is shared by every numeric field, so a range
		// message from any field shows in the same place.
		JLabel clearWarningLabel = (fParentDlogMgr.getFooter()).getErrorLabel();

		fCkEngineDispatcher = GuiFactory.makeCheckBox(ENGDISP);
		fCkKeepCacheDir = GuiFactory.makeCheckBox(KEEPCACHEDIR);
		fCkCacheBooleanGates = GuiFactory.makeCheckBox(CACHE_BOOLEAN_GATES);
		fKillSpawnedEngines = GuiFactory.makeCheckBox(STOPENGS);
		fUseFastPreview = GuiFactory.makeCheckBox(FASTPREVIEW);
		GuiFactory.setSizes(fUseFastPreview, labelWidth);
		// Each field enforces its own range; this one and the local engine count run from 1 to
		// NUM_CPU.
		fTaskExecutorThreadPoolSize = new RangedIntegerTextField(1, NUM_CPU, sizeAllButtons);
		fTaskExecutorThreadPoolSize.setErrorLabel(clearWarningLabel);
		fNumEngineThreads = new RangedIntegerTextField(1, 2000, sizeAllButtons);
		fNumEngineThreads.setErrorLabel(clearWarningLabel);
		fNumberLocalEngines = new RangedIntegerTextField(1, NUM_CPU, sizeAllButtons);
		fNumberLocalEngines.setErrorLabel(clearWarningLabel);
		// Port accepts 1 to 65535, the range of valid TCP ports other than zero.
		fEngineServerPort = new RangedIntegerTextField(1, 65535, sizeCacheButtons);
		fEngineServerPort.setErrorLabel(clearWarningLabel);
		fMaxSampleCacheDataSize = new RangedIntegerTextField(5, 1000000, sizeCacheButtons);
		fMaxSampleCacheDataSize.setErrorLabel(clearWarningLabel);
		fBlockReadSize = new RangedIntegerTextField(1, 100000, sizeCacheButtons);
		fBlockReadSize.setErrorLabel(clearWarningLabel);
		fMaxCacheMapSize = new RangedIntegerTextField(1, 100000, sizeCacheButtons);
		fMaxCacheMapSize.setErrorLabel(clearWarningLabel);
		// Days to keep allows 0 as its lower bound, unlike the other fields, which start at 1 or
		// 5.
		fDaysToKeepBDRCFiles = new RangedIntegerTextField(0, 1000, sizeCacheButtons);
		fDaysToKeepBDRCFiles.setErrorLabel(clearWarningLabel);
		fFastPreviewSize = new RangedIntegerTextField(1, 10000, sizeCacheButtons);
		fFastPreviewSize.setErrorLabel(clearWarningLabel);

		// Each row begins with a LINE5 indent and rows are separated by SPACE10 spacers.
		List<Component> elements = new ArrayList<>();

		HBox hBox = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(
				BECAREFUL, false));
		elements.add(hBox);
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), makeLabel(GUITHREADS), fTaskExecutorThreadPoolSize,
										Box.createRigidArea(BoxConstants.LINE5), makeLabel(ENGTHREADS), fNumEngineThreads));
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), makeLabel(SAMPLECACHE), fMaxSampleCacheDataSize));
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), makeLabel(BUFFER), fBlockReadSize));
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), makeLabel(ENGCACHE), fMaxCacheMapSize));
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		hBox = new HBox(Box.createRigidArea(BoxConstants.LINE5), fUseFastPreview, fFastPreviewSize,
						new FJLabel(EVENTS, false));
		elements.add(hBox);
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), fCkKeepCacheDir));
		elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		// The BDRC row and its button appear only with the Envoy plugin, yet fDaysToKeepBDRCFiles
		// is still created above and still read and written by install and extract.
		if (PluginUtility.getInstance().isFensaZaEnvoyInstalled)
		{
			hBox = new HBox(Box.createRigidArea(BoxConstants.LINE5), makeLabel(DAYSTOKEEPBDRCFILES),
							fDaysToKeepBDRCFiles, createCacheDirButton());
			elements.add(hBox);
			elements.add(Box.createRigidArea(BoxConstants.SPACE10));
		}
		elements.add(new HBox(Box.createRigidArea(BoxConstants.LINE5), fCkCacheBooleanGates));

		// The collected rows go into a single inner VBox nested in the titled content panel.
		contentPanel.add(new VBox(elements.toArray(new Component[0])));
		return contentPanel;
	}
	/**
	 * Instance overload used for the row labels: it sizes and right-aligns the label but, unlike
	 * the static makeLabel overloads, does not add it to a container.
	 */
	FJLabel makeLabel(DictKey text)
	{
		FJLabel label = new FJLabel(text);
		GuiFactory.setSizes(label, labelWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	/**
	 * Loads each widget straight from its preference key; setInt fills the numeric fields and
	 * setSelected the check boxes.
	 */
	public void install(FJPrefs pFJPrefs)
	{
		fCkEngineDispatcher.setSelected(pFJPrefs.get(PrefsFEML.Engine.useEngineDispatcher));
		fCkKeepCacheDir.setSelected(pFJPrefs.get(PrefsFJML.Performance.keepCacheDir));
		fCkCacheBooleanGates.setSelected(pFJPrefs.get(PrefsFJML.Performance.cacheBooleanGates));

		fTaskExecutorThreadPoolSize.setInt(pFJPrefs.get(PrefsFEML.Engine.taskExecutorThreadPoolSize));
		fNumEngineThreads.setInt(pFJPrefs.get(PrefsFEML.Engine.numEngineThreads));
		fMaxSampleCacheDataSize.setInt(pFJPrefs.get(PrefsFEML.Engine.maxSampleCacheDataSize));
		fBlockReadSize.setInt(pFJPrefs.get(PrefsFEML.Engine.blockReadSize));
		fNumberLocalEngines.setInt(pFJPrefs.get(PrefsFEML.Engine.numberOfLocalEngines));
		fMaxCacheMapSize.setInt(pFJPrefs.get(PrefsFEML.Engine.maxCacheMapSize));
		fEngineServerPort.setInt(pFJPrefs.get(PrefsFEML.Engine.engineServerPort));
		fKillSpawnedEngines.setSelected(pFJPrefs.get(PrefsFEML.Engine.killSpawnedEngines));
		fDaysToKeepBDRCFiles.setInt(pFJPrefs.get(PrefsFJML.Performance.daysToKeepBDRCFiles));
		fFastPreviewSize.setInt(pFJPrefs.get(PrefsFJML.Performance.fastPreviewSize));
		fUseFastPreview.setSelected(pFJPrefs.get(PrefsFJML.Performance.useFastPreview));
	}

	/**
	 * Mirror of install: writes the current widget state back under the same keys.
	 */
	public void extract(FJPrefs pFJPrefs)
	{
		pFJPrefs.set(PrefsFEML.Engine.useEngineDispatcher, fCkEngineDispatcher.isSelected());
		pFJPrefs.set(PrefsFJML.Performance.keepCacheDir, fCkKeepCacheDir.isSelected());
		pFJPrefs.set(PrefsFJML.Performance.cacheBooleanGates, fCkCacheBooleanGates.isSelected());
		pFJPrefs.set(PrefsFEML.Engine.taskExecutorThreadPoolSize, fTaskExecutorThreadPoolSize.getInt());
		pFJPrefs.set(PrefsFEML.Engine.numEngineThreads, fNumEngineThreads.getInt());
		pFJPrefs.set(PrefsFEML.Engine.maxSampleCacheDataSize, fMaxSampleCacheDataSize.getInt());
		pFJPrefs.set(PrefsFEML.Engine.blockReadSize, fBlockReadSize.getInt());
		pFJPrefs.set(PrefsFEML.Engine.numberOfLocalEngines, fNumberLocalEngines.getInt());
		pFJPrefs.set(PrefsFEML.Engine.maxCacheMapSize, fMaxCacheMapSize.getInt());
		pFJPrefs.set(PrefsFEML.Engine.engineServerPort, fEngineServerPort.getInt());
		pFJPrefs.set(PrefsFEML.Engine.killSpawnedEngines, fKillSpawnedEngines.isSelected());
		pFJPrefs.set(PrefsFJML.Performance.daysToKeepBDRCFiles, fDaysToKeepBDRCFiles.getInt());
		pFJPrefs.set(PrefsFJML.Performance.fastPreviewSize, fFastPreviewSize.getInt());
		pFJPrefs.set(PrefsFJML.Performance.useFastPreview, fUseFastPreview.isSelected());
	}
	/**
	 * Button that opens the BDRC cache directory in the desktop's file browser.
	 */
	private FJButton createCacheDirButton()
	{
		FJButton button = new FJButton(SHOW_CACHE_BDRC_DIR);
		button.setToolTipText(SHOW_CACHE_BDRC_DIR.tooltip().getPresentationString());
		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				File file = BDRCUriManager.getCacheDir();

				// Nothing is opened when the directory does not exist, and any exception from
				// opening it is caught here so the click produces no error.
				if (file.exists())
				{
					try
					{
						Desktop.getDesktop().open(file);
					}
					catch(Exception x)
					{
					}
				}
			}
		});

		return button;
	}
}
