package com.zaldaza.lib.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingWorker;

/**
 * A SwingWorker that reports its progress to FJProgressMonitors (the progress panels of the
 * windows). Progress is counted in the worker's own units against an end boundary, for example
 * bytes of a zip file or tiles of a batch; the monitors are told when the worker starts, whenever
 * its progress moves, and when it is done. They are called on the Swing event thread.
 */
public abstract class FJWorker<T, V> extends SwingWorker<T, V> {
    private final FJWorkerCommand fCommand;
    private final List<FJProgressMonitor> fMonitors = new CopyOnWriteArrayList<FJProgressMonitor>();
    private volatile double fEndBoundary;
    private volatile double fAbsoluteProgress;
    private volatile boolean fCancelable = true;

    /**
     * A worker with no command and no monitor, that nobody shows.
     */
    public FJWorker() {
        this(null, null, 0);
    }

    /**
     * @param command     the kind of work, which labels the progress widget
     * @param monitor     shows the progress; may be null
     * @param endBoundary the amount of work when done, in the worker's own units
     */
    public FJWorker(FJWorkerCommand command, FJProgressMonitor monitor, double endBoundary) {
        fCommand = command;
        fEndBoundary = endBoundary;
        if (monitor != null)
            addListener(monitor);
        // SwingWorker delivers its property changes on the event thread.
        addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("state".equals(evt.getPropertyName())) {
                    if (evt.getNewValue() == StateValue.STARTED) {
                        for (FJProgressMonitor m : fMonitors)
                            m.started(FJWorker.this);
                    } else if (evt.getNewValue() == StateValue.DONE) {
                        for (FJProgressMonitor m : fMonitors)
                            m.finished(FJWorker.this);
                    }
                } else {
                    for (FJProgressMonitor m : fMonitors)
                        m.updateProgress(FJWorker.this);
                }
            }
        });
    }

    public FJWorkerCommand getCommand() {
        return fCommand;
    }

    /**
     * The localized name of the worker's command, or "" without a command.
     */
    public String getPresentationName() {
        return fCommand == null ? "" : fCommand.getPresentationString();
    }

    /**
     * Adds a monitor; one added after the worker started misses the start notice.
     */
    public void addListener(FJProgressMonitor monitor) {
        if (monitor != null && !fMonitors.contains(monitor))
            fMonitors.add(monitor);
    }

    public boolean isCancelable() {
        return fCancelable;
    }

    /**
     * Whether the progress widget offers to cancel this worker; true by default.
     */
    public void setCancelable(boolean cancelable) {
        fCancelable = cancelable;
    }

    public void setEndProgressBoundary(double endBoundary) {
        fEndBoundary = endBoundary;
        setAbsoluteProgress(fAbsoluteProgress);
    }

    public double getAbsoluteProgress() {
        return fAbsoluteProgress;
    }

    /**
     * Sets how much of the work is done, in the units of the end boundary. A negative value marks
     * the progress as unknown, shown as an indeterminate bar.
     */
    public void setAbsoluteProgress(double progress) {
        double old = fAbsoluteProgress;
        fAbsoluteProgress = progress;
        int percent = getPercentComplete();
        if (percent >= 0)
            setProgress(percent);
        // Moves inside one percent, and changes to or from unknown, are passed on too.
        firePropertyChange("absoluteProgress", old, progress);
    }

    public void incrementProgress(double amount) {
        setAbsoluteProgress(fAbsoluteProgress + amount);
    }

    /**
     * @return 0 to 100, or -1 when the progress is unknown (negative, or no end boundary set)
     */
    public int getPercentComplete() {
        double end = fEndBoundary;
        double progress = fAbsoluteProgress;
        if (progress < 0 || end <= 0)
            return -1;
        return (int) Math.round(100 * Math.min(progress, end) / end);
    }
}
