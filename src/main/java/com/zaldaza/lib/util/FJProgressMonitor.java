package com.zaldaza.lib.util;

/**
 * A window or panel that shows the progress of FJWorkers. The worker calls these on the Swing
 * event thread.
 */
public interface FJProgressMonitor {

    /**
     * The worker has begun its work.
     */
    void started(FJWorker worker);

    /**
     * The worker's progress has changed.
     */
    void updateProgress(FJWorker worker);

    /**
     * The worker is done, cancelled or failed.
     */
    void finished(FJWorker worker);
}
