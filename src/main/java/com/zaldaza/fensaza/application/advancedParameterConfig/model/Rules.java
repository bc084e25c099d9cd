/*
 * Holds an ordered list of Rule objects, listens to each one, and finds which rule governs a
 * parameter: the first active rule whose conditions match wins, so list order sets priority.
 * Adding or removing a rule, and revalidation events from member rules, are re-fired as
 * revalidateRules, while color and transform events are forwarded unchanged. The list is stored as
 * a Rules XML element with a cytometer attribute and one Rule child per rule, and clone
 * round-trips through that XML.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

public class Rules extends AbstractModel implements Iterable<Rule>, PropertyChangeListener {
	public static final String REMOVE_RULE = "removeRule";
	public static final String ADD_RULE = "addRule";
	public static final String REVALIDATE_RULES = "revalidateRules";

	private static final String CYTOMETER_XML = "Cytometer";
	private static final String RULES_XML = "Rules";
	private static final String VERSION_XML = "version";

	private String cytometer = null;
	/**
	 * Version this code writes and accepts: setElement rejects any stored version above it, and
	 * getElement writes the version only when it is above zero.
	 */
	private final int version = 0;
	private List<Rule> rules = new ArrayList<>();

	@Override
	public Rules clone() {
		Rules r = new Rules();
		// Copies by writing to XML and reading it back, so the clone gets newly built Rule objects
		// instead of sharing this list's rules.
		r.setElement(getElement());
		return r;
	}

	public void setCytometer(String cytometer) {
		this.cytometer = cytometer;
	}

	public String getCytometer() {
		return cytometer;
	}

	public Rule get(GParameter gParameter) {
		for (Rule r : this) {
			if (r.isActive() && r.match(gParameter)) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Returns the parameters for which the given rule is the first active match. A parameter
	 * matched first by an earlier rule is skipped because of the break, and an inactive rule
	 * yields an empty list.
	 */
	public List<GParameter> get(Rule rule, Collection<GParameter> gParameters) {
		List<GParameter> tmp = new ArrayList<>();

		if (!rule.isActive()) {
			return tmp;
		}
		for (GParameter g : gParameters) {
			for (Rule r : this) {
				if (r.isActive() && r.match(g)) {
					if (r == rule) {
						tmp.add(g);
					}
					break;
				}
			}
		}

		return tmp;
	}

	public SElement getElement() {
		SElement rules = new SElement(RULES_XML);
		rules.setAttribute(CYTOMETER_XML, cytometer);

		Objects.requireNonNull(this);
		if (version > 0) {
			rules.setInt(VERSION_XML, version);
		}

		for (Rule r : this.rules) {
			rules.addContent(r.getElement());
		}

		return rules;
	}

	public void setElement(SElement element) {
		element = element.getChild(RULES_XML) != null ? element.getChild(RULES_XML) : element;
		cytometer = element.getString(CYTOMETER_XML);

		// A missing version attribute counts as 0.
		int i = element.getInt(VERSION_XML, 0);

		if (i > version) { // Reject data written by a newer version of FensaZa
			throw new IllegalStateException("File created with a newer version of FensaZa.");
		}

		// Removes each rule through remove() on a copy of the list, so every old rule loses this
		// listener and its events fire without changing the list being iterated.
		new ArrayList<>(rules).forEach(a -> remove(a));

		for (SElement r : element.getChildren(Rule.RULE_XML)) {
			add(new Rule(r));
		}
	}

	@Override
	public Iterator<Rule> iterator() {
		return rules.iterator();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
			case Rule.COLOR:
			case Rule.TRANSFORM:
				firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
				break;

			case Rule.REVALIDATE_RULE:
				firePropertyChange(REVALIDATE_RULES, false, true);
				break;
		}
	}

	public boolean add(Rule parameterRule) {
		return add(size(), parameterRule);
	}

	public boolean add(int index, Rule parameterRule) {
		// A rule already present, as judged by List.contains, is refused and false is returned.
		if (rules.contains(parameterRule)) {
			return false;
		}

		rules.add(index, parameterRule);
		parameterRule.addPropertyChangeListener(this);

		firePropertyChange(ADD_RULE, null, parameterRule);
		firePropertyChange(REVALIDATE_RULES, false, true);
		return true;
	}

	public boolean remove(Rule parameterRule) {
		if (rules.remove(parameterRule)) {
			parameterRule.removePropertyChangeListener(this);

			firePropertyChange(REMOVE_RULE, parameterRule, null);
			firePropertyChange(REVALIDATE_RULES, false, true);
			return true;
		}

		return false;
	}

	public void setAll(List<Rule> rules) {
		List<Rule> tmp = new ArrayList<>(this.rules);
		tmp.forEach(a -> remove(a));
		rules.forEach(a -> add(a));
	}

	public int size() {
		return rules.size();
	}

	public int activeSize() {
		return (int) rules.stream().filter(a -> a.isActive()).count();
	}

	public int indexOf(Rule newValue) {
		return rules.indexOf(newValue);
	}

	public Stream<Rule> stream() {
		return rules.stream();
	}

	public Stream<Rule> parallelStream() {
		return rules.parallelStream();
	}

	public boolean isEmpty() {
		return rules.isEmpty();
	}
}
