package com.zaldaza.lib.mvc;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/**
 * Base of models that tell their views about changes through property change events. A model can
 * be made silent for a while, for example while a whole document is read in: silent() stops the
 * events and returns whether they were flowing, and restore(...) with that value puts the
 * previous state back, so such sections can nest.
 */
public abstract class AbstractModel {

    private final PropertyChangeSupport fSupport = new PropertyChangeSupport(this);

    private volatile boolean fNoisy = true;
    private boolean fFireLaterOnEDT;

    public PropertyChangeSupport getSupport() {
        return fSupport;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getSupport().addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getSupport().removePropertyChangeListener(listener);
    }

    /**
     * With true, changes are sent to the listeners later, on the Swing event thread, whatever
     * thread made them; for models whose listeners are views.
     */
    public void setFirePropertyChangesLaterOnEDT(boolean later) {
        fFireLaterOnEDT = later;
    }

    /**
     * Tells the listeners about a change, unless the model is silent. As with
     * PropertyChangeSupport, nothing is sent when the old and new values are equal and not null.
     */
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        if (!fNoisy)
            return;
        if (fFireLaterOnEDT) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getSupport().firePropertyChange(propertyName, oldValue, newValue);
                }
            });
        } else {
            getSupport().firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Stops change events.
     *
     * @return whether events were flowing before; hand it to restore
     */
    public synchronized boolean silent() {
        boolean wasNoisy = fNoisy;
        fNoisy = false;
        return wasNoisy;
    }

    /**
     * Puts back the state silent() returned.
     */
    public synchronized void restore(boolean wasNoisy) {
        fNoisy = wasNoisy;
    }
}
