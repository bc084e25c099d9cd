/*
 * Builds the Diagnostics preferences page and moves its values to and from FJPrefs. initUI
 * assembles a column of a settings box, a miscellaneous box, an optional save-path box and a
 * new-version checkbox, and each builder creates the widgets it lays out. sync then pairs each of
 * those widgets with one preference key. actionPerformed handles the three folder choosers and
 * greys out the plugin and gene set choosers whose scan checkbox is clear. initUI must run before
 * sync or actionPerformed, because both dereference widgets that exist only once their builders
 * have run.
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

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;

/**
 * Registers itself as the ActionListener of the folder buttons and scan checkboxes created in
 * getMiscPanel, so one handler serves all five.
 */
public class PrefsDiagnostics extends PrefsPanel implements
    ActionListener
{
  private static final long serialVersionUID = 1L;

  private static final DictKey DIAGNOSTICSETTINGS = new DictKey(
      "prefs.diagnostics.settings");

  private static final DictKey ENGWINDOW = new DictKey(
      "prefs.diagnostics.engwindow");
  private static final DictKey WEBSITE = new DictKey(
      "prefs.diagnostics.website");
  private static final DictKey CONTACT = new DictKey(
      "prefs.diagnostics.contact");
  private static final DictKey WRITEDEFAULTS = new DictKey(
      "prefs.writedefaults");
  private static final DictKey WATCHCACHE = new DictKey(
      "prefs.diagnostics.watchcache");
  private static final DictKey THRESHOLD_LABEL = new DictKey(
      "prefs.diagnostics.watchcachethreshold");
  private static final DictKey THRESHOLD_TOOLTIP = new DictKey(
      "prefs.diagnostics.watchcachethreshold.tooltip");
  private static final DictKey DELAY_LABEL = new DictKey(
      "prefs.diagnostics.delay");
  private static final DictKey DELAY_TOOLTIP = new DictKey(
      "prefs.diagnostics.delay.tooltip");
  private static final DictKey FCSSCAN_PERIOD_LABEL = new DictKey(
      "prefs.diagnostics.fcsscan");
  private static final DictKey FCSSCAN_PERIOD_TOOLTIP = new DictKey(
      "prefs.diagnostics.fcsscan.tooltip");

  private static final DictKey MISC = new DictKey("prefs.diagnostics.misc");
  private static final DictKey SELECT_EQUIVS = new DictKey(
      "prefs.diagnostics.equivs");

  private static final DictKey MIMIMIZE_RIBBON = new DictKey(
      "prefs.diagnostics.minimizeRibbon");

  private FJButton fChooseBMSPathBtn;
  /**
   * Checked once per instance, relative to the process working directory; when false, getBMSPanel
   * is never called, fBMSSavePath and fChooseBMSPathBtn stay null, and sync skips the bmsSavePath
   * key.
   */
  private boolean bmsFile = new File("bms.txt").exists();
  private FJButton fCkChoosePluginFolder;
  private FJButton fCkChooseRFolder;
  private FJButton fCkChooseGeneSetFolder;
  private FJCheckBox fCkPluginScan;
  private FJCheckBox fCkMinimizeRibbon;
  private FJCheckBox fCkEngineInteraction;
  private FJCheckBox fCkWritePrefsDefaults;
  private FJCheckBox fCkWatchSampleCache;
  private FJCheckBox fCkSelectEquivs;
  private FJCheckBox fCkGeneSetScan;
  private FJCheckBox fCkNewBetaVersion;
  private FJCheckBox fCkNewVersion;
  private FJLabel fBMSLabel;
  private FJLabel fPluginLabel;
  private FJLabel fRLabel;
  private FJTextField fPluginPath;
  private FJTextField fLocalWebsite;
  private FJTextField fLocalContact;
  private FJTextField fBMSSavePath;
  private FJTextField fRPath;
  private FJTextField fGeneSetPath;
  /**
   * Created in getMiscPanel and getSettingsPanel, with allowed ranges 1 to 5000 (action delay) and
   * 1 to 10000 (sample cache threshold).
   */
  private RangedIntegerTextField fSampleCacheThreshold;
  private RangedIntegerTextField fActionDelayThreshold;
  private FJLabel fStatusText;
  private FJLabel fSampleCacheThresholdLabel;
  private FJLabel fActionDelayLabel;

  public PrefsDiagnostics(PrefsDialogmgr dialogmgr, int borderType)
  {
    super(dialogmgr, borderType);
  }

  public String getPrefsPath()
  {
    return "Diagnostics/";
  }

  public String getPrefsName()
  {
    return "Diagnostics";
  }

  /**
   * Places the content column in a row with a 20-unit rigid area to its right, which pads the page
   * on that side.
   */
  @Override
  public void initUI()
  {
    super.initUI();
    add(new HBox(init(), Box.createRigidArea(BoxConstants.SPACE20)));
  }

  /**
   * Stacking order, top to bottom: a 20-unit gap, settings, a 16-unit gap, miscellaneous, the
   * save-path box only when bmsFile is true, the new-version checkbox, then glue.
   */
  private VBox init()
  {
    VBox vbox = new VBox();
    vbox.add(Box.createRigidArea(BoxConstants.SPACE20));
    if (bmsFile) {
      vbox.add(getSettingsPanel(), Box.createRigidArea(BoxConstants.SPACE16),
          getMiscPanel(), getBMSPanel());
    } else {
      vbox.add(getSettingsPanel(), Box.createRigidArea(BoxConstants.SPACE16),
          getMiscPanel());
    }

    vbox.add(getNewVersionPanel());

    vbox.add(Box.createVerticalGlue());// takes up rest of space
    return vbox;
  }

  /**
   * The path field is read-only, so its text changes only through chooseBMSPath or sync; the
   * button's behaviour comes from the SELECTBMSPATH action supplied by the action manager.
   */
  private VBox getBMSPanel()
  {
    VBox vbox = new VBox(new DictKey("fj.action.saveasbb"), false);

    fBMSSavePath = new FJTextField("");
    fBMSSavePath.setEditable(false);
    GuiFactory.setSizes(fBMSSavePath, BoxConstants.COMBO400);

    fChooseBMSPathBtn = new FJButton(getActionManager().get(
        PrefsCommand.SELECTBMSPATH));

    HBox hbox = new HBox(fBMSSavePath, fChooseBMSPathBtn);
    vbox.add(new HBox(new VBox(hbox)));
    return vbox;
  }

  /**
   * Needs fBMSSavePath, which exists only when bmsFile is true; a cancelled dialog returns null
   * and leaves the text unchanged.
   */
  public void chooseBMSPath()
  {
    File newFile = SDialogs.askUserDirectory(null,
        new DictKey("fj.action.saveasbb"), false);

    if (newFile != null) {
      // A separator is appended, so choosing /data/out on Unix stores "/data/out/".
      fBMSSavePath.setText(newFile.getPath() + File.separator);
    }
  }

  /**
   * Builds the delay field, the equivalents and ribbon checkboxes, and three path rows; the plugin
   * and gene set rows pair a scan checkbox, a Choose button and a read-only path, so those paths
   * change only through the chooser or sync.
   */
  private VBox getMiscPanel()
  {
    fActionDelayThreshold = new RangedIntegerTextField(1, 5000, DELAY_TOOLTIP,
        BoxConstants.COMBO75);
    fActionDelayLabel = new FJLabel(DELAY_LABEL);
    fCkSelectEquivs = new FJCheckBox(SELECT_EQUIVS);
    fCkMinimizeRibbon = new FJCheckBox(MIMIMIZE_RIBBON);

    fCkChoosePluginFolder = new FJButton("Choose...");
    fCkChoosePluginFolder.addActionListener(this);

    fCkPluginScan = new FJCheckBox(new DictKey("dlog.prefs.plugins"));
    fCkPluginScan.addActionListener(this);

    fPluginPath = new FJTextField();
    fPluginPath.setEditable(false);

    fCkChooseGeneSetFolder = new FJButton("Choose...");
    fCkChooseGeneSetFolder.addActionListener(this);
    fCkGeneSetScan = new FJCheckBox(new DictKey("dlog.prefs.genesets"));
    fCkGeneSetScan.addActionListener(this);
    fGeneSetPath = new FJTextField();
    fGeneSetPath.setEditable(false);

    fRLabel = new FJLabel("R Path");
    fCkChooseRFolder = new FJButton("Choose...");
    fCkChooseRFolder.addActionListener(this);
    fRPath = new FJTextField();
    // Unlike the plugin and gene set paths, the R path can also be typed in directly.
    fRPath.setEditable(true);

    HBox swHBox0 = new HBox(Box.createRigidArea(BoxConstants.LINE5), fCkSelectEquivs);
    HBox swHBox1 = new HBox(Box.createRigidArea(BoxConstants.LINE5), fActionDelayLabel,
        Box.createRigidArea(BoxConstants.SPACE5), fActionDelayThreshold);
    HBox swHBox2 = new HBox(Box.createRigidArea(BoxConstants.LINE5), fRLabel, fCkChooseRFolder,
        fRPath);
    HBox swHBox3 = new HBox(fCkMinimizeRibbon);
    HBox pHBox1 = new HBox(fCkPluginScan, fCkChoosePluginFolder, fPluginPath);
    HBox gHBox1 = new HBox(fCkGeneSetScan, fCkChooseGeneSetFolder, fGeneSetPath);

    // Rows appear in the order given: equivalents, delay, R path, ribbon, plugins, gene sets.
    return new VBox(MISC, false, swHBox0, swHBox1, swHBox2, swHBox3, pHBox1, gHBox1);
  }

  private HBox getNewVersionPanel()
  {
    fCkNewVersion = GuiFactory.makeCheckBox(
        new DictKey("prefs.license.cknewversion"));
    return new HBox(fCkNewVersion);
  }

  /**
   * Builds the engine-window checkbox beside a memory status label, the website and contact
   * fields, the write-defaults checkbox and the sample cache checkbox with its threshold.
   */
  private VBox getSettingsPanel()
  {
    VBox vbox = new VBox(DIAGNOSTICSETTINGS, false);
    Font font = FontUtil.SansSerif11;

    fCkEngineInteraction = new FJCheckBox(ENGWINDOW);
    fCkWritePrefsDefaults = new FJCheckBox(WRITEDEFAULTS);
    fCkWatchSampleCache = new FJCheckBox(WATCHCACHE);
    fSampleCacheThreshold = new RangedIntegerTextField(1, 10000,
        THRESHOLD_TOOLTIP, BoxConstants.COMBO35);
    fSampleCacheThresholdLabel = new FJLabel(THRESHOLD_LABEL);
    fLocalWebsite = new FJTextField(25);
    fLocalContact = new FJTextField(25);
    // The memory status text is read once, when this panel is built, and nothing here refreshes
    // it.
    fStatusText = new FJLabel(EngineUtil.getMemoryStatus(), font, false);

    VBox engWindow = new VBox(fCkEngineInteraction,
        Box.createRigidArea(BoxConstants.SPACE24));
    VBox status = new VBox(fStatusText);

    // The status label sits 48 units to the right of the engine checkbox, with a half-space gap
    // after it.
    HBox pHBox0 = new HBox(engWindow, Box.createRigidArea(BoxConstants.SPACE48), status,
        Box.createRigidArea(BoxConstants.HALF_SPACE));
    HBox pHBox1 = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(WEBSITE),
        fLocalWebsite);
    HBox pHBox2 = new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(CONTACT),
        fLocalContact);
    HBox pHBox3 = new HBox(fCkWritePrefsDefaults);
    HBox pHBox4 = new HBox(fCkWatchSampleCache, Box.createRigidArea(BoxConstants.SPACE24),
        fSampleCacheThresholdLabel, fSampleCacheThreshold);
    vbox.add(pHBox0, pHBox1, Box.createRigidArea(BoxConstants.HALF_SPACE), pHBox2, pHBox3,
        pHBox4);

    return vbox;
  }

  /**
   * Reads the checkbox as it stands now, which can differ from the stored preference until sync
   * runs with store true.
   */
  public boolean isWriteDefaultPrefsValues()
  {
    return fCkWritePrefsDefaults.isSelected();
  }

  /**
   * Each widget is paired with one preference key, and the same store flag is passed to
   * FJPrefs.sync for every pair; keys come from three namespaces (PrefsFEML, FJPrefsFJML,
   * PrefsFJML).
   */
  public void sync(FJPrefs prefs, boolean store)
  {
    prefs.sync(fCkEngineInteraction, PrefsFEML.Engine.openEngineInteraction, store);
    // Skipped when the save-path box was never built, since fBMSSavePath is null then.
    if (bmsFile) {
      prefs.sync(fBMSSavePath, FJPrefsFJML.Diagnostics.bmsSavePath, store);
    }
    prefs.sync(fCkSelectEquivs, FJPrefsFJML.Diagnostics.selectEquivParams, store);
    prefs.sync(fLocalWebsite, FJPrefsFJML.Diagnostics.localWebsite, store);
    prefs.sync(fLocalContact, FJPrefsFJML.Diagnostics.localContact, store);
    prefs.sync(fCkWatchSampleCache, FJPrefsFJML.Diagnostics.watchSampleCache, store);
    prefs.sync(fSampleCacheThreshold, FJPrefsFJML.Diagnostics.reloadWarningThreshold,
        store);
    prefs.sync(fActionDelayThreshold, PrefsFJML.Diagnostics.delay, store);
    prefs.sync(fCkMinimizeRibbon, PrefsFJML.Diagnostics.openRibbonMinimized,
        store);
    prefs.sync(fCkPluginScan, PrefsFJML.Plugins.doScan, store);
    prefs.sync(fPluginPath, PrefsFJML.Plugins.folder, store);
    prefs.sync(fCkGeneSetScan, PrefsFJML.GeneSets.doScan, store);
    prefs.sync(fGeneSetPath, PrefsFJML.GeneSets.folder, store);
    prefs.sync(fRPath, PrefsFEML.Engine.RPath, store);
    prefs.sync(fCkNewVersion, PrefsFJML.License.getNewVersion, store);
    // The write-defaults flag is only passed when store is true, so a call with store false leaves
    // that checkbox as it is.
    if (store) {
      prefs.sync(fCkWritePrefsDefaults, PrefsFJML.writeDefaults, store);
    }
    // for grey out
    fCkChoosePluginFolder.setEnabled(fCkPluginScan.isSelected());
    fCkChooseGeneSetFolder.setEnabled(fCkGeneSetScan.isSelected());
  }

  /**
   * Runs for the two scan checkboxes and the three Choose buttons; enabled state is refreshed
   * first on every event, so ticking or clearing a scan checkbox updates its button at once.
   */
  public void actionPerformed(ActionEvent ae)
  {
    fCkChoosePluginFolder.setEnabled(fCkPluginScan.isSelected());
    fCkChooseGeneSetFolder.setEnabled(fCkGeneSetScan.isSelected());

    // Checkbox events match none of these sources and open no dialog; each dialog starts in the
    // working directory.
    if (ae.getSource().equals(fCkChoosePluginFolder)) {
      File pluginFolder = SDialogs.askUserDirectory(new File("."),
          new DictKey("Choose Plugins Folder"), false);

      if (pluginFolder != null) {
        // Stores the absolute path with no trailing separator; choosing ./plugins under /opt/app
        // gives "/opt/app/plugins", and a cancelled dialog leaves the text unchanged.
        fPluginPath.setText(pluginFolder.getAbsolutePath());
      }
    }

    if (ae.getSource().equals(fCkChooseGeneSetFolder)) {
      File genesetsFolder = SDialogs.askUserDirectory(new File("."),
          new DictKey("Choose Gene Set Folder"), false);

      if (genesetsFolder != null) {
        fGeneSetPath.setText(genesetsFolder.getAbsolutePath());
      }
    }

    if (ae.getSource().equals(fCkChooseRFolder)) {
      // The DictKey here and in the two dialogs above is built from display text rather than a
      // dotted key name.
      File rFolder = SDialogs.askUserDirectory(new File("."), new DictKey(
          "Choose R Folder"), false);

      if (rFolder != null) {
        fRPath.setText(rFolder.getAbsolutePath());
      }
    }
  }
}
