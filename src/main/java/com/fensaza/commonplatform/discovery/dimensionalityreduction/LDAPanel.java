/*
 * Builds the Swing options panel for an LDA run: an accuracy slider, a deterministic or random
 * initialization choice, and a list of populations to compare. The list is filled from the model's
 * selected nodes and by dragging population nodes onto the panel. The list model of path strings
 * and ldaValuesLookup, which maps each path string to its PopNode, are changed together on every
 * add, delete and reset. After each change, refreshcomparablePopsList passes the populations to
 * the event-count label, parameter controls and concatenation panel supplied from outside, then
 * re-runs the LDA constraint check that drives the play button. updateMethodModel copies the panel
 * state into an LDAModel, and restorePreviousInputSetting copies the slider and initialization
 * back.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.logging.Log;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LDAPanel extends AbstractDimensionalityReductionPanel implements DropTargetListener {

	private static final long serialVersionUID = -2106733113021313802L;

	/**
	 * Hint shown in gray below the population list, telling the user where to drop populations.
	 */
	final String defaultLabelString = "Drag population(s) for comparison here";
	FJLabel fileDropLabel = new FJLabel(defaultLabelString);

	/**
	 * Preferred size of the scroll area that holds the population list.
	 */
	private Dimension panelDimension = new Dimension(100, 100);
	
	/**
	 * Gray dashed outline, 2 wide, with 15-unit dashes and 15-unit gaps and round caps. It is put
	 * back on dragExit and after each drop, replacing the solid blue border that dragEnter shows.
	 */
	DashedBorder border = new DashedBorder(new BasicStroke((float) 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,
			10.0f, new float[] { 15.0f, 15.0f }, 0.0f), Color.GRAY);
	
	private JSlider accuracySlider;
	
	private FJRadioButton deterministicRadioButton, randomRadioButton;
	
	private JScrollPane comparePopScroll;
	
	private FJPanel comparablePopsListPanel;
	
	private JList<String> comparablePopsList;
	private DefaultListModel<String> comparablePopsListModel;
	/**
	 * Keyed by the same presentable path strings that the list model shows, so removing a row by
	 * its text also removes its node. The values here, not the list rows, are what
	 * getLdaPopulations hands out.
	 */
	private HashMap<String, PopNode> ldaValuesLookup;
	
	/**
	 * Both stay null until the outside dialog calls the matching setter, and every refresh method
	 * skips them while they are null.
	 */
	private DRParameterSelectionControls paramSelectionControls = null;
	private DRConcatOptionPanelGenerator concatPanelGen = null;
	private FJLabel totalConcatEventsLabel;
	
	DRConstraints constraintChecker;
	
	/**
	 * Makes installParamChangeListener add its listener only once, even if
	 * setParamSelectionControls is called again with new controls.
	 */
	private boolean installedParamChangeListener=false;
	
	/**
	 * The order of steps matters. The list and map exist before makeWizardPanel attaches the key
	 * listener. The constraint checker is created last, so the refreshes run inside
	 * resetToDefaults skip play-button validation while constraintChecker is still null.
	 */
	public LDAPanel(GeneralDRModel drModel) {
		super(drModel);
		ldaValuesLookup = new HashMap<String, PopNode>();
		comparablePopsList = new JList<String>();
		comparablePopsListModel = new DefaultListModel<String>();
		methodModel = new LDAModel();
	    this.drModel.setMethodModel(methodModel);		
		makeWizardPanel();
		resetToDefaults();
		initConstraintChecker();
	}

	/**
	 * creates panel components for gui
	 */
	@Override
	protected void makeWizardPanel() {

		setLayout(new BorderLayout());
		fileDropLabel.setForeground(Color.GRAY);

		// Horizontal slider from 1 to 9 that starts at 2. Labels appear at the major ticks 1, 5
		// and 9, and the minor spacing of 1 lets snapping land on every whole value.
		accuracySlider = new JSlider(0, 1, 9, 2);
		accuracySlider.setMajorTickSpacing(4);
		accuracySlider.setMinorTickSpacing(1);
		accuracySlider.setSnapToTicks(true);
		accuracySlider.setPaintTicks(true);
		accuracySlider.setPaintLabels(true);
		
		JLabel accuracyLabel = new JLabel("Accuracy", SwingConstants.CENTER);
		
		makeSliderListener();
		
		comparePopScroll = new JScrollPane();
		comparePopScroll.setPreferredSize(panelDimension);
		comparablePopsListPanel = new FJPanel();
		comparePopScroll.setViewportView(comparablePopsListPanel);
		comparablePopsListModel = new DefaultListModel<String>();
		comparablePopsList.setModel(comparablePopsListModel);
		makeDeleteItemListener();
		
		deterministicRadioButton = new FJRadioButton("Deterministic");
		randomRadioButton = new FJRadioButton("Random");
		FJButtonGroup initialOptionButtonGroup = new FJButtonGroup(deterministicRadioButton, randomRadioButton);
		// Deterministic is the default; updateMethodModel passes this button's state as the
		// LDAModel initiation flag, so true means deterministic.
		deterministicRadioButton.setSelected(true);
		
		FJLabel initializationLabel = new FJLabel("Initialization:  ");
		
		Box initializationBox = SwingUtil.hbox();
		initializationBox.add(Box.createRigidArea(BoxConstants.SPACE10));
		initializationBox.add(initializationLabel);
		initializationBox.add(Box.createRigidArea(BoxConstants.SPACE10));
		initializationBox.add(deterministicRadioButton);
		initializationBox.add(Box.createRigidArea(BoxConstants.SPACE10));
		initializationBox.add(randomRadioButton);
		
		Box verticalBox = SwingUtil.vbox(Box.createVerticalGlue(), accuracyLabel, accuracySlider,
				comparePopScroll, fileDropLabel,initializationBox	);
		add(verticalBox);
		// Registers the panel as the drop target for itself, so the DropTargetListener methods
		// below receive the drag events.
		new DropTarget(this, this);
		
	}
	
	private void makeSliderListener() {
		accuracySlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent arg0) {
			}
		});
	}
	
	/**
	 * add listener for when 'delete' is pressed (removes population from list)
	 */
	private void makeDeleteItemListener(){
		comparablePopsList.addKeyListener(new KeyListener(){
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				if (arg0.getKeyCode() == KeyEvent.VK_BACK_SPACE || arg0.getKeyCode() == KeyEvent.VK_DELETE) {
					// getSelectedIndex returns the lowest selected row. Removing that row shifts
					// the later selected rows down, so the loop repeats until the selection is
					// empty. For example, with rows 1 and 3 selected, row 1 goes first, then the
					// old row 3, which is now row 2.
					while (comparablePopsList.getSelectedIndices().length > 0) {
						String popName = comparablePopsListModel.remove(comparablePopsList.getSelectedIndex());
						// Keeps the lookup map matched to the list, so the removed population
						// drops out of getLdaPopulations.
						ldaValuesLookup.remove(popName);	
					}
					refreshcomparablePopsList();
				}				
			}

			@Override
			public void keyReleased(KeyEvent arg0) {}

			@Override
			public void keyTyped(KeyEvent arg0) {}			
		});
	}

	@Override
	protected String getRunPrefixName() {
		return "LDA_Run";
	}

	@Override
	protected String getMethodName() {
		return "LDA";
	}

	@Override
	public void dragEnter(DropTargetDragEvent path) {
		// Solid blue outline while a drag is over the panel.
		this.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
	}

	@Override
	public void dragExit(DropTargetEvent path) {
		this.setBorder(border);
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {}

	@Override
	public void drop(DropTargetDropEvent event) {

		Transferable tr = null;
		try {
			// If the transferable cannot be read, the method returns without accepting or
			// rejecting the drop.
			tr = event.getTransferable();
		} catch (InvalidDnDOperationException e) {
			return;
		}
		try {

			// The string flavor only gates acceptance; the transferred string is read but not
			// used. The dropped nodes come from the workspace view's dragging node list instead.
			if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)){
                event.acceptDrop(DnDConstants.ACTION_MOVE);
				tr.getTransferData(DataFlavor.stringFlavor);
				event.getDropTargetContext().dropComplete(true);
				
				Workspace ws = getDRModel().getWorkspace();
				// No dragging list means nothing in this workspace's view is being dragged.
				if (ws.getView().getDraggingNodeList() == null) {
                    event.rejectDrop();
				} else {
					ListIterator iterator = ws.getView().getDraggingNodeList().listIterator();
					while (iterator.hasNext()) {
						AppNode draggingNode = (AppNode) iterator.next();

						// A node from another workspace rejects the drop, but the loop goes on to
						// check the remaining nodes.
						if (draggingNode.getWorkspace() != ws) {
                            event.rejectDrop();
						} else {

							boolean isPopNode = draggingNode instanceof PopNode;
							String draggingNodePathString = draggingNode
									.getPresentablePathString(true);
							// Only PopNodes are added, and a path already in the list is skipped,
							// so dropping the same population twice keeps one entry.
							if (isPopNode && !comparablePopsListModel.contains(draggingNodePathString)) {
								comparablePopsListModel.addElement(draggingNodePathString);
								ldaValuesLookup.put(draggingNodePathString, (PopNode) draggingNode);
							}
						}
					}
					refreshcomparablePopsList();
				}
			} else {
                event.rejectDrop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("Exception"+e.getMessage());
            event.rejectDrop();
		}
		event.getDropTargetContext().dropComplete(true);
		this.setBorder(border);
	}

	/**
	 * load current user selected populations
	 */
	private void initializePopsList() {
		comparablePopsListModel.clear();
		ldaValuesLookup.clear();
		// Unchecked cast; the selection can hold nodes that are not populations, and the cast
		// below filters those out.
		Iterable<AppNode> selectedPops = (Iterable<AppNode>) drModel.getSelectedNodes();
		for (AppNode selectedNode : selectedPops) {
			try {
				// A node that is not a PopNode throws ClassCastException here and is skipped, so
				// only populations reach the list.
				PopNode selectedPopNode = (PopNode) selectedNode;
				String selectedPopNodePathString = selectedPopNode.getPresentablePathString(true);
				if (!comparablePopsListModel.contains(selectedPopNodePathString)) {
					comparablePopsListModel.addElement(selectedPopNodePathString);
					ldaValuesLookup.put(selectedPopNodePathString,selectedPopNode);
				}
			} catch (ClassCastException e) {
				// Skip nodes that are not populations
			}
		}
		refreshcomparablePopsList();
	}
	
	
	/**
	 * Puts the list back into its panel, then refreshes the dependents in order: the event count,
	 * the parameter controls, the concatenation panel, and finally the constraint check that uses
	 * the updated state.
	 */
	private void refreshcomparablePopsList() {
		comparablePopsList.setModel(comparablePopsListModel);
		comparablePopsListPanel.removeAll();
		comparablePopsListPanel.add(comparablePopsList);
		refreshEventCount();
		refreshParameterSelection();
		refreshConcatPanel();
		refreshMessagesAndPlayButton();
	}
	
	
	private void refreshMessagesAndPlayButton() {
		// constraintChecker is null during construction, so no validation happens until
		// initConstraintChecker has run.
		if(constraintChecker != null ) {
			GeneralDRPanel.decidePlayButtonValidity(constraintChecker);
		}
	}

	



	@Override
	public void postUpdate() {
		refreshMessagesAndPlayButton();
	}

	private void initConstraintChecker() {
		// Requires at least 2 populations and at least 3 selected parameters, counted as genes in
		// gene mode. With 1 population and 2 parameters, both message lines are shown. With 2
		// populations and 2 parameters, only the parameter line is shown. Otherwise the parent's
		// result is returned. The parent check always runs first, so its own checks still take
		// place.
		constraintChecker = new DRConstraints(drModel) {

			@Override
			public boolean checkParametersConstraint() {
				boolean parentConstraint = super.checkParametersConstraint();
				int nSelected; 
				if (drModel.isGeneMode()) {	// gene mode
					// In gene mode, missing controls or a null gene selection fail the check
					// without showing a message.
					if (paramSelectionControls == null)
						return false;
					if (paramSelectionControls.getSelectedGenes() == null)
						return false;
					 nSelected = paramSelectionControls.getSelectedGenes().size();
					    

				} else {	// analytical mode 
					if (paramSelectionControls.getSelectedAnalyticalParameters() == null)
						return false;
					 nSelected = paramSelectionControls.getSelectedAnalyticalParameters().size();
				}
				
				if(getLdaPopulations().size() < 2) {
					if(nSelected < 3) {
						showCustomErrorMessage("<html>-&nbsp;You must select at least&nbsp;3&nbsp;parameters to run&nbsp;LDA."
									+ "<br/>-&nbsp;You must select at least&nbsp;2&nbsp;populations to run LDA.");
					}else {
						showCustomErrorMessage("<html>-&nbsp;You must select at least&nbsp;2&nbsp;populations to run LDA.");
					}
					return false;
				}
				
				
					
				if(nSelected < 3) {
					showCustomErrorMessage("<html>-&nbsp;You must select at least&nbsp;3&nbsp;parameters to run&nbsp;LDA.");
					return false;
				}
				return parentConstraint;
		}	
		
		};
	}

	private void refreshParameterSelection() {
		if (paramSelectionControls != null) {
			paramSelectionControls.updateControls(new NodeList(getLdaPopulations()));
		}
	}
	
	private void refreshEventCount() {
		// Sums the counts of every listed population. For example, populations of 1000 and 500
		// events show "1500". The label is updated only after setTotalEventsLabel has supplied it.
		int count = 0;
		for(AppNode comparisonNode : this.getLdaPopulations()) {
			count += comparisonNode.getCount();
		}
		if(totalConcatEventsLabel != null)  {
			totalConcatEventsLabel.setText("" + count); 
		}
	}
	

	private void refreshConcatPanel() {
		if(concatPanelGen != null) {
			// Counts distinct samples across the populations. With one sample or none, the
			// concatenation panel is built but hidden. With two or more samples, it is shown
			// expanded.
			Set<Object> samples = new HashSet<Object>();
			for (AppNode node : this.getLdaPopulations()) {
				samples.add(node.getSample());
			}
			if(samples.size() <= 1) {
				NodeList fcsNodes = new NodeList(getLdaPopulations());	
				concatPanelGen.buildDRConcatenationOptionalPanel(fcsNodes);
				concatPanelGen.setCollapsed(true);
				concatPanelGen.setVisible(false);
			}else {
			NodeList fcsNodes = new NodeList(getLdaPopulations());	
			concatPanelGen.buildDRConcatenationOptionalPanel(fcsNodes);
			concatPanelGen.setCollapsed(true);
			concatPanelGen.setVisible(true);
			concatPanelGen.setCollapsed(false);
			}
		}

	}
	
	public List<PopNode> getLdaPopulations() {
		// Returns a new list on each call, in the map's iteration order rather than the order
		// shown in the list.
		return new ArrayList<PopNode>(ldaValuesLookup.values());
	}
	
	
	@Override
	public void resetToDefaults() {
		initializePopsList();			
		refreshcomparablePopsList();
		// set default Initialization method.
		deterministicRadioButton.setSelected(true);
	}

	
	
	@Override
	public void initializePanelData(GeneralDRModel drModel) {
		// Replaces the model reference and then reloads the population list from the new model's
		// selection.
		this.drModel = drModel;
		resetToDefaults();
	}
	
	public void setTotalEventsLabel(FJLabel totalConcatEventsLabel) {
		this.totalConcatEventsLabel = totalConcatEventsLabel;
	    refreshEventCount();
	}

	public void setParamSelectionControls(DRParameterSelectionControls paramSelectionControls) {
		this.paramSelectionControls = paramSelectionControls;
		this.installParamChangeListener(paramSelectionControls);
	    refreshParameterSelection();
	}
	
	/**
	 * The listener re-runs the constraint check only while the model's current method model is an
	 * LDAModel.
	 */
	private void installParamChangeListener(DRParameterSelectionControls paramSelectionControls) {
		if (!installedParamChangeListener) {
			paramSelectionControls.addParamsChangedActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					if (drModel.getMethodModel() instanceof LDAModel) {
						refreshMessagesAndPlayButton();
					}
				}			
			});
		}
		installedParamChangeListener = true;
	}
	
	
	
	public void setConcatPanel(DRConcatOptionPanelGenerator concatPanelGen) {
		this.concatPanelGen = concatPanelGen;
		refreshConcatPanel();
	}
	
	
	// ///////////////////////////////
	// method models functions
	// ///////////////////////////////
	
	@Override
	public void updateMethodModel() {
		updateMethodModel(this.methodModel);		
	}

	@Override
	public void updateMethodModel(AbstractDRModel drModel) {
		// Other model types are left untouched.
		if(drModel instanceof LDAModel) {
			LDAModel ldaModel = (LDAModel)drModel;
			ldaModel.setLdaPopulations(this.getLdaPopulations());
			// The slider value is a whole number from 1 to 9.
			ldaModel.setAccuracy(accuracySlider.getValue());
			ldaModel.setInitiation(deterministicRadioButton.isSelected());
		}
	}
	
	@Override
	public void restorePreviousInputSetting() {
		// The cast relies on the LDAModel created in the constructor. Only the slider and
		// initialization are restored here; the populations are not.
		LDAModel ldaModel = (LDAModel) this.methodModel;
		accuracySlider.setValue(ldaModel.getAccuracy());
		if(ldaModel.getInitiation()){
			deterministicRadioButton.setSelected(true);
		}else {
			randomRadioButton.setSelected(true);
		}
		
	}	
	
	/**
	 * Paints a rounded rectangle over the component's full bounds, using the given stroke and
	 * color and a corner arc of 10.
	 */
	final class DashedBorder extends AbstractBorder {
		private static final long serialVersionUID = -7136079571775070448L;
		private Color color;
		private BasicStroke basicStroke;
		private int borderMargin = 10;

		public DashedBorder(BasicStroke bs, Color c) {
			color = c;
			basicStroke = bs;
		}

		@Override
		public void paintBorder(Component c, Graphics g,
								int x, int y,
								int width, int height) {
			
			Graphics2D g2d = (Graphics2D) g;
			g2d.setColor(color);
			g2d.setStroke(basicStroke);
			g2d.drawRoundRect(x, y, width, height, borderMargin, borderMargin);
		}
	}
	
}
