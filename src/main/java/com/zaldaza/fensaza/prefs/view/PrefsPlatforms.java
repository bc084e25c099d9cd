/*
 * Builds the platform preferences page, which stacks a cell cycle section, a kinetics section and
 * a 3D plot section, and moves their values to and from an FJPrefs store. initUI must run first,
 * because it creates every widget that sync and adjust later read or write. sync either fills the
 * widgets from the store or writes them back, depending on its getting flag. The cell cycle marker
 * lists are stored joined by "^^" but shown joined by commas. The help buttons get their actions
 * from getPlatformHelpActions, which builds them from the dialog manager's workspace.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.threeD.ThreeDDataModel;
import com.zaldaza.threeD.ThreeDGradient;
import com.zaldaza.threeD.actions.ThreeDCommand;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;

public class PrefsPlatforms extends PrefsPanel {
    private static final long serialVersionUID = 1L;

    /* 3D */
    private static final DictKey VIEW3D = new DictKey("prefs.dialog.3dview");
    private static final DictKey MAX_BUBBLE_LABEL = new DictKey("prefs.3d.maxPoints");
    private static final DictKey MAX_BUBBLE_TIP = new DictKey("prefs.3d.maxPoints.tooltip");
    private static final DictKey CONTOUR_RES_LABEL = new DictKey("prefs.3d.contourPlotRes");
    private static final DictKey CONTOUR_RES_TIP = new DictKey("prefs.3d.contourPlotRes.tooltip");
    private static final DictKey DEFAULT = new DictKey("prefs.3d.default");
    private static final DictKey FOREGROUND = new DictKey("prefs.3d.foreground");
    private static final DictKey LABELS = new DictKey("prefs.3d.labels");
    private static final DictKey BACKGROUND = new DictKey("prefs.3d.background");
    /**
     * Colour choosers for the 3D foreground, background and axis labels. sync binds them to the
     * ThreeD foregroundColor, backgroundColor and textColor keys.
     */
    private ColorMenuButton fForegroundColorButton;
    private ColorMenuButton fBackgroundColorButton;
    private ColorMenuButton fLabelColorButton;
    /**
     * Offers the gradients in ThreeDDataModel.DEFAULT_GRADIENTS. A choice reaches the store only
     * through the text of fGradientLabel.
     */
    private FJComboPopup<ThreeDGradient> fPlotColorButton;
    /**
     * Maximum bubble points, limited to the range 1 through 100000 in get3DPanel.
     */
    private RangedIntegerTextField maxBubble;
    /**
     * Contour plot resolution, limited to the range 5 through 80 in get3DPanel.
     */
    private RangedIntegerTextField contourRes;
    /**
     * Shows the presentation string of the chosen gradient. sync saves this text as plotdefColor
     * and, when reading, fills it back from that key.
     */
    FJLabel fGradientLabel;

    /* CellCycle */
    private FJLabel dnaParamLabel, sPhaseLabel, graphColorLabel;
    /**
     * dnaField and sPhaseField show the stored marker lists joined by commas rather than by "^^".
     */
    private FJTextField tCCParam, dnaField, sPhaseField;
    /**
     * cAutoCreate turns automatic gating on or off, and adjust enables cG1, cG2 and cS only while
     * it is checked.
     */
    private FJCheckBox cAutoCreate, cG1, cG2, cS;
    /**
     * Shared sizes for the parameter labels and text fields. getCCPanel sizes its marker labels
     * with shortDim.
     */
    private Dimension textFieldDim = new Dimension(175, 22);
    private Dimension labelDim = new Dimension(160, 22);
    private Dimension shortDim = new Dimension(100, 22);

    static String ccELEM_NAME = "CellCycle";
    static String MODEL = "model";
    static String SYNC_PEAK = "syncPeak";
    static String SPLIT_S_PHASE = "splitSphase";
    static String DRAW_SUM = "drawSum";
    static String DRAW_COMPONENTS = "drawComponents";
    static String DRAW_FILL = "drawFill";
    static String COLOR = "color";
    static DictKey DNA_MARKER = new DictKey("prefs.cellcycle.dnaParams");
    static DictKey SPHASE_MARKER = new DictKey("prefs.cellcycle.sPhaseParams");
    private static final DictKey G1 = new DictKey("prefs.cellcycle.prompt1");
    private static final DictKey S = new DictKey("prefs.cellcycle.prompt2");
    private static final DictKey G2 = new DictKey("prefs.cellcycle.prompt3");
    private static final DictKey Sum = new DictKey("prefs.cellcycle.prompt4");
    private static final DictKey aMODEL = new DictKey("plat.cc.model.model");
    private static final DictKey PROLIFPARAM = new DictKey("prefs.proliferation.prolifParam");
    private static final DictKey KINPARAM = new DictKey("prefs.kinetics.kinParam");
    private static final DictKey CCLABEL = new DictKey("prefs.cellcycle.cclabel");
    private static final DictKey GRAPH_COLORS = new DictKey("plat.cc.graphcolors");
    /**
     * Indexes 0 to 3 hold the G1, S, G2 and sum buttons. This is the order of colorButtonPrompts
     * in getCCPanel and of the CellCycle colour keys in sync.
     */
    private final ColorMenuButton[] colorButtons = new ColorMenuButton[4];

    /* Kinetics */
    public static String kinELEM_NAME = "Kinetics";
    private static final DictKey Kinetics = new DictKey("plat.kin.name");
    private static final DictKey Statistic = new DictKey("prefs.kinetics.statistic");
    private static final DictKey Smoothing = new DictKey("prefs.kinetics.smoothing");
    private static final DictKey percent = new DictKey("prefs.kinetics.pctile");
    private StatisticsComboBox fStatistics;
    private SmoothingComboBox fSmoothing;
    /**
     * Kinetics percentile, limited to the range 0 through 100.
     */
    private RangedIntegerTextField fPercentile;
    private FJTextField tKinParam;
    /**
     * Field initialisers run after the superclass constructor returns, so fParentDlogMgr must
     * already be set by then. The workspace is read once, at construction.
     */
    final Workspace ws = super.fParentDlogMgr.fWorkspace;

    /* Proliferation */
    public static String prolifELEM_NAME = "Proliferation";
    private static final DictKey PROLIFERATION = new DictKey("prefs.proliferation.proliferation");
    private static final DictKey DRAWMODELSUM = new DictKey("prefs.proliferation.drawmodelsum");
    private static final DictKey FILLCOMPS = new DictKey("prefs.proliferation.fillcomponenets");
    /**
     * Built only by getProliferationPanel, which creates the checkboxes and the parameter field
     * disabled.
     */
    private FJCheckBox ckDrawModelSum, ckFillComponents;
    private JLabel prolifParamLabel, kinRatioLabel;
    private FJTextField tProlifParam;

    /* help keys for platform-specific docs */
    private static final HelpKey ccHELP = new HelpKey("prefs.cellcycle.help", "plat.cc.overview.html");
    private static final HelpKey kinHELP = new HelpKey("prefs.kinetics.help", "experiment-based-platforms/kinetics/");
    private static final HelpKey prolifHELP = new HelpKey("prefs.proliferation.help", "plat.prolif.overview.html");

    /**
     * Widgets are not built here. They are created later by initUI.
     */
    public PrefsPlatforms(PrefsDialogmgr dlgMgr, int nPanelIdx) {
        super(dlgMgr, nPanelIdx);
    }

    /**
     * Must run before sync or adjust, because init creates every widget those methods touch.
     */
    public void initUI() {
        super.initUI();
        add(init());
    }

    /**
     * This panel has no single path or name. sync reaches each setting through its own FJPrefsFJML
     * or PrefsFJML key.
     */
    @Override
    public String getPrefsPath() {
        return null;
    }

    @Override
    public String getPrefsName() {
        return null;
    }

    /**
     * The kinetics section is built before the cell cycle section but shown after it. The column
     * holds a top spacer, then cell cycle, kinetics and 3D, and is set to the standard panel size.
     */
    private VBox init() {
        /* create and set up Kinetics panel */
        VBox kinBox = getKineticsPanel();

        /* create and set up Cell Cycle panel */
        VBox ccBox = getCCPanel();

        VBox disp = new VBox(new Component[]
                {
                        Box.createRigidArea(BoxConstants.SPACE10),
                        ccBox, kinBox, get3DPanel()
                });

        GuiFactory.setSizes(disp, PrefsPanel.StdPanelSize);
        return disp;
    }

    /**
     * With getting true, this fills the widgets from prefs; otherwise it writes them back. The
     * marker lists, gradient label and gating boxes are handled by hand, and the sync calls at the
     * end cover the kinetics, checkbox, colour and 3D widgets in both directions.
     */
    @Override
    public void sync(FJPrefs prefs, boolean getting) {
        String gradient = prefs.get(PrefsFJML.ThreeD.plotdefColor);
        String dnaParams = StringUtil.rtrim(prefs.get(FJPrefsFJML.CellCycle.DNA_Marker), "^^");
        String sPhaseParams = StringUtil.rtrim(prefs.get(FJPrefsFJML.CellCycle.sPhase_Marker), "^^");
        // When reading, "^^" separators are turned into ", " for display. For example, a stored
        // "DNA^^PI" appears as "DNA, PI".
        if (getting && !gradient.equals(null)) //do we have a gradient in fjml file?
        {
            fGradientLabel.setText(gradient);
            dnaField.setText(dnaParams.contains("^^") ? dnaParams.replaceAll("\\^\\^", ", ") : dnaParams);
            sPhaseField.setText(sPhaseParams.contains("^^") ? sPhaseParams.replaceAll("\\^\\^", ", ") : sPhaseParams);
        } else {
            // Saving splits on commas with limit -1, so trailing empty entries are kept. Each part
            // is trimmed and followed by "^^": "DNA, PI" becomes "DNA^^PI^^", an empty field
            // becomes "^^", and "DNA," becomes "DNA^^^^".
            String dna = "";
            for (String dnaPart : dnaField.getText().split(",", -1))
                dna += dnaPart.trim() + "^^";
            String sPhase = "";
            for (String sPhasePart : sPhaseField.getText().split(",", -1))
                sPhase += sPhasePart.trim() + "^^";
            prefs.set(FJPrefsFJML.CellCycle.DNA_Marker, dna);
            prefs.set(FJPrefsFJML.CellCycle.sPhase_Marker, sPhase);
            prefs.set(PrefsFJML.ThreeD.plotdefColor, fGradientLabel.getText());
            prefs.set(FJPrefsFJML.CellCycle.autoGate, cAutoCreate.isSelected());
            prefs.set(FJPrefsFJML.CellCycle.autoG1, cG1.isSelected());
            prefs.set(FJPrefsFJML.CellCycle.autoS, cS.isSelected());
            prefs.set(FJPrefsFJML.CellCycle.autoG2, cG2.isSelected());
        }
        // These calls run in both directions. When saving, they write the gating and phase boxes a
        // second time, after the explicit sets above.
        prefs.sync(fStatistics, FJPrefsFJML.Kinetics.stat, getting);
        prefs.sync(fSmoothing, FJPrefsFJML.Kinetics.smoothing, getting);
        prefs.sync(fPercentile, FJPrefsFJML.Kinetics.percentile, getting);
        prefs.sync(tKinParam, FJPrefsFJML.Kinetics.params, getting);
        prefs.sync(cAutoCreate, FJPrefsFJML.CellCycle.autoGate, getting);
        prefs.sync(cG1, FJPrefsFJML.CellCycle.autoG1, getting);
        prefs.sync(cS, FJPrefsFJML.CellCycle.autoS, getting);
        prefs.sync(cG2, FJPrefsFJML.CellCycle.autoG2, getting);
        prefs.sync(colorButtons[0], FJPrefsFJML.CellCycle.G1, getting);
        prefs.sync(colorButtons[1], FJPrefsFJML.CellCycle.S, getting);
        prefs.sync(colorButtons[2], FJPrefsFJML.CellCycle.G2, getting);
        prefs.sync(colorButtons[3], FJPrefsFJML.CellCycle.SUM, getting);
        prefs.sync(fForegroundColorButton, PrefsFJML.ThreeD.foregroundColor, getting);
        prefs.sync(fBackgroundColorButton, PrefsFJML.ThreeD.backgroundColor, getting);
        prefs.sync(fLabelColorButton, PrefsFJML.ThreeD.textColor, getting);
        prefs.sync(maxBubble, PrefsFJML.ThreeD.bubbleMaxEvents, getting);
        prefs.sync(contourRes, PrefsFJML.ThreeD.contourRes, getting);
    }

    /**
     * Lays out the cell cycle section: a caption row, the DNA and S-phase marker rows, a row of
     * four phase colour buttons, then the autogate checkbox and an indented row of phase
     * checkboxes.
     */
    private VBox getCCPanel() {
        VBox ccBox = new VBox(aMODEL, false);
        FJLabel ccLabel = new FJLabel(CCLABEL, false);

        // The marker fields are 300 by 26, and their labels use the shared 100 by 22 shortDim.
        Dimension tf = new Dimension(300, 26);
        dnaField = new FJTextField();
        GuiFactory.setSizes(dnaField, tf);
        dnaField.setToolTipText(new DictKey("prefs.cellcycle.dnaParams.tooltip").lookup());

        dnaParamLabel = new FJLabel(DNA_MARKER);
        GuiFactory.setSizes(dnaParamLabel, shortDim);
        dnaParamLabel.setToolTipText(new DictKey("prefs.cellcycle.dnaParams.tooltip").lookup());

        sPhaseField = new FJTextField();
        GuiFactory.setSizes(sPhaseField, tf);
        sPhaseField.setToolTipText(new DictKey("prefs.cellcycle.sPhaseParams.tooltip").lookup());

        sPhaseLabel = new FJLabel(SPHASE_MARKER);
        GuiFactory.setSizes(sPhaseLabel, shortDim);
        sPhaseLabel.setToolTipText(new DictKey("prefs.cellcycle.sPhaseParams.tooltip").lookup());

        cAutoCreate = new FJCheckBox(new DictKey("plat.cellcycle.autogate"));
        cG1 = new FJCheckBox(new DictKey("plat.cellcycle.g1"));
        cG2 = new FJCheckBox(new DictKey("plat.cellcycle.g2"));
        cS = new FJCheckBox(new DictKey("plat.cellcycle.s"));

        //color buttons setup - each has a label with a prompt (via DICT key)
        Dimension labelDim = new Dimension(25, 18);
        // This local labelDim of 25 by 18 hides the field of the same name and sizes only the
        // phase prompt labels.
        DictKey[] colorButtonPrompts = new DictKey[]{G1, S, G2, Sum};

        HBox ccParamBox = new HBox(new Component[]{ccLabel});
        HBox dnaBox = new HBox(new Component[]{dnaParamLabel, dnaField});

        HBox sPhaseBox = new HBox(new Component[]{sPhaseLabel, sPhaseField});
        HBox cummChkBox = new HBox(new Component[]{cAutoCreate});
        HBox cummCkBox = new HBox(new Component[]{Box.createHorizontalStrut(40), cG1, cS, cG2});
        //setup the colorbuttons (color, label)
        graphColorLabel = new FJLabel(GRAPH_COLORS);

        HBox colorBox = new HBox(new Component[]{this.graphColorLabel});
        // Each pass fills colorButtons[i] and pairs it with a label showing the same prompt. This
        // keeps index i of the button array matched to index i of colorButtonPrompts.
        for (int i = 0; i < colorButtonPrompts.length; i++) {
            colorButtons[i] = new ColorMenuButton(colorButtonPrompts[i], false);
            GuiFactory.setSizes(colorButtons[i], BoxConstants.SPACE20);
            FJLabel phaseLabel = new FJLabel(colorButtonPrompts[i], labelDim);
            colorBox.add(new HBox(new Component[]{phaseLabel, colorButtons[i]}));
        }

        ccBox.add(ccParamBox);
        ccBox.add(dnaBox);
        ccBox.add(sPhaseBox);
        ccBox.add(Box.createRigidArea(BoxConstants.SPACE16));
        ccBox.add(colorBox);
        ccBox.add(Box.createRigidArea(BoxConstants.SPACE16));
        ccBox.add(cummChkBox);
        ccBox.add(cummCkBox);
        ccBox.add(Box.createVerticalStrut(10));
        return ccBox;
    }

    /**
     * Builds the 3D section. One row holds the gradient picker, its label and three colour
     * buttons; a second row holds the bubble limit and contour resolution fields.
     */
    private VBox get3DPanel() {
        VBox view3DBox = new VBox(VIEW3D, false);
        fGradientLabel = new FJLabel(DEFAULT);
        fPlotColorButton = new FJComboPopup<ThreeDGradient>(
                new FJAction(ThreeDCommand.SETCOLORGRAD), BoxConstants.COMBO80);
        // The callback supplies the gradient list and reports no current value. When the user
        // picks a gradient, it copies that gradient's presentation string into fGradientLabel.
        fPlotColorButton.setCallback(fPlotColorButton.new FJComboButtonCallback() {
            @Override
            public List<ThreeDGradient> getChoices() throws NoSuchMethodException {
                return Arrays.asList(ThreeDDataModel.DEFAULT_GRADIENTS);
            }

            @Override
            public ThreeDGradient getCurrentValue() throws NoSuchMethodException {
                return null;
            }

            @Override
            public void updateModel(ThreeDGradient val) throws NoSuchMethodException {
                fGradientLabel.setText(val.getPresentationString());
            }
        });

        fForegroundColorButton = new ColorMenuButton(false);
        fLabelColorButton = new ColorMenuButton(true);
        fBackgroundColorButton = new ColorMenuButton(true);

        maxBubble = new RangedIntegerTextField(1, 100000, MAX_BUBBLE_TIP, BoxConstants.LINE80);
        // Out-of-range entries are reported through the dialog footer's shared error label.
        maxBubble.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        maxBubble.setColumns(6);
        contourRes = new RangedIntegerTextField(5, 80, CONTOUR_RES_TIP, BoxConstants.LINE80);
        contourRes.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());

        contourRes.setColumns(3);
        HBox colorBox = new HBox(new Component[]
                {
                        fPlotColorButton, fGradientLabel,
                        fForegroundColorButton, new FJLabel(FOREGROUND),
                        fLabelColorButton, new FJLabel(LABELS),
                        fBackgroundColorButton, new FJLabel(BACKGROUND)
                });

        HBox boxspace = new HBox(new Component[]
                {
                        new FJLabel(MAX_BUBBLE_LABEL),
                        maxBubble,
                        new FJLabel(CONTOUR_RES_LABEL),
                        contourRes
                });
        view3DBox.add(colorBox);
        view3DBox.add(boxspace);
        return view3DBox;
    }

    /**
     * Builds the kinetics section: a statistics row with statistic, percentile and smoothing, and
     * a parameter row. The row's help button takes index 2 of getPlatformHelpActions, which is the
     * kinetics action.
     */
    private VBox getKineticsPanel() {
        VBox kinBox = new VBox(Kinetics, false);

        kinRatioLabel = new FJLabel(KINPARAM);
        GuiFactory.setSizes(kinRatioLabel, labelDim);

        tKinParam = new FJTextField();
        GuiFactory.setSizes(tKinParam, textFieldDim);

        //statistics combobox setup
        fStatistics = new StatisticsComboBox(BoxConstants.COMBO140);
        //percentile field setup
        fPercentile = new RangedIntegerTextField(0, 100, BoxConstants.COMBO35);
        fPercentile.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());

        fSmoothing = new SmoothingComboBox(BoxConstants.COMBO100);
        // Create a help button for kinetics
        FJButton kinHelpBtn = new FJButton(getPlatformHelpActions()[2]);

        HBox kinStatRow = new HBox(new Component[]{
                Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(Statistic), fStatistics,
                new FJLabel(percent), fPercentile,
                new FJLabel(Smoothing), fSmoothing});

        HBox kinRow2 = new HBox(new Component[]{kinRatioLabel, tKinParam, kinHelpBtn});

        kinBox.add(new VBox(new Component[]{kinStatRow, kinRow2}));
        return kinBox;
    }

    /**
     * Builds a proliferation section whose checkboxes and parameter field are all disabled. Its
     * help button takes index 1 of getPlatformHelpActions, which is the proliferation action.
     */
    private VBox getProliferationPanel() {
        VBox prolifBox = new VBox(PROLIFERATION, false);
        FJButton prolifHelpBtn = new FJButton(getPlatformHelpActions()[1]);

        ckDrawModelSum = new FJCheckBox(DRAWMODELSUM);
        ckDrawModelSum.setEnabled(false);
        ckFillComponents = new FJCheckBox(FILLCOMPS);
        ckFillComponents.setEnabled(false);

        prolifParamLabel = new FJLabel(PROLIFPARAM);
        GuiFactory.setSizes(prolifParamLabel, labelDim);

        tProlifParam = new FJTextField();
        GuiFactory.setSizes(tProlifParam, textFieldDim);
        tProlifParam.setEnabled(false);

        HBox boxCheckbox = new HBox(new Component[]{ckDrawModelSum, ckFillComponents, Box.createHorizontalStrut(50)});
        HBox boxrow2a = new HBox(new Component[]{prolifParamLabel, tProlifParam, prolifHelpBtn});
        prolifBox.add(boxCheckbox);
        prolifBox.add(boxrow2a);
        return prolifBox;
    }

    /**
     * Enables the G1, G2 and S boxes only while automatic gating is checked. It reads widgets that
     * initUI must already have created.
     */
    public void adjust() {
        cG1.setEnabled(cAutoCreate.isSelected());
        cG2.setEnabled(cAutoCreate.isSelected());
        cS.setEnabled(cAutoCreate.isSelected());
    }

    /**
     * Builds new actions on every call, always in the same order: 0 is cell cycle, 1 is
     * proliferation and 2 is kinetics. The panel builders rely on these indexes.
     */
    public HelpAction[] getPlatformHelpActions() {
        WSActionManager mgr = ws.getActionManager();
        FJHelpAction ccTopicHelp = new FJHelpAction(ccHELP, mgr);
        FJHelpAction prolifTopicHelp = new FJHelpAction(prolifHELP, mgr);

        // The kinetics URL comes from the dictionary entry named by the action command plus
        // ".url". This action is built from the workspace, while the other two use the action
        // manager.
        String url = Intl.lookup(kinHELP.getActionCommand() + ".url");
        FJHelpAction kinTopicHelp = new FJHelpAction(kinHELP.getActionCommand(), url, ws);

        return new HelpAction[]{ccTopicHelp, prolifTopicHelp, kinTopicHelp};
    }
}
