/*
 * Builds the compensation editor's Swing view: a two-row header with matrix name, color, drag and
 * action buttons and spectral/spillover options, then a vertical split of the assignment table
 * over a scrollable gates canvas, then a footer with zoom buttons and a status label. The
 * perspective is constructed with a CompController, and init() must then run to create the
 * components, add them, sync their state and register a matrix listener. adjust() is the central
 * refresh: it reads the matrix status and the selected spillover algorithm to set the status text
 * and enable actions, and most handlers here end by calling it. Spectral mode uses a
 * detector-weights map kept on the workspace; default initialization, detector selection and
 * weight optimization each read and rewrite that map in place. The perspective is also the drag
 * source that carries a copy of the matrix out to the workspace.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.compeditor.CompActionManager;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.CompensationAction;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.MatrixTransfer;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.WizardMatrix;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * This perspective defines the graphical components for the compensation editor.
 */
public class CompPerspective extends FJPerspective implements FJProgressMonitor, CompensationML {

    private static final long serialVersionUID = 8493336228336688542L;

    /**
     * Created in createActions; the Spectral check box listener enables or disables this button to
     * match the check box.
     */
    private FJAction weightsAction = null;
    private FJButton weightButton = null;

    /**
     * Opens the detector chooser; its button text switches between "All Detectors" and "Selected
     * Detectors" depending on the last confirmed choice.
     */
    private FJAction allDetectorsAction = null;
    private FJButton allDetectorsButton = null;

    /**
     * Filled once in the constructor from the matrix's full detector name list.
     */
    private List<String> fDetectors = new ArrayList<>();
    /**
     * Last confirmed detector choice, used to preselect the chooser; while it is empty the chooser
     * preselects every detector, and each confirmed non-empty choice replaces it.
     */
    private List<ParameterID> fSelectedDetectors = new ArrayList<>();

    /**
     * Mirrors the Spectral check box; reset to false whenever makeSubpanels runs and read by
     * adjust to gate the optimize-weight button.
     */
    private boolean fSpectral = false;

    /**
     * Scroll pane around the gates panel; focusParameterDisplay moves its viewport to a
     * parameter's figures.
     */
    private JScrollPane fGatesPanelScrollbar = null;
    protected JComponent fHeader;

    protected JComponent fFooter;
    private JPanel rootPanel;
    private AssignmentPanel fAssignmentPanel = null;
    private CompGatesPanel fGatesPanel;
    /**
     * Set to null in makeSubpanels; the progress-monitor callbacks at the end of the class call
     * straight into it.
     */
    FJProgressPanel fProgressPanel = null;
    /**
     * Footer text, written only through setStatusMsg.
     */
    FJLabel fFooterStatusLabel;
    private FJButton fAssignGroup;
    private FJButton fCalcSSM;
    private FJButton fOptimizeWeight;
    private FJButton fRemoveUnivNegButton;

    private FJCheckBox fSpectralCheckBox;
    private FJTextField fNameFld;
    private ColorMenuButton fColorBtn;

    /**
     * Drag handle for the matrix; drag gestures are ignored while it is disabled, so its enabled
     * state, set in adjust, also controls dragging.
     */
    private FJCommandButton fDragMe;
    private FJRadioButton fTraditionalSpilloverRadioButton;
    private FJRadioButton fRobustSpilloverRadioButton;
    /**
     * Starts as "undefined" until adjust writes the matrix status; it is only placed in the header
     * when the workspace preference showCompStatus is on, but adjust updates it either way.
     */
    FJLabel fStatus;

    /**
     * Area repainted when a drag ends; cleared afterwards.
     */
    Rectangle fLastGhostRect;
    /**
     * Static, so the cursors are shared by every instance and assigned only by the first call to
     * enableDragButton.
     */
    protected static Cursor sRejectCursor;
    protected static Cursor sAcceptCursor;
    private DragSource fDragSource;
    private LDragSourceListener fLdragSourceListener;

    /**
     * Only loads detector names and default weights; no component exists yet, so init() must be
     * called before adjust or any method that touches the widgets.
     */
    public CompPerspective(CompController controller) {
        super(controller);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        if (fDetectors.isEmpty()) {
            fDetectors.addAll(getController().getCompensationMatrix().getAllDetectorsNameList());
        }
        initializeDefaultWeights();
    }

    /**
     * Order matters: makeSubpanels creates every widget that addPanels and adjust dereference, and
     * the matrix listener is registered last so a name or color event cannot call adjust before
     * those widgets exist.
     */
    public void init() {
        makeSubpanels();
        addPanels();
        adjust();

        getController().getCompensationMatrix().getEvents().add(new MatrixHandler());
    }

    /**
     * Narrows the inherited controller to CompController, the type the constructor accepts.
     */
    public CompController getController() {
        return (CompController) super.getController();
    }

    private Workspace getWorkspace() {
        return getController().getWorkspace();
    }

    public JComponent getHeader() {
        return fHeader;
    }

    public JComponent getFooter() {
        return fFooter;
    }

    public AssignmentPanel getAssignmentPanel() {
        return fAssignmentPanel;
    }

    public CompGatesPanel getGatesPanel() {
        return fGatesPanel;
    }

    public FJProgressPanel getProgressPanel() {
        return fProgressPanel;
    }

    public FJLabel getFooterStatusLabel() {
        return fFooterStatusLabel;
    }

    public boolean isSpectral() {
        return fSpectral;
    }

    /**
     * Static so other views can reuse it; the zoom-out and zoom-in buttons both send their
     * commands to the given listener, which here is the controller, and the unbounded maximum
     * width lets the box stretch in a horizontal layout.
     */
    public static Component makeZoomBar(ActionListener actions) {

        Box box = Box.createHorizontalBox();
        FJAction action = new LEAction(LECommand.ZOOMOUT, actions);
        FJCommandButton zoomOUtBtn = new FJCommandButton(action, CommandButtonDisplayState.SMALL);

        action = new LEAction(LECommand.ZOOMIN, actions);
        FJCommandButton zoomInBtn = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
        zoomInBtn.setFlat(false);
        zoomOUtBtn.setFlat(false);

        box.add(zoomOUtBtn);
        box.add(zoomInBtn);

        SwingUtil.setMaximumWidth(Short.MAX_VALUE, box);

        return box;
    }

    /**
     * Traditional is preselected in makeSubpanels, so this is true until the user picks
     * AutoSpill/AutoSpread; calling it before makeSubpanels has run would dereference a null
     * field.
     */
    public boolean isTraditionalSpilloverSelected() {
        return fTraditionalSpilloverRadioButton.isSelected();
    }

    /**
     * Initialize all the components for the comp editor
     */
    private void makeSubpanels() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        CompController controller = getController();
        CompActionManager actionManager = controller.getActionManager();

        // Each button takes its label, enabled state and behavior from the controller's shared
        // action manager.
        fCalcSSM = new FJButton(actionManager.getCalculateSSMAction());
        fRemoveUnivNegButton = new FJButton(actionManager.getRemoveUniversalNegativeAction());
        fOptimizeWeight = new FJButton(actionManager.getOptimizeWeightAction());
        fSpectralCheckBox = new FJCheckBox(actionManager.getCalculateAction());
        fSpectralCheckBox.setText("Spectral");
        fSpectral = false;
        fSpectralCheckBox.setSelected(fSpectral);
        // The check box must already exist because createActions attaches its listener to it.
        createActions();//must be run before the header boxes are built

        fAssignGroup = new FJButton(actionManager.getApplyGroupAction());
        // UIManager defaults are global to the look and feel, so this setting affects more than
        // the group button; it is applied through the event dispatch thread.
        SwingUtil.invokeOnEDT(new Runnable() {
            @Override
            public void run() {
                UIManager.put("Button.Component_RoundRect_status", new Integer(1));
            }

        }, true);
        fAssignGroup.setText(fAssignGroup.getText() + "  \u25be");// small down-pointing triangle
        // Must run before topBox is built, because it creates fDragMe.
        enableDragButton(actionManager);
        fNameFld = new FJTextField();
        // The handler registers itself as the listener in its constructor, so no reference needs
        // to be kept.
        new NameFieldHandler(fNameFld);
        // Deferred until pending events are processed, then moves keyboard focus on from the name
        // field so it does not start with focus.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                fNameFld.transferFocus();
            }
        });
        SwingUtil.setMaximumHeight(20, fNameFld);

        FJLabel nameLabel = new FJLabel(MatrixEditorPerspective.MATRIX_NAME_PROMPT);

        fColorBtn = new ColorMenuButton(false);
        fColorBtn.addActionListener(new ColorButtonHandler());

        fStatus = new FJLabel("undefined");
        fStatus.setForeground(Color.blue);
        fStatus.setHorizontalAlignment(JLabel.RIGHT);
        SwingUtil.setWidth(fStatus, 110);

        HBox topBox = new HBox(false, false,
                fDragMe, fAssignGroup, Box.createRigidArea(BoxConstants.LINE40),
                nameLabel, fNameFld, fColorBtn, Box.createRigidArea(BoxConstants.LINE10),
                fCalcSSM, Box.createRigidArea(BoxConstants.LINE5));

        // fStatus is created and kept up to date regardless; only its placement in the header
        // depends on this preference.
        if ((getWorkspace().getPrefs().showCompStatus())) {
            topBox.add(fStatus);
        }

        // STATUSKEY comes from the CompensationML interface this class implements.
        FJLabel statusLabel = new FJLabel(STATUSKEY, false);
        statusLabel.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));

        //------------------------------------------------ add spectral panel components
        HBox bottomBow;

        // One listener serves both radio buttons, so any change of algorithm goes through
        // spilloverTypeSwitched.
        ActionListener spilloverAlgorithmHandler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                spilloverTypeSwitched();
            }
        };

        fTraditionalSpilloverRadioButton = new FJRadioButton("Traditional");
        fTraditionalSpilloverRadioButton.setToolTipText("Calculate the spillover matrix using positive and negative populations");
        fTraditionalSpilloverRadioButton.addActionListener(spilloverAlgorithmHandler);

        fRobustSpilloverRadioButton = new FJRadioButton("AutoSpill/AutoSpread");
        fRobustSpilloverRadioButton.setToolTipText("Calculate the spillover matrix and spreading matrix using the AutoSpill and AutoSpread algorithms, respectively");
        fRobustSpilloverRadioButton.addActionListener(spilloverAlgorithmHandler);

        // The button group makes the two radio buttons mutually exclusive; the local variable is
        // only needed to build the group.
        @SuppressWarnings("unused")
        FJButtonGroup fSpilloverCategoryRadioButton = new FJButtonGroup(new JRadioButton[]{
            fTraditionalSpilloverRadioButton, fRobustSpilloverRadioButton});
        // With Traditional selected, adjust enables actions from the matrix's finalized state
        // rather than from canCalculateCustomSpillover.
        fTraditionalSpilloverRadioButton.setSelected(true);

        FJLabel spilloverLabel = new FJLabel("Spillover Algorithm");
        bottomBow = new HBox(false, false,
                fSpectralCheckBox, allDetectorsButton, weightButton,
                fOptimizeWeight, fRemoveUnivNegButton, Box.createHorizontalGlue(),
                spilloverLabel, fTraditionalSpilloverRadioButton, fRobustSpilloverRadioButton, Box.createRigidArea(BoxConstants.LINE40));

        // The header stacks three rows: name and actions, spectral options with the spillover
        // choice, and a left-aligned status label.
        fHeader = SwingUtil.vbox(new Component[]{topBox, bottomBow, SwingUtil.hbox(new Component[]{statusLabel, Box.createHorizontalGlue()})});
        fHeader.setBorder(Borders.blankSmall);
        fHeader.setFont(FontUtil.dlog10);

        fProgressPanel = null;

        fFooterStatusLabel = new FJLabel();
        fFooter = new JPanel();
        fFooter.setLayout(new BoxLayout(fFooter, BoxLayout.LINE_AXIS));
        SwingUtil.setHeight(fFooter, 30);
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, fFooter);
        // The zoom bar sends its commands to the controller, passed here as the ActionListener.
        SwingUtil.addAll(fFooter,
                makeZoomBar(controller),
                Box.createHorizontalStrut(10),
                fFooterStatusLabel);
        fFooter.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
        fFooter.setFont(FontUtil.SansSerif11);

        fAssignmentPanel = new AssignmentPanel(controller);
        // The assignment panel sits in the top half of the split and the gates canvas in the
        // bottom half.
        JScrollPane scrollPane = new JScrollPane(fAssignmentPanel);

        fGatesPanel = new CompGatesPanel(controller, 1.0);

        fGatesPanelScrollbar = new JScrollPane(fGatesPanel);
        rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout());

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, fGatesPanelScrollbar);
        int size = getController().getParameterEntries().size();
        // fewer parameters get a larger share of the screen height for the assignment panel
        int split = size >= 12 ? 3 : size >= 6 ? 7 : 8;
        // The divider sits at screen height divided by split; on a 1080-pixel-high screen, 14
        // entries give split 3 and a divider at 360 pixels, 8 entries give 7 and about 154 pixels,
        // and 4 entries give 8 and 135 pixels.
        int dividerLocation = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() / split);
        splitPane.setDividerLocation(dividerLocation);

        rootPanel.add(splitPane);

        add(rootPanel);
    }

    /**
     * Runs when either spillover radio button is clicked: it refreshes the header, row statuses
     * and range-gate visibility, then derives the footer message and the dirty flag from the
     * number of entries still calculating.
     */
    private void spilloverTypeSwitched() {
        adjust();
        boolean enableRangeGate = isTraditionalSpilloverSelected();
        if (fAssignmentPanel != null) {
            fAssignmentPanel.updateStatusDisplay();
        }
        if (fGatesPanel != null) {
            // Range gates are shown only for the Traditional algorithm.
            fGatesPanel.showRangeGates(enableRangeGate);
        }

        int calculatingCount = getController().getParameterEntries().getCalculatingCount();
        // For example, with 2 entries calculating the footer shows the COMP_CALC text and the
        // matrix is not marked dirty; with 0 the footer is cleared and the matrix is marked dirty.
        String msg = (calculatingCount > 0) ? FJWorkerCommand.COMP_CALC.getPresentationString() : "";
        setStatusMsg(msg);

        getController().setMatrixDirty(calculatingCount == 0);
    }

    private void createActions() {
        weightsAction = new FJAction() {
            private static final long serialVersionUID = -6929766685436179124L;

            @Override
            public void doAction(ActionEvent event) {
                //set defaults weights
                initializeDefaultWeights();
                // Defaults are filled first so that, when no weights are stored yet, the dialog
                // finds a weight of 1.0 for every channel; stored weights are left untouched.
                new SpectralWeightsDialog(fController);
            }
        };
        weightButton = GuiFactory.makeButton(weightsAction);
        weightButton.setText("Weights");
        weightButton.setToolTipText("Preview, import or export weights for the weighted least square unmixing algorithm used for spectral compensation.");

        allDetectorsAction = new FJAction() {
            @Override
            public void doAction(ActionEvent event) {
                WizardMatrix matrix = getController().getCompensationMatrix();
                if (matrix == null) {
                    return;
                }

                // The matrix is marked CALCULATING while the chooser is open, and adjust runs
                // immediately, so the header actions follow that status.
                CompensationMatrix.CompensationStatus status = CompensationMatrix.CompensationStatus.CALCULATING;
                setMatrixStatus(matrix, status);

                int channelsCount = matrix.getChannelsCount();
                Set<ParameterID> detectors = getController().generateParamaters();

                Set<ParameterID> selectedDetectors = getSelectedDetectors(detectors, fSelectedDetectors, matrix);

                // A choice smaller than the channel count is rejected, for example 8 detectors for
                // 10 channels; the user is notified, the matrix is set to FINALIZED and nothing
                // else changes.
                if (selectedDetectors.size() < channelsCount) {
                    SDialogs.notify("Detecors cannot be less than the selected channels.",
                            1, getController().getPerspective());
                    CompensationMatrix.CompensationStatus status2 = CompensationMatrix.CompensationStatus.FINALIZED;
                    setMatrixStatus(matrix, status2);
                    return;
                }

                // Equal sizes mean every generated detector was kept, for example 20 of 20; 18 of
                // 20 gives "Selected Detectors".
                String message = selectedDetectors.size() == detectors.size() ? "All Detectors" : "Selected Detectors";

                allDetectorsButton.setText(message);

                if (!selectedDetectors.isEmpty()) {

                    // Orders by long name with nulls first; a TreeSet using it treats two IDs with
                    // the same long name as one element, so duplicates by long name collapse.
                    Comparator<ParameterID> hasShortNameComp = new Comparator<ParameterID>() {
                        @Override
                        public int compare(ParameterID o1, ParameterID o2) {
                            if (o1 == null) {
                                return -1;
                            } else if (o2 == null) {
                                return 1;
                            } else {
                                return o1.getLongName().compareTo(o2.getLongName());
                            }
                        }
                    };

                    @SuppressWarnings("unused")
                    Set<ParameterID> weightedSet = new TreeSet<>(hasShortNameComp);
                    weightedSet.addAll(selectedDetectors);
                    //store only the copy of the selected detectors to set of detectors
                    Set<ParameterID> uniqueSet = new TreeSet<>(hasShortNameComp);
                    uniqueSet.addAll(selectedDetectors);
                    // Order of steps: the detector entries are updated on the controller, the
                    // weights map is trimmed to these detectors, and the remembered choice is
                    // replaced so the next chooser preselects it.
                    setDetectors(uniqueSet);
                    setWeightsForSelectedDetectors(uniqueSet);
                    fSelectedDetectors.clear();
                    fSelectedDetectors.addAll(uniqueSet);
                }

                // Runs even when the chooser returned nothing, so the header is refreshed and the
                // matrix is marked dirty in every case that passes the channel-count check.
                adjust();
                getController().setMatrixDirty(true);
            }
        };
        allDetectorsButton = GuiFactory.makeButton(allDetectorsAction);
        allDetectorsButton.setText("All Detectors");
        allDetectorsButton.setToolTipText("Detectors used for spectral unmixing");

        // Added alongside the check box's own calculate action: it updates fSpectral and the
        // detector and weights buttons, and when spectral mode is turned off after the assignment
        // panel exists, it offers to restore the default comp names.
        fSpectralCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                fSpectral = fSpectralCheckBox.isSelected();
                allDetectorsButton.setEnabled(isSpectral());
                weightButton.setEnabled(isSpectral());

                //rename comp names per mode
                if (fAssignmentPanel == null || isSpectral()) {
                    return;
                }
                promptForCompDefaultNames();
            }
        });

    }

    //makes a copy of a map
    protected Map<String, Double> copyMap(Map<String, Double> originalMap) {
        Set<String> keySet = originalMap.keySet();

        Map<String, Double> newMap = new LinkedHashMap<>();
        for (String key : keySet) {
            newMap.put(key, originalMap.get(key));
        }
        return newMap;
    }

    /**
     * Replaces the controller's detector entries with the given set.
     */
    public void setDetectors(Set<ParameterID> detectors) {
        ParameterEntryList detectorEntr = getController().getDetectorEntries();
        getController().setParameters(detectorEntr, detectors);
    }

    protected void addPanels() {
        add(fHeader, Box.createVerticalGlue(), rootPanel, fFooter);
    }

    /**
     * With Traditional selected, the status text is the matrix status and actions are enabled once
     * the matrix is finalized; with AutoSpill/AutoSpread, the text is "Ready" or "Missing
     * Population" and actions are enabled exactly when canCalculateCustomSpillover is true.
     */
    @Override
    public void adjust() {
        WizardMatrix matrix = getController().getCompensationMatrix();
        String status = matrix.getStatus().getPresentationString();

        if (!isTraditionalSpilloverSelected()) {
            status = getController().canCalculateCustomSpillover() ? "Ready" : "Missing Population";
        }

        fStatus.setText(status);

        adjust(matrix, isTraditionalSpilloverSelected() ? matrix.isFinalized() : getController().canCalculateCustomSpillover());
    }

    /**
     * Applies the enabled flag to the drag, group-assign and SSM buttons, reloads the name field
     * and color button from the controller's compensation matrix, and enables optimize-weight only
     * when spectral mode and the flag are both on; remove-universal-negative follows its own
     * controller check.
     */
    public void adjust(WizardMatrix matrix, boolean enbledActions) {

        fDragMe.setEnabled(enbledActions);
        fAssignGroup.setEnabled(enbledActions);
        fCalcSSM.setEnabled(enbledActions);

        fNameFld.setText(getController().getCompensationMatrix().getName());
        fColorBtn.setColor(getController().getCompensationMatrix().getColor());
        fOptimizeWeight.setEnabled(isSpectral() && enbledActions);
        fRemoveUnivNegButton.setEnabled(getController().canRemoveUniversalNegative());
    }

    /**
     * A null node is ignored; otherwise it installs the node in the assignment panel and rebuilds
     * the gates canvas from fresh validation figures.
     */
    public void install(CompensationNode comp) {
        if (comp == null) {
            return;
        }

        if (getAssignmentPanel() != null) {
            getAssignmentPanel().install(comp);
        }

        FigList gateFigs = getController().makeCompValidationFigs();
        Editor editor = fGatesPanel.getEditor();
        // The old figures are cleared before the canvas is reinitialized and the new figures are
        // added, so figures from the previous node never mix with the new ones.
        editor.getFigLayer().clear();
        fGatesPanel.reInitializeCanvasPanel();
        editor.getFigLayer().add(gateFigs);

        // The scale is reset to 1.0 only when the user has not zoomed, so a manual zoom survives
        // reinstalls.
        if (!fGatesPanel.getUserZoomed()) {
            editor.setScale(1.0);
        }
        editor.updateDrawingSize();
        adjust();
        // Background evaluation is refreshed last, after the drawing size and header are up to
        // date.
        editor.getBackgroundEvaluator().refresh(null, true);
    }

    /**
     * Does nothing before the footer label has been created.
     */
    public void setStatusMsg(String msg) {
        if (getFooterStatusLabel() != null) {
            getFooterStatusLabel().setText(msg);
        }
    }

    /**
     * Updates the assignment row for the entry's parameter name, if there is one; when
     * refreshGates is set, every gate figure group for that parameter is reinstalled with the
     * entry and re-evaluated in the background, and parameters with no figures are left alone.
     */
    public void refreshParameterDisplay(ParameterEntry param, boolean refreshGates) {
        String parameter = param.getParameterName();
        AssignmentRow row = fAssignmentPanel == null ? null : fAssignmentPanel.findRowForParameter(parameter);
        if (row != null) {
            row.updateDisplay();
        }

        if (!refreshGates) {
            return;
        }
        FigList list = fGatesPanel.getEditor().getFigLayerContents();
        List<ParameterEntryFigGroup> figs = list.findFigsOfType(ParameterEntryFigGroup.class);
        for (ParameterEntryFigGroup parameterEntryFigGroup : figs) {
            if (parameter.equals(parameterEntryFigGroup.getParameter())) {
                parameterEntryFigGroup.install(param, getController());
                parameterEntryFigGroup.evalInBackground(null);
            }
        }
    }

    //scroll the canvas to the current parameter to highlight it
    public void focusParameterDisplay(String parameter) {
        // Empty names are ignored.
        if (StringUtil.isEmpty(parameter)) {
            return;
        }
        CEEditor editor = fGatesPanel.getEditor();
        FigList list = editor.getFigLayerContents();
        List<ParameterEntryFigGroup> figs = list.findFigsOfType(ParameterEntryFigGroup.class);
        for (ParameterEntryFigGroup parameterEntryFigGroup : figs) {
            if (parameter.equals(parameterEntryFigGroup.getParameter())) {
                // The figure location is converted to canvas coordinates and x is forced to 0, so
                // only vertical scrolling happens; when several groups match, the last one found
                // decides the final position.
                Point scrollOffset = editor.getTranslatedPoint(parameterEntryFigGroup.getLocation(), true);
                scrollOffset.x = 0;
                fGatesPanel.getCanvasPanel().setScrollOffset(scrollOffset);
                // The canvas panel's offset and the scroll pane viewport are set to the same point
                // so they stay in step.
                fGatesPanelScrollbar.getViewport().setViewPosition(scrollOffset);
            }
        }
    }

    public void removeListeners() {
        if (fAssignmentPanel != null) {
            fAssignmentPanel.removeListeners();
        }
    }

    /**
     * Writes each non-empty edit of the name field to the compensation node; clearing the field
     * leaves the last non-empty name in place.
     */
    protected class NameFieldHandler extends TextChangeAdapter implements TextChangeListener {

        public NameFieldHandler(JTextComponent component) {
            super(component);
            setListener(this);
        }

        @Override
        public void textChanged(Object component) {
            String name = getText();
            if (name.isEmpty()) {
                return;
            }
            getController().getCompensationNode().setMatrixName(name);
        }
    }

    /**
     * Reacts only to the "Color Changed" command from the color menu button, and ignores every
     * other command it sends.
     */
    protected class ColorButtonHandler implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if ("Color Changed".equals(e.getActionCommand())) {
                Color color = fColorBtn.getColor();
                getController().getCompensationNode().setColor(color);
            }
        }
    }

    /**
     * Creates the drag button with the APPLYDRAG action and registers a copy-only drag gesture
     * recognizer on it; a single source listener instance is reused for every drag from this
     * perspective.
     */
    private final void enableDragButton(CompActionManager actionManager) {

        FJAction action = new CompensationAction(CompCommand.APPLYDRAG, getController());
        fDragMe = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
        fDragMe.setFlat(false);

        fLdragSourceListener = new LDragSourceListener();
        fDragSource = DragSource.getDefaultDragSource();
        fDragSource.createDefaultDragGestureRecognizer(fDragMe, DnDConstants.ACTION_COPY, new LDragGestureListener());
        // The static cursors are assigned only once, on the first call.
        if (sRejectCursor == null) {
            sRejectCursor = DragSource.DefaultCopyNoDrop;
            sAcceptCursor = WorkspaceIcons.popCursor;
        }
    }

    /**
     * Starts a drag only while the drag button is enabled: pending edits in the workspace view are
     * interrupted, the matrix is added to the workspace if needed, and the workspace's copy of the
     * matrix is wrapped in a MatrixTransfer as the payload.
     */
    final class LDragGestureListener implements DragGestureListener {

        @Override
        public final void dragGestureRecognized(DragGestureEvent dragGestureEvent) {
            // the matrix can only be dragged while the drag button is enabled
            if (!fDragMe.isEnabled()) {
                return;
            }

            getWorkspace().getView().interuptOngoingEdits();
            CompensationNode node = getController().getCompensationNode();
            node.addMatrixToWorkspaceIfNeeded(isSpectral());
            CompensationMatrix matrix = node.getWorkspacesMatrixCopy();
            if (matrix != null) {
                MatrixTransfer payLoad = new MatrixTransfer(matrix);
                try {
                    // Passing a null cursor leaves the choice of the drag cursor to the
                    // drag-and-drop system; any exception from starting the drag is printed and
                    // not rethrown.
                    dragGestureEvent.startDrag(null, payLoad, fLdragSourceListener);
                } catch (Exception exc) {
                    Debug.println("startDrag ex: " + exc, new Object[0]);
                    exc.printStackTrace();
                }

            } else {
                // When no workspace copy is available, nothing is dragged and only a debug message
                // is printed.
                Debug.p("Could not drag matrix: Matrix not added to workspace");
            }
        }
    }

    /**
     * Controls drag feedback: the tree manager ignores list events between dragEnter and
     * dragDropEnd, and the cursor is switched as the drag enters or leaves the workspace window.
     */
    final class LDragSourceListener implements DragSourceListener {

        @Override
        public final void dragDropEnd(DragSourceDropEvent dragSourceDropEvent) {

            if (fLastGhostRect != null) {
                // Repaints the last ghost area immediately before the field is cleared and a full
                // repaint is queued.
                paintImmediately(fLastGhostRect.getBounds());
            }
            getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(false);

            fLastGhostRect = null;
            repaint();

        }

        @Override
        public final void dragEnter(DragSourceDragEvent dragSourceDragEvent) {
            getWorkspace().getView().getSTreeMgr().setIgnoreListEvents(true);
            // Inside the workspace window the custom cursor is cleared so the default drag cursor
            // is used; dragExit sets the accept cursor again.
            if (getWorkspace().getViewMgr().getWindow().getBounds().contains(dragSourceDragEvent.getLocation())) {
                if (dragSourceDragEvent.getDragSourceContext().getCursor() != null) {
                    dragSourceDragEvent.getDragSourceContext().setCursor(null);
                }
            }
        }

        @Override
        public final void dragExit(DragSourceEvent dragSourceEvent) {
            dragSourceEvent.getDragSourceContext().setCursor(sAcceptCursor);
        }

        /**
         * Drag movement and drop-action changes need no handling here.
         */
        @Override
        public final void dragOver(DragSourceDragEvent dSDE) {
        }

        @Override
        public final void dropActionChanged(DragSourceDragEvent dSDE) {
        }
    }

    public LDragSourceListener getDragListener() {
        return fLdragSourceListener;
    }

    /**
     * The three progress-monitor callbacks add, update and remove a worker's widget in
     * fProgressPanel.
     */
    @Override
    public void updateProgress(FJWorker worker) {
        fProgressPanel.updateProgressWidget(worker);
    }

    @Override
    public void started(FJWorker worker) {
        fProgressPanel.addProgressWidget(worker);
    }

    @Override
    public void finished(FJWorker worker) {
        fProgressPanel.removeProgressWidget(worker);
    }

    //returns a set of detectors selected by user for spectral compensation
    private Set<ParameterID> getSelectedDetectors(Set<ParameterID> detectors, List<ParameterID> existing, WizardMatrix matrix) {
        DictKey title = new DictKey("Choose Selected Detectors");
        DictKey notes = new DictKey("<html>Select multiple detectors by pressing and holding the <b>shift</b> key or toggle items by holding <b>cmd/ctrl</b> keys. Detectors should at least be equal to the Channels.</html>");

        // Width and height parameters are left out of this list by a case-insensitive suffix
        // match; for example "FSC-W" and "SSC-Height" are excluded while "FL1-A" is kept. Both the
        // full detector list and this filtered list are passed to the panel.
        List<ParameterID> params = detectors.stream().filter(parm
                -> !parm.getName().toUpperCase().endsWith("-WIDTH")
                && !parm.getName().toUpperCase().endsWith("-W")
                && !parm.getName().toUpperCase().endsWith("-HEIGHT")
                && !parm.getName().toUpperCase().endsWith("-H")).collect(Collectors.toList());

        ParameterSelectPanel select
                = new CompParameterSelectPanel("Detectors", notes, title, new ArrayList<>(
                        detectors), params);

        if (existing.isEmpty()) {
            select.setSelectedItems(detectors);
        } else {
            select.setSelectedItems(existing);
        }

        select.asDialog(this, null).setVisible(true);
        return new LinkedHashSet<>(select.getSelectedItemsAsSet());
    }

    //update the the hashmap that stores the weights for the selected detectors
    private void setWeightsForSelectedDetectors(Set<ParameterID> detectors) {
        //remove redundant items
        Map<String, Double> existingWeights = ((Workspace) fController.getWorkspace()).getDetectorsWeightsMap();
        // The copy is needed because the workspace map is cleared and rebuilt in place; for
        // example {A:0.5, B:1.0, C:0.8} with detectors {A, D} becomes {A:0.5, D:1.0}, so stored
        // weights are kept, new detectors get 1.0 and unselected ones are dropped.
        Map<String, Double> tmpWeights = copyMap(existingWeights);
        existingWeights.clear();
        for (ParameterID id : detectors) {
            existingWeights.put(id.getName(), tmpWeights.get(id.getName()) == null ? 1d : tmpWeights.get(id.getName()));
        }
    }

    //initialize weights for all channels
    private void initializeDefaultWeights() {
        //set default weights when no weights are stored yet
        if (((Workspace) fController.getWorkspace()).getDetectorsWeightsMap().isEmpty()) {
            //get all channels from assignment table
            List<String> allChennelNames = getController().getDetectorEntries().getAllChannelsList();
            Double defaultWeight = 1d;
            for (String channel : allChennelNames) {
                ((Workspace) fController.getWorkspace()).getDetectorsWeightsMap().putIfAbsent(channel, defaultWeight);
            }
        }
    }

    /**
     * Compares each row's edited name, trimmed, with "Comp-" plus the parameter name (for example
     * "Comp-FL1-A"); if any row differs, the user is asked once whether to restore, and No or
     * Cancel leaves every name unchanged.
     */
    private void promptForCompDefaultNames() {
        ParameterEntryList entries = getController().getParameterEntries();
        //if any of the comp names are modified, prompt to restore to default name? Comp-<name>
        boolean promptRestoreCompNamesAlert = false;
        for (ParameterEntry p : entries.getEntryList()) {
            String defaultName = createCompensatednameString(p.getParameterName());
            if (!fAssignmentPanel.findRowForParameter(p.getParameterName()).getEditedCompName().trim().equals(defaultName.trim())) {
                promptRestoreCompNamesAlert = true;
            }
        }

        //show dialog if names are changed and ask user to reset names or cancel selection
        if (promptRestoreCompNamesAlert) {
            DictKey shouldRestoreNamesDict = new DictKey("Do you want to restore default comp names?");
            if (SDialogs.yesNoCancel(shouldRestoreNamesDict, getController().getFrame()) == QDialog.YES_OPTION) {
                for (ParameterEntry p : entries.getEntryList()) {
                    //keep the name for the autofluorescence parameter
                    String defaultName = p.getParameterName().equals("AutoFluorescence")
                            ? p.getParameterName() : createCompensatednameString(p.getParameterName());
                    AssignmentRow row = fAssignmentPanel.findRowForParameter(p.getParameterName());
                    if (!row.getEditedCompName().trim().equals(defaultName.trim())) {
                        // The text field, its tooltip and the entry's edited name are set together
                        // so the view and the model agree; rows that already match are skipped.
                        row.getEdittedTextField().setText(defaultName);
                        row.getEdittedTextField().setToolTipText(defaultName);
                        p.setParameterEditedName(defaultName);
                    }
                }

            }
        }
    }

    private String createCompensatednameString(String parameterName) {
        return "Comp-" + parameterName;
    }

    /**
     * Calls adjust right after setting the status so the header text and enabled actions follow
     * the new status.
     */
    private void setMatrixStatus(WizardMatrix matrix, CompensationMatrix.CompensationStatus status) {
        matrix.setStatus(status);
        adjust();
    }

    //asks the user for confirmation when there is already customized weight
    public boolean shouldOptimize() {
        Map<String, Double> map = ((Workspace) fController.getWorkspace()).getDetectorsWeightsMap();
        List<Double> weights = new ArrayList<>(map.values());
        boolean ask = false;
        for (Double d : weights) {
            //check only for customized weight
            if (d > 0d && d < 1d) {
                ask = true;
                break;
            }
        }

        if (ask) {
            DictKey alert
                    = new DictKey("Optimizing weights take some time to finish. You already have customized weights for this workspace. Do you want to overwrite them?");
            int answer = SDialogs.yesNoCancel(alert, getController().getFrame());
            if (answer != QDialog.YES_OPTION) {
                return false;
            } else if (answer == QDialog.YES_OPTION) {
                // On Yes the stored weights are cleared, and the weights element is reset on the
                // controller's matrix and on the workspace matrix with the same ID when that
                // matrix exists; No or Cancel returns false and leaves everything as it was.
                map.clear();
                ((CompController) fController).getCompensationMatrix().setWeightsElement(null);
                if (((Workspace) fController.getWorkspace()).getMatrices().get(((CompController) fController).getCompensationMatrix().getID()) != null) {
                    ((Workspace) fController.getWorkspace()).getMatrices().get(((CompController) fController).getCompensationMatrix().getID()).setWeightsElement(null);
                }
                return true;
            }
        }
        return true;
    }

    /**
     * An inner class to handle events from the active comp's matrix
     *
     */
    protected class MatrixHandler implements FJEventListener<CompensationMatrix.CompMatrixEvent> {

        /**
         * Only name and color changes are handled; adjust is deferred with invokeLater so it runs
         * on the event dispatch thread whichever thread fired the event.
         */
        public void fjEvent(CompensationMatrix.CompMatrixEvent event) {
            switch (event.getType()) {
                case NameChange:
                case ColorChange:
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            adjust();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

}
