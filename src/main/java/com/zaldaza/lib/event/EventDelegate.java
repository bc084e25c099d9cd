package com.zaldaza.lib.event;

import com.zaldaza.lib.logging.Log;

import java.lang.ref.WeakReference;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Keeps the listeners of one kind of event and dispatches events to them in the order they were
 * added. A listener added twice is called once. A delegate is itself a listener, so one delegate
 * can be added to another to pass its events on. Listeners may be added and removed from any
 * thread, also while an event is being dispatched; such changes take effect with the next event.
 */
public class EventDelegate<E extends EventObject> implements ListenableDelegate<E>, FJEventListener<E> {
    private final List<Entry<E>> fEntries = new CopyOnWriteArrayList<Entry<E>>();
    private final boolean fOnEventThread;
    private ListenableDelegate<E> fListenOnly;

    /**
     * Listeners are called on the dispatching thread.
     */
    public EventDelegate() {
        this(false);
    }

    /**
     * @param onEventThread true to call the listeners on the Swing event thread, for events that
     *                      are raised by background work but update the user interface; an event
     *                      dispatched from another thread is then delivered later
     */
    public EventDelegate(boolean onEventThread) {
        fOnEventThread = onEventThread;
    }

    @Override
    public void add(FJEventListener<? super E> listener) {
        add(listener, false);
    }

    /**
     * @param weak true to hold the listener weakly, so that adding it to a long-lived delegate
     *             does not keep it alive: it is dropped once nothing else refers to it. The caller
     *             must then keep its own reference for as long as it wants events.
     */
    public void add(FJEventListener<? super E> listener, boolean weak) {
        if (listener == null || listener == this || find(listener) != null)
            return;
        fEntries.add(new Entry<E>(listener, weak));
    }

    @Override
    public void remove(FJEventListener<? super E> listener) {
        Entry<E> entry = find(listener);
        if (entry != null)
            fEntries.remove(entry);
    }

    private Entry<E> find(FJEventListener<? super E> listener) {
        for (Entry<E> entry : fEntries) {
            if (entry.get() == listener)
                return entry;
        }
        return null;
    }

    /**
     * Calls every listener with the event. A listener that throws is logged and the others are
     * still called.
     */
    public void dispatch(final E event) {
        if (fOnEventThread && !SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        } else {
            deliver(event);
        }
    }

    private void deliver(E event) {
        for (Entry<E> entry : fEntries) {
            FJEventListener<? super E> listener = entry.get();
            if (listener == null) {
                // A weakly held listener that has been collected.
                fEntries.remove(entry);
                continue;
            }
            try {
                listener.fjEvent(event);
            } catch (RuntimeException e) {
                Log.error(e);
            }
        }
    }

    /**
     * Passes an event from another delegate on to this one's listeners.
     */
    @Override
    public void fjEvent(E event) {
        dispatch(event);
    }

    /**
     * A view of this delegate that can only add and remove listeners, to hand out to others.
     */
    public ListenableDelegate<E> getListenOnly() {
        if (fListenOnly == null) {
            fListenOnly = new ListenableDelegate<E>() {
                @Override
                public void add(FJEventListener<? super E> listener) {
                    EventDelegate.this.add(listener);
                }

                @Override
                public void remove(FJEventListener<? super E> listener) {
                    EventDelegate.this.remove(listener);
                }
            };
        }
        return fListenOnly;
    }

    private static final class Entry<E extends EventObject> {
        private final FJEventListener<? super E> fStrong;
        private final WeakReference<FJEventListener<? super E>> fWeak;

        Entry(FJEventListener<? super E> listener, boolean weak) {
            fStrong = weak ? null : listener;
            fWeak = weak ? new WeakReference<FJEventListener<? super E>>(listener) : null;
        }

        FJEventListener<? super E> get() {
            return fWeak == null ? fStrong : fWeak.get();
        }
    }
}
