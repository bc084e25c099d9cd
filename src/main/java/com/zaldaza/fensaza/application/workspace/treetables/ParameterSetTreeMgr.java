/*
 * Builds and maintains the parameter set tree table of a workspace. The constructor creates the
 * table, its model and its column model, adds a header double-click handler that swaps in a new
 * sort comparator, and installs an empty root. inval() rebuilds the table by giving it a fresh
 * model and adding rows through buildTree: collections first, each expanded one followed by its
 * sets, then the loose parameter sets, all ordered by the column model's sorter. deleteSelection
 * removes the selected sets and collections, but only when no population node uses them and the
 * user confirms.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeRow;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeTableModel;
import com.zaldaza.fensaza.application.workspace.view.WSParameterSetViewMgr;
import com.zaldaza.fensaza.core.ParameterCollectionComparator;
import com.zaldaza.fensaza.core.ParameterSetComparator;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

public class ParameterSetTreeMgr implements ListSelectionListener
{

	protected WSParameterSetViewMgr fViewMgr;
	/**
	 * Created by makeParameterTree in the constructor; the getters and the rebuild assume it is
	 * non-null.
	 */
	protected ParameterSetTreeTable fParameterTreeTable = null;

	private Workspace wsp;
	private Workspace getWorkspace(){return wsp;}

	public ParameterSetTreeMgr(Workspace wsp, WSParameterSetViewMgr fViewMgr)
	{
		this.fViewMgr = fViewMgr;
		this.wsp = wsp;

		makeParameterTree();
		setIgnoreListEvents(false);

	}

	public ParameterSetTreeTable getParameterTreeTable()
	{
		return fParameterTreeTable;
	}

	public ParameterSetTreeTableModel getParameterTableModel()
	{
		return fParameterTreeTable.getModel();
	}

	private void makeParameterTree()
	{
		ParameterSetTreeTableModel model = new ParameterSetTreeTableModel();
		ParameterSetColumnModel cm = new ParameterSetColumnModel(getWorkspace());
		fParameterTreeTable = new ParameterSetTreeTable(model, cm, getWorkspace());
		// The table and its column model refer to each other, so the back-reference can only be
		// set after the table exists.
		cm.setTreeTable(fParameterTreeTable);

		fParameterTreeTable.setIncludeTreeLines(true);

		MouseAdapter ma = new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				handleColumnHeadClick(e);
			}

			// a double click on one of the first two headers toggles the sort order
			private void handleColumnHeadClick(final MouseEvent e)
			{
				// Single clicks are ignored, and only header columns 0 and 1 trigger sorting.
				if (e.getClickCount() == 2)
				{
					ParameterSetColumnModel columnModel = (ParameterSetColumnModel) ((JTableHeader) e.getSource()).getColumnModel();
					int realIndex = columnModel.getColumnIndexAtX(e.getX());
					if (realIndex < 2)
					{

						// The new comparator inverts the current direction: an ascending sorter
						// becomes descending, and a second double click restores ascending. It
						// sorts by name only when the clicked column is the name column.
						boolean ascending = columnModel.getSorter().isAscending();
						final boolean isNameColumn = ((ParameterSetTreeColumn) columnModel.getColumn(realIndex)).isNameColumn();
						ParameterSetComparator comparator;
						if(isNameColumn)
							comparator = new ParameterSetComparator(isNameColumn, !ascending);
						else
							comparator = new ParameterSetComparator(false, !ascending);

						// Marks only the clicked column as the sort column among the first three;
						// the cast and the loop assume the model has at least three columns of
						// this type.
						for (int i = 0; i < 3; i++)
						{
							ParameterSetTreeColumn tc = (ParameterSetTreeColumn) columnModel.getColumn(i);
							if (realIndex == i)
							{
								tc.setCurrentSortColumn(true);
							}
							else
							{
								tc.setCurrentSortColumn(false);
							}
						}
						// The sorter must be installed before inval(), because the rebuild reads
						// it for every sort.
						columnModel.setSorter(comparator);
						inval();

					}
				}
			}
		};
		fParameterTreeTable.getTableHeader().addMouseListener(ma);
		fParameterTreeTable.getSelectionModel().addListSelectionListener(this);
		cm.setDefaultModel(fParameterTreeTable);

		// The table starts out empty; rows appear only after inval().
		ParameterSetTreeRow root = ParameterSetTreeRow.createRoot();
		model.setRoot(root);
	}

	/**
	 * Appends one row to the table's current model. A ParameterSet row is indented 26 as a child
	 * or 4 at top level, and a collection row takes the expanded flag. Null and other types add
	 * nothing.
	 */
	public void buildTree(Object paramsRow, boolean child, boolean expanded)
	{


		if (paramsRow != null)
		{

			if (paramsRow instanceof ParameterSet)
			{
                ParameterSet ps = (ParameterSet) paramsRow;

				ParameterSetTreeRow paramRow = new ParameterSetTreeRow(ps);

				if (child)
				{
					paramRow.setIndent(26);
					paramRow.setIndented(true);
				}
				else
				{

					paramRow.setIndent(4);
				}

				fParameterTreeTable.getModel().addRow(paramRow);


			}

			if (paramsRow instanceof ParameterSetCollection)
			{
				ParameterSetCollection parameterSetCollection = (ParameterSetCollection) paramsRow;

				ParameterSetTreeRow paramRow = new ParameterSetTreeRow(parameterSetCollection);
				paramRow.setExpanded(expanded);

				fParameterTreeTable.getModel().addRow(paramRow);
			}
		}
	}


	private boolean fIgnoreListEvents = false;

	public void setIgnoreListEvents(boolean on)
	{
		fIgnoreListEvents = on;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// After the ignore check no further action is taken.
		if (fIgnoreListEvents) return;

	}

	public void inval()
	{
		rebuildParameterTree();
	}


	private void rebuildParameterTree()
	{
		// The old model is kept so that the expansion state of its rows can still be read after
		// the table switches models.
		ParameterSetTreeTableModel model = fParameterTreeTable.getModel();

		ParameterSetTreeRow root = ParameterSetTreeRow.createRoot();

		Collection parameterSetList = wsp.getParameterSetMgr().getParameterSets();
		Collection parameterSetCollections = wsp.getParameterSetMgr().getParameterSetCollections();
		ParameterSetColumnModel columnModel = fParameterTreeTable.getColumnModel();
		ParameterSetTreeTableModel newModel = new ParameterSetTreeTableModel();
		newModel.setTableColumnModel(columnModel);

		// From here on, every buildTree call adds its rows to newModel.
		fParameterTreeTable.setModel(newModel);

		List<ParameterSetInterface> sortedSameLevelNodes = new ArrayList<>();
		sortedSameLevelNodes.addAll(parameterSetList);
		Collections.sort(sortedSameLevelNodes, columnModel.getSorter());

		List<ParameterSetCollection> sortedParameterSetCollections = new ArrayList<>();
		sortedParameterSetCollections.addAll(parameterSetCollections);
        // Collections are sorted with the same key and direction as the sets, through their own
        // comparator.
        Collections.sort(sortedParameterSetCollections, new ParameterCollectionComparator(columnModel.getSorter().isByName(), columnModel.getSorter().isAscending()));

		// collections that were expanded in the previous model stay expanded, with their sets listed below them
		for (ParameterSetCollection parameterCollectionInfo : sortedParameterSetCollections)
		{
			boolean isExpanded = false;
			// Each collection is matched against every previous row; a match that was expanded
			// adds the collection as expanded, followed by its sets sorted and indented as
			// children.
			for (ParameterSetTreeRow prevRow : model.getRows())
			{
				if (prevRow.getParameterRow().equals(parameterCollectionInfo))
				{
					if(prevRow.isExpanded())
					{
						buildTree(parameterCollectionInfo, false, true);
						isExpanded = true;

						Collection associatedParameterSets = ((ParameterSetCollection) prevRow.getParameterRow()).getParameterSets();

                        List<ParameterSetInterface> sortedAssociatedParameterSets = new ArrayList<>();
                        sortedAssociatedParameterSets.addAll(associatedParameterSets);
                        Collections.sort(sortedAssociatedParameterSets, columnModel.getSorter());

						for (ParameterSetInterface pi : sortedAssociatedParameterSets)
						{
							buildTree(pi, true, false);
						}
					}
				}

			}
			// Collections that are new, or were collapsed before, are added collapsed with no
			// child rows.
			if(!isExpanded)
				buildTree(parameterCollectionInfo, false, false);
		}

		// Loose sets come after all collections, at top level.
		for(ParameterSetInterface pi : sortedSameLevelNodes)
		{
			buildTree(pi, false, false);
		}

		// getParameterTableModel now returns newModel, so the fresh empty root goes onto it last.
		getParameterTableModel().setRoot(root);
	}


    public void deleteSelection() {
        List<ParameterSetInterface> usedSelections = new ArrayList<>();
        // Gathers every parameter set associated with any population node under any sample; these
        // count as in use.
        for (SampleNode sn : getWorkspace().getSampleMgr().getSamples().getNodes()) {
            List<PopNode> nodes = new ArrayList<>();
            sn.collectPopNodesRecursive(nodes);
            for (PopNode node : nodes) {

                usedSelections.addAll(node.getAssociatedParameterSets());

            }
        }

        List<ParameterSetInterface> selections = getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSets();
        List<ParameterSetCollection> collections = getWorkspace().getParameterView().getParameterTreeMgr().getParameterTreeTable().getSelectedParameterSetCollections();
        List<ParameterSetInterface> allSelections = new ArrayList<>();
        // Sets inside the selected collections are checked for use along with the directly
        // selected sets.
        for (ParameterSetCollection coll : collections) {
            for (ParameterSetInterface selection : coll.getParameterSets()) {
                allSelections.add(selection);
            }
        }
        allSelections.addAll(selections);
        // One set in use aborts the whole delete before anything is removed: with three selected
        // and one used, a notice is shown and none are removed.
        for (ParameterSetInterface selection : allSelections) {
            if (usedSelections.contains(selection)) {
                SDialogs.notify(new ErrorKey("Cannot remove selection as it is in use in this analysis.", new Object[0]));
                return;
            }
        }
        // After confirmation, the directly selected sets are removed first and then the
        // collections, each firing its own update event; the sets inside a collection are not
        // removed one by one.
        if (SDialogs.confirm(new DictKey("Are you sure you want to remove the selection from analysis?"))) {
            for (ParameterSetInterface selection : selections) {
                getWorkspace().getParameterSetMgr().removeParameterSet(selection);
                getWorkspace().firePropertyChange(selection, WSPropertyChange.PARAMETERSET_UPDATED, null, null);
            }
            for (ParameterSetCollection collection : collections) {
                getWorkspace().getParameterSetMgr().removeParameterCollection(collection);
                getWorkspace().firePropertyChange(collection, WSPropertyChange.PARAMETERSET_COLLECTION_UPDATED, null, null);
            }
            // Runs once after all removals: the workspace is invalidated, its title marked dirty
            // and the current undo edit ended.
            getWorkspace().inval();
            getWorkspace().setTitleDirty();
            getWorkspace().getUndoMgr().endCurrentEdit();
        }
    }
}
