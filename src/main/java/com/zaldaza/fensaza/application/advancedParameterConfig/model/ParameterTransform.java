package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.AutorangeFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IAutorange;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.MinMaxAutorange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Describes the calculations needed to determine the appropriate transform to apply to a parameter.
 * This transform either will be a specific scale type or an auto-range calculation will be used to determine
 * the appropriate transform and rage.
 *
 */
public class ParameterTransform extends AbstractModel implements PropertyChangeListener {
	/**
	 * Property names fired to listeners; Rule forwards INVALIDATE as its own TRANSFORM event.
	 */
	public static final String TRANSFORM = "transformParameter";
	public static final String AUTORANGE = "autoRangeParameter";
	public static final String INVALIDATE = "invalidateParameter";

	private static final String TRANSFORM_XML = "transform";
	/**
	 * Old boolean flag, still read so older XML loads as min/max autoranging; never written.
	 */
	@Deprecated
	private static final String AUTO_RANGE_XML = "autoRange";
	private static final String PARAMETER_TRANSFORM_XML = "ParameterTransform";

	//
	// Null means use exact transform specified.
	private IAutorange _autoRange = null;
	transient private IAutorange lastAutoRange = null;
	private Transform transform;

	/**
	 * Creates a ParameterTransform object.
	 */
	public ParameterTransform() {
	}

	/**
	 * Creates a ParameterTransform object using the given xml
	 * 
	 * @param r The xml to use to set the parameter transform.
	 */
	public ParameterTransform(SElement r) {
		setElement(r);
	}

	/**
	 * Gets the SElement representing this object.
	 * 
	 * @return an SElement object describing this parameter transform.
	 */
	public SElement getElement() {
		SElement rule = new SElement(PARAMETER_TRANSFORM_XML);

		if (_autoRange != null) {
			rule.addContent(AutorangeFactory.getElement(_autoRange));
		}

		if (transform != null) {
			rule.getChildOrCreate(TRANSFORM_XML).addContent(transform.getElement(null));
		}


		return rule;
	}

	/**
	 * initializes this object with the given SElement.
	 * @param element The new settings for this object
	 */
	public void setElement(SElement element) {
		// Accepts either the ParameterTransform element itself or a parent that contains one.
		element = element.getChild(PARAMETER_TRANSFORM_XML) != null ? element.getChild(PARAMETER_TRANSFORM_XML) : element;

		if (element.getBool(AUTO_RANGE_XML)) { // Deprecated
			setAutoRange(new MinMaxAutorange());
		} else {
			setAutoRange(AutorangeFactory.setElement(element));
		}

		if (element.getChild(TRANSFORM_XML) != null) {
			// A missing transform child keeps the current transform rather than clearing it.
			transform = Transform.createTransform(element.getChild(TRANSFORM_XML).getChild());
		}
	}

	/**
	 * Gets current IAutorange object used by this object
	 * 
	 * @return the current IAutorange object.
	 */
	public IAutorange getAutoRange() {
		return _autoRange;
	}

	/**
	 * Sets the autorange object that will be used to determine the transform when autoranging parameters.
	 * This will also mark this parameter transform as autoranging.
	 * 
	 * @param autorange The Autorange object to use for scaling.
	 */
	public void setAutoRange(IAutorange autorange) {
		// Identity or equal content is a no-op, so no listener churn and no invalidate events.
		if (_autoRange == autorange || (_autoRange != null && _autoRange.equalsContent(autorange))) {// no change.
			return;
		}

		// Null is not recorded, so lastAutoRange keeps the last non-null autorange for
		// setAutoRange(true).
		if (autorange != null) {
			lastAutoRange = autorange;
		}
		boolean oldAutoRange = isAutoRange();

		// Listener moves from the old autorange to the new one so only the current one can
		// invalidate this object.
		if (_autoRange != null) {
			_autoRange.removePropertyChangeListener(this);
		}
		_autoRange = autorange;
		if (_autoRange != null) {
			_autoRange.addPropertyChangeListener(this);
		}

		firePropertyChange(AUTORANGE, oldAutoRange, isAutoRange());
		firePropertyChange(INVALIDATE, false, true);
	}

	/**
	 * Sets the autoranging state of this parameter.  If autranging is to be turned on the the previous autoranging 
	 * settings will be used, if they exist.
	 * 
	 * @param active True if this Parameter is to be autoranged, false otherwise.
	 */
	public void setAutoRange(boolean active) {
		if (isAutoRange() != active) {
			if (active) {
				setAutoRange(lastAutoRange != null ? lastAutoRange : new MinMaxAutorange());
			} else {
				setAutoRange(null);
			}
		}
	}

	/**
	 * Determines whether this object is autoranging.
	 * 
	 * @return True if this object is autoranging, false otherwise.
	 */
	public boolean isAutoRange() {
		return _autoRange != null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("invalidateAutoRange")) {
			firePropertyChange(INVALIDATE, false, true);
		}
	}

	/**
	 * Gets the correctly scaled list of transforms corresponding to each given parameter.
	 * @param parameters The parameters to get transforms for.
	 * @return The transforms for each parameter, in the same order as the input.
	 */
	public Transform[] getTransforms(GParameter... parameters) {
		return getTransforms(-1, parameters);
	}

	/**
	 * index selects one parameter to autorange when the autorange is not multiple; -1 means all.
	 * Other slots stay null in that case.
	 */
	public Transform[] getTransforms(int index, GParameter... gparameters) {
		// Always need at least one
		if (gparameters == null || (gparameters.length == 0)) {
			return new Transform[0];
		}

		GParameter parameter = gparameters[0];

		if (transform == null) {
			// First call lazily seeds the base transform from the first parameter's transform;
			// later calls reuse it.
			transform = parameter.getTransform().clone();
		}

		Parameter[] parameters = new Parameter[gparameters.length];
		for (int i=0; i < parameters.length; ++i) {
			parameters[i] = new Parameter(gparameters[i]);
		}
		Transform[] ts = new Transform[parameters.length];

		if (_autoRange == null || parameter.getSample() == null) {

			// No autorange or no sample: every parameter gets an independent clone of the base
			// transform.
			IntStream.range(0, parameters.length).parallel().forEach(i -> {
				Transform clone = transform.clone();
				ts[i] = clone;

			});
		} else {

			if (_autoRange.isMultiple()) {
				IntStream.range(0, parameters.length).parallel().forEach(i -> {
					Transform clone = transform.clone();
					ts[i] = _autoRange.getTransform(clone, parameters[i]);

				});

				//
				// Now that we know the specific autoranges we need to standardize 
				//
				double max = Double.NEGATIVE_INFINITY;
				double min = Double.POSITIVE_INFINITY;

				for (Transform t : ts) {
					max = Math.max(t.getMax(), max);
					min = Math.min(t.getMin(), min);
				}
				for (Transform t : ts) {
					t.setMax(max);
					t.setMin(min);
				}

			} else if (index != -1) {//single value
				// Only ts[index] is filled; every other entry stays null.
				Transform clone = transform.clone();
				ts[index] = _autoRange.getTransform(clone, parameters[index]);
			} else { //multiple agnostic
				IntStream.range(0, parameters.length).parallel().forEach(i -> {
					Transform clone = transform.clone();
					ts[i] = _autoRange.getTransform(clone, parameters[i]);

				});
			}
		}
		return ts;
	}


	/**
	 * Sets the transform to be used when not autoranging.
	 * 
	 * @param transform The transform object to be used when not autoranging.
	 * @return True if the transform changed.
	 */
	public boolean setTransform(Transform transform) {
		// Transforms are compared by serialized XML, so equal-content replacements fire no events.
		SElement toXML = this.transform != null ? this.transform.getElement(null) : null;
		SElement toXML2 = transform != null ? transform.getElement(null) : null;

		// Compare transforms based on their XML.
		if (!Objects.equals(toXML, toXML2)) {
			Transform oldValue = this.transform;

			this.transform = transform;
			firePropertyChange(TRANSFORM, oldValue, transform);
			firePropertyChange(INVALIDATE, false, true);

			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_autoRange == null) ? 0 : _autoRange.hashCode());
		result = prime * result + ((transform == null) ? 0 : transform.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		ParameterTransform other = (ParameterTransform) obj;

		if (_autoRange == null) {
			if (other._autoRange != null)
				return false;
		} else if (!_autoRange.equals(other._autoRange))
			return false;

		if (transform == null) {
			if (other.transform != null)
				return false;
		} else if (!transform.equals(other.transform))
			return false;

		return true;
	}

}
