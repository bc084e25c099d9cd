/*
 * A modal dialog lets the user type gate limits for the current graph's X and Y axes, in
 * intensity, percentile or fold-change units, and then builds the gate. The constructor takes the
 * graph container for its GraphSpec and builds the controls, then setNode binds the population and
 * sample so each LimitPanel can load its axis range. On Create, createGate reads and clamps both
 * panels and asks for a name. It converts percentiles using histograms fetched through the
 * dialog's HistogramOwner role, then adds a rectangle or range gate as a child population, makes a
 * gene set on pivot graphs, or places quadrants at the entered point. Unit choices live in static
 * fields, so they carry over to later instances of the dialog.
 */
package com.zaldaza.fensaza.application.graphwindow.dialog;

import com.obberex.swing.DialogFooter;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PivotRangeGate;
import com.zaldaza.fensaza.core.gates.PivotRectGate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.data.FoldChangeUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Serves as its own ActionListener for the footer buttons and as the HistogramOwner that histogram
 * queries deliver their results into.
 */
public class ManualGateDP extends FJDialog implements ActionListener, HistogramOwner {
  private static final long serialVersionUID = 1L;
  private static DictKey title = new DictKey("dlog.mangate.entry");
  private static DictKey enterLimits = new DictKey("dlog.mangate.enterLimits");
  private static DictKey centerPoint = new DictKey("dlog.mangate.centerPoint");
  private static DictKey upper = new DictKey("dlog.mangate.upper");
  private static DictKey lower = new DictKey("dlog.mangate.lower");
  private static DictKey unitsLabel = new DictKey("dlog.mangate.units");
  private static DictKey rangeLabel = new DictKey("dlog.mangate.range");
  private static DictKey makeQuads = new DictKey("dlog.mangate.makeQuads");
  private static DictKey makeBisectors = new DictKey("dlog.mangate.makeBisectors");
  private static DictKey controlGate = new DictKey("dlog.mangate.controlgate");
  private static DictKey control = new DictKey("dlog.mangate.control");
  private static DictKey subset = new DictKey("dlog.mangate.subset");

  private Histogram fXHisto; // histogram of the X parameter
  private Histogram fYHisto; // histogram of the Y parameter
  private GraphSpec graphSpec;
  private PopNode fPopNode;
  private Sample fSample;
  private AbstractGraphContainer fGraphPanel;

  /**
   * Shared by every instance. The unit per axis is written by createGate and LimitPanel.setLimits,
   * and read by getFormatter and getGateName. The min and max values only seed the text fields in
   * initComponents; setLimits later replaces them with the axis range.
   */
  private static GateType xGateType = GateType.INTENSITY;
  private static double xGateMin = 0;
  private static double xGateMax = 100;
  private static double yGateMin = 0;
  private static double yGateMax = 100;
  private static GateType yGateType = GateType.INTENSITY;

  FJLabel fUpperLabel, fLowerLabel, xaxisLabel, yaxisLabel;
  FJButton helpButton, finishButton, closeButton, createButton;
  Color labelColor = new Color(0x3c, 0, 0x96);
  boolean fMakeSeries = false;
  FJCheckBox quadCheck, seriesCheck, isotypeCheck;
  LimitPanel xlimitPanel, ylimitPanel;
  /**
   * Height ratio for the next 1D range gate; getNextYLevelRatio lowers it before each use.
   */
  private double nextYLevelRatio = 0.8;

  /**
   * Last name returned by the gate namer, or set through setGateName.
   */
  private String fGateName;

  public ManualGateDP(AbstractGraphContainer graph, PopNode pop, JFrame frame) {
    super(frame, true);

    setGraphPanel(graph);

    // make the axis labels wide enough for the longer axis name
    String xaxis = graphSpec.getXAxisName();
    String yaxis = graphSpec.getYAxisName();
    // setGraphPanel must run first because graphSpec supplies the axis names. The width allows
    // about 8 pixels per character, so names of 5 and 3 characters give a label 40 pixels wide and
    // 26 high.
    int wide = 8 * Math.max(xaxis.length(), yaxis.length());

    setContentPane(initComponents(new Dimension(wide, 26)));

    // setNode must follow initComponents because it writes into the axis labels and limit panels
    // created there.
    setNode(pop);
    setResizable(false);
    setTitle(title);
    pack();
  }

  /**
   * Requests a histogram of the gated population for each axis; createGate uses them to turn
   * percentiles into scale values. Both results come back through setHistogram, which writes
   * fXHisto. The Y query is therefore issued first, and its histogram is copied into fYHisto via
   * getHistogram before the X query can replace it. 1D graphs skip the Y axis.
   */
  private void getHistograms() {
    String xparmName = graphSpec.getXAxisName();
    if (!graphSpec.is1D()) {
      String yparmName = graphSpec.getYAxisName();
      HistogramRequest query = new HistogramRequest(fPopNode, graphSpec.getYGraphable(fSample));
      if (query != null) {
        new Query(query, new HistogramQueryCallback(this, yparmName)).executeQuery();
      }
      fYHisto = getHistogram();
    }
    HistogramRequest query = new HistogramRequest(fPopNode, graphSpec.getXGraphable(fSample));
    if (query != null) {
      new Query(query, new HistogramQueryCallback(this, xparmName)).executeQuery();
    }
  }


  void setGraphPanel(AbstractGraphContainer panel) {
    graphSpec = panel.getGraphSpec();
    fGraphPanel = panel;
  }

  @Override
  public Sample getSample() {
    return fSample;
  }

  /**
   * Binds the population whose events are gated, along with its sample. setLimits needs both the
   * sample and the axis names, so both are set before it runs.
   */
  void setNode(PopNode pop) {
    fPopNode = pop;
    fSample = pop.getSample();
    xaxisLabel.setText(graphSpec.getXAxisName());
    yaxisLabel.setText(graphSpec.getYAxisName());

    xlimitPanel.setAxisName(graphSpec.getXAxisName());
    ylimitPanel.setAxisName(graphSpec.getYAxisName());
    xlimitPanel.setLimits();
    ylimitPanel.setLimits();
    adjustIsotypeControlCheckbox();
    adjustQuadCheckbox();
  }

  /**
   * Formats as percentiles when the axis unit, read from the static unit fields, is PERCENTILE.
   */
  protected IntlFormatter getFormatter(boolean fX) {
    boolean usePercentile = fX ? xGateType == GateType.PERCENTILE : yGateType == GateType.PERCENTILE;
    return new IntlFormatter(true, 6, 8, usePercentile, false, Intl.getInstance().getCurrentLocale());
  }

  /**
   * Quadrants are offered only when the figure layer has none yet and the graph is not a pivot
   * graph. On 1D graphs the same box is relabelled to make bisectors.
   */
  private void adjustQuadCheckbox() {
    if (graphSpec == null) {
      return;
    }
    boolean haveQuads = fGraphPanel.getGraphEditor().getFigLayer().containsQuads();
    quadCheck.setEnabled(!haveQuads && !graphSpec.isPivot());
    if (graphSpec.is1D()) {
      quadCheck.setText(makeBisectors);
    }
  }

  private void adjustIsotypeControlCheckbox() {
    isotypeCheck.setEnabled(graphSpec != null);
  }

  FJLabel makeLabel(DictKey key, Dimension size) {
    FJLabel lab1 = new FJLabel(key, size);
    lab1.setForeground(labelColor);
    return lab1;
  }

  public FJPanel initComponents(Dimension labelSize) {
    FJPanel gateEntryDlogPanel = new FJPanel();
    gateEntryDlogPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    setName(title.lookup());
    FJTextPane comp = new FJTextPane();
    comp.setEditable(false);
    comp.setContentType("text/html");
    comp.setText(enterLimits.lookup());
    comp.setBackground(getBackground());
    comp.setOpaque(false);

    HBox row = new HBox(true, true,
      Box.createRigidArea(new Dimension(20, 60)),
      comp);

    FJLabel lab1 = makeLabel(StringDefs.Parameter, labelSize);
    lab1.setToolTipText(null);
    fLowerLabel = makeLabel(lower, BoxConstants.LINE80);
    fLowerLabel.setToolTipText(null);
    fUpperLabel = makeLabel(upper, BoxConstants.LINE100);
    fUpperLabel.setToolTipText(null);
    FJLabel lab2 = makeLabel(unitsLabel, BoxConstants.LINE100);
    lab2.setToolTipText(null);
    FJLabel lab3 = makeLabel(rangeLabel, BoxConstants.LINE100);
    lab3.setToolTipText(null);
    HBox labelBox = new HBox(true, true,
      Box.createRigidArea(BoxConstants.LINE20),
      lab1,
      fLowerLabel,
      fUpperLabel,
      fUpperLabel,
      lab2,
      Box.createHorizontalGlue(),
      lab3);


    xaxisLabel = new FJLabel(GraphSpec.XAxis, labelSize);
    yaxisLabel = new FJLabel(GraphSpec.YAxis, labelSize);

    xlimitPanel = new LimitPanel(true);
    ylimitPanel = new LimitPanel(false);

    HBox xbox = new HBox(true, true,
      Box.createRigidArea(BoxConstants.LINE20),
      xaxisLabel,
      xlimitPanel);

    HBox ybox = new HBox(true, true,
      Box.createRigidArea(BoxConstants.LINE20),
      yaxisLabel,
      ylimitPanel);

    // Seeded from the static defaults; setLimits, run from setNode, later overwrites these with
    // the axis range.
    xlimitPanel.highTF.setDouble(xGateMax);
    xlimitPanel.lowTF.setDouble(xGateMin);
    ylimitPanel.highTF.setDouble(yGateMax);
    ylimitPanel.lowTF.setDouble(yGateMin);

    quadCheck = new FJCheckBox(makeQuads);
    quadCheck.setEnabled(false);
    quadCheck.setOpaque(false);
    quadCheck.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        quadCheckChanged();
      }
    });
    HBox checkBox = new HBox(true, true, quadCheck);

    isotypeCheck = new FJCheckBox(controlGate);
    isotypeCheck.setEnabled(true);
    isotypeCheck.setOpaque(false);
    isotypeCheck.setSelected(false);
    isotypeCheck.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        isotypeCheckChanged();
      }

      // Control gating works in percentiles, so selecting the box switches both axes' unit combos
      // to PERCENTILE. Each combo's action listener then reloads that axis's limits.
      private void isotypeCheckChanged() {
        if (isotypeCheck.isSelected()) {
          if (ylimitPanel.unitCB.getSelectedItem() != GateType.PERCENTILE) {
            ylimitPanel.unitCB.setSelectedItem(GateType.PERCENTILE);
          }
          if (xlimitPanel.unitCB.getSelectedItem() != GateType.PERCENTILE) {
            xlimitPanel.unitCB.setSelectedItem(GateType.PERCENTILE);
          }
        }
      }
    });
    HBox iCheckBox = new HBox(true, true, isotypeCheck);

    helpButton = GuiFactory.makeButton(StringDefs.HelpItem, this);
    // The macOS help-button style clears the text, so the action command is set to the help item
    // string explicitly.
    if (HomeEnv.isMac()) {
      helpButton.putClientProperty("JButton.buttonType", "help");
      helpButton.setText("");
      helpButton.setActionCommand(StringDefs.HelpItem.toString());
    }

    closeButton = GuiFactory.makeButton(StringDefs.Close, this);
    createButton = GuiFactory.makeButton(StringDefs.Create, this);

    // Brings the initial field visibility into line with the unchecked box; it must come after the
    // limit panels and labels are built above.
    quadCheckChanged();

    FJButton[] leftButtons = {helpButton};
    FJButton[] rightButtons = {closeButton, createButton};
    DialogFooter footerPanel = new DialogFooter(leftButtons, rightButtons, true, createButton, false);

    VBox vbox = new VBox(true, false,
      Box.createRigidArea(BoxConstants.SPACE10),
      row,
      labelBox,
      xbox,
      ybox,
      checkBox,
      iCheckBox,
      Box.createVerticalGlue(),
      footerPanel);
    gateEntryDlogPanel.add(vbox);

    return gateEntryDlogPanel;
  }

  /**
   * In quadrant mode each axis takes one value, the center point. The upper fields and label are
   * hidden and the lower label reads as center point, and createGate then uses the low values as
   * the crossing point.
   */
  public void quadCheckChanged() {
    boolean enabled = !quadCheck.isSelected();
    isotypeCheck.setEnabled(enabled);
    xlimitPanel.showMax(enabled);
    ylimitPanel.showMax(enabled);
    fUpperLabel.setVisible(enabled);
    fLowerLabel.setText((!enabled) ? centerPoint : lower);
    adjustIsotypeControlCheckbox();
  }

  /**
   * ActionListener interface method.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source == closeButton) {
      dispose();
    } else if (source == helpButton) {
      Help.help("http://docs.example/d2/graphs-and-gating/advanced-gates/gw-gatemanual/");
    } else if (source == createButton) {
      // Re-checking the quadrant box afterwards disables it once quadrants exist on the figure
      // layer.
      if (validDefs()) {
        createGate();
        adjustQuadCheckbox();
      }
    }
  }

  /**
   * Builds a default name from the axis names plus the localised subset word: X "CD4" and Y "CD8"
   * give "CD4, CD8 " followed by that word. The name is made unique among the population's
   * children, then the user may edit it. The result can be null, and createGate treats null as
   * cancelled.
   */
  private String getGateName(String xparmName, String yparmName) {
    String nm = "";
    String suffix = "";
    String pct = "%";
    if (GateType.PERCENTILE != xGateType) {
      pct = "";
    }
    nm +=
      xparmName + suffix;
    if ((yparmName != null) && (yparmName.length() > 0)) {
      nm += (", " + yparmName + "");
    }
    nm += " ";

    nm += subset;

    String ggName = fPopNode.uniqueChildName(nm);

    return gateNamer(ggName);
  }

  /**
   * Shows the modal naming dialog with the suggested name and keeps its result in fGateName.
   */
  public String gateNamer(String xaxis) {
    FJFrame jframe = fGraphPanel.getController().getJFrame();
    fGateName = new GateNamerDialog(xaxis, fPopNode, false, false, Color.green,
      true, jframe).getName();
    return fGateName;
  }

  private boolean validDefs() {
    return true;
  }

  /**
   * Reads both panels and asks for a name unless quadrants are being placed. It converts the
   * values from the chosen unit into scale values, then builds the gate and attaches it. Pivot
   * graphs resolve axes through derived observations, other graphs through sample parameters.
   */
  private void createGate() {
    String xparmName = graphSpec.getXAxisName(), yparmName = graphSpec.getYAxisName();
    String gateName = null;
    double ytop = 0, ybot = 0, xleft = 0, xright = 0;
    boolean is1D = graphSpec.is1D();

    // Stored in the static fields so getFormatter and later dialogs see the same units.
    xGateType = (GateType) xlimitPanel.unitCB.getSelectedItem();
    yGateType = (GateType) ylimitPanel.unitCB.getSelectedItem();

    Graphable xparm =
      graphSpec.isPivot() ? fSample.getDerivedObservation(xparmName) : (Graphable) fSample.getParameter(xparmName),
      yparm =
        graphSpec.isPivot() ? fSample.getDerivedObservation(yparmName) : (Graphable) fSample.getParameter(yparmName);
    AbstractGraphWinController controller = fGraphPanel.getController();
    Sample sample = controller.getSample();
    Workspace workspace = controller.getWorkspace();

    // do a limit check of input values, adjust if necessary
    try {
      // The getters clamp each field into the axis range and order the two values, so reversed
      // entries still give left <= right. On 1D graphs the y values stay 0.
      xleft = xlimitPanel.getLowValue();
      xright = xlimitPanel.getHighValue();
      if (!is1D) {
        ytop = ylimitPanel.getHighValue();
        ybot = ylimitPanel.getLowValue();
      }


      // The dialog is hidden while the naming dialog is open. A null name re-shows it and stops
      // here, while any other name closes it. Quadrant mode needs no name.
      if (!quadCheck.isSelected()) {
        setVisible(false);
        gateName = getGateName(xparmName, yparmName);
        if (gateName == null) {
          setVisible(true);
        } else {
          dispose();
        }
      }


      if ((null == gateName) && !quadCheck.isSelected()) {
        return;
      }
    } catch (Exception ex) {
      return;
    }


    // fetch the histograms used for percentile conversion
    getHistograms();

    // Percentiles are entered as 0 to 100 and passed to the transform as fractions against the
    // axis histogram, so 25 becomes 0.25 before percentileToScale. Fold changes are converted to
    // ratios.
    if (xGateType == GateType.PERCENTILE) {
      Transform t = xparm.getTransform();
      xright = t.percentileToScale(xright / 100, fXHisto);
      xleft = t.percentileToScale(xleft / 100, fXHisto);
    } else if (xGateType == GateType.FOLDCHANGE) {
      xright = FoldChangeUtil.foldChangeToRatio(xright);
      xleft = FoldChangeUtil.foldChangeToRatio(xleft);
    }

    if (!is1D && yGateType == GateType.PERCENTILE) {
      Transform t = yparm.getTransform();
      ytop = t.percentileToScale(ytop / 100, fYHisto);
      ybot = t.percentileToScale(ybot / 100, fYHisto);
    } else if (!is1D && yGateType == GateType.FOLDCHANGE) {
      ytop = FoldChangeUtil.foldChangeToRatio(ytop);
      ybot = FoldChangeUtil.foldChangeToRatio(ybot);
    }

    CoordinateTransformer ct = fGraphPanel.getController().getCoordinateTransformer();
    // The center point is (xleft, ybot), the lower values, because only those fields show in
    // quadrant mode. It is converted to frame pixels and truncated to int. On 1D graphs ybot stays
    // 0.
    if (quadCheck.isSelected()) {
      // pass the center point in frame coordinates
      GraphEditor graph = fGraphPanel.getGraphEditor();
      double xf = ct.scaleToFrameX(xleft);
      double yf = ct.scaleToFrameY(ybot);
      graph.makeQuads(new Point((int) xf, (int) yf), null);
      graph.repaint();
      return;
    }

    Gate gate;

    if (!is1D) {
      RectGate rgate;
      if (graphSpec.isPivot()) {
        rgate = new PivotRectGate(controller.getPopNode(), xparmName, yparmName);
      } else {
        rgate = new RectGate(controller.getPopNode(), xparmName, yparmName);
      }
      rgate.setYMax(ytop);
      rgate.setYMin(ybot);
      rgate.setXMin(xleft);
      rgate.setXMax(xright);
      // The gate keeps the percent values as typed alongside the converted scale bounds.
      if (xGateType == GateType.PERCENTILE) {
        rgate.setMinPercentX(xlimitPanel.getLowValue());
        rgate.setMaxPercentX(xlimitPanel.getHighValue());
      }
      if (yGateType == GateType.PERCENTILE) {
        rgate.setMinPercentY(ylimitPanel.getLowValue());
        rgate.setMaxPercentY(ylimitPanel.getHighValue());
      }
      gate = rgate;
      rgate.setPercentGate(xGateType == GateType.PERCENTILE, yGateType == GateType.PERCENTILE);
    } else {
      RangeGate rgate;
      if (graphSpec.isPivot()) {
        rgate = new PivotRangeGate(controller.getPopNode(), xparmName);
      } else {
        rgate = new RangeGate(controller.getPopNode(), xparmName);
      }
      rgate.setMin(xleft);
      rgate.setMax(xright);
      // Each new range gate is drawn at a different height, so gates that overlap stay distinct.
      rgate.setYLevelRatio(getNextYLevelRatio());
      gate = rgate;
      if (xGateType == GateType.PERCENTILE) {
        rgate.setMinPercent(xlimitPanel.getLowValue());
        rgate.setMaxPercent(xlimitPanel.getHighValue());
      }
    }

    gate.setPercentGate(xGateType == GateType.PERCENTILE, yGateType == GateType.PERCENTILE);
    gate.setIsotypeControl(isotypeCheck.isSelected());

    Color color = fGraphPanel.getGraphEditor().newGateColor();

    // Whether new gates are tinted comes from the workspace gate preference; the colour comes from
    // the graph editor.
    boolean tintNewGates = (Boolean) (fGraphPanel.getWorkspace().getPrefs())
      .get((BaseDescriptor) FJPrefsFJML.Gates.tintNewGates);
    gate.setTinted(tintNewGates);
    gate.setTint(color);
    GraphSpec gspec = graphSpec.clone(sample);
    // On a pivot graph the gate defines a gene set instead of a population. The name must not
    // match an existing parameter set, and a null result from GeneSetUtil adds nothing.
    if (graphSpec.isPivot()) {
      if (workspace.getParameterSetMgr().getAllParameterSetNames().contains(gateName)) {
        SDialogs.notify("Cannot create Gene Set.\n" + "There is already a Gene Set with the name " + gateName);
      } else {
        ParameterSetInterface parameterSet =
          GeneSetUtil.createGeneSetFromGate(gate, graphSpec, ct, controller.getPopNode(), gateName, getSample());
        if (parameterSet != null) {
          workspace.getParameterSetMgr().addParameterSet(parameterSet); // add to workspace
          workspace.parameterSetChanged(parameterSet); // set of selected gene sets changed
          workspace.getParameterView().inval(); // causes parameter panel to be repainted
        }
      }
    } else {
      // Otherwise the gate becomes a child population of the controller's node, built with a copy
      // of the graph spec. The new node is then updated, the figure list rebuilt and the new
      // figure selected by name, and the sample tree rebuilt.
      PopNode pop = new PopNode(gateName, gate, gspec, workspace, sample);
      workspace.getNodeMgr().addNewChildNode(pop, controller.getPopNode());

      pop.update();
      controller.makeForegroundFigList();
      controller.selectFig(gateName);
      workspace.getView().getSTreeMgr().rebuildSampleTree();
    }

  }

  /**
   * Lowers the ratio by 0.1 before returning it and wraps back to 0.8 once it falls below 0.1. The
   * first call gives about 0.7, the next about 0.6, and so on.
   */
  private double getNextYLevelRatio() {
    nextYLevelRatio -= 0.1;
    if (nextYLevelRatio < 0.1) {
      nextYLevelRatio = 0.8;
    }
    return nextYLevelRatio;
  }

  public void activateDialogPanel(JDialog dlog) {

  }

  /**
   * Unit a limit is entered in; the first string is a dictionary key, the second the text shown in
   * the combo box.
   */
  public enum GateType implements TextPresentable {
    INTENSITY("dlog.mangate.intensity", "intensity"),
    PERCENTILE("dlog.mangate.percentile", "percentile"),
    FOLDCHANGE("dlog.mangate.foldchange", "fold change");

    private final String type;
    private final String displayName;

    GateType(String type, String displayName) {
      this.type = type;
      this.displayName = displayName;
    }

    /**
     * Accepts either the raw key or its localised lookup.
     */
    boolean match(String other) {
      return type.equals(other) || Intl.lookup(type).equals(other);
    }

    @Override
    public String getPresentationString() {
      return displayName;
    }
  }

  /**
   * One row for one axis, with low and high fields and a unit combo. range holds the bounds for
   * the current unit and stays 0 to 0 until setLimits runs, so any earlier validation pins every
   * value to 0.
   */
  class LimitPanel extends FJPanel implements FocusListener {
    private Range range = new Range(0, 0);
    private boolean fX;
    private FJComboBox unitCB;
    private RangedDoubleTextField lowTF;
    private RangedDoubleTextField highTF;
    private FJLabel rangeLabel;
    private String axisName;

    public LimitPanel(boolean fX) {
      ActionListener dolimits = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          validateRangeFields();
        }
      };
      this.fX = fX;

      IntlFormatter formatter = new IntlFormatter(false, 0, 3, false);
      lowTF = new RangedDoubleTextField(Double.MIN_VALUE, Double.MAX_VALUE, formatter);
      lowTF.addActionListener(dolimits);
      lowTF.addFocusListener(this);

      highTF = new RangedDoubleTextField(Double.MIN_VALUE, Double.MAX_VALUE, formatter);
      highTF.addActionListener(dolimits);
      highTF.addFocusListener(this);
      unitCB = new FJComboBox();
      // Changing the unit reloads the range and resets both fields to its full extent.
      unitCB.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          setLimits();
        }
      });
      // Replaced with the real bounds by setLimits.
      rangeLabel = new FJLabel("0 - 511");
      rangeLabel.setFont(FontManager.getRelativeFont(-1, Font.PLAIN));
      HBox hb = new HBox(true, true, lowTF, highTF, unitCB, rangeLabel);
      add(hb);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
      validateRangeFields();
    }

    /**
     * Pins each field into range: with range 0 to 100, a high of 150 becomes 100 and a low of -5
     * becomes 0.
     */
    public void validateRangeFields() {
      double high = (highTF).getDouble();
      double low = (lowTF).getDouble();
      if (!range.encloses(high)) {
        (highTF).setDouble(range.pin(high));
      }
      if (!range.encloses(low)) {
        (lowTF).setDouble(range.pin(low));
      }
    }

    /**
     * Clamps first, then takes the larger field. Entering 80 as low and 20 as high still yields 80
     * here and 20 from getLowValue.
     */
    public double getHighValue() {
      validateRangeFields();
      return Math.max((lowTF).getDouble(), (highTF).getDouble());
    }

    public double getLowValue() {
      validateRangeFields();
      return Math.min((lowTF).getDouble(), (highTF).getDouble());
    }

    public void showMax(boolean flag) {
      highTF.setVisible(flag);
    }

    public void showMin(boolean flag) {
      lowTF.setVisible(flag);
    }

    /**
     * Applies the flag to each child control.
     */
    @Override
    public void setEnabled(boolean flag) {
      lowTF.setEnabled(flag);
      highTF.setEnabled(flag);
      unitCB.setEnabled(flag);
      rangeLabel.setEnabled(flag);
    }

    void setAxisName(String name) {
      axisName = name;
    }

    /**
     * Loads the axis's bounds for the chosen unit into the fields, the verifiers and the range
     * label. With no sample it does nothing. If the axis cannot be resolved, the panel and the
     * quadrant box are disabled.
     */
    void setLimits() {
      Sample sample = getSample();
      if (sample == null) {
        return;
      }

      Graphable graphable =
        graphSpec.isPivot() ? (Graphable) sample.getDerivedObservation(axisName) : (Graphable) sample.getParameter(axisName);
      Range limits = null;
      if (graphable == null) {
        setEnabled(false);
        quadCheck.setEnabled(false);
      } else {
        // The combo is filled only once. Fold-change observations offer fold change or intensity,
        // all other axes intensity or percentile, and the first entry is selected.
        if (unitCB.getItemCount() == 0) { // set initial combo box values
          if (graphable.isObservation() && ((DerivedObservation) graphable).isFoldChange()) {
            unitCB.addItem(GateType.FOLDCHANGE);
            unitCB.addItem(GateType.INTENSITY);
          } else {
            unitCB.addItem(GateType.INTENSITY);
            unitCB.addItem(GateType.PERCENTILE);
          }
          unitCB.setSelectedIndex(0);
        }

        // Copies the selection into the shared static unit, which getFormatter reads when
        // formatting the range label below.
        GateType sel = (GateType) unitCB.getSelectedItem();
        if (fX) {
          xGateType = sel;
        } else {
          yGateType = sel;
        }

        // Percentiles always span 0 to 100. Intensity uses the graphable's min and max, and fold
        // change converts those ratios to fold changes.
        if (sel == GateType.PERCENTILE) {
          limits = new Range(0.0, 100.0);
        } else if (sel == GateType.INTENSITY) {
          limits = new Range(graphable.getMin(), graphable.getMax());
        } else {
          limits = new Range(FoldChangeUtil.ratioToFoldChange(graphable.getMin()),
            FoldChangeUtil.ratioToFoldChange(graphable.getMax()));
        }

        range = limits;
        lowTF.setDouble(limits.getMin());
        highTF.setDouble(limits.getMax());
        lowTF.getRangedDoubleVerifier().setRange(limits);
        highTF.getRangedDoubleVerifier().setRange(limits);

        IntlFormatter formatter = getFormatter(fX);
        String low = formatter.formattedDouble(limits.getMin());
        String high = formatter.formattedDouble(limits.getMax());
        rangeLabel.setText("(" + low + " - " + high + ")");
      }
    }
  }

  /**
   * Both histogram queries deliver into fXHisto through this pair of methods; see getHistograms.
   */
  @Override
  public Histogram getHistogram() {
    return fXHisto;
  }

  @Override
  public void setHistogram(Histogram h) {
    fXHisto = h;
  }

  public void setDisplayFlag(boolean f) {
  }

  /**
   * Writes the same field that gateNamer sets.
   */
  public void setGateName(String name) {
    fGateName = name;
  }
}
