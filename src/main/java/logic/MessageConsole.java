package logic;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Shows what the program writes to System.out and System.err in a text component, for example
 * the output of an R script run. Text is coloured per stream where the component's document
 * supports styles, and the document can be limited to a number of lines, the oldest going first.
 */
public class MessageConsole {

	private final JTextComponent fTextComponent;
	private final Document fDocument;
	private int fMaxLines = 0;

	public MessageConsole(JTextComponent textComponent) {
		fTextComponent = textComponent;
		fDocument = textComponent.getDocument();
		textComponent.setEditable(false);
	}

	/**
	 * Sends System.out here, in the given colour (null keeps the component's), and on to the given
	 * stream as well when it is not null.
	 */
	public void redirectOut(Color textColor, PrintStream alsoTo) {
		System.setOut(new PrintStream(new ConsoleOutputStream(textColor, alsoTo), true));
	}

	/**
	 * As redirectOut, for System.err.
	 */
	public void redirectErr(Color textColor, PrintStream alsoTo) {
		System.setErr(new PrintStream(new ConsoleOutputStream(textColor, alsoTo), true));
	}

	/**
	 * Keeps at most this many lines; 0 or less keeps everything.
	 */
	public void setMessageLines(int lines) {
		fMaxLines = lines;
	}

	void append(String text, AttributeSet attributes) {
		try {
			fDocument.insertString(fDocument.getLength(), text, attributes);
		} catch (BadLocationException e) {
			// the end of the document is always a valid place
		}
		trimLines();
		fTextComponent.setCaretPosition(fDocument.getLength());
	}

	/**
	 * Drops the oldest lines beyond the limit. The text after the last line break counts as a line.
	 */
	private void trimLines() {
		if (fMaxLines <= 0) {
			return;
		}
		Element root = fDocument.getDefaultRootElement();
		int excess = root.getElementCount() - fMaxLines;
		if (excess <= 0) {
			return;
		}
		int end = root.getElement(excess - 1).getEndOffset();
		try {
			fDocument.remove(0, Math.min(end, fDocument.getLength()));
		} catch (BadLocationException e) {
			// offsets come from the document itself
		}
	}

	/**
	 * Collects what a stream writes and hands each flushed piece to the document on the event
	 * thread.
	 */
	private class ConsoleOutputStream extends ByteArrayOutputStream {

		private final SimpleAttributeSet fAttributes;
		private final PrintStream fAlsoTo;

		ConsoleOutputStream(Color textColor, PrintStream alsoTo) {
			fAlsoTo = alsoTo;
			if (textColor == null) {
				fAttributes = null;
			} else {
				fAttributes = new SimpleAttributeSet();
				StyleConstants.setForeground(fAttributes, textColor);
			}
		}

		@Override
		public synchronized void flush() {
			String text = toString(Charset.defaultCharset());
			reset();
			if (text.isEmpty()) {
				return;
			}
			if (fAlsoTo != null) {
				fAlsoTo.print(text);
			}
			if (SwingUtilities.isEventDispatchThread()) {
				append(text, fAttributes);
			} else {
				SwingUtilities.invokeLater(() -> append(text, fAttributes));
			}
		}
	}
}
