/*
 * Describes an attribute whose value is a constant of an enum that implements FCMLable, and
 * converts between text and constants for the AttributeDescriptor superclass. The constructor
 * requires a non-null default and records its enum class. valueOf later uses that class to list
 * the constants.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @param <T> a FJMLAble enum
 */
public class FCMLAttribute<T extends Enum<?> & FCMLable> extends AttributeDescriptor<T> {
	
	private Class<T> klass;
	public FCMLAttribute(String element_Name, String attribute_name, T default_value) {
		super(element_Name, attribute_name, default_value);
		if (default_value == null)
			throw new IllegalArgumentException("FCMLAttribute<" + klass + "> must be instantiated with default value");
		// The declaring enum class of the default value is kept so valueOf can list the enum constants
		// reflectively.
		klass = (Class<T>) (Class<?>) default_value.getDeclaringClass();
	}

	@SuppressWarnings("unchecked")
	protected T valueOf(String string) {
		T[] values = null;
		try {
			// values() is static, so it is looked up on the recorded class and invoked with a null
			// receiver. Any reflection failure is printed and leaves values null.
			Method m = klass.getDeclaredMethod("values");
			values = (T[]) m.invoke(null);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// A null constant list yields null rather than an exception.
		return (values == null) ? null : (T) FJMLUtil.find(string, values);
	}
	
	protected String stringValue(T value) {
		return value.toFCML();
	}

	protected T getTypeDefault() {
		return null;
	}

}
