/*
 * Lets the user move entries between an Available list and a Selected list. The +/- buttons move
 * entries; a substring search, which can be inverted or made case sensitive, filters Available;
 * two buttons narrow Available to entries that contain 'Comp-' or that lack it. init builds the
 * lists, controls and layout, creating the actions before the buttons that use them, and install
 * then seeds both lists from a prior selection. Each change gives a JList a new DefaultListModel,
 * and refresh puts both lists back into their scroll panes and repaints. extract reads the
 * Selected list back as a set.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ParameterSelectionPane extends FJPanel {
    /**
     * The full input, never modified. refreshMenu rebuilds the Available list from it each time,
     * so entries hidden by one filter come back when the filter changes.
     */
    private final Object[] originalInput;
    /**
     * Only the two-argument constructor sets this; install reads it and needs it non-null.
     */
    private Object[] previousSelection;
    private JTextField searchField;
    /**
     * Created around empty VBoxes; refresh swaps the JLists in as their viewport views.
     */
    private JScrollPane listScrollerLeft;
    private JScrollPane listScrollerRight;
    private JList unselectedList;
    private JList selectedList;
    /**
     * Holds every input entry in input order and is built once in init; the Comp filters and
     * setSelectedList read it.
     */
    private DefaultListModel inputListModel;
    private DefaultListModel selectionListModel;
    private FJCommandButton plusButton;
    private FJCommandButton minusButton;
    private FJCommandButton compsOnlyButton;
    private FJCommandButton uncompsOnlyButton;
    private FJAction plusAction;
    private FJAction minusAction;
    private FJAction compsOnlyAction;
    private FJAction uncompsOnlyAction;

    VBox containerLeft;
    VBox containerRight;

    FJCheckBox invertSearch;
    FJCheckBox caseSensitive;

    // Sample input for testing.
    private static String[] testInput = {"FSC-A", "SSC-W", "FITC-A", "Comp-Fitc-A"};
    private static String[] testSelection = {"Comp-Fitc-A"};

    public static void main( String[] args )
    {

        // Demo window: clicking OK prints each selected entry to standard output, in HashSet
        // order.
        FJButton ok = new FJButton( "OK" );
       	FJButton cancel = new FJButton( "Cancel" );
       	final ParameterSelectionPane test = new ParameterSelectionPane( testInput, testSelection );
       	ok.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( ActionEvent event )
            {
            	Set<Object> finalOutput = test.extract();
                for(Object o : finalOutput) {
                    System.out.println(o);
                }
            } } );
       	
        JFrame guiFrame = new JFrame();
        guiFrame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        guiFrame.getContentPane().add( new VBox( new Component[]{ new HBox( new Component[]{ ok, cancel } ), test } ) );
        guiFrame.pack();
        guiFrame.setVisible(true);
    }

    public ParameterSelectionPane(Object[] input) {
        originalInput = input;
        init();
    }

    public ParameterSelectionPane(Object[] input, Object[] selection)
    {
        // init has already run here with an empty Selected list; install then overwrites both
        // models.
        this(input);

        previousSelection = selection;
        install();
    }

    public void install(){
        // Set up the models
        Set<Object> selectedSet = new HashSet<Object>(Arrays.asList(previousSelection));
        DefaultListModel newInputModel = new DefaultListModel();
        DefaultListModel newSelectionModel = new DefaultListModel();
        for (Object s : originalInput)
            if (!selectedSet.contains(s))
                newInputModel.addElement(s);
        for (Object selectionName : previousSelection)
            newSelectionModel.addElement(selectionName);
        unselectedList.setModel(newInputModel);
        selectedList.setModel(newSelectionModel);

        refresh();
    }

    public HashSet<Object> extract(){
        // A set, so order is lost and duplicate entries collapse to one.
        HashSet<Object> retVal = new HashSet<Object>();
        for(int i =0; i < selectedList.getModel().getSize(); i++){
            retVal.add(selectedList.getModel().getElementAt(i));
        }

        return retVal;
    }

    /**
     * Filters the full originalInput, skipping entries already moved to the selected list.
     */
    void refreshMenu(){
        // Without case sensitivity, both the search text and each entry are lowercased, so 'fitc'
        // matches FITC-A and Comp-Fitc-A; with it, 'fitc' matches neither.
        String search = caseSensitive.isSelected() ? searchField.getText().trim() : searchField.getText().trim().toLowerCase() ;

        // The updated menu
        DefaultListModel newModel = new DefaultListModel();

        // Filter and add
        Set<Object> selected = extract();
        for(Object object: originalInput){
            if (selected.contains(object)) {
                continue;
            }
            // Entries are cast to String, so every input element must be a String.
            String s = (String)(this.caseSensitive.isSelected() ? object : ((String)object).toLowerCase());
            // Inverted search keeps entries that do not contain the text; an inverted empty search
            // keeps nothing, because every string contains the empty string.
            if (this.invertSearch.isSelected() && !s.contains(search)) {
                newModel.addElement(object);
            }

            if (!this.invertSearch.isSelected() && (s.contains(search) || search.isEmpty())) {
                newModel.addElement(object);
            }
        }

        unselectedList.setModel(newModel);
        refresh();
    }

    private void init() {
        //--- Create the lists
        inputListModel = new DefaultListModel();
        // This cast makes init fail with ClassCastException on any non-String input.
        for (Object s : originalInput)
            inputListModel.addElement((String) s);
        selectionListModel = new DefaultListModel();
        unselectedList = new JList();
        unselectedList.setModel(inputListModel);
        selectedList = new JList(selectionListModel);

        searchField = new JTextField();
        GuiFactory.setSizes(searchField, new Dimension(250, 22));
        invertSearch = new FJCheckBox("Invert Search");
        caseSensitive = new FJCheckBox("Case Sensitive");

        containerLeft = new VBox();
        containerRight = new VBox();
        listScrollerLeft = new JScrollPane(containerLeft);
        listScrollerRight = new JScrollPane(containerRight);

        // Must run before the buttons are made: it creates the four actions that makeCommandButton
        // receives, and it attaches listeners to the check boxes created just above.
        addActionListeners();

        plusButton = GuiFactory.makeCommandButton(plusAction);
        minusButton = GuiFactory.makeCommandButton(minusAction);
        compsOnlyButton = GuiFactory.makeCommandButton(compsOnlyAction);
        uncompsOnlyButton = GuiFactory.makeCommandButton(uncompsOnlyAction);
        GuiFactory.setSizesEqualMaxPreferred(plusButton, minusButton);

        // Add all. Rather complicated, but renders a nice and flexible interface.
        VBox basePane = new VBox();
        basePane.setAlignmentX(0);
        VBox searchBox = new VBox(new DictKey("Search..."));
        searchBox.setAlignmentX(0);
        HBox hb3 = new HBox();
        hb3.add(searchField);
        hb3.add(Box.createHorizontalGlue());
        hb3.setAlignmentX(0);
        HBox hb2 = new HBox();
        hb2.add(invertSearch);
        hb2.add(caseSensitive);
        hb2.add(compsOnlyButton);
        hb2.add(uncompsOnlyButton);
        hb2.setAlignmentX(0);
        searchBox.add(hb3);
        searchBox.add(hb2);
        basePane.add(searchBox);
        this.add(basePane);

        VBox leftMenu = new VBox(new DictKey("Available"));
        leftMenu.add(listScrollerLeft);
        VBox middleMenu = new VBox(new DictKey(" "));
        middleMenu.setAlignmentY(0.5f);
        middleMenu.add(Box.createVerticalGlue());
        middleMenu.add(plusButton);
        middleMenu.add(minusButton);
        middleMenu.add(Box.createVerticalGlue());
        VBox rightMenu = new VBox(new DictKey("Selected"));
        rightMenu.add(listScrollerRight);
        
        GuiFactory.setSizes(listScrollerLeft, new Dimension(200, 300));
        GuiFactory.setSizes(listScrollerRight, new Dimension(200, 300));

        HBox componentContainer = new HBox();
        componentContainer.add(leftMenu);
        componentContainer.add(middleMenu);
        componentContainer.add(rightMenu);
        componentContainer.setAlignmentX(0);
        this.add(componentContainer);

        // First fill of the Available list; it also calls refresh, which puts both JLists into
        // their scroll panes.
        refreshMenu();
    }

    private void refresh(){
        // Setting the viewport views is what replaces the placeholder VBoxes on the first call;
        // later calls set the same lists again.
        listScrollerRight.setViewportView(selectedList);
        listScrollerLeft.setViewportView(unselectedList);
        listScrollerLeft.validate();
        listScrollerLeft.repaint();
        validate();
        repaint();
    }

    private void addActionListeners(){

        this.compsOnlyAction = new FJAction(){
            @Override
            public void doAction(ActionEvent e) {
                DefaultListModel newModel = new DefaultListModel();

                // Add comps only
                for(Object pair: inputListModel.toArray()){
                    if(((String)pair).contains("Comp-"))
                        newModel.addElement(pair);
                }

                unselectedList.setModel(newModel);
                refresh();
            }
        };

        compsOnlyAction.setName("Compensated Only");

        this.uncompsOnlyAction = new FJAction(){
            @Override
            public void doAction(ActionEvent e) {
                DefaultListModel newModel = new DefaultListModel();

                // Add uncompensated only
                for(Object pair: inputListModel.toArray()){
                    if(!((String)pair).contains("Comp-"))
                        newModel.addElement(pair);
                }


                unselectedList.setModel(newModel);
                refresh();
            }
        };

        uncompsOnlyAction.setName("Uncompensated Only");

        this.plusAction = new FJAction() {
            @Override
            public void doAction(ActionEvent e) {
                // Does nothing unless at least one Available entry is highlighted.
                if (unselectedList.getSelectedIndex() != -1) {
                    manageLists(selectedList, unselectedList);
                    refresh();
                }
            }
        };
        plusAction.setName("+");

        this.minusAction = new FJAction() {
            @Override
            public void doAction(ActionEvent e) {
                // Same guard on the Selected side, with the move going the other way.
                if (selectedList.getSelectedIndex() != -1) {

                    manageLists(unselectedList, selectedList);
                    refresh();
                }
            }
        };
        minusAction.setName("-");

        // Each search edit and each toggle of either check box reruns refreshMenu, which rebuilds
        // Available from originalInput and so discards any Comp filter applied by the buttons.
        TextChangeAdapter.add(searchField, new TextChangeListener() {
            @Override
            public void textChanged(Object source) {
                refreshMenu();
            }
        });

        this.invertSearch.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshMenu();
            }
        });

        this.caseSensitive.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshMenu();
            }
        });
    }

    /**
     * Moves the selected values of the second list into the first list,
     * removing them from the second.
     */
    public void manageLists(JList newProposedSelector, JList newProposedListToExtractFrom){
        DefaultListModel currReceivingModel = new DefaultListModel();
        DefaultListModel currExtractedModel = new DefaultListModel();
        
        // The highlighted values are appended after the receiving list's existing entries; the
        // LinkedHashSet keeps first-seen order and drops duplicates.
        Object[] differenceStrings = newProposedListToExtractFrom.getSelectedValues();
        Set<Object> finalReceivingList = new LinkedHashSet<Object>();
        fillTargetValuesToSet(newProposedSelector, finalReceivingList);
        finalReceivingList.addAll(Arrays.asList(differenceStrings));
        
        Set<Object> fromList = new LinkedHashSet<Object>();
        fillTargetValuesToSet(newProposedListToExtractFrom, fromList);
        // Removing everything now on the receiving side leaves the source with its unhighlighted
        // entries. Example: Selected [A] and Available [B, C] with C highlighted give Selected [A,
        // C] and Available [B].
        fromList.removeAll(finalReceivingList);
        
        fillModel(currReceivingModel, finalReceivingList);
        fillModel(currExtractedModel, fromList);
        
        // Both lists get fresh models, and JList.setModel clears the selection, so the old
        // highlights do not carry over.
        newProposedSelector.setModel(currReceivingModel);
        newProposedListToExtractFrom.setModel(currExtractedModel);
    }

	private void fillModel(DefaultListModel model, Set<Object> targetSet) {
		for(Object targetObject : targetSet){
        	model.addElement(targetObject);
        }
	}

	private void fillTargetValuesToSet(JList fromJList, Set<Object> targetSet) {
		// Reads the list's whole model, not only the highlighted entries.
		int modelLength = fromJList.getModel().getSize();
        for(int i = 0; i < modelLength; i++){
        	targetSet.add(fromJList.getModel().getElementAt(i));
        }
	}

    public JList getSelectedList(){
        return selectedList;
    }

    public void setSelectedList(Set<Object> tempSelection){
        DefaultListModel filteredModel = new DefaultListModel();
        DefaultListModel complementModel = new DefaultListModel();

        // Split the input into selected and unselected models.
        for(Object o : this.inputListModel.toArray()){
            // Splits the input by membership in tempSelection, keeping input order on both sides.
            // complementModel receives the matching entries and becomes the Selected list, and
            // entries of tempSelection that are not in the input are dropped.
            if(tempSelection.contains(o)){
                complementModel.addElement(o);
            }
            else{
                filteredModel.addElement(o);
            }
        }
        
        this.selectedList.setModel(complementModel);
       	this.unselectedList.setModel(filteredModel);
    }
}
