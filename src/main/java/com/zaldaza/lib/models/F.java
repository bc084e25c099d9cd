package com.zaldaza.lib.models;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.fjml.types.StringAttributeDescriptor;
import com.zaldaza.lib.xml.SElement;

/**
 * A field that might be populated from XML or value-added.
 */
public class F<T> implements Listenable {
	public static final RuntimeException NOT_IMPLEMENTED = new RuntimeException("Not implemented");

	//~ Static Methods================================================================================================
	/**
	 * Creates a new Field w/String value
	 */
	public static F<String> string(String val) {
		return string(val, "");
	}

	/**
	 * Creates a new Field w/String value
	 */
	public static F<String> string(String val, String def) {
		return new StringAttributeDescriptor("", val, def).toField();
	}

	/**
	 * Registers for fj change events on multiple fields
	 */
	public static void listen(EventDelegate<FJChangeEvent> del, F<?>... fs) {
		for (F<?> f : fs) {
			f.getDelegate().add(del);
		}
	}

	//~ Instance Fields===============================================================================================
	private final EventDelegate<FJChangeEvent> delegate = new EventDelegate<FJChangeEvent>();
	private final BaseDescriptor<T> xml;
	private T value;
	private Boolean isTypeListenable;
	private SubTypeHandler subTypeHandler;

	//~ Constructors=================================================================================================
	/**
	 * Constructor
	 */
	public F() {
		this(null);
	}

	/**
	 * Constructor
	 */
	public F(BaseDescriptor<T> xml) {
		this(xml, false);
	}

	/**
	 * Constructor
	 */
	public F(BaseDescriptor<T> xml, boolean updateTranslation) {
		this.xml = xml;
	}

	//~ Methods=======================================================================================================
	/**
	 * sets the value
	 */
	public void set(T value) {
		T prev = this.value;
		// Reference comparison: an equal but distinct object still counts as a change and is
		// dispatched.
		if (prev == value) {
			return;
		}

		// forward change events of Listenable values
		if (isTypeListenable == null && value != null) {
			// Listenable-ness is decided by the first non-null value and then kept for the life of
			// the field.
			isTypeListenable = value instanceof Listenable;
		}
		if (isTypeListenable != null && isTypeListenable) {
			if (prev != null) {
				((Listenable) prev).getDelegate().remove(getSubTypeHandler());
			}
			if (value != null) {
				((Listenable) value).getDelegate().add(getSubTypeHandler());
			}
		}

		this.value = value;
		delegate.dispatch(new FieldChangeEvent(this, prev, value, null));
	}

	/**
	 * Sets the new value and returns the old one
	 */
	public T getAndSet(T val) {
		T prev = this.value;
		set(val);
		return prev;
	}

	/**
	 * XML Fields only!
	 * <p/>
	 * sets the value read from the given element
	 */
	public void set(SElement el) {
		if (xml instanceof ElementDescriptor) {
			if (el == null) {
				set((T) null);
			} else {
				ElementDescriptor evc = (ElementDescriptor) xml;
				// Unchecked cast; a descriptor returning a type other than T is only caught where
				// the value is used.
				T val = (T) (evc.valueOf(el));
				set(val);
			}
		} else {
			throw NOT_IMPLEMENTED;
		}
	}

	/**
	 * Returns the field value
	 */
	public T get() {
		return value;
	}

	/**
	 * Whether or not this value is null
	 */
	public boolean isNull() {
		return value == null;
	}

	/**
	 * Fj Change event delegate. Only forwards add/remove.
	 */
	@Override
	public ListenableDelegate<FJChangeEvent> getDelegate() {
		// Outside callers can add and remove listeners but cannot dispatch.
		return delegate.getListenOnly();
	}

	/**
	 * Reads the value from the XML
	 *
	 * @return false if the xml is null.
	 */
	public boolean read(SElement el) {
		if (xml == null) {
			return false;
		}
		// Unlike set, reading bypasses listener forwarding and dispatches no change event.
		value = xml.get(el);
		return true;
	}

	/**
	 * Writes the value to the XML DOM
	 *
	 * @return false if the xml is null
	 */
	public boolean write(SElement el) {
		if (xml == null) {
			return false;
		}
		xml.set(el, value);
		return true;
	}

	protected SubTypeHandler getSubTypeHandler() {
		if (subTypeHandler == null) {
			subTypeHandler = new SubTypeHandler();
		}
		return subTypeHandler;
	}

	//~ Inner Classes=================================================================================================
	protected class SubTypeHandler implements FJEventListener<FJChangeEvent> {
		@Override
		public void fjEvent(FJChangeEvent event) {
			// Proxy event with equal old and new values, so isValueChange is false and the
			// underlying event travels along as orig.
			delegate.dispatch(new FieldChangeEvent(F.this, F.this.value, F.this.value, event));
		}
	}

	/**
	 * Field change event
	 */
	public static class FieldChangeEvent extends FJChangeEvent {
		private final Object previousValue, newValue;
		private final boolean valueChange; // Only true if previous and new are unequal

		/**
		 * Constructor
		 */
		public FieldChangeEvent(F<?> source, Object pval, Object nval, FJChangeEvent orig) {
			super(source, orig);
			this.previousValue = pval;
			this.newValue = nval;
			// Uses StringUtil.areEqual rather than the reference test in set, so an equal
			// replacement value yields false here.
			this.valueChange = !StringUtil.areEqual(pval, nval);
		}

		/**
		 * Whether or not this change event really represents a value change. It may be dispatched as a proxy for an
		 * underlying change
		 */
		public boolean isValueChange() {
			return valueChange;
		}

		public Object getPreviousValue() {
			return previousValue;
		}

		public Object getNewValue() {
			return newValue;
		}
	}
}
