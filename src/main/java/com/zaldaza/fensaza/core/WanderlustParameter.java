/*
 * Adds a derived "wanderlust" parameter to a sample. It first collects the sample's plain measured
 * parameters and lets the user choose among them. Then it stores the chosen names, sets the
 * transform maximum to the sample's event total, adds the new parameter and runs an engine query
 * for the sample on a background task. setAttributes writes the stored names back as Parameter
 * child elements.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.utility.ClusterPrompter;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("serial")
public class WanderlustParameter extends DerivedParameter {
	private List<String> fParamNames = new ArrayList<String>();

	public WanderlustParameter(String name) {
		super(name);
	}

	public static void createWanderLustParameter(final Sample s) {
		ClusterPrompter prompter = new ClusterPrompter(new SElement("Wanderlust"));

		FJRibbonFrame window = s.getWorkspace().getWindow();
		List<String> params = new ArrayList<String>();
		for (GParameter p : s.getParameters(true)) {
			// Event number, time and derived parameters are not offered as inputs.
			if (!p.isEventNumber() && !p.isTime() && !p.isDerived())
				params.add(p.getIdentifier().getName());
		}

		// If the prompt returns false, the method stops before any parameter is created or added.
		if (!prompter.promptForOptions(window, params, false))
			return;

		SElement tel = prompter.getElement();

		List<String> paramNames = new ArrayList<String>();
		List parameterElements = tel.getChildren("Parameter");
		for (Iterator iterator = parameterElements.iterator(); iterator.hasNext();) {
			SElement parameterElement = (SElement) iterator.next();
			paramNames.add(parameterElement.getString("name"));
		}

		// create wanderlust param
		WanderlustParameter wanderParam = new WanderlustParameter("wanderlust");
		// Scales the parameter's range to the sample's event total.
		wanderParam.getTransform().setMax(s.getTotal());
		wanderParam.setParameterNames(paramNames);

		s.addDerivedParameter(wanderParam, null);
		// Fast preview is turned off for the sample before the background query is started.
		s.setNoFastPreview();

		// run the engine query for the sample in the background
		WSTaskExecutor.execute(new Runnable() {
			public void run() {
				// Runs on the workspace task executor, so this method returns before the query has
				// finished.
				new Query(new EngineRequestElement(s.getSampleNode()), null).executeQuery();
			}
		});
	}

	private void setParameterNames(List<String> names) {
		// set parameter names
		this.fParamNames = names;
	}

	public void setAttributes(SElement tel, boolean forWriting) {
		tel.setString("type", "wanderlust");
		SElement paramsElement = new SElement("Parameters");
		tel.addContent(paramsElement);
		// Writes one Parameter child for each chosen input name, in the order they were selected.
		for (String paramName : fParamNames) {
			SElement paramElement = new SElement("Parameter");
			paramElement.setString("name", paramName);
			paramsElement.addContent(paramElement);
		}
	}

	public String asFormula() {
		return "wanderlust";
	}
}
