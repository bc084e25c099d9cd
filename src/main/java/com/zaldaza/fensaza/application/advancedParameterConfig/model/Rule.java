package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.Condition;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Describes a rule of conditions that is used to determine whether a parameter should be configured based on an autoranging rule.
 * Rule conditions are combined using each condition's operator.
 * 
 */
public class Rule extends AbstractModel implements Iterable<Condition>, PropertyChangeListener {
	public final static String COLOR = "colorRule";
	public final static String ACTIVE = "activeRule";
	public final static String NAME = "nameRule";
	public static final String TRANSFORM = "transformRule";
	public static final String RULE_XML = "Rule";
	public static final String REMOVE_CONDITION = "removeCondition";
	public static final String ADD_CONDITION = "addCondition";
	public static final String REVALIDATE_RULE = "revalidateRule";

	private Color color;
	private boolean active = true;
	private String name;
	private ParameterTransform transform;

	/**
	 * Order matters: match folds conditions left to right.
	 */
	private List<Condition> conditions = new ArrayList<Condition>();

	/**
	 * Creates a new Rule object.
	 */
	public Rule() {
		setParameterTransform(new ParameterTransform());
	}

	/**
	 * Creates a rule with the given color.
	 * 
	 * @param color the color to assign to the rule.
	 */
	public Rule(Color color) {
		this();
		this.color = color;
	}

	/**
	 * Creates a Rule with object with an initial configuration based on the given SElement.
	 * @param r The initial settings of the object.
	 */
	public Rule(SElement r) {
		this();
		setElement(r);
	}

	/**
	 * Gets the SElement representing the state of this rule.
	 * 
	 * @return An SElement describing this rule.
	 */
	public SElement getElement() {
		SElement rule = new SElement(RULE_XML);
		rule.setString("name", name);
		rule.setBool("active", active);
		rule.setColor("color", color);
		rule.addContent(transform.getElement());

		for (Condition c : conditions) {
			rule.addContent(c.getElement());
		}

		return rule;
	}

	/**
	 * sets the internal state of this Rule using the information in the SElement.
	 * 
	 * @param element An SElement containing the new settings.
	 */
	public void setElement(SElement element) {
		// Accepts either the Rule element itself or a parent that contains one.
		element = element.getChild(RULE_XML) != null ? element.getChild(RULE_XML) : element;
		name = element.getString("name");
		active = element.getBool("active");
		color = element.getColor("color");
		// The existing ParameterTransform is updated in place, so its listener wiring stays.
		transform.setElement(element);

		// Cleared directly without remove, so old conditions keep this rule as a listener and fire
		// no remove events.
		conditions.clear();

		for (SElement s : element.getChildren("Condition")) {
			add(new Condition(s));
		}
	}

	/**
	 * Sets the name of this rule.
	 * 
	 * @param name The new name of this rule.
	 */
	public void setName(String name) {
		if (!Objects.equals(this.name, name)) {
			String oldValue = this.name;
			this.name = name;
			firePropertyChange(NAME, oldValue, name);
		}
	}

	/**
	 * Returns the name of this rule.
	 * 
	 * @return the name of this rule.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets this rule to be active or not.
	 * 
	 * @param active
	 */
	public void setActive(boolean active) {
		if (this.active != active) {
			this.active = active;
			firePropertyChange(ACTIVE, !active, this.active);
			firePropertyChange(REVALIDATE_RULE, false, true);
		}
	}

	/**
	 * Checks whether this Rule is active.
	 * 
	 * @return
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets the color to be used to identify this Rule.
	 * 
	 * @param color the Color to associate with this Rule.
	 */
	public void setColor(Color color) {
		if (!Objects.equals(this.color, color)) {
			Color oldValue = this.color;
			this.color = color;
			firePropertyChange(COLOR, oldValue, color);
		}
	}

	/**
	 * Gets the color of this object.
	 * 
	 * @return The color of this object.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * Determines whether the given parameter matches this rule.
	 * Each condition is combined with the result so far using its own operator.
	 * 
	 * @param parameter The parameter to match against this rule.
	 * @return True if the parameters matches this rule, false for all other cases.
	 */
	public boolean match(GParameter parameter) {
		// With no conditions the rule never matches.
		boolean log = false;

		boolean first = true;
		for (Condition r : this) {
			boolean match = r.match(parameter);

			// The first condition's own result seeds the fold, so its operator does not affect the
			// result; A, OR B, AND C evaluates as (A or B) and C.
			if (first) { // Need to treat first evaluation differently
				log = match;
			}

			switch (r.getOperator()) {
				case AND:
					log = log && match;
					break;
				case OR:
					log = log || match;
					break;
				default:
					throw new IllegalArgumentException();
			}
			first = false;

		}
		return log;
	}

	@Override
	public Iterator<Condition> iterator() {
		return conditions.iterator();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
			case "invalidateCondition":
				firePropertyChange(REVALIDATE_RULE, false, true);
				break;

			// Transform invalidation is re-fired as TRANSFORM so Rules passes it on to its own
			// listeners.
			case ParameterTransform.INVALIDATE:
				firePropertyChange(TRANSFORM, false, true);
				break;
		}
	}

	/**
	 * Duplicates are allowed; a condition added twice gets a listener per add.
	 */
	public boolean add(Condition c) {
		if (conditions.add(c)) {
			c.addPropertyChangeListener(this);
			firePropertyChange(ADD_CONDITION, null, c);
			firePropertyChange(REVALIDATE_RULE, false, true);
			return true;
		}
		return false;
	}
	
	public boolean remove(Condition c) {
		if (conditions.remove(c)) {
			c.removePropertyChangeListener(this);
			firePropertyChange(REMOVE_CONDITION, c, null);
			firePropertyChange(REVALIDATE_RULE, false, true);
			return true;
		}
		return false;
	}

	public void setAll(List<Condition> conditions) {
		List<Condition> tmp = new ArrayList<>(this.conditions);
		// Removes via a copy to avoid modifying the list while iterating and to fire remove events
		// for each.
		tmp.forEach(a -> remove(a));
		conditions.forEach(a -> add(a));
	}
	
	public void setParameterTransform(ParameterTransform transform) {
		// Relies on ParameterTransform.equals, so an equal-content replacement is ignored and the
		// old instance kept.
		if (!Objects.equals(this.transform, transform)) {
			ParameterTransform oldValue = this.transform;
			if (oldValue != null) {
				oldValue.removePropertyChangeListener(this);
			}

			this.transform = transform;

			if (this.transform != null) {
				this.transform.addPropertyChangeListener(this);
			}

			firePropertyChange(TRANSFORM, oldValue, transform);
		}
	}

	public ParameterTransform getParameterTransform() {
		return transform;
	}

}
