/*
 * Builds the HTML help entry for one reflected method: its return type, its name, its argument
 * types with optional names, and an indented description. The description comes from a DictKey
 * built once in the constructor by getDocKey. PropertyDoc and TypeDoc reuse getDocKey,
 * getScriptingClassName and renderDescriptionToHTML, so all three render types and descriptions
 * the same way.
 */
package com.zaldaza.lib.apis.docs;

import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.lang.reflect.Method;

public class MethodDoc {
	public static final String VOID = "void";
	public static final Color NAME_COLOR = Color.BLACK;
	public static final Color DESCR_COLOR = Color.GRAY.darker();
	public static final Color ARG_NAME_COLOR = new Color(4473924);
	public static final Color TYPE_COLOR = new Color(1118600);

	private final Class<?> returnType;
	private final String name;
	private final Class<?>[] argTypes;
	private final ScriptMethod meta; // may be null
	private DictKey doc;

	public MethodDoc(Method method) {
		this.returnType = method.getReturnType();
		this.name = method.getName();
		this.argTypes = method.getParameterTypes();
		// Null when the method has no ScriptMethod annotation; TypeDoc only creates a MethodDoc
		// for annotated methods.
		meta = method.getAnnotation(ScriptMethod.class);
		doc = getDocKey(name, meta, method.getDeclaringClass());
	}

	/**
	 * Layout is the return type, the bold name, the comma-separated typed arguments in
	 * parentheses, a line break, then the description if there is one.
	 */
	public String toHTML() {
		StringBuilder sb = new StringBuilder();
		sb.append(getReturnTypeString());
		sb.append(" ");
		sb.append(FJHTML.bold(getScriptingName()));
		sb.append("(");
		int index = 0;
		for (Class<?> arg : argTypes) {
			if (index > 0) {
				sb.append(", ");
			}

			sb.append(FJHTML.font(getScriptingClassName(arg), TYPE_COLOR));
			// Argument names are matched by position and are optional; for example two parameters
			// A and B with args {"x"} render as "A x, B".
			if (index < meta.args().length){
				sb.append(" ");
				sb.append(FJHTML.font(meta.args()[index], ARG_NAME_COLOR));
			}
			index++;
		}

		sb.append(")");
		sb.append(FJHTML.br(1));

		sb.append(renderDescriptionToHTML(getDescription()));
		return sb.toString();
	}

	public String getReturnTypeString() {
		if (returnType == null) {
			return VOID;
		}
		return getScriptingClassName(returnType);
	}

	public String getScriptingName() {
		return name;
	}

	public String getDescription() {
		if (doc == null) {
			return ""; // no docs
		}
		// A key with no dictionary entry is hidden from users, but developers still get what
		// lookup returns for it.
		if (!doc.isDefined() && !ApplicationInfo.isDeveloper()) {
			return ""; // not defined and not developer
		}
		return doc.lookup();
	}

	/**
	 * Empty descriptions add nothing; others are wrapped in a paragraph indented by 20px and
	 * coloured DESCR_COLOR.
	 */
	public static String renderDescriptionToHTML(String value) {
		if (!StringUtil.isEmpty(value)) {
			return FJHTML.font("<p style='margin-left:20px'>" + value + "</p>", DESCR_COLOR);
		}
		return "";
	}

	/**
	 * The key name is the annotation's doc value when it is not empty, else defaultName. It is
	 * joined with "." to the docroot of the declaring class's ScriptType by ensureSeparator; a
	 * null docroot is passed when there is no declaring class or it has no ScriptType.
	 */
	public static DictKey getDocKey(String defaultName, ScriptMethod scriptMethod, Class<?> declaringClass) {
		String nm = defaultName;
		if (scriptMethod != null) {
			if (!StringUtil.isEmpty(scriptMethod.doc())) {
				nm = scriptMethod.doc();
			}
		}

		ScriptType type = declaringClass == null ? null : declaringClass.getAnnotation(ScriptType.class);
		String docroot = type == null ? null : type.docroot();
		return new DictKey(StringUtil.ensureSeparator(".", new String[] { docroot, nm }));
	}

	/**
	 * Annotated types show their ScriptType name, others their simple class name; used for return,
	 * argument, property and index types.
	 */
	public static String getScriptingClassName(Class<?> type) {
		ScriptType annotation = type.getAnnotation(ScriptType.class);
		if (annotation == null) {
			return type.getSimpleName();
		}
	
		return annotation.name();
	}

	public static boolean isScriptable(Method m) {
		return m.getAnnotation(ScriptMethod.class) != null;
	}
}
