package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.lib.util.Pair;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Timer;

/**
 *  In order to reduce the amount of notifies we can fire when there are several
 *  changes in the Model, this class will be able to give listeners some time to capture 
 *  also new signals that may come in a short time after the first one.
 *
 */
public abstract class AbstractModelDelayed {

    /** map for the signals that need to be delayed */
    private Map<String, Pair<Object,Object>> delayedSignals = new LinkedHashMap<>();
    
    /** Time to wait after the last signal is received  */
    protected Timer timer;
    
    /** PropertyChangeSupport to be used to fire properties */
	protected PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * @return the propertyChangeSupport
	 */
	public PropertyChangeSupport getSupport() {
		return propertyChangeSupport;
	}
	
	public AbstractModelDelayed() {
		
    	// The Swing timer fires 500 ms after the last delayed signal, on the event thread; restart
    	// pushes the deadline back with every new signal.
    	timer = new Timer(500, e->{
    		firePropertyChange();
    	});
        timer.setRepeats(false);
    	propertyChangeSupport = new PropertyChangeSupport(this);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getSupport().addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getSupport().removePropertyChangeListener(listener);
    }
	
	/**
	 * Fire the property change events when some signal is received.
	 */
	public synchronized void firePropertyChange(String propertyName, boolean delayed, Object oldValue, Object newValue) {
		
		if(!delayed){
			getSupport().firePropertyChange(propertyName, oldValue, newValue);
			return;
		}

		//save signal to be fired later
		if(delayedSignals.containsKey(propertyName) ){
			//only update the new value
			Pair<Object,Object> pair = delayedSignals.get(propertyName);
			delayedSignals.put(propertyName, new Pair<Object,Object>(pair.getKey(),newValue));
		}
		else {
			delayedSignals.put(propertyName, new Pair<Object,Object>(oldValue,newValue));
		}
		timer.restart();
	}
	
	/**
	 * This code is executed after some time of no new signals.
	 */
	public void firePropertyChange() {
		//get delayed signal to fire
		Set<Map.Entry<String, Pair<Object, Object>>> entrySet = null;
		synchronized (this) {
			
			// A copy is taken under the lock so listeners run without holding it and new signals
			// can queue up meanwhile.
			entrySet = new LinkedHashSet<>(delayedSignals.entrySet());
			delayedSignals.clear();
		}
		//now fire properties
		if(entrySet!=null){
			for( Map.Entry<String, Pair<Object, Object>> entry : entrySet){
				getSupport().firePropertyChange(entry.getKey(),entry.getValue().getKey(),entry.getValue().getValue());
			}
		}
	}
}
