/*
 * Reads a synthetic observation from an XML element and writes it back. It collects population
 * paths from PopulationName, PopulationName2, PopulationName3 and so on, with the transient flag
 * defaulting to true. getElement emits the paths either as Population gate-query children, in the
 * workspace form, or as the same numbered attributes. getDerivedGraphableReferences gathers
 * derived observations named in Obs(...) terms of the formula, plus derived parameters used by the
 * gates of the listed populations.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyntheticObservation extends AlgebraicObservation {
	private List<String> fPopPaths;
	boolean transientObs;

	public SyntheticObservation(String name, SElement e) {
		super(name, e);
		transientObs = e.getBool("transient", true); // default is transient
		fPopPaths = new ArrayList<>();
		String pPathStr = e.getAttributeValue("PopulationName");
		if (pPathStr != null) {
			fPopPaths.add(pPathStr);
		}

		// now get others
		int i = 2;
		// Numbering starts at 2 because the first path uses the unnumbered attribute. The loop
		// stops at the first missing index, so with PopulationName2 absent, PopulationName3 is
		// never read.
		pPathStr = e.getAttributeValue("PopulationName" + i);
		while (pPathStr != null) {
			fPopPaths.add(pPathStr);
			i++;
			pPathStr = e.getAttributeValue("PopulationName" + i);
		}

	}

	public boolean isSynthetic() {
		return true;
	}

	public boolean isTransient() {
		return transientObs;
	}

	public void setTransient(boolean trans) {
		transientObs = trans;
	}

	public SElement getElement(boolean forWorkspace) {
		SElement e = super.getElement(forWorkspace);
		e.setString("type", "synthetic");

		if (forWorkspace) {
			for (int i = 0; i < fPopPaths.size(); i++) {
				SElement popElement = new SElement("Population");
				// Empty paths are not looked up. A Population element is still added when the path
				// is empty or does not resolve to a population node, so it carries no gate query.
				AppNode node = fPopPaths.get(i).isEmpty() ? null : sample.getSampleNode()
						.findAnalysisNodeDeep(fPopPaths.get(i));

				if (node != null && node.isPopNode()) {
					((PopNode) node).writeGateQuery(popElement, null);
				}
				e.addContent(popElement);
			}
		} else {
			// write sub pop refs to attributes
			if (fPopPaths.size() > 0) {
				e.setString("PopulationName", fPopPaths.get(0));
			}
			for (int i = 1; i < fPopPaths.size(); i++) {
				// Index i is written as i+1 to mirror the constructor: the second path becomes
				// PopulationName2.
				e.setString("PopulationName" + (i + 1), fPopPaths.get(i));
			}
		}
		if (!forWorkspace) {
			e.setBool("transient", transientObs);
		}
		return e;
	}

	/**
	 * Get <code>DerivedGraphable</code> objects referenced in this statistic's
	 * formula.
	 */
	public Collection<DerivedGraphable> getDerivedGraphableReferences(Sample sample) {
		List<DerivedGraphable> refs = new ArrayList<>();
		// Captures the text between "Obs(" and the next ")". For example, "Obs(A)+Obs(B)" yields A
		// and then B.
		Matcher m = Pattern.compile("Obs\\(([^\\)]+)\\)").matcher(asFormula());
		while (m.find()) {
			DerivedObservation derivedObs = sample.getDerivedObservation(m.group(1));
			if (derivedObs != null) {
				refs.add(derivedObs);
			}
		}
		for (int i = 0; i < fPopPaths.size(); i++) {
			// Each resolved population contributes the derived parameters among its gate's
			// parameters. Nothing is deduplicated, so a parameter shared by two gates is added
			// twice.
			AppNode node = fPopPaths.get(i).isEmpty() ? null : sample.getSampleNode().findAnalysisNodeDeep(
					fPopPaths.get(i));
			if (node != null && node.isPopNode()) {
				PopNode popNode = (PopNode) node;
				if (popNode.getGate() != null) {
					List<String> parameters = popNode.getGate().getParameters();
					for (String parameter : parameters) {
						GParameter param = sample.getParameter(parameter);
						if (param != null && param.isDerived()) {
							refs.add((DerivedParameter) param);
						}
					}
				}
			}
		}
		return refs;
	}
}
