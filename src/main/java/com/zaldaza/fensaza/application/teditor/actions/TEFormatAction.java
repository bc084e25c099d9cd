/*
 * Applies the formatting band's settings to each selected column spec in the column table, then
 * repaints the table so the new formatting shows.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.TEditorModel;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEFormattingBand;
import com.zaldaza.fensaza.core.ColumnSpec;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class TEFormatAction extends TEAction {
	private static final long serialVersionUID = 1L;

	public TEFormatAction(TECommand command, TEditor te) {
		super(command, te);
		// Medium ribbon priority sets how prominently the format buttons are shown.
		setPriority(RibbonElementPriority.MEDIUM);
	}

	@Override
	public void doAction(ActionEvent ev) {
		TEFormattingBand fband = fTEditor.getFormatBand();
		TEditorModel model = (TEditorModel) fTEditor.getColumnTable().getModel();
		for (int selRow : fTEditor.getColumnTable().getSelectedRows()) {
			// An out-of-range index ends the whole action: rows after it are skipped and the
			// repaint does not happen.
			if (selRow < 0 || selRow >= model.getRowCount()) {
				return;
			}

			ColumnSpec cs = model.getColSpecAt(selRow);
			// extract is called with each selected column spec in turn.
			fband.extract(cs);
		}
		fTEditor.getColumnTable().repaint();
	}
}
