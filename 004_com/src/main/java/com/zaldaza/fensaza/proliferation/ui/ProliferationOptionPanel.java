/*
 * Option panel that edits the proliferation model's constraints and drawing flags. Every control
 * follows one path: it reads the "constraint" child of the profile's constraints element, writes
 * one attribute to it, then calls tickController. tickController writes the element back, marks
 * the node dirty, re-evaluates, and calls adjust, which reloads every widget from the constraints
 * model. The text fields accept only positive values that differ from the stored one. A Gates
 * section turns the analysis' division results into gates on the node.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;
import com.zaldaza.fensaza.proliferation.model.ProliferationConstraints;
import com.zaldaza.fensaza.proliferation.model.ProliferationDivision;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ProliferationOptionPanel extends FJPanel {
	/**
	 * Profile reference passed in by the caller; the graph flags are pushed into it directly,
	 * while the constraint reads go through the controller's own profile reference.
	 */
	private Ref<ProliferationProfile> modelRef;
	protected ProliferationController fController;
	private RangedIntegerTextField numPeaksField;
	private RangedIntegerTextField fixBackgroundField;
	private RangedDoubleTextField fixRatioField;
	private RangedDoubleTextField fixCvField;
	FJCheckBox fixBackgroundCheckBox;
	FJCheckBox fixRatioCheckBox;
	FJCheckBox fixCVCheckBox;
	FJCheckBox drawModelSumCB;
	FJCheckBox drawComponentsCB;
	FJCheckBox showPeakNumbCB; 
	FJButton createGatesButton; 
	
	FJFormatter formatter = FJApplication.getInstance().getFormatter();

	/**
	 * init must run before adjust, because adjust dereferences the fields and check boxes that
	 * init creates.
	 */
	public ProliferationOptionPanel(Ref<ProliferationProfile> m, ResizableIcon icon, ProliferationController controller) {
		fController = controller;
		modelRef = m;
		init();
		adjust();

	}

	

	protected void init() {
		HBox optionBox = new HBox();
		optionBox.add(getModelPanel());
		optionBox.add(getGatesPanel());
		optionBox.add(getGraphPanel());
		optionBox.add(Box.createHorizontalGlue());
	
		add(optionBox);
		adjust(); 
	}
	protected ProliferationNode getNode() {
		return fController.getNode();
	}
	protected VBox getGatesPanel(){
		VBox gatePanel = new VBox("Gates"); 
		createGatesButton = new FJButton(new FJAction(ProliferationCommand.CREATE_GATES));
		createGatesButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed (ActionEvent e){
				// With no analysis yet, a click does nothing; otherwise only ProliferationDivision
				// entries are taken from the divisions list, and an empty result also ends the
				// click.
				if(fController.getNode().getAnalysis() != null){
					List<ProliferationDivision> list = ArrayUtil.findAll(fController.getNode().getAnalysis().getDivisions().getList(), ProliferationDivision.class);
					if(list == null || list.isEmpty()){
						return;
					}
					fController.getNode().makeGates(list);
				}
			}
		});
		gatePanel.add(createGatesButton);
		gatePanel.add(Box.createVerticalGlue());
		return gatePanel;
	}
	/**
	 * Gives the XML child that holds the constraint attributes; the edits below change this
	 * element in place and then hand its parent on to tickController.
	 */
	private SElement getConstraint(){
		return fController.getProfileRef().get().getConstraints().getElement().getChild("constraint");
	}
	/**
	 * The order matters: the element is stored before the node is marked dirty and evaluated, so
	 * evaluation sees the new values, and adjust runs last so the widgets show the result.
	 */
	private void tickController(SElement parent){
		fController.getProfileRef().get().getConstraints().setElement(parent);
		fController.getNode().setDirty(); 
		fController.doEval(); 
		adjust(); 
	}
	private VBox getGraphPanel(){
		VBox graphPanel = new VBox("Graph");
		drawModelSumCB = new FJCheckBox("Draw Model Sum");
		// Each drawing flag is written twice, once into the constraint element and once onto the
		// profile, before the shared refresh runs.
		drawModelSumCB.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				SElement parent = getConstraint();
				parent.setBool("drawModelSum", drawModelSumCB.isSelected());
				modelRef.get().setDrawSum(drawModelSumCB.isSelected());
				tickController(parent);
				}
			});
		drawComponentsCB = new FJCheckBox("Draw Components");
		drawComponentsCB.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				SElement parent = getConstraint(); 
				parent.setBool("drawComponents", drawComponentsCB.isSelected()); 
				modelRef.get().setDrawComponents(drawComponentsCB.isSelected()); 
				tickController(parent);
				}
			});
		showPeakNumbCB = new FJCheckBox("Show Peak #'s");
		showPeakNumbCB.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				SElement parent = getConstraint();
				parent.setBool("showPeakNumbers", showPeakNumbCB.isSelected());
				modelRef.get().setShowPeakNumbers(showPeakNumbCB.isSelected());
				tickController(parent);
				}
			});
		graphPanel.add(drawModelSumCB);
		graphPanel.add(drawComponentsCB);
		graphPanel.add(showPeakNumbCB);
		graphPanel.add(Box.createVerticalGlue());
		return graphPanel; 
	}
	private VBox getModelPanel() {
		VBox panel = new VBox("Model");
	
		HBox numberPeakPanel = new HBox();
		FJLabel label = new FJLabel(new DictKey("Number of Peaks = ")); 
		numPeaksField = new RangedIntegerTextField(0, 10);
	    new TextChangeAdapter(numPeaksField, false, new TextChangeListener(){
			public void textChanged(Object control) {
		    	// The stored numPeaks attribute is compared with the model's count as the fallback
		    	// default. For example, with 3 peaks stored, typing 4 saves 4 and re-evaluates,
		    	// while typing 0 or 3 puts 3 back in the field.
		    	int num = fController.getProfileRef().get().getConstraints().getNumPeaks();
		    	int newValue = numPeaksField.getInt();
		    	SElement parent = getConstraint(); 
		    	if(newValue > 0 && parent.getInt("numPeaks", num) != newValue){
		    		parent.setInt("numPeaks", newValue);
		    		tickController(parent); 
		    	} else {
		    		numPeaksField.setInt(num); 
		    	}
			}
		});
		numberPeakPanel.add(label);
		numberPeakPanel.add(numPeaksField);
		panel.add(numberPeakPanel);
		
		//use fixed ratio
		HBox fixRatioPanel = new HBox();
		fixRatioCheckBox = new FJCheckBox("Fix Ratio = ");
		fixRatioCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				SElement parent = getConstraint();
				parent.setBool("useFixRatio", fixRatioCheckBox.isSelected());
				tickController(parent);
			}
		});
		// Ratio entries are bounded to the range 0 to 0.5 by the field itself; the listener
		// additionally rejects 0.
		fixRatioField = new RangedDoubleTextField(0, .5, formatter); 
		new TextChangeAdapter(fixRatioField, false, new TextChangeListener(){
			public void textChanged (Object control){
				double newValue = fixRatioField.getDouble();
				double ratio = fController.getProfileRef().get().getConstraints().getFixRatio();
				SElement parent = getConstraint();
				if(newValue > 0 && parent.getDouble("fixRatio", ratio) != newValue){
					// Typing a new ratio also ticks the Fix Ratio box, so the panel shows the
					// typed value as one that is in use.
					if(!fixRatioCheckBox.isSelected())
						fixRatioCheckBox.setSelected(true);
					parent.setDouble("fixRatio", newValue); 
					tickController(parent); 
				}
				else{
					// A rejected or unchanged ratio restores the model's ratio in the field and
					// skips the refresh.
					fixRatioField.setDouble(ratio);
				}
			}
		});
		fixRatioPanel.add(fixRatioCheckBox);
		fixRatioPanel.add(fixRatioField);
		panel.add(fixRatioPanel);
		
		HBox fixCVPanel = new HBox(); 
		fixCVCheckBox = new FJCheckBox("Fix CV = ");
		fixCVCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				SElement parent = getConstraint();
				parent.setBool("useFixCV", fixCVCheckBox.isSelected());
				tickController(parent);
			}
		});
		
		fixCvField = new RangedDoubleTextField(0, 1000, formatter);
		new TextChangeAdapter(fixCvField, false, new TextChangeListener(){
			public void textChanged(Object control){
				SElement parent = getConstraint();
				double newValue = fixCvField.getDouble();
				double cv = fController.getProfileRef().get().getConstraints().getFixCV();
				// Same check as the ratio field, with a field range of 0 to 1000, but without
				// ticking the Fix CV box.
				if(newValue > 0 && parent.getDouble("fixCV", cv) != newValue){
					parent.setDouble("fixCV", newValue); 
					tickController(parent);
				}
				else{
					// Unlike the other fields, a rejected CV is restored from the element's
					// "fixCV" attribute rather than from the model, and the node is still marked
					// dirty and re-evaluated; adjust is not called.
					fixCvField.setDouble(parent.getDouble("fixCV")); 
					fController.getNode().setDirty(); 
					fController.doEval(); 
				}
			}
		});
		
		fixCVPanel.add(fixCVCheckBox);
		fixCVPanel.add(fixCvField);
		panel.add(fixCVPanel);
		
		HBox fixBackgroundPanel = new HBox();
		fixBackgroundCheckBox = new FJCheckBox("Fix Background = "); 
		fixBackgroundCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				SElement parent = getConstraint();
				parent.setBool("useFixBackground", fixBackgroundCheckBox.isSelected());
				tickController(parent);
			}
		});
		// Background is an integer field from 0 to 10000. Its listener has no else branch, so a
		// rejected entry stays in the field until the next adjust.
		fixBackgroundField = new RangedIntegerTextField(0, 10000); 
		new TextChangeAdapter(fixBackgroundField, false, new TextChangeListener(){
			public void textChanged(Object control){
				SElement parent = getConstraint();
				int newValue = fixBackgroundField.getInt();
				int background = fController.getProfileRef().get().getConstraints().getBackground();
				if(newValue > 0 && parent.getInt("fixBackground", background) != newValue){
					parent.setDouble("fixBackground", newValue);
					tickController(parent);
				}
			}
		});
		
		fixBackgroundPanel.add(fixBackgroundCheckBox);
		fixBackgroundPanel.add(fixBackgroundField);
		panel.add(fixBackgroundPanel);
		return panel;
	}

	/**
	 * Reads the constraints through the profile reference given to the constructor, not through
	 * the controller.
	 */
	protected ProliferationConstraints getModel() {
		return modelRef.get().getConstraints();
	}

	

	/**
	 * Reloads every widget from the controller's constraints model, so any change a listener
	 * rejected or the model altered is shown again.
	 */
	public void adjust() {
		ProliferationConstraints model = fController.getProfileRef().get().getConstraints();
		this.numPeaksField.setInt(model.getNumPeaks());
		numPeaksField.setEnabled(true);
		this.fixRatioField.setDouble(model.getFixRatio());
		this.fixCvField.setDouble(model.getFixCV());
		this.fixBackgroundField.setInt(model.getBackground());
		this.fixBackgroundCheckBox.setSelected(model.getUseFixBackground());
		this.fixRatioCheckBox.setSelected(model.getUseFixRatio());
		this.fixCVCheckBox.setSelected(model.getUseFixCV());
		this.drawModelSumCB.setSelected(model.getDrawModelSum());
		this.drawComponentsCB.setSelected(model.getDrawComponents());
		// Peak numbers can only be toggled while components are drawn; the box keeps its stored
		// selection while disabled.
		this.showPeakNumbCB.setEnabled(drawComponentsCB.isSelected());
		this.showPeakNumbCB.setSelected(model.getUsePeakNums());
		// Each fixed-value field is editable only while its check box is ticked.
		fixBackgroundField.setEnabled(fixBackgroundCheckBox.isSelected());
		fixRatioField.setEnabled(fixRatioCheckBox.isSelected());
		fixCvField.setEnabled(fixCVCheckBox.isSelected());
		ProliferationModelAnalysis analysis = getNode().getAnalysis(); 
		// Without an analysis the Gates button keeps whatever enabled state it had; with one, it
		// is enabled only if at least one ProliferationDivision exists.
		if(analysis != null){
			List<ProliferationDivision> list = ArrayUtil.findAll(analysis.getDivisions().getList(), ProliferationDivision.class);
			createGatesButton.setEnabled(list.size() > 0 );
		}
	}
}
