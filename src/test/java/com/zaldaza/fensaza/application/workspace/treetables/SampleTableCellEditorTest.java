package com.zaldaza.fensaza.application.workspace.treetables;

import static org.junit.Assert.assertEquals;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

public class SampleTableCellEditorTest {

	/** Cancelling an edit tells the listener, which removes itself as a table does. */
	@Test
	public void cancelLetsListenerRemoveItself() {
		SampleTableCellEditor editor = new SampleTableCellEditor(null);
		int[] cancelled = new int[1];
		editor.addCellEditorListener(new CellEditorListener() {
			public void editingStopped(ChangeEvent e) {
			}

			public void editingCanceled(ChangeEvent e) {
				cancelled[0]++;
				editor.removeCellEditorListener(this);
			}
		});
		editor.cancelCellEditing();
		assertEquals(1, cancelled[0]);
	}
}
