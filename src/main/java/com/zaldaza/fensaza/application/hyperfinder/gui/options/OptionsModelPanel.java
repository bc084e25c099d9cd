/*
 * Builds the editing form for an OptionsModel: a multi-select parameter list, spinners for gate
 * count, beta and downsampling limit, three algorithm radio buttons with the boundary-optimization
 * and random-seed check boxes, and a population tree. Every control starts from the values in the
 * given options object, and the panel never writes back to that object. OptionsModelDialog reads
 * the current choices through the getters when OK is pressed. Clicking an algorithm button records
 * the choice in init and also sets the boundary-optimization box: on for hyper-rectangle and
 * convex polygons, off for polytope. The user can still change the box afterwards.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.options;

import com.zaldaza.fensaza.application.hyperfinder.gui.PopNodeTree;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class OptionsModelPanel extends JPanel {



    private FJList lstParameterNames;
    private final FJSpinner spinDownsample;
    private final FJSpinner spinNumGates;
    private final FJSpinner spinBeta;
    private JSplitPane split;
    /**
     * Holds the chosen algorithm. It starts from the options and is updated only by the
     * radio-button listeners, and getInitialization returns it without asking the buttons.
     */
    private OptionsModel.Initialization init;
    private final PopNodeTree populationCBTree;
    private final JCheckBox chkGBO;
    private final JCheckBox chkRandom;


    public OptionsModelPanel(int maxSubsampleLimit, List<String> availableParameters, PopNode rootNode, OptionsModel options) {
        super(new GridBagLayout());

        DefaultListModel<String> lstModel = new DefaultListModel<>();
        for (String availableParameter : availableParameters) {
            lstModel.addElement(availableParameter);
        }

        lstParameterNames = new FJList();
        lstParameterNames.setModel(lstModel);
        lstParameterNames.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // An index i is kept when any saved name equals availableParameters.get(i). For example,
        // available [A, B, C] and saved [C, A, X] give indices [0, 2]. X is ignored because it is
        // not offered in the list.
        int[] selectedIndices = IntStream.range(0, availableParameters.size())
                .filter(i -> options.getSelectedParameters().stream().anyMatch(s -> s.equals(availableParameters.get(i))))
                .toArray();
        for (int i : selectedIndices) {
            lstParameterNames.getSelectionModel().addSelectionInterval(i, i);
        }

        spinNumGates = new FJSpinner();
        // The limit range is 1 to 128. This spinner starts at 8 unless a saved maxNumGates is set.
        spinNumGates.setModel(new SpinnerNumberModel(8, 1, 128, 1));
        // 0 means the limit was never set, so the spinner keeps 8.
        if (options.getMaxNumGates() != 0) {
            spinNumGates.setValue(options.getMaxNumGates());
        }


        spinBeta = new FJSpinner();
        // The range is 0.01 to 100 in steps of 0.01. It starts at 1 unless a saved beta is set.
        spinBeta.setModel(new SpinnerNumberModel(1d, .01d, 100d, .01d));
        // 0 means beta was never set, so the spinner keeps 1.
        if (options.getBeta() != 0) {
            spinBeta.setValue(options.getBeta());
        }


        JRadioButton rbPolytope = new FJRadioButton("Polytope");
        JRadioButton rbConvex = new FJRadioButton("Convex polygons");
        JRadioButton rbHyperrect = new FJRadioButton("Hyper-rectangle");
        chkGBO = new JCheckBox("Gate Boundary Optimization");
        chkRandom = new JCheckBox("Use random seed");
        // These listeners react only to action events from user clicks. The programmatic
        // setSelected calls below fire no action events, so they change neither init nor chkGBO.
        rbHyperrect.addActionListener(e -> {
            init = OptionsModel.Initialization.HYPERBOX;
            chkGBO.setSelected(true);
        });
        rbPolytope.addActionListener((e -> {
            init = OptionsModel.Initialization.POLYTOPE;
            chkGBO.setSelected(false);
        }));

        rbConvex.addActionListener(e -> {
            init = OptionsModel.Initialization.POLYGON;
            chkGBO.setSelected(true);
        });

        // The check boxes take the saved values directly. Since the radio setup below fires no
        // listeners, a saved GBO value survives even when it differs from the default for that
        // algorithm.
        chkGBO.setSelected(options.doGateBoundaryOptimization());
        chkRandom.setSelected(options.isRandom());

        // The group makes the three buttons mutually exclusive.
        FJButtonGroup group = new FJButtonGroup(new JRadioButton[]{rbConvex, rbHyperrect, rbPolytope});
        init = options.getInitialization();
        // init is set from the options just above, so the button that shows as selected always
        // matches the value getInitialization returns.
        rbPolytope.setSelected(init == OptionsModel.Initialization.POLYTOPE);
        rbConvex.setSelected(init == OptionsModel.Initialization.POLYGON);
        rbHyperrect.setSelected(init == OptionsModel.Initialization.HYPERBOX);


        spinDownsample = new FJSpinner() {
            @Override
            protected JComponent createEditor(SpinnerModel model) {
                if (model instanceof SpinnerNumberModel) {
                    // The "#" pattern shows whole numbers with no grouping separators, so 100000
                    // appears as 100000 rather than 100,000.
                    return new JSpinner.NumberEditor(this, "#");
                }
                return super.createEditor(model);
            }
        };
        // The range runs from 10 to maxSubsampleLimit, and the spinner starts at the maximum.
        // SpinnerNumberModel throws IllegalArgumentException if maxSubsampleLimit is below 10,
        // because the start value must lie between the bounds.
        spinDownsample.setModel(new SpinnerNumberModel(maxSubsampleLimit, 10, maxSubsampleLimit, 1));
        // -1 is the "not set" marker from OptionsModel, and in that case the spinner keeps the
        // maximum.
        if (options.getSubsamplingLimit() != -1) {
            spinDownsample.setValue(options.getSubsamplingLimit());
        }


        split = new JSplitPane();
        split.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        JScrollPane scrollParameters = new JScrollPane(lstParameterNames);
        scrollParameters.setBorder(BorderFactory.createTitledBorder("Select parameters:"));
        populationCBTree = new PopNodeTree(rootNode);
        JScrollPane scrollPopulations = new JScrollPane(populationCBTree);
        scrollPopulations.setBorder(BorderFactory.createTitledBorder("Select target population:"));
        // Pre-selects the saved target population in the tree.
        populationCBTree.setSelectedPopulation(options.getTargetPopulation());
        split.setLeftComponent(scrollParameters);
        split.setRightComponent(scrollPopulations);
        // A split pane ignores a proportional divider location until it is realized and sized, so
        // addNotify sets it again later.
        split.setDividerLocation(.5);
        // The grid has four columns. Row 0 holds the labels and row 1 the matching controls. Row 3
        // is a heading across all columns, and rows 4–6 hold the radio buttons, with the GBO box
        // beside Polytope. Row 7 holds the split pane.
        add(new FJLabel("Max number of gates:"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 0, 0));
        add(spinNumGates, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(new FJLabel("F-measure beta:"), new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(spinBeta, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(new FJLabel("Downsampling limit"), new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(spinDownsample, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(chkRandom, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(new JLabel("Gate finding algorithm:"), new GridBagConstraints(0, 3, 4, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        add(rbPolytope, new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(chkGBO, new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(rbConvex, new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(rbHyperrect, new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Only the split pane has non-zero weights and BOTH fill, so it takes all the extra space
        // when the dialog is resized.
        add(split, new GridBagConstraints(0, 7, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Runs after the current event, once layout has given the split pane a size, so the 0.5
        // proportion gives two equal halves.
        SwingUtilities.invokeLater(() -> split.setDividerLocation(.5));
    }

    public PopNode getSelectedPopulation() {
        return populationCBTree.getSelectedPopulation();
    }

    /**
     * Returns the selected names in list order. The dialog rejects fewer than two.
     */
    public Collection<? extends String> getSelectedParameters() {
        return lstParameterNames.getSelectedValuesList();
    }

    public JCheckBox getChkGBO() {
        return chkGBO;
    }

    public JCheckBox getChkRandom() {
        return chkRandom;
    }

    public OptionsModel.Initialization getInitialization() {
        return init;
    }

    public JSpinner getSpinBeta() {
        return spinBeta;
    }

    public FJList getLstParameterNames() {
        return lstParameterNames;
    }

    public JSpinner getSpinNumGates() {
        return spinNumGates;
    }

    public JSpinner getSpinDownsample() {
        return spinDownsample;
    }

    public PopNodeTree getPopulationCBTree() {
        return populationCBTree;
    }
}
