/*
 * Builds the info dialog for a difference table by passing everything to StatTableInfo and only
 * replacing the settings panel it creates.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.models.DifferenceTableModel;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.dialogs.EditDialogListener;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;

public class DifferenceTableInfoDialog extends StatTableInfo {

	public DifferenceTableInfoDialog(Component _parent, DictKey title,
			boolean modal, Workspace ws, DifferenceTableModel model,
			EditDialogListener listener) {
		super(_parent, title, modal, ws, model, listener);
	}

	@Override
	protected DifferenceTableSettingsPanel makeSettingsPanel(Workspace ws,
			StatTableModel model) {
		// The cast fails with ClassCastException if a model that is not a DifferenceTableModel
		// reaches this hook; false is passed as the panel's modal flag.
		return new DifferenceTableSettingsPanel(ws, (DifferenceTableModel) model, false);
	}

}
