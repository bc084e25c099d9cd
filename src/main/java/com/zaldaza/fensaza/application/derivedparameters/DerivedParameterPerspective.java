/*
 * Builds and runs the derived-parameter dialog. It assembles a title panel with a name field, a
 * histogram graph, an option panel holding the formula, and a footer with Help, OK and Cancel
 * buttons, each made by one of the make* methods. Each edit to the name field goes through
 * nameChanged into the node, the parameter, the frame title and the graph spec's X axis name, and
 * then invalidates the workspace. adjust enables OK only while the option panel reports a valid
 * formula. The fields are filled either from saved XML by install(SElement) or from the
 * controller's current parameter by install().
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Provides the UI for the derived parameter dialog.
 */
public class DerivedParameterPerspective extends ParameterTransformPerspective implements FocusListener {
	private static final long serialVersionUID = 1L;

	protected static final DictKey DERIVPARM = new DictKey("plat.derived.name");

	private FJTextField fNameFld;
	/**
	 * Node whose name is kept in step with the name field; when it is set, install(SElement) uses
	 * its name instead of the saved one.
	 */
	private DerivedParameterNode fDPNode;

	public DerivedParameterPerspective(DerivedParameterController c, Sample sample, DerivedParameterNode dpnode) {
		super(c, sample);
		fDPNode = dpnode;
	}

	public DerivedParameterController getParameterController() {
		return (DerivedParameterController) fController;
	}

	public void makeGraph() {
		fGraph = new DerivedParameterGraphPanel(getParameterController());
		fGraph.setXAxisCombo(null);
	}

	public void makeHeader() {
		fHeader = makeTitlePanel();
	}

	public void makeNavBar() {
		fNavBar = null; // none
	}

	public void makeToolbar() {
		// nothing to do
	}
	
	public void makeFooter() {
		fFooter = makeButtonFoot();
	}

	public void makeOptionPanel() {
		setOptionPanelSet(new DerivedParameterOptionPanelSet(this, getParameterController()));
	}

	private FJPanel makeButtonFoot() {
		// buttons
		DerivedParameterActionManager am = getParameterController().getActionManager();
		FJButton helpButton = GuiFactory.makeButton(am.getHelpAction());
		// On macOS the Aqua look and feel draws a button with the "help" buttonType as the round
		// help button, so the text is cleared to leave only that glyph.
		if (HomeEnv.isMac()) {
			helpButton.putClientProperty("JButton.buttonType", "help");
			helpButton.setText("");
		}
		FJButton cancelButton = GuiFactory.makeButton(am.getCancelAction());
		fOkButton = GuiFactory.makeButton(am.getOKAction());
		JComponent leftComps[] = {helpButton};
		JComponent rightComps[] = {fOkButton, cancelButton};

		FJPanel panel = new FJPanel();
		panel.add(new DialogFooter(leftComps, rightComps, false, fOkButton, false));
		panel.setBorder(Borders.dialogFooter);
		return panel;
	}

	public void init() {
		super.init();

		// The spec comes from the controller: a copy of the sample node's spec, set to histogram
		// display with axis labels hidden. Edits made here therefore leave the sample's own spec
		// unchanged.
		fGraph.initComponents(getParameterController().getGraphSpec());
	}

	protected boolean useSidebar() {
		return false;
	}

	/**
	 * Provide 'New Parameter' as the default name.
	 */
	public String getDefaultName() {
		return "New Parameter";
	}

	/**
	 * Return an array of the transformed min and max values (e.g. 1 and 1000).
	 */
	public double[] getStartMinMaxValues() {
		return getStartMinAndMaxValues(getController().getXGraphable());
	}

	private double[] getStartMinAndMaxValues(Graphable xGraphable) {
		// Falls back to 1..1000 when there is no X graphable; otherwise the range is the X
		// transform's own min and max.
		double min = 1;
		double max = 1000;
		if (xGraphable != null) {
			Transform transform = xGraphable.getTransform();
			min = transform.getMin();
			max = transform.getMax();
		}
		return new double[]{min, max};
	}

	/**
	 * Check to see if the string is valid.
	 */
	public boolean isNameOK(String name) {
		if (name == null)
			return false;

		// see if there are any non-word characters in the name
		Pattern p = Pattern.compile("[\\W&&[^\\_]]"); // last part excludes '_'
		Matcher m = p.matcher(name);
		if (m.find())
			return false;

		// blank strings are not allowed
		if (name.equals(""))
			return false;

		// numeric names are not allowed
		try {
			// Any text Double.valueOf can parse is rejected, e.g. "42", "1e5", and also all-letter
			// names such as "Infinity" or "NaN".
			Double.valueOf(name);
			return false;
		} catch (Exception ignore) {}

		return true;
	}

	/**
	 * True if the parameter with this name is used in this sample.
	 */
	public boolean isApplied(String name) {
		return getSample().hasParameter(name);
	}

	/**
	 * Remove the parameter with this name from this sample.
	 */
	public void doDelete(String name) {
		Sample sample = getSample();
		GParameter p = sample.getParameter(name);
		// Names of non-derived parameters, or unknown names, are ignored.
		if (p != null && p.isDerived()) {
			// After leaving the sample, the name is also removed from every group in the
			// workspace, so no group keeps referring to the deleted parameter.
			sample.removeParameter(p);

			// remove this DP from any nodes that use it
			for (GroupNode gnode : sample.getWorkspace().getGroupMgr().getGroupNodeList())
				gnode.getGroup().removeDerivedParameter(p.getName());
		}
	}

	/**
	 * The frame of the owning controller.
	 */
	private FJFrame getFrame() {
		// Assumes the owning controller is an AbstractGraphWinController; any other controller
		// type throws ClassCastException.
		return ((AbstractGraphWinController) fController).getJFrame();
	}

	private FJPanel makeTextFieldPanel(JTextField tfld, int width) {
		FJPanel outer = new FJPanel();
		outer.setLayout(new BoxLayout(outer, BoxLayout.PAGE_AXIS));
		// In a vertical BoxLayout a zero-height strut of the given width sets the panel's
		// preferred width, so the name field is at least 200 pixels wide.
		outer.add(Box.createRigidArea(new Dimension(width, 0)));
		outer.add(tfld);
		return outer;
	}

	private FJPanel makeTitlePanel() {
		FJLabel typeLabel = new FJLabel(DERIVPARM);
		fNameFld = new FJTextField();

		fNameFld.addFocusListener(this); // for axis label
		TextChangeAdapter.add(fNameFld, new NameChangeHandler());
		FJPanel namePanel = makeTextFieldPanel(fNameFld, 200);

		FJPanel outer = new FJPanel();
		outer.setLayout(new BoxLayout(outer, BoxLayout.PAGE_AXIS));
		outer.add(Box.createRigidArea(new Dimension(5, 5)));
		outer.add(new HBox(new Component[]{Box.createRigidArea(BoxConstants.SPACE5), typeLabel, namePanel}));
		return outer;
	}

	public String getName() {
		String txt = fNameFld.getText();
		// An empty field reports "DerivedParameter", so nameChanged never pushes an empty name
		// into the node, title or axis.
		if (txt.length() == 0)
			txt = "DerivedParameter";
		return txt;
	}

	public void fillDefaults(String pname) {
		super.fillDefaults(pname);
		getOptionPanelSet().clearFormula();
		fNameFld.setText(pname);
		fNameFld.selectAll();
	}

	public void install(SElement wsroot) {
		SElement element = wsroot.getChild("DerivedParameter");
		if (element != null) {
			String formula = element.getString("formula");
			// A non-null node's name overrides the name stored in the XML.
			String name = fDPNode == null ? element.getString("name") 
					: fDPNode.getName();
			getOptionPanelSet().setFormula(formula);
			fNameFld.setText(name);
			fNameFld.selectAll();
		}
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		// update the label with the current name
		GParameter xParm = getController().getXParm();
		// The controller's X parameter has already been renamed by nameChanged, so the axis label
		// shows the field's current name.
		fAxisLabel.setText(xParm.getName());
	}

	public void adjust() {
		// The validity result is computed once and drives both the superclass adjustment and the
		// OK button.
		boolean okAdj = isFormulaOK();
		super.adjust(okAdj);

		getOptionPanelSet().adjust();
		fOkButton.setEnabled(okAdj);
	}

	/**
	 * Set the fields of the dialog from the current parameter.
	 */
	public void install() {
		DerivedParameter p = getParameterController().getParameter();
		// With no parameter yet, the fields keep whatever they already show.
		if (p == null)
			return;

		fNameFld.setText(p.getName());
		getOptionPanelSet().setFormula(p.asFormula());
	}

	class NameChangeHandler implements TextChangeListener {
		public void textChanged(Object source) {
			nameChanged();
		}
	}

	@Override
	public DerivedParameterOptionPanelSet getOptionPanelSet() {
		return (DerivedParameterOptionPanelSet) super.getOptionPanelSet();
	}

	/**
	 * Check the formula in the top panel.
	 */
	public boolean isFormulaOK() {
		return getOptionPanelSet().testValidity();
	}

	private void nameChanged() {
		String name = getName();
		this.fDPNode.setName(name);		
		getFrame().setTitle(name);

		// make sure this is set so the changes apply 
		DerivedParameterController ctlr = getParameterController();
		DerivedParameter p = fDPNode.getParameter();
		// Before a formula has produced a parameter, this is null; only the node, title and axis
		// name are renamed then.
		if (p != null)
			p.setName(name);
		ctlr.getGraphSpec().setXAxisName(name);
		// Invalidation comes last, so the workspace recomputes with every copy of the name already
		// updated.
		fDPNode.getWorkspace().inval();
	}

	public void setDPName(String dpName) {
		// Null or empty names are ignored, leaving the field and node unchanged.
		if (dpName == null || dpName.isEmpty())
			return;
		
		fNameFld.setText(dpName);
		// Propagates the new name through the same path a typed edit takes.
		nameChanged();
	}
}
