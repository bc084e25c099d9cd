package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

/**
 * A combo box for selecting the format of an exported file.
 * It is kept updated with the template's defined output file format.
 */
public class TEFileFormatComboBox extends FJComboBox implements
		TemplateChangeListener {
	/**
	 * Keeps the editor so each template change can read the current table's output format.
	 */
	private static final long serialVersionUID = 1L;
	private TEditor fTEditor;

	public TEFileFormatComboBox(Enum<?>[] enums, FJAction action, Dimension dim,
			TEditor teditor) {
		super(enums, action, dim);
		fTEditor = teditor;
	}

	/**
	 * Called on template change; with no current table the selection is left as it was.
	 */
	public void templateChanged(TemplateChangeEvent event) {
		if (fTEditor.getCurTable() != null)
			setSelectedItemQuietly(fTEditor.getCurTable().getOutputFormat(),
					false);

	}

}
