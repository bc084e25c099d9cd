/*
 * Builds a Swing panel for picking parameter sets, the parameters inside them, or both, depending
 * on the selection mode given to the constructor. The constructor stores its options, then init
 * creates only the list panels that mode needs and buildGUI lays them out, so a list the mode
 * leaves out stays null, and most public methods check for that. When both lists exist, a
 * selection listener on the set list calls updateParameters, which refills the parameter list from
 * the selected sets. An optional collection combo box narrows the set list through
 * updateParameterSets. An optional operations combo box and apply button are reached only through
 * getters and listener registration.
 */
package com.fensaza.lib.parameters;

import com.fensaza.lib.ListItemFactory;
import com.fensaza.lib.MultiColumnListItemInterface;
import com.fensaza.lib.MultiColumnListSelectionPanel;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GenericParameterSelectionPanel<ParameterItemType extends MultiColumnListItemInterface>
		extends FJPanel implements ParameterSelectionPanelInterface
{
	/**
	 * Fixed at construction; init and buildGUI both switch on it to decide which components exist
	 * and how they are arranged.
	 */
	ParameterSelectionPanel.eParameterSelectionMode mMode;
	ParameterSetMgrInterface mParameterSetManager;
	/**
	 * Null in JustParameterSets mode.
	 */
	MultiColumnListSelectionPanel<ParameterItemType> mParametersLSP;
	/**
	 * Null in JustParameters mode.
	 */
	ListSelectionPanel<ParameterSetInterface> mParameterSetsLSP;
	/**
	 * Created only when mPickCollections is true, otherwise null, along with its label.
	 */
	FJComboBox mParameterSetCollectionsCB;
	/**
	 * Created only when mPickOperations is true, otherwise null, along with its label.
	 */
	FJComboBox mParameterSetOperationsCB;
	FJLabel mParameterSetCollectionLabel;
	FJLabel mParameterSetOperationsLabel;
	/**
	 * Created whenever the set components are built, even when mPickOperations is false, but laid
	 * out only when it is true; null in JustParameters mode.
	 */
	FJButton mOperationsApplyBtn;
	boolean mPickOperations;
	boolean mPickCollections;
	boolean mAlwaysShowParamSelectorHeader;
	/**
	 * Turns parameter names into list items; its convert is called with both a collection of names
	 * and a single name.
	 */
	ListItemFactory<ParameterItemType> mParameterItemFactory;
	/**
	 * Column headers for the parameter list; more than one column forces its header to show.
	 */
	String[] mColumns;



	public GenericParameterSelectionPanel(ParameterSetMgrInterface parameterSetManager, ParameterSelectionPanel.eParameterSelectionMode mode,
			boolean multiSelectParameters, boolean multiSelectParameterSets, boolean pickOperations, boolean pickCollections,
			ListItemFactory<ParameterItemType> parameterItemFactory, String [] columns)
	{
		// Passes false for alwaysShowParamSelectorHeader, so the header shows only when more than
		// one column is given.
		this(parameterSetManager, mode, multiSelectParameters, multiSelectParameterSets, 
				pickOperations, pickCollections, parameterItemFactory, columns, false);
	}
	
	public GenericParameterSelectionPanel(ParameterSetMgrInterface parameterSetManager, ParameterSelectionPanel.eParameterSelectionMode mode,
			boolean multiSelectParameters, boolean multiSelectParameterSets, boolean pickOperations, boolean pickCollections,
			ListItemFactory<ParameterItemType> parameterItemFactory, String [] columns, boolean alwaysShowParamSelectorHeader)
	{
		mMode= mode;
		mParameterSetManager= parameterSetManager;
		mPickOperations= pickOperations;
		mPickCollections= pickCollections;
		mParameterItemFactory= parameterItemFactory;
		mColumns= columns;
		mAlwaysShowParamSelectorHeader= alwaysShowParamSelectorHeader;
		// init must run first because buildGUI adds the components init creates.
		init(multiSelectParameters, multiSelectParameterSets);
		buildGUI();
	}


	private void init(boolean multiSelectParameters, boolean multiSelectParameterSets)
	{
		switch (mMode)
		{
			case JustParameters:
				// The last argument shows the header when asked or when there are several columns;
				// for example, one column with the flag false hides it, and two columns show it
				// either way.
				mParametersLSP= new MultiColumnListSelectionPanel<ParameterItemType>("Parameters", 
						Collections.<ParameterItemType>emptyList(), multiSelectParameters, 
						Collections.<String>emptyList(), true, mColumns, mAlwaysShowParamSelectorHeader || ((mColumns.length)>1));
				mParameterSetsLSP= null;
				break;
			case JustParameterSets:
				initializeParameterSetComponents(multiSelectParameterSets);
				mParametersLSP= null;
				break;
			case WithSetsAndParameters:
				mParametersLSP= new MultiColumnListSelectionPanel<ParameterItemType>("Parameters", 
						Collections.<ParameterItemType>emptyList(), multiSelectParameters, 
						Collections.<String>emptyList(), true, mColumns,  mAlwaysShowParamSelectorHeader || ((mColumns.length)>1));
				initializeParameterSetComponents(multiSelectParameterSets);
				// Links the two lists: every change to the set selection refills the parameter
				// list.
				this.mParameterSetsLSP.addSelectionListener(new ListSelectionListener()
				{	@Override
					public void valueChanged(ListSelectionEvent e)
					{
						updateParameters();
					}
				});
				break;
		}	
		// Fills the parameter list once before layout; in JustParameterSets mode this does nothing
		// because the parameter list is null.
		updateParameters();
	}

	private void initializeParameterSetComponents(boolean multiSelectParameterSets)
	{
		ArrayList<String> collectionsNames= new ArrayList<String>(mParameterSetManager.getParameterSetCollectionNames());
		this.mOperationsApplyBtn= new FJButton("Apply Operations");

		// The leading All entry is the one updateParameterSets treats as showing every set rather
		// than a single collection.
		collectionsNames.add(0, "All"); // Add All at the beginning
		if (mPickCollections)
		{
			this.mParameterSetCollectionsCB= new FJComboBox(collectionsNames.toArray());
			this.mParameterSetCollectionsCB.setPrototypeDisplayValue("small");
			this.mParameterSetCollectionLabel= new FJLabel("Collections:");
		}

		if (mPickOperations)
		{
			this.mParameterSetOperationsCB= new FJComboBox(ParameterSetUtil.STATS_LIST);
			this.mParameterSetOperationsCB.setPrototypeDisplayValue("small");
			this.mParameterSetOperationsLabel= new FJLabel("Operations:");
		}

		// When a set named All exists it is listed first, and each other set is wrapped in a
		// ParameterSetRowItem together with All's parameter names; otherwise the manager's sets
		// are listed as they come.
		Collection<ParameterSetInterface> parameterSets= new ArrayList<ParameterSetInterface>();
		ParameterSetInterface allPSI=  mParameterSetManager.getParameterSet("All");
		if (allPSI != null)
		{
			parameterSets.add(allPSI);
			HashSet<String> allParametersInSet= new HashSet<String>(allPSI.getParameterNames());
			// The LinkedHashSet drops duplicate sets while keeping the manager's order.
			LinkedHashSet<ParameterSetInterface> parameterSetCollection= new LinkedHashSet<ParameterSetInterface>(mParameterSetManager.getAllParameterSets());
			for (ParameterSetInterface psi: parameterSetCollection)
			{
				// Skips All by name, since it was already added at the top.
				if (!psi.getName().equals("All"))
					parameterSets.add(new ParameterSetRowItem(psi, allParametersInSet));
			}
		}
		else
		{
			parameterSets= mParameterSetManager.getParameterSets();			
		}
		this.mParameterSetsLSP= new ListSelectionPanel<ParameterSetInterface>("Parameter Sets", parameterSets, multiSelectParameterSets); 

		// Registered only when the collection combo box exists; each choice replaces the set list.
		if (this.mParameterSetCollectionsCB != null)
			this.mParameterSetCollectionsCB.addActionListener(new ActionListener()
			{	public void actionPerformed(ActionEvent ae)
				{
					updateParameterSets();
				}
			});
	}

	@Override
	public void updateCollections()
	{
		// Requires collections to be enabled, since the combo box is otherwise null; the old
		// choice is read before the entries are rebuilt so it can be restored afterwards.
		String currentSelection= (String)mParameterSetCollectionsCB.getSelectedItem();
		ArrayList<String> collectionsNames= new ArrayList<String>(mParameterSetManager.getParameterSetCollectionNames());
		collectionsNames.add(0, "All"); // Add All at the beginning

		mParameterSetCollectionsCB.removeAllItemsQuietly();

		for (String collectionsName: collectionsNames)
			this.mParameterSetCollectionsCB.addItemQuietly(collectionsName);;

		// A previously chosen name that no longer exists is not restored.
		if (collectionsNames.contains(currentSelection))
			mParameterSetCollectionsCB.setSelectedItem(currentSelection);
	}

	/**
	 * Rebuilds the set list in one of two ways. For All it repeats the construction-time build,
	 * with the All set first and row items for the rest. For a named collection it shows only that
	 * collection's sets.
	 */
	@Override
	public void updateParameterSets()
	{		
		// UPdate the list of parameter sets shown based on the selected parameter set collection
		if (mParameterSetsLSP != null)
		{
			// Reads the collection combo box, so a panel with a set list but without collections
			// cannot use this method.
			String selectedCollection= (String)this.mParameterSetCollectionsCB.getSelectedItem();
			if (selectedCollection== "All")
			{
				Collection<ParameterSetInterface> parameterSets= new ArrayList<ParameterSetInterface>();
				ParameterSetInterface allPSI=  mParameterSetManager.getParameterSet("All");
				if (allPSI != null)
				{
					parameterSets.add(allPSI);
					HashSet<String> allParametersInSet= new HashSet<String>(allPSI.getParameterNames());
					// Unlike the construction path, these sets are not passed through a
					// LinkedHashSet first.
					Collection<ParameterSetInterface>parameterSetCollection= mParameterSetManager.getAllParameterSets();
					for (ParameterSetInterface psi: parameterSetCollection)
					{
						if (!psi.getName().equals("All"))
							parameterSets.add(new ParameterSetRowItem(psi, allParametersInSet));
					}
				}
				else
				{
					parameterSets= mParameterSetManager.getParameterSets();
				}
				setParameterSetList(parameterSets);
			}
			else
			{
				ParameterSetCollection parameterSetCollection= mParameterSetManager.getParameterSetCollection(selectedCollection);
				Collection<ParameterSetInterface>parameterSets= parameterSetCollection.getParameterSets();
				setParameterSetList(parameterSets);
			}		
		}

	}

	/**
	 * Refills the parameter list from the current state and runs search() after every setItems,
	 * the same pattern setParameterList and setParameterItems follow.
	 */
	private void updateParameters()
	{
		if (mParametersLSP != null)
		{
			if (mParameterSetsLSP != null)
			{
				// An empty selection means no filtering by set, so the full parameter list is
				// shown.
				if (getParameterSetSelection().isEmpty())
				{
					// If no parameter sets are selected then show All parameters
					// Show the list of Parameters from the All Parameter Set
					ParameterSetInterface parameterSet=  mParameterSetManager.getParameterSet("All");
					if (parameterSet != null)
					{
						mParametersLSP.setItems(mParameterItemFactory.convert(parameterSet.getParameterNames()));
						mParametersLSP.search();
					}
					else
					{
						// Without an All set, the list is the union of every set's names, each
						// name once, in first-seen order.
						Set<String> currentParametersList= new LinkedHashSet<String>();
						for (ParameterSetInterface psi: mParameterSetManager.getParameterSets())
							currentParametersList.addAll(psi.getParameterNames());
						mParametersLSP.setItems(mParameterItemFactory.convert(currentParametersList));
						mParametersLSP.search();
					}
				}
				else
				{
					// Only the first selected set is used; for example, with sets A and B both
					// selected, only A's parameters are listed.
					mParametersLSP.setItems(mParameterItemFactory.convert(getParameterSetSelection().get(0).getParameterNames()));	
					mParametersLSP.search();
				}
			}
			else
			{
				// No parameter sets are shown, so the parameters list becomes
				// a union of all the parameters in the parameter sets.  For example
				// FSC-A appears in two parameter sets but will only appear once in combined list
				Set<String> currentParametersList= new LinkedHashSet<String>();
				for (ParameterSetInterface psi: mParameterSetManager.getParameterSets())
					currentParametersList.addAll(psi.getParameterNames());
				mParametersLSP.setItems(mParameterItemFactory.convert(currentParametersList));
				mParametersLSP.search();
			}

		}
	}

	/**
	 * Lays out what init created. A row that was not built is passed to the box helpers as null.
	 */
	private void buildGUI()
	{
		switch (mMode)
		{
			case JustParameters:
				SwingUtil.setAlignmentXLeft(mParametersLSP);
				add(SwingUtil.vbox(mParametersLSP));
				break;

			case JustParameterSets:
				Box box1= null;
				Box box2=null;
				if (mPickCollections)
				{
					box1=  SwingUtil.hbox(this.mParameterSetCollectionLabel, this.mParameterSetCollectionsCB);
					SwingUtil.setAlignmentXLeft(box1);
				}
				if (mPickOperations)
				{
					// Leading glue pushes the operations label, its combo box and the apply button
					// to the right.
					Box topLine= SwingUtil.hbox(Box.createHorizontalGlue(), mParameterSetOperationsLabel, this.mParameterSetOperationsCB);
					Box bottomLine= SwingUtil.hbox(Box.createHorizontalGlue(), this.mOperationsApplyBtn);
					box2=  SwingUtil.vbox(topLine, bottomLine);
					GuiFactory.setSizesEqualMaxPreferred(this.mOperationsApplyBtn, this.mParameterSetOperationsCB);
					SwingUtil.setAlignmentXLeft(box2, this.mOperationsApplyBtn, this.mParameterSetOperationsCB);
				}
				SwingUtil.setAlignmentXLeft(this.mParameterSetsLSP);
				add(SwingUtil.vbox(box1, this.mParameterSetsLSP, box2));
				break;

			// Covers WithSetsAndParameters, stacking from top to bottom: the collection row, the
			// set list, the operations rows, then the parameter list.
			default:
				Box sline= null;
				Box eline=null;
				Box myBox=null;
				if (mPickCollections)
				{
					sline=  SwingUtil.hbox(this.mParameterSetCollectionLabel, this.mParameterSetCollectionsCB);
					SwingUtil.setAlignmentXLeft(sline);
				}
				if (mPickOperations)
				{
					Box topLine= SwingUtil.hbox(Box.createHorizontalGlue(), mParameterSetOperationsLabel, this.mParameterSetOperationsCB);
					Box bottomLine= SwingUtil.hbox(Box.createHorizontalGlue(), this.mOperationsApplyBtn);
					eline=  SwingUtil.vbox(topLine, bottomLine);
					GuiFactory.setSizesEqualMaxPreferred(this.mOperationsApplyBtn, this.mParameterSetOperationsCB);
					SwingUtil.setAlignmentXLeft(eline, this.mOperationsApplyBtn, this.mParameterSetOperationsCB);
				}
				SwingUtil.setAlignmentXLeft(this.mParameterSetsLSP, this.mParametersLSP);
				myBox= SwingUtil.vbox(sline, this.mParameterSetsLSP, eline, mParametersLSP);
				add(myBox);
				break;
		}
	}

	/**
	 * Null when the panel has no parameter list.
	 */
	public FJTable<ParameterItemType> getParameterTable()
	{
		return mParametersLSP == null? null: mParametersLSP.getTable();
	}

	public int getParameterSelectionCount()
	{
		return mParametersLSP == null? 0: mParametersLSP.getSelectedRowCount();
	}

	public int getParameterSetSelectionCount()
	{
		return mParameterSetsLSP== null? 0: mParameterSetsLSP.getSelectedRowCount();
	}

	/**
	 * Each selected item's first column is taken as its parameter name; the result is empty when
	 * there is no parameter list.
	 */
	public List<String> getParameterSelection()
	{
		List<String> result= new ArrayList<String>();
		if (mParametersLSP != null)
		{
			for (MultiColumnListItemInterface item: mParametersLSP.getSelectedItems())
				result.add(item.getColumns()[0]);
		}
		return result; 
	}

	/**
	 * Empty when there is no set list; otherwise it is the set list's own selection.
	 */
	public List<ParameterSetInterface> getParameterSetSelection()
	{
		List<ParameterSetInterface> parameterSets= new ArrayList<ParameterSetInterface>();
		if (mParameterSetsLSP != null)
			parameterSets= mParameterSetsLSP.getSelectedItems();
		return parameterSets;
	}

	public void deselectAllParameters()
	{
		if (mParametersLSP != null)
			mParametersLSP.deselectAll();
	}
	
	public void deselectAllParameterSets()
	{
		if (mParameterSetsLSP != null)
			this.mParameterSetsLSP.deselectAll();
	}
	

	/**
	 * Selects every parameter the list shows.
	 */
	public void selectAllParameters()
	{
		if (mParametersLSP != null)
			mParametersLSP.setSelectedItems(mParametersLSP.getShownItems());
	}

	/**
	 * Passes every set the manager holds, not only the sets currently shown under the chosen
	 * collection.
	 */
	public void selectAllParameterSets()
	{
		if (mParameterSetsLSP != null)
			this.mParameterSetsLSP.setSelectedItems(mParameterSetManager.getAllParameterSets());
	}

	/**
	 * Names are converted into items by the factory before the list selects them.
	 */
	public void setSelectedParameters(Collection<String> parameterNames)
	{
		if (mParametersLSP != null)
		{
			 mParametersLSP.setSelectedItems(mParameterItemFactory.convert(parameterNames));
		}
	}
	
	public void setSelectedParameter(String parameterName)
	{
		if (mParametersLSP != null)
		{
			 mParametersLSP.setSelectedItem(mParameterItemFactory.convert(parameterName));
		}
	}

	public void setSelectedParameterSets(Collection<ParameterSetInterface> parameterSets)
	{
		if (mParameterSetsLSP != null)
		{
			mParameterSetsLSP.setSelectedItems(parameterSets);
		}
	}

	public void setSelectedParameterSet(ParameterSetInterface parameterSet)
	{
		if (mParameterSetsLSP != null)
		{
			mParameterSetsLSP.setSelectedItem(parameterSet);
		}
	}

	public void setParameterSetSearchText(String text)
	{
		if (mParameterSetsLSP != null)
			mParameterSetsLSP.setSearchText(text);
	}

	public void setParameterSearchText(String text)
	{
		if (mParametersLSP != null)
			mParametersLSP.setSearchText(text);

	}
	
	/**
	 * Needs a set list; in JustParameters mode the field is null and this call throws.
	 */
	public String getParameterSetSearchText()
	{
		return this.mParameterSetsLSP.getSearchText();
	}
	
	/**
	 * Needs a parameter list; in JustParameterSets mode the field is null and this call throws.
	 */
	public String getParameterSearchText()
	{
		return this.mParametersLSP.getSearchText();
	}

	public void setParameterSetPanelName(String newName)
	{
		if (mParameterSetsLSP != null)
			mParameterSetsLSP.setPanelName(newName);
	}
	
	public void setParameterPanelName(String newName)
	{
		if (mParametersLSP != null)
			mParametersLSP.setPanelName(newName);
	}

	/**
	 * Recolors only the labels that exist in the current mode and skips null components.
	 */
	public void setPanelLabelColor(Color color)
	{
		if (mParameterSetsLSP != null)
			mParameterSetsLSP.setPanelLabelColor(color);
		if (mParametersLSP != null)
			mParametersLSP.setPanelLabelColor(color);
		if (mParameterSetCollectionLabel != null)
			mParameterSetCollectionLabel.setForeground(color);
		if (mParameterSetOperationsLabel != null)
			mParameterSetOperationsLabel.setForeground(color);
	}

	public void addParameterSetSelectionListener(ListSelectionListener listener)
	{
		if (mParameterSetsLSP != null)
			this.mParameterSetsLSP.addSelectionListener(listener);
	}

	public void addParameterSelectionListener(ListSelectionListener listener)
	{
		if (mParametersLSP != null)
			this.mParametersLSP.addSelectionListener(listener);
	}
	
	public void addParameterTableMouseListener(MouseAdapter listener)
	{
		if (mParametersLSP != null)
			this.mParametersLSP.addMouseListener(listener);
	}

	public void addCollectionSelectionListener(ActionListener listener)
	{
		if (mParameterSetCollectionsCB != null)
			this.mParameterSetCollectionsCB.addActionListener(listener);
	}
	
	public void addOperationSelectionListener(ActionListener listener)
	{
		if (mParameterSetOperationsCB != null)
			this.mParameterSetOperationsCB.addActionListener(listener);
	}

	/**
	 * Needs a set list, as getParameterSetSearchText does.
	 */
	public List<ParameterSetInterface> getAllParameterSets()
	{
		return mParameterSetsLSP.getAllItems();
	}

	/**
	 * Like getParameterSelection, but over every item rather than only the selected ones.
	 */
	public List<String> getAllParameters()
	{
		List<String> result= new ArrayList<String>();
		if (mParametersLSP != null)
		{
			for (MultiColumnListItemInterface item: mParametersLSP.getAllItems())
				result.add(item.getColumns()[0]);
		}
		return result; 
	}

	public List<ParameterItemType> getAllParameterItems()
	{
		// Needs a parameter list, as getParameterSearchText does.
		return mParametersLSP.getAllItems();
	}

	public void setParameterSetList(Collection<ParameterSetInterface> parameterSets)
	{
		if (mParameterSetsLSP != null)
		{
			// Copied into a List because setItems is given a list.
			List<ParameterSetInterface>parameterSetList= new ArrayList<ParameterSetInterface>(parameterSets);
			mParameterSetsLSP.setItems(parameterSetList);
		}
	}

	/**
	 * Converts the names, reruns search() and calls validate so the panel lays out its new
	 * contents.
	 */
	public void setParameterList(Collection<String> parameterNames)
	{
		if (mParametersLSP != null)
		{
			mParametersLSP.setItems(mParameterItemFactory.convert(parameterNames));	
			mParametersLSP.search();
			this.validate();
		}
	}

	public void setParameterItems(Collection<ParameterItemType> parameterItems)
	{
		if (mParametersLSP != null)
		{
			mParametersLSP.setItems(parameterItems);
			mParametersLSP.search();
			this.validate();
		}
	}

	/**
	 * Requires collections to be enabled, since the combo box is otherwise null.
	 */
	public String getParameterSetCollectionSelection()
	{
		return (String)mParameterSetCollectionsCB.getSelectedItem();
	}

	/**
	 * Requires operations to be enabled, since the combo box is otherwise null.
	 */
	public String getParameterSetOperationSelection()
	{
		return (String)mParameterSetOperationsCB.getSelectedItem();
	}

	/**
	 * The parameter list must exist; no null check is made here or in the set-list version below.
	 */
	public void addParameterSearchDocumentListener(DocumentListener listener)
	{
		mParametersLSP.addSearchDocumentListener(listener);
	}

	public void addParameterSetSearchDocumentListener(DocumentListener listener)
	{
		mParameterSetsLSP.addSearchDocumentListener(listener);
	}

	/**
	 * Returns first-column names of only the items currently shown, so the set differs from
	 * getAllParameters when a search hides some.
	 */
	public List<String> getShownParameters()
	{
		List<String> result= new ArrayList<String>();
		if (mParametersLSP != null)
		{
			for (MultiColumnListItemInterface item: mParametersLSP.getShownItems())
				result.add(item.getColumns()[0]);
		}
		return result; 
	}

	public List<ParameterSetInterface> getShownParameterSets()
	{
		// Needs a set list; no null check is made.
		return this.mParameterSetsLSP.getShownItems();
	}

	public void addOperationApplyListener(ActionListener listener)
	{
		// The button is created with the set components, so this fails in JustParameters mode.
		mOperationsApplyBtn.addActionListener(listener);
	}
}
