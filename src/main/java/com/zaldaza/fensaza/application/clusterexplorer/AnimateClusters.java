package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel.ControlPanel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Steps through the selected clusters one per timer tick, showing each in turn, then refreshes
 * them all together at the end. Timer state is only touched on the EDT.
 */
public class AnimateClusters {

    // Index, into the ClusterList, of the current cluster to display
    private final AtomicInteger cindex = new AtomicInteger(0);
    private Timer timer = null;
    private boolean paused = false;

    private List<Cluster> cycleList;
    private DisplayEngine displayEngine;

    public AnimateClusters(DisplayEngine display) {
        displayEngine = display;
    }

    protected ControlPanel getControlPanel() {
        return displayEngine.getControlPanel();
    }

    /**
     * Restarts from the first selected cluster; the list is captured once here, so selection
     * changes during the cycle are not seen until the next call.
     */
    public void cycleClusters(int period) {
        // Most of this method needs to execute on the EDT.
        if ( !SwingUtilities.isEventDispatchThread() ) {
            SwingUtilities.invokeLater(() -> cycleClusters(period));
            return;
        }
        pauseClusters();

        // Index of the cluster to show first
        cindex.set(0);

        // Set up the list to cycle through: the selected clusters.
        cycleList = displayEngine.getClusters().stream()
                .filter(Cluster::isSelected)
                .collect(Collectors.toList());

        // Now just start the timer.
        resumeClusters(period);
    }

    /**
     * Marks the cycle paused even if no timer exists yet, so isRunning() reports true after a
     * pause.
     */
    public void pauseClusters() {
        if ( !SwingUtilities.isEventDispatchThread() ) {
            SwingUtilities.invokeLater(this::pauseClusters);
            return;
        }
        if ( timer != null ) timer.stop();
        paused = true;
    }

    public void resumeClusters(int period) {
        // Most of this method needs to execute on the EDT.
        if ( !SwingUtilities.isEventDispatchThread() ) {
            SwingUtilities.invokeLater(() -> resumeClusters(period));
            return;
        }
        // The timer is built once and reused; later calls only change its delay, so the 100 ms
        // first tick applies on every restart.
        if ( timer == null ) {
            // Set up the first run, followed by the subsequent periodic layouts.
            timer = new Timer(period, e -> doCycle());
            timer.setInitialDelay(100);
        }
        paused = false;
        timer.setDelay(period);
        // restart() rather than start() so a resume after a pause waits the initial delay again
        // instead of firing at once.
        timer.restart();
    }

    /**
     * Stops the timer and redraws every cluster in the list, not just the last shown, then returns
     * the control panel to its play state.
     */
    private void endCycle(List<Cluster> list) {
        // This method needs to execute on the EDT.
        if ( !SwingUtilities.isEventDispatchThread() ) {
            SwingUtilities.invokeLater(() -> endCycle(list));
            return;
        }
        if ( timer != null ) timer.stop();
        // Refresh everything, even if those clusters were invisible.
        displayEngine.refreshSelectedClusters(null, false, true, list.stream()
            .map(Cluster::getIndex)
            .collect(Collectors.toList()));
        getControlPanel().setToPlay();
        paused = false;
    }

    public void cancelCycle() {
        if ( !SwingUtilities.isEventDispatchThread() ) {
            SwingUtilities.invokeLater(this::cancelCycle);
            return;
        }

        // Requires cycleClusters() to have run first; before that cycleList is null.
        endCycle(cycleList);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isRunning() {
        // A paused cycle counts as running, so callers can tell paused from finished.
        return paused || (timer != null && timer.isRunning());
    }

    protected void doCycle() {
        // Called on each timer tick. Note that timer ticks may skip if this takes too long.

        int listIndex = cindex.getAndIncrement();
        if ( listIndex < cycleList.size() ) {
            // Get the next cycle index and its corresponding Cluster object.
            int clusterIndex = cycleList.get(listIndex).getIndex();
            displayEngine.refreshSelectedClusters(null, false, true,
                Arrays.asList(clusterIndex));

            // Update the UI
            double prog = (double) (1 + listIndex) / cycleList.size();
            getControlPanel().setProgress(prog);
        } else {
            endCycle(cycleList);
        }
    }
}
