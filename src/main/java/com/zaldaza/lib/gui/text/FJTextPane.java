/*
 * A Swing styled text pane that, once FJML is enabled, swaps in an HTML editor kit and stores each
 * FJML expression as an input element of type "fjml" whose value is the URL-encoded expression.
 * Caret changes reach updateCurrentAttributeSets through CaretChangeHandler, which refreshes the
 * cached character and paragraph attribute sets and dispatches a StyleChangeEvent when either
 * differs. applyTextCommand toggles styles relative to those cached sets. FJML is turned into HTML
 * by fjmlToHtml and makeFjmlTag and then read in through the editor kit. rebindSampleRefs rewrites
 * every fjml element in place. setHighlightFJML (with a changed flag) and rebindSampleRefs cast to
 * the kit and document types that enableFJML installs.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.LETextFJMLEvaluator;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.fjml.FJMLException;
import com.zaldaza.lib.fjml.FJMLToken;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Stack;

import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

// Special text pane that decodes FJML tags and handles styled text.
public class FJTextPane extends JTextPane implements StyledTextComponent {

	private static final long serialVersionUID = 1L;
	/**
	 * Step, in the document's left-indent units, that the indent and outdent commands in
	 * applyTextCommand add to or subtract from the current paragraph's left indent.
	 */
	private int indentSize = 12;
	private CaretChangeHandler caretHandler = new CaretChangeHandler();
	/**
	 * Starts as the superclass's styled document, and enableFJML replaces it with the kit's
	 * HTMLDocument.
	 */
	private StyledDocument doc; // Superclass doesn't keep typesafe references
	private StyledEditorKit editorKit;
	/**
	 * Mirrors the last flag passed to the kit, so setHighlightFJML can skip rebuilding the UI when
	 * the value is unchanged.
	 */
	private boolean highlightFjml = false;
	private boolean fjmlEnabled = false;
	/**
	 * Filled by SampleRefListener while fjml is rendered and emptied on each updateUI, so it
	 * reflects the latest rendering.
	 */
	private HashSet<Sample> sampleRefs = new HashSet<>();
	private EventDelegate<StyleChangeEvent> fDelegate = new EventDelegate<StyleChangeEvent>(false);
	/**
	 * Cached snapshots that applyTextCommand toggles against. They start empty, so the first
	 * refresh that finds real attributes counts as a change.
	 */
	private AttributeSet currentCharacterAttrs = new SimpleAttributeSet();
	private AttributeSet currentParagraphAttrs = new SimpleAttributeSet();

	public FJTextPane() {
		init();
	}
	
	/**
	 * The looked-up text goes through the overridden setText, so plain text is wrapped in a
	 * paragraph when the content type is HTML.
	 */
	public FJTextPane(DictKey text) {
		this();
		setText(text.lookup());
	}

	/**
	 * Setup runs on the Swing event thread, and this thread waits for it. The caret is installed
	 * first so caretHandler is attached before doc and editorKit capture the pane's current
	 * document and kit. If the wait is interrupted, the constructor returns without waiting for
	 * setup to finish.
	 */
	protected void init() {
		try {
			SwingUtil.invokeAndWait(new Runnable() {

				@Override
				@SuppressWarnings("synthetic-access")
				public void run() {
					if (getCaret() != null) {
						Log.error("FJTextPane has UI created caret.  Shouldn't happen");
					}
					FakeCaret fakeCaret = new FakeCaret();
					setCaret(fakeCaret);

					doc = getStyledDocument();
					editorKit = getStyledEditorKit();
					addKeyListener(new KeyListener() {

						@Override
						public void keyReleased(KeyEvent evt) {
						}

						@Override
						public void keyPressed(KeyEvent evt) {
							// Tab moves focus instead of inserting a tab character. Any modifier,
							// such as Shift, moves focus backward, and consuming the event keeps
							// the tab out of the document.
							if (evt.getKeyCode() == KeyEvent.VK_TAB) {
								System.out.println(evt.getModifiers());
								if (evt.getModifiers() > 0) {
									transferFocusBackward();
								} else {
									transferFocus();
								}
								evt.consume();
							}
						}

						@Override
						public void keyTyped(KeyEvent evt) {
						}
					});
				};
			});
		} catch (InterruptedException e) {
			Log.debug("init interrupted (benign)");
		}
	}

	/**
	 * Call this method to incorporate fjml decoding functionality in this
	 * FJTextPane.
	 * 
	 * @param workspace
	 *            Workspace from which fjml expressions are evaluated.
	 */
	public void enableFJML(Workspace workspace) {
		enableFJML(workspace, null);
	}

	/**
	 * Installs the FJML kit wired to SampleRefListener, then creates a fresh document from it, so
	 * existing content is not carried over. A failure in setEditorKit is only printed, and the
	 * remaining steps still run.
	 */
	public void enableFJML(Workspace workspace, Fig fig) {
		editorKit = new FJHTMLEditorKit(workspace, fig, new SampleRefListener());
		try {
			setEditorKit(editorKit);
		} catch (Exception ex) {
			String msg = "Exception raised in FJTextPane.enableFJML: " + ex.getMessage();
			System.out.println(msg);
		}
		doc = (HTMLDocument) editorKit.createDefaultDocument();
		setDocument(doc);
		fjmlEnabled = true;
	}

	/**
	 * Only a caret whose exact class is FancyCaret or FakeCaret is accepted; any other caret,
	 * including one offered by a UI delegate, is ignored. The change handler is moved from the old
	 * caret to the new one so caret moves keep refreshing the cached attributes.
	 */
	public void setCaret(Caret c) {
		Class<?> cls = c.getClass();

		if ((cls == FancyCaret.class) || (cls == FakeCaret.class)) {
			Caret old = getCaret();
			if (old != null) {
				// Remove listeners from the old caret. 
				if (c != old) {
					old.removeChangeListener(caretHandler);
				}
			}

			super.setCaret(c);

			if (c != null) {
				c.addChangeListener(caretHandler);
			}
		}
	}

	public int getIndentSize() {
		return indentSize;
	}

	public void setIndentSize(int indent) {
		indentSize = indent;
	}

	public boolean isFJMLEnabled() {
		return fjmlEnabled;
	}
	
	/**
	 * Rebuilding the UI also clears sampleRefs through the overridden updateUI.
	 */
	public void setHighlightFJML(boolean flag) {
		if (highlightFjml == flag)
			return;

		((FJHTMLEditorKit)editorKit).setHighlightFJML(flag);
		updateUI();
		highlightFjml = flag;
	}

	/**
	 * Text is trimmed in every case. For HTML content, non-empty text that does not both start
	 * with '<' and end with '>' is wrapped: "hello" becomes <p style="margin-top:0">hello</p>,
	 * while "<b>x</b>" passes unchanged. The lock on the pane keeps this from overlapping the
	 * synchronized size methods.
	 */
	public void setText(String text) {
		String contentType = getContentType();
		String trimmedText = text.trim();
		if ("text/html".equals(contentType) && (trimmedText.length() > 0)) {
			if ((trimmedText.charAt(0) != '<') || !trimmedText.endsWith(">")) {
				trimmedText = "<p style=\"margin-top:0\">" + trimmedText + "</p>";
			}
		}
		synchronized (this) {
			super.setText(trimmedText);
		}
	}

	// Synchronized so that size calculations do not run concurrently with setText().
	
	public synchronized Dimension getPreferredSize () {
		return super.getPreferredSize();
	}
	
	public synchronized Dimension getMinimumSize () {
		return super.getMinimumSize();
	}
	
	public boolean hasSelection() {
		return getSelectionStart() != getSelectionEnd();
	}

	/**
	 * Built from mark then dot, so a selection made backwards yields a range that starts at the
	 * larger offset. Returns null when no caret is installed.
	 */
	public IntRange getSelection() {
		Caret caret = getCaret();
		if (caret == null) {
			return null;
		}
		return new IntRange(caret.getMark(), caret.getDot(), true);
	}

	/**
	 * setDot followed by moveDot leaves the mark at start and the dot at end, so start greater
	 * than end gives a backward selection.
	 */
	public void setSelection(int start, int end) {
		Caret caret = getCaret();
		if (caret != null) {
			caret.setDot(start);
			caret.moveDot(end);
		}
	}

	/**
	 * StyledTextComponent interface methods follow:
	 */

	public void fireTextStyleUpdate() {
		fDelegate.dispatch(new StyleChangeEvent(this, currentCharacterAttrs, currentParagraphAttrs));
	}

	/**
	 * Examples: with no selection and the dot at 5, the character at 4 is read, and at 0 the
	 * character at 0 is read. With a selection 3..7 and the dot at 7, offset 6 is read; with the
	 * dot at 3, offset 4 is read.
	 */
	public AttributeSet getCharacterAttributes() {
		int pos = getCaret().getDot();
		if (hasSelection()) {
			// Get character before insertion point to get current attributes since
			// character set characteristics are settable for following (not before)
			// insertion point.
			if (pos == getSelectionEnd())
				pos--;
			else if (pos == getSelectionStart())
				pos++;

		} else {
			if (pos > 0)
				pos--; // Avoid getting element at length position if possible.
		}
		AttributeSet attr = doc.getCharacterElement(pos).getAttributes();

		return attr;
	}

	/**
	 * Returns the attributes of the paragraph that holds the selection start, so for a
	 * multi-paragraph selection only the first paragraph is reported.
	 */
	public AttributeSet getParagraphAttributes() {
		int pos = getSelectionStart();
		AttributeSet attr = getStyledDocument().getParagraphElement(pos).getAttributes();
		return attr;
	}

	/**
	 * Replaces the selection with txt, using the pane's input attributes so the inserted text
	 * takes the style currently in effect at the caret. The insert offset is read from the caret
	 * after the removal.
	 */
	public synchronized void insertText(String txt) {
		int p0 = getSelectionStart();
		int p1 = getSelectionEnd();
		int len = p1 - p0;

		MutableAttributeSet inputAttrs = getInputAttributes();

		Document document = getDocument();
		try {
			if (len > 0) {
				document.remove(p0, len);
			}
			document.insertString(getCaret().getDot(), txt, inputAttrs);
		} catch (BadLocationException ex) {
			Debug.println("FJTextPane Error: inserting text \"" + txt + "\".  This should not happen.  Caret position must not be set.");
			ex.printStackTrace();
		}
	}

	/**
	 * Parses the HTML through the current editor kit straight into doc at offset.
	 */
	public synchronized void insertHTML(int offset, String html) throws IOException, BadLocationException {
		StringReader strRdr = new StringReader(html);
		editorKit.read(strRdr, doc, offset);
	}

	/**
	 * On a non-empty document, offset 0 is moved to 1 so the new content lands after the opening
	 * of the first paragraph. The FJML is converted with paragraph wrapping before insertion.
	 */
	public void insertFJML(int offset, String fjml) throws IOException, BadLocationException {
		if ((offset == 0) && (doc.getLength() > 0)) {
			// Don't put insert values inside the single top paragraph, or else lots of other stuff gets inserted.
			offset = 1;
		}
		String html = fjmlToHtml(fjml);

		insertHTML(offset, html);
		// Call setText to make sure the most recent change is [something that's same as] the last
		// change in the doc object, or else when the doc is retrieved and passed to HTMLEditorKit
		// subsequently, bad stuff happens.
		try {
			// Re-reads the document from its own HTML. Any failure is printed and swallowed.
			this.setText(getText());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int insertFJMLTag(int offset, String fjmlTag) {
		return insertFJMLTag(offset, fjmlTag, true);
	}
	
	/**
	 * Returns -1 if FJML is not enabled or insertion fails. Otherwise two filler spaces go in at
	 * offset, the tag goes between them, and the leading space is kept only when the preceding
	 * character is non-whitespace or another fjml element. The trailing space stays after the tag.
	 */
	public int insertFJMLTag(int offset, String fjmlTag, boolean insertEnclosingSpaces) {
		if (!isFJMLEnabled()) {
			Debug.println("Inserting FJML in text pane, but FJML has not been enabled");
			return -1;
		}
		String tagString = makeFjmlTag(fjmlTag);
		boolean needPrefix = false;
		boolean needPostfix = false;
		String filler = "  ";
		try {
			if (offset - 1 >= 0 && insertEnclosingSpaces) {
				if (!StringUtil.isWhiteSpace(doc.getText(offset - 1, 1))) {
					needPrefix = true;
				}
				if (isFjmlElement(doc.getCharacterElement(offset - 1))) {
					needPrefix = true;
				}
			}
			if (offset < doc.getLength() && insertEnclosingSpaces) {
				if (!StringUtil.isWhiteSpace(doc.getText(offset, 1))) {
					needPostfix = true;
				}
				if (isFjmlElement(doc.getCharacterElement(offset))) {
					needPostfix = true;
				}
			}
			// Adding the filler with standard doc insertString because I was having issues with keeping
			// otherwise invisible font settings.
			if (needPostfix) {
				filler = "  ";
			}
			doc.insertString(offset, filler, null);
			// offset + 1 places the tag between the two filler spaces.
			int tagPos = offset + 1;
			HTMLDocument hdoc = (HTMLDocument) doc;
			((FJHTMLEditorKit)editorKit).insertHTML(hdoc, tagPos, tagString, 0, 0, HTML.Tag.INPUT);
			// Removing the leading space shifts the tag back to offset. For example, inserting
			// after "hello" at 5 keeps the space and returns 6; inserting after "a " at 2 removes
			// it and returns 2.
			if (!needPrefix) {
				doc.remove(offset, 1);
			}
		} catch (BadLocationException ex) {
			Debug.println("FJTextPane Error: inserting fjml \"" + fjmlTag + "\".  This should not happen.");
			ex.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return offset + (needPrefix ? 1 : 0);
	}

	public void addTextStyleListener(FJEventListener<StyleChangeEvent> listener) {
		fDelegate.add(listener);
	}

	public void removeTextStyleListener(FJEventListener<StyleChangeEvent> listener) {
		fDelegate.remove(listener);
	}

	public void applyTextCommand(int command) {
		applyTextCommand(new StyledTextCommand(command));
	}
	
	/**
	 * Each bit of the command type is tested on its own, so one command can combine several
	 * changes. Italic, bold, strike-through and underline flip whatever the cached character
	 * attributes hold, so they depend on the cache being current. The explicit
	 * bold/italic-from-font bit is tested after those toggles and overrides them.
	 */
	@Override
	public void applyTextCommand(StyledTextCommand cmd) {
		SimpleAttributeSet fontStyle = new SimpleAttributeSet();
		SimpleAttributeSet paraStyle = new SimpleAttributeSet();

		int type = cmd.getType();
		Font font = cmd.getFont();

		// Change the font
		if ((type & 4) != 0) {
			StyleConstants.setItalic(fontStyle, !StyleConstants.isItalic(currentCharacterAttrs));
		}

		if ((type & 2) != 0) {
			StyleConstants.setBold(fontStyle, !StyleConstants.isBold(currentCharacterAttrs));
		}
		if ((type & 0x10) != 0) {
			StyleConstants.setStrikeThrough(fontStyle, !StyleConstants.isStrikeThrough(currentCharacterAttrs));
		}
		if ((type & 8) != 0) {
			StyleConstants.setUnderline(fontStyle, !StyleConstants.isUnderline(currentCharacterAttrs));
		}

		if ((type & 0x2000) != 0) {
			setFontSizeAttribute(fontStyle, font.getSize());
		}
		if ((type & 0x4000) != 0) {
			StyleConstants.setFontFamily(fontStyle, font.getFamily());
		}
		if ((type & 0x10000) != 0) {
			StyleConstants.setForeground(fontStyle, cmd.getFontColor());
		}
		if ((type & 0x8000) != 0) {
			StyleConstants.setBold(fontStyle, font.isBold());
			StyleConstants.setItalic(fontStyle, font.isItalic());
		}

		// Change the paragraph stuff.
		if ((type & 0x40) != 0) {
			StyleConstants.setLeftIndent(paraStyle, StyleConstants.getLeftIndent(currentParagraphAttrs) + indentSize);
		}
		if ((type & 0x20) != 0) {
			// Outdent never goes below zero: with a current left indent of 6 and indentSize 12,
			// the result is max(0, -6) = 0.
			StyleConstants.setLeftIndent(paraStyle, Math.max(0, StyleConstants.getLeftIndent(currentParagraphAttrs) - indentSize));
		}
		if ((type & 0x80) != 0) {
			StyleConstants.setAlignment(paraStyle, StyleConstants.ALIGN_LEFT);
		}
		if ((type & 0x200) != 0) {
			StyleConstants.setAlignment(paraStyle, StyleConstants.ALIGN_CENTER);
		}
		if ((type & 0x100) != 0) {
			StyleConstants.setAlignment(paraStyle, StyleConstants.ALIGN_RIGHT);
		}
		// If several alignment bits are set, the last match wins: justified over right over center
		// over left.
		if ((type & 0x400) != 0) {
			StyleConstants.setAlignment(paraStyle, StyleConstants.ALIGN_JUSTIFIED);
		}
		
		synchronized (this) {
			// Apply the font/paragraph changes.
			if (!fontStyle.isEmpty()) {
				setCharacterAttributes(fontStyle, false);
			}
			if (!paraStyle.isEmpty()) {
				setParagraphAttributes(paraStyle, false);
			}
		}
		// Refreshing the cache afterwards makes the next toggle flip from the newly applied state
		// and notifies listeners.
		updateCurrentAttributeSets(true);
	}

	/**
	 * StyledTextComponent interface methods end.
	 */

	public void setFontSizeAttribute(MutableAttributeSet fontStyle, int fontSize) {
		// HTML documents take the size as a CSS font-size in points through the document's style
		// sheet, so 14 becomes "14pt". Other documents use the plain StyleConstants size.
		if (doc instanceof HTMLDocument) {
			HTMLDocument hdoc = (HTMLDocument) doc;
			StyleSheet ss = hdoc.getStyleSheet();
			ss.addCSSAttribute(fontStyle, CSS.Attribute.FONT_SIZE, fontSize + "pt");
		} else {
			StyleConstants.setFontSize(fontStyle, fontSize);
		}
	}

	/**
	 * Each set is replaced when it differs by equals. At most one event fires even when both sets
	 * change, and none fires when fireEvent is false.
	 */
	public void updateCurrentAttributeSets(boolean fireEvent) {
		boolean change = false;
		AttributeSet ncurChrAttr = getCharacterAttributes();
		if ((currentCharacterAttrs == null) || !currentCharacterAttrs.equals(ncurChrAttr)) {
			change = true;
			currentCharacterAttrs = ncurChrAttr;
		}

		AttributeSet ncurParAttr = getParagraphAttributes();
		if ((currentParagraphAttrs == null) || !currentParagraphAttrs.equals(ncurParAttr)) {
			change = true;
			currentParagraphAttrs = ncurParAttr;
		}

		if (fireEvent && change) {
			fireTextStyleUpdate();
		}
	}

	/**
	 * Rebinds the data set references of all fjml tags in the document.
	 */

	public synchronized void rebindSampleRefs(Workspace ws, Iteration iter) {
		// Iterate through the elements looking for fjml refs
		// to rebind.

		HTMLDocument doc = (HTMLDocument) this.doc;
		// All fjml elements are collected first and then replaced from a stack in reverse document
		// order. Rewriting a later element therefore cannot shift the offsets of earlier elements
		// still waiting to be processed.
		ElementIterator itr = new ElementIterator(this.doc);
		Element el;
		Stack<Element> fjmlStk = new Stack<Element>();
		while ((el = itr.next()) != null) {
			AttributeSet attrs = el.getAttributes();
			// Only INPUT elements whose type equals "fjml" exactly are collected; this comparison
			// is case-sensitive, unlike isFjmlElement.
			if (HTML.Tag.INPUT == attrs.getAttribute(StyleConstants.NameAttribute)) {
				Object type = attrs.getAttribute(HTML.Attribute.TYPE);
				if ("fjml".equals(type)) {
					fjmlStk.push(el);
				}
			}
		}

		while (!fjmlStk.isEmpty()) {
			Element elToReplace = fjmlStk.pop();
			AttributeSet attrs = elToReplace.getAttributes();

			int start = elToReplace.getStartOffset();
			int end = elToReplace.getEndOffset();

			// Each stored value is URL-decoded, rebound by the evaluator against the given
			// workspace and iteration, and re-encoded into a fresh tag.
			Object encFJML = attrs.getAttribute(HTML.Attribute.VALUE);
			String fjml = UrlUtil.urlDecode((String) encFJML);
			LETextFJMLEvaluator eval = new LETextFJMLEvaluator(ws, iter);

			fjml = eval.rebindOriginalDataSets(fjml);
			String stag = makeFjmlTag(fjml);

			try {
				doc.setOuterHTML(elToReplace, stag);
				// The old element's styling, stripped of its tag identity, is reapplied over the
				// old range so formatting survives the replacement. Any failure is printed and the
				// loop moves on to the next element.
				doc.setCharacterAttributes(start, end - start, cleanStyleAttributeSet(attrs), false);
			} catch (BadLocationException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	public static String fjmlToHtml(String fjml) {
		return fjmlToHtml(fjml, true);
	}
	
	/**
	 * A text token "a\nb" becomes "a</p><p style='margin-top:0'>b" inside the outer paragraph when
	 * newParagraphs is true, and "a<br>b" otherwise. Tokenizer errors are only logged, and the
	 * HTML built so far is still returned.
	 */
	public static String fjmlToHtml(String fjml, boolean newParagraphs) {
		FJMLTokenizer tok = new FJMLTokenizer(fjml.trim());
		StringBuilder html = new StringBuilder();
		String text;
		if (newParagraphs) html.append("<p style='margin-top:0'>");
		while (tok.hasNext()) {
			FJMLToken tk = tok.next();
			text = null;
			if (tk.isExpression()) {
				text = makeFjmlTag(tk.fullValue());

			} else if (tk.isCommand()) {
				FJMLTokenizer.FJMLCommand c = new FJMLTokenizer.FJMLCommand(tk);
				// Only commands the evaluator recognises become fjml tags; any other command is
				// copied through as raw text.
				if (LETextFJMLEvaluator.isCommand(c.getType())) {
					text = makeFjmlTag(tk.fullValue());
				} else {
					text = tk.fullValue();
				}
			} else {
				// Replace newline chars with paragraph breaks or <br>.
				if (newParagraphs) {
					text = tk.fullValue().replace("\n", "</p><p style='margin-top:0'>");
				} else {
					text = tk.fullValue().replace("\n", "<br>");
				}
			}

			html.append(text);

		}
		if (tok.hasError()) {
			FJMLException ex = tok.getError();
			Log.error("FJTextPane: Parse FJML: " + ex);
		}
		if (newParagraphs) html.append("</p>");
		return html.toString();
	}

	/**
	 * URL-encoding keeps the expression intact inside the value attribute, and rebindSampleRefs
	 * decodes it back.
	 */
	public static String makeFjmlTag(String fjml) {
		SElement tag = new SElement("input");
		tag.setString("type", "fjml");
		tag.setString("value", UrlUtil.urlEncode(fjml));
		return tag.getXMLString().trim();
	}

	/**
	 * The type check is case-insensitive. A missing type becomes "null" through String.valueOf and
	 * so never matches.
	 */
	public static boolean isFjmlElement(Element el) {

		AttributeSet attrs = el.getAttributes();
		HTML.Tag name = (HTML.Tag) attrs.getAttribute(StyleConstants.NameAttribute);
		Object type = attrs.getAttribute(HTML.Attribute.TYPE);
		return ((name == HTML.Tag.INPUT) && "fjml".equalsIgnoreCase(String.valueOf(type)));
	}

	/**
	 * Copies the attributes and drops the tag name, type and value, leaving only styling to
	 * reapply over a replaced range.
	 */
	public static MutableAttributeSet cleanStyleAttributeSet(AttributeSet attrs) {
		MutableAttributeSet mutAttrSet = new SimpleAttributeSet(attrs);
		mutAttrSet.removeAttribute(HTML.Attribute.VALUE);
		mutAttrSet.removeAttribute(HTML.Attribute.TYPE);

		mutAttrSet.removeAttribute(StyleConstants.NameAttribute);
		return mutAttrSet;
	}

	/**
	 * Every caret change recomputes the cached sets, but listeners hear about it only when a set
	 * actually differs.
	 */
	class CaretChangeHandler implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent ce) {
			updateCurrentAttributeSets(true);
		}
	}

	// Collects the samples referenced by the rendered fjml.
	public class SampleRefListener {

		/**
		 * Collected in a set, so a sample reported more than once is stored once.
		 */
		public void reportSampleRefs(HashSet<Sample> refs) {
			if (sampleRefs != null) {
				sampleRefs.addAll(refs);
			}
		}
	}
	
	/**
	 * Returns the live set, which the next updateUI empties.
	 */
	public HashSet<Sample> getSampleRefs() {
		return sampleRefs;
	}
	
	public synchronized void updateUI() {
		// JTextComponent's constructor calls updateUI before this class's field initializers run,
		// so sampleRefs can still be null here.
		if (sampleRefs != null) {
			sampleRefs.clear();
		}
		try {
			super.updateUI();
		} catch (Exception e) {
			// Exceptions from the superclass UI rebuild are printed and swallowed, leaving the
			// pane with whatever UI state it had reached.
			Debug.println("Exception swallowed by FJTextPane: "+e.getMessage());
		}
	}
}
