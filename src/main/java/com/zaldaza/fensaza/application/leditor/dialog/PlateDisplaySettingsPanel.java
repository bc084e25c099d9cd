/*
 * Builds a Swing panel that edits a PlateDisplayModel. It has a top row with group and
 * display-mode selectors, a scrolling list with one row per statistic configuration, a button to
 * remove unused statistics, and a bottom row with a sample-name toggle and a help button.
 * setTargetModel moves the Handler listener from the old model to the new one and calls adjust,
 * which rebuilds the statistic rows from the model. The Handler calls adjust again on every model
 * event. The row controls write to the model and then call notifyStatisticsChanged, so the panel
 * does not update its own rows after an edit.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.HeatmapRange;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.layout.presentation.models.PlateDisplayModel;
import com.zaldaza.layout.presentation.models.PlateDisplayModel.DisplayMode;
import com.zaldaza.layout.presentation.models.PlateDisplayModel.PlateDisplayEvent;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic.DisplayTarget;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJComboPopup.FJComboButtonCallback;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Settings panel for plate display. Contains heat map configuration and statistic configurations.
 */
public class PlateDisplaySettingsPanel extends FJPanel {
  /**
   * Dictionary key for the label shown in place of the statistic rows when the list is empty.
   */
  private static final DictKey NO_STATS = new DictKey("le.plate.display.nostats");

  /**
   * Holds either the no-statistics label or the vertical box of rows; updateStatsPanel empties and
   * refills it on every call.
   */
  private FJPanel fStatConfigsPanel;
  private FJCheckBox fShowSampleNameChk;

  private FJLabel fNoStatsLabel;
  private FJButton fRemoveUnused;

  /**
   * Current model, or null; the Handler is registered only on this model.
   */
  private PlateDisplayModel fModel;

  private FJComboPopup<String> fGroupSelect;
  private FJComboPopup<DisplayMode> fDisplayModeSelect;

  /**
   * A single Handler instance, so the object removed from the old model's delegate is the same one
   * that was added.
   */
  private Handler fHandler = new Handler();

  /**
   * The constructor only builds the widgets; the statistic area stays empty until setTargetModel
   * is given a non-null model.
   */
  public PlateDisplaySettingsPanel(){
    initUI();
  }

  protected void initUI() {
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

    //Upper: group and display mode selection.
    FJPanel cfgs = new FJPanel();
    cfgs.setBorder(Borders.blankMedium);

    fStatConfigsPanel = new FJPanel(new BorderLayout());
    JScrollPane cfgsScroll = new JScrollPane(fStatConfigsPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    cfgsScroll.setBorder(Borders.blankMedium);
    cfgsScroll.setOpaque(false);
    // A maximum height of Short.MAX_VALUE lets the scroll area absorb the extra vertical space
    // from the page-axis BoxLayout, while the rows capped at their preferred height stay fixed.
    SwingUtil.setMaximumHeight(Short.MAX_VALUE, new Component[]{cfgsScroll, cfgsScroll.getViewport(), fStatConfigsPanel});

    //Lower: sample name toggle and help.
    FJPanel displaySettings = new FJPanel(new BorderLayout());
    displaySettings.setBorder(Borders.blankMedium);

    // The group choices are the group names from the model's workspace, reached through
    // getWorkspace.
    fGroupSelect = new FJComboPopup<>(new FJAction(LECommand.CHOOSE_PLATE_GROUP), BoxConstants.COMBO150);
    fGroupSelect.setCallback(fGroupSelect.new FJComboButtonCallback() {
      @Override
      public void updateModel(String inVal) {
        if (!isModelSet()) return;
        getTargetModel().setGroupName(inVal);
      }

      @Override
      public String getCurrentValue() {
        return isModelSet() ? getTargetModel().getGroupName() : null;
      }

      @Override
      public List<String> getChoices() {
        return getWorkspace().getGroupMgr().getGroupNames();
      }
    });

    // Offers every DisplayMode constant, in declaration order.
    fDisplayModeSelect = new FJComboPopup<>(new FJAction(LECommand.CHOOSE_PLATE_DISPLAY_MODE), BoxConstants.COMBO100);
    fDisplayModeSelect.setCallback(fDisplayModeSelect.new FJComboButtonCallback() {
      @Override
      public void updateModel(DisplayMode inVal) {
        if (!isModelSet()) return;

        getTargetModel().setDisplayMode(inVal);
      }

      @Override
      public List<DisplayMode> getChoices() {
        return Arrays.asList(DisplayMode.values());
      }

      @Override
      public DisplayMode getCurrentValue() {
        return isModelSet() ? getTargetModel().getDisplayMode() : null;
      }

    });

    cfgs.add(fGroupSelect);
    cfgs.add(fDisplayModeSelect);

    // The handler flips the model's flag from the model's own current value; it does not read the
    // checkbox's selected state.
    fShowSampleNameChk = new FJCheckBox(new FJAction(LECommand.PLATE_SHOW_SAMPLE, new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        getTargetModel().setShowSampleName(!getTargetModel().isShowSampleName());
      }
    }));

    // This runs inside the constructor, where fModel is still null, so getWorkspace() passes null
    // to the help action.
    FJButton infoBtn = GuiFactory.makeHelpButton(new FJHelpAction("le.plate.display.help",
        "experiment-based-platforms/plate-editor/visualizing-plate-based-data/", getWorkspace()));

    displaySettings.add(fShowSampleNameChk, BorderLayout.WEST);
    displaySettings.add(infoBtn, BorderLayout.EAST);
    // Caps the bottom row at its preferred height so the BoxLayout gives no extra space to it.
    SwingUtil.setMaximumHeight(displaySettings.getPreferredSize().height, displaySettings);

    //Statistics stuff here...
    fNoStatsLabel = new FJLabel(NO_STATS, true);
    fNoStatsLabel.setFont(FontUtil.dlogItal12);
    fNoStatsLabel.setBorder(Borders.blankMedium);

    // Removes the unused statistics and then asks the model to notify; the rows are rebuilt only
    // when adjust runs from a model event.
    fRemoveUnused = new FJButton(new FJAction(LECommand.REMOVE_UNUSED_PLATE_STATS, new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if (!isModelSet()) return;
        getTargetModel().removeUnusedStatistics();
        getTargetModel().notifyStatisticsChanged();
      }
    }));
    fRemoveUnused.setFont(FontUtil.dlog9);
    Box unusedBox = SwingUtil.hbox(fRemoveUnused, Box.createHorizontalGlue());

    JSeparator divider = new JSeparator();
    SwingUtil.setMaximumHeight(divider.getPreferredSize().height, divider);

    // The order of these adds is the top-to-bottom order: selectors, divider, statistic rows,
    // remove-unused button, display settings.
    add(cfgs);
    add(divider);
    add(cfgsScroll);
    add(unusedBox);
    add(displaySettings);
  }

  /**
   * Refresh the statistic panel with the list of configurations.
   */
  public void updateStatsPanel(List<PlateDisplayStatistic> inConfigs){
    // Discards every previous row and builds fresh ones, so no row keeps state between refreshes.
    // If the list is empty, the loop never runs and the possibly null model is never dereferenced.
    fStatConfigsPanel.removeAll();

    Box hb = Box.createVerticalBox();

    int count = 0;
    PlateDisplayModel model = getTargetModel();
    boolean hasUnused = false;
    for (PlateDisplayStatistic config : inConfigs){
      StatisticConfigPanel cfgPanel = new StatisticConfigPanel();
      // The height cap is taken from the new row while its label still holds the single-space
      // placeholder, before any path text is set.
      SwingUtil.setMaximumHeight(cfgPanel.getPreferredSize().height, cfgPanel);
      cfgPanel.setStatisticConfig(config);
      // adjust re-enables the label and heatmap selector whenever a config is set, so setUnused
      // must come after it or its disabling would be undone.
      cfgPanel.adjust();

      // A statistic whose display target the model reports as not visible is greyed out and sets
      // hasUnused.
      if (!model.isVisible(config.getDisplayTarget())){
        cfgPanel.setUnused();
        hasUnused = true;
      }

      // Separators go only between rows: three configs get two separators, each with a 5-pixel
      // strut above and below.
      if (count > 0){
        JSeparator divider = new JSeparator();
        SwingUtil.setHeight(10, divider);
        SwingUtil.addAll(hb, Box.createVerticalStrut( 5 ), divider, Box.createVerticalStrut( 5 ));
      }
      hb.add(cfgPanel);

      count++;
    }

    // The trailing glue pushes the rows to the top of the box.
    hb.add(Box.createVerticalGlue());

    if (count == 0){
      fStatConfigsPanel.add(fNoStatsLabel, BorderLayout.NORTH);
    }else{
      fStatConfigsPanel.add(hb, BorderLayout.CENTER);
    }

    // Example: with two statistics that are both visible, the button is shown but disabled; with
    // none, it is hidden.
    fRemoveUnused.setVisible(count>0);
    fRemoveUnused.setEnabled(hasUnused);
  }

  public void setTargetModel(PlateDisplayModel inModel){
    // Passing the current model again, including null twice, returns early, so the handler is
    // never added twice.
    if (fModel == inModel) return;
    if (fModel != null){
      fModel.getDelegate().remove(fHandler);
    }

    fModel = inModel;

    // The rebuild runs before the handler is attached to the new model.
    adjust();

    if (fModel != null){
      fModel.getDelegate().add(fHandler);
    }
  }

  public boolean isModelSet(){
    return fModel != null;
  }

  public PlateDisplayModel getTargetModel(){
    return fModel;
  }

  /**
   * The list of nodes of interest comes from the model, which takes it from the plate.
   */
  public NodeList getSampleNodesOfInterest(){
    PlateDisplayModel model = getTargetModel();
    // Without a model, this returns an empty NodeList instead of null.
    if (model == null) return new NodeList();
    return model.getGroup().getSampleNodeList();
  }

  /**
   * Puts the default range first, then one range per expected-range name from the workspace
   * preferences, in that order. Two names give three entries; a null workspace gives only the
   * default.
   */
  public List<HeatmapRange> getAvailableHeatmapRanges(Workspace inWsp){
    List<HeatmapRange> hrs = new ArrayList<>();
    hrs.add(new HeatmapRange()); //This is the default...
    if (inWsp == null) return hrs;

    for (String key : inWsp.getPrefs().getExpectedRangeNames()){
      hrs.add(new HeatmapRange(key));
    }
    return hrs;
  }

  public Workspace getWorkspace(){
    PlateDisplayModel model = getTargetModel();
    return model == null ? null : model.getWorkspace();
  }

  @Override
  public void adjust(){
    PlateDisplayModel model = getTargetModel();
    fGroupSelect.setEnabled(model != null);

    // With no model, the empty list shows the no-statistics label and hides the remove-unused
    // button.
    updateStatsPanel(model == null ? new ArrayList<PlateDisplayStatistic>() : model.getStatistics());
    repaint();
  }

  /**
   * One configuration panel for one statistic configuration
   */
  public class StatisticConfigPanel extends FJPanel{
    /**
     * Label showing the statistic's node path as both text and tooltip.
     */
    private FJLabel fStatBtn;
    private FJComboPopup<HeatmapRange> fHeatmapSelect;
    private FJComboPopup<DisplayTarget> fDisplaySelect;
    private FJCommandButton fRemoveBtn;
    /**
     * Set by setStatisticConfig; while it is null, the combo callbacks return null and ignore
     * selections.
     */
    PlateDisplayStatistic fConfig;

    public StatisticConfigPanel(){
      initUI();
    }

    protected void initUI() {
      setLayout(new BorderLayout());
      // Removes this row's config from the model's statistics list and notifies, which leads to a
      // rebuild of all rows.
      fRemoveBtn = new FJCommandButton(new FJAction(LECommand.REMOVE_PLATE_STAT, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          getTargetModel().getStatistics().remove(fConfig);
          getTargetModel().notifyStatisticsChanged();
        }
      }), CommandButtonDisplayState.SMALL);
      fStatBtn = new FJLabel(" ");
      // The single-space text gives the label a non-zero preferred height, and that height is
      // fixed before any real text arrives.
      SwingUtil.setHeight(fStatBtn, fStatBtn.getPreferredSize().height);

      fHeatmapSelect= new FJComboPopup<HeatmapRange>(new FJAction(LECommand.CHOOSE_HEATMAP_RANGE), BoxConstants.COMBO80);
      fHeatmapSelect.setCallback(fHeatmapSelect.new FJComboButtonCallback() {
        @Override
        public void updateModel(HeatmapRange inVal) {
          if (fConfig == null) return;
          // Stores the chosen range on this statistic and notifies the model.
          fConfig.setHeatmapRangeMethod(inVal);
          getTargetModel().notifyStatisticsChanged();
        }

        @Override
        public HeatmapRange getCurrentValue() {
          return fConfig == null ? null : fConfig.getHeatmapRangeMethod();
        }

        @Override
        public List<HeatmapRange> getChoices() {
          return getAvailableHeatmapRanges(getWorkspace());
        }
      });

      fDisplaySelect = new FJComboPopup<DisplayTarget>(new FJAction(LECommand.CHOOSE_PLATESTAT_DISPLAY_TARGET), BoxConstants.COMBO80);
      fDisplaySelect.setCallback(fDisplaySelect.new FJComboButtonCallback() {
        @Override
        public void updateModel(DisplayTarget inVal) {
          if (fConfig == null) return;

          //Clear the display target from all other stats.
          getTargetModel().clearDisplayTarget(inVal);

          //Set it to this stat.
          fConfig.setDisplayTarget(inVal);
          getTargetModel().notifyStatisticsChanged();
        }

        @Override
        public List<DisplayTarget> getChoices() {
          // The choices depend on the model's current display mode, so switching modes changes
          // which targets are offered.
          return getTargetModel().getDisplayMode().getDisplayTargets();
        }

        @Override
        public DisplayTarget getCurrentValue() {
          return fConfig == null ? null : fConfig.getDisplayTarget();
        }
      });
      // Adds a None entry for a statistic that has no display target.
      fDisplaySelect.setNoSelectionItem(StringDefs.None, true);
      // Fonts
      fStatBtn.setFont(FontUtil.withStyle(FontUtil.dlog9, Font.ITALIC));
      fHeatmapSelect.setFont(FontUtil.dlog9);
      fDisplaySelect.setFont(FontUtil.dlog9);
      // Matches the remove button's height to the heatmap combo so the row lines up.
      SwingUtil.setHeight(fHeatmapSelect.getPreferredSize().height, fRemoveBtn);

      Box hb = SwingUtil.hbox(fHeatmapSelect, fDisplaySelect, fRemoveBtn);

      add(fStatBtn, BorderLayout.CENTER);
      add(hb, BorderLayout.SOUTH);
    }

    /**
     * Leaves the display-target selector and the remove button enabled, so an unused statistic can
     * still be given a target or deleted.
     */
    public void setUnused(){
      fStatBtn.setEnabled(false);
      fHeatmapSelect.setEnabled(false);
    }

    public void chooseStat(){
    }

    public void setStatisticConfig(PlateDisplayStatistic inCfg){
      fConfig = inCfg;
    }

    @Override
    public void adjust(){
      String displayText = null;
      // The label and heatmap selector are enabled exactly when a config is present.
      SwingUtil.enable(fConfig != null, fStatBtn, fHeatmapSelect);

      if (fConfig != null){
        String res = fConfig.getStatNodePath();
        // A null or empty path leaves displayText null, which clears both the label text and the
        // tooltip.
        if (!StringUtil.isEmpty(res)){
          displayText = res;
        }
      }

      fStatBtn.setText(displayText);
      fStatBtn.setToolTipText(displayText);

      repaint();
    }
  }

  /**
   * Adjusts the UI when the model sends events.
   */
  public class Handler implements FJEventListener<PlateDisplayEvent> {
    @Override
    public void fjEvent(PlateDisplayEvent inE) {
      // Every event, whatever its kind, triggers a full adjust and a rebuild of the rows.
      adjust();
    }
  }
}
