/*
 * Lists every Batch.BatchDestination value with no size given and returns the selection typed;
 * setSelectedItem only delegates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.lib.gui.swing.FJComboBox;

public class BatchDestinationComboBox extends FJComboBox {
	public BatchDestinationComboBox() {
		super(Batch.BatchDestination.values(), null, null);
	}

	public Batch.BatchDestination getSelectedBatchType() {
		return (Batch.BatchDestination) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
	}
}
