package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.RemoveOutliersTask;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Controls the initialization and processing of Clean Selected Clusters in ClusterExplorer.
 */
public class CleanSelectedClusters {

    public final static String CLEAN_SELECTED_CLUSTERS = "Clean Selected Clusters";
    public final static String CLEANING_CLUSTER = "Cleaning cluster ...";
    public final static String STOP_CLEANING = "Stop Cleaning...";

    private final DisplayEngine displayEngine;
    private final String level;
    private final double pLevel;
    private Window window;

    public CleanSelectedClusters(Window w, DisplayEngine displayEngine, String level, double pLevel) {
        this.window = w;
        this.displayEngine = displayEngine;
        this.level = level;
        this.pLevel = pLevel;
        initClean();
    }

    /**
     * Initializes Swing UI elements and completes CleanCluster using a separate background thread.
     */
    void initClean() {
        // get list of selected clusters
        List<Cluster> selectedClusters = displayEngine.getSelectedClusters();
        if (selectedClusters.isEmpty()) {
            /// nothing selected to clean, flag a warning message
            StringBuilder msg = new StringBuilder();
            msg.append("No clusters currently selected.\n");
            msg.append("At least 1 cluster needs to be selected for outlier removal.");
            SDialogs.notify(msg.toString(), QDialog.WARNING_MESSAGE, window);
            return;
        }
        // The cast requires the owner window to be a Frame; any other Window type throws
        // ClassCastException.
        final JDialog dialog = new FJDialog((Frame) window);
        dialog.setTitle(CLEAN_SELECTED_CLUSTERS);
        dialog.setModal(true);
        // This size is superseded by pack() below.
        dialog.setSize(new Dimension(110, 220));

        JPanel jPanel = new JPanel(new BorderLayout());

        // Show thread progress
        JProgressBar progressBar = new JProgressBar(0, selectedClusters.size());
        jPanel.add(progressBar, BorderLayout.CENTER);
        jPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // label to show progress of which cluster is processing
        JPanel bp = new JPanel(new BorderLayout());
        JLabel cl = new JLabel(CLEANING_CLUSTER);


        RemoveOutliersTask removeOutliersTask = new RemoveOutliersTask(displayEngine, progressBar, cl, level, pLevel);

        // Every outcome closes the dialog; success only marks completion and is not otherwise
        // used here.
        removeOutliersTask.setOnSucceeded(event -> onFinish(dialog, true));
        removeOutliersTask.setOnCancelled(event -> onFinish(dialog, false));
        removeOutliersTask.setOnFailed(event -> onFinish(dialog, false));

        JButton cancelButton = new JButton(STOP_CLEANING);
        cancelButton.addActionListener(e -> {
            // stop cleaning the current cluster
            if (!removeOutliersTask.isDone()) {
                // The Stop button does not interrupt, so the cluster in progress can finish; the
                // close box cancels with interruption.
                removeOutliersTask.cancel(false);
            }
        });
        bp.add(cancelButton, BorderLayout.SOUTH);
        bp.setBorder(new EmptyBorder(4, 4, 4, 4));

        jPanel.add(bp, BorderLayout.SOUTH);
        jPanel.add(cl, BorderLayout.NORTH);

        dialog.setContentPane(jPanel);
        // Closing is routed through windowClosing so the task is cancelled instead of the dialog
        // just vanishing.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                if (!removeOutliersTask.isDone()) {
                    removeOutliersTask.cancel(true);
                }
            }

            public void windowOpened(WindowEvent we) {
                // The task starts only after the window opens, so a fast finish cannot dispose the
                // dialog before setVisible(true) returns.
                ClusterExplorer.CACHED_THREAD_POOL.submit(removeOutliersTask);
            }
        });

        dialog.setLocationRelativeTo(displayEngine.getClusterProfilePanel());
        dialog.pack();
        // Blocks here because the dialog is modal, until onFinish disposes it.
        dialog.setVisible(true);
    }

    /**
     * Event handler for returning to UI thread when background task is done.
     *
     * @param dialog  the progress dialog to close
     * @param success whether the task completed rather than being cancelled
     */
    public void onFinish(final JDialog dialog, boolean success) {
// Need to go back to Swing thread to change UI elements
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> onFinish(dialog, success));
            return;
        }
        // Statistics are refreshed even after cancellation, since some clusters may already have
        // been cleaned.
        displayEngine.refreshClusterStatictics(true);
        dialog.setVisible(false);
        dialog.dispose();
    }


}
