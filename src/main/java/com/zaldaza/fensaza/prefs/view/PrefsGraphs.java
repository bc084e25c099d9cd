/*
 * Builds the Graphs page of a preferences dialog and moves its settings to and from an FJPrefs
 * store. The constructor only keeps the action manager, and initUI then stacks three titled
 * groups: display type with 2D options, 1D overlay with line and fill, and general options. Each
 * group method creates the widgets it lays out and keeps them in fields, so sync and adjust only
 * work after initUI has run. sync pairs each widget with a Graph preference key in the direction
 * given by its installing flag. adjust runs from several widget listeners and enables or forces
 * controls from the chosen display type and checkboxes.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.FigPropertyComboRenderer;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.NewOverlayEnum;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.SpinnerNumberModel;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The Prefs>Graphs panel.
 */
public class PrefsGraphs extends PrefsPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Dictionary keys for the group titles, labels and tool tip text shown on this page.
     */
    private static final DictKey
            GRAPHTYPE = new DictKey("prefs.graphs.graphtype"),
            LINE = new DictKey("prefs.graphs.histo.line"),
            FILL = new DictKey("prefs.graphs.histo.fill"),
            OVERLAYSCALING = new DictKey("prefs.graphs.overlays"),
            GRAPHTYPE_1D = new DictKey("prefs.graphs.graphtype.1d"),
            GRAPHTYPECOLON = new DictKey("prefs.graphs.graphtypecolon"),
            CONTOURLEVELS = new DictKey("prefs.graphs.contourlevels"),
            SMOOTH_1D = new DictKey("prefs.graphs.smooth1d"),
            SMOOTH_2D = new DictKey("prefs.graphs.smooth2d"),
            SHOWOUTLIERS = new DictKey("prefs.graphs.showoutliers"),
            FGCOLOR = new DictKey("prefs.graphs.fgcolor"),
            BGCOLOR = new DictKey("prefs.graphs.bgcolor"),
            FSCATTER = new DictKey("prefs.graphs.fscatter"),
            UNCOMPPARMS = new DictKey("prefs.graphs.uncompparms"),
            SHOWSTAIN = new DictKey("prefs.graphs.showstain"),
            EVNUMPARM = new DictKey("prefs.graphs.evnumparm"),
            BGGRID = new DictKey("prefs.graphs.bggrid"),
            OPTIONS = new DictKey("fj.string.options"),
            NUMDOTS = new DictKey("prefs.graphs.numdots"),
            PCTSIGN = new DictKey("prefs.graphs.pctsign"),
            TEXTFIELDTIP = new DictKey("prefs.graphs.numdots.textfield.tooltip"),
            LGDOTS = new DictKey("prefs.graphs.lgdots"),
            HIGHRES = new DictKey("prefs.graphs.highres");

    public static final String ELEM_NAME = "ThreeD";

    private static final DictKey
            SHOW1DON2D = new DictKey("prefs.graphs.show1dgateson2dplots");

    private DisplayTypeComboBox fCbGraphType;    // 1D/2D display type
    private ContourLevelComboBox fCbContourLevels;
    private FJSpinner fDotSize;

    private FJCheckBox fCk1D2D;
    private FJCheckBox fCkOutliers;
    private FJCheckBox fCk2DSmooth;

    private FJCheckBox fCkFSonXAxis;
    private FJCheckBox fCkShowUncomped;
    private FJCheckBox fCkAddEventParm;
    private FJCheckBox fCkShowStain;
    private FJCheckBox fCkShowGrid;
    private FJCheckBox fCkHighRes;

    private FJCheckBox fCkLargeDots;
    private FJCheckBox fCkShowWarning;

    private ColorMenuButton fBtnGraphForeColor, fBtnGraphBackColor;
    private RangedIntegerTextField fTNumberDots;
    private RangedIntegerTextField fWarningLevel;

    private FJComboBox fCbLineWidth;
    private ChartFillComboBox fCbLineFill;
    /**
     * Current overlay choice for the popup. It is package-private and starts null, and it is set
     * by the popup callback's updateModel or by sync when installing.
     */
    private FJComboPopup<NewOverlayEnum> overlayPopup;
    NewOverlayEnum overlay;

    // Reopen graph policy
    private ReopenPolicyComboBox fReopenGraphs;

    private FJLabel fOverlayLabel;
    private FJLabel fLineLabel;
    private FJLabel fFillLabel;

    private PrefsActionManager mgr;

    /**
     * mgr is taken from the base class here because getHistoPanel and getOptionsPanel dereference
     * it during initUI.
     */
    public PrefsGraphs(PrefsDialogmgr parent, int indx) {
        super(parent, indx);
        mgr = getActionManager();
    }

    @Override
    public String getPrefsPath() {
        return "Graph/";
    }

    @Override
    public String getPrefsName() {
        return "Graph";
    }

    @Override
    public void initUI() {
        // The base setup runs first, and only then is the built page added to this panel.
        super.initUI();
        add(init());
    }

    /**
     * The three groups sit in an inner VBox inside page, and the whole page is sized to
     * StdPanelSize.
     */
    private VBox init() {
        VBox page = new VBox();
        page.add(new VBox(new Component[]{
                getGraphTypePanel(),
                getHistoPanel(),
                getOptionsPanel()}));

        GuiFactory.setSizes(page, StdPanelSize);
        return page;
    }

    private VBox getGraphTypePanel() {
        VBox graphTypePanel = new VBox(GRAPHTYPE, false);

        // Create options
        fCbGraphType = new DisplayTypeComboBox(BoxConstants.COMBO140);

        fCbContourLevels = new ContourLevelComboBox(BoxConstants.COMBO80);
        fCk2DSmooth = new FJCheckBox(SMOOTH_2D);
        // Foreground starts black and background white until sync installs the stored colours.
        fBtnGraphForeColor = new ColorMenuButton(FGCOLOR, Color.black, false);
        fCkOutliers = GuiFactory.makeCheckBox(SHOWOUTLIERS);
        fBtnGraphBackColor = new ColorMenuButton(BGCOLOR, Color.white, true);
        fCbGraphType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        fCbContourLevels.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });

        VBox rows = new VBox(
                new HBox(
                        Box.createRigidArea(BoxConstants.LINE5),
                        new FJLabel(GRAPHTYPECOLON),
                        fCbGraphType,
                        new FJLabel(CONTOURLEVELS),
                        fCbContourLevels),
                new HBox(
                        Box.createRigidArea(BoxConstants.LINE5),
                        fCk2DSmooth,
                        fCkOutliers,
                        fBtnGraphForeColor,
                        new FJLabel(FGCOLOR, BoxConstants.LINE100),
                        fBtnGraphBackColor,
                        new FJLabel(BGCOLOR, BoxConstants.LINE100)));

        HBox row = new HBox(rows);

        graphTypePanel.add(row);
        return graphTypePanel;
    }

    private VBox getHistoPanel() {
        VBox histoPanel = new VBox(GRAPHTYPE_1D, false);

        // The popup is built around an OVERLAY action bound to the workspace's layout editor, so
        // the workspace must already have a layout editor when this page is built.
        LEAction popupDummyAction = new LEAction(LECommand.OVERLAY, mgr.getWorkspace().getLayoutEditor());
        overlayPopup = new FJComboPopup(popupDummyAction, BoxConstants.COMBO60);
        overlayPopup.setIconDimension(new Dimension(48, 48));
        // The callback keeps the choice in the overlay field rather than in a model: updateModel
        // writes it, getCurrentValue reads it, icons come from each enum constant, and the choices
        // are every NewOverlayEnum value in declaration order.
        overlayPopup.setCallback(overlayPopup.new FJComboButtonCallback() {
            @Override
            public ResizableIcon getChoiceSpecificResizableIcon(NewOverlayEnum choice) {
                return choice.getIcon();
            }

            @Override
            public void updateModel(NewOverlayEnum choice) throws NoSuchMethodException {
                overlay = choice;
            }

            @Override
            public NewOverlayEnum getCurrentValue() throws NoSuchMethodException {
                return overlay;
            }

            @Override
            public List<NewOverlayEnum> getChoices() throws NoSuchMethodException {
                return Arrays.asList(NewOverlayEnum.values());
            }
        });
        // Offers every LineWeight value at a fixed 80 by 26 size, wired to the layout editor's
        // LINEWEIGHT action, and uses the layout editor's renderer to draw each entry.
        fCbLineWidth = new FJComboBox(LineWeight.values(), mgr.getWorkspace().getLayoutEditor().getActionManager().get(LECommand.LINEWEIGHT), new Dimension(80, 26));
        fCbLineWidth.setRenderer(new FigPropertyComboRenderer(mgr.getWorkspace().getLayoutEditor()));
        fCbLineFill = new ChartFillComboBox(new Dimension(80, 26));
        fOverlayLabel = new FJLabel(OVERLAYSCALING);
        fLineLabel = new FJLabel(LINE);
        fFillLabel = new FJLabel(FILL);
        fCk1D2D = new FJCheckBox(SHOW1DON2D);

        VBox rows = new VBox(
                new HBox(
                        Box.createRigidArea(BoxConstants.LINE5),
                        fOverlayLabel,
                        overlayPopup,
                        fLineLabel,
                        fCbLineWidth,
                        fFillLabel,
                        fCbLineFill));

        HBox row = new HBox(rows);

        histoPanel.add(row);
        return histoPanel;
    }


    /**
     * Builds two columns of checkboxes on top, then rows for the dot count, the axis warning
     * threshold and the dot size below them.
     */
    private VBox getOptionsPanel() {
        VBox optionsPanel = new VBox(OPTIONS, false);

        fCkFSonXAxis = GuiFactory.makeCheckBox(FSCATTER);
        fCkShowUncomped = GuiFactory.makeCheckBox(UNCOMPPARMS);

        fCkShowStain = GuiFactory.makeCheckBox(SHOWSTAIN);
        fCkAddEventParm = GuiFactory.makeCheckBox(EVNUMPARM);
        fCkShowGrid = GuiFactory.makeCheckBox(BGGRID);

        // Accepts whole numbers from 0 to 99999. Range errors go to the dialog footer's error
        // label, and the field runs a FocusSelector when it gains focus.
        fTNumberDots = new RangedIntegerTextField(0, 99999, TEXTFIELDTIP, BoxConstants.COMBO50);
        fTNumberDots.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fTNumberDots.addFocusListener(new FocusSelector(fTNumberDots));

        // The checkbox comes from the THRESHOLD action, and its listener calls adjust so the
        // threshold field is editable only while the box is checked.
        fCkShowWarning = GuiFactory.makeCheckBox(mgr.get(PrefsCommand.THRESHOLD));
        fCkShowWarning.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });
        // The threshold is limited to 0 to 99 and is shown before a percent label. It reads 8
        // until sync installs the stored value.
        fWarningLevel = new RangedIntegerTextField(0, 99, BoxConstants.COMBO50);
        fWarningLevel.setErrorLabel(fParentDlogMgr.getFooter().getErrorLabel());
        fWarningLevel.setColumns(2);
        fWarningLevel.setText("8");
        fCkHighRes = GuiFactory.makeCheckBox(HIGHRES);

        fCkLargeDots = GuiFactory.makeCheckBox(LGDOTS);
        // Toggling large dots calls adjust, which enables the dot-size spinner only while this box
        // is selected.
        fCkLargeDots.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                adjust();
            }
        });
        // The spinner starts at 1 and steps by 1 between a minimum of 1 and a maximum of 6.
        SpinnerNumberModel dotSizeModel = new SpinnerNumberModel(1, 1, 6, 1);
        fDotSize = new FJSpinner(dotSizeModel, "fDotSize", BoxConstants.LINE40, this);

        // Reopen graph policy
        fReopenGraphs = new ReopenPolicyComboBox(BoxConstants.COMBO100);

        VBox left = new VBox(
                new HBox(fCkFSonXAxis),
                new HBox(fCkShowUncomped));

        VBox right = new VBox(
                new HBox(fCkAddEventParm),
                new HBox(fCkShowGrid));

        HBox top = new HBox(left, Box.createHorizontalGlue(), right);

        VBox bottom = new VBox(
                new HBox(
                        fCkShowStain,
                        Box.createRigidArea(BoxConstants.LINE5),
                        new FJLabel(NUMDOTS),
                        fTNumberDots),
                new HBox(
                        fCkShowWarning,
                        fWarningLevel,
                        new FJLabel(PCTSIGN)),
                new HBox(
                        fCkLargeDots,
                        fDotSize,
                        fCkHighRes));
        // The high-resolution box is shown only when FJApplicationInfo reports a developer, but
        // sync still reads and writes it either way.
        fCkHighRes.setVisible(FJApplicationInfo.isDeveloper());
        optionsPanel.add(new HBox(new VBox(top, bottom)));
        return optionsPanel;
    }

    /**
     * Widgets are paired with keys through prefs.sync. The overlay scale is the one setting
     * handled directly with get and set on the stored string.
     */
    @Override
    public void sync(FJPrefs prefs, boolean installing) {
        String overlayScale = (String) prefs.get((BaseDescriptor) FJPrefsFJML.Graph.histoOverlayScale);
        String plotdefColor = (String) prefs.get((BaseDescriptor) PrefsFJML.ThreeD.plotdefColor);
        // Trace: when installing and plotdefColor is present, a stored value such as overlayScale
        // is parsed into overlay. When installing but plotdefColor is null, or when not
        // installing, the else branch writes overlay.getValue() back to histoOverlayScale, so
        // overlay must be non-null by then.
        if (installing && plotdefColor != null) {
            overlay = NewOverlayEnum.fromString(overlayScale);
        } else {
            prefs.set((BaseDescriptor) FJPrefsFJML.Graph.histoOverlayScale, overlay.getValue());
        }

        // Each call links one widget to one Graph key, and the installing flag chooses which side
        // is copied to the other.
        prefs.sync(fCbContourLevels, FJPrefsFJML.Graph.level, installing);
        prefs.sync(fCbGraphType, FJPrefsFJML.Graph.type, installing);
        prefs.sync(fCk2DSmooth, FJPrefsFJML.Graph.smoothing, installing);
        prefs.sync(fCk1D2D, FJPrefsFJML.Graph.show1dGatesOn2dPlots, installing);

        prefs.sync(fCbLineWidth, FJPrefsFJML.Graph.layerLineWeight, installing);
        prefs.sync(fCbLineFill, FJPrefsFJML.Graph.layerFill, installing);
        prefs.sync(fCkOutliers, FJPrefsFJML.Graph.showOutliers, installing);

        prefs.sync(fBtnGraphForeColor, FJPrefsFJML.Graph.foreColor, installing);
        prefs.sync(fBtnGraphBackColor, FJPrefsFJML.Graph.backColor, installing);
        prefs.sync(fTNumberDots, FJPrefsFJML.Graph.dotsToDraw, installing);

        prefs.sync(fCkLargeDots, FJPrefsFJML.Graph.drawLargeDots, installing);
        prefs.sync(fDotSize, FJPrefsFJML.Graph.dotSize, installing);
        prefs.sync(fCkShowGrid, FJPrefsFJML.Graph.showGrid, installing);
        prefs.sync(fCkShowUncomped, FJPrefsFJML.Graph.showUncomped, installing);
        prefs.sync(fCkShowStain, FJPrefsFJML.Graph.showStain, installing);
        prefs.sync(fCkAddEventParm, FJPrefsFJML.Graph.addEventParam, installing);
        prefs.sync(fCkFSonXAxis, FJPrefsFJML.Graph.forwardX, installing);

        prefs.sync(fCkShowWarning, FJPrefsFJML.Graph.eventsOnAxis, installing);
        prefs.sync(fCkHighRes, FJPrefsFJML.Graph.highRes, installing);
        prefs.sync(fWarningLevel, FJPrefsFJML.Graph.gwEventsOnAxisThreshold, installing);
    }

    /**
     * The flags are first worked out from the selected display type, then applied to the widgets.
     * Contour forcing of smoothing runs before the smoothing box's enabled state is set.
     */
    @Override
    public void adjust() {
        DisplayType type = fCbGraphType.getSelectedDisplayType();
        boolean isContour = false;
        boolean isDotPlot = false;
        boolean allowSmoothing = false;
        boolean allowOutliers = false;
        boolean largeDots = fCkLargeDots.isSelected();
        // With no display type selected, every flag stays false, so outliers, smoothing and
        // contour levels are all disabled.
        if (type != null) {
            isContour = type.isContour();
            isDotPlot = type.isDotPlot();
            // Example: pseudocolor gives allowSmoothing true and allowOutliers true. A type that
            // is only 1D allows smoothing but not outliers. A contour type gets outliers through
            // isContour even when smoothing is not allowed.
            allowSmoothing = type.isZebra() || type.isDensity()
                    || type.isPseudocolor() || type.is1D();
            // && binds tighter than ||, so this reads isContour || (allowSmoothing && (zebra ||
            // pseudocolor || density)).
            allowOutliers = isContour || allowSmoothing && (type.isZebra()
                    || type.isPseudocolor() || type.isDensity());
        }

        fCkOutliers.setEnabled(allowOutliers);

        // Contour always forces smoothing on and a dot plot forces it off. If a contour type is
        // not in the smoothing list, the box ends up checked but disabled.
        if (isContour && !fCk2DSmooth.isSelected()) {
            fCk2DSmooth.setSelected(true);
        }
        if (isDotPlot && fCk2DSmooth.isSelected()) {
            fCk2DSmooth.setSelected(false);
        }

        fDotSize.setEnabled(largeDots);
        fCk2DSmooth.setEnabled(allowSmoothing);

        // The contour-level combo can only be edited for contour types.
        fCbContourLevels.setEnabled(isContour);

        // The threshold field follows the warning checkbox, whose listener also calls this method.
        fWarningLevel.setEnabled(fCkShowWarning.isSelected());
    }
}
