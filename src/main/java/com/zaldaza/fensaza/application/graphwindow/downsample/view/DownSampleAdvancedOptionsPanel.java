/*
 * Swing options panel for downsampling. It has a deterministic radio group with five choices and a
 * random group with four, and only one group is shown at a time. A parameters group picks all
 * genes or a custom set. One numeric field shows either an integer distance (4–256) or an outlier
 * density, depending on whether the visible group's "very strong density-dependent" choice is
 * selected. init must run before setDefaults, setListeners or any getter or setter, because those
 * use the components it creates. Selections are exchanged as 1-based int codes, and 0 means
 * nothing is selected. Custom parameter names live in mParameters, which changes only on a
 * confirmed chooser dialog or a setParameters call.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample.view;

import com.fensaza.genesets.view.GeneListConstructor;
import com.fensaza.lib.SampleParameterSet;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.application.workspace.actions.DiscoveryCommand;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DownSampleAdvancedOptionsPanel extends AbstractOptionPanel {
    /**
     * Titles and labels shown in the panel. The ranges in DISTANCE and OUTLIERDENSITY match the
     * bounds given to the two number fields in init.
     */
    private static final String DOWNSAMPLESELECTION = "Downsample Selection";
    private static final String PARAMETERS = "Parameters";

    private static final String DISTANCE = "Distance (4-256)";
    private static final String OUTLIERDENSITY = "Outlier density (0-5)";

    private static final String ALLEVENTS = "All";
    private static final String FIRSTEVENTS = "First Events";
    private static final String LASTEVENTS = "Last Events";
    private static final String FIRSTANDLASTEVENTS = "First & Last (half each)";
    private static final String VERYSTRONGDENSITYDEPENDENT = "Very strong density-dependent";
    private static final String MILDDENSITYDEPEENDENT = "Mild density-dependent";
    private static final String MEDIUMDENSITYDEPENDENT = "Medium density-dependent";
    private static final String ALLGENES = "All Genes";
    private static final String CUSTOM = "Custom:";
    private static final String  CUSTOMTOOLTIP="Choose Custom Parameters";

    /**
     * Default integer distance applied by setDefaults.
     */
    public static final int DISTANCE_VALUE = 16;

    /**
     * Each group makes its radio buttons mutually exclusive. The deterministic and random groups
     * are independent, so each keeps its own selection while it is hidden.
     */
    FJButtonGroup mDeterministicDSOptions;
    FJButtonGroup mRandomDSOptions;
    FJButtonGroup mParameterOptions;

    /**
     * Outlier density field, visible only while a very strong density-dependent choice is active.
     */
    RangedDoubleTextField mOutlierDistanceOption;
    /**
     * Integer distance field, shown whenever the density field is hidden.
     */
    RangedIntegerTextField mDistanceOption;
    FJLabel mParameterTextLabel;
    FJButton mParameterChooserBtn;

    /**
     * Deterministic choices, in the order of codes 1 to 5 used by the selection getters and
     * setters.
     */
    FJRadioButton mDOption1;
    FJRadioButton mDOption2;
    FJRadioButton mDOption3;
    FJRadioButton mDOption4;
    FJRadioButton mDOption5;


    /**
     * Random choices, in the order of codes 1 to 4.
     */
    FJRadioButton mROption1;
    FJRadioButton mROption2;
    FJRadioButton mROption3;
    FJRadioButton mROption4;

    /**
     * Parameter choice buttons. All genes is code 1 and custom is code 3.
     */
    FJRadioButton mAllGenes;
    FJRadioButton mCustom;

    GeneListConstructor mParameterSelector;
    DownSampleController mController;

    /**
     * Custom parameter names as of the last confirmed dialog or setParameters call. Empty until
     * then.
     */
    Set<String> mParameters;
    FJLabel mErrorMsg;

    FJTextArea mWarningMsg;



    /**
     * Stores its collaborators and sets a vertical layout but builds no components, so init must
     * follow.
     */
    public DownSampleAdvancedOptionsPanel(String title, DownSampleController controller, FJTextArea warningMessage, FJLabel errorMsg) {
        super(null);
        mController = controller;
        mWarningMsg = warningMessage;
        mErrorMsg= errorMsg;
        setTitle(title);
        setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    }

    /**
     * Resets to the first choice in both groups, all genes, density 0.1 and distance 16. The panel
     * must already be initialised.
     */
    public void setDefaults() {
        mDOption1.setSelected(true);
        mROption1.setSelected(true);
        mAllGenes.setSelected(true);
        mOutlierDistanceOption.setValue(0.1);
        mDistanceOption.setValue((double)DISTANCE_VALUE);

    }

    /**
     * Both number fields report validation errors to the given label.
     */
    public void setListeners(FJLabel errorLabel) {
        mOutlierDistanceOption.setErrorLabel(errorLabel);
        mDistanceOption.setErrorLabel(errorLabel);


        // The chooser button follows the custom radio button, enabled only while custom is
        // selected.
        mCustom.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                 if(mCustom.isSelected())
                 {
                     mParameterChooserBtn.setEnabled(true);
                 }
                 else
                 {
                     mParameterChooserBtn.setEnabled(false);
                 }
            }
        });

        // Swaps the label and fields when the deterministic very strong choice is selected or
        // deselected. The handler only reapplies state, so repeated change events do no harm.
        mDOption5.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if(mDOption5.isSelected())
                {
                    mParameterTextLabel.setText(DownSampleAdvancedOptionsPanel.OUTLIERDENSITY);
                    mOutlierDistanceOption.setVisible(true);
                    mDistanceOption.setVisible(false);
                }
                else
                {
                    mParameterTextLabel.setText(DownSampleAdvancedOptionsPanel.DISTANCE);
                    mOutlierDistanceOption.setVisible(false);
                    mDistanceOption.setVisible(true);
                }


            }
        });

        // Same swap for the random group's very strong choice.
        mROption4.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if(mROption4.isSelected())
                {
                    mParameterTextLabel.setText(DownSampleAdvancedOptionsPanel.OUTLIERDENSITY);
                    mOutlierDistanceOption.setVisible(true);
                    mDistanceOption.setVisible(false);
                }
                else
                {
                    mParameterTextLabel.setText(DownSampleAdvancedOptionsPanel.DISTANCE);
                    mOutlierDistanceOption.setVisible(false);
                    mDistanceOption.setVisible(true);
                }

            }
        });

    }

    /**
     * Builds both radio groups, the parameter controls and the number fields, then lays them out
     * side by side. The panel starts in deterministic mode.
     */
    public void init()
    {
        mDOption1 = new FJRadioButton(ALLEVENTS);
        mDOption1.setToolTipText(ALLEVENTS);
        mDOption2=  new FJRadioButton(FIRSTEVENTS);
        mDOption2.setToolTipText(FIRSTEVENTS);
        mDOption3 = new FJRadioButton(LASTEVENTS);
        mDOption3.setToolTipText(LASTEVENTS);
        mDOption4 = new FJRadioButton(FIRSTANDLASTEVENTS);
        mDOption4.setToolTipText(FIRSTANDLASTEVENTS);
        mDOption5 = new FJRadioButton((VERYSTRONGDENSITYDEPENDENT));
        mDOption5.setToolTipText(DownSampleAdvancedOptionsPanel.VERYSTRONGDENSITYDEPENDENT);


        // All five deterministic buttons share one group, so selecting one clears the others.
        mDeterministicDSOptions = new FJButtonGroup();

        mDeterministicDSOptions.add(mDOption1);
        mDeterministicDSOptions.add(mDOption2);
        mDeterministicDSOptions.add(mDOption3);
        mDeterministicDSOptions.add(mDOption4);
        mDeterministicDSOptions.add(mDOption5);

        //Random Down Sample options
        mROption1 = new FJRadioButton(ALLEVENTS);
        mROption1.setToolTipText(ALLEVENTS);
        mROption2 = new FJRadioButton(MILDDENSITYDEPEENDENT);
        mROption2.setToolTipText(MILDDENSITYDEPEENDENT);
        mROption3 = new FJRadioButton(MEDIUMDENSITYDEPENDENT);
        mROption3.setToolTipText(MEDIUMDENSITYDEPENDENT);
        mROption4 = new FJRadioButton(VERYSTRONGDENSITYDEPENDENT);
        mROption4.setToolTipText(VERYSTRONGDENSITYDEPENDENT);


        mRandomDSOptions = new FJButtonGroup();
        mRandomDSOptions.add(mROption1);
        mRandomDSOptions.add(mROption2);
        mRandomDSOptions.add(mROption3);
        mRandomDSOptions.add(mROption4);

        // Both groups sit in the same column. setDeterministic and setRandom decide which buttons
        // are visible.
        Box downsamplePanel = SwingUtil.hbox(
                SwingUtil.vbox(mDOption1, mDOption2, mDOption3, mDOption4, mDOption5, mROption1, mROption2, mROption3, mROption4, Box.createVerticalGlue()),
                Box.createRigidArea(new Dimension(13, 1)));

        //All Parameters
        mParameterOptions = new FJButtonGroup();

        //All Genes
        mAllGenes = new FJRadioButton(ALLGENES);
        mAllGenes.setToolTipText(ALLGENES);

        //Custom Parameters
        mCustom = new FJRadioButton(CUSTOM);
        mCustom.setToolTipText(CUSTOMTOOLTIP);

        mParameterOptions.add(mAllGenes);
        mParameterOptions.add(mCustom);

        SwingUtil.setAlignmentXLeft(new JComponent[]{mAllGenes, mCustom});
        // No custom parameters until the user confirms the chooser or setParameters is called.
        mParameters = new HashSet<String>();

        //Choose parameters dialog

        SampleParameterSetMgr rawParamMgr = new SampleParameterSetMgr(mController.getNode().getSample());
        rawParamMgr.addParameterSet(new SampleParameterSet(mController.getNode().getSample()));
        mParameterSelector = new GeneListConstructor(new ParameterSelectionPanel(rawParamMgr, ParameterSelectionPanel.eParameterSelectionMode.JustParameters));
        SwingUtil.setPreferredWidth(600, mParameterSelector);
        // OK copies the dialog's selection into mParameters. Cancel resets the selector to
        // mParameters, so the next opening shows the last confirmed set. Closing the dialog any
        // other way returns CLOSED_OPTION, which matches neither branch and leaves the selector's
        // edits in place.
        mParameterChooserBtn = GuiFactory.makeButton(new FJAction(DiscoveryCommand.CHOOSEPARAMETERS) {
            public void doAction(ActionEvent e) {
                int ret = JOptionPane.showConfirmDialog(null, mParameterSelector, CUSTOMTOOLTIP, JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null);
                if (ret == JOptionPane.OK_OPTION) {
                    updateParameterSet();
                }
                else if (ret==JOptionPane.CANCEL_OPTION){
                    ArrayList<String> current = new ArrayList<String>(mParameters);
                    mParameterSelector.setIncludedGenes(current);
                }
            }
        });
        mParameterChooserBtn.setSize(75, 26);
        Box customPanel = SwingUtil.hbox(mCustom, mParameterChooserBtn);
        // Starts disabled because all genes, not custom, is the expected default.
        mParameterChooserBtn.setEnabled(false);
        customPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        mParameterTextLabel = new FJLabel(DISTANCE);
        // Density field accepts 0.0000001 to 5, so its minimum is just above zero.
        mOutlierDistanceOption = new RangedDoubleTextField(0.0000001, 5, new IntlFormatter(7), new Dimension(75, 26));

        mDistanceOption = new RangedIntegerTextField(4,256, new Dimension(75,26));

        // The distance field is shown first, since no very strong choice is selected yet.
        mOutlierDistanceOption.setVisible(false);
        Box distanceBox = SwingUtil.hbox(mParameterTextLabel, mOutlierDistanceOption, mDistanceOption, Box.createHorizontalGlue());
        distanceBox.setAlignmentX(LEFT_ALIGNMENT);

        Box parametersPanel = SwingUtil.hbox(SwingUtil.vbox(mAllGenes, customPanel, distanceBox,Box.createVerticalGlue()),Box.createHorizontalGlue());

        downsamplePanel.setBorder(new TitledBorder(DownSampleAdvancedOptionsPanel.DOWNSAMPLESELECTION));
        parametersPanel.setBorder(new TitledBorder(PARAMETERS));

        downsamplePanel.setAlignmentY(Component.TOP_ALIGNMENT);
        parametersPanel.setAlignmentY(Component.TOP_ALIGNMENT);

        // Makes the deterministic group the visible one and hides the random buttons.
        setDeterministic();


        // Gives both bordered boxes the same size, based on the larger preferred size.
        GuiFactory.setSizesEqualMaxPreferred(downsamplePanel, parametersPanel);

        add(SwingUtil.hbox(downsamplePanel, parametersPanel));



    }

    /**
     * Replaces mParameters with the string form of each included gene in the selector, so
     * duplicates collapse.
     */
    private void updateParameterSet() {
        mParameters.clear();
        Collection<?> selectedPars = mParameterSelector.getIncludedGenes();
        Object[] pars = selectedPars.toArray();

        int n = pars.length;
        for(int i=0;i<n; i++)
        {
            mParameters.add(pars[i].toString());
        }
    }

    /**
     * Shows only the deterministic buttons and picks the number field from mDOption5, since a
     * listener would not fire on a change of visibility alone.
     */
    public void setDeterministic()
    {
        mDOption1.setVisible(true);
        mDOption2.setVisible(true);
        mDOption3.setVisible(true);
        mDOption4.setVisible(true);
        mDOption5.setVisible(true);

        mROption1.setVisible(false);
        mROption2.setVisible(false);
        mROption3.setVisible(false);
        mROption4.setVisible(false);
        showDensityField(mDOption5.isSelected());
    }

    /**
     * Shows only the random buttons and picks the number field from mROption4.
     */
    public void setRandom()
    {
        mDOption1.setVisible(false);
        mDOption2.setVisible(false);
        mDOption3.setVisible(false);
        mDOption4.setVisible(false);
        mDOption5.setVisible(false);

        mROption1.setVisible(true);
        mROption2.setVisible(true);
        mROption3.setVisible(true);
        mROption4.setVisible(true);
        showDensityField(mROption4.isSelected());

    }

    /**
     * A true value shows the density field and its label. A false value shows the integer distance
     * field.
     */
    private void showDensityField(boolean density)
    {
        mParameterTextLabel.setText(density ? OUTLIERDENSITY : DISTANCE);
        mOutlierDistanceOption.setVisible(density);
        mDistanceOption.setVisible(!density);
    }

    /**
     * Codes 1 to 5 select a deterministic button. Any other value leaves the current selection
     * unchanged.
     */
    public void setDeterministicDSSelection(int index)
    {
        switch (index)
        {
            case 1:
                mDOption1.setSelected(true);
                break;
            case 2:
                mDOption2.setSelected(true);
                break;
            case 3:
                mDOption3.setSelected(true);
                break;
            case 4:
                mDOption4.setSelected(true);
                break;
            case 5:
                mDOption5.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 1 to 4 select a random button. Other values change nothing.
     */
    public void setRandomDSSelection(int index)
    {
        switch (index)
                {
                    case 1:
                        mROption1.setSelected(true);
                        break;
                    case 2:
                        mROption2.setSelected(true);
                        break;
                    case 3:
                        mROption3.setSelected(true);
                        break;
                    case 4:
                        mROption4.setSelected(true);
                        break;
                    default:
                        break;
                }
    }

    /**
     * Code 1 selects all genes and code 3 selects custom. The button's enabled state is set
     * directly, so it is right even if setListeners was never called.
     */
    public void setParametersSelection(int index)
    {
        switch (index)
        {
            case 1:
                mAllGenes.setSelected(true);
                mParameterChooserBtn.setEnabled(false);
                break;
            case 3:
                mCustom.setSelected(true);
                mParameterChooserBtn.setEnabled(true);
                break;
            default:
                break;
        }

    }

    /**
     * Writes the density field without regard to which field is shown.
     */
    public void setOutlierDistance(double distance)
    {
        mOutlierDistanceOption.setDouble(distance);
    }

    /**
     * Reverses getDistance: the outlier density when a very strong density option is on show,
     * otherwise the integer distance.
     */
    public void setDistance(double distance)
    {
        // The integer branch truncates, so 16.9 becomes distance 16.
        if((mDOption5.isVisible() && mDOption5.isSelected())|| (mROption4.isVisible() && mROption4.isSelected()))
            mOutlierDistanceOption.setDouble(distance);
        else
            mDistanceOption.setInt((int) distance);
    }

    /**
     * Copies the given names and also pushes them into the selector, so the chooser opens with
     * them checked.
     */
    public void setParameters(Set<String> parameters)
    {
        mParameters.clear();
        for(String str :parameters)
        {
            mParameters.add(str);
        }
        ArrayList<String> current = new ArrayList<String>(mParameters);
        mParameterSelector.setIncludedGenes(current);
    }

    /**
     * Returns 1 for all genes, 3 for custom, or 0 if neither is selected.
     */
    public int getParametersSelection()
    {
        int selAll = 0;
        if(mAllGenes.isSelected())
            selAll = 1;
        else if(mCustom.isSelected())
            selAll = 3;

        return selAll;
    }

    /**
     * Returns the code of the first selected deterministic button, or 0 if none is selected.
     */
    public int getDeterministicDSSelection()
    {
        int dselectionopt=0;
        if(mDOption1.isSelected())
            dselectionopt = 1;
        else if(mDOption2.isSelected())
            dselectionopt = 2;
        else if(mDOption3.isSelected())
            dselectionopt=3;
        else if(mDOption4.isSelected())
            dselectionopt = 4;
        else if(mDOption5.isSelected())
            dselectionopt =5;

        return dselectionopt;
    }

    /**
     * Returns the code of the selected random button, or 0 if none is selected.
     */
    public int getRandomDSSelection()
    {
        int rselectionopt=0;
        if(mROption1.isSelected())
            rselectionopt=1;
        else if(mROption2.isSelected())
            rselectionopt =2;
        else if(mROption3.isSelected())
            rselectionopt =3;
        else if(mROption4.isSelected())
            rselectionopt=4;

        return rselectionopt;
    }

    /**
     * Reads the density field even while it is hidden.
     */
    public double getDensity()
    {

        return mOutlierDistanceOption.getDouble();
    }

    public double getDistance()
    {
        double distance =0;

        // Only the group on show counts; a hidden group that still holds the very strong option
        // does not select the density field.
        if((mDOption5.isVisible() && mDOption5.isSelected())|| (mROption4.isVisible() && mROption4.isSelected()))
        {
            distance= mOutlierDistanceOption.getDouble();
        }
        else
        {
            // The integer field is read as a double, so 16 comes back as 16.0.
            distance= mDistanceOption.getDouble();
        }
        return distance;
    }

    /**
     * Code 1 returns a new set of every parameter in the sample. Codes 3 and 0 return the
     * mParameters set itself, so a caller that modifies it changes the panel's state.
     */
    public Set<String > getParameters()
    {
        if( getParametersSelection() == 1)
            return new HashSet<String>(mParameterSelector.getAvailableGenes().getAllParameters());
        else
            return mParameters;


    }

    /**
     * In deterministic mode, only the very strong choice gives true. In random mode, every state
     * other than All gives true, including no selection.
     */
    public boolean checkWarningMessageState(boolean isDeterministic)
    {
        boolean result = false;
         if(isDeterministic)
         {
             if(mDOption5.isSelected())
                 result = true;
         }
         else
         {
             if(!mROption1.isSelected())
                 result= true;
         }

        return result;
    }

    /**
     * Any density-dependent choice needs at least one name in mParameters. The check reads both
     * groups whether shown or not, and ignores the all-genes choice. For example, all genes with
     * mDOption5 selected and an empty mParameters returns false.
     */
    public boolean checkDownsampleOptionState()
    {
        Boolean isValid=true;
        if(mDOption5.isSelected()||mROption2.isSelected() || mROption3.isSelected() || mROption4.isSelected() )
        {
            if(mParameters.size()<1)
            {
                isValid = false;
            }

        }
        return  isValid;
    }





}
