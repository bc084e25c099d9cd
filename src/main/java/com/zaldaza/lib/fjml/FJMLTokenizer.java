package com.zaldaza.lib.fjml;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits FJML text into plain text, commands and expressions. A command is written like an empty
 * XML element, &lt;Statistic name="Median" dataset="3"/&gt;; an expression is put in double braces,
 * {{ 2 * &lt;Key name="$TOT"/&gt; }}, and may hold commands. Everything else is text: a "&lt;" that is
 * not followed by a letter, as in "1 &lt; 2", stays text.
 * <p>
 * Reading stops at the first error, which getError then reports: an expression without its closing
 * braces, and with syntax checking also a command without its closing "&gt;" or with malformed
 * attributes. Without syntax checking such a command is taken as text.
 */
public class FJMLTokenizer {
	public static final FormatKey UNTERMINATED_EXPRESSION = new FormatKey("fjml.tokenizer.unterminatedexpr");
	public static final FormatKey UNTERMINATED_COMMAND = new FormatKey("fjml.tokenizer.unterminatedcmd");
	public static final FormatKey BAD_ATTRIBUTE = new FormatKey("fjml.tokenizer.badattr");

	private final String fText;
	private final boolean fCheckSyntax;
	private int fPos = 0;
	private FJMLToken fNext;
	private FJMLException fError;

	public FJMLTokenizer(String text) {
		this(text, false);
	}

	/**
	 * @param checkSyntax whether malformed commands are errors rather than text
	 */
	public FJMLTokenizer(String text, boolean checkSyntax) {
		fText = text == null ? "" : text;
		fCheckSyntax = checkSyntax;
		fNext = readToken();
	}

	public boolean hasNext() {
		return fNext != null;
	}

	/**
	 * The next token, null when the text is used up or an error stopped the reading.
	 */
	public FJMLToken next() {
		FJMLToken token = fNext;
		if (token != null) {
			fNext = readToken();
		}
		return token;
	}

	public boolean hasError() {
		return fError != null;
	}

	public FJMLException getError() {
		return fError;
	}

	private FJMLToken readToken() {
		if (fError != null || fPos >= fText.length()) {
			return null;
		}
		int start = fPos;
		if (fText.startsWith("{{", start)) {
			int end = findExpressionEnd(start + 2);
			if (end < 0) {
				fError = new FJMLException(UNTERMINATED_EXPRESSION.withArgs(start), fText.substring(start), fText.length());
				return null;
			}
			fPos = end;
			return new FJMLToken(FJMLToken.Type.EXPRESSION, fText.substring(start, end), start);
		}
		if (isCommandStart(start)) {
			int end = findCommandEnd(start);
			if (end >= 0) {
				String full = fText.substring(start, end);
				if (fCheckSyntax) {
					try {
						FJMLCommand.parse(full, start, true, null);
					} catch (FJMLException e) {
						fError = e;
						return null;
					}
				}
				fPos = end;
				return new FJMLToken(FJMLToken.Type.COMMAND, full, start);
			}
			if (fCheckSyntax) {
				fError = new FJMLException(UNTERMINATED_COMMAND.withArgs(start), fText.substring(start), fText.length());
				return null;
			}
			// not a command after all: the "<" is text
			fPos = start + 1;
		}
		while (fPos < fText.length() && !fText.startsWith("{{", fPos) && !isCommandStart(fPos)) {
			fPos++;
		}
		return new FJMLToken(FJMLToken.Type.TEXT, fText.substring(start, fPos), start);
	}

	private boolean isCommandStart(int pos) {
		return fText.charAt(pos) == '<' && pos + 1 < fText.length() && Character.isLetter(fText.charAt(pos + 1));
	}

	/**
	 * Offset just past the "&gt;" closing the command at start, -1 if another "&lt;" or the end of
	 * the text comes first. Quoted attribute values may hold "&gt;".
	 */
	private int findCommandEnd(int start) {
		char quote = 0;
		for (int i = start + 1; i < fText.length(); i++) {
			char c = fText.charAt(i);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return i + 1;
			} else if (c == '<') {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Offset just past the "}}" closing an expression whose content starts at pos, -1 if there is
	 * none. Commands and quoted strings inside the expression may hold braces.
	 */
	private int findExpressionEnd(int pos) {
		int i = pos;
		while (i < fText.length()) {
			if (fText.startsWith("}}", i)) {
				return i + 2;
			}
			char c = fText.charAt(i);
			if (c == '"') {
				int close = fText.indexOf('"', i + 1);
				if (close < 0) {
					return -1;
				}
				i = close + 1;
			} else if (isCommandStart(i)) {
				int end = findCommandEnd(i);
				i = end < 0 ? i + 1 : end;
			} else {
				i++;
			}
		}
		return -1;
	}

	/**
	 * A command: its type and its attributes in the order written. toString gives it back as FJML
	 * text, attribute values escaped.
	 */
	public static class FJMLCommand {
		private String fType;
		private final Map<String, String> fAttributes = new LinkedHashMap<String, String>();

		public FJMLCommand(String type) {
			fType = type;
		}

		public FJMLCommand(String type, Map<String, String> attributes) {
			this(type);
			if (attributes != null) {
				for (Map.Entry<String, String> e : attributes.entrySet()) {
					setAttribute(e.getKey(), e.getValue());
				}
			}
		}

		/**
		 * The command written in a command token. Malformed attributes are skipped.
		 */
		public FJMLCommand(FJMLToken token) {
			try {
				fType = parse(token.fullValue(), token.start(), false, fAttributes);
			} catch (FJMLException e) {
				// only thrown when checking strictly
			}
		}

		/**
		 * Reads the command text "&lt;Type a="1" b='2'/&gt;" into attributes (when not null) and
		 * returns its type. The type is the text before the first attribute, so legacy names with a
		 * space, like &lt;Page Number/&gt;, are kept whole. When strict, an attribute without "=" or
		 * without quotes, or an unclosed quote, throws; otherwise it is skipped.
		 */
		static String parse(String full, int offset, boolean strict, Map<String, String> attributes) throws FJMLException {
			int end = full.length() - (full.endsWith("/>") ? 2 : 1);
			int i = 1;
			int typeEnd = -1;
			String type = null;
			while (i < end) {
				while (i < end && Character.isWhitespace(full.charAt(i))) {
					i++;
				}
				if (i >= end) {
					break;
				}
				int wordStart = i;
				while (i < end && !Character.isWhitespace(full.charAt(i)) && full.charAt(i) != '=') {
					i++;
				}
				String word = full.substring(wordStart, i);
				int j = i;
				while (j < end && Character.isWhitespace(full.charAt(j))) {
					j++;
				}
				if (j >= end || full.charAt(j) != '=') {
					// a word of the type, or an attribute without a value
					if (type == null) {
						typeEnd = i;
						continue;
					}
					if (strict) {
						throw new FJMLException(BAD_ATTRIBUTE.withArgs(word), full, offset + wordStart);
					}
					continue;
				}
				if (type == null) {
					type = typeEnd < 0 ? "" : full.substring(1, typeEnd).trim();
				}
				j++;
				while (j < end && Character.isWhitespace(full.charAt(j))) {
					j++;
				}
				String value;
				if (j < end && (full.charAt(j) == '"' || full.charAt(j) == '\'')) {
					char quote = full.charAt(j);
					int close = full.indexOf(quote, j + 1);
					if (close < 0 || close >= end) {
						if (strict) {
							throw new FJMLException(BAD_ATTRIBUTE.withArgs(word), full, offset + wordStart);
						}
						close = end;
					}
					value = full.substring(j + 1, close);
					i = Math.min(close + 1, end);
				} else {
					if (strict) {
						throw new FJMLException(BAD_ATTRIBUTE.withArgs(word), full, offset + wordStart);
					}
					int k = j;
					while (k < end && !Character.isWhitespace(full.charAt(k))) {
						k++;
					}
					value = full.substring(j, k);
					i = k;
				}
				if (attributes != null && word.length() > 0) {
					attributes.put(word, ParseUtil.unescapeXmlText(value));
				}
			}
			if (type == null) {
				type = typeEnd < 0 ? "" : full.substring(1, typeEnd).trim();
			}
			return type;
		}

		public String getType() {
			return fType;
		}

		public String getAttribute(String name) {
			return fAttributes.get(name);
		}

		public boolean hasAttribute(String name) {
			return fAttributes.containsKey(name);
		}

		/**
		 * The attribute's value, which must be there and not be empty.
		 */
		public String getNonEmptyAttribute(String name) throws FJMLParser.IllegalCommandException {
			String value = getAttribute(name);
			if (StringUtil.isEmpty(value)) {
				throw new FJMLParser.IllegalCommandException(this, FJMLParser.ATTR_UNDEFINED_ERR.withArgs(name));
			}
			return value;
		}

		/**
		 * A null value removes the attribute.
		 */
		public void setAttribute(String name, String value) {
			if (value == null) {
				fAttributes.remove(name);
			} else {
				fAttributes.put(name, value);
			}
		}

		/**
		 * Sets name, value pairs: {"name", "$FIL", "dataset", "3"}.
		 */
		public void setAttributes(String[] namesAndValues) {
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				setAttribute(namesAndValues[i], namesAndValues[i + 1]);
			}
		}

		public void removeAttribute(String name) {
			fAttributes.remove(name);
		}

		/**
		 * The sample the command refers to now; older text writes the attribute as "DataSet".
		 */
		public String getDataSet() {
			String ds = getAttribute("dataset");
			return ds != null ? ds : getAttribute("DataSet");
		}

		/**
		 * Drops the sample reference, current and original.
		 */
		public void clearDataSet() {
			fAttributes.remove("dataset");
			fAttributes.remove("DataSet");
			fAttributes.remove("originalDataset");
		}

		/**
		 * Whether the command names a control sample, which iteration must not rebind.
		 */
		public boolean isDatasetControl() {
			return ParseUtil.getBool(getAttribute("datasetIsControl"));
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("<").append(fType);
			for (Map.Entry<String, String> e : fAttributes.entrySet()) {
				sb.append(' ').append(e.getKey()).append("=\"").append(ParseUtil.escapeXmlText(e.getValue())).append('"');
			}
			return sb.append("/>").toString();
		}
	}
}
