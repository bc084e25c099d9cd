/*
 * Builds the gate section of the preferences dialog as three titled groups of check boxes, combo
 * boxes, colour buttons and a button, and copies their state to or from an FJPrefs store. initUI
 * assembles the panel through init and the three panel builders, which create every editable
 * control, so sync has to run after initUI or those fields are still null. sync moves each
 * control's value in the direction set by its load flag. The child graph choice is converted by
 * hand to and from a Boolean, and the standard population names are written only once setGateNames
 * has supplied a string. popStandardGateNames opens a GateNamesPrefsDialog that is given this
 * panel and the workspace.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.leditor.view.FigPropertyComboRenderer;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.dialogs.GateNamesPrefsDialog;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsActionManager;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.TypedComboBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JDialog;

public class PrefsGates extends PrefsPanel
{
    static private final long serialVersionUID = 1L;

    /**
     * These dictionary keys label the controls and group titles; TINTCOLOR and AUTOGATECOLOR each
     * label both a colour button and the label beside it.
     */
    private static final DictKey TINTNEWGATES = new DictKey("prefs.gates.autogate.tint");
    private static final DictKey AUTOGATE = new DictKey("prefs.gates.autogate");
    private static final DictKey SHOWPOPFREQ = new DictKey("prefs.gates.showpopfreq");
    private static final DictKey SHOWPERCENT = new DictKey("prefs.gates.showpercentsign");
    private static final DictKey SHOWPOPNAME = new DictKey("prefs.gates.showpopname");
    private static final DictKey SHOWMED = new DictKey("prefs.gates.showmedian");
    private static final DictKey TRANSPANNO = new DictKey("prefs.gates.transpanno");
    
    private static final DictKey GATESETTINGS = new DictKey("prefs.gates.settings");
    private static final DictKey DISPLAYOTHER = new DictKey("prefs.gates.displayother");
    private static final DictKey GATINGML = new DictKey("prefs.gates.gatingml");
    private static final DictKey OTHERSETTINGS = new DictKey("prefs.gates.othersettings");
    private static final DictKey EDITGATENAMES = new DictKey("prefs.gates.gatenamebtn");
    private static final DictKey ANNOTATION = new DictKey("prefs.dialog.annotation");
    private static final DictKey ANNOPOSITION = new DictKey("prefs.gates.annotationposition");
    private static final DictKey AUTOGATECOLOR = new DictKey("prefs.gates.autogate.color");
    private static final DictKey LINETHICKNESS = new DictKey("prefs.gates.lineweight");
    private static final DictKey TINTCOLOR = new DictKey("prefs.gates.tint.color");
    private static final DictKey STDPOPNAMES = new DictKey("prefs.gates.popnames");
    private static final DictKey SHOWCHILDGRAPH = new DictKey("prefs.gates.showchild");
    // editable
    private FJCheckBox fCkTintNewGates;
    private FJCheckBox fCkAutoGate;
    private FJCheckBox fCkDisplayOther;
    private FJCheckBox fCkGatingML;
    private FJCheckBox fCkShowMedians;
    private FJCheckBox fCkShowPopName;
    private FJCheckBox fCkShowPopFreq;
    private FJCheckBox fCkTransparentAnno;
    private FJCheckBox fCkShowPercent;
    private FJComboBox fCbLineThickness;
    private TypedComboBox<Tool> fCbGateTypes;
    private AnnoPositionComboBox fAnnoPositionCombo;
    private ChildGraphTypeComboBox fCbChildGraphType;

    private ColorMenuButton fCmTintColor;
    private ColorMenuButton fCmAutoGateColor;

    private FJButton fBtnStandardPopNames;

    /**
     * Assigned as a field initialiser, so it runs after the superclass constructor returns; the
     * line weight and define commands are looked up from it while the panels are built.
     */
    private PrefsActionManager mgr = getActionManager();

    /**
     * Refers to the most recently opened names dialog and is replaced on each call to
     * popStandardGateNames.
     */
    private GateNamesPrefsDialog dlog;
    /**
     * A comma-separated list of names; while it is null, saving leaves standardPopulationNames
     * untouched.
     */
    private String gateNames;

    public PrefsGates(PrefsDialogmgr dialogmgr, int helppage)
    {
        super(dialogmgr, helppage);
    }

    public String getPrefsPath()
    {
        return "Gates/";
    }

    public String getPrefsName()
    {
        return "Gates";
    }

    /**
     * The superclass setup runs first, then the assembled gate panel is added beneath whatever it
     * created.
     */
    public void initUI()
    {
        super.initUI();
        add(init());
    }

    private VBox init()
    {
        VBox box = new VBox();
        GuiFactory.setSizes(box, PrefsPanel.StdPanelSize);
        // The groups stack top to bottom as appearance, annotation, then other settings, after a
        // fixed gap.
        box.add(new VBox(Box.createRigidArea(BoxConstants.LINE10), getGateAppearancePanel(), getGateAnnotationPanel(), getOtherSettingsPanel()));
        return box;
    }

    private VBox getGateAppearancePanel()
    {
        VBox box = new VBox(GATESETTINGS, false);

        fCkTintNewGates = GuiFactory.makeCheckBox(TINTNEWGATES);
        fCkAutoGate = GuiFactory.makeCheckBox(AUTOGATE);

        // The tint button starts black and gets its real colour only when sync loads.
        fCmTintColor = new ColorMenuButton(TINTCOLOR, Color.black, false);
        fCmAutoGateColor = new ColorMenuButton(AUTOGATECOLOR, false);
        // The auto gate colour is also seeded here from the workspace's current prefs, so the
        // button shows a value even before sync runs.
        fCmAutoGateColor.setColor(fParentDlogMgr.fWorkspace.getPrefs().autogateColor());

        // Only the tools returned by Tool.getGateTools are offered as the auto-selected gate type.
        fCbGateTypes = new TypedComboBox<Tool>(BoxConstants.COMBO100, Tool.getGateTools());

        // The line weight choices come from the non-null weights, and the combo is bound to the
        // LINEWEIGHT command; the renderer draws each entry through the layout editor.
        fCbLineThickness = new FJComboBox(LineWeight.nonNullLineWeights, mgr.get(PrefsCommand.LINEWEIGHT), BoxConstants.COMBO140);
        fCbLineThickness.setRenderer(new FigPropertyComboRenderer(fParentDlogMgr.getWorkspace().getLayoutEditor()));

        VBox box1 = new VBox(new HBox(fCkTintNewGates), new HBox(fCkAutoGate, fCbGateTypes), new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(LINETHICKNESS), fCbLineThickness));
        VBox box2 = new VBox(new HBox(fCmTintColor, new FJLabel(TINTCOLOR, BoxConstants.LINE100)), new HBox(fCmAutoGateColor, new FJLabel(AUTOGATECOLOR)));
        box.add(new HBox(box1, Box.createHorizontalGlue(), box2));
        return box;
    }

    private VBox getGateAnnotationPanel()
    {
        VBox box = new VBox(ANNOTATION, false);
        fCkShowPopFreq = GuiFactory.makeCheckBox(SHOWPOPFREQ);
        fCkShowPercent = GuiFactory.makeCheckBox(SHOWPERCENT);
        fCkShowPopName = GuiFactory.makeCheckBox(SHOWPOPNAME);
        fCkShowMedians = GuiFactory.makeCheckBox(SHOWMED);
        fCkTransparentAnno = GuiFactory.makeCheckBox(TRANSPANNO);
        fAnnoPositionCombo = new AnnoPositionComboBox(BoxConstants.COMBO150);

        box.add(new VBox(
                new HBox(fCkShowPopName, fCkShowPopFreq, fCkShowPercent),
                new HBox(fCkShowMedians, fCkTransparentAnno),
                new HBox(new FJLabel(ANNOPOSITION), fAnnoPositionCombo)));
        return box;
    }

    private VBox getOtherSettingsPanel()
    {
        VBox box = new VBox(OTHERSETTINGS, false);
        fCkDisplayOther = GuiFactory.makeCheckBox(DISPLAYOTHER);
        fCkGatingML = GuiFactory.makeCheckBox(GATINGML);
        fCbChildGraphType = new ChildGraphTypeComboBox(BoxConstants.COMBO180);

        // The button's behaviour comes from the DEFINE command held by the action manager, not
        // from a listener set here.
        fBtnStandardPopNames = new FJButton(mgr.get(PrefsCommand.DEFINE));

        VBox box1 = new VBox(new HBox(fCkDisplayOther),
                new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(SHOWCHILDGRAPH), fCbChildGraphType),
                new HBox(Box.createRigidArea(BoxConstants.LINE5), new FJLabel(STDPOPNAMES), fBtnStandardPopNames));

        box.add(new HBox(box1));

        return box;
    }

    /**
     * When load is true each control is filled from prefs; when it is false each control's value
     * is written back, with the child graph type and population names handled separately below.
     */
    public void sync(FJPrefs prefs, boolean load)
    {
        prefs.sync(fCkGatingML, FJPrefsFJML.Gates.saveGatesSeparately, load);
        prefs.sync(fCkTintNewGates, FJPrefsFJML.Gates.tintNewGates, load);
        prefs.sync(fCkDisplayOther, FJPrefsFJML.Gates.displayOtherParams, load);
        prefs.sync(fCbGateTypes, FJPrefsFJML.Gates.gateType, load);
        prefs.sync(fCkAutoGate, FJPrefsFJML.Gates.autoSelectGate, load);
        prefs.sync(fCmTintColor, FJPrefsFJML.Gates.tint, load);
        prefs.sync(fCmAutoGateColor, FJPrefsFJML.Gates.autoGateColor, load);
        prefs.sync(fCbLineThickness, FJPrefsFJML.Gates.lineWeight, load);

        prefs.sync(fCkShowPopFreq, FJPrefsFJML.Gates.showFreqOnPlots, load);
        prefs.sync(fCkShowPercent, FJPrefsFJML.Gates.showPercentSign, load);
        prefs.sync(fCkShowPopName, FJPrefsFJML.Gates.showGateNameOnPlots, load);
        prefs.sync(fCkShowMedians, FJPrefsFJML.Gates.showMedians, load);
        prefs.sync(fCkTransparentAnno, FJPrefsFJML.Gates.transparentAnnotation, load);
        prefs.sync(fAnnoPositionCombo, FJPrefsFJML.Gates.annotationPosition, load);

        if (load)
        {
            // The stored value is a Boolean where true means the child graph is separate; true
            // selects index 0 and false selects index 1.
            Boolean childGateIsSeparate = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Gates.childGraphType);
            fCbChildGraphType.setSelectedIndex(childGateIsSeparate ? 0 : 1);
        }
        else
        {
            // This is the reverse of the load mapping: index 0 saves true and any other index
            // saves false.
            prefs.set((BaseDescriptor) FJPrefsFJML.Gates.childGraphType, Boolean.valueOf(fCbChildGraphType.getSelectedIndex() == 0));
            if (gateNames != null)
            {
                // The limit of -1 keeps trailing empty strings, and nothing is trimmed, so "CD4,
                // CD8," becomes ["CD4", " CD8", ""] and an empty string becomes [""].
                prefs.set(FJPrefsFJML.Gates.standardPopulationNames, Arrays.asList(gateNames.split(",", -1)));
            }
        }
    }

    /**
     * The string is only stored here and reaches the prefs at the next sync with load false.
     */
    public void setGateNames(String gateNames)
    {
        this.gateNames = gateNames;
    }

    /**
     * Each call builds a new dialog owned by the preferences dialog, with a fixed size of 284 by
     * 320 and placed relative to this panel, then passes this panel and the workspace to pop.
     */
    public void popStandardGateNames()
    {
        JDialog dlog = fParentDlogMgr.getDlog();
        this.dlog = new GateNamesPrefsDialog(dlog, EDITGATENAMES, true);
        this.dlog.setSize(284, 320);
        this.dlog.setLocationRelativeTo(this);

        this.dlog.pop(this, fParentDlogMgr.fWorkspace);
    }
}
