/*
 * Describes one scripting property for the HTML help, built either from a public annotated field
 * or from a group of accessor methods that share a property name. evaluateAsPropertyAcessor
 * classifies a single method as a getter or setter. TypeDoc groups those results by name and hands
 * each list to the list constructor, which merges them into a name, a type, access flags and a
 * documentation key. toHTML renders the type, the name and the access label, then the description
 * found the same way as in MethodDoc.
 */
package com.zaldaza.lib.apis.docs;

import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class PropertyDoc {
	public static final Color ACCESS_COLOR = Color.GRAY;

	private String name;
	private Class<?> type;
	private boolean writable;
	private boolean readable;
	private ScriptMethod meta; // may be null
	private DictKey doc;

	protected PropertyDoc() {
	}

	public PropertyDoc(Field field) {
		this.name = field.getName();
		this.type = field.getType();
		// A public field can be read and assigned directly, so both flags are set.
		readable = true;
		writable = true;
		meta = field.getAnnotation(ScriptMethod.class);
		doc = MethodDoc.getDocKey(name, meta, field.getDeclaringClass());
	}

	/**
	 * The first evaluation supplies name and type; TypeDoc only groups evaluations whose type
	 * matches the first. Access flags are OR-ed across all entries, and the doc key and meta come
	 * from the first method carrying ScriptMethod. If no method carries it, meta stays null and
	 * isScriptable returns false.
	 */
	public PropertyDoc(List<AccessorEvaluation> evals, ScriptType owningScriptType) {
		for (Iterator<AccessorEvaluation> i = evals.iterator(); i.hasNext();) {
			AccessorEvaluation eval = i.next();
			if (name == null) {
				name = eval.name;
			}
			if (type == null) {
				type = eval.type;
			}
			if (eval.getter) {
				readable = true;
			}
			if (eval.setter) {
				writable = true;
			}
			if (doc == null) {
				ScriptMethod scriptMethod = eval.method.getAnnotation(ScriptMethod.class);
				if (scriptMethod != null) {
					doc = MethodDoc.getDocKey(name, scriptMethod, eval.method.getDeclaringClass());
					meta = scriptMethod;
				}
			}
		}
	}

	public boolean isScriptable() {
		return meta != null;
	}

	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		sb.append(FJHTML.font(MethodDoc.getScriptingClassName(type), MethodDoc.TYPE_COLOR));
		sb.append(" ");
		sb.append(FJHTML.font(FJHTML.bold(getScriptingName()), MethodDoc.NAME_COLOR));
		sb.append(" ");

		// Only the writable flag picks the label, so a property that has just a setter is also
		// shown as read/write.
		String access = writable ? "[read/write]" : " [readonly]";
		sb.append(FJHTML.font(access, ACCESS_COLOR));
		sb.append(FJHTML.br(1));

		sb.append(MethodDoc.renderDescriptionToHTML(getDescription()));
		return sb.toString();
	}

	public String getScriptingName() {
		return name;
	}

	public String getDescription() {
		if (doc == null) {
			return ""; // no docs
		}
		if (!doc.isDefined() && !ApplicationInfo.isDeveloper()) {
			return ""; // not defined and not developer
		}
		return doc.lookup();
	}

	public static class AccessorEvaluation {
		public final Method method;
		public final String name;
		public final Class<?> type;
		public final boolean getter; // method returns a value
		public final boolean setter; // method accepts a new value

		public AccessorEvaluation(Method method, String name, Class<?> type, boolean getter, boolean setter) {
			this.method = method;
			this.name = name;
			this.type = type;
			this.getter = getter;
			this.setter = setter;
		}
	}

	/**
	 * getFoo and isFoo become getters and setFoo a setter, each for the property foo once the
	 * first character is lowercased. Returns null when no prefix matches or nothing follows it, as
	 * with a method named "get". A getter must take no arguments, and an is-getter must also
	 * return Boolean. A setter needs exactly one argument and a void return. The property type is
	 * the getter's return type or the setter's single argument type.
	 */
	public static AccessorEvaluation evaluateAsPropertyAcessor(Method m) {
		String propertyName = m.getName();

		boolean getter = false;
		boolean setter = false;

		boolean checkBoolean = false;
		if (propertyName.startsWith("get")) {
			propertyName = propertyName.substring(3);
			getter = true;
		} else if (propertyName.startsWith("set")) {
			propertyName = propertyName.substring(3);
			setter = true;
		} else if (propertyName.startsWith("is")) {
			propertyName = propertyName.substring(2);
			getter = true;
			checkBoolean = true;
		}
		if (propertyName.isEmpty()) {
			return null;
		}
		propertyName = StringUtil.lowerCaseFirstChar(propertyName);
		Class<?> returnType = m.getReturnType();
		Class<?>[] argTypes = m.getParameterTypes();

		if (getter) {
			if (argTypes.length != 0) {
				return null;
			}
			if (returnType == null) {
				return null;
			}
			if (checkBoolean && (returnType != Boolean.class)) {
				return null;
			}
			return new AccessorEvaluation(m, propertyName, returnType, true, false);
		} else if (setter) {
			if (argTypes.length != 1) {
				return null;
			}
			if ((returnType != null) && (returnType != Void.TYPE)) {
				return null;
			}
			return new AccessorEvaluation(m, propertyName, argTypes[0], false, true);
		} else {
			return null;
		}
	}

	public static boolean isScriptable(Field field) {
		return field.getAnnotation(ScriptMethod.class) != null;
	}
}
