package com.zaldaza.lib.apis;

import com.zaldaza.lib.apis.docs.TypeDoc;
import com.zaldaza.lib.data.StringUtil;

/**
 * Base class for objects exposed to scripts.
 * 
 * See {@link ScriptMethod} and {@link ScriptType} for annotating the scripting API and its documentation.
 * 
 */
public abstract class BaseAPI {
	/**
	 * The name of the object, such as the name of the gate
	 */
	public abstract String getName();

	/**
	 * Extra text shown in brackets after the name by toString; an empty result adds no brackets.
	 */
	protected String getExtraInfo() {
		return "";
	}

	/**
	 * Falls back to the simple class name only when the class has no ScriptType annotation.
	 */
	protected String getTypeName() {
		ScriptType annotation = getClass().getAnnotation(ScriptType.class);
		if (annotation != null) {
			return annotation.name();
		}
		return getClass().getSimpleName();
	}

	@Override
	public String toString() {
		String typeName = getTypeName();
		ScriptType annotation = getClass().getAnnotation(ScriptType.class);
		if (annotation != null) {
			if (!StringUtil.isEmpty(annotation.name())) {
				typeName = annotation.name();
			}
		}
		String info = getExtraInfo();
		if (!StringUtil.isEmpty(info)) {
			info = " [" + info + "]";
		}
		String name = getName();
		return typeName + "(" + name + ")" + info;
	}

	/**
	 * Builds the HTML help for the runtime class, listing getters and setters as properties.
	 */
	public String getHelp() {
		TypeDoc doc = new TypeDoc(this.getClass(), true);
		return doc.toHTML();
	}
}
