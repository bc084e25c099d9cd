/*
 * Supplies and applies keyword choices for a KeywordValueSeriesDialog combo. getChoices offers
 * each editable keyword name found on any workspace sample, sorted. updateModel stores the picked
 * keyword on the dialog and enables OK for a non-empty name. It then ensures the dialog's column
 * list has a SampleKeywordProxy for it and applies that list to the sample tree with an undo edit.
 * myAddedProxy tracks the proxy this callback inserted, so picking another keyword removes it
 * again.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WorkspaceColumnInfoEdit;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class KeywordValueSeriesDialogKeywordComboCallback extends FJComboPopup<String>.FJComboButtonCallback {
	Workspace workspace;
	final KeywordValueSeriesDialog dialog;
	// Keyword proxy that this callback put into the table, if any.
	private SampleKeywordProxy myAddedProxy;

	KeywordValueSeriesDialogKeywordComboCallback(KeywordValueSeriesDialog dialog, FJComboPopup<String> combo) {
		// The callback is an inner class of FJComboPopup, so it must be bound to the given combo
		// as its enclosing instance.
		combo.super();
		this.dialog = dialog;
		workspace = dialog.table.getWorkspace();
	}

	/**
	 * Return a sorted list of things that exist in a given collection.
	 * 
	 * @return a Sorted list of collection items.
	 */
	public <T extends Comparable<? super T>> List<T> asSortedList(Collection<T> collection) {
		// Copies into a new list and sorts it in natural order; the collection passed in is not
		// reordered.
		List<T> list = new ArrayList<T>(collection);
		Collections.sort(list);
		return list;
	}

	public void updateModel(String keyword) throws NoSuchMethodException {

		dialog.fKeyword = keyword;
		dialog.okButton.setEnabled(keyword.length() > 0);
		FJTable actualList = dialog.actualList;

		// Remove the keyword proxy this callback added before choosing a new one.
		if (dialog.mySampleKeywordProxy != null && dialog.mySampleKeywordProxy == myAddedProxy) {
			actualList.getModel().remove(dialog.mySampleKeywordProxy);
			myAddedProxy = null;
		}
		dialog.mySampleKeywordProxy = null;

		// This reduces duplicate keywords to essentially one.
		boolean exists = false;
		// A SampleKeywordProxy with the same name is reused instead of adding a second column; if
		// several match, the last one wins.
		for (AppNodePropertyProxy proxy : (List<AppNodePropertyProxy>) actualList.getModel().getItems()) {
			if (proxy instanceof SampleKeywordProxy) {
				if (((SampleKeywordProxy) proxy).getKeyName().equals(keyword)) {
					exists = true;
					dialog.mySampleKeywordProxy = (SampleKeywordProxy) proxy;
				}
			} else if (proxy instanceof AppNodePropertyKey.PropertyProxy) {
				// When a built-in property has the same looked-up name, a proxy is created but not
				// added and the method returns here, skipping the undo edit, the column update and
				// autocalc.
				if (((AppNodePropertyKey.PropertyProxy) proxy).getPropertyKey().getKey().lookup().equals(keyword)) {
					dialog.mySampleKeywordProxy = new SampleKeywordProxy(dialog.fKeyword);
					exists = true;
					return;
				}
			}
		}
		// Otherwise a new proxy is appended and remembered, so the next pick can remove it.
		if (!exists) {
			dialog.mySampleKeywordProxy = new SampleKeywordProxy(dialog.fKeyword);
			actualList.getModel().add(dialog.mySampleKeywordProxy);
			myAddedProxy = dialog.mySampleKeywordProxy;
		}

		final List placeHolderList = actualList.getModel().getItems();
		// The undo edit pairs dialog.oldCols with the current list before the tree's columns are
		// set to that list; autocalc then recomputes the table.
		workspace.getUndoMgr().addEdit(new WorkspaceColumnInfoEdit(dialog.oldCols, placeHolderList, workspace));
		workspace.getView().getSTreeMgr().setColumnInfo(placeHolderList);

		workspace.getSampleTreeTable().autocalc();
	}

	@Override
	public List<String> getChoices() throws NoSuchMethodException {
		List<String> strings = new ArrayList<String>();
		List<Sample> samples = workspace.getSampleMgr().getSamples();

		// The set keeps each editable keyword name once across all samples before the names are
		// sorted.
		Set<String> allKwName = new HashSet<String>();
		for (Sample sample : samples) {
			for (Keyword kw : sample.getKeywordList()) {
				if (SampleKeywordProxy.isEditable(kw.getAttribute()))
					allKwName.add(kw.getAttribute());
			}
		}

		strings.addAll(asSortedList(allKwName));
		return strings;
	}

	@Override
	public String getCurrentValue() throws NoSuchMethodException {
		return dialog.fKeyword;
	}
}
