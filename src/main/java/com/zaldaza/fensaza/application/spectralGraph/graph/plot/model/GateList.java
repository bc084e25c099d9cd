/*
 * Holds the plot's PopulationGate objects and turns their own events into list-level events.
 * Adding a gate subscribes the list to it and fires GATE_ADDED. A gate's DELETED event removes it,
 * and removal unsubscribes, fires GATE_REMOVED and then deletes the gate. A gate's UPDATED event
 * is passed on as GATE_UPDATED.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.model;

import com.zaldaza.lib.mvc.AbstractModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public class GateList extends AbstractModel implements Iterable<PopulationGate>, PropertyChangeListener {
	public static final String GATE_UPDATED = "gateUpdated";
	public static final String GATE_ADDED = "gateAdded";
	public static final String GATE_REMOVED = "gateRemoved";
	protected final List<PopulationGate> gateList = new ArrayList<>();

	public GateList() {
		setFirePropertyChangesLaterOnEDT(true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
			case PopulationGate.DELETED:
				remove((PopulationGate) evt.getSource());
				break;
			case PopulationGate.UPDATED:
				firePropertyChange(GATE_UPDATED, evt.getOldValue(), evt.getNewValue());
				break;
			default:
				break;
		}
	}

	public List<PopulationGate> toList() {
		return new ArrayList<PopulationGate>(gateList);
	}

	@Override
	public Iterator<PopulationGate> iterator() {
		return gateList.iterator();
	}

	public void setAll(List<PopulationGate> list) {
		clear();
		list.forEach(a->add(a));
	}

	public void add(PopulationGate pop) {
		if (gateList.add(pop)) {
			onAdd(pop);
		}
	}

	public int size() {
		return gateList.size();
	}

	public void remove(PopulationGate gate) {
		boolean remove = gateList.remove(gate);
		if(remove) {
			onRemove(gate);
		}
	}

	private void onAdd(PopulationGate gate) {
		gate.addPropertyChangeListener(this);
		firePropertyChange(GATE_ADDED, null, gate);
	}

	private void onRemove(PopulationGate gate) {
		// The listener is dropped before gate.delete(), so the DELETED event that delete fires
		// never reaches propertyChange and cannot call remove a second time.
		gate.removePropertyChangeListener(this);
		firePropertyChange(GATE_REMOVED, gate, null);
		gate.delete();
	}

	public Stream<PopulationGate> stream() {
		return gateList.stream();
	}

	public void clear() {
		// onRemove leaves gateList unchanged, so the loop can walk the whole list before it is
		// emptied in one step.
		gateList.forEach(a -> onRemove(a));
		gateList.clear();
	}


	/**
	 * Unlike clear, this fires no GATE_REMOVED event and deletes no nodes; each gate only lets go
	 * of its node.
	 */
	public void dispose() {
		gateList.forEach(a -> a.dispose());
		gateList.clear();
	}

	public PopulationGate find(String name) {
		// Returns the first gate in list order whose marker tile has this name, or null when none
		// does.
		Optional<PopulationGate> findFirst = gateList.stream().filter(a -> a.getMarkerTile().getName().equals(name)).findFirst();
		if (findFirst.isPresent()) {
			return findFirst.get();
		}
		return null;
	}
}
