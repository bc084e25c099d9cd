package com.zaldaza.lib.util;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Coalesces update requests so that several requests made before an update runs lead to a single
 * performUpdate call.
 */
public abstract class SimpleForegroundUpdater {

    private final ReentrantLock updateLock = new ReentrantLock();
    private boolean pendingUpdate = false;

    protected abstract void performUpdate();

    /**
     * Allows performUpdate implementations to know when a current update has been cancelled by another call to update.
     *
     * @return True if there's a pending update that will make this one moot
     */
    protected boolean isCurrentUpdateCancelled() {
        return isPendingUpdate();
    }

    /**
     * Check to see if there's an update pending
     * <p/>
     * Note, this is not protected from multithreading problems. Generally, there's risk in using this method w/o
     * locking the updateLock first.
     *
     * @return true if there's one or more pending updates that haven't completed
     */
    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    /**
     * Notify that an update is required. This won't actually update, but is useful if you want other code to
     * control when the update actually happens. You'll want to call updateIfRequired as soon as it's convenient.
     */
    public void notifyUpdateRequired() {
        pendingUpdate = true;
    }

    public void updateIfRequired() {
        update(false);
    }

    public void update() {
        update(true);
    }

    /**
     * Passing false runs an update only if one was already requested through notifyUpdateRequired.
     */
    protected final void update(final boolean signalUpdateRequired) {
        if (signalUpdateRequired) {
            notifyUpdateRequired();
        }

        // update if needed
        updateLock.lock();
        try {
            //only update if it's been notified that it's necessary
            if (!isPendingUpdate()) {
                // No updates pending
                return;
            }

            //okay, we're updating. reset the pending update flag now and
            //we'll call update again if anything is triggered while this update is occurring.
            pendingUpdate = false;
            // performUpdate runs while the lock is held, so updates never overlap; a request made
            // from inside it on the same thread is only flagged, because the lock is reentrant.
            performUpdate();
        } finally {
            updateLock.unlock();
        }
    }

}
