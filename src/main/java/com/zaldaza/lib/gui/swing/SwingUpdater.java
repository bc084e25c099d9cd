package com.zaldaza.lib.gui.swing;

import javax.swing.SwingUtilities;

/**
 * SwingUpdater helps with a problem for Swing where there might be many
 * requests to update swing information, but only a single actual update should occur.
 * The first update request triggers an actual update event on the UI queue.  Subsequent requests
 * before that event is processed are no-ops.
 */
public abstract class SwingUpdater {
    private final Object lock = new Object();
    private Runnable pending;

    /**
     * Only the first call before the queued Runner starts schedules one; later calls return.
     */
    public final void update() {
        synchronized (lock) {
            if (pending != null) {
                return;
            }
            pending = new Runner();
            SwingUtilities.invokeLater(pending);
        }
    }

    protected class Runner implements Runnable {
        public void run() {
            synchronized (lock) {
                // Cleared before performUpdate, so a request made during the update schedules a
                // further run.
                pending = null;
            }
            performUpdate();
        }
    }

    protected abstract void performUpdate();
}
