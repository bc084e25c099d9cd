/*
 * Shows the proliferation model settings (peak count, fixed ratio, CV and background, each with an
 * on/off checkbox), a gate-creation button and graph display checkboxes. Each control edits the
 * "constraint" child of the profile's constraints element in place. tickController then writes the
 * element back, marks the node dirty, re-evaluates through the controller and calls adjust. adjust
 * runs the other way, copying the controller profile's constraint values into every widget and
 * setting which widgets are enabled. Two profile references are held: graph checkboxes also set
 * draw flags on modelRef's profile, while reads and writes of constraints go through the
 * controller's profile reference.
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

public class ProliferationOptionPanel extends FJPanel
{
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

	public ProliferationOptionPanel(final Ref<ProliferationProfile> modelRef, ResizableIcon icon, ProliferationController ctlr)
	{
		fController = ctlr;
		this.modelRef = modelRef;
		// init creates every widget that adjust reads, so it must run first. init already ends
		// with adjust, so the state is synced twice during construction.
		init();

		adjust();
	}

	protected void init()
	{

		HBox optionsBox = new HBox();

		optionsBox.add(getModelPanel());
		optionsBox.add(getGatesPanel());
		optionsBox.add(getGraphPanel());

		optionsBox.add(Box.createHorizontalGlue());

		add(optionsBox);

		adjust();
	}

	protected ProliferationNode getNode()
	{
		// Delegates to the controller, so the node is always the controller's current one.
		return fController.getNode();
	}

	protected VBox getGatesPanel()
	{
		final VBox gatesPanelBox = new VBox("Gates");
		
		createGatesButton = new FJButton(new FJAction(ProliferationCommand.CREATE_GATES));
		// Makes gates only when the node has an analysis and findAll over its division list gives
		// a non-null, non-empty list. Otherwise the click does nothing.
		createGatesButton.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				
				if (fController.getNode().getAnalysis() != null)
				{
					List<ProliferationDivision> divs = ArrayUtil.findAll(fController.getNode().getAnalysis().getDivisions().getList(), ProliferationDivision.class);
					if (divs != null && !divs.isEmpty())
					{
						fController.getNode().makeGates(divs);
					}
				}

			}
		});
		
	
		
		gatesPanelBox.add(createGatesButton);
		
		
		gatesPanelBox.add(Box.createVerticalGlue());
		return gatesPanelBox;

	}

	private SElement getConstraint()
	{
		// Returns the child named "constraint" of the profile's constraints element. Callers
		// change it in place and hand it to tickController.
		SElement constraints = fController.getProfileRef().get().getConstraints().getElement();
		SElement constraint = constraints.getChild("constraint");
		return constraint;
	}

	/**
	 * The order matters: the edited element is stored before the node is marked dirty and
	 * re-evaluated, and adjust comes last so the widgets show the stored values.
	 */
	private void tickController(SElement constraint)
	{
		fController.getProfileRef().get().getConstraints().setElement(constraint);
		fController.getNode().setDirty();
		fController.doEval();

		adjust();
	}

	private VBox getGraphPanel()
	{
		VBox graphPanelBox = new VBox("Graph");
		drawModelSumCB = new FJCheckBox("Draw Model Sum");
		
		drawModelSumCB.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				SElement constraint = getConstraint();
				constraint.setBool("drawModelSum", drawModelSumCB.isSelected());
				// Each graph checkbox both records its flag in the constraint element and sets it
				// directly on modelRef's profile.
				modelRef.get().setDrawSum(drawModelSumCB.isSelected());

				tickController(constraint);

			}
		});

		drawComponentsCB = new FJCheckBox("Draw Components");
		drawComponentsCB.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				SElement constraint = getConstraint();
				constraint.setBool("drawComponents", drawComponentsCB.isSelected());
				modelRef.get().setDrawComponents(drawComponentsCB.isSelected());

				tickController(constraint);

			}
		});

		showPeakNumbCB = new FJCheckBox("Show Peak #'s");
		showPeakNumbCB.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				SElement constraint = getConstraint();
				constraint.setBool("showPeakNumbers", showPeakNumbCB.isSelected());
				modelRef.get().setShowPeakNumbers(showPeakNumbCB.isSelected());

				tickController(constraint);

			}
		});

		graphPanelBox.add(drawModelSumCB);
		graphPanelBox.add(drawComponentsCB);
		graphPanelBox.add(showPeakNumbCB);

		graphPanelBox.add(Box.createVerticalGlue());

		return graphPanelBox;
	}

	private VBox getModelPanel()
	{
		VBox modelPanelBox = new VBox("Model");

		HBox numPeakBox = new HBox();
		FJLabel numPeaks = new FJLabel(new DictKey("Number of Peaks = "));
		// The field allows 0 to 10, but textChanged accepts only 1 to 10.
		numPeaksField = new RangedIntegerTextField(0, 10);
		new TextChangeAdapter(numPeaksField, false, new TextChangeListener()
		{
			public void textChanged(Object src)
			{
				int oldPeaks = fController.getProfileRef().get().getConstraints().getNumPeaks();
				int newPeaks = numPeaksField.getInt();
				SElement constraint = getConstraint();
				// A value is accepted only if it is positive and differs from the stored
				// "numPeaks". If that attribute is missing, the current count is used as the
				// stored value. With 3 stored, typing 3 or 0 resets the field to 3, and typing 5
				// stores 5 and re-evaluates.
				if (newPeaks > 0 && constraint.getInt("numPeaks", oldPeaks) != newPeaks)
				{
					constraint.setInt("numPeaks", newPeaks);
					tickController(constraint);
				}
				else
				{
					// reject the value and restore the previous peak count
					numPeaksField.setInt(oldPeaks);
				}
			}
		});

		numPeakBox.add(numPeaks);
		numPeakBox.add(numPeaksField);
		modelPanelBox.add(numPeakBox);

		HBox fixRatioBox = new HBox();
		fixRatioCheckBox = new FJCheckBox("Fix Ratio = ");
		fixRatioCheckBox.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				SElement constraint = getConstraint();
				// Only the use flag is toggled here. The ratio value itself is left as it is.
				constraint.setBool("useFixRatio", fixRatioCheckBox.isSelected());

				tickController(constraint);
			}
		});

		// The range is 0.0 to 0.5, displayed through the shared application formatter.
		fixRatioField = new RangedDoubleTextField(0.0, 0.5, formatter);
		new TextChangeAdapter(fixRatioField, false, new TextChangeListener()
		{
			public void textChanged(Object src)
			{
				final double fixratioNew = fixRatioField.getDouble();
				final double fixratioOld = fController.getProfileRef().get().getConstraints().getFixRatio();
				SElement constraint = getConstraint();
				// A ratio is accepted only if it is positive and differs from the stored
				// "fixRatio". An accepted ratio selects the Fix Ratio checkbox before the value is
				// written.
				if (fixratioNew > 0.0 && constraint.getDouble("fixRatio", fixratioOld) != fixratioNew)
				{
					if (!fixRatioCheckBox.isSelected())
					{
						fixRatioCheckBox.setSelected(true);
					}
					constraint.setDouble("fixRatio", fixratioNew);
					tickController(constraint);

				}
				else
				{
					// A rejected ratio (zero, or equal to the stored one) puts the constraints'
					// current ratio back in the field.
					fixRatioField.setDouble(fixratioOld);
				}

			}
		});
		fixRatioBox.add(fixRatioCheckBox);
		fixRatioBox.add(fixRatioField);
		modelPanelBox.add(fixRatioBox);

		HBox fixCvBox = new HBox();
		fixCVCheckBox = new FJCheckBox("Fix CV = ");
		fixCVCheckBox.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				SElement constraint = getConstraint();
				constraint.setBool("useFixCV", fixCVCheckBox.isSelected());

				tickController(constraint);
			}
		});

		// The range is 0.0 to 1000.0. As with the ratio, only positive values that differ from the
		// stored "fixCV" are accepted.
		fixCvField = new RangedDoubleTextField(0.0, 1000.0, formatter);
		new TextChangeAdapter(fixCvField, false, new TextChangeListener()
		{
			public void textChanged(Object src)
			{
				SElement constraint = getConstraint();
				final double fixcvNew = fixCvField.getDouble();
				final double fixcvOld = fController.getProfileRef().get().getConstraints().getFixCV();
				if (fixcvNew > 0.0 && constraint.getDouble("fixCV", fixcvOld) != fixcvNew)
				{
					constraint.setDouble("fixCV", fixcvNew);
					tickController(constraint);
				}
				else
				{
					// On rejection the field is reset from the element's "fixCV" attribute. The
					// node is still marked dirty and re-evaluated, but adjust is not called.
					fixCvField.setDouble(constraint.getDouble("fixCV"));
					fController.getNode().setDirty();
					fController.doEval();
				}
			}
		});
		fixCvBox.add(fixCVCheckBox);
		fixCvBox.add(fixCvField);
		modelPanelBox.add(fixCvBox);

		HBox fixBackgroundBox = new HBox();
		fixBackgroundCheckBox = new FJCheckBox("Fix Background = ");
		fixBackgroundCheckBox.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				
				SElement constraint = getConstraint();
				constraint.setBool("useFixBackground", fixBackgroundCheckBox.isSelected());
				
				tickController(constraint);
				
				
			}
		});

		// The range is 0 to 10000. Unlike the other value fields, there is no else branch, so
		// rejected text stays in the field until the next adjust.
		fixBackgroundField = new RangedIntegerTextField(0, 10000);
		new TextChangeAdapter(fixBackgroundField, false, new TextChangeListener()
		{
			public void textChanged(Object src)
			{
				SElement constraint = getConstraint();
				int fixBackgroundNew = fixBackgroundField.getInt();
				final int fixBackgroundOld = fController.getProfileRef().get().getConstraints().getBackground();

				// The stored value is read with getInt but written with setDouble under the same
				// "fixBackground" name.
				if (fixBackgroundNew > 0 && constraint.getInt("fixBackground", fixBackgroundOld) != fixBackgroundNew)
				{
					constraint.setDouble("fixBackground", fixBackgroundNew);
					tickController(constraint);
				}
			}
		});
		fixBackgroundBox.add(fixBackgroundCheckBox);
		fixBackgroundBox.add(fixBackgroundField);
		modelPanelBox.add(fixBackgroundBox);

		return modelPanelBox;
	}

	/**
	 * The field initializer runs before the constructor body, so formatter is ready when init
	 * builds the double fields, even though it is declared after them.
	 */
	FJFormatter formatter = FJApplication.getInstance().getFormatter();

	protected ProliferationConstraints getModel()
	{
		// Reads through modelRef, not the controller's profile reference that the other methods
		// use.
		return modelRef.get().getConstraints();
	}

	public void adjust()
	{
		ProliferationConstraints constraints = fController.getProfileRef().get().getConstraints();

		// Every value and flag is read fresh from the controller's profile constraints, so widgets
		// reflect what tickController stored.
		numPeaksField.setInt(constraints.getNumPeaks());
		numPeaksField.setEnabled(true);

		fixRatioField.setDouble(constraints.getFixRatio());
		fixCvField.setDouble(constraints.getFixCV());
		fixBackgroundField.setInt(constraints.getBackground());

		fixBackgroundCheckBox.setSelected(constraints.getUseFixBackground());
		fixRatioCheckBox.setSelected(constraints.getUseFixRatio());
		fixCVCheckBox.setSelected(constraints.getUseFixCV());
		drawModelSumCB.setSelected(constraints.getDrawModelSum());
		drawComponentsCB.setSelected(constraints.getDrawComponents());
		// Show Peak #'s can be used only while Draw Components is checked. This relies on
		// drawComponentsCB having been set on the line before.
		showPeakNumbCB.setEnabled(drawComponentsCB.isSelected());
		showPeakNumbCB.setSelected(constraints.getUsePeakNums());

		// Each value field is editable only while its matching Fix checkbox is selected.
		fixBackgroundField.setEnabled(fixBackgroundCheckBox.isSelected());
		fixRatioField.setEnabled(fixRatioCheckBox.isSelected());
		fixCvField.setEnabled(fixCVCheckBox.isSelected());
		
		ProliferationModelAnalysis analysis = getNode().getAnalysis();
		if (analysis != null)
		{
			List<ProliferationDivision> divs = ArrayUtil.findAll(analysis.getDivisions().getList(), ProliferationDivision.class);
			
			// The gates button is enabled only when the analysis has divisions. With no analysis,
			// the button keeps whatever state it had before.
			createGatesButton.setEnabled(divs.size() > 0);
			
		}
	}
}
