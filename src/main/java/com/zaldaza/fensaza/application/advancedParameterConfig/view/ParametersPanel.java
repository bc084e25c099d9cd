/*
 * Shows the non-null parameters of a sample in a multi-select ParametersTable inside a "Rules
 * Preview" border. setRules and dispose are forwarded to that table.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ParametersPanel extends FJPanel implements IDisposable {
    private final Sample sample;
    private ParametersTable parametersTable;

    public ParametersPanel(Sample sample) {
        super(new BorderLayout());
        this.sample = sample;
        initialize();
    }

    private void initialize() {
        setBorder(VBox.makeSubpanelBorder2("Rules Preview"));
        ParameterList parameters = sample.getParameters(true);
        // The parameter list may hold null entries; only non-null parameters are put in the table.
        List<GParameter> notNull = parameters.stream().filter(g -> g != null).collect(Collectors.toList());
        parametersTable = new ParametersTable();
        parametersTable.getModel().addAll(notNull);
        // Several separate ranges of rows may be selected at once.
        parametersTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        JScrollPane comp = new JScrollPane(parametersTable);
        add(comp, BorderLayout.CENTER);
    }

    public void setRules(Rules rules) {
        parametersTable.setRules(rules);
    }

    /**
     * Returns the table built during construction.
     */
    public ParametersTable getParametersTable() {
        return parametersTable;
    }

    @Override
    public void dispose() {
        parametersTable.dispose();
    }
}
