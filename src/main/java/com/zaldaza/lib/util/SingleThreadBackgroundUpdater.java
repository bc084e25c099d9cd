/*
 * Runs FJWorkers one after another through a single current reference. update starts a worker at
 * once when idle; otherwise the new worker takes the current slot, overwriting any worker already
 * waiting, and by default the replaced worker is cancelled. A listener added just before execution
 * watches for DONE and then either clears the slot or starts the waiting worker. fCalcLock guards
 * the slot across callers and that listener, and the handle hooks let subclasses react to start,
 * cancel, transition and finish.
 */
package com.zaldaza.lib.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingWorker;

/**
 * Updates can be triggered by calling the update method. If there's already a worker running, this updater will replace any pending worker with the new one.
 *
 */
public class SingleThreadBackgroundUpdater<T extends FJWorker> {

    /**
     * Guards fCurrentWorker, which both update callers and the DONE listener read and replace.
     */
    private final Object fCalcLock = new Object();
    /**
     * The running worker, or a newer one waiting for the running one to reach DONE; null when
     * idle.
     */
    private T fCurrentWorker = null;
    /**
     * Passed to cancel as its mayInterruptIfRunning argument.
     */
    private final boolean interruptEnabled;

    public SingleThreadBackgroundUpdater() {
        this(true);
    }

    public SingleThreadBackgroundUpdater(boolean interruptEnabled) {
        this.interruptEnabled = interruptEnabled;
    }

    public void update(T newWorker) {
        if (newWorker == null) {
            return;
        }
        // Kept so handleStart runs after the lock is released.
        T workerToStart = null;
        synchronized (fCalcLock) {
            if (fCurrentWorker == null) {
                fCurrentWorker = newWorker;
                if (startPendingWorker()) {
                    workerToStart = fCurrentWorker;
                }
            } else {
                // The running worker keeps going until DONE; the new one only waits here.
                T replaceWorker = fCurrentWorker;
                fCurrentWorker = newWorker;

                //if we're already doing this, then don't cancel
                if (shouldCancelCurrent(replaceWorker, newWorker)) {
                    // Cancelling a running worker leads to its DONE event, which starts the
                    // waiting one.
                    replaceWorker.cancel(interruptEnabled);
                    handleCancel(replaceWorker);
                }
            }
        }
        if (workerToStart != null) {
            handleStart(workerToStart, false);
        }
    }

    public void stop() {
        synchronized (fCalcLock) {
            if (fCurrentWorker != null) {
                fCurrentWorker.cancel(interruptEnabled);
            }
        }
    }

    private boolean startPendingWorker() {
        // A worker cancelled before it ever started is never executed.
        if (fCurrentWorker.isCancelled()) {
            return false;
        }
        // Precondition: fCalcLock is held and fCurrentWorker is non-null; the listener goes on
        // before execute so the DONE event is not missed.
        decorateWorker(fCurrentWorker);
        fCurrentWorker.execute();
        return true;
    }

    protected void decorateWorker(final T currentWorker) {
        currentWorker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                FJWorker completedWorker = (FJWorker) evt.getSource();
                if ("state".equals(evt.getPropertyName()) && evt.getNewValue() == SwingWorker.StateValue.DONE) {
                    boolean callFinish = true;
                    synchronized (fCalcLock) {
                        // Still current means nothing is waiting, so the updater goes idle.
                        if (fCurrentWorker == completedWorker) {
                            fCurrentWorker = null;//todo "done" is that we're done processing this worker (not that it was actually done unless we didn't cancel)
                        } else {
                            //there's a worker pending, so run that instead.
                            if (fCurrentWorker != null) {
                                if (fCurrentWorker.getState() == SwingWorker.StateValue.STARTED) {
                                    System.err.println("Thread already started! " + fCurrentWorker);
                                }

                                // Example: A runs, update(B) cancels A; A's DONE arrives here, B
                                // starts with pendingWorker true, and A's finish hook is skipped.
                                handleTransition((T) completedWorker, fCurrentWorker);
                                if (startPendingWorker()) {
                                    handleStart(fCurrentWorker, true);
                                    callFinish = false;
                                } else {
                                    // The waiting worker was already cancelled, so nothing runs
                                    // next.
                                    fCurrentWorker = null;
                                }
                            }
                        }
                    }
                    // Runs outside the lock, only when no successor was started.
                    if (callFinish) {
                        handleFinish((T) completedWorker);
                    }
                }
            }
        });
    }

    /**
     * True while a worker is running or waiting.
     */
    public boolean isWorking() {
        synchronized (fCalcLock) {
            return this.fCurrentWorker != null;
        }
    }

    protected void handleTransition(T completedWorker, T fStartWorker) {
    }

    protected void handleStart(T workerToStart, boolean pendingWorker) {
    }

    protected void handleCancel(T replaceWorker) {
    }

    protected void handleFinish(T completedWorker) {
    }

    /**
     * Returning false lets the running worker finish before the replacement starts.
     */
    protected boolean shouldCancelCurrent(T replaceWorker, T newWorker) {
        return true;
    }

}
