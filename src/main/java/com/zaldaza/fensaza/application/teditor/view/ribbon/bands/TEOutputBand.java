/*
 * Builds the output band from an optional batch button, a table-destination popup, a file-format
 * combo box and an output-folder chooser button. A destination picked in the popup is written to
 * the current table. adjust then enables the format combo box and the folder chooser only for the
 * FILE destination, and sets the popup's icon to match. The band, the combo box and the chooser
 * each register for template changes. On a change the band re-runs adjust and the combo box
 * reselects the current table's output format.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.TableTemplate.TableDestination;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.iteration.IterOutputFolderChooserButton;
import com.zaldaza.lib.ribbon.view.FJRibbonComponent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class TEOutputBand extends TERibbonBand {
	private static final long serialVersionUID = 1L;

	TEFileFormatComboBox fileFormatCB;
	private FJCommandButton fBatchButton;
	FJComboPopup<TableDestination> fTableDestCB;
	IterOutputFolderChooserButton chooseButn;

	public TEOutputBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);
		// The restrictive resize policies are set before any controls are added, and the MEDIUM
		// priority given to the batch button below depends on them.
		setResizePolicies(CoreRibbonResizePolicies
				.getCorePoliciesRestrictive(this));
		initDestination();
		// Every template change re-runs adjust, so enabled states and the destination icon follow
		// the newly current template.
		fTEditor.addTemplateChangeListener(new TemplateChangeListener() {
			public void templateChanged(TemplateChangeEvent event) {
				adjust();
			}
		});
	}

	private void initDestination() {

		TEActionManager mgr = fTEditor.getActionManager();

		TableTemplate table = fTEditor.getCurTable();

		// When no table is current, both the format and the output file are null. The combo box
		// then keeps its default selection and the chooser starts with no file.
		FJDocumentType format = (table == null ? null : table.getOutputFormat());

		FJAction bAction = mgr.get(TECommand.MAKEBATCH);
		// The batch button and the group break after it appear only when the action manager
		// returns a MAKEBATCH action.
		if (bAction != null) {
			bAction.setPriority(RibbonElementPriority.TOP);

			fBatchButton = new FJCommandButton(bAction,
					CommandButtonDisplayState.BIG);

			IconUtil.reinstantiateCommandButtonIcon(fBatchButton);

			// MEDIUM: under the restrictive policies a lone TOP button would go from BIG to the
			// wider MEDIUM state as the band narrows; Flamingo refuses that.
			addCommandButton(fBatchButton, RibbonElementPriority.MEDIUM);

			startGroup();
		}

		FJAction destA = mgr.get(TECommand.BATCHSELECTDESTINATION);
		fTableDestCB = new FJComboPopup<TableDestination>(destA, BoxConstants.COMBO140);
		fTableDestCB.setCallback(fTableDestCB.new FJComboButtonCallback(
				TableDestination.DISPLAY) {

			@Override
			public List<TableDestination> getChoices() {
				// Every TableDestination constant is offered, in declaration order.
				return Arrays.asList(TableDestination.values());
			}

			@Override
			public TableDestination getCurrentValue() {
				TableTemplate table = fTEditor.getCurTemplate();
				return table.getDestination();
			}

			@Override
			public void updateModel(TableDestination destination) {
				// A null pick is ignored. Otherwise the table is updated first, so that adjust
				// reads the new destination; picking FILE, for instance, enables the format combo
				// box and the folder chooser.
				if (destination != null) {
					fTEditor.getCurTable().setDestination(destination);
					fTableDestCB.setIcon(destination.getIcon());
					adjust();
				}
			}
		});

		Box destBox = Box.createHorizontalBox();
		destBox.add(fTableDestCB);
		destBox.add(Box.createHorizontalGlue());
		addRibbonComponent(new FJRibbonComponent(destBox));

		// File format combo
		fileFormatCB = new TEFileFormatComboBox(FJDocumentType.values(),
				mgr.get(TECommand.BATCHEXT), null, fTEditor);
		// The combo box listens for template changes itself and reselects the current table's
		// output format without notifying its action.
		fTEditor.addTemplateChangeListener(fileFormatCB);

		if (format != null)
			fileFormatCB.setSelectedItemQuietly(format, false);

		Box formatBox = Box.createHorizontalBox();
		formatBox.add(Box.createHorizontalGlue());
		formatBox.add(new FJRibbonComponent(null, fileFormatCB.getActionCommand(),
				fileFormatCB));
		addRibbonComponent(new FJRibbonComponent(formatBox));

		File ofile = (table == null ? null : table.getOutputFile());
		FJAction action = mgr.get(TECommand.OUTPUTFILE);
		chooseButn = new IterOutputFolderChooserButton(action, mgr, ofile,
				fTEditor);
		fTEditor.addTemplateChangeListener(chooseButn);
		chooseButn.setDisplayState(CommandButtonDisplayState.MEDIUM);
		chooseButn.setEnabled(false); // enabled by adjust() for file destinations

		Box outBox = Box.createHorizontalBox();
		outBox.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
		outBox.add(new FJLabel(chooseButn.getAction().getActionCmd()));
		outBox.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
		outBox.add(chooseButn);
		addRibbonComponent(new FJRibbonComponent(outBox));

		// Run once at the end so the controls match the current template from the start. With no
		// current template, dest is null: both controls stay disabled and the popup icon is left
		// unchanged.
		adjust();
	}

	public void adjust() {

		TableTemplate t = fTEditor.getCurTemplate();

		TableDestination dest = (t == null ? null : t.getDestination());
		// FILE is the only destination that enables the format combo box and the folder chooser;
		// every other value, and null, disables them.
		boolean enable = dest == TableDestination.FILE;
		// The null checks let adjust run even when these controls have not been created.
		if (fileFormatCB != null)
			fileFormatCB.setEnabled(enable);
		if (chooseButn != null)
			chooseButn.setEnabled(enable);
		if (dest != null)
			fTableDestCB.setIcon(dest.getIcon());

	}

}
