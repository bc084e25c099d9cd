/*
 * Edits drawing properties of the focused figures through colour pickers, combo boxes for line
 * weight, line style and gradient, and sliders for opacity, shadow and rotation. The constructor
 * builds the controls, lays them out and registers for selection changes. setToFig then loads the
 * selected figure's values into the controls while a flag mutes stateChanged. Slider moves go
 * through stateChanged, which applies each value live via doSliderAdjust. When a slider stops
 * adjusting, it records one compound undo edit, whose LESliderEdit entries replay doSliderAdjust
 * with the before or after value.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.FigPropertyComboRenderer;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;
import com.zaldaza.lib.ribbon.view.FJRibbonComponent;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * The properties band is composed of drop-down color pickers and sliders that
 * control line width, shadow, etc etc
 *
 */
public class LEPropertiesBand extends LERibbonBand implements FigSelectionListener,ChangeListener
{

	// ---------------------------------------------

	private FJColorSelectorCommandButton fillColorButton;
	private FJColorSelectorCommandButton lineColorButton;
	private FJColorSelectorCommandButton gradColorButton;
	
	private FJComboBox weightCB; //Line weight
	private FJComboBox styleCB; //Line style (Solid, Dashed, etc)
	private FJComboBox gradCB; //Gradient style (LRFlat, UDFlat, etc)
	
	/**
	 * The slider names "1", "2" and "3" given in makeComponents are the only way stateChanged and
	 * doSliderAdjust tell these three sliders apart.
	 */
	private JSlider fOpacity;
	private JSlider fShadow;
	private JSlider fRotation;

	/**
	 * All three combo boxes use this 100 by 20 size.
	 */
	private final Dimension CB_DIM = new Dimension(100, 20);

	
	/**
	 * Constructor.
	 * @param _band 
	 * @param _taskOfBand 
	 * @param parentWorkspace
	 * @param parentEditor  Associated GUI
	 */
	public LEPropertiesBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor)
	{

		super(_band, _taskOfBand, parentWorkspace, parentEditor);
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));
		// makeComponents must run before layoutComponents, which adds the controls it creates. The
		// listener is registered last, so setToFig never sees an unbuilt control.
		makeComponents();
		layoutComponents();
		parentEditor.addSelectionBandListener(this);
	}

	// ---------------------------------------------

	private void makeComponents()
	{
		// fLEditor is not declared in this class, so this method relies on it being set by the
		// superclass constructor.
		LEActionManager mgr = fLEditor.getActionManager();

		weightCB = new FJComboBox(LineWeight.lineWeights, mgr.get(LECommand.LINEWEIGHT), CB_DIM);
		// Each combo starts disabled and is only enabled by setToFig once a figure is selected.
		weightCB.setEnabled(false);
		styleCB = new FJComboBox(StrokeFactory.LineStyle.values(), mgr.get(LECommand.LINESTROKE), CB_DIM);
		styleCB.setEnabled(false);
		gradCB = new FJComboBox(GradientStyle.values(), mgr.get(LECommand.GRADIENTTYPE), CB_DIM);
		gradCB.setEnabled(false);

		weightCB.setRenderer(new FigPropertyComboRenderer(fLEditor));
		styleCB.setRenderer(new FigPropertyComboRenderer(fLEditor));
		gradCB.setRenderer(new FigPropertyComboRenderer(fLEditor));
		
		FJPrefs prefs = fLEditor.getWorkspace().getPrefs();
        // The colour buttons start with the workspace preference colours for fill, line and
        // gradient.
        fillColorButton	= makeFJColorSelectorCommandButton(mgr.get(LECommand.COLORFILL), this, prefs.getFillColor(), true);
        lineColorButton	= makeFJColorSelectorCommandButton(mgr.get(LECommand.COLORLINE), this, prefs.getLineColor(), true);
        gradColorButton = makeFJColorSelectorCommandButton(mgr.get(LECommand.COLORGRAD), this, prefs.getGradientColor(), true);

		Dimension sliderSize = new Dimension(100, 26);
		// Opacity runs 0 to 100 and starts at 100, which doSliderAdjust turns into an alpha of 1.0
		// by dividing by 100.
		fOpacity = GuiFactory.makeSlider("1", 0, 100, 100, this);
		setSliderTicks(fOpacity, 50, 25);
		
		// Shadow runs 0 to 100 and starts at 0; doSliderAdjust passes value / 100.0, so 40 becomes
		// 0.4.
		fShadow = GuiFactory.makeSlider("2", 0, 100, 0, this);
		setSliderTicks(fShadow, 50, 25);
		
		// Rotation runs from -180 to 180. With a minor spacing of 45 and snapping on, a drag
		// settles on multiples of 45 such as -135, 0 or 90.
		fRotation = GuiFactory.makeSlider("3", -180, 180, 0, this);
		setSliderTicks(fRotation, 90, 45);
		fRotation.setSnapToTicks(true);
		
		SwingUtil.setSizes(sliderSize, new Component[] { fOpacity, fShadow, fRotation });
	}
	
	private void setSliderTicks(JSlider slider, int major, int minor) {
		// The starting value is stored as the settled value, so the first drag has a before value;
		// dragging opacity from its initial 100 therefore undoes back to 100.
		slider.putClientProperty(SETTLED_VALUE, slider.getValue());
		slider.setMinorTickSpacing(minor);
		slider.setMajorTickSpacing(major);
		slider.setPaintTicks(true);
	 	//install the custom slider UI later on the event thread
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                slider.setUI(new FudgeSliderUI(slider));
            }
        });
	}

	private void layoutComponents() {
		//START ROW 1
		this.addRibbonComponent(new JRibbonComponent(lineColorButton));
		this.addRibbonComponent(new JRibbonComponent(fillColorButton));
		this.addRibbonComponent(new JRibbonComponent(gradColorButton));
		//FINISH ROW 1
		//START ROW 2
		this.addRibbonComponent(new FJRibbonComponent(null, weightCB.getActionCommand(), weightCB));
		this.addRibbonComponent(new FJRibbonComponent(null, styleCB.getActionCommand(), styleCB));
		this.addRibbonComponent(new FJRibbonComponent(null, gradCB.getActionCommand(), gradCB));
		//FINISH ROW 2
		//START ROW 3
		this.addRibbonComponent(new FJRibbonComponent(null, "le.properties.opacity", fOpacity));
		this.addRibbonComponent(new FJRibbonComponent(null,"le.properties.shadow", fShadow));
		this.addRibbonComponent(new FJRibbonComponent(null, "le.properties.rotation", fRotation));
	}

	// ---------------------------------------------

	boolean fFirstDrag = true;
	/**
	 * Holds the slider value from before the current drag, which becomes the undo value of every
	 * LESliderEdit built when the drag ends.
	 */
	int fPrevSliderValue = 0;
	/**
	 * Client-property key under which each slider stores its value as of its last event, so at the
	 * start of the next drag it gives the value from before that drag.
	 */
	private static final String SETTLED_VALUE = "le.properties.settledValue";
	
	@Override
	public void stateChanged(ChangeEvent e) {
		// Events caused by setToFig loading values are ignored, so selecting a figure neither
		// changes it nor records an undo edit.
		if(settingToFig) return;
		
		if(e.getSource() instanceof JSlider) {
			JSlider slider = (JSlider)e.getSource();
			// The focused figures are read again on every event, so the change applies to whatever
			// is focused at that moment.
			FigList todo = fLEditor.getEditor().getFocusedFigs();
			
			int value = slider.getValue();
			String name = slider.getName();
			
			// The first event of a drag records the slider value from before the change.
			if(fFirstDrag) {
				Object last = slider.getClientProperty(SETTLED_VALUE);
				// For example, with opacity settled at 100, the first event of a drag toward 60
				// may carry 90, but the before value read here is 100. The current value is the
				// fallback when no Integer is stored.
				fPrevSliderValue = (last instanceof Integer) ? (Integer)last : value;
				fFirstDrag = false;
			}
			// The value is updated on every event, so when a drag ends at 60 the next drag starts
			// with 60 as its before value.
			slider.putClientProperty(SETTLED_VALUE, value);
			
			// The value is applied live on every event, including intermediate drag events, so the
			// figures follow the slider while it moves.
			doSliderAdjust(todo, name, value);
			
			// Intermediate drag events stop here. A change that arrives already not adjusting,
			// such as a keyboard step, is both the first and the last event, so its edit runs from
			// the settled value to the new one.
			if(slider.getValueIsAdjusting()) return;
			
			fFirstDrag = true;
			// Grouping one LESliderEdit per focused figure lets a single undo revert them all.
			// With no focused figures, an empty compound edit is still recorded.
			CompoundEdit edit = new CompoundEdit();
			for(Fig f : todo) {
				// Undo restores the value the slider held before the drag began.
				edit.addEdit(new LESliderEdit(f.getID(), name, fPrevSliderValue, value));
			}
			// end() closes the compound edit, so no later edit can join it before it is handed to
			// the layout's undo manager.
			edit.end();
			fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(edit);
		}
	}
	
	private void doSliderAdjust(FigList todo, String name, int value) {
		// With no figures, nothing is applied and nothing is repainted.
		if(todo == null || todo.size() <= 0) return;
		
		if("1".equals(name)) {
			// For example, 60 becomes an alpha of 0.6f.
			todo.setAlpha(value / 100F);
		}else if("2".equals(name)) {
			todo.setShadow(value / 100.0);
		}else if("3".equals(name)) {
			// Rotation passes the slider's value through unchanged, with no scaling.
			todo.setRotation(value);
		}else{
			// An unrecognised name returns here, skipping the repaint.
			return;
		}
		
		fLEditor.getEditor().repaint();
	}
	
	// ---------------------------------------------

	private boolean settingToFig = false;

	/**
	 * This is called when the Layout Editor's selection has changed
	 * @param f
	 */
	public void setToFig(Fig f) {
		// The flag stays set for the whole method, so every setValue and setColor below is ignored
		// by stateChanged instead of being applied back to the figures.
		settingToFig = true;

		boolean enabled = (f != null);

        fillColorButton.setEnabled(enabled);
        lineColorButton.setEnabled(enabled);
        gradColorButton.setEnabled(enabled);
        
        weightCB.setEnabled(enabled);
        styleCB.setEnabled(enabled);
        gradCB.setEnabled(enabled);
        
    	fOpacity.setEnabled(enabled);
    	fShadow.setEnabled(enabled);
    	fRotation.setEnabled(enabled);

		if(enabled) {
			// The cast truncates, so an alpha of 0.75 gives 75 and 0.999 gives 99.
			fOpacity.setValue((int)(100F * f.getAlpha()));
			fShadow.setValue(f.getShadow().getDistance());
			// The figure's rotation is converted with Math.toDegrees and truncated, so PI / 2
			// gives 90. The slider model clamps anything outside -180 to 180, so 270 shows as 180.
			fRotation.setValue((int)Math.toDegrees(f.getRotation()));
			// The settled values are refreshed after loading, so the next drag's undo returns to
			// this figure's values, not the previously selected figure's.
			fOpacity.putClientProperty(SETTLED_VALUE, fOpacity.getValue());
			fShadow.putClientProperty(SETTLED_VALUE, fShadow.getValue());
			fRotation.putClientProperty(SETTLED_VALUE, fRotation.getValue());
			
            // An unfilled figure shows the no-fill colour instead of its stored fill colour.
            if(f.isFilled())
                fillColorButton.setColor(f.getFillColor());
            else
                fillColorButton.setColor(ColorUtil.kColorOfNoFill);
            lineColorButton.setColor(f.getLineColor());
            gradColorButton.setColor(f.getGradientColor());
        
    		weightCB.setSelectedItemQuietly(f.getLineWeight(), false);
    		styleCB.setSelectedItemQuietly(f.getLineStyle(), false);
    		gradCB.setSelectedItemQuietly(f.getGradient(), false);

    		repaint();
		}else{
            // On deselection only the colour buttons are reset to their defaults; the sliders and
            // combos keep their last values but are disabled.
            fillColorButton.setColor(fillColorButton.getDefaultColor());
            lineColorButton.setColor(lineColorButton.getDefaultColor());
            gradColorButton.setColor(gradColorButton.getDefaultColor());
		}
		
		settingToFig = false;
	}

	
	// ---------------------------------------------

	/**
	 * BasicSliderUI with a slightly smaller knob height.
	 *
	 */
	private class FudgeSliderUI extends BasicSliderUI {
	
		public FudgeSliderUI(JSlider slider) {
			super(slider);
		}
		
		/**
		 * The thumb is made 5 pixels shorter but never below 12, so a height of 20 becomes 15 and
		 * 14 becomes 12.
		 */
		@Override
		public Dimension getThumbSize()
	    {
			Dimension d = super.getThumbSize();
			d = new Dimension(d.width, Math.max(12, d.height - 5));
	    	return d;
	    }
		
	}
	
	/**
	 * An undo step for one slider change on one figure. It stores the figure's ID, the slider name
	 * and the before and after values, and looks the figure up in the editor's fig layer on each
	 * undo or redo.
	 */
	private class LESliderEdit extends AbstractUndoableEdit {
		private static final long serialVersionUID = 1L;

		private String fName;
		private String fID;
		private int fPrevValue;
		private int fNewValue;
		
		public LESliderEdit(String id, String name, int prev, int val) {
			fID = id;
			fName = name;
			fPrevValue = prev;
			fNewValue = val;
		}
		
		public void undo() throws CannotUndoException
	    {
	        // super.undo() runs first, so AbstractUndoableEdit throws CannotUndoException when the
	        // edit cannot be undone, before any figure is changed.
	        super.undo();
	        Fig f = fLEditor.getEditor().getFigLayer().getFigByID(fID);
	        
	        // This calls doSliderAdjust, which applies the value without touching the drag state.
	        doSliderAdjust(new FigList(new Fig[]{f}), fName, fPrevValue);
	    }
		
		public void redo() throws CannotRedoException
	    {
	        super.redo();
	        Fig f = fLEditor.getEditor().getFigLayer().getFigByID(fID);

	        // Redo reapplies the value the slider held when the drag ended.
	        doSliderAdjust(new FigList(new Fig[]{f}), fName, fNewValue);
	    }
	}

}
