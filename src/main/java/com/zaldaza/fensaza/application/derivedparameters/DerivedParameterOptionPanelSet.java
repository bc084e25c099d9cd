/*
 * Option panels for the derived-parameter dialog, with a formula task pane added to the inherited
 * panels. The formula editor validates through DerivedParameterFJMLEvaluator and offers references
 * to the sample's parameters. On every text change, it writes the formula into the controller's
 * parameter when that parameter is algebraic, then re-evaluates.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.teditor.dialog.FormulaEditingPanel;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.icons.dpw_formula;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public class DerivedParameterOptionPanelSet extends ParameterOptionPanelSet {

	static DictKey FORMULA = new DictKey("plat.derived.formula");

	private FormulaEditingPanel fFormulae;

	private FJXTaskPane fFormulaPane;

	public DerivedParameterOptionPanelSet(FJGraphPerspective perspective, ParameterTransformController c) {
		super(perspective, c);
	}

	protected void initComponents() {
		fFormulae = new FormulaEditingPanel(null, new DerivedParameterFJMLEvaluator());
		fFormulae.setLocation(6, 6);
		fFormulae.setReferenceList(new Ref<List<TitledFJMLCommand>>() {
			public List<TitledFJMLCommand> get() {
				// The list is rebuilt on each request, so it reflects the sample's current
				// parameters and the current getShowUncomped preference.
				ParameterList parameters = fController.getSample().getParameters(fController.getWorkspace().getPrefs().getShowUncomped());
				return makeParameterReferences(parameters);
			}
		});
		fFormulae.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		// The controller's perspective must be a DerivedParameterPerspective here, or the cast
		// throws.
		fFormulae.addAdjustable((DerivedParameterPerspective) fController.getPerspective());
		fFormulae.getChangeAdapter().setListener(new FormulaChangeHandler());
		fFormulaPane = new FJXTaskPane(new dpw_formula());
		fFormulaPane.add(fFormulae);
		addFJXTaskPane(fFormulaPane, FORMULA);
		// The formula pane is added before the inherited panels are built.
		super.initComponents();
	}

	public void setFormula(String formula) {
		fFormulae.setFormula(formula);
	}

	public void clearFormula() {
		fFormulae.clearFormula();
	}

	public boolean testValidity() {
		return fFormulae.testValidity();
	}

	public FJXTaskPane getFormulaTaskPane() {
		return fFormulaPane;
	}

	class FormulaChangeHandler implements TextChangeListener {

		public void textChanged(Object o) {
			Graphable g = fController.getParameter();
			// A parameter that is not algebraic keeps its formula, but the change still triggers
			// re-evaluation.
			if (g instanceof AlgebraicParameter) {
				AlgebraicParameter dp = (AlgebraicParameter) g;
				dp.setFormula(fFormulae.getFormula());
			}
			fController.eval();
		}

	}

}
