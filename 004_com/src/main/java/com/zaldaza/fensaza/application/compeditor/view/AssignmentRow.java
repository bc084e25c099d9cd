/*
 * Builds one row of the compensation assignment editor for a single parameter entry: a
 * colour-badged parameter label plus buttons for the control sample, the negative population and
 * the positive gate. Pressing a button builds a popup menu from the workspace, the control group
 * and the other entries. Choosing an item is routed through actionPerformed, which writes the
 * choice back into the ParameterEntry. updateDisplay and updateStatusDisplay then read the entry
 * back to refresh the texts, tooltips and status colour. The sample stored on the sample button is
 * shared state: the positive popup takes its population paths from it.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.SampleUsageEvaluation;
import com.zaldaza.fensaza.application.compeditor.model.StateEvaluation;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.icons.IndicatorIcon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class AssignmentRow extends Box implements ActionListener, MouseListener, StringDefs
{
  private static DictKey TRUEZERO = new DictKey("plat.comp.assignment.row.truezero");
  private static DictKey EMPTY = new DictKey("plat.comp.assignment.row.empty");
  private static DictKey CLEAR = new DictKey("plat.comp.assignment.row.clear");
  private static DictKey REMOVEUNUSED = new DictKey("plat.comp.assignment.row.remove.unused");
  private static DictKey REMOVE = new DictKey("plat.comp.assignment.row.remove");
  public static DictKey RESTOREALL = new DictKey("plat.comp.assignment.row.restoreall");
  private static DictKey RESET = new DictKey("plat.comp.assignment.row.reset");
  public static DictKey CHOOSEPARAMS = new DictKey("plat.comp.params.choose");


  private static final long serialVersionUID = 1L;
  protected static final int sLabelHeight = 22;
  protected static final int sSampleLabelWidth = 250;
  protected static final int sNegKeywordLabelWidth = 240;
  protected static final int sPosKeywordLabelWidth = 150;
  protected static final int sParamColorBadgeSize = 12;
  public static final int sPopPopupWidth = 150;


  /**
   * Source of the workspace, compensation node, perspective and entry list; every popup and
   * handler reaches the model through it.
   */
  protected final CompController fCompController;

  protected FJLabel fParameterLabel;
  protected FJLabel fStainLabel;
  protected FJLabel fKeyLabel;
  protected FJLabel fValLabel;

  /**
   * Holds the compensated output name; it is disabled for the AutoFluorescence parameter, and
   * updateDisplay refills it from the entry.
   */
  protected JTextField fEditNameTextField;
  protected FJButton fSampleButton;
  protected FJButton fNegPopulationButton;
  protected FJButton fPosGatePathButton;

  public static final String gNoSample  = " ";
  public static final String gNoPath = " ";

  static Font sampleFont = FontUtil.Serif12;
  static Font posFont = FontUtil.Serif10;
  static Font negFont = FontUtil.Serif10;

  private ParameterEntry fParameterEntry;

  FJLabel fPosRangeLabel;
  FJLabel fPosMedianLabel;
  FJLabel fPosCVLabel;

  FJLabel fNegRangeLabel;
  FJLabel fNegMedianLabel;
  FJLabel fNegCVLabel;

  FJLabel fSILabel;

  /**
   * Preferred sizes for the optional statistics labels: d1 is the gap between the negative block,
   * the positive block and the separation index, d3 the range labels and d2 the median, CV and
   * index labels.
   */
  public static Dimension d1 = new Dimension(30, 12);
  public static Dimension d2 = new Dimension(40, 12);
  public static Dimension d3 = new Dimension(120, 12);
  String fDefaultCompName = "";

  private final static Insets gZeroInsets = new Insets(0, 0, 0, 0);

  /**
   * Labels already put in the popup being built; makeItem(String, ...) checks it to drop repeated
   * entries, and each popup method clears it first.
   */
  List<String> strs = new ArrayList<String>();
  private boolean fSpectral = true;

  private static String SAMPLE = "sample";
  private static String NEGGATE = "negGate";
  private static String POSGATE = "posGate";
  /**
   * Separator between a sample name and a population path in menu labels.
   */
  private static String DELIM = " :: ";

  /**
   * Adds the parameter label, sample button, negative button and positive button to this box in
   * that order. The stain label and the name field are created but not added here; they are
   * exposed through getRowComponents.
   */
  protected AssignmentRow(CompController compController, AssignmentPanel compDisplay, ParameterEntry parameterEntry, int index)
  {
    super(BoxLayout.X_AXIS);
    fCompController = compController;
    fParameterEntry = parameterEntry;
    setAlignmentX(Component.LEFT_ALIGNMENT);

    fParameterLabel = makeAssignmentLabel(compDisplay, "");
    SwingUtil.setMaximumWidth(fParameterLabel.getWidth(), fParameterLabel);
    add(fParameterLabel);

    fStainLabel = makeAssignmentLabel(compDisplay, "");
    fStainLabel.setFont(FontUtil.withStyle(fStainLabel.getFont(), Font.ITALIC));
    Border border = BorderFactory.createEmptyBorder(0, 10, 0, 20);
    fStainLabel.setBorder(border);

    String paramName = fParameterEntry.getParameterName();
    // The AutoFluorescence parameter keeps its plain name and gets no negative popup, because that
    // button is a bare FJButton with no listeners.
    boolean isAF = paramName.equals("AutoFluorescence");

    fDefaultCompName = isAF ? fParameterEntry.getParameterName() : "Comp-" + fParameterEntry.getParameterName();
    fEditNameTextField = new JTextField(fDefaultCompName);
    fEditNameTextField.setToolTipText(fDefaultCompName);

    fPosGatePathButton = makePopupButton("positive", sPosKeywordLabelWidth, posFont, index);
    fSampleButton = makePopupButton(SAMPLE, sSampleLabelWidth, sampleFont, index);

    add(fSampleButton);

    fNegPopulationButton = isAF ? new FJButton() : makePopupButton("negative", sNegKeywordLabelWidth, negFont, index);

    add(fNegPopulationButton);
    if (isAF)
    {
      fNegPopulationButton.setEnabled(false);
      fEditNameTextField.setEnabled(false);
    } else
    {
      // One validator acts as focus, mouse and key listener so that edits to the name reach this
      // row's entry.
      TextFieldValidator validator = new TextFieldValidator(fParameterEntry);
      fEditNameTextField.addFocusListener(validator);
      fEditNameTextField.addMouseListener(validator);
      fEditNameTextField.addKeyListener(validator);

    }

    add(fPosGatePathButton);
    // Endow these components with drag-drop targets
    new DropTarget(fNegPopulationButton, compDisplay);
    new DropTarget(fPosGatePathButton, compDisplay);
    new DropTarget(fSampleButton, compDisplay);

    // The statistics labels are built only when this is true. Otherwise the label fields stay
    // null, which is why updateDisplay checks each one before writing to it.
    boolean showIt = false;

    if (showIt)
    {
      fNegRangeLabel = new FJLabel();
      GuiFactory.setSizes(fNegRangeLabel, d3); 
      fNegRangeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      fNegMedianLabel = new FJLabel();
      GuiFactory.setSizes(fNegMedianLabel, d2); 
      fNegMedianLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      fNegCVLabel = new FJLabel();
      GuiFactory.setSizes(fNegCVLabel, d2); 
      fNegCVLabel.setHorizontalAlignment(SwingConstants.RIGHT);

      fPosRangeLabel = new FJLabel();
      GuiFactory.setSizes(fPosRangeLabel, d3); 
      fPosRangeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      fPosMedianLabel = new FJLabel();
      GuiFactory.setSizes(fPosMedianLabel, d2); 
      fPosMedianLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      fPosCVLabel = new FJLabel();
      GuiFactory.setSizes(fPosCVLabel, d2); 
      fPosCVLabel.setHorizontalAlignment(SwingConstants.RIGHT);

      fSILabel = new FJLabel();
      GuiFactory.setSizes(fSILabel, d2); 
      fSILabel.setHorizontalAlignment(SwingConstants.RIGHT);

      add(new HBox(fNegRangeLabel, fNegMedianLabel, fNegCVLabel, Box.createRigidArea(d1), fPosRangeLabel, fPosMedianLabel, fPosCVLabel,
          Box.createRigidArea(d1), fSILabel));
    }
  }

  /**
   * Shows the entry's status colour as a small indicator badge, sParamColorBadgeSize pixels
   * across, on the parameter label.
   */
  protected void setParameterColor(Color color)
  {
    IndicatorIcon indicatorIcon = new IndicatorIcon(color);
    indicatorIcon.setSize(sParamColorBadgeSize);
    fParameterLabel.setIcon(indicatorIcon);
  }

  public FJLabel getParameterLabel()
  {
    return fParameterLabel;
  }

  public FJLabel getStainLabel()
  {
    return fStainLabel;
  }

  public String getEditedCompName()
  {
    return fEditNameTextField.getText();
  }

  public JTextField getEdittedTextField()
  {
    return fEditNameTextField;
  }

  public FJButton getSampleButton()
  {
    return fSampleButton;
  }

  public FJButton getNegPopulationButton()
  {
    return fNegPopulationButton;
  }

  public FJButton getPosPopulationButton()
  {
    return fPosGatePathButton;
  }

  /**
   * Returns the row's six components in display order, including the stain label and name field
   * that the constructor does not add to this box.
   */
  public Component[] getRowComponents()
  {
    Component[] comps = { getParameterLabel(), getStainLabel(), getSampleButton(), getEditCompNameTextField(), getNegPopulationButton(),
        getPosPopulationButton() };

    return comps;
  }

  private JTextField getEditCompNameTextField()
  {
    return fEditNameTextField;
  }

  public String getParameterName()
  {
    return fParameterEntry.getParameterName();
  }

  /**
   * Labels get a hand cursor and this row as mouse listener, so that pressing them focuses the
   * parameter display (see mousePressed).
   */
  protected FJLabel makeAssignmentLabel(AssignmentPanel compDisplay, String name)
  {
    FJLabel fieldLabel = (compDisplay).makeLabelField(name, true);
    fieldLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    fieldLabel.addMouseListener(this);
    return fieldLabel;
  }

  /**
   * The button's name and row index are stored on it. Popups open from mousePressed, and the
   * button's height is fixed at its preferred height so the rows line up.
   */
  protected FJButton makePopupButton(String name, int width, Font font, int index)
  {
    FJButton button = new FJButton();

    button.setFocusPainted(false);
    button.setName(name);
    button.setIndex(index);
    button.setOpaque(true);
    button.addMouseListener(this);
    button.setHorizontalAlignment(SwingConstants.LEADING);
    button.setFont(font);
    button.addActionListener(this);
    button.setHighlightBorder(Borders.blue);
    SwingUtil.setHeight(button.getPreferredSize().height, button);
    return button;
  }

  /**
   * Items for fixed commands carry their DictKey as data, which lets handleSamplePopup identify
   * them by identity with the static keys. These items bypass the duplicate check and are never
   * null.
   */
  private FJMenuItem makeItem(DictKey key, String command)
  {
    FJMenuItem item = new FJMenuItem(key);
    item.setMargin(gZeroInsets);
    item.setHorizontalAlignment(SwingConstants.LEFT);
    item.setName(key.lookup());
    item.addActionListener(this);
    item.setEnabled(true);
    item.setActionCommand(command);
    item.setData(key);
    return item;
  }

  private void clearStrs()
  {
    strs.clear();
  }

  /**
   * Linear scan with equals; the lists are as long as one popup's items.
   */
  boolean inStrs(String match)
  {
    for (String line : strs)
    {
      if (line.equals(match))
      {
        return true;
      }
    }
    return false;
  }

  // Build the item label from the node path, optionally prefixed with the sample name
  private FJMenuItem makeItem(NodeReference ref, boolean prependSampleName, String command)
  {
    String pPath = ref.getPath();
    if (prependSampleName)
    {
      pPath = StringUtil.ensureSeparator(DELIM, ref.getSample().getName(), pPath);
    }
    FJMenuItem item = makeItem(pPath, ref, command);
    return item;
  }

  // make the item with a specific string
  private FJMenuItem makeItem(String pPath, Object data, String command)
  {
    // remove duplicates

    if (inStrs(pPath))
    {
      return null;
    }

    strs.add(pPath);
    FJMenuItem item = new FJMenuItem(pPath);
    item.setMargin(gZeroInsets);
    item.setData(data);
    item.setHorizontalAlignment(SwingConstants.LEFT);
    item.setName(pPath);
    item.addActionListener(this);
    item.setEnabled(true);
    item.setActionCommand(command);
    return item;
  }

  //* Negative was pressed. Pop up a menu with choices for negative.
  private void popupNegatives()
  {
    // Needs a clean duplicate list, or labels from the previous popup would be skipped.
    clearStrs();

    Workspace workspace = getController().getWorkspace();

    FJPopupMenu popup = new FJPopupMenu();
    // Items come in three sections, split by separators: control group samples, population paths
    // of the assigned sample, then negatives already assigned to other parameters.
    List<String> negativePaths = new ArrayList<String>();
    String controlName = fCompController.getCompensationNode().getControlGroupName();
    Group compCtrlGrp = fCompController.getWorkspace().getGroupMgr().findGroup(controlName);
    // An empty list stands in when no control group name matches, so the first section is simply
    // left out.
    SampleList smpls = new SampleList();

    // If control name found, extract all samples
    if (compCtrlGrp != null)
    {
      smpls = compCtrlGrp.getSampleList();
    }

    // Add samples from control group to the list
    for (Sample smp : smpls)
    {
      SampleNode sn = smp.getSampleNode();
      NodeReference ref = null;

      // Prefer the cleanup population of the sample node, falling back to the sample node itself
      PopNode transformPop = getEntry().findCleanupPop(sn);
      if (transformPop == null)
      {
        transformPop = sn;
      }

      ref = new NodeReference(transformPop); // Start with pop node of control sample

      // The label is the sample name joined to the population path with DELIM, so matching paths
      // from different samples stay distinct.
      FJMenuItem item = makeItem(ref, true, NEGGATE);

      if (item != null)
      {
        popup.add(item);
      }
    }

    // put negative paths from assigned parameter second
    Sample smp = fParameterEntry.getSample();
    if (smp != null)
    {
      negativePaths.clear();
      // Fills the list with every population path under the assigned sample; labels are plain
      // paths without a sample prefix.
      smp.getSampleNode().collectAllPopulationPaths(negativePaths);
      if (negativePaths.size() > 0)
      {
        popup.add(new JSeparator());

        for (String negPath : negativePaths)
        {
          FJMenuItem item = makeItem(new NodeReference(workspace, smp, negPath), false, NEGGATE);
          if (item != null)
          {
            popup.add(item);
          }
        }
      }
    }

    // lastly add things from neg gates already defined for other parms
    List<PopNode> negPops = fCompController.getAssignedNegatives();
    if (negPops.size() > 0)
    {
      popup.add(new JSeparator());
      for (PopNode pop : negPops)
      {
        if(pop == null)
        {
          continue;
        }
        // Labels show at most one parent level: "name" when the parent is missing or is the sample
        // node, else "parent/name". A population "CD3" under gate "Lymph" becomes "Lymph/CD3".
        String path;
        if (pop.getParent() == null || pop.getParent().isSampleNode())
        {
          path = pop.getName();
        }
        else
        {
          path = pop.getParent().getName() + "/" + pop.getName();
        }

        // Stick the name of the sample with nameRef so you know to which it refers
        if(pop.getSample() != null)
        {
          FJMenuItem item = makeItem(pop.getSample().getName() + DELIM + path, new NodeReference(pop), NEGGATE);
          if (item != null)
          {
            popup.add(item);
          }
        }
      }
    }

    // always add zero
    popup.add(new JSeparator());
    // The true-zero and empty items are added even when every other section is empty.
    popup.add(makeItem(TRUEZERO, "zeroNeg"));
    popup.add(makeItem(EMPTY, "emptyNeg"));

    popup.show(fNegPopulationButton, 0, fNegPopulationButton.getHeight());
  }

  /**
   * Called from actionPerformed for "negGate" items, where ref is the menu item's NodeReference; a
   * non-null reference becomes the entry's negative population.
   */
  private void handleNegativePopup(ActionEvent e, NodeReference ref)
  {
    String command = e.getActionCommand();

    if ("emptyNeg".equals(command))
    {
      fParameterEntry.setNegPopulation(null, true);
    }

    if (ref != null)
    {
      PopNode node = ref.getPopNode();

      fParameterEntry.setNegPopulation(node, true);
    }
  }

  /**
   * Lists the available control samples, then fixed commands. All of them use the SAMPLE action
   * command and are told apart by their data in handleSamplePopup.
   */
  private void popupSamples()
  {
    clearStrs();

    List<Sample> controlSamples = fCompController.getAvailableControlSamples();

    FJPopupMenu popup = new FJPopupMenu();

    for (Sample sample : controlSamples)
    {
      FJMenuItem item = makeItem(sample.getName(), sample, SAMPLE);
      if (item != null)
      {
        popup.add(item);
      }
    }

    // The separator appears only when there are samples above it.
    if (controlSamples.size() > 0)
    {
      popup.add(new JSeparator());
    }

    popup.add(makeItem(CLEAR, SAMPLE));
    popup.add(makeItem(REMOVE, SAMPLE));

    // offer removal of unassigned entries only when some exist
    ParameterEntryList pels = fCompController.getParameterEntries();
    boolean unassignedExist = pels != null && pels.getUnassignedCount() > 0;
    if (unassignedExist)
    {
      popup.add(makeItem(REMOVEUNUSED, SAMPLE));
    }

    popup.add(makeItem(CHOOSEPARAMS, SAMPLE));
    popup.add(makeItem(RESTOREALL, SAMPLE));
    popup.add(makeItem(RESET, SAMPLE));

    popup.show(fSampleButton, 0, fSampleButton.getHeight());
  }

  private void handleSamplePopup(ActionEvent e)
  {
    // The data is either one of the static DictKeys, compared by identity because makeItem stored
    // that exact instance, or a Sample.
    Object data = ((FJMenuItem) e.getSource()).getData();
    ParameterEntryList pels = getParameterEntries();

    if (pels == null)
    {
      return;
    }

    CompPerspective perspective = fCompController.getPerspective();

    // Removing entries changes the row set, so the perspective is reinstalled from the
    // compensation node and the matrix is marked dirty.
    if (data == REMOVE)
    {
      pels.removeParameter(getParameterName());
      perspective.install(getCompNode());
      fCompController.setMatrixDirty(true);
    } else if (data == REMOVEUNUSED)
    {
      pels.removeUnassignedEntries();
      perspective.install(getCompNode());
      fCompController.setMatrixDirty(true);
    } else if (data == RESTOREALL)
    {
      fCompController.restoreAll();
    } else if (data == RESET)
    {
      pels.reset(getParameterName());
    } else if (data == CLEAR)
    {
      pels.clearParm(getParameterName());
      fSampleButton.setTargetObject(null);
      return;
    } else if (data == CHOOSEPARAMS)
    {
      fCompController.chooseParameters(true);
    } else if (data instanceof Sample)
    {
      // The button keeps the chosen sample as its target, and popupPositiveGates reads it from
      // there.
      Sample sample = (Sample) data;

      fSampleButton.setTargetObject(sample);
      fParameterEntry.setSample(sample, true);
    }
  }

  //* Positive was pressed.
  private void popupPositiveGates()
  {
    clearStrs();

    // Paths come from the sample chosen on the sample button; with none chosen no menu is shown.
    Sample posSample = (Sample) fSampleButton.getTargetObject();
    if (posSample == null)
    {
      return;
    }

    Workspace workspace = posSample.getWorkspace();

    FJPopupMenu popup = new FJPopupMenu();
    String command = POSGATE;

    List<String> positivePaths = new ArrayList<String>();
    posSample.getSampleNode().collectAllPopulationPaths(positivePaths);

    // skip the currently selected positive and negative populations
    ParameterEntry pe = getParameterEntries().findParameterEntry(getParameterName());
    if (pe != null)
    {
      positivePaths.remove(pe.getPosPop());
      positivePaths.remove(pe.getNegPop());
    }

    // now make list of items.
    for (String pPath : positivePaths)
    {
      FJMenuItem item = makeItem(new NodeReference(workspace, posSample, pPath), false, command);
      if (item != null)
      {
        popup.add(item);
      }
    }

    popup.add(new JSeparator());
    // The only fixed item; it clears the positive population through the "emptyPos" command.
    popup.add(makeItem(EMPTY, "emptyPos"));

    popup.show(fPosGatePathButton, 0, fPosGatePathButton.getHeight());
  }

  private void handlePositivePopup(ActionEvent e, NodeReference ref)
  {
    if (ref != null)
    {
      PopNode node = ref.getPopNode();

      fParameterEntry.setPosPopulation(node, true);
    }
  }

  /**
   * Handles menu items only, so button action events do nothing here. The fixed commands
   * "zeroNeg", "emptyNeg" and "emptyPos" are matched first. Any other command containing "Gate"
   * ("negGate" or "posGate") carries a NodeReference, and its "neg" prefix picks the negative
   * handler.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();

    if (e.getSource() instanceof FJMenuItem)
    {
      if (SAMPLE.equals(command))
      {
        handleSamplePopup(e);
      } else if ("zeroNeg".equals(command))
      {
        fParameterEntry.setAutofluorescence(true, true);
      } else if ("emptyNeg".equals(command))
      {
        fParameterEntry.setNegPopulation(null, true);
      } else if ("emptyPos".equals(command))
      {
        fParameterEntry.setPosPopulation(null, true);
      } else if (command.contains("Gate"))
      {
        Object data = ((FJMenuItem) e.getSource()).getData();
        if (command.startsWith("neg"))
        {
          handleNegativePopup(e, (NodeReference) data);
        } else
        {
          handlePositivePopup(e, (NodeReference) data);
        }
      }
    }
  }

  /**
   * Popups open on press rather than click. Pressing the parameter or stain label asks the
   * controller to focus this parameter's display.
   */
  @Override
  public void mousePressed(MouseEvent e)
  {
    Object obj = e.getSource();

    if (obj == fSampleButton)
    {
      popupSamples();
    } else if (obj == fNegPopulationButton)
    {
      popupNegatives();
    } else if (obj == fPosGatePathButton)
    {
      popupPositiveGates();
    } else if (obj == fParameterLabel || obj == fStainLabel)
    {
      getController().focusParameterDisplay(getParameterName());
    }

  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public void mouseExited(MouseEvent e)
  {

  }

  @Override
  public void mouseClicked(MouseEvent e)
  {

  }

  @Override
  public void mouseReleased(MouseEvent e)
  {

  }

  private CompController getController()
  {
    return fCompController;
  }

  private CompensationNode getCompNode()
  {
    return getController().getCompensationNode();
  }

  private ParameterEntryList getParameterEntries()
  {
    return getCompNode().getParameterEntries();
  }

  /**
   * Refreshes the name field, status, sample, negative and positive texts from the entry, and for
   * range gates the median, robust CV and separation index. A missing statistic counts as 0.
   */
  public void updateDisplay()
  {
    ParameterEntry pe = getEntry();
    if (pe == null)
    {
      return;
    }

    // An empty edited name falls back to the default, for example "Comp-FITC" for a parameter
    // named "FITC".
    String editName = pe.getParameterEditedName().isEmpty() ? fDefaultCompName : pe.getParameterEditedName();
    fEditNameTextField.setText(editName);
    fEditNameTextField.setToolTipText(fEditNameTextField.getText());

    // Update status items including context yellow/red.
    updateStatusDisplay();

    // Update numbers underneath status.
    String parmName = pe.getParameterName();
    Statistic statMedian = new Statistic(StatKey.Median, parmName);
    Statistic statRobustCV = new Statistic(StatKey.RobustCV, parmName);

    double negMedian = 0;
    double posMedian = 0;

    double negRobust = 0;
    double posRobust = 0;

    String negRange;
    String posRange;

    // What is negative and positive
    String negText = "";
    String posText;

    SampleUsageEvaluation seval = pe.getSampleUsageEvaluation();

    Sample sample = pe.getSample();
    fSampleButton.setTargetObject(sample);

    if (seval != null)
    {
      // With no usage evaluation the sample button keeps its previous text.
      fSampleButton.setText(seval.getSampleDisplayString());
      fSampleButton.setToolTipText(seval.getSampleDisplayString());
    }

    final String sNone = "none";

    PopNode negPop = pe.getNegPopulation();
    negText = pe.getNegPopString();

    if (negPop != null)
    {
      Gate gate = negPop.getGate();
      if (gate instanceof RangeGate)
      {
        RangeGate rgate = (RangeGate) gate;
        negRange = rgate.getRange().toString();
        if (fNegRangeLabel != null)
        {
          fNegRangeLabel.setText(negRange);
        }

        StatisticNode node = negPop.findStatNode(statMedian);
        if (node != null)
        {
          negMedian = node.getValue();
        }

        if (fNegMedianLabel != null)
        {
          fNegMedianLabel.setInt((int) negMedian);
        }

        node = negPop.findStatNode(statRobustCV);
        if (node != null)
        {
          negRobust = node.getValue();
        }

        if (fNegCVLabel != null)
        {
          fNegCVLabel.setInt((int) negRobust);
        }

      }
    } else if (fParameterEntry.isAutofluorescence())
    {
      negText = "<True Zero>";
    }

    if (fNegPopulationButton != null)
    {
      fNegPopulationButton.setText(negText);
      fNegPopulationButton.setToolTipText(negText);
    }

    // What is positive
    posText = "";

    PopNode posPop = pe.getPosPopulation();
    posText = pe.getPosPopString();

    if (posPop != null)
    {
      Gate gate = posPop.getGate();
      if (gate instanceof RangeGate)
      {
        RangeGate rgate = (RangeGate) gate;
        posRange = rgate.getRange().toString();
        if (fPosRangeLabel != null)
        {
          fPosRangeLabel.setText(posRange);
        }

        StatisticNode node = posPop.findStatNode(statMedian);
        if (node != null)
        {
          posMedian = node.getValue();
        }

        if (fPosMedianLabel != null)
        {
          fPosMedianLabel.setInt((int) posMedian);
        }

        node = posPop.findStatNode(statRobustCV);
        if (node != null)
        {
          posRobust = node.getValue();
        }

        if (fPosCVLabel != null)
        {
          fPosCVLabel.setInt((int) posRobust);
        }

        // Separation index = (positive median - negative median) / negative robust CV. For medians
        // 1000 and 100 and a CV of 30 this gives 900 / 30 = 30. It stays 0 when the negative CV is
        // 0 or was never read, as with a non-range negative gate. It is stored on the entry even
        // when the label is absent.
        double separationIndex = 0;
        if (negRobust > 0)
        {
          separationIndex = (posMedian - negMedian) / negRobust;
        }

        pe.setSeparationIndex(separationIndex);
        if (fSILabel != null)
        {
          fSILabel.setInt((int) separationIndex);
        }
      }
    }

    if (fPosGatePathButton != null)
    {
      fPosGatePathButton.setText(posText);
      fPosGatePathButton.setToolTipText(posText);
    }

    adjustControls();
    return;
  }

  /**
   * Sets the parameter and stain texts from the node's stain info. It also builds an HTML tooltip
   * holding the long name, then a rule and paragraph for each evaluation that has information, and
   * sets the badge colour.
   */
  public void updateStatusDisplay()
  {
    ParameterEntry pe = getEntry();
    if (pe == null)
    {
      return;
    }

    String parm = pe.getParameterName();
    CompensationNode.ParameterStainInfo pinfo = fCompController.getCompensationNode().getStainInfo(parm);
    String longName = pinfo.getLongName(); // Name, channel stain and tooltip
    fParameterLabel.setText(pinfo.getName());
    fStainLabel.setText(pinfo.getStainsStr());
    fStainLabel.setToolTipText(longName);

    // apply errors and warnings as a toolTip
    SampleUsageEvaluation evals = getEntry().getSampleUsageEvaluation();
    StateEvaluation pols = getEntry().getPopEvaluation();

    StringBuilder sb = new StringBuilder();
    sb.append(longName);

    if (evals != null && evals.hasInfo())
    {
      sb.append(FJHTML.hr()).append(FJHTML.para(FJHTML.fixNewlines(evals.getErrorReport())));
    }
    if (pols != null && pols.hasInfo())
    {
      sb.append(FJHTML.hr()).append(FJHTML.para(FJHTML.fixNewlines(pols.getErrorReport())));
    }

    String html = FJHTML.html(sb.toString());
    fParameterLabel.setToolTipText(html);

    // Pick red/yellow/green from parm entry
    setParameterColor(getEntry().getStatusColor());
  }

  public void reset()
  {
    // nothing to do
  }

  public void adjustControls()
  {
    // nothing to do

  }

  private ParameterEntry getEntry()
  {
    return fParameterEntry;
  }

  /**
   * Dash thickness in pixels, shared by DashedBorder's default size and its painting.
   */
  static int THICKNESS = 2; // The thickness of the dashes

  /**
   * Only stores the flag; the getter of the same name returns it.
   */
  public void setSpectral(boolean flag)
  {
    fSpectral = flag;
  }

  public boolean setSpectral()
  {
    return fSpectral;
  }

  /**
   * Border that paints alternating dashes along all four edges in a single colour.
   */
  class DashedBorder implements Border
  {
    Color color;
    int dashWidth;
    int dashHeight;

    public DashedBorder()
    {
      this(Color.black, THICKNESS, THICKNESS);
    }

    /**
     * Dash width and height must be at least 1, otherwise an IllegalArgumentException is thrown.
     */
    public DashedBorder(Color color, int width, int height)
    {
      if (width < 1)
      {
        throw new IllegalArgumentException("Invalid width: " + width);
      }

      if (height < 1)
      {
        throw new IllegalArgumentException("Invalid height: " + height);
      }

      this.color = color;
      dashWidth = width;
      dashHeight = height;

    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
      Insets insets = getBorderInsets(c);
      g.setColor(color);

      // Dash counts use integer division, and dashes are drawn on every other slot. A width of 10
      // with 2-pixel dashes gives xMax 5, so dashes start at x, x+4 and x+8.
      int xMax = Math.round(width / dashWidth);
      int yMax = Math.round(height / dashHeight);

      for (int i = 0; i <= xMax; i += 2)
      {
        int xPos = x + dashWidth * i;
        g.fillRect(xPos, y, dashWidth, THICKNESS); // top
        g.fillRect(xPos, y + height - insets.bottom, dashWidth, THICKNESS); // bottom
      }

      for (int j = 0; j <= yMax; j += 2)
      {
        int yPos = y + dashHeight * j;
        g.fillRect(x, yPos, THICKNESS, dashHeight); // left
        g.fillRect(x + width - insets.right, yPos, THICKNESS, dashHeight); // right
      }

    }

    /**
     * The left inset reserves 18 extra pixels beside the dash thickness, which is 20 with the
     * default thickness.
     */
    public Insets getBorderInsets(Component c)
    {
      int textSize = 18;
      return new Insets(THICKNESS, THICKNESS + textSize, THICKNESS, THICKNESS);
    }

    public boolean isBorderOpaque()
    {
      return false;
    }
  }
}
