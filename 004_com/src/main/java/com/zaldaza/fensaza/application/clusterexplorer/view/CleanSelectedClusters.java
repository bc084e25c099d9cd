/*
 * Shows a modal progress dialog while the outlier-removal task cleans the selected clusters, or a
 * warning when none are selected. The constructor does all the work: it builds the dialog and
 * routes the task's succeeded, cancelled and failed handlers to one finish routine. It then blocks
 * in setVisible until that routine hides and disposes the dialog. The task is submitted to the
 * shared thread pool only after the window opens, and both the stop button and closing the window
 * cancel it.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.tasks.RemoveOutliersTask;
import com.zaldaza.lib.dialogs.SDialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class CleanSelectedClusters {

    public static final String CLEAN_SELECTED_CLUSTERS = "Clean Selected Clusters";
    public static final String CLEANING_CLUSTER = "Cleaning cluster ...";
    public static final String STOP_CLEANING = "Stop Cleaning...";
    private final DisplayEngine displayEngine;
    private final String level;
    private final double pLevel;
    private Window window;

    public CleanSelectedClusters(Window frame, DisplayEngine displayEngine, String level, double pLevel) {
        this.window = frame;
        this.displayEngine = displayEngine;
        this.level = level;
        this.pLevel = pLevel;
        initClean();
    }

    void initClean() {
        int[] selected = displayEngine.getSelectedIndices();
        if(selected.length == 0){
            StringBuilder info = new StringBuilder();
            info.append("No clusters currently selected.\n");
            info.append("At least 1 cluster needs to be selected for outlier removal.");
            SDialogs.notify(info.toString(), QDialog.WARNING_MESSAGE, window);
            return;
        }
        //JDialog is modal
        JDialog dialog = new JDialog((Frame) window, CLEAN_SELECTED_CLUSTERS, true);
        dialog.setSize(new Dimension(110, 220));
        JPanel centerPain = new JPanel(new BorderLayout());
        // The bar's range matches the selection count, so three selected clusters give a range of
        // 0 to 3.
        JProgressBar progress = new JProgressBar(0, selected.length);
        centerPain.add(progress, BorderLayout.CENTER);
        centerPain.setBorder(new EmptyBorder(10, 10, 10, 10));

        JPanel southPain = new JPanel(new BorderLayout());
        JLabel label = new JLabel(CLEANING_CLUSTER);

        RemoveOutliersTask removeOutliersTask = new RemoveOutliersTask(displayEngine, progress, label, level, pLevel);
        // Only success passes true to onFinish, so a cancel or a failure marks the data set as
        // needing a new clean.
        removeOutliersTask.setOnSucceeded(workerStateEvent -> {
            this.onFinish(dialog, true);
        });
        removeOutliersTask.setOnCancelled(workerStateEvent -> {
            this.onFinish(dialog, false);
        });
        removeOutliersTask.setOnFailed(workerStateEvent -> {
            this.onFinish(dialog, false);
        });

        JButton stopBtn = new JButton(STOP_CLEANING);
        stopBtn.addActionListener(actionEvent -> {
            if (!removeOutliersTask.isDone()) {
                // cancel(false) does not interrupt the worker thread, so the current clean runs to
                // its end and the task sees the cancel after that clean returns.
                removeOutliersTask.cancel(false);
            }
        });
        southPain.add(stopBtn, BorderLayout.SOUTH);
        southPain.setBorder(new EmptyBorder(4, 4, 4, 4));
        centerPain.add(southPain, BorderLayout.SOUTH);
        centerPain.add(label, BorderLayout.NORTH);

        dialog.setContentPane(centerPain);
        //Do nothing when user closes the window to avoid inconsistency
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        //use windowClosing for modal dialog because windowClosed is fired after setVisible(false)
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (!removeOutliersTask.isDone()) {
                    // Unlike the stop button, closing the window cancels with interruption; the
                    // dialog itself stays open until onFinish hides it, because the close
                    // operation does nothing.
                    removeOutliersTask.cancel(true);
                }
            }

            @Override
            public void windowOpened(WindowEvent windowEvent) {
                // Submitting here rather than before setVisible means the task cannot finish
                // before the blocking dialog is showing.
                ClusterExplorer.CACHED_THREAD_POOL.submit(removeOutliersTask);
            }
        });
        dialog.setLocationRelativeTo(displayEngine.getClusterProfilePanel());
        dialog.pack();
        // Because the dialog is modal, this call blocks until onFinish hides it.
        dialog.setVisible(true);
    }

    public void onFinish(JDialog dialog, boolean success){
        // JavaFX task handlers run on the JavaFX application thread, so the call is re-posted to
        // the Swing event thread before it touches the dialog.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                this.onFinish(dialog, success);
            });
            return;
        }
        displayEngine.refreshClusterStatictics(true);
        displayEngine.getClusterDataSet().setRunNewClean(!success);
        dialog.setVisible(false);
        // Hiding and disposing releases the blocked setVisible call in initClean and frees the
        // dialog's native resources.
        dialog.dispose();
    }
}
