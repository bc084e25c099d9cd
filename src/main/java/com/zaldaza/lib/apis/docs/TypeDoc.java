/*
 * Collects and renders the scripting documentation of one class as HTML. The constructor scans
 * public fields first and then public methods, filling an ordered property map and a list of
 * functions. With getterSettersAsProperties set, matching accessors are grouped into PropertyDoc
 * entries instead of being listed as functions. toHTML writes the bold name, then an Indexed
 * section when the class implements ScriptIndexed or StringIndexed, then the Properties and
 * Functions sections, each only when it has entries.
 */
package com.zaldaza.lib.apis.docs;

import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.apis.docs.PropertyDoc.AccessorEvaluation;
import com.zaldaza.lib.collections.StringIndexed;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.scripting.ScriptIndexed;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Render the documentation for a type
 * 
 */
public class TypeDoc {
	public static final Color SECTION_COLOR = Color.BLUE;
	public static final Color NAME_COLOR = Color.BLUE;

	private final Class<?> type;
	private final ScriptType meta; // may be null
	private final boolean getterSettersAsProperties; // if true, getters and setters as properties, else as methods

	/**
	 * Insertion order is kept, so field properties come first in the Properties section; accessor
	 * properties follow in the iteration order of a HashMap.
	 */
	private final Map<String, PropertyDoc> properties = new LinkedHashMap<String, PropertyDoc>();
	private final List<MethodDoc> methods = new ArrayList<MethodDoc>();

	public TypeDoc(Class<?> type, boolean getterSettersAsProperties) {
		this.type = type;
		this.getterSettersAsProperties = getterSettersAsProperties;
		this.meta = type.getAnnotation(ScriptType.class);

		// Fields must be analyzed first: an accessor property later put under the same name
		// replaces the field's entry.
		analyzeFields();
		analyzeMethods();
	}

	public String toHTML() {
		StringBuilder sb = new StringBuilder();

		sb.append(FJHTML.font(FJHTML.bold(getScriptingName()), NAME_COLOR));
		sb.append(FJHTML.br(2));

		String intIndexDoc = getIntIndexDoc();
		String strIndexDoc = getStringIndexDoc();
		if (!StringUtil.isEmpty(intIndexDoc) || !StringUtil.isEmpty(strIndexDoc)) {
			sb.append(FJHTML.font("Indexed", SECTION_COLOR));
			sb.append(FJHTML.hr());
			sb.append(FJHTML.br(1));
			sb.append(intIndexDoc);
			sb.append(strIndexDoc);
			sb.append(FJHTML.br(1));
		}
		if (!properties.isEmpty()) {
			sb.append(FJHTML.font("Properties", SECTION_COLOR));
			sb.append(FJHTML.hr());
			sb.append(FJHTML.br(1));
			for (PropertyDoc doc : properties.values()) {
				sb.append(doc.toHTML());
				sb.append(FJHTML.br(2));
			}
		}
		if (!methods.isEmpty()) {
			sb.append(FJHTML.font("Functions", SECTION_COLOR));
			sb.append(FJHTML.hr());
			sb.append(FJHTML.br(1));
			for (MethodDoc doc : methods) {
				sb.append(doc.toHTML());
				sb.append(FJHTML.br(2));
			}
		}
		sb.append(FJHTML.hr());

		return sb.toString();
	}

	protected String getIntIndexDoc() {
		if (!ScriptIndexed.class.isAssignableFrom(type)) {
			return "";
		}
		return renderIndexDocToHTML("int", "index");
	}

	protected String getStringIndexDoc() {
		if (!StringIndexed.class.isAssignableFrom(type)) {
			return "";
		}
		// The string index is shown as the quoted stringIndexName; without ScriptType it renders
		// as two quotes with nothing between them.
		String name = meta == null ? "" : meta.stringIndexName();
		return renderIndexDocToHTML("String", "\"" + name + "\"");
	}

	protected String renderIndexDocToHTML(final String indexTypeCode, final String indexNameCode) {
		StringBuilder sb = new StringBuilder();
		// An annotated type that leaves indexedType at its default Void.class shows the label
		// Void; without ScriptType the type label is empty.
		Class<?> indexedType = meta == null ? null : meta.indexedType();
		sb.append(FJHTML.font(indexedType == null ? "" : MethodDoc.getScriptingClassName(indexedType),
				MethodDoc.TYPE_COLOR));
		sb.append(" ");
		sb.append(FJHTML.font(FJHTML.bold("["), MethodDoc.NAME_COLOR));
		sb.append(FJHTML.font(indexNameCode, MethodDoc.NAME_COLOR));
		sb.append(FJHTML.font(FJHTML.bold("]"), MethodDoc.NAME_COLOR));
		sb.append(FJHTML.br(2));
		return sb.toString();
	}

	private void analyzeFields() {
		for (Field field : type.getFields()) {
			if (!PropertyDoc.isScriptable(field)) {
				continue;
			}
			properties.put(field.getName(), new PropertyDoc(field));
		}
	}

	private void analyzeMethods() {
		Map<String, List<AccessorEvaluation>> possibleAccessors = new HashMap<String, List<AccessorEvaluation>>();
		for (Method m : type.getMethods()) {
			// When accessors are not treated as properties, eval stays null and every annotated
			// method is listed as a function.
			AccessorEvaluation eval = getterSettersAsProperties ? PropertyDoc.evaluateAsPropertyAcessor(m) : null;
			boolean isGetterOrSetter = false;
			if (eval != null) {
				String name = eval.name;
				List<AccessorEvaluation> value = possibleAccessors.get(name);
				if (value == null) {
					value = new ArrayList<AccessorEvaluation>(2);
					possibleAccessors.put(name, value);
				}
				// An accessor joins its group only if its type equals the first entry's. For
				// example, with getSize returning int and setSize taking long, the second one seen
				// stays out of the group and is listed as a function if annotated.
				if (value.isEmpty() || (value.get(0).type == eval.type)) {
					value.add(eval);
					isGetterOrSetter = true;
				} // otherwise the types disagree and it is treated as a plain method
			}
			// Unannotated accessors were still grouped above, because a property is documented
			// when any one of its accessors carries ScriptMethod.
			if (!MethodDoc.isScriptable(m)) {
				continue;
			}
			if (!isGetterOrSetter) {
				methods.add(new MethodDoc(m));
			}
		}
		for (String key : possibleAccessors.keySet()) {
			PropertyDoc pd = new PropertyDoc(possibleAccessors.get(key), meta);
			// Groups with no annotated accessor are dropped; for example an annotated getName plus
			// an unannotated setName yields one read/write property named name.
			if (pd.isScriptable()) {
				properties.put(key, pd);
			}
		}
	}

	/**
	 * Falls back to the simple class name when the type has no ScriptType or its name is empty.
	 */
	public String getScriptingName() {
		if (meta == null) {
			return type.getSimpleName();
		}
		if (!StringUtil.isEmpty(meta.name())) {
			return meta.name();
		}
		return type.getSimpleName();
	}
}
