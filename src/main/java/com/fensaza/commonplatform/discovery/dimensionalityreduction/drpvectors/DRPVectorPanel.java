/*
 * Builds a modal dialog for browsing DRP vector sets. Picking a set fills the meta data labels and
 * the vector list, fetching the set's vectors from the repository on first use. Picking vectors
 * fills the gene list with importances summed across those vectors, given as percentages. The
 * spinner and the vector list drive each other, and eventType stops the echo between them. Buttons
 * turn the selected genes into a named workspace gene set, or pass the selected set and the
 * spinner count to DerivedParameterProducer. The constructor only prepares data and the spinner;
 * initWizard must run to build the panels, actions and listeners and show the dialog.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.fensaza.lib.MultiColumnListSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.export.ExportHelper;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * Panel with 3 multi columns list (Vector Sets , Vectors and Parameters for each Vector) 
 * 
 * Metadata information -> Run Name,  #DRP Vectors, #Parameters 
 *                     -> aggregated for DRPVector Set
 *                   
 *                    
 * */
public class DRPVectorPanel extends FJPanel implements EVML, ChangeListener {

	/**************************************
	 * MEMBERS
	 *************************************/
	private static final long serialVersionUID = 6362085218766219412L;

	/**
	 * Supplies the frame used to place the dialog and the parameter set manager for gene sets, and
	 * it is passed on to DerivedParameterProducer.
	 */
	private Workspace workspace;

	/**
	 * May be null or empty, in which case the derived-parameter button is disabled; otherwise it
	 * is handed to DerivedParameterProducer.
	 */
	private NodeList selectedNodes;

	private FJAction createGeneSetAction;

	private FJAction helpAction;

	private FJAction cancelAction;
	
	private FJAction calculateDerivedParamAction;

	/**
	 * Each initWizard call creates it again; it parents the name prompts and is disposed by
	 * Cancel.
	 */
	private FJDialog drVectorDialog;

	/**
	 * Filled from the repository in the constructor and backs the vector sets list panel.
	 */
	private List<DRPVectorSet> vectorSetsList = new ArrayList<DRPVectorSet>();

	/**
	 * Starting backing list for the vector panel, cleared at every initWizard; selecting a set
	 * later replaces the panel's items through setItems.
	 */
	private List<DRPVector> vectorVarianceList = new ArrayList<DRPVector>();

	/**
	 * Starting backing list for the gene panel, cleared at every initWizard and later replaced
	 * with the calculator's output through setItems.
	 */
	private List<DRPGeneWithImportance> vectorsImportantGenes = new ArrayList<DRPGeneWithImportance>();

	private ListSelectionListener vectorSetsListener;

	private ListSelectionListener vectorVarianceListener;

	private DRPVectorSetsRepository vectorSetsRepository;

	private ListSelectionPanel<DRPVectorSet> drVectorSets;

	private MultiColumnListSelectionPanel<DRPVector> vectorVariance;

	private MultiColumnListSelectionPanel<DRPGeneWithImportance> vectorParameters;

	/* Meta data text panel */
	private FJPanel metaDataTextPanel;

	/**
	 * Set by the vector-set listener and read by stateChanged, which does nothing while it is
	 * null.
	 */
	private DRPVectorSet selectedVectorSet;

	/**
	 * Holds the first vector of the latest vector selection; it is only stored and broadcast as a
	 * property change.
	 */
	private DRPVector selectedVector;

	/**
	 * Broadcasts selection changes under the VectorSets and VectorVariance names from
	 * DRPListActionsML.
	 */
	private PropertyChangeSupport propertyChangeSupport;

	private FJLabel runNameLabel;

	private FJLabel numVectorLabel;

	private FJLabel numParametersLabel;

	/**
	 * Holds how many vectors are selected or used for derived parameters, from 1 to 1000.
	 */
	private JSpinner spinnerNumOfPars;

	// This will be used to understand whether the event was fired from the spinner OR the vector variance list
	//
	private EventType eventType = EventType.Spinner;

	private KeyListener keyListener;

	public DRPVectorPanel( Workspace workspace, NodeList selectedNodes, DRPVectorSetsRepository vectorSetsRepository ) {

		this.workspace = workspace;
		this.selectedNodes = selectedNodes;
		this.vectorSetsRepository = vectorSetsRepository;
		
		if ( propertyChangeSupport == null )
			propertyChangeSupport = new PropertyChangeSupport(this);

		// The field list starts empty, so containsAll is true only for an empty repository list;
		// any repository content is copied in here.
		if (!vectorSetsList.containsAll(vectorSetsRepository.getVectorSets())) {
			vectorSetsList.clear();
			vectorSetsList.addAll(vectorSetsRepository.getVectorSets());
		}

		// Starts at 3 with a step of 1, and this panel listens to it through stateChanged.
		spinnerNumOfPars = new JSpinner( new SpinnerNumberModel(3, 1, 1000, 1) );
		spinnerNumOfPars.addChangeListener(this);
	}


	public void initWizard() {

		// Make sure vector variance and genes list are empty when the wizard appears
		//
		vectorVarianceList.clear();
		// Clears both lists so a dialog opened again does not show vectors or genes from the last
		// session.
		vectorsImportantGenes.clear();

		// Defines the start position and size of the dialog
		//
		Point pReference = WindowManager.getShoulderLocation(workspace.getJFrame());
		Dimension initialSize = ExportHelper.initialSize(0.4f, 0.55f);

		drVectorDialog = new FJDialog();
		drVectorDialog.setModal(true);
		FJFrame.initializeIconFor(drVectorDialog);
		drVectorDialog.setTitle("DRP Vector Inspector");
		drVectorDialog.setBounds(pReference.x, pReference.y, (int) initialSize.getWidth(), (int) initialSize.getHeight());
		// The panel itself becomes the dialog's content, so every component added below shows up
		// in the dialog.
		drVectorDialog.setContentPane(this);

		drVectorSets = new ListSelectionPanel<DRPVectorSet>("DRP Vector Sets", vectorSetsList, false, Operations, true);

		metaDataTextPanel = new FJPanel();
		metaDataTextPanel.setLayout(new GridLayout(-1, 1));

		runNameLabel = new FJLabel("Selected Vector Set Name");
		numVectorLabel = new FJLabel("Number of Vectors");
		numParametersLabel = new FJLabel("Number of Parameters Selected for the Vector Set");

		runNameLabel.setFontStyle(Font.BOLD);

		// Blank, name, vector count, parameter count, blank; setMetaData later overwrites the text
		// of the three middle labels.
		metaDataTextPanel.add(new FJLabel(""));		// Extra line added at the start for spacing
		metaDataTextPanel.add(runNameLabel);
		metaDataTextPanel.add(numVectorLabel);
		metaDataTextPanel.add(numParametersLabel);
		metaDataTextPanel.add(new FJLabel(""));		// Extra line added at the end for spacing

		metaDataTextPanel.setBorder(BorderFactory.createTitledBorder("Meta Data"));

		Box infoTextBox = SwingUtil.hbox(metaDataTextPanel);
		infoTextBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));

		// Its rows come from DRPVector.getColumns, id then variance, and the selection listener
		// reads the id back from column 0.
		vectorVariance = new MultiColumnListSelectionPanel("Vector Variance", vectorVarianceList, true, Operations, false, VectorColumnNames, true);
		// Column 0 of each row is the gene name, which extractAllSelectedGenes collects for a gene
		// set.
		vectorParameters = new MultiColumnListSelectionPanel("Vector Parameters", vectorsImportantGenes, true, Operations, false, GeneColumnNames, true);

		/******************
		 * Create Actions
		 *****************/

		createActions();
		
		/******************
		 * Create Listeners
		 *****************/

		createListeners();

		/*********************
		 * Create Action buttons
		 *******************/

		FJButton createGeneSetButton = GuiFactory.makeButton(createGeneSetAction);
		FJButton helpButton = GuiFactory.makeButton(helpAction);
		FJButton cancelButton = GuiFactory.makeButton(cancelAction);
		FJButton calculateDerivedParamButton =GuiFactory.makeButton(calculateDerivedParamAction);

		// Set text on Action buttons
		//
		createGeneSetButton.setText("Convert to a Gene Set ...");
		helpButton.setText("Help");
		cancelButton.setText("Cancel");
		calculateDerivedParamButton.setText("Calculate Derived Parameters");
				
		// Without selected nodes, derived parameters cannot be requested.
		if(selectedNodes == null || selectedNodes.isEmpty()) {
			calculateDerivedParamButton.setEnabled(false);
		}
				

		// The spinner shares a row with the gene set button; the other buttons sit in the row
		// below.
		Box deriveParamBox = SwingUtil.hbox(new FJLabel("Number of parameters to calculate:"),
				                                spinnerNumOfPars, Box.createHorizontalGlue(), 
				                                Box.createHorizontalGlue(), createGeneSetButton);
		deriveParamBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		
		/***********************************
		 * Create the layout of the buttons
		 ***********************************/

		drVectorSets.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		Box vectorsVectorVarianceVerticalArrangement = SwingUtil.vbox(drVectorSets,  vectorVariance);
		vectorsVectorVarianceVerticalArrangement.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));

		Box vectorParametersHorizontalArrangement = SwingUtil.vbox(infoTextBox, SwingUtil.hbox(vectorParameters));
		vectorParametersHorizontalArrangement.setBorder(BorderFactory.createEmptyBorder(0, 20, 12, 0));

		Box buttonsBox = SwingUtil.hbox(helpButton, Box.createHorizontalGlue(),   Box.createHorizontalGlue(),
				                        cancelButton, Box.createRigidArea(new Dimension(10, 0)), 
				                        calculateDerivedParamButton);
		buttonsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

		// Two equal columns: sets above vectors on the left, meta data above genes on the right.
		FJPanel twoListPanel = new FJPanel(new GridLayout(1, 2));

		twoListPanel.add(vectorsVectorVarianceVerticalArrangement);
		twoListPanel.add(vectorParametersHorizontalArrangement);
		
		add(SwingUtil.vbox(twoListPanel, deriveParamBox, buttonsBox));
		setBorder(ALL_DIM_TEN);

		// The dialog is shown only after every component and listener is in place.
		drVectorDialog.setVisible(true);
	}
	
	/**************************************
	 * Initializes the actions handled by
	 * the various buttons above
	 *************************************/
	private void createActions() {

		// Create Gene Set button action
		//
		createGeneSetAction = new FJAction() {

			private static final long serialVersionUID = -6929766685436179124L;

			// Collects the selected gene names, asks for a set name and makes sure no set with
			// that name exists. It then creates and registers the set and tells the workspace.
			@Override
			public void doAction(ActionEvent evt) {

				// With no gene rows selected, nothing is asked and nothing is created.
				List<String> geneList = extractAllSelectedGenes();
				if (geneList.isEmpty())
					return;

				// Offers "GeneSet1" as the default; cancelling or an empty answer stops here.
				String nameGeneSet = SDialogs.ask(new DictKey("Provide a name for the Gene set."), new DictKey("GeneSet1"), drVectorDialog);

				if (nameGeneSet == null || nameGeneSet.isEmpty())
					return;

				ParameterSetMgrInterface parameterSetMgr = workspace.getParameterSetMgr();
				ParameterSetInterface existingParameterSet = parameterSetMgr.getParameterSet(nameGeneSet);

				// Asks again while the name is taken. The loop ends only when the manager returns
				// null, so createGeneSet below always receives null and builds a new set.
				while (existingParameterSet != null) {
					nameGeneSet = SDialogs.ask(	new DictKey("A Gene set with the same name already exists. Provide another name for the Gene set."), 
							                    new DictKey(nameGeneSet),
							                    drVectorDialog);
					// Cancelling the re-prompt stops without creating anything.
					if ( nameGeneSet == null )
						return;
					existingParameterSet = parameterSetMgr.getParameterSet(nameGeneSet);
				}

				ParameterSetInterface parameterSet = createGeneSet( nameGeneSet, geneList, parameterSetMgr, existingParameterSet);
				// Tells the workspace about the new set so it can react to the change.
				workspace.parameterSetChanged(parameterSet);
			}
		};

		// Help button action
		//
		helpAction = new FJAction() {

			private static final long serialVersionUID = 4451557394654346122L;

			@Override
			public void doAction(ActionEvent evt) {
			}
		};


		// Cancel button action
		//
		cancelAction = new FJAction()  {

			private static final long serialVersionUID = 3850693689537676915L;

			// The null check covers Cancel firing before any dialog was created.
			public void doAction(ActionEvent evt) {
				if (drVectorDialog != null)
					drVectorDialog.dispose();
			}

		};
		
		
		// Calculate Derived Parameters button action 
		//
		calculateDerivedParamAction = new FJAction() {

					private static final long serialVersionUID = 571269938968785805L;

					// Confirms the request and asks for a base name, then starts a
					// derived-parameter request for the first selected set with the spinner count.
					public void doAction(ActionEvent arg0) {

				    // The model was built with int values, so the value comes back as an Integer.
				    int numberToCalculate = ((Integer)spinnerNumOfPars.getModel().getValue()).intValue();
					List<DRPVectorSet> selectedVectorSets = drVectorSets.getSelectedItems();
					
					// return if there are no vector sets selected
					//
					if (selectedVectorSets == null || selectedVectorSets.isEmpty())
						return;

					// Only the first selected set is used, even if more are selected.
					DRPVectorSet currentVectorSet = selectedVectorSets.get(0); 
					
					// ask to confirm the calculation
					String difference = (numberToCalculate == 1) ? " derived parameter using vector 1" : " derived parameters using vectors 1 to " + numberToCalculate;
					// With the spinner at 3 this reads "This will create 3 derived parameters
					// using vectors 1 to 3. Do you want to continue?"; at 1 it names vector 1
					// only.
					String confirmStr = "This will create " + numberToCalculate + difference +". Do you want to continue?";
					if (!SDialogs.confirm(new DictKey(confirmStr))){
						return;
					}
					
					// ask for name for the parameters
					String templateParameterName = SDialogs.ask(new DictKey("Provide a base name for the derived parameters (e.g. if you provide derived_param then for each derived parameter _# will be appended like derived_param_1, derived_param_2 etc."),
							new DictKey(currentVectorSet.getVectorSetMetaData().getRunName()), drVectorDialog);	
					// Cancelling stops here, while an empty name falls back to the set's run name.
					if (templateParameterName == null ){
						return;
					}else if (templateParameterName.isEmpty()){
						templateParameterName = currentVectorSet.getVectorSetMetaData().getRunName();
					}
					
					// create the dp calculation
					(new DerivedParameterProducer(selectedNodes, workspace, currentVectorSet, numberToCalculate, drVectorDialog, templateParameterName)).produceDerivedParameterEngineRequest();
					
				}								
				
			};
			
		
	}


	/**
	 * Returns the column 0 value of each selected gene row, in getSelectedRows order; with no rows
	 * selected the list is empty.
	 */
	protected List<String> extractAllSelectedGenes() {

		List<String> selectedGenes = new ArrayList<String>();
		for (int selectedIx : vectorParameters.getSelectedRows() )
			selectedGenes.add( vectorParameters.getValueAt(selectedIx, 0) );

		return selectedGenes;
	}


	/**
	 * Attaches the set and vector selection listeners and builds the key listener.
	 */
	private void createListeners() {

		// Vector Sets Listener
		//
		vectorSetsListener = new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {

				// Skips the event while the selection is still being adjusted, so the work runs
				// once for the final selection.
				if ( e.getValueIsAdjusting() )
					return;

				List<DRPVectorSet> selectedVectorList = (ArrayList<DRPVectorSet>) drVectorSets.getSelectedItems();

				if (selectedVectorList == null || selectedVectorList.isEmpty())
					return;

				DRPVectorSet selectedVectorSet = selectedVectorList.get(0);

				// Vector details are loaded only when the set holds no vectors yet. A load that
				// adds none is tried again on the next selection.
				if ( selectedVectorSet.getVectorsList().isEmpty() )
					vectorSetsRepository.acquireVectorDetails(selectedVectorSet);

				setSelectedVectorSet( selectedVectorSet, true );

				// Updates the labels from the set's meta data, e.g. "5 DRP Vectors" and "20
				// parameter(s) each".
				setMetaData(selectedVectorSet);

				validate();
				repaint();

				vectorVariance.setItems( selectedVectorList.get(0).getVectorsList() );
			}
		};

		drVectorSets.addSelectionListener(vectorSetsListener);


		// Vector Variance Listener
		//
		vectorVarianceListener = new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {

				if ( e.getValueIsAdjusting() )
					return;

				List<DRPVector> selectedDRPVectors = new ArrayList<DRPVector>();

				for ( int vectorIndex : vectorVariance.getSelectedRows() ) {

					// Relies on column 0 holding the id text from DRPVector.getColumns; each id is
					// resolved within the first selected set.
					int vectorId = Integer.parseInt( vectorVariance.getValueAt(vectorIndex, 0));
					selectedDRPVectors.add( drVectorSets.getSelectedItems().get(0).lookupADRPVector(vectorId) );
				}

				// An empty selection leaves the gene list and the spinner as they were.
				if ((selectedDRPVectors != null) && !selectedDRPVectors.isEmpty()) {

					setSelectedVector( selectedDRPVectors.get(0), true );

					// The calculator sums each gene's importance across the selected vectors,
					// scales it to a percentage and sorts from high to low. For example, 0.1 and
					// 0.05 for one gene give 0.15, shown as 15.0.
					DRPGenesRelativeImportanceCalculator geneRelativeImportanceCalculator =
							new DRPGenesRelativeImportanceCalculator( selectedDRPVectors );

					List<DRPGeneWithImportance> geneRelativeImportance =
							geneRelativeImportanceCalculator.computeWeightedRelativeImportance();

					vectorParameters.setItems(geneRelativeImportance);

					validate();
					repaint();

					// Marks the coming spinner change as caused by the list, so stateChanged does
					// not reselect rows; stateChanged then resets the mark.
					eventType = EventType.SelectionPanel;
					// Selecting four vector rows sets the spinner to 4. The selection has at least
					// one row here, which fits the spinner's minimum of 1.
					spinnerNumOfPars.setValue(selectedDRPVectors.size());
				}
			}
		};

		vectorVariance.addSelectionListener(vectorVarianceListener);


		keyListener = new KeyAdapter() {

			public void keyPressed(KeyEvent e) {

				List<DRPVectorSet> selectedVectorList = (ArrayList<DRPVectorSet>) drVectorSets.getSelectedItems();

				if (selectedVectorList != null && !selectedVectorList.isEmpty() && e.getKeyCode() == KeyEvent.VK_DELETE) {

					SDialogs.confirm(new DictKey("Do you really want to delete the " + 
							selectedVectorSet.getVectorSetMetaData().getRunName() + " Vector Set"), true);
				}
			}
		};
	}


	/**
	 * Writes the run name, vector count and parameter count of the set into the three meta data
	 * labels.
	 */
	protected void setMetaData(DRPVectorSet selectedVectorSet) {

		DRPVectorSetMetaData aMetaData = selectedVectorSet.getVectorSetMetaData();

		String numVector;
		String numParameter;
		String runName = aMetaData.getRunName();

		numVector = aMetaData.getNumberOfVectors() + " DRP Vectors";
		numParameter = aMetaData.getNumberOfParameters() + " parameter(s) each";

		runNameLabel.setText(runName);
		numVectorLabel.setText(numVector);
		numParametersLabel.setText(numParameter);
	}


	/**
	 * Stores the set and, if asked, fires a VectorSets change with the old and new values.
	 * PropertyChangeSupport fires nothing when both are equal and non-null.
	 */
	public void setSelectedVectorSet( DRPVectorSet aVectorSet, boolean fireEvents ) {

		DRPVectorSet oldVectorSet = selectedVectorSet;
		selectedVectorSet = aVectorSet;

		if ( fireEvents )
			propertyChangeSupport.firePropertyChange(DRPListActionsML.VectorSets, oldVectorSet, selectedVectorSet);
	}

	/**
	 * Same pattern as setSelectedVectorSet, fired under the VectorVariance name.
	 */
	protected void setSelectedVector(DRPVector newSelectedVector, boolean fireEvents) {

		DRPVector oldSelectedVector = selectedVector;
		selectedVector = newSelectedVector;

		if ( fireEvents )
			propertyChangeSupport.firePropertyChange(DRPListActionsML.VectorVariance, oldSelectedVector, selectedVector);		
	}


	/**
	 * Create a gene set and inserts it into the parameter set manager
	 * of the workspace.
	 * 
	 * @param nameGeneSet The name of the new gene set.
	 * @param geneList A list of genes to add to the set.
	 * @param parameterSetMgr The parameter set manager
	 * associated with the workspace.
	 * @param existingParameterSet An optional existing parameter
	 * set. If it is given, then this one will be reused.
	 * 
	 * @return The new Gene set created
	 * */
	public static ParameterSetInterface createGeneSet(final String nameGeneSet,
			final List<String> geneList,
			final ParameterSetMgrInterface parameterSetMgr,
			final ParameterSetInterface existingParameterSet) {

		// An existing set is returned as is. Only when none is given is a new one built with a
		// fixed description and registered with the manager.
		ParameterSetInterface parameterSet = existingParameterSet;

		if ( parameterSet == null )  {

			parameterSet = new ParameterSet( nameGeneSet, geneList );

			String description = "This Gene set is created by the DRP Vector Wizard";
			parameterSet.setDescription(description);

			/* add the parameter set to the workspace */
			parameterSetMgr.addParameterSet(parameterSet);
		}

		return parameterSet;
	}

	/**
	 * Marks whether the next spinner change came from the user or from the vector list's selection
	 * listener.
	 */
	enum EventType {
		Spinner, SelectionPanel;
	}


	/**
	 * For a change made by the user, selects the first N vector rows, with N capped at the set's
	 * vector count. A spinner at 5 with 3 vectors selects rows 0 to 2, and a set with no vectors
	 * selects nothing.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {

		if ( eventType == EventType.Spinner && selectedVectorSet != null ) {
			int rowCount = Math.min(((Integer) spinnerNumOfPars.getValue()).intValue(), selectedVectorSet.getVectorsList().size());
			if ( rowCount > 0 )
				vectorVariance.setRowSelectionInterval(0, rowCount-1);
		}

		// Resets the mark so the next spinner change by the user selects rows again.
		eventType = EventType.Spinner;
	}
}
