/*
 * Runs a subclass's performUpdate inside a background FJWorker, fed through the single-worker
 * replacement logic of SingleThreadBackgroundUpdater. The listener passed to performUpdate ignores
 * percentages but exposes the worker's cancellation. An optional CountDownLatch is counted down
 * when that worker's state becomes DONE, so a caller can wait on it.
 */
package com.zaldaza.lib.util;

import com.zaldaza.lib.gui.ProgressListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingWorker;

/**
 * A base class for updaters that implement background updates without overall progress updates
 */
public abstract class SimpleBackgroundUpdater extends SingleThreadBackgroundUpdater<SimpleBackgroundUpdater.SimpleWorker> {

    public SimpleBackgroundUpdater() {
    }

    public SimpleBackgroundUpdater(boolean interruptEnabled) {
        super(interruptEnabled);
    }

    public void update(CountDownLatch latch) {
        // The new worker may start at once or wait behind a running one, depending on the
        // inherited update.
        update(new SimpleWorker(latch));
    }

    public void update() {
        // The cast selects the latch overload; with null no state listener is attached.
        update((CountDownLatch) null);
    }

    protected abstract void performUpdate(ProgressListener progressListener);


    protected class SimpleWorker extends FJWorker<Void, Void> {

        public SimpleWorker(final CountDownLatch latch) {
            if (latch != null) {
                addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        // Only the transition to DONE counts the latch down, once per worker.
                        if ("state".equals(evt.getPropertyName()) && evt.getNewValue() == SwingWorker.StateValue.DONE) {
                            latch.countDown();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground() throws Exception {
            SimpleBackgroundUpdater.this.performUpdate(new ProgressListener() {
                // Percentages are discarded, since this updater reports no overall progress.
                public void progressUpdate(int percentDone) {
                }

                public boolean isCancelled() {
                    // Lets performUpdate poll whether a newer update has cancelled this worker.
                    return SimpleWorker.this.isCancelled();
                }
            });
            return null;
        }
    }
}
