/*
 * Sets out what a two-list selection panel offers: a list of parameter sets and a list of
 * parameters. Callers can read and change the selection in each list, read and set each list's
 * search text, replace the contents of either list and read what is shown. They can also register
 * listeners. The ListSelectionListener hooks follow the two lists, the ActionListener hooks follow
 * the collection and operation choices and the apply action, and the DocumentListener hooks follow
 * the two search fields. The collection and operation choices come back as plain strings;
 * ParameterSelectionPanel's demo prints them from the matching listeners.
 */
package com.fensaza.lib.parameters;

import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;

public interface ParameterSelectionPanelInterface {
	/**
	 * @return List of parameter sets that are selected. Never null
	 */
	public List<ParameterSetInterface> getParameterSetSelection();

	/**
	 * @return List of parameters that are selected. Never null
	 */
	public List<String> getParameterSelection();

	public void deselectAllParameters();

	public void deselectAllParameterSets();

	public void selectAllParameters();

	public void selectAllParameterSets();

	public void setSelectedParameters(Collection<String> parameterSet);

	public void setSelectedParameter(String parameterSet);

	public void setSelectedParameterSets(Collection<ParameterSetInterface> parameterSet);

	public void setSelectedParameterSet(ParameterSetInterface parameterSet);

	public void setParameterSetSearchText(String searchText);

	public void setParameterSearchText(String searchText);

	public String getParameterSetCollectionSelection();

	public String getParameterSetOperationSelection();

	public String getParameterSetSearchText();

	public String getParameterSearchText();

	public List<String> getShownParameters();

	public List<ParameterSetInterface> getShownParameterSets();

	public void setParameterSetPanelName(String name);

	public void setParameterPanelName(String name);

	public void addParameterSetSelectionListener(ListSelectionListener listener);

	public void addParameterSelectionListener(ListSelectionListener listener);

	public void addCollectionSelectionListener(ActionListener listener);

	public void addOperationSelectionListener(ActionListener listener);

	public void addOperationApplyListener(ActionListener listener);

	public void addParameterSearchDocumentListener(DocumentListener listener);

	public void addParameterSetSearchDocumentListener(DocumentListener listener);

	public List<ParameterSetInterface> getAllParameterSets();

	public List<String> getAllParameters();

	/**
	 * The parameter-set list is given as interface objects and the parameter list as plain
	 * strings, matching the two getAll methods.
	 */
	public void setParameterSetList(Collection<ParameterSetInterface> parameterSetList);

	public void setParameterList(Collection<String> parameterList);

	public void updateCollections();

	public void updateParameterSets();
}
