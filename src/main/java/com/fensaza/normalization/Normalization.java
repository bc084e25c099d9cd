/*
 * Runs a modal Swing dialog that edits the normalization settings of one sample. When the user
 * presses Run, it stores the settings in the workspace and starts a NormalizationThread. The
 * constructor either clones the sample's existing NormalizationModel or builds a new one whose
 * single group holds every collected parameter. Widgets and model are kept in step by two methods:
 * adjust() copies the current group and the model into the widgets, and updateModel() copies the
 * widgets back. Each action that switches group, mode or selection calls updateModel() first, so
 * edits made on screen are not lost when adjust() reloads the widgets. Several selector-model
 * objects feed chooser dialogs and write the chosen names back into the shared selection lists or
 * into the read-only custom text fields.
 */
package com.fensaza.normalization;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.normalization.NormalizationModel.EventNormType;
import com.fensaza.normalization.NormalizationModel.GroupNormType;
import com.fensaza.normalization.NormalizationModel.NormalizationGroupModel;
import com.fensaza.normalization.NormalizationModel.ParamNormType;
import com.fensaza.normalization.NormalizationModel.SampleNormType;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements WorkspaceOwner only through getWorkspace(), which returns the workspace passed to the
 * constructor. Every piece of state below belongs to one dialog instance and is read and written
 * on the Swing event thread.
 */
public class Normalization extends FJDialog implements WorkspaceOwner
{
    /**
     * Owner workspace; it supplies the parent frame, the sample list for the sample target combo,
     * and the map of normalization models into which Run publishes fModel.
     */
    private Workspace fWorkspace;

    /**
     * Working model edited by the dialog. It is a clone of the node's model, or a fresh model, and
     * it reaches the workspace map only when Run finds at least one effective setting.
     */
    private NormalizationModel fModel;
    /**
     * Sample being normalized. Its normalization node supplies any existing model, and its sample
     * supplies the parameters and derived observations that the selector models list.
     */
    private SampleNode fSampleNode;

    /**
     * Built in the constructor before initialize(); the parameter and single-parameter selector
     * models read parameter sets and collections from it, so they must not be queried before
     * construction finishes.
     */
    private SampleParameterSetMgr fParamSetMgr;
    /**
     * Selector model behind the main Choose button. It exposes the dialog's two selection lists
     * directly, so the chooser works on the live lists, and its gene-mode flag decides which list
     * setParameterNames replaces.
     */
    private ParameterSelectorModelInterface fParameterSelectorModel = new ParameterSelectorModelInterface()
    {
        @Override
        public Collection<ParameterSetCollection> getGeneSetCollections()
        {
            return fParamSetMgr.getParameterSetCollections();
        }

        @Override
        public void setGeneSetCollections(Collection<ParameterSetCollection> sets)
        {
            // Only the getters are meant to be used by the chooser; the collection setters, the
            // set setter and the offset setter all throw UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection<ParameterSetInterface> getGeneSets()
        {
            return fParamSetMgr.getParameterSets();
        }

        @Override
        public void setGeneSets(Collection<ParameterSetInterface> sets)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<String> getSelectedGenes()
        {
            // Returns the live list rather than a copy; adjust() and setParameterNames both clear
            // and refill this same object.
            return fSelectedGenes;
        }

        @Override
        public List<String> getSelectedAnalyticalParams()
        {
            return fSelectedParameters;
        }

        @Override
        public boolean isGeneMode()
        {
            return fGeneMode;
        }

        @Override
        public void setGeneMode(boolean geneMode)
        {
            fGeneMode = geneMode;
        }

        @Override
        public Point getOffset()
        {
            // Places the chooser window relative to the workspace's main frame.
            return WindowManager.getShoulderLocation(fWorkspace.getJFrame());
        }

        @Override
        public void setOffset(Point offset)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workspace getWorkspace()
        {
            return fWorkspace;
        }

        @Override
        public NodeList getSelectedNodes()
        {
            // The chooser sees only this dialog's sample node as the current selection.
            return new NodeList(fSampleNode);
        }

        @Override
        public Collection<String> getAllGenesParameterList()
        {
            // Collects the names of every non-transient parameter in getAllParameters() order; the
            // size of this list is the denominator in the gene-mode summary text.
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (!param.isTransient())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

        @Override
        public Collection<String> getSyntheticParameterList()
        {
            // Only synthetic parameters qualify here, kept in the order the sample lists them.
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (param.isSynthetic())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

        @Override
        public Collection<String> getAnalyticParameterList()
        {
            // Only analytic parameters qualify; the size of this list is the denominator in the
            // parameter-mode summary text.
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (param.isAnalytic())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

        @Override
        public void setParameterNames(Collection<String> parameterNames)
        {
            // The mode flag at the time of the call decides which list is replaced; the other list
            // keeps its previous contents.
            if (isGeneMode())
            {
                fSelectedGenes.clear();
                fSelectedGenes.addAll(parameterNames);
            }
            else
            {
                fSelectedParameters.clear();
                fSelectedParameters.addAll(parameterNames);
            }

            // The order matters here: the summary is refreshed, updateModel() then copies the new
            // names into the current group, and adjust() rereads the group. Because adjust()
            // recomputes fGeneMode from those names, picking only collected parameters while in
            // parameter mode switches the dialog back to gene mode.
            parametersSummary.setText(parametersSummary());
            updateModel();
            adjust();
        }

    };

    /**
     * Base for single-choice parameter pickers. It draws on the same parameter sources as the main
     * model, but it always reports gene mode and ignores setGeneMode; each subclass decides where
     * the picked name is written.
     */
    abstract class SingleParameterSelectorModel implements ParameterSelectorModelInterface
    {
        @Override
        public abstract void setParameterNames(Collection<String> parameterNames);

        @Override
        public Collection<ParameterSetCollection> getGeneSetCollections()
        {
            return fParamSetMgr.getParameterSetCollections();
        }

        @Override
        public void setGeneSetCollections(Collection<ParameterSetCollection> sets)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection<ParameterSetInterface> getGeneSets()
        {
            return fParamSetMgr.getParameterSets();
        }

        @Override
        public void setGeneSets(Collection<ParameterSetInterface> sets)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<String> getSelectedGenes()
        {
            // Shares the dialog's selection lists, so the picker reports the current group's
            // selection as already chosen.
            return fSelectedGenes;
        }

        @Override
        public List<String> getSelectedAnalyticalParams()
        {
            return fSelectedParameters;
        }

        @Override
        public boolean isGeneMode()
        {
            // Fixed at true whatever setGeneMode is given, so a single picker never switches to
            // the analytic list.
            return true;
        }

        @Override
        public void setGeneMode(boolean geneMode)
        {
        }

        @Override
        public Point getOffset()
        {
            return WindowManager.getShoulderLocation(fWorkspace.getJFrame());
        }

        @Override
        public void setOffset(Point offset)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workspace getWorkspace()
        {
            return fWorkspace;
        }

        @Override
        public NodeList getSelectedNodes()
        {
            return new NodeList(fSampleNode);
        }

        @Override
        public Collection<String> getAllGenesParameterList()
        {
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (!param.isTransient())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

        @Override
        public Collection<String> getSyntheticParameterList()
        {
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (param.isSynthetic())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

        @Override
        public Collection<String> getAnalyticParameterList()
        {
            List<String> collection = new ArrayList<>();

            for (GParameter param : fSampleNode.getSample().getAllParameters())
            {
                if (param.isAnalytic())
                {
                    collection.add(param.getName());
                }
            }

            return collection;
        }

    };

    /**
     * Base for single-choice observation pickers. It reports no parameter sets, no collections and
     * no selection; the only non-empty list is the analytic list, which is filled from the
     * sample's derived observations.
     */
    abstract class SingleObservationSelectorModel implements ParameterSelectorModelInterface
    {
        @Override
        public abstract void setParameterNames(Collection<String> parameterNames);

        @Override
        public Collection<ParameterSetCollection> getGeneSetCollections()
        {
            return Collections.emptyList();
        }

        @Override
        public void setGeneSetCollections(Collection<ParameterSetCollection> sets)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection<ParameterSetInterface> getGeneSets()
        {
            return Collections.emptyList();
        }

        @Override
        public void setGeneSets(Collection<ParameterSetInterface> sets)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<String> getSelectedGenes()
        {
            // Reports an empty selection, so nothing is marked as chosen when the picker opens.
            return Collections.emptyList();
        }

        @Override
        public List<String> getSelectedAnalyticalParams()
        {
            return Collections.emptyList();
        }

        @Override
        public boolean isGeneMode()
        {
            return true;
        }

        @Override
        public void setGeneMode(boolean geneMode)
        {
        }

        @Override
        public Point getOffset()
        {
            return WindowManager.getShoulderLocation(fWorkspace.getJFrame());
        }

        @Override
        public void setOffset(Point offset)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workspace getWorkspace()
        {
            return fWorkspace;
        }

        @Override
        public NodeList getSelectedNodes()
        {
            return new NodeList(fSampleNode);
        }

        @Override
        public Collection<String> getAllGenesParameterList()
        {
            // No gene or synthetic names are offered; a subclass can only choose among derived
            // observations.
            return Collections.emptyList();
        }

        @Override
        public Collection<String> getSyntheticParameterList()
        {
            return Collections.emptyList();
        }

        @Override
        public Collection<String> getAnalyticParameterList()
        {
            List<String> collection = new ArrayList<>();

            // Returns non-transient derived observations through the analytic list, in the order
            // the sample reports them.
            for (DerivedObservation observation : fSampleNode.getSample().getDerivedObservations())
            {
                if (!observation.isTransient())
                {
                    collection.add(observation.getName());
                }
            }

            return collection;
        }

    };

    /**
     * Picker for the event-level custom factors. It writes the first chosen parameter name into
     * eventNormCustomFactors, which is the only way that read-only field gets text; updateModel()
     * later copies the text into the group.
     */
    private ParameterSelectorModelInterface fEventNormCustomFactorsParameterModel = new SingleParameterSelectorModel()
        {

            @Override
            public void setParameterNames(Collection<String> parameterNames)
            {
                Iterator<String> it = parameterNames.iterator();

                // If the chooser returns nothing, the field keeps its old text; if it returns
                // several names, only the first is used.
                if (it.hasNext())
                {
                    String parameter = it.next();

                    eventNormCustomFactors.setText(parameter);
                }
            }

        };

    /**
     * Same pattern as the factors picker, but it writes into the event-level shifts field.
     */
    private ParameterSelectorModelInterface fEventNormCustomShiftsParameterModel = new SingleParameterSelectorModel()
        {

            @Override
            public void setParameterNames(Collection<String> parameterNames)
            {
                Iterator<String> it = parameterNames.iterator();

                if (it.hasNext())
                {
                    String parameter = it.next();

                    eventNormCustomShifts.setText(parameter);
                }
            }

        };

    /**
     * Observation picker for the per-parameter custom factors; it writes the first chosen
     * observation name into paramNormCustomFactors.
     */
    private ParameterSelectorModelInterface fParamNormCustomFactorsObservationModel = new SingleObservationSelectorModel()
        {

            @Override
            public void setParameterNames(Collection<String> parameterNames)
            {
                Iterator<String> it = parameterNames.iterator();

                if (it.hasNext())
                {
                    String parameter = it.next();

                    paramNormCustomFactors.setText(parameter);
                }
            }

        };

    /**
     * Observation picker for the per-parameter custom shifts; it writes the first chosen
     * observation name into paramNormCustomShifts.
     */
    private ParameterSelectorModelInterface fParamNormCustomShiftsObservationModel = new SingleObservationSelectorModel()
        {

            @Override
            public void setParameterNames(Collection<String> parameterNames)
            {
                Iterator<String> it = parameterNames.iterator();

                if (it.hasNext())
                {
                    String parameter = it.next();

                    paramNormCustomShifts.setText(parameter);
                }
            }

        };

    /**
     * Names of the collected parameters, filled once in the constructor in sample order.
     * Membership in this set decides gene mode, and it supplies the parameters for new groups.
     */
    private Set<String> fAllCollectedParameters = new LinkedHashSet<>();

    /**
     * Selection used while in gene mode. It is shared with the selector models, and updateModel()
     * copies it into the current group.
     */
    private List<String> fSelectedGenes = new ArrayList<>();

    /**
     * Selection used while in parameter mode; it is handled the same way as fSelectedGenes.
     */
    private List<String> fSelectedParameters = new ArrayList<>();

    /**
     * True when every parameter of the current group is a collected parameter; adjust() recomputes
     * it, and the main chooser may also set it.
     */
    private boolean fGeneMode = true;

    /**
     * Vertical stack of every section, wrapped with side padding in buildGUI().
     */
    private Box components;

    private FJTextField sampleName;

    private FJLabel parametersSummary;

    private FJCommandButton parametersChooser;

    /**
     * Starts as false. The constructor sets it when the existing model uses more than simple
     * settings, and each click of fDoAdvanced flips it.
     */
    private boolean advancedMode = false; //The basic mode corresponds with having no advanced settings, even if some parameters have been selected.

    private FJButton fDoAdvanced; //"AdvancedMode >>" or "Simple Mode <<"

    /**
     * Panel holding the group list and its Add, Remove and Rename buttons; it is visible only in
     * advanced mode.
     */
    private JPanel fNormGroupsPane;

    /**
     * Lists the model's groups; selecting an entry makes it the current group through the listener
     * added in initialize().
     */
    private ListSelectionPanel<NormalizationGroupModel> fNormGroups;

    private FJButton fNormGroupsAddButton;

    private FJButton fNormGroupsRemoveButton;

    private FJButton fNormGroupsRenameButton;

    /**
     * Group whose settings the widgets show and updateModel() writes into. It is set in the
     * constructor and replaced when the list selection changes.
     */
    private NormalizationGroupModel fCurrentNormGroup;

    private FJRadioButton eventNormNone;

    private FJRadioButton eventNormCountsPer;

    private FJRadioButton eventNormCustom;

    private FJRadioButton cp10k;

    private FJRadioButton cpm; //counts per million

    private FJRadioButton cpCustom;

    /**
     * Accepts whole numbers from 1 up to Integer.MAX_VALUE; it is enabled only when both Counts
     * Per and its Custom option are selected.
     */
    private RangedIntegerTextField cpCustomTarget;

    private FJLabel eventNormCustomFactorsLabel;

    /**
     * Holds a parameter name chosen through the picker; adjust() makes it enabled but not
     * editable.
     */
    private FJTextField eventNormCustomFactors;

    private FJCommandButton eventNormCustomFactorsParameterChooser;

    private FJLabel eventNormCustomShiftsLabel;

    private FJTextField eventNormCustomShifts;

    private FJCommandButton eventNormCustomShiftsParameterChooser;

    /**
     * Section for per-parameter normalization; adjust() hides it in both simple and advanced mode.
     */
    private JPanel fParamNormPane;

    private FJRadioButton paramNormNone;

    private FJRadioButton paramNormStandardize; //mean-variance normalization

    private FJRadioButton paramNormCustom;

    private FJLabel paramStandardizeMeansLabel;

    private RangedDoubleTextField paramStandardizeMeans;

    private FJLabel paramStandardizeVariancesLabel;

    private RangedDoubleTextField paramStandardizeVariances;

    private FJLabel paramNormCustomFactorsLabel;

    /**
     * Holds a derived-observation name chosen through the observation picker; like the event
     * fields, it is read-only.
     */
    private FJTextField paramNormCustomFactors;

    private FJCommandButton paramNormCustomFactorsObservationChooser;

    private FJLabel paramNormCustomShiftsLabel;

    private FJTextField paramNormCustomShifts;

    private FJCommandButton paramNormCustomShiftsObservationChooser;

    private JPanel fGroupNormPane;

    private FJRadioButton groupNormNone;

    private FJRadioButton groupNormStandardize; //mean-variance normalization

    private FJRadioButton groupNormCustom;

    /**
     * Combo over the model's group objects. Add and Remove update its items by hand, and
     * updateModel() stores the selected group's name as the target.
     */
    private FJComboBox groupStandardizeTo;

    private FJLabel groupNormCustomFactorLabel;

    private RangedDoubleTextField groupNormCustomFactor;

    private FJLabel groupNormCustomShiftLabel;

    private RangedDoubleTextField groupNormCustomShift;

    private JPanel fSampleNormPane;

    private FJRadioButton sampleNormNone;

    private FJRadioButton sampleNormStandardize; //mean-variance normalization

    private FJRadioButton sampleNormCustom;

    /**
     * Combo over the workspace's samples; the chosen sample is saved as its file URI string.
     */
    private FJComboBox sampleStandardizeTo;

    private FJLabel sampleNormCustomFactorLabel;

    private RangedDoubleTextField sampleNormCustomFactor;

    private FJLabel sampleNormCustomShiftLabel;

    private RangedDoubleTextField sampleNormCustomShift;

    /**
     * Passed straight to NormalizationThread on Run; it is selected by default.
     */
    private FJCheckBox adjustTransforms;

    private FJCommandButton fRun;

    private DialogFooter fFooter;

    /**
     * Gap in pixels used for rigid areas, struts and footer padding throughout the layout.
     */
    private static final int BORDER_PADDING = 8;

    /**
     * Twelve badge colors that setUniqueColor tries in array order before falling back to a random
     * pick.
     */
    public static Color[] BADGE_COLORS = new Color[]
    {
        new Color(0xCCFF), new Color(0xFF3333),
        new Color(0xFF9933), new Color(0x66FF33),
        new Color(0x336600), new Color(0xCC9999),
        new Color(0x9900CC), new Color(0x009999),
        new Color(0xFFFF00), new Color(0x000000),
        new Color(0x666666), new Color(0xCCCCCC)
    };

    /**
     * The steps below run in a fixed order: gather parameters, build or clone the model, create
     * the parameter-set manager, build widgets, then fill them. adjust() must come after
     * initialize() because it reads every widget.
     */
    public Normalization(Workspace owner, SampleNode sampleNode)
    {
        // Creates a modal dialog owned by the workspace frame, so it blocks input to that frame
        // while it is open.
        super(owner.getFrame(), true);

        setTitle("Normalize " + sampleNode.getName()); //TODO: i18n

        fWorkspace = owner;
        fSampleNode = sampleNode;

        // Only collected parameters are gathered here; this set later decides gene mode and the
        // default group contents.
        for (GParameter param : sampleNode.getSample().getAllParameters())
        {
            if (param.isCollected())
            {
                fAllCollectedParameters.add(param.getName());
            }
        }

        // Edits a clone of the node's model, so nothing reaches the workspace map unless Run
        // publishes fModel.
        if (sampleNode.getNormalizationNode().getModel() != null)
        {
            fModel = (NormalizationModel)sampleNode.getNormalizationNode().getModel().clone();
            // The cloned model's color is replaced by the first badge color that no workspace
            // model uses.
            setUniqueColor(owner);

            // Uses get(0), so an existing model must hold at least one group; its first group
            // becomes the current one.
            fCurrentNormGroup = fModel.getNormalizationGroups().get(0);

            // Opens in advanced mode if there is more than one group, a sample-level type, or a
            // parameter or group type on the first group. For example, a single group with only
            // counts-per-million event normalization opens in simple mode.
            if (fModel.getNormalizationGroups().size() > 1 || (fModel.getSampleNormType() != SampleNormType.NONE) || (fCurrentNormGroup.getParamNormType() != ParamNormType.NONE) || (fCurrentNormGroup.getGroupNormType() != GroupNormType.NONE))
            {
                advancedMode = true;
            }
        }
        else
        {
            // A new model gets one group, "Normalization Set 1", holding every collected parameter
            // sorted by name, so it starts in gene mode with everything selected.
            fModel = new NormalizationModel();
            setUniqueColor(owner);
            List<String> parameters = new ArrayList<>(fAllCollectedParameters);

            Collections.sort(parameters);

            fCurrentNormGroup = new NormalizationGroupModel("Normalization Set 1", parameters); //TODO: i18n

            fModel.getNormalizationGroups().add(fCurrentNormGroup);
        }

        // Created before initialize(), because the selector models behind the choosers query this
        // manager.
        fParamSetMgr = new SampleParameterSetMgr(sampleNode.getSample(), true, true, true);

		setLocationRelativeTo(getParent());

        // Creates the widgets and the layout; until this runs, adjust(), parametersSummary() and
        // updateModel() would meet null fields.
        initialize();

        setMinimumSize(new Dimension(350, 200));

        // Fills the widgets from the model before pack() sizes the window to them.
        adjust();

        pack();
    }

    /**Set the color property of this model after looking at the Normalization models for the workspace to see whether any other
     * samples are already using that color.
     * @param workspace
     */
    private void setUniqueColor(Workspace workspace)
    {
        // Stays false only when every badge color is found in use by some workspace model.
        boolean foundUnused = false;

        // Colors are tried in array order. For example, if workspace models hold the first two
        // colors, the third one is assigned.
        for (Color color : BADGE_COLORS)
        {
            boolean colorInUse = false;

            // Checks every model in the workspace map; a color counts as taken as soon as one
            // model matches it.
            for (NormalizationModel normalizationModel : workspace.getNormalizationModels().values())
            {
                if (normalizationModel.getColor() == color)
                {
                    colorInUse = true;
                }
            }

            if (!colorInUse)
            {
                fModel.setColor(color);
                foundUnused = true;
                break;
            }
        }

        // With all twelve colors taken, any entry may be picked, including one that another sample
        // already uses.
        if (!foundUnused)
        {
            // Choose a random color from the list.  It might be a color in use by another sample.
            fModel.setColor(BADGE_COLORS[new Random().nextInt(BADGE_COLORS.length)]);
        }
    }

    @Override
    public Workspace getWorkspace()
    {
        return fWorkspace;
    }

    /**
     * Copies fModel and the current group into every widget, applies the mode's pane visibility
     * and resizes the dialog. Callers that changed widgets must call updateModel() first, or those
     * changes are overwritten.
     */
    public void adjust()
    {
        sampleName.setText(fSampleNode.getName());
        fDoAdvanced.setText(advancedMode ? "Simple Mode <<" : "AdvancedMode >>"); //TODO: i18n
        fNormGroupsPane.setVisible(advancedMode);
        // The per-parameter pane stays hidden in both modes; the types it holds come only from an
        // existing model.
        fParamNormPane.setVisible(false);
        fGroupNormPane.setVisible(advancedMode);
        fSampleNormPane.setVisible(advancedMode);

        // Gene mode holds only if all of the group's parameters are collected. For example, a
        // group of [A, B] with both collected stays in gene mode, while a group containing an
        // uncollected C switches to parameter mode.
        fGeneMode = true;

        for (String paramName : fCurrentNormGroup.getParameters())
        {
            if (!fAllCollectedParameters.contains(paramName))
            {
                fGeneMode = false;

                break;
            }
        }

        // Only the list for the chosen mode is refilled; the other list keeps its earlier
        // contents.
        if (fGeneMode)
        {
            fSelectedGenes.clear();
            fSelectedGenes.addAll(fCurrentNormGroup.getParameters());
        }
        else
        {
            fSelectedParameters.clear();
            fSelectedParameters.addAll(fCurrentNormGroup.getParameters());
        }

        parametersSummary.setText(parametersSummary());

        eventNormNone.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.NONE);
        // Counts Per covers three event types, and each one also selects the matching sub-option
        // on the lines below.
        eventNormCountsPer.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_10K || fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_MILLION || fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_CUSTOM);
        eventNormCustom.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.CUSTOM);
        cp10k.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_10K);
        cpm.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_MILLION);
        cpCustom.setSelected(fCurrentNormGroup.getEventNormType() == EventNormType.COUNTS_PER_CUSTOM);
        cpCustomTarget.setInt(fCurrentNormGroup.getEventCustomCountsTarget());
        eventNormCustomFactors.setText(fCurrentNormGroup.getEventCustomFactors());
        eventNormCustomShifts.setText(fCurrentNormGroup.getEventCustomShifts());
        // The custom fields stay enabled for display but read-only; their text is set only by the
        // pickers.
        eventNormCustomFactors.setEnabled(true);
        eventNormCustomFactors.setEditable(false);
        eventNormCustomShifts.setEnabled(true);
        eventNormCustomShifts.setEditable(false);
        // This runs after the radio states are set, because the enable logic reads them.
        enableDisableEventNormComponents();

        paramNormNone.setSelected(fCurrentNormGroup.getParamNormType() == ParamNormType.NONE);
        paramNormStandardize.setSelected(fCurrentNormGroup.getParamNormType() == ParamNormType.STANDARDIZE);
        paramNormCustom.setSelected(fCurrentNormGroup.getParamNormType() == ParamNormType.CUSTOM);
        paramStandardizeMeans.setDouble(fCurrentNormGroup.getParamMeanTarget());
        paramStandardizeVariances.setDouble(fCurrentNormGroup.getParamVarianceTarget());
        paramNormCustomFactors.setText(fCurrentNormGroup.getParamCustomFactors());
        paramNormCustomShifts.setText(fCurrentNormGroup.getParamCustomShifts());
        paramNormCustomFactors.setEnabled(true);
        paramNormCustomFactors.setEditable(false);
        paramNormCustomShifts.setEnabled(true);
        paramNormCustomShifts.setEditable(false);
        enableDisableParamNormComponents();

        groupNormNone.setSelected(fCurrentNormGroup.getGroupNormType() == GroupNormType.NONE);
        groupNormStandardize.setSelected(fCurrentNormGroup.getGroupNormType() == GroupNormType.STANDARDIZE);
        groupNormCustom.setSelected(fCurrentNormGroup.getGroupNormType() == GroupNormType.CUSTOM);
        // The target is stored as a group name, so it is looked up here by name. If several groups
        // share the name, the last one wins; if none match, the combo selection is cleared.
        NormalizationGroupModel targetModel = null;

        for (NormalizationGroupModel groupModel : fModel.getNormalizationGroups())
        {
            if (groupModel.getName().equals(fCurrentNormGroup.getTargetGroup()))
            {
                targetModel = groupModel;
            }
        }

        if (targetModel != null)
        {
            groupStandardizeTo.setSelectedItem(targetModel);
        }
        else
        {
            // With no selection, updateModel() leaves the group's stored target name untouched.
            groupStandardizeTo.setSelectedItem(null);
        }

        groupNormCustomFactor.setDouble(fCurrentNormGroup.getGroupCustomFactor());
        groupNormCustomShift.setDouble(fCurrentNormGroup.getGroupCustomShift());
        enableDisableGroupNormComponents();

        sampleNormNone.setSelected(fModel.getSampleNormType() == SampleNormType.NONE);
        sampleNormStandardize.setSelected(fModel.getSampleNormType() == SampleNormType.STANDARDIZE_TO_SAMPLE);
        sampleNormCustom.setSelected(fModel.getSampleNormType() == SampleNormType.CUSTOM);
        Sample targetSample = null;

        // The target sample is matched by file URI string; if several samples match, the last one
        // wins.
        for (Sample sample : fWorkspace.getSampleMgr().getSamples())
        {
            if (sample.getFileUriString().equals(fModel.getTargetSample()))
            {
                targetSample = sample;
            }
        }

        if (targetSample != null)
        {
            sampleStandardizeTo.setSelectedItem(targetSample);
        }
        else
        {
            sampleStandardizeTo.setSelectedItem(null);
        }

        sampleNormCustomFactor.setDouble(fModel.getSampleCustomFactor());
        sampleNormCustomShift.setDouble(fModel.getSampleCustomShift());
        enableDisableSampleNormComponents();

        // Resizing to the preferred size lets the dialog grow or shrink as advanced panes appear
        // or disappear.
        doLayout();
        setSize(getPreferredSize());
    }

    /**
     * Enables each event sub-widget only for the radio it belongs to; the event listeners call it
     * on every event radio click.
     */
    private void enableDisableEventNormComponents()
    {
        cp10k.setEnabled(eventNormCountsPer.isSelected());
        // Keeps one counts-per option chosen: 10,000 is selected unless CPM or Custom already is,
        // even while Counts Per itself is off.
        cp10k.setSelected(!cpm.isSelected() && !cpCustom.isSelected());
        cpm.setEnabled(eventNormCountsPer.isSelected());
        cpCustom.setEnabled(eventNormCountsPer.isSelected());
        cpCustomTarget.setEnabled(eventNormCountsPer.isSelected() && cpCustom.isSelected());
        eventNormCustomFactorsLabel.setEnabled(eventNormCustom.isSelected());
        eventNormCustomFactorsParameterChooser.setEnabled(eventNormCustom.isSelected());
        eventNormCustomShiftsLabel.setEnabled(eventNormCustom.isSelected());
        eventNormCustomShiftsParameterChooser.setEnabled(eventNormCustom.isSelected());
    }

    /**
     * Enables the standardize targets only for Standardize, and the observation pickers only for
     * Custom.
     */
    private void enableDisableParamNormComponents()
    {
        paramStandardizeMeansLabel.setEnabled(paramNormStandardize.isSelected());
        paramStandardizeMeans.setEnabled(paramNormStandardize.isSelected());
        paramStandardizeVariancesLabel.setEnabled(paramNormStandardize.isSelected());
        paramStandardizeVariances.setEnabled(paramNormStandardize.isSelected());
        paramNormCustomFactorsLabel.setEnabled(paramNormCustom.isSelected());
        paramNormCustomFactorsObservationChooser.setEnabled(paramNormCustom.isSelected());
        paramNormCustomShiftsLabel.setEnabled(paramNormCustom.isSelected());
        paramNormCustomShiftsObservationChooser.setEnabled(paramNormCustom.isSelected());
    }

    /**
     * Enables the target-group combo only for Standardize, and the factor and shift fields only
     * for Custom.
     */
    private void enableDisableGroupNormComponents()
    {
        groupStandardizeTo.setEnabled(groupNormStandardize.isSelected());
        groupNormCustomFactorLabel.setEnabled(groupNormCustom.isSelected());
        groupNormCustomFactor.setEnabled(groupNormCustom.isSelected());
        groupNormCustomShiftLabel.setEnabled(groupNormCustom.isSelected());
        groupNormCustomShift.setEnabled(groupNormCustom.isSelected());
    }

    /**
     * Enables the target-sample combo only for Standardize, and the factor and shift fields only
     * for Custom.
     */
    private void enableDisableSampleNormComponents()
    {
        sampleStandardizeTo.setEnabled(sampleNormStandardize.isSelected());
        sampleNormCustomFactorLabel.setEnabled(sampleNormCustom.isSelected());
        sampleNormCustomFactor.setEnabled(sampleNormCustom.isSelected());
        sampleNormCustomShiftLabel.setEnabled(sampleNormCustom.isSelected());
        sampleNormCustomShift.setEnabled(sampleNormCustom.isSelected());
    }

    /**
     * Creates every widget and wires its listeners, then calls buildGUI(). It reads fModel and
     * fCurrentNormGroup, so the constructor must set both first.
     */
    private void initialize()
    {
        sampleName = new FJTextField();
        sampleName.setEditable(false);

        // Saves the widget state before flipping the mode, because adjust() then reloads every
        // widget from the model.
        fDoAdvanced = GuiFactory.makeButton("", new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    updateModel();
                    advancedMode = !advancedMode;
                    adjust();
                }

            });

        // Adds a group named after the highest numbered "Normalization Set N" plus one, holding
        // the collected parameters that no group uses yet.
        fNormGroupsAddButton = GuiFactory.makeButton("Add", new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Saves the current group first, so its latest selection counts as used.
                    updateModel();

                    int counter = 0;
                    Set<String> usedParameters = new HashSet<>();

                    for (NormalizationGroupModel groupModel : fModel.getNormalizationGroups())
                    {
                        usedParameters.addAll(groupModel.getParameters());

                        String groupName = groupModel.getName();

                        // Only names with something after the prefix are parsed, so the bare
                        // prefix is skipped.
                        if (groupName.startsWith("Normalization Set ") && (groupName.length() > ("Normalization Set ").length())) //TODO: i18n
                        {
                            try
                            {
                                // For example, groups "Normalization Set 1", "Normalization Set 3"
                                // and "My Set" give a counter of 3, so the new group is
                                // "Normalization Set 4".
                                counter = Math.max(counter, Integer.valueOf(groupName.substring(("Normalization Set ").length()))); //TODO: i18n
                            }
                            catch (NumberFormatException ex)
                            {
                                // a renamed set whose suffix is not a number
                            }
                        }
                    }

                    // Available means collected and not in any group. If every collected parameter
                    // is already used, the new group starts empty.
                    Set<String> availableParameters = new HashSet<>(fAllCollectedParameters);

                    availableParameters.removeAll(usedParameters);

                    List<String> parameters = new ArrayList<>(availableParameters);

                    Collections.sort(parameters);

                    NormalizationGroupModel groupModel = new NormalizationGroupModel("Normalization Set " + (counter+1), parameters); //TODO: i18n

                    fModel.getNormalizationGroups().add(groupModel);
                    // The list, the target combo and the selection are updated in turn so the new
                    // group appears everywhere at once.
                    fNormGroups.setItems(fModel.getNormalizationGroups());
                    groupStandardizeTo.addItem(groupModel);
                    fNormGroups.setSelectedItem(groupModel);
                }

            });

        // Removes the selected groups, but refuses when only one group is left, so the model keeps
        // at least one group for get(0).
        fNormGroupsRemoveButton = GuiFactory.makeButton("Remove", new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Saves the current group before the list changes under it.
                    updateModel();

                    if (fModel.getNormalizationGroups().size() == 1)
                    {
                        return;
                    }

                    fModel.getNormalizationGroups().removeAll(fNormGroups.getSelectedItems());
                    // Drops the first selected group from the target combo as well.
                    groupStandardizeTo.removeItem(fNormGroups.getSelectedItems().iterator().next());
                    fNormGroups.setItems(fModel.getNormalizationGroups());
                    // Selects the first remaining group, then reloads the widgets from the model.
                    fNormGroups.setSelectedItem(fModel.getNormalizationGroups().get(0));

                    adjust();
                }

            });

        // Renames the current group and moves every target reference to the new name, since
        // targets are stored as names.
        fNormGroupsRenameButton = GuiFactory.makeButton("Rename", new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    String newName = SDialogs.ask("Name", fCurrentNormGroup.getName(), Normalization.this);

                    // SDialogs.ask returns null when the user cancels, and then nothing changes.
                    if (newName != null)
                    {
                        // Saves the widget edits before the rename loop reads the groups' target
                        // names.
                        updateModel();

                        String oldGroupName = fCurrentNormGroup.getName();

                        for (NormalizationGroupModel groupModel : fModel.getNormalizationGroups())
                        {
                            // Any group that targeted the old name, including the current one, now
                            // targets the new name.
                            if (oldGroupName.equals(groupModel.getTargetGroup()))
                            {
                                groupModel.setTargetGroup(newName);
                            }
                        }

                        fCurrentNormGroup.setName(newName);

                        adjust();
                    }
                }

            });

        // Shows the model's group list; Add and Remove call setItems again after they change it.
        fNormGroups = new ListSelectionPanel<>("", fModel.getNormalizationGroups(), false, Collections.emptyList(), false);

        // Only the height is fixed, at 100 pixels; the width comes from the panel's current width.
        fNormGroups.setPreferredSize(new Dimension(fNormGroups.getWidth(), 100));
        fNormGroups.setSelectedItem(fCurrentNormGroup);
        fNormGroups.addSelectionListener(new ListSelectionListener()
            {

                @Override
                public void valueChanged(ListSelectionEvent e)
                {
                    // Handles only the first selected group: it saves the widgets into the old
                    // current group, switches, then reloads. Swapping updateModel() and the
                    // assignment would write the old settings into the new group.
                    for (NormalizationGroupModel selectedGroup : fNormGroups.getSelectedItems())
                    {
                        updateModel();

                        fCurrentNormGroup = selectedGroup;

                        adjust();

                        break;
                    }
                }

            });

        // The label must exist before adjust() and setParameterNames refresh its text.
        parametersSummary = new FJLabel();
        parametersSummary.setText(parametersSummary());

        // Opens the multi-parameter chooser on fParameterSelectorModel, which writes the result
        // back through setParameterNames.
        parametersChooser = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CHOOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    new NormalizationParameterSetChooserDialog(fParameterSelectorModel).setVisible(true);
                }

            });

        eventNormNone = new FJRadioButton("None"); //TODO: i18n
        eventNormCountsPer = new FJRadioButton("Counts Per..."); //TODO: i18n
        eventNormCustom = new FJRadioButton("Custom:"); //TODO: i18n
        // The three event choices are grouped so only one is selected at a time.
        new FJButtonGroup(eventNormNone, eventNormCountsPer, eventNormCustom);

        // These listeners only update enabling; the chosen type reaches the model through
        // updateModel().
        ActionListener eventNormListener = new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    enableDisableEventNormComponents();
                }

            };

        eventNormNone.addActionListener(eventNormListener);
        eventNormCountsPer.addActionListener(eventNormListener);
        eventNormCustom.addActionListener(eventNormListener);

        cp10k = new FJRadioButton("10,000"); //TODO: i18n
        cpm = new FJRadioButton("Million (CPM)"); //TODO: i18n
        cpCustom = new FJRadioButton("Custom:"); //TODO: i18n
        // The range from 1 to Integer.MAX_VALUE keeps the custom counts target positive.
        cpCustomTarget = new RangedIntegerTextField(1, Integer.MAX_VALUE, new Dimension(70, 25));
        new FJButtonGroup(cp10k, cpm, cpCustom);

        // These three listeners switch only the custom target field, without the full event enable
        // pass.
        cp10k.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    cpCustomTarget.setEnabled(false);
                }

            });

        cpm.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    cpCustomTarget.setEnabled(false);
                }

            });

        cpCustom.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    cpCustomTarget.setEnabled(true);
                }

            });

        eventNormCustomFactorsLabel = new FJLabel("scale by "); //TODO: i18n
        eventNormCustomFactors = new FJTextField("");
        // Opens the single-parameter chooser whose model writes the chosen name into the factors
        // field.
        eventNormCustomFactorsParameterChooser = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CHOOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    new NormalizationSingleParameterChooserDialog(fEventNormCustomFactorsParameterModel).setVisible(true);
                }

            });

        eventNormCustomShiftsLabel = new FJLabel("then shift by "); //TODO: i18n
        eventNormCustomShifts = new FJTextField("");
        eventNormCustomShiftsParameterChooser = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CHOOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    new NormalizationSingleParameterChooserDialog(fEventNormCustomShiftsParameterModel).setVisible(true);
                }

            });

        paramNormNone = new FJRadioButton("None"); //TODO: i18n
        paramNormStandardize = new FJRadioButton("Standardize:"); //TODO: i18n
        paramNormCustom = new FJRadioButton("Custom:"); //TODO: i18n
        new FJButtonGroup(paramNormNone, paramNormStandardize, paramNormCustom);

        ActionListener paramNormListener = new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    enableDisableParamNormComponents();
                }

            };

        paramNormNone.addActionListener(paramNormListener);
        paramNormStandardize.addActionListener(paramNormListener);
        paramNormCustom.addActionListener(paramNormListener);

        paramStandardizeMeansLabel = new FJLabel("means to "); //TODO: i18n
        // Mean and variance targets accept any finite double; updateModel() stores them as float.
        paramStandardizeMeans = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));
        paramStandardizeVariancesLabel = new FJLabel("variances to "); //TODO: i18n
        paramStandardizeVariances = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));

        paramNormCustomFactorsLabel = new FJLabel("scale by "); //TODO: i18n
        paramNormCustomFactors = new FJTextField("");
        // Opens the observation chooser whose model writes the chosen observation name into the
        // factors field.
        paramNormCustomFactorsObservationChooser = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CHOOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    new NormalizationSingleObservationChooserDialog(fParamNormCustomFactorsObservationModel).setVisible(true);
                }

            });

        paramNormCustomShiftsLabel = new FJLabel("then shift by "); //TODO: i18n
        paramNormCustomShifts = new FJTextField("");
        paramNormCustomShiftsObservationChooser = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CHOOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    new NormalizationSingleObservationChooserDialog(fParamNormCustomShiftsObservationModel).setVisible(true);
                }

            });

        groupNormNone = new FJRadioButton("None"); //TODO: i18n
        groupNormStandardize = new FJRadioButton("Standardize to "); //TODO: i18n
        groupNormCustom = new FJRadioButton("Custom:"); //TODO: i18n
        new FJButtonGroup(groupNormNone, groupNormStandardize, groupNormCustom);

        ActionListener groupNormListener = new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    enableDisableGroupNormComponents();
                }

            };

        groupNormNone.addActionListener(groupNormListener);
        groupNormStandardize.addActionListener(groupNormListener);
        groupNormCustom.addActionListener(groupNormListener);

        // Built over the model's group list; Add and Remove keep its items in step.
        groupStandardizeTo = new FJComboBox(fModel.getNormalizationGroups());
        groupNormCustomFactorLabel = new FJLabel("scale by "); //TODO: i18n
        groupNormCustomFactor = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));
        groupNormCustomShiftLabel = new FJLabel("then shift by "); //TODO: i18n
        groupNormCustomShift = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));

        sampleNormNone = new FJRadioButton("None"); //TODO: i18n
        sampleNormStandardize = new FJRadioButton("Standardize to "); //TODO: i18n
        sampleNormCustom = new FJRadioButton("Custom:"); //TODO: i18n
        new FJButtonGroup(sampleNormNone, sampleNormStandardize, sampleNormCustom);

        ActionListener sampleNormListener = new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    enableDisableSampleNormComponents();
                }

            };

        sampleNormNone.addActionListener(sampleNormListener);
        sampleNormStandardize.addActionListener(sampleNormListener);
        sampleNormCustom.addActionListener(sampleNormListener);

        // Built over the workspace samples at the time the dialog opens.
        sampleStandardizeTo = new FJComboBox(fWorkspace.getSampleMgr().getSamples());

        sampleStandardizeTo.setPreferredSize(new Dimension(300, sampleStandardizeTo.getPreferredSize().height)); //Fixed 300 pixel width for the combo box.

        sampleNormCustomFactorLabel = new FJLabel("scale by "); //TODO: i18n
        sampleNormCustomFactor = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));
        sampleNormCustomShiftLabel = new FJLabel("then shift by "); //TODO: i18n
        sampleNormCustomShift = new RangedDoubleTextField(-Double.MAX_VALUE, Double.MAX_VALUE, new IntlFormatter(2), new Dimension(70, 25));

        // The label comes from a dictionary key; it starts selected so transforms are adjusted by
        // default.
        adjustTransforms = new FJCheckBox(new DictKey("plat.discovery.normalization.adjusttransforms"));
        adjustTransforms.setSelected(true);

        // Layout is built last, after every widget it places exists.
        buildGUI();
    }

    /**
     * Builds the summary for the current mode. For example, 3 chosen genes out of 12 non-transient
     * parameters read "3 of 12 genes selected".
     */
    private String parametersSummary()
    {
        if (fGeneMode)
        {
            return "" + fSelectedGenes.size() + " of " + fParameterSelectorModel.getAllGenesParameterList().size() + " genes selected";
        }
        else
        {
            return "" + fSelectedParameters.size() + " of " + fParameterSelectorModel.getAnalyticParameterList().size() + " parameters selected";
        }
    }

    /**
     * Stacks the sections vertically inside padded boxes. The advanced panes are always added and
     * only shown or hidden later by adjust().
     */
    private void buildGUI()
    {
        JPanel pane = (JPanel)getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        JPanel parametersPanel = new JPanel();

        parametersPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Choose Parameters To Include")); //TODO: i18n
        // Puts the summary label and the chooser button side by side, separated by BORDER_PADDING.
        parametersPanel.add(SwingUtil.hbox(parametersSummary, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), parametersChooser));

        fNormGroupsPane = new JPanel();
        fNormGroupsPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Sets of Parameters to Normalize"));
        // Puts the group list above a row of Add, Remove and Rename buttons.
        fNormGroupsPane.add(SwingUtil.vbox(
            SwingUtil.hbox(fNormGroups),
            SwingUtil.hbox(fNormGroupsAddButton, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), fNormGroupsRemoveButton, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), fNormGroupsRenameButton)));

        JPanel eventNormPanel = new JPanel();

        eventNormPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Normalize Events"));
        // Places the counts-per sub-options on the same row as their radio button, with the custom
        // target right after Custom.
        Box countsPerRow = SwingUtil.hbox(eventNormCountsPer, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), cp10k, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), cpm, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), cpCustom, cpCustomTarget);
        Box eventCustomRow = SwingUtil.hbox(eventNormCustom, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), eventNormCustomFactorsLabel, eventNormCustomFactors, eventNormCustomFactorsParameterChooser, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), eventNormCustomShiftsLabel, eventNormCustomShifts, eventNormCustomShiftsParameterChooser);
        Box eventNormBox = SwingUtil.vbox(eventNormNone, countsPerRow, eventCustomRow);
        eventNormPanel.add(eventNormBox);

        fParamNormPane = new JPanel();
        fParamNormPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Normalize Parameters Individually")); //TODO: i18n
        Box paramNoneRow = SwingUtil.hbox(paramNormNone, Box.createHorizontalStrut(363));
        Box paramStandardizeRow = SwingUtil.hbox(paramNormStandardize, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), paramStandardizeMeansLabel, paramStandardizeMeans, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), paramStandardizeVariancesLabel, paramStandardizeVariances);
        Box paramCustomRow = SwingUtil.hbox(paramNormCustom, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), paramNormCustomFactorsLabel, paramNormCustomFactors, paramNormCustomFactorsObservationChooser, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), paramNormCustomShiftsLabel, paramNormCustomShifts, paramNormCustomShiftsObservationChooser);
        Box paramNormBox = SwingUtil.vbox(
            paramNoneRow,
            paramStandardizeRow,
            paramCustomRow,
            Box.createVerticalStrut(BORDER_PADDING),
            new FJLabel("    Note: normalizing parameters individually is not recommended for most analyses.")); //TODO: i18n
        fParamNormPane.add(paramNormBox);

        fGroupNormPane = new JPanel();
        fGroupNormPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Normalize Parameters as a Group")); //TODO: i18n
        Box groupNoneRow = SwingUtil.hbox(groupNormNone, Box.createHorizontalStrut(363));
        Box groupStandardizeRow = SwingUtil.hbox(groupNormStandardize, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), groupStandardizeTo);
        Box groupCustomRow = SwingUtil.hbox(groupNormCustom, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), groupNormCustomFactorLabel, groupNormCustomFactor, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), groupNormCustomShiftLabel, groupNormCustomShift);
        Box groupNormBox = SwingUtil.vbox(groupNoneRow, groupStandardizeRow, groupCustomRow);
        fGroupNormPane.add(groupNormBox);

        fSampleNormPane = new JPanel();
        fSampleNormPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Normalize Sample")); //TODO: i18n
        Box sampleNoneRow = SwingUtil.hbox(sampleNormNone, Box.createHorizontalStrut(363));
        Box sampleStandardizeRow = SwingUtil.hbox(sampleNormStandardize, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), sampleStandardizeTo);
        Box sampleCustomRow = SwingUtil.hbox(sampleNormCustom, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), sampleNormCustomFactorLabel, sampleNormCustomFactor, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), sampleNormCustomShiftLabel, sampleNormCustomShift);
        Box sampleNormBox = SwingUtil.vbox(sampleNoneRow, sampleCustomRow); //the standardize-to-sample row is built but not shown
        fSampleNormPane.add(sampleNormBox);

        JPanel transformsPanel = new JPanel();
        transformsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Transforms")); //TODO: i18n
        Box transformsRow = SwingUtil.hbox(adjustTransforms, Box.createHorizontalStrut(157));
        transformsPanel.add(transformsRow);

        Box footer = makeDialogFooter();

        // Gives every stacked box and panel the same left X alignment, so BoxLayout lines them up
        // on the left edge.
        SwingUtil.setAlignmentXLeft(
            sampleName,
            fDoAdvanced,
            fNormGroupsPane,
            parametersPanel,
            eventNormPanel, eventNormNone, countsPerRow, eventCustomRow, eventNormBox,
            fParamNormPane, paramNoneRow, paramStandardizeRow, paramCustomRow, paramNormBox,
            fGroupNormPane, groupNoneRow, groupStandardizeRow, groupCustomRow, groupNormBox,
            fSampleNormPane, sampleNoneRow, sampleStandardizeRow, sampleCustomRow, sampleNormBox,
            transformsPanel, transformsRow,
            footer);

        // Sets the order of the sections from top to bottom, with padding above and below.
        components = SwingUtil.vbox(
            Box.createRigidArea(new Dimension(1, BORDER_PADDING)),
            sampleName,
            fDoAdvanced,
            fNormGroupsPane,
            parametersPanel,
            eventNormPanel,
            fParamNormPane,
            fGroupNormPane,
            fSampleNormPane,
            transformsPanel,
            footer,
            Box.createRigidArea(new Dimension(1, BORDER_PADDING)));

        pane.add(SwingUtil.hbox(Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), components, Box.createRigidArea(new Dimension(BORDER_PADDING, 1))));
    }

    /**
     * Builds the footer with Help on the left and Run and Close on the right, padded by
     * BORDER_PADDING.
     */
    private Box makeDialogFooter()
    {
        FJCommandButton help = GuiFactory.makeIconButton(new FJAction(NormalizationCommand.HELP)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    Help.help("");
                }

            });

        // Run saves, validates, may warn about shifts, and then publishes and runs the model, runs
        // with a null model to clear an existing one, or does nothing, before closing.
        fRun = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.RUN)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    // Saves the widgets so that validation sees the current group's latest
                    // settings.
                    updateModel();

                    // A null message means the model is valid. Each newline becomes an indented
                    // bullet, so "a\nb" shows as "Cannot apply normalization:a" followed by "    •
                    // b".
                    String invalidMessage = fModel.validate();

                    if (invalidMessage != null)
                    {
                        SDialogs.notify("Cannot apply normalization:" + invalidMessage.replaceAll("\n", "\n    \u2022 ")); //TODO: i18n;
                        return;
                    }

                    // Cancel closes the dialog without applying anything, No returns to the
                    // dialog, and Yes continues.
                    if (fModel.hasShift())
                    {
                        int warningResult = SDialogs.yesNoCancel("Warning: these normalization settings may affect the run time of certain algorithms (such as PCA).  Would you like to proceed?", Normalization.this); //TODO: i18n

                        if (warningResult == QDialog.CANCEL_OPTION)
                        {
                            dispose();

                            return;
                        }
                        else if (warningResult == QDialog.NO_OPTION)
                        {
                            return;
                        }
                    }

                    // Counts as effective if any group has an event or parameter type, a custom
                    // group type, or a group standardize with a target, or if the sample type is
                    // set.
                    boolean isValidNormalization = false;

                    if (fModel.getNormalizationGroups().size() > 0)
                    {
                        for (NormalizationGroupModel groupModel : fModel.getNormalizationGroups())
                        {
                            // Non-short-circuit OR builds up the result across groups. For
                            // example, a lone group that is all NONE except a standardize with a
                            // null target leaves the result false.
                            isValidNormalization = isValidNormalization | (groupModel.getEventNormType() != EventNormType.NONE)
                                | (groupModel.getParamNormType() != ParamNormType.NONE)
                                | ((groupModel.getGroupNormType() == GroupNormType.CUSTOM) || ((groupModel.getGroupNormType() == GroupNormType.STANDARDIZE) && (groupModel.getTargetGroup() != null)));
                        }
                    }

                    isValidNormalization |= (fModel.getSampleNormType() != SampleNormType.NONE);

                    if (isValidNormalization)
                    {
                        // Stores the model under its ID, replacing any earlier entry with the same
                        // ID.
                        fWorkspace.getNormalizationModels().put(fModel.getID(), fModel);

                        // The normalization starts from a separate thread, so the event thread
                        // returns at once.
                        new Thread()
                        {

                            @Override
                            public void run()
                            {
                                NormalizationThread normalizationThread = new NormalizationThread(fWorkspace, fModel, fSampleNode.getSample(), adjustTransforms.isSelected());

                                normalizationThread.start();
                            }

                        }.start();
                    }
                    else if (fSampleNode.getNormalizationNode().getModel() != null) //otherwise, the current normalization node is now a no-op
                    {
                        // With no effective setting but an existing model, a null model is passed
                        // to NormalizationThread.
                        new Thread()
                        {

                            @Override
                            public void run()
                            {
                                NormalizationThread normalizationThread = new NormalizationThread(fWorkspace, null, fSampleNode.getSample(), adjustTransforms.isSelected());

                                normalizationThread.start();
                            }

                        }.start();
                    }

                    // Closes the dialog on every path that reaches this point, whether or not a
                    // thread was started.
                    dispose();
                }

            });
        // Closes without saving; the cloned model is dropped.
        FJCommandButton close = GuiFactory.makeCommandButton(new FJAction(NormalizationCommand.CLOSE)
            {

                @Override
                public void doAction(ActionEvent e)
                {
                    dispose();
                }

            });

        FJCommandButton[] rightButtons = new FJCommandButton[]{fRun, close};
        FJCommandButton[] leftButtons = new FJCommandButton[]{help};

        // Run and Close are given the same size.
        GuiFactory.setSizesEqualMaxPreferred(fRun, close);
        fFooter = new DialogFooter(leftButtons, rightButtons, false, null, false);

        Box footer = SwingUtil.vbox(fFooter);

        SwingUtil.pad(footer, BORDER_PADDING);

        return footer;
    }

    /**
     * Copies the widget state into fCurrentNormGroup and the sample-level fields of fModel;
     * adjust() reverses this step.
     */
    private void updateModel()
    {
        // Stores a copy, so later clears of the shared selection lists do not change the group.
        fCurrentNormGroup.setParameters(new ArrayList<>(fGeneMode ? fSelectedGenes : fSelectedParameters));

        // If Counts Per is on but none of its options is selected, the event type keeps its
        // previous value.
        if (eventNormNone.isSelected())
        {
            fCurrentNormGroup.setEventNormType(EventNormType.NONE);
        }
        else if (eventNormCountsPer.isSelected())
        {
            if (cp10k.isSelected())
            {
                fCurrentNormGroup.setEventNormType(EventNormType.COUNTS_PER_10K);
            }
            else if (cpm.isSelected())
            {
                fCurrentNormGroup.setEventNormType(EventNormType.COUNTS_PER_MILLION);
            }
            else if (cpCustom.isSelected())
            {
                fCurrentNormGroup.setEventNormType(EventNormType.COUNTS_PER_CUSTOM);
            }
        }
        else if (eventNormCustom.isSelected())
        {
            fCurrentNormGroup.setEventNormType(EventNormType.CUSTOM);
        }

        // The values for every option are saved whichever type is chosen, so switching type back
        // restores them.
        fCurrentNormGroup.setEventCustomCountsTarget(cpCustomTarget.getInt());
        fCurrentNormGroup.setEventCustomFactors(eventNormCustomFactors.getText());
        fCurrentNormGroup.setEventCustomShifts(eventNormCustomShifts.getText());

        if (paramNormNone.isSelected())
        {
            fCurrentNormGroup.setParamNormType(ParamNormType.NONE);
        }
        else if (paramNormStandardize.isSelected())
        {
            fCurrentNormGroup.setParamNormType(ParamNormType.STANDARDIZE);
        }
        else if (paramNormCustom.isSelected())
        {
            fCurrentNormGroup.setParamNormType(ParamNormType.CUSTOM);
        }

        // The double fields are narrowed to float when stored.
        fCurrentNormGroup.setParamMeanTarget((float)paramStandardizeMeans.getDouble());
        fCurrentNormGroup.setParamVarianceTarget((float)paramStandardizeVariances.getDouble());
        fCurrentNormGroup.setParamCustomFactors(paramNormCustomFactors.getText());
        fCurrentNormGroup.setParamCustomShifts(paramNormCustomShifts.getText());

        if (groupNormNone.isSelected())
        {
            fCurrentNormGroup.setGroupNormType(GroupNormType.NONE);
        }
        else if (groupNormStandardize.isSelected())
        {
            fCurrentNormGroup.setGroupNormType(GroupNormType.STANDARDIZE);
        }
        else if (groupNormCustom.isSelected())
        {
            fCurrentNormGroup.setGroupNormType(GroupNormType.CUSTOM);
        }

        // With nothing selected in the combo, the group's previous target name is kept.
        NormalizationGroupModel groupModel = (NormalizationGroupModel)groupStandardizeTo.getSelectedItem();

        if (groupModel != null)
        {
            fCurrentNormGroup.setTargetGroup(groupModel.getName());
        }

        fCurrentNormGroup.setGroupCustomFactor((float)groupNormCustomFactor.getDouble());
        fCurrentNormGroup.setGroupCustomShift((float)groupNormCustomShift.getDouble());

        if (sampleNormNone.isSelected())
        {
            fModel.setSampleNormType(SampleNormType.NONE);
        }
        else if (sampleNormStandardize.isSelected())
        {
            fModel.setSampleNormType(SampleNormType.STANDARDIZE_TO_SAMPLE);
        }
        else if (sampleNormCustom.isSelected())
        {
            fModel.setSampleNormType(SampleNormType.CUSTOM);
        }

        // With no sample selected, the model's previous target sample URI is kept.
        Sample sample = (Sample)sampleStandardizeTo.getSelectedItem();

        if (sample != null)
        {
            fModel.setTargetSample(sample.getFileUriString());
        }

        fModel.setSampleCustomFactor((float)sampleNormCustomFactor.getDouble());
        fModel.setSampleCustomShift((float)sampleNormCustomShift.getDouble());
    }

}
