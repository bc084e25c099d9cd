package com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterWizard;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.logging.Log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Content of the cluster wizard dialog: the run name, the number of clusters and the clustering
 * parameters, the keywords carried as extra parameters, and Run / Cancel. Run concatenates the
 * selected populations into one sample (off the event thread, since that waits for the engine) and
 * then adds a cluster node to it.
 */
public class ClusterNodeWizardPanel extends FJPanel {

    private static final long serialVersionUID = 1L;

    /** Fewer than two clusters is no clustering. */
    static final int MIN_CLUSTERS = 2;
    static final int DEFAULT_CLUSTERS = 100;
    static final int MAX_CLUSTERS = 10000;

    private final ClusterWizardController fController;
    private final AlgorithmSettingsPanel fSettingsPanel;
    private final DefaultListModel<String> fKeywordListModel = new DefaultListModel<>();

    public ClusterNodeWizardPanel(List<String> allParams, ClusterWizardController controller) {
        super(new BorderLayout());
        fController = controller;
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        fSettingsPanel = new AlgorithmSettingsPanel(allParams);
        add(fSettingsPanel, BorderLayout.CENTER);
        add(makeKeywordsPanel(), BorderLayout.EAST);
        add(makeButtons(), BorderLayout.SOUTH);
        updateKeywordsPanel();
    }

    public AlgorithmSettingsPanel getAlogrithmSettingsPanel() {
        return fSettingsPanel;
    }

    /**
     * Shows the keywords the controller currently carries.
     */
    public void updateKeywordsPanel() {
        fKeywordListModel.clear();
        List<Keyword> keywords = fController.getSelectedKeywords();
        if (keywords != null) {
            for (Keyword k : keywords) {
                fKeywordListModel.addElement(k.getAttribute());
            }
        }
    }

    private FJPanel makeKeywordsPanel() {
        FJPanel panel = new FJPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder("Keywords as parameters"));
        JScrollPane scroll = new JScrollPane(new JList<>(fKeywordListModel));
        scroll.setPreferredSize(new Dimension(180, 160));
        panel.add(scroll, BorderLayout.CENTER);
        FJButton choose = new FJButton("Choose Keywords...");
        choose.addActionListener(e -> fController.buildKeywordsDialog());
        panel.add(choose, BorderLayout.SOUTH);
        return panel;
    }

    private FJPanel makeButtons() {
        FJPanel panel = new FJPanel(new FlowLayout(FlowLayout.RIGHT));
        FJButton cancel = new FJButton("Cancel");
        cancel.addActionListener(e -> fController.closeWizard());
        FJButton run = new FJButton("Run");
        run.addActionListener(e -> run());
        panel.add(cancel);
        panel.add(run);
        return panel;
    }

    /**
     * Hands the settings to the controller and starts the run; without clustering parameters
     * nothing starts and the wizard stays open.
     */
    void run() {
        String[] params = fController.getSelectedParams();
        if (params == null || params.length == 0) {
            SDialogs.notify("Choose at least one parameter to cluster on.");
            return;
        }
        fController.setRunPrefix(fSettingsPanel.getRunName());
        fController.setNumClusters(fSettingsPanel.getNumClusters());
        fController.closeWizard();

        Thread worker = new Thread(() -> {
            Sample concatenated = null;
            try {
                concatenated = fController.concatPops();
            } catch (RuntimeException ex) {
                Log.error("Cluster wizard: concatenation failed: " + ex.getMessage());
            }
            final Sample sample = concatenated;
            SwingUtilities.invokeLater(() -> {
                if (sample == null) {
                    SDialogs.notify("The selected populations could not be concatenated for clustering.");
                } else {
                    fController.makeClusterNode(sample);
                }
            });
        }, "ClusterWizardRun");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Run name, cluster count and the list of clustering parameters.
     */
    public class AlgorithmSettingsPanel extends FJPanel {

        private static final long serialVersionUID = 1L;

        private final JTextField fRunName = new JTextField(16);
        private final SpinnerNumberModel fClusters = new SpinnerNumberModel(DEFAULT_CLUSTERS, MIN_CLUSTERS, MAX_CLUSTERS, 1);
        private final DefaultListModel<String> fParamListModel = new DefaultListModel<>();
        private final FJLabel fParamCount = new FJLabel("");
        private final int fAllParamCount;

        AlgorithmSettingsPanel(List<String> allParams) {
            super(new GridBagLayout());
            fAllParamCount = allParams == null ? 0 : allParams.size();
            setBorder(BorderFactory.createTitledBorder("Clustering"));
            fRunName.setText(fController.getRunPrefix());

            Insets in = new Insets(2, 2, 2, 4);
            add(new FJLabel("Run name:"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
            add(fRunName, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, in, 0, 0));
            add(new FJLabel("Number of clusters:"), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
            add(new JSpinner(fClusters), new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
            add(fParamCount, new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
            JScrollPane scroll = new JScrollPane(new JList<>(fParamListModel));
            scroll.setPreferredSize(new Dimension(220, 160));
            add(scroll, new GridBagConstraints(0, 3, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, in, 0, 0));
            FJButton choose = new FJButton("Choose Parameters...");
            choose.addActionListener(e -> fController.buildParametersDialog());
            add(choose, new GridBagConstraints(0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
            updateParamsListPanel();
        }

        /**
         * Shows the parameters the controller currently clusters on.
         */
        public void updateParamsListPanel() {
            fParamListModel.clear();
            String[] params = fController.getSelectedParams();
            int n = params == null ? 0 : params.length;
            for (int i = 0; i < n; i++) {
                fParamListModel.addElement(params[i]);
            }
            fParamCount.setText("Parameters: " + n + " of " + fAllParamCount);
        }

        String getRunName() {
            return fRunName.getText().trim();
        }

        int getNumClusters() {
            return fClusters.getNumber().intValue();
        }
    }
}
