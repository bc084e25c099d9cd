/*
 * Keeps editable FJML source in a styled text pane and highlights it as the user works. Every
 * insert or removal re-tokenizes the full text, storing the tokens, the span of any syntax error
 * and a syntax state with its message. Every caret move schedules a highlight pass that restyles
 * commands, free text, the command under the caret and the error span. Changes in the focused
 * command, or in the syntax state or message, are pushed to registered Listener objects. The token
 * list is only as fresh as the last parse, so methods reading it see the text as of the last
 * insert or removal.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.fjml.FJMLException;
import com.zaldaza.lib.fjml.FJMLToken;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.util.EventListener;
import java.util.LinkedList;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A text pane that is constructed from an optimistic parse of FJML commands and 
 * free text.  The styled document is highlighted to show the distinction between
 * command and text and to display syntax errors.
 */
public class FJMLEditorPane extends JTextPane {

	private static final long serialVersionUID = 1L;
	
	public static final DictKey SYNTAX_ERROR_KEY = new DictKey("le.fjml.editor.syntaxerror");
	public static final DictKey SYNTAX_OK_KEY = new DictKey("le.fjml.editor.syntaxok");
	
	/**
	 * Tokens from the most recent parse, in the order the tokenizer returned them; each parse
	 * clears and refills it.
	 */
	LinkedList<FJMLToken> tokens = new LinkedList<FJMLToken>();
	/**
	 * The command token holding the caret at the last highlight pass, or null; changes are
	 * detected by identity.
	 */
	FJMLToken focusedCommand = null;
	CaretListener caretHandler = new CaretHandler();
	DocumentListener docHandler = new DocumentHandler();
	SyntaxState syntaxState = SyntaxState.OK;
	String syntaxMsg = "";
	/**
	 * Span from the end of the last good token to the tokenizer's error offset, or null when the
	 * last parse succeeded.
	 */
	IntRange errorRange = null;
	AttributeSet defaultStyle = TextUtil.attributeSet(
			StyleConstants.Family,"Monaco",
			StyleConstants.Size,11);
	AttributeSet focusedStyle = TextUtil.attributeSet(
			StyleConstants.Background,Color.orange.brighter());
	AttributeSet syntaxErrorRegionStyle = TextUtil.attributeSet(
			StyleConstants.Foreground,Color.red,
			StyleConstants.Underline,Boolean.TRUE);
	AttributeSet commandStyle = TextUtil.attributeSet(
			StyleConstants.Underline,Boolean.TRUE,
			StyleConstants.Foreground,Color.pink.darker());
	AttributeSet textStyle = TextUtil.attributeSet(
			StyleConstants.Italic,Boolean.TRUE,
			StyleConstants.Foreground,Color.blue.darker().darker());

	public FJMLEditorPane(){
		addListeners();
	}

	protected void addListeners() {
		addCaretListener(caretHandler);
		getDocument().addDocumentListener(docHandler);
	}
	protected void removeListeners() {
		removeCaretListener(caretHandler);
		getDocument().removeDocumentListener(docHandler);
	}

	public void setFJML(String fjml){
		setText(fjml);
	}
	public void highlight() {
		// Deferred to a later event: caret updates can arrive while the document is still
		// notifying listeners of an edit, and style changes are not allowed during that
		// notification.
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				StyledDocument sdoc = getStyledDocument();
				// reset the text style to clear the previous highlight style
				sdoc.setCharacterAttributes(0, sdoc.getLength(), defaultStyle, true);
				// Style layering: defaultStyle replaces everything, then command, text and focus
				// styles are merged on top, and the error style goes last so it shows over them.
				boolean foundFocused = false;
				int caretPos = getCaretPosition();
				for (FJMLToken token : getTokens()) {
					if (token.isCommand()) {
						sdoc.setCharacterAttributes(token.start(), token.length(), 
								commandStyle, false);
						if (token.contains(caretPos)) {
							foundFocused = true;
							// found the focused command; tell the listeners
							setFocusedCommand(token);
							sdoc.setCharacterAttributes(token.start(), token.length(), 
									focusedStyle, false);
						}
					} else if (token.isText()) {
						sdoc.setCharacterAttributes(token.start(), token.length(), 
								textStyle, false);
					}
				}
				if (!foundFocused) {
					// have not found a focused command, if there was one previously inform listeners
					setFocusedCommand(null);
				}
				if (errorRange != null) {
					// Length is max minus min: with the last good token ending at 12 and an error
					// offset of 20, characters 12 to 19 are marked.
					sdoc.setCharacterAttributes(errorRange.getMin(), errorRange.getMax() - errorRange.getMin(), 
							syntaxErrorRegionStyle, false);
				}
			}});
	}
	
	/**
	 * Tokenizes the document, recording the tokens, the error range of a failed parse
	 * and the resulting syntax state.
	 */
	private void parse(){
		int lastEnd = 0;
		FJMLTokenizer t = tokenizer(true);
		tokens.clear();
		FJMLToken token;
		while((token = t.next())!=null){
			tokens.add(token);
			// lastEnd stays 0 if no token was read, so an error then spans from the start of the
			// text.
			lastEnd = token.end();
		}
		if (t.hasError()) {
			FJMLException e = t.getError();
			// In the error case errorRange is set before listeners hear of the new state; in the
			// OK case it is cleared only after they are notified.
			errorRange = new IntRange(lastEnd,e.getErrorOffset());
			setSyntaxState(SyntaxState.ERROR, SYNTAX_ERROR_KEY.lookup()+": "+e.getLocalizedMessage());
		}else{
			setSyntaxState(SyntaxState.OK, SYNTAX_OK_KEY.lookup());
			errorRange = null;
		}
	}
	private void setSyntaxState(SyntaxState newState, String newMsg) {
		// Listeners fire only on a real change, so repeated parses with the same outcome and
		// message stay silent.
		if (syntaxState != newState || !syntaxMsg.equals(newMsg)) {
			// change in syntax state
			syntaxState = newState;
			syntaxMsg = newMsg;
			fireSyntaxStateChanged();
		}
	}
	public SyntaxState getSyntaxState() {
		return syntaxState;
	}
	public String getSyntaxMessage() {
		return syntaxMsg;
	}
	public FJMLToken[] getTokens() {
		// Returns a copy, so callers cannot alter the stored list.
		return tokens.toArray(new FJMLToken[tokens.size()]);
	}
	private void setFocusedCommand(FJMLToken focusedToken) {
		// Identity check: a different token object counts as a change even if it covers the same
		// text.
		if (focusedCommand!=focusedToken) {
			// change in focused command
			focusedCommand = focusedToken; // may be null
			if (focusedToken!=null){
				getStyledDocument().setCharacterAttributes(focusedToken.start(), focusedToken.length(), 
						focusedStyle, false);
			}
			fireFocusedCommandChanged();
		}
	}
	public FJMLTokenizer.FJMLCommand getFocusedCommand() {
		// A fresh FJMLCommand wrapper is built on every call.
		return focusedCommand == null ? null : new FJMLTokenizer.FJMLCommand(focusedCommand);
	}
	public boolean replaceFocusedCommand(FJMLTokenizer.FJMLCommand command) {
		if (focusedCommand == null) return false; // there is no focused command
		int insertionPoint = focusedCommand.start();
		Document doc = this.getDocument();
		// Listeners are detached during the removal so the intermediate text is not parsed; they
		// are reattached before the insert so that the insert triggers the parse that rebuilds the
		// tokens.
		removeListeners();
		try {
			doc.remove(insertionPoint, focusedCommand.length());
		} catch (BadLocationException e) {
			e.printStackTrace();
			addListeners();
			return false;
		}
		addListeners();
		try {
			// A null command inserts nothing, which simply deletes the focused command.
			doc.insertString(insertionPoint, command == null ? "" : command.toString(), null);
		} catch (BadLocationException e) {
			e.printStackTrace();
			return false;
		}
		// The caret lands at the start of the new command text.
		this.setCaretPosition(insertionPoint);
		return true;
	}
	public FJMLTokenizer tokenizer(boolean checkSyntax){
		// Each tokenizer works on the text as it is at this call.
		return new FJMLTokenizer(getText(),checkSyntax);
	}
	public void insertAtCursor(FJMLTokenizer.FJMLCommand fjml) {
		int tokenPosition = this.getCaretPosition();
		// set token position to be start of enclosing command, if any 
		for (FJMLToken token : this.tokens) {
			if (token.isCommand() && token.contains(tokenPosition)) {
				tokenPosition = token.start();
				break;
			} else if (tokenPosition < token.start()) {
				break;
			}
		}
		try {
			// Example: caret at 10 inside a command spanning 5 to 20, and a 3-character command:
			// it goes in at 5 wrapped in newlines, and the caret ends at 5 + 3 + 2 = 10, just
			// after the trailing newline.
			this.getDocument().insertString(tokenPosition, "\n" +fjml.toString() + "\n", null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		this.setCaretPosition(tokenPosition+fjml.toString().length()+2);
	}
	
	public void addCommandAttribute(String key, String value){
	}
	
	public static interface Listener extends EventListener {
		/** The command associated with the text the user is editing has changed */
		void focusedCommandChanged(FJMLTokenizer.FJMLCommand focusedCommand);
		/** The syntax state or its message has changed */
		void syntaxStateChanged(SyntaxState newState, String message);
	}
	public void addListener(Listener l){
		listenerList.add(Listener.class, l);
	}
	public void removeListener(Listener l){
		listenerList.remove(Listener.class, l);
	}
	public void fireFocusedCommandChanged(){
		// Computed once so every listener receives the same command object.
		final FJMLTokenizer.FJMLCommand newValue = getFocusedCommand();
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class and listener in pairs, so the loop steps by two from the
		// end, notifying the most recently added listener first.
		for (int i = listeners.length-2; i>=0;i-=2){
			if (listeners[i]==Listener.class){
				((Listener)listeners[i+1]).focusedCommandChanged(newValue);
			}
		}
	}
	public void fireSyntaxStateChanged(){
		final SyntaxState newState = getSyntaxState();
		final String newMessage = getSyntaxMessage();
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0;i-=2){
			if (listeners[i]==Listener.class){
				((Listener)listeners[i+1]).syntaxStateChanged(newState, newMessage);
			}
		}
	}

	// ===================================
	// inner classes
	
	public static enum SyntaxState {OK,ERROR}
	protected class DocumentHandler implements DocumentListener {
		/**
		 * Attribute-only changes, including those made by highlight, are ignored, so restyling
		 * never triggers a reparse.
		 */
		public void changedUpdate(DocumentEvent arg0) {
		}
		public void insertUpdate(DocumentEvent arg0) {
			parse();
		}
		public void removeUpdate(DocumentEvent arg0) {
			parse();
		}
	}
	protected class CaretHandler implements CaretListener {
		public void caretUpdate(CaretEvent arg0) {
			highlight();
		}
	}
}
